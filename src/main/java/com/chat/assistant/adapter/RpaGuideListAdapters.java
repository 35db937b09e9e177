/*
 * Lists guide entries in a RecyclerView, one row per entry in the shared list. Binding grays out
 * rows whose app id is not in Constants.authAppSet, loads the app icon when one is given, and
 * shows at most one detail section, chosen by app name and type. The edit and delete icons hand
 * the entry, or its id, back to the SocialFragment, which makes the actual change.
 * SpacesItemDecoration pads every row by the same amount without doubling the gap between rows.
 */
package com.chat.assistant.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chat.assistant.R;
import com.chat.assistant.constants.Constants;
import com.chat.assistant.fragment.SocialFragment;
import com.chat.assistant.net.response.info.GetRpaGuideListResponseInfo;
import com.chat.assistant.net.response.info.GetTimerListResponseInfo;
import com.chat.assistant.util.ImageUtil;

import java.util.List;

public class RpaGuideListAdapters extends RecyclerView.Adapter<RpaGuideListAdapters.MyViewHolder> {
    private Activity activity;
    /**
     * Held by reference. Any change to this list must be followed by a notify call so the
     * positions used in onBindViewHolder stay valid.
     */
    private List<GetRpaGuideListResponseInfo.RpaGuideInfo> mineList;
    private List<GetTimerListResponseInfo.TimerList.ContactList> contactLists;
    private SocialFragment fragment;

    public RpaGuideListAdapters(Activity activity,SocialFragment fragment, List<GetRpaGuideListResponseInfo.RpaGuideInfo> mineList) {
        this.activity = activity;
        this.fragment = fragment;
        this.mineList = mineList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's layout params from the XML are not
        // applied against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rpa_guide_list, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final GetRpaGuideListResponseInfo.RpaGuideInfo rpaGuide = mineList.get(position);
        // authAppSet holds app ids as strings, so the int id is converted before the lookup. Apps
        // not in the set get the gray background; a recycled row of an authorized app loses it.
        if(!Constants.authAppSet.contains(Integer.toString(rpaGuide.getAppId()))){
            holder.itemView.setBackground(ContextCompat.getDrawable(activity.getBaseContext(), R.drawable.bg_gray_linear_round));
        } else {
            holder.itemView.setBackground(null);
        }
        // An empty icon string skips the image load entirely.
        if(!rpaGuide.getAppIcon().isEmpty()) {
            ImageUtil.showPic(activity, rpaGuide.getAppIcon(), holder.iv_app_icon, 2);
        }
        holder.tv_app_name.setText(rpaGuide.getAppName());
        // Which detail section becomes visible depends on the app name and type. For "QQ", type 1
        // shows the search keyword and type 2 shows the file name. The other two names show the
        // search string and reply keyword. Any other app shows no detail section. A recycled row
        // hides the sections its earlier entry showed.
        holder.ll_rpa_guide_qq_1.setVisibility(View.GONE);
        holder.ll_rpa_guide_qq_2.setVisibility(View.GONE);
        holder.ll_rpa_guide_tiktok_1.setVisibility(View.GONE);
        // Name matching uses equals, so it is exact and case-sensitive. An entry with the first
        // name but a type other than 1 or 2 gets no section.
        if(rpaGuide.getAppName().equals("QQ") && rpaGuide.getType() == 1){
            holder.tv_keyword_qq.setText(rpaGuide.getSearchStr());
            holder.ll_rpa_guide_qq_1.setVisibility(View.VISIBLE);
        }else if(rpaGuide.getAppName().equals("QQ") && rpaGuide.getType() == 2){
            holder.tv_filename_qq.setText(rpaGuide.getFileName());
            holder.ll_rpa_guide_qq_2.setVisibility(View.VISIBLE);
        }else if(rpaGuide.getAppName().equals("抖音") || rpaGuide.getAppName().equals("快手")){
            holder.tv_search_str_tiktok.setText(rpaGuide.getSearchStr());
            holder.tv_reply_keyword_tiktok.setText(rpaGuide.getReplyKeyword());
            holder.ll_rpa_guide_tiktok_1.setVisibility(View.VISIBLE);
        }
        // The update handler passes the entry object captured at bind time, and the fragment
        // decides how it is edited.
        holder.iv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.updateRpaGuideItem(rpaGuide);
            }
        });
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike update, delete reads the list again at the bound position when tapped and
                // passes only that entry's id.
                fragment.deleteRpaGuideItem(mineList.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mineList.size();
    }

    /**
     * Gives every row the same left, right and bottom offset, and adds a top offset only to the
     * row at position 0. With space 16, the first row gets 16 above it and each gap between rows
     * is 16, not 32.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }

    /**
     * ButterKnife fills these fields from the annotated ids when the holder is created.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_update)
        ImageView iv_update;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;
        @BindView(R.id.iv_app_icon)
        ImageView iv_app_icon;
        @BindView(R.id.tv_app_name)
        TextView tv_app_name;
        @BindView(R.id.tv_keyword_qq)
        TextView tv_keyword_qq;
        @BindView(R.id.tv_filename_qq)
        TextView tv_filename_qq;
        @BindView(R.id.tv_search_str_tiktok)
        TextView tv_search_str_tiktok;
        @BindView(R.id.tv_reply_keyword_tiktok)
        TextView tv_reply_keyword_tiktok;
        @BindView(R.id.ll_rpa_guide_qq_1)
        LinearLayout ll_rpa_guide_qq_1;
        @BindView(R.id.ll_rpa_guide_qq_2)
        LinearLayout ll_rpa_guide_qq_2;
        @BindView(R.id.ll_rpa_guide_tiktok_1)
        LinearLayout ll_rpa_guide_tiktok_1;
        /**
         * Binding in the constructor means each row's views are looked up once per holder, not on
         * every bind.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
