package com.chat.assistant.fragment;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chat.assistant.R;
import com.chat.assistant.activity.TimerAddActivity;
import com.chat.assistant.adapter.RpaGuideListAdapters;
import com.chat.assistant.adapter.TimerListAdapter;
import com.chat.assistant.base.BaseFragment;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.mvp.contacts.TimerContacts;
import com.chat.assistant.mvp.presenter.TimerPresenter;
import com.chat.assistant.net.request.info.ChannelIdInfo;
import com.chat.assistant.net.request.info.DeleteTimerInfo;
import com.chat.assistant.net.response.info.GetTimerListResponseInfo;
import com.chat.assistant.util.DialogUtils;
import com.chat.assistant.util.MyToast;
import com.chat.assistant.util.PrefUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

/**
 * Lists the timed tasks of the channel saved under LOGIN_CHANNEL_ID. Editing opens
 * TimerAddActivity from the activity with request code 2, so SettingListActivity reloads this list
 * on return.
 */
public class TimerFragment extends BaseFragment implements TimerContacts.ITimerListView {

    private PromptDialog promptDialog;
    @BindView(R.id.lv_list)
    XRecyclerView lvList;
    private List<GetTimerListResponseInfo.TimerList> list = new ArrayList<>();
    private TimerListAdapter adapter;
    private CountDownTimer countDownTimer;

    @Override
    public void initData() {
        promptDialog = new PromptDialog(mActivity);
        lvList.setLayoutManager(new LinearLayoutManager(mActivity));
        View header = LayoutInflater.from(mActivity).inflate(R.layout.recycler_view_header, null);
        lvList.addHeaderView(header);
        // 设置下拉刷新样式
        lvList.setRefreshProgressStyle(9);
        lvList.addItemDecoration(new RpaGuideListAdapters.SpacesItemDecoration(20));
        lvList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                postData();
                lvList.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                lvList.loadMoreComplete();
            }
        });
        setAdapter();
        postData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isHidden()) {
            postData();
        }
    }

    public void postData() {
        startPostTimer();
        ChannelIdInfo info = new ChannelIdInfo();
        info.setChannelId(PrefUtils.getString(mActivity, "LOGIN_CHANNEL_ID", ""));
        ((TimerPresenter) mPresenter).getTimerList(info);
    }

    private void setAdapter() {
        adapter = new TimerListAdapter(mActivity, this, list);
        lvList.setAdapter(adapter);
    }

    @Override
    public IPresenter onCreatePresenter() {
        return new TimerPresenter(this);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_robot_timer_fht;
    }

    @Override
    public void doSuccess(GetTimerListResponseInfo responseInfo, int type) {
        promptDialog.dismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (responseInfo != null) {
            if (type == 1) {
                list = responseInfo.getData() != null ? responseInfo.getData() : new ArrayList<GetTimerListResponseInfo.TimerList>();
                setAdapter();
                if (list.size() == 0) {
                    MyToast.show(mActivity, "没有定时任务列表数据");
                }
            } else if ("success".equals(responseInfo.getStatus())) {
                MyToast.show(mActivity, "定时任务删除成功");
                postData();
            } else {
                MyToast.show(mActivity, responseInfo.getMsg());
            }
        } else {
            MyToast.show(mActivity, "返回数据为空");
        }
    }

    @Override
    public void showLoading() {
        promptDialog.showLoading("接口请求中……");
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public void onError(String message) {
        promptDialog.dismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        MyToast.show(mActivity, message);
    }

    // 删除列表item
    public void deleteTimerItem(GetTimerListResponseInfo.TimerList timer) {
        DialogUtils.showPromptDialog(promptDialog, new PromptButtonListener() {
            @Override
            public void onClick(PromptButton promptButton) {
                promptDialog.showLoading("接口请求中……");
                DeleteTimerInfo deleteTimerInfo = new DeleteTimerInfo();
                deleteTimerInfo.setTaskIds(timer.getId());
                ((TimerPresenter) mPresenter).deleteTimerList(deleteTimerInfo);
            }
        }, "确定要删除吗？");
    }

    //  修改定时任务
    public void updateTimerItem(GetTimerListResponseInfo.TimerList timer) {
        Intent intent = new Intent();
        intent.putExtra("TIMER", 1);
        intent.putExtra("timerBean", timer);
        intent.setClass(mActivity, TimerAddActivity.class);
        // Started from the activity so that its onActivityResult (request code 2) reloads the list.
        mActivity.startActivityForResult(intent, 2);
    }

    protected void startPostTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 3秒后仍未返回时显示加载框
        countDownTimer = new CountDownTimer(3 * 1000, 1000) {
            @Override
            public void onFinish() {
                promptDialog.showLoading("");
            }

            @Override
            public void onTick(long millisUntilFinished) {

            }
        }.start();
    }
}
