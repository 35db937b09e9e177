/*
 * Shows feedback messages as chat bubbles in a RecyclerView. Each entry's HTML content becomes
 * plain trimmed text, and its reply id sets the bubble's color and whether it sits at the start or
 * the end of the row. The ViewHolder passes row taps, with the adapter position, to a listener
 * that setClickListener may install.
 */
package com.chat.assistant.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.assistant.R;
import com.chat.assistant.net.response.info.MainAppListResponseInfo;

import java.util.List;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.ViewHolder> {

    /**
     * Held by reference, not copied. Callers that change this list must notify the adapter so
     * getItemCount and onBindViewHolder stay in step.
     */
    private final List<MainAppListResponseInfo.DataList> mData;
    private final LayoutInflater mInflater;
    /**
     * Null until setClickListener is called, and taps that arrive before then are ignored.
     */
    private ItemClickListener mClickListener;

    public FeedbackAdapter(Context context, List<MainAppListResponseInfo.DataList> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.feedback_list_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MainAppListResponseInfo.DataList bean = mData.get(position);
        String content = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // HTML tags are dropped and the surrounding whitespace is trimmed, so the bubble holds
            // plain text. For example, "<p> hi </p>" is shown as "hi".
            content = HtmlCompat.fromHtml(bean.getContent(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim();
        } else {
            //noinspection deprecation
            content = Html.fromHtml(bean.getContent()).toString().trim();
        }
        holder.myTextView.setText(content);

        // The cast assumes the text view's parent is a RelativeLayout. The params are changed in
        // place and set back on the view below.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.myTextView.getLayoutParams();
        int margin = holder.myTextView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_40);

        // The dp_40 margin goes on the side opposite the bubble's alignment, so a bubble never
        // spans the full row width. A recycled holder drops the other side's rule and margin.
        if (bean.getReplyId() == 0) {
            // A reply id of 0 gives a white bubble with black text at the start edge. Any other id
            // gives a blue bubble with white text at the end edge.
            holder.myTextView.setBackgroundResource(R.drawable.bg_dialog_white);
            holder.myTextView.setTextColor(Color.BLACK);
            layoutParams.setMarginStart(0);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.setMarginEnd(margin);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        } else {
            holder.myTextView.setBackgroundResource(R.drawable.bg_dialog_blue);
            holder.myTextView.setTextColor(Color.WHITE);
            layoutParams.setMarginEnd(0);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            layoutParams.setMarginStart(margin);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        }
        // Setting the params again makes the view request a new layout, so the changed rules take
        // effect on a recycled holder.
        holder.myTextView.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView myTextView;

        ViewHolder(View itemView) {
            super(itemView);
            myTextView = itemView.findViewById(R.id.feedback_item);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                // getAdapterPosition can return NO_POSITION (-1) if the row is being removed or
                // the data changed before layout, and the listener receives it unchanged.
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    private MainAppListResponseInfo.DataList getItem(int position) {
        return mData.get(position);
    }

    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }


    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
