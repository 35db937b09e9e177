/*
 * Shows the timer tasks of the current channel and lets the user delete or edit one. requestList
 * reads the channel id from preferences and asks TimerPresenter for the list. Results come back
 * through ITimerListView.doSuccess, with flag 1 for the list and 2 for a delete. Editing hands the
 * chosen row to TimerAddActivity instead of changing the list here.
 */
package com.chat.assistant.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.assistant.activity.TimerAddActivity;
import com.chat.assistant.adapter.TimerListAdapter;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.mvp.contacts.TimerContacts;
import com.chat.assistant.mvp.presenter.TimerPresenter;
import com.chat.assistant.net.request.info.ChannelIdInfo;
import com.chat.assistant.net.request.info.DeleteTimerInfo;
import com.chat.assistant.net.response.info.GetTimerListResponseInfo;
import com.chat.assistant.util.PrefUtils;

/**
 * Lists the timed tasks of the channel saved under LOGIN_CHANNEL_ID. Editing opens
 * TimerAddActivity from the activity with request code 2, so SettingListActivity reloads this list
 * on return.
 */
public class TimerFragment extends ListFragment<GetTimerListResponseInfo, GetTimerListResponseInfo.TimerList>
        implements TimerContacts.ITimerListView {

    public TimerFragment() {
        // Both messages go to ListFragment unchanged; they are the texts for an empty list and for
        // a finished delete.
        super("没有定时任务列表数据", "定时任务删除成功");
    }

    @Override
    protected void requestList() {
        // A new request object is built on every reload, so the channel id is read fresh each
        // time.
        ChannelIdInfo info = new ChannelIdInfo();
        // When no channel id is saved, an empty string is sent rather than skipping the request.
        info.setChannelId(PrefUtils.getString(mActivity, "LOGIN_CHANNEL_ID", ""));
        ((TimerPresenter) mPresenter).getTimerList(info);
    }

    /**
     * The adapter is given this fragment and the inherited list field.
     */
    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        return new TimerListAdapter(mActivity, this, list);
    }

    /**
     * requestList and deleteTimerItem cast mPresenter to TimerPresenter, so this must keep
     * returning that type.
     */
    @Override
    public IPresenter onCreatePresenter() {
        return new TimerPresenter(this);
    }

    // 删除列表item
    public void deleteTimerItem(GetTimerListResponseInfo.TimerList timer) {
        // Nothing is sent until confirmDelete runs the lambda, and its result comes back with flag
        // 2.
        confirmDelete(() -> {
            DeleteTimerInfo deleteTimerInfo = new DeleteTimerInfo();
            // Only the one row's id is sent as the task ids.
            deleteTimerInfo.setTaskIds(timer.getId());
            ((TimerPresenter) mPresenter).deleteTimerList(deleteTimerInfo);
        });
    }

    //  修改定时任务
    public void updateTimerItem(GetTimerListResponseInfo.TimerList timer) {
        // The row object travels as an Intent extra, so TimerList must be Parcelable or
        // Serializable for putExtra to accept it.
        Intent intent = new Intent();
        intent.putExtra("TIMER", 1);
        intent.putExtra("timerBean", timer);
        intent.setClass(mActivity, TimerAddActivity.class);
        // Started from the activity so that its onActivityResult (request code 2) reloads the list.
        mActivity.startActivityForResult(intent, 2);
    }
}
