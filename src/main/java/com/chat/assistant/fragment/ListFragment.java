/*
 * Base for the robot, timer and repeater tabs. initData sets up the list and its refresh handling,
 * then calls postData, which starts a 3-second timer and has the subclass send its list request.
 * Answers arrive in doSuccess or onError. Both cancel the timer and close the loading box, and
 * doSuccess swaps in the new list or reloads after a successful action. Subclasses supply the
 * request, the adapter and the toast texts.
 */
package com.chat.assistant.fragment;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chat.assistant.R;
import com.chat.assistant.adapter.RpaGuideListAdapters;
import com.chat.assistant.base.BaseFragment;
import com.chat.assistant.base.BaseView;
import com.chat.assistant.net.response.info.ListResponseInfo;
import com.chat.assistant.util.DialogUtils;
import com.chat.assistant.util.MyToast;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

/**
 * What the robot, timer and repeater tabs share: a pull-to-refresh list of T that reloads when
 * shown again, a loading box once a request has been pending for 3 seconds, and the answers of
 * type 1 (the list) and of any other type (an action that reloads the list when it succeeded).
 */
public abstract class ListFragment<A extends ListResponseInfo<T>, T> extends BaseFragment implements BaseView {

    /**
     * One dialog serves the delayed loading box, the delete confirmation and the loading shown
     * after confirming.
     */
    protected PromptDialog promptDialog;
    @BindView(R.id.lv_list)
    protected XRecyclerView lvList;
    /**
     * Subclass adapters are built on this field, so they must be rebuilt whenever doSuccess
     * assigns a new list.
     */
    protected List<T> list = new ArrayList<>();
    /**
     * At most one timer is pending, because startPostTimer cancels the old one before creating the
     * next.
     */
    private CountDownTimer countDownTimer;
    private final String emptyText;
    private final String doneText;

    /**
     * Package-private, so only tabs in this package can extend it. emptyText is shown when a
     * loaded list is empty, and doneText after a successful action.
     */
    ListFragment(String emptyText, String doneText) {
        this.emptyText = emptyText;
        this.doneText = doneText;
    }

    /** Sends the list request, whose answer comes back as doSuccess type 1. */
    protected abstract void requestList();

    /**
     * Called on every list load, not once, because each load replaces the list object the adapter
     * must read.
     */
    protected abstract RecyclerView.Adapter<?> createAdapter();

    @Override
    public void initData() {
        promptDialog = new PromptDialog(mActivity);
        // This runs after BaseFragment has bound lvList and created mPresenter, so both are ready
        // here.
        lvList.setLayoutManager(new LinearLayoutManager(mActivity));
        View header = LayoutInflater.from(mActivity).inflate(R.layout.recycler_view_header, null);
        lvList.addHeaderView(header);
        // 设置下拉刷新样式
        lvList.setRefreshProgressStyle(9);
        lvList.addItemDecoration(new RpaGuideListAdapters.SpacesItemDecoration(20));
        // Refresh ends the pull animation right after sending the request, not when the answer
        // comes. Load-more ends at once, since the list is fetched in one request.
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
        // An adapter over the still-empty list is set before the first request, so the view has
        // one until the answer replaces it.
        setAdapter();
        postData();
    }

    /**
     * Reloads only when the tab becomes visible again, not when it is hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isHidden()) {
            postData();
        }
    }

    /**
     * The timer starts before the request, so a quick answer cancels it in stopLoading and no box
     * appears. An answer that takes over 3 seconds shows the box until the reply arrives.
     */
    public void postData() {
        startPostTimer();
        requestList();
    }

    private void setAdapter() {
        lvList.setAdapter(createAdapter());
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_robot_timer_fht;
    }

    /** The toast after a successful action of the given type. */
    protected String doneText(int type) {
        return doneText;
    }

    /**
     * type 1 is the list answer. Any other type is an action result whose success is judged by the
     * status field.
     */
    public void doSuccess(A responseInfo, int type) {
        stopLoading();
        if (responseInfo != null) {
            if (type == 1) {
                // A missing data field becomes an empty list, so the adapter and size check never
                // see null.
                list = responseInfo.getData() != null ? responseInfo.getData() : new ArrayList<T>();
                setAdapter();
                if (list.size() == 0) {
                    MyToast.show(mActivity, emptyText);
                }
            } else if ("success".equals(responseInfo.getStatus())) {
                MyToast.show(mActivity, doneText(type));
                postData();
            } else {
                // A status other than "success" shows the server's message and leaves the list
                // unchanged.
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
        stopLoading();
        MyToast.show(mActivity, message);
    }

    /**
     * The super call unbinds the views and detaches the presenter. stopLoading then cancels the
     * timer so it cannot open the loading box after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopLoading();
    }

    /**
     * Cancelling the timer as well as dismissing the dialog stops the box from popping up after
     * the answer has arrived.
     */
    private void stopLoading() {
        promptDialog.dismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    // 删除列表item
    protected void confirmDelete(Runnable delete) {
        // The confirm button shows the loading box before running the delete. The answer then
        // arrives as a non-list type in doSuccess, or in onError.
        DialogUtils.showPromptDialog(promptDialog, new PromptButtonListener() {
            @Override
            public void onClick(PromptButton promptButton) {
                promptDialog.showLoading("接口请求中……");
                delete.run();
            }
        }, "确定要删除吗？");
    }

    /**
     * Cancelling first means rapid reloads, for example refresh while a request is pending, leave
     * only the newest 3-second countdown running.
     */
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
