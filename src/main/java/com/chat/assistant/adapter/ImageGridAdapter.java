/*
 * Turns a list of TimerImageBean into cells of the timer image grid, each either an add button or
 * an image with a delete mark. Taps go back to TimerAddActivity: addImage(0) from the add cell and
 * deleteImage(position) from an image. The adapter keeps the list reference it was given, not a
 * copy, so it shows whatever that list holds when the grid next redraws.
 */
package com.chat.assistant.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.assistant.R;
import com.chat.assistant.activity.TimerAddActivity;
import com.chat.assistant.bean.TimerImageBean;
import com.chat.assistant.util.ImageUtil;

import java.util.List;

/**
 * The timer's image grid. Item 0 (type 0) is the "add" cell; every other item is an image (type 1
 * a server URL, type 2 a local file path) with a delete mark.
 */
public class ImageGridAdapter extends BaseAdapter {
    private TimerAddActivity activity;
    private List<TimerImageBean> list;

    public ImageGridAdapter(TimerAddActivity activity, List<TimerImageBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_image_grid, parent, false);
        }
        ImageView image = convertView.findViewById(R.id.iv_grid_image);
        TextView delete = convertView.findViewById(R.id.tv_grid_delete);
        // Recycled views can come from either kind of cell, so both branches set the picture, the
        // image click listener and the delete mark's visibility and listener. Leaving one of them
        // unset would carry a stale listener or a hidden mark into the new cell.
        if (list.get(position).getType() == 0) {
            image.setImageResource(android.R.drawable.ic_menu_add);
            image.setOnClickListener(v -> activity.addImage(0));
            delete.setVisibility(View.GONE);
            delete.setOnClickListener(null);
        } else {
            // Types 1 and 2 take the same path: the bean's url field goes straight to
            // ImageUtil.showPic, along with the final argument 2.
            ImageUtil.showPic(activity, list.get(position).getUrl(), image, 2);
            image.setOnClickListener(null);
            delete.setVisibility(View.VISIBLE);
            // position is captured at bind time, so the delete reports the index the cell had when
            // it was last drawn.
            delete.setOnClickListener(v -> activity.deleteImage(position));
        }
        return convertView;
    }
}
