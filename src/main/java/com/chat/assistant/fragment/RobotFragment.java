package com.chat.assistant.fragment;

import android.app.AlertDialog;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chat.assistant.R;
import com.chat.assistant.adapter.RobotListAdapter;
import com.chat.assistant.adapter.RpaGuideListAdapters;
import com.chat.assistant.base.BaseFragment;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.mvp.contacts.RobotContacts;
import com.chat.assistant.mvp.presenter.RobotPresenter;
import com.chat.assistant.net.request.info.DeleteRobotInfo;
import com.chat.assistant.net.request.info.GetRobotListInfo;
import com.chat.assistant.net.request.info.UpdateRobotInfo;
import com.chat.assistant.net.response.info.GetRobotResponseInfo;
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
 * Lists the robot question/answer pairs of the category saved under LOGIN_CHANNEL_NAME. It
 * reloads on pull-to-refresh, when shown again, on return from the add screen, after a delete and
 * after an edit.
 */
public class RobotFragment extends BaseFragment implements RobotContacts.IRobotView {

    private PromptDialog promptDialog;
    @BindView(R.id.lv_list)
    XRecyclerView lvList;
    private List<GetRobotResponseInfo.DataList> list = new ArrayList<>();
    private RobotListAdapter adapter;
    private CountDownTimer countDownTimer;
    private boolean resumedOnce;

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
    public void onResume() {
        super.onResume();
        // RobotAddActivity is started without a request code, so the list reloads on return.
        if (resumedOnce && !isHidden()) {
            postData();
        }
        resumedOnce = true;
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
        GetRobotListInfo info = new GetRobotListInfo();
        info.setPageNumber("1");
        info.setPageSize("100");
        info.setCategory(PrefUtils.getString(mActivity, "LOGIN_CHANNEL_NAME", ""));
        ((RobotPresenter) mPresenter).getRobotList(info);
    }

    private void setAdapter() {
        adapter = new RobotListAdapter(mActivity, this, list);
        lvList.setAdapter(adapter);
    }

    @Override
    public IPresenter onCreatePresenter() {
        return new RobotPresenter(this);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_robot_timer_fht;
    }

    @Override
    public void doSuccess(GetRobotResponseInfo responseInfo, int type) {
        promptDialog.dismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (responseInfo != null) {
            if (type == 1) {
                list = responseInfo.getData() != null ? responseInfo.getData() : new ArrayList<GetRobotResponseInfo.DataList>();
                setAdapter();
                if (list.size() == 0) {
                    MyToast.show(mActivity, "没有机器人问答列表数据");
                }
            } else if ("success".equals(responseInfo.getStatus())) {
                MyToast.show(mActivity, type == 2 ? "机器人问答删除成功" : "机器人问答修改成功");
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
    public void deleteRobotItem(GetRobotResponseInfo.DataList robot) {
        DialogUtils.showPromptDialog(promptDialog, new PromptButtonListener() {
            @Override
            public void onClick(PromptButton promptButton) {
                promptDialog.showLoading("接口请求中……");
                DeleteRobotInfo deleteRobotInfo = new DeleteRobotInfo();
                deleteRobotInfo.setId(Integer.valueOf(robot.getQid()));
                ((RobotPresenter) mPresenter).deleteRobotList(deleteRobotInfo);
            }
        }, "确定要删除吗？");
    }

    // 修改问答：问题和答案两个输入框
    public void updateRobotItem(GetRobotResponseInfo.DataList robot) {
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText etQuestion = new EditText(mActivity);
        etQuestion.setHint("请输入问题");
        etQuestion.setText(robot.getQuestion());
        EditText etAnswer = new EditText(mActivity);
        etAnswer.setHint("请输入答案");
        etAnswer.setText(robot.getAnswer());
        layout.addView(etQuestion);
        layout.addView(etAnswer);
        new AlertDialog.Builder(mActivity)
                .setTitle("修改机器人问答")
                .setView(layout)
                .setPositiveButton("确定", (dialog, which) -> {
                    String question = etQuestion.getText().toString().trim();
                    String answer = etAnswer.getText().toString().trim();
                    if (question.isEmpty() || answer.isEmpty()) {
                        MyToast.show(mActivity, "问题和答案不可为空");
                        return;
                    }
                    promptDialog.showLoading("接口请求中……");
                    UpdateRobotInfo info = new UpdateRobotInfo();
                    info.setQid(robot.getQid());
                    info.setQuestion(question);
                    info.setAnswer(answer);
                    info.setCategory(PrefUtils.getString(mActivity, "LOGIN_CHANNEL_NAME", ""));
                    ((RobotPresenter) mPresenter).updateRobot(info);
                })
                .setNegativeButton("取消", null)
                .show();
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
