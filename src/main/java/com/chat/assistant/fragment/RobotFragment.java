/*
 * Robot question/answer tab built on ListFragment. The list request, the delete and the edit all
 * go through RobotPresenter. Their answers reach ListFragment.doSuccess with type 1 for the list,
 * 2 for a delete and 3 for an edit, and successful actions reload the list there. Edits happen in
 * a two-field dialog built here, not on another screen.
 */
package com.chat.assistant.fragment;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.assistant.adapter.RobotListAdapter;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.mvp.contacts.RobotContacts;
import com.chat.assistant.mvp.presenter.RobotPresenter;
import com.chat.assistant.net.request.info.DeleteRobotInfo;
import com.chat.assistant.net.request.info.GetRobotListInfo;
import com.chat.assistant.net.request.info.UpdateRobotInfo;
import com.chat.assistant.net.response.info.GetRobotResponseInfo;
import com.chat.assistant.util.MyToast;
import com.chat.assistant.util.PrefUtils;

/**
 * Lists the robot question/answer pairs of the category saved under LOGIN_CHANNEL_NAME. It
 * reloads on pull-to-refresh, when shown again, on return from the add screen, after a delete and
 * after an edit.
 */
public class RobotFragment extends ListFragment<GetRobotResponseInfo, GetRobotResponseInfo.DataList>
        implements RobotContacts.IRobotView {

    /**
     * Skips the first onResume, because initData already loaded the list while the view was
     * created.
     */
    private boolean resumedOnce;

    public RobotFragment() {
        super("没有机器人问答列表数据", "机器人问答删除成功");
    }

    /**
     * Every later resume of a visible tab reloads, for example after returning from another
     * screen.
     */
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
    protected void requestList() {
        // One page of up to 100 pairs is requested. Pairs beyond the first 100 are not shown.
        GetRobotListInfo info = new GetRobotListInfo();
        info.setPageNumber("1");
        info.setPageSize("100");
        // The category is read from preferences on each request. An empty string is sent when none
        // is saved.
        info.setCategory(PrefUtils.getString(mActivity, "LOGIN_CHANNEL_NAME", ""));
        ((RobotPresenter) mPresenter).getRobotList(info);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        return new RobotListAdapter(mActivity, this, list);
    }

    @Override
    public IPresenter onCreatePresenter() {
        return new RobotPresenter(this);
    }

    // type 2 is the delete, 3 the update
    @Override
    protected String doneText(int type) {
        // Example: doneText(2) returns the delete text given to the constructor, and doneText(3),
        // or any other type, returns the edit text.
        return type == 2 ? super.doneText(type) : "机器人问答修改成功";
    }

    // 删除列表item
    public void deleteRobotItem(GetRobotResponseInfo.DataList robot) {
        // The delete runs only after the confirm button. Integer.valueOf throws
        // NumberFormatException if the qid is not numeric.
        confirmDelete(() -> {
            DeleteRobotInfo deleteRobotInfo = new DeleteRobotInfo();
            deleteRobotInfo.setId(Integer.valueOf(robot.getQid()));
            ((RobotPresenter) mPresenter).deleteRobotList(deleteRobotInfo);
        });
    }

    // 修改问答：问题和答案两个输入框
    public void updateRobotItem(GetRobotResponseInfo.DataList robot) {
        // The fields start with the current question and answer, so leaving one unchanged keeps
        // its old value.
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
                    // Both fields are trimmed before the check, so whitespace-only input counts as
                    // empty. The dialog still closes on the positive button, and no request is
                    // sent.
                    if (question.isEmpty() || answer.isEmpty()) {
                        MyToast.show(mActivity, "问题和答案不可为空");
                        return;
                    }
                    // This loading box is closed by stopLoading when the answer arrives as type 3,
                    // or by onError.
                    promptDialog.showLoading("接口请求中……");
                    UpdateRobotInfo info = new UpdateRobotInfo();
                    // The qid is kept, so the server edits the existing pair instead of adding
                    // one. The category is read again from preferences.
                    info.setQid(robot.getQid());
                    info.setQuestion(question);
                    info.setAnswer(answer);
                    info.setCategory(PrefUtils.getString(mActivity, "LOGIN_CHANNEL_NAME", ""));
                    ((RobotPresenter) mPresenter).updateRobot(info);
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
