/*
 * Screen where the user types a question and an answer and submits them as a new robot entry. The
 * submit click fills an UpdateRobotInfo and passes it to the RobotAddPresenter created in
 * bindPresenter. doSuccess, onError and the loading methods are this screen's side of
 * RobotAddContacts. The screen closes itself only when a reply with flag 1 and status "success"
 * arrives.
 */
package com.chat.assistant.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.assistant.R;
import com.chat.assistant.base.BaseActivity;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.mvp.contacts.RobotAddContacts;
import com.chat.assistant.mvp.presenter.RobotAddPresenter;
import com.chat.assistant.net.request.info.UpdateRobotInfo;
import com.chat.assistant.net.response.info.SuccessResponseInfo;
import com.chat.assistant.util.PrefUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

public class RobotAddActivity extends BaseActivity implements RobotAddContacts.IRobotAddView {
    @BindView(R.id.tb_bar)
    TitleBar tb_bar;
    @BindView(R.id.et_questions)
    EditText et_questions;
    @BindView(R.id.et_answers)
    EditText et_answers;
    @BindView(R.id.but_submit)
    Button but_submit;

    private UpdateRobotInfo info;

    @Override
    protected int initContentView() {
        return R.layout.activity_robot_add;
    }

    @Override
    protected void initData() {
        tb_bar.setOnTitleBarListener(new OnTitleBarListener() {//titlebar点击监听
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }

    @OnClick({R.id.but_submit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.but_submit) {
            showLoading();
            info = new UpdateRobotInfo();
            info.setQuestion(et_questions.getText().toString().trim());
            info.setAnswer(et_answers.getText().toString().trim());
            // Every submission from this screen sends qid "-1". The category comes from the stored
            // LOGIN_CHANNEL_NAME preference, or is an empty string if none was saved.
            info.setQid("-1");
            info.setCategory(PrefUtils.getString(this, "LOGIN_CHANNEL_NAME", ""));
            ((RobotAddPresenter) mPresenter).addRobot(info);
        }
    }

    @Override
    protected IPresenter bindPresenter() {
        return new RobotAddPresenter(this);
    }


    @Override
    public void doSuccess(SuccessResponseInfo responseInfo, int flag) {
        // A null reply, a flag other than 1 or a status other than "success" does nothing here, so
        // the screen stays open.
        if (responseInfo != null) {
            if (flag == 1) {
                if ("success".equals(responseInfo.getStatus())) {
                    promptDialog.showSuccess("机器人问答添加成功");
                    finish();
                }
            }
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
    public void onError(String msg) {
        // The message is not shown; the dialog is only dismissed.
        promptDialog.dismiss();
    }
}
