package com.chat.assistant.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.assistant.activity.FhtAddActivity;
import com.chat.assistant.adapter.FhtListAdapter;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.mvp.contacts.FhtContacts;
import com.chat.assistant.mvp.presenter.FhtPresenter;
import com.chat.assistant.net.request.info.ChannelIdInfo;
import com.chat.assistant.net.request.info.DeleteFHTInfo;
import com.chat.assistant.net.response.info.GetFHTListResponseInfo;
import com.chat.assistant.util.PrefUtils;

/**
 * Lists the repeater (烽火台) tasks of the channel saved under LOGIN_CHANNEL_ID. Editing opens
 * FhtAddActivity from the activity with request code 3, so SettingListActivity reloads this list
 * on return.
 */
public class FHTFragment extends ListFragment<GetFHTListResponseInfo, GetFHTListResponseInfo.DataList>
        implements FhtContacts.IFhtView {

    public FHTFragment() {
        super("没有烽火台任务列表数据", "烽火台任务删除成功");
    }

    @Override
    protected void requestList() {
        ChannelIdInfo info = new ChannelIdInfo();
        info.setChannelId(PrefUtils.getString(mActivity, "LOGIN_CHANNEL_ID", ""));
        ((FhtPresenter) mPresenter).getFhtList(info);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        return new FhtListAdapter(mActivity, this, list);
    }

    @Override
    public IPresenter onCreatePresenter() {
        return new FhtPresenter(this);
    }

    // 删除列表item
    public void deleteFhtItem(GetFHTListResponseInfo.DataList fht) {
        confirmDelete(() -> {
            DeleteFHTInfo deleteFHTInfo = new DeleteFHTInfo();
            deleteFHTInfo.setRepeaterIds(fht.getId());
            ((FhtPresenter) mPresenter).deleteFhtList(deleteFHTInfo);
        });
    }

    //  修改烽火台任务
    public void updateFhtItem(GetFHTListResponseInfo.DataList fht) {
        Intent intent = new Intent();
        intent.putExtra("FHT", 1);
        intent.putExtra("fhtBean", fht);
        intent.setClass(mActivity, FhtAddActivity.class);
        // Started from the activity so that its onActivityResult (request code 3) reloads the list.
        mActivity.startActivityForResult(intent, 3);
    }
}
