/*
 * RecyclerView adapter over a list of repeater tasks owned by the caller. Each row shows the
 * source and target app names and the task's keywords joined with "、". The row's edit and delete
 * icons call back into the fragment with that row's item. The adapter keeps no state of its own
 * beyond the list reference.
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
import com.chat.assistant.fragment.FHTFragment;
import com.chat.assistant.net.response.info.GetFHTListResponseInfo;

import java.util.List;

/**
 * Lists repeater tasks (source app → target app, keywords), each with edit and delete actions
 * routed to the FHTFragment.
 */
public class FhtListAdapter extends RecyclerView.Adapter<FhtListAdapter.MyViewHolder> {
    private Activity activity;
    /**
     * Held by reference, not copied, so changes the fragment makes appear after it calls a notify
     * method.
     */
    private List<GetFHTListResponseInfo.DataList> mineList;
    private FHTFragment fragment;

    public FhtListAdapter(Activity activity, FHTFragment fragment, List<GetFHTListResponseInfo.DataList> mineList) {
        this.activity = activity;
        this.fragment = fragment;
        this.mineList = mineList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fht_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The final item is captured by the listeners below. Listeners are replaced on every bind,
        // so a recycled holder always acts on its current item.
        final GetFHTListResponseInfo.DataList fht = mineList.get(position);
        holder.tv_app_name.setText(fht.getSendAppName() + " → " + fht.getReceiveAppName());
        StringBuilder keywords = new StringBuilder();
        // A null keyword list gives empty text. Keywords "a" and "b" give "a、b"; the separator
        // goes only between entries.
        if (fht.getKeywords() != null) {
            for (GetFHTListResponseInfo.DataList.KeywordList keyword : fht.getKeywords()) {
                if (keywords.length() > 0) {
                    keywords.append("、");
                }
                keywords.append(keyword.getKeyword());
            }
        }
        holder.tv_keyword.setText(keywords.toString());
        holder.iv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.updateFhtItem(fht);
            }
        });
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.deleteFhtItem(fht);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mineList.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter; its fields are filled by the bind
     * call in the constructor.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_update)
        ImageView iv_update;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;
        @BindView(R.id.tv_app_name)
        TextView tv_app_name;
        @BindView(R.id.tv_keyword)
        TextView tv_keyword;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
