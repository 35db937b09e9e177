/*
 * Fills a grid with one cell per app in the list, plus one trailing "more" cell. Each app cell
 * shows the app's name, its icon loaded through ImageUtil, and a mark showing whether its
 * authorized status is 1. Taps go to the hosting MainActivity. The mark and the cell call shouQuan
 * with the position and a mode of 1 or 2, and the trailing cell calls toAppMore. The list is
 * shared by reference, and the mark's tap handler changes an entry's status in it before calling
 * the activity.
 */
package com.chat.assistant.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chat.assistant.MainActivity;
import com.chat.assistant.R;
import com.chat.assistant.net.response.info.MainAppListResponseInfo;
import com.chat.assistant.util.ImageUtil;

import java.util.List;

public class MainGridAdapter extends BaseAdapter {
    private List<MainAppListResponseInfo.DataList> mineList;
    private MainAppListResponseInfo.DataList javaBean;
    private MainActivity activity;

    public MainGridAdapter(MainActivity activity, List<MainAppListResponseInfo.DataList> mineList) {
        this.activity = activity;
        this.mineList = mineList;
    }

    @Override
    public int getCount() {
        // One more than the list size, because the extra last position is the "more" cell. A list
        // of 3 apps gives 4 cells, with the "more" cell at position 3.
        return mineList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return mineList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // The holder is stored in the view's tag, so a recycled cell reuses its bound views
            // instead of looking them up again.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_main_grid, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position == getCount() - 1) {
            holder.name.setText(R.string.text_more);
            holder.image.setBackgroundResource(R.mipmap.more);
            // A reused app cell's icon (or its load still on the way) would cover the plus.
            Glide.with(activity).clear(holder.image);
            holder.open_close_robot.setVisibility(View.INVISIBLE);
        } else {
            holder.name.setText(mineList.get(position).getAppName());
            // Clears the plus background that a reused "more" cell may have left behind.
            holder.image.setBackgroundResource(0);
            holder.open_close_robot.setVisibility(View.VISIBLE);
            ImageUtil.showPic(activity, mineList.get(position).getAppIcon(), holder.image, 2);
            // Status 1 shows the checked mark, and every other value shows the unchecked one.
            if (mineList.get(position).getAuthorizedStatus() == 1) {
                holder.open_close_robot.setBackgroundResource(R.mipmap.gou);
            } else {
                holder.open_close_robot.setBackgroundResource(R.mipmap.not_gou);
            }
        }

        // Listeners are set again on every call, so a recycled cell acts on the position captured
        // in this call's final parameter.
        holder.open_close_robot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Revoking takes effect at once in both the list entry and the mark, and uses mode
                // 2. Granting only calls the activity with mode 1 and leaves the list entry and
                // the mark unchanged here.
                if (mineList.get(position).getAuthorizedStatus() == 1) {
                    mineList.get(position).setAuthorizedStatus(0);
                    holder.open_close_robot.setBackgroundResource(R.mipmap.not_gou);
                    activity.shouQuan(position, 2);
                } else {
                    activity.shouQuan(position, 1);
                }
            }
        });
        holder.view_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Positions below the list size are app cells. Only status 0 or 2 calls the
                // activity with mode 1, so tapping an app whose status is 1 does nothing. The one
                // position past the list is the "more" cell.
                if (position < mineList.size()) {
                    if (mineList.get(position).getAuthorizedStatus() == 0 || mineList.get(position).getAuthorizedStatus() == 2) {
                        activity.shouQuan(position, 1);
                    }
                } else {
                    activity.toAppMore();
                }
            }
        });

        return convertView;
    }


    /**
     * ButterKnife fills these fields from the annotated ids once for each inflated cell.
     */
    static class ViewHolder {
        @BindView(R.id.view_item)
        RelativeLayout view_item;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.open_close_robot)
        ImageView open_close_robot;
        @BindView(R.id.name)
        TextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
