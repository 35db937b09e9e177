/*
 * Shows each timed task in a RecyclerView row built from item_timer_list, with its app type, send
 * time and message. Edit and delete taps are handed to TimerFragment together with the row's item.
 * The adapter reads the list object it was given by position. A reload in ListFragment replaces
 * that list and the adapter together.
 */
package com.chat.assistant.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chat.assistant.R;
import com.chat.assistant.fragment.TimerFragment;
import com.chat.assistant.net.response.info.GetTimerListResponseInfo;

import java.util.List;

/**
 * Lists timed tasks (app, send time, message), each with edit and delete actions routed to the
 * TimerFragment.
 */
public class TimerListAdapter extends RecyclerView.Adapter<TimerListAdapter.MyViewHolder> {
    private Activity activity;
    /**
     * The fragment's list object, shared rather than copied, and read on each bind and count.
     */
    private List<GetTimerListResponseInfo.TimerList> mineList;
    private TimerFragment fragment;

    public TimerListAdapter(Activity activity, TimerFragment fragment, List<GetTimerListResponseInfo.TimerList> mineList) {
        this.activity = activity;
        this.fragment = fragment;
        this.mineList = mineList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timer_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The item is fixed per bind, so the edit and delete taps refer to the task the row
        // displayed when it was bound.
        final GetTimerListResponseInfo.TimerList timer = mineList.get(position);
        // The app type is shown as given, with no mapping to an app name here.
        holder.tv_app_name.setText(timer.getAppType());
        holder.tv_send_time.setText(timer.getSendTime());
        holder.tv_message.setText(timer.getMessage());
        // Listeners are replaced on every bind. A recycled row would otherwise act on the item it
        // showed before.
        holder.iv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.updateTimerItem(timer);
            }
        });
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.deleteTimerItem(timer);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mineList.size();
    }

    /**
     * The five views are null until ButterKnife.bind in the constructor fills them through
     * TimerListAdapter$MyViewHolder_ViewBinding.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_update)
        ImageView iv_update;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;
        @BindView(R.id.tv_app_name)
        TextView tv_app_name;
        @BindView(R.id.tv_send_time)
        TextView tv_send_time;
        @BindView(R.id.tv_message)
        TextView tv_message;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
