/*
 * Shows the RPA guide tasks of the logged-in channel in a pull-to-refresh list and lets the user
 * delete or edit them. postData reads the channel id from preferences, starts a three-second timer
 * and asks RpaGuidePresenter for the list. The presenter answers through doSuccess or onError, and
 * each of these dismisses the dialog and cancels the timer, so the loading dialog only appears
 * when an answer takes longer than three seconds. A successful delete, a return from the edit
 * screen, pull-to-refresh and becoming visible again all call postData to reload.
 */
package com.chat.assistant.fragment;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chat.assistant.R;
import com.chat.assistant.activity.SocialActivity;
import com.chat.assistant.adapter.RpaGuideListAdapters;
import com.chat.assistant.base.BaseFragment;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.mvp.contacts.RpaGuideListContacts;
import com.chat.assistant.mvp.presenter.RpaGuidePresenter;
import com.chat.assistant.net.request.info.ChannelIdInfo;
import com.chat.assistant.net.request.info.DeleteIdInfo;
import com.chat.assistant.net.response.info.GetRpaGuideListResponseInfo;
import com.chat.assistant.util.DialogUtils;
import com.chat.assistant.util.LogUtil;
import com.chat.assistant.util.MyToast;
import com.chat.assistant.util.PrefUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class SocialFragment extends BaseFragment implements RpaGuideListContacts.IRpaGuideListView {

    private PromptDialog promptDialog;
    @BindView(R.id.lv_list)
    XRecyclerView lvList;
    /**
     * Replaced as a whole by each list answer rather than appended to, and a new adapter is built
     * around it.
     */
    private List<GetRpaGuideListResponseInfo.RpaGuideInfo> list = new ArrayList<>();
    private RpaGuideListAdapters adapter;
    /**
     * Shared by postData, both presenter callbacks and onDestroyView; only the latest timer is
     * kept.
     */
    private CountDownTimer countDownTimer;
    private ChannelIdInfo info;
    private String channelId;


    @Override
    public void initData() {
        // Created first because the timer and every presenter callback use it.
        promptDialog = new PromptDialog(mActivity);
        // 设置RecyclerView 布局
        lvList.setLayoutManager(new LinearLayoutManager(mActivity));
        View header = LayoutInflater.from(mActivity).inflate(R.layout.recycler_view_header, null);
        lvList.addHeaderView(header);
        // 设置下拉刷新样式
        lvList.setRefreshProgressStyle(9);
        lvList.addItemDecoration(new RpaGuideListAdapters.SpacesItemDecoration(20));
        // 设置下拉刷新回调
        lvList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // setAdapter rebinds whatever list holds at this moment, and refreshComplete stops
                // the spinner at once; doSuccess builds the adapter again when a list answer
                // arrives.
                postData();
                setAdapter();
                lvList.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // No paging: load-more ends immediately without requesting anything.
                lvList.loadMoreComplete();
            }
        });
        postData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment is shown, not when it is hidden.
        if (!isHidden()) {
            // fragment 可见时执行加载数据或者进度条等
            LogUtil.showLogE("----timer--onHiddenChanged-");
            postData();
        }
    }

    public void postData() {
        // The timer starts before the request so that a slow answer still gets the loading dialog.
        startPostTimer();
        // An empty string is sent as the channel id when none has been stored.
        channelId = PrefUtils.getString(mActivity, "LOGIN_CHANNEL_ID", "");
        info = new ChannelIdInfo();
        info.setChannelId(channelId);
        ((RpaGuidePresenter) mPresenter).getRpaGuideListList(info);
    }

    private void setAdapter() {
        // A fresh adapter is built on every call; the fragment itself is passed in along with the
        // list.
        adapter = new RpaGuideListAdapters(mActivity, this, list);
        lvList.setAdapter(adapter);
    }

    @Override
    public IPresenter onCreatePresenter() {
        return new RpaGuidePresenter(this);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_robot_timer_fht;
    }


    @Override
    public void doSuccess(GetRpaGuideListResponseInfo responseInfo, int type) {
        // Cancelling the timer here keeps its onFinish from showing the loading dialog after the
        // answer has arrived.
        promptDialog.dismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (responseInfo != null) {
            // Type 1 is the list answer; any other type is handled as the result of a delete.
            if (type == 1) {
                // An empty list clears the previously shown items.
                list = responseInfo.getData();
                setAdapter();
                if (list.size() == 0) {
                    MyToast.show(mActivity, "没有涨粉引流任务列表数据");
                }

            } else {
                // Only a "success" status shows the message and reloads; other statuses change
                // nothing on screen.
                if ("success".equals(responseInfo.getStatus())) {
                    MyToast.show(mActivity, "涨粉引流任务删除成功");
                    postData();
                }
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
    public void deleteRpaGuideItem(Integer id) {
        // 删除弹出框
        DialogUtils.showPromptDialog(promptDialog, new PromptButtonListener() {
            @Override
            public void onClick(PromptButton promptButton) {
                // The dialog is shown at once here instead of going through the three-second
                // timer.
                promptDialog.showLoading("接口请求中……");
                DeleteIdInfo deleteIdInfo = new DeleteIdInfo();
                // The delete request takes a list of ids; this sends one id.
                List<Integer> idList = new ArrayList<>();
                idList.add(id);
                deleteIdInfo.setIdList(idList);
                ((RpaGuidePresenter) mPresenter).deleteRpaGuideList(deleteIdInfo);
            }
        }, "确定要删除吗？");
    }

    //  更新数据
    public void updateRpaGuideItem(GetRpaGuideListResponseInfo.RpaGuideInfo rpaGuideInfo) {
        Intent intent = new Intent();
        // Request code 1 matches the check in onActivityResult, so closing SocialActivity triggers
        // a reload.
        intent.putExtra("INTENT_RPA_GUIDE", 1);
        intent.putExtra("rpaGuideInfo", rpaGuideInfo);
        intent.setClass(getActivity(), SocialActivity.class);
        startActivityForResult(intent, 1);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the list is reloaded even when the edit screen was
        // cancelled.
        if (requestCode == 1) {
            postData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending timer from showing the dialog after the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    protected void startPostTimer() {
        // 3 × 1000 = 3000 ms; the 1000 ms tick interval is not used. An earlier request's timer
        // is cancelled, since only the newest one is cancelled by its answer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 3秒后仍未返回时显示加载框
        countDownTimer = new CountDownTimer(3 * 1000, 1000) {
            @Override
            public void onFinish() {
                // Shown with an empty message, unlike the dialogs raised by showLoading and by the
                // delete.
                promptDialog.showLoading("");
            }

            @Override
            public void onTick(long millisUntilFinished) {

            }
        }.start();
    }


}
