/*
 * Shows each robot question/answer pair in a RecyclerView row and hands edit and delete taps for
 * that pair to RobotFragment. Rows are built from item_robot_list, and their views are bound
 * through MyViewHolder. The adapter reads the list reference it was given. ListFragment swaps in a
 * new list object on every load and builds a new adapter for it, so a reload does not go through
 * this instance.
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
import com.chat.assistant.fragment.RobotFragment;
import com.chat.assistant.net.response.info.GetRobotResponseInfo;

import java.util.List;

/**
 * Lists robot question/answer pairs, each with edit and delete actions routed to the
 * RobotFragment.
 */
public class RobotListAdapter extends RecyclerView.Adapter<RobotListAdapter.MyViewHolder> {
    private Activity activity;
    /**
     * The same list object the fragment passed in, read by position on each bind.
     */
    private List<GetRobotResponseInfo.DataList> mineList;
    private RobotFragment fragment;

    public RobotListAdapter(Activity activity, RobotFragment fragment, List<GetRobotResponseInfo.DataList> mineList) {
        this.activity = activity;
        this.fragment = fragment;
        this.mineList = mineList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_robot_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The item is captured final, so each listener acts on the pair the row showed when it was
        // bound.
        final GetRobotResponseInfo.DataList robot = mineList.get(position);
        holder.tv_question.setText(robot.getQuestion());
        holder.tv_answer.setText(robot.getAnswer());
        // New listeners are set on every bind, replacing those left from the item this recycled
        // row showed before.
        holder.iv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.updateRobotItem(robot);
            }
        });
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.deleteRobotItem(robot);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mineList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_update)
        ImageView iv_update;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;
        @BindView(R.id.tv_question)
        TextView tv_question;
        @BindView(R.id.tv_answer)
        TextView tv_answer;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
