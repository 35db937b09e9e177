/*
 * Shows a feedback form and a list of earlier feedback, then sends the user's report. The list
 * comes from the Serializable "feedbackList" extra of the launching Intent and is shown through
 * FeedbackAdapter. The form has a spinner with three fixed categories and a text box. The submit
 * button builds a FeedbackInfo from stored login values and the trimmed form text, then passes it
 * to the MainAppListPresenter returned by bindPresenter. Results come back through the
 * IMainAppListView callbacks. A successful reply for request code 9 thanks the user and closes the
 * screen.
 */
package com.chat.assistant.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chat.assistant.R;
import com.chat.assistant.adapter.FeedbackAdapter;
import com.chat.assistant.base.BaseActivity;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.mvp.contacts.MainAppListContacts;
import com.chat.assistant.mvp.presenter.MainAppListPresenter;
import com.chat.assistant.net.request.info.FeedbackInfo;
import com.chat.assistant.net.response.info.MainAppListResponseInfo;
import com.chat.assistant.util.MyToast;
import com.chat.assistant.util.PrefUtils;
import com.chat.assistant.view.spinner.NiceSpinner;
import com.chat.assistant.view.spinner.OnSpinnerItemSelectedListener;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * 功能: 反馈页面
 */
public class FeedBackActivity extends BaseActivity implements MainAppListContacts.IMainAppListView {

    @BindView(R.id.tb_bar)
    TitleBar tb_bar;
    @BindView(R.id.spinner_type)
    NiceSpinner spinner_type;
    @BindView(R.id.et_questions)
    EditText et_questions;
    @BindView(R.id.but_submit)
    Button but_submit;

    private Intent intent;
    private List<MainAppListResponseInfo.DataList> feedbackList;

    @Override
    protected int initContentView() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IPresenter bindPresenter() {
        return new MainAppListPresenter(this);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        // This is an unchecked cast of whatever the caller put in the extra. When the extra is
        // absent, feedbackList stays null and that null is handed to FeedbackAdapter as it is.
        feedbackList = (List<MainAppListResponseInfo.DataList>)intent.getSerializableExtra("feedbackList");
        // The dialog is created here, before any click can happen, because the submit handler,
        // hideLoading and doSuccess all use it.
        promptDialog = new PromptDialog(this);
        tb_bar.setOnTitleBarListener(new OnTitleBarListener() {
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

        List<String> types = new ArrayList<>();
        types.add("功能出错");
        types.add("界面优化");
        types.add("其他");
        spinner_type.attachDataSource(types);
        spinner_type.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {

            }
        });

        but_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The loading dialog stays up until hideLoading or a code 9 doSuccess dismisses
                // it.
                promptDialog.showLoading("");

                FeedbackInfo feedbackInfo = new FeedbackInfo();
                // If no login values are stored, channel id and username fall back to empty
                // strings, and the request is still sent.
                feedbackInfo.setChannelId(PrefUtils.getString(FeedBackActivity.this, "LOGIN_CHANNEL_ID", ""));
                feedbackInfo.setUsername(PrefUtils.getString(FeedBackActivity.this, "LOGIN_USERNAME", ""));
                // The type is the spinner's displayed label, not its position, so the request
                // carries one of the three strings added above.
                feedbackInfo.setType(spinner_type.getText().toString().trim());
                feedbackInfo.setDescription(et_questions.getText().toString().trim());
                ((MainAppListPresenter)mPresenter).feedback(feedbackInfo);
            }
        });

        RecyclerView feedbackContent = findViewById(R.id.feedback_content);
        feedbackContent.setLayoutManager(new LinearLayoutManager(this));
        // This runs after the click listener is set, so the form and the list are wired in the
        // same initData pass.
        feedbackContent.setAdapter(new FeedbackAdapter(this, feedbackList));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public void onError(String message) {
        MyToast.show(FeedBackActivity.this, message);
    }

    @Override
    public void doSuccess(MainAppListResponseInfo responseInfo, int requestCode) {
        // Other request codes are ignored. For code 9 the dialog is always dismissed, but the
        // screen closes only when the response is non-null and its status equals "success". Any
        // other status leaves the form open and shows no message.
        if (requestCode == 9) {
            promptDialog.dismiss();
            if (responseInfo != null && TextUtils.equals("success", responseInfo.getStatus())) {
                MyToast.show(FeedBackActivity.this, "感谢您对本产品提出的意见，我们会尽快优化！");
                finish();
            }
        }
    }

    @Override
    public void doFailure(String errorMessage, int requestCode) {

    }
}
