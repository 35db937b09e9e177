/*
 * Lets a user change their password. initData fills in the username from stored preferences,
 * locking it when present, and hides the phone row when that username is a mobile number. The
 * confirm button runs the checks in authNullView, then builds an UpdatePasswordInfo with
 * AES-encoded passwords and hands it to UpdatePassPresenter. The presenter answers through the
 * IUpdatePassView callbacks, and doSuccess closes the screen on a "success" status. The loading
 * dialog opens in onViewClicked and closes in doSuccess or hideLoading.
 */
package com.chat.assistant.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.assistant.R;
import com.chat.assistant.base.BaseActivity;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.mvp.contacts.UpdatePassContacts;
import com.chat.assistant.mvp.presenter.UpdatePassPresenter;
import com.chat.assistant.net.request.info.UpdatePasswordInfo;
import com.chat.assistant.net.response.info.SuccessResponseInfo;
import com.chat.assistant.util.AESUtils;
import com.chat.assistant.util.LogUtil;
import com.chat.assistant.util.MyToast;
import com.chat.assistant.util.PhoneUtil;
import com.chat.assistant.util.PrefUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

public class UpdatePassActivity extends BaseActivity
        implements UpdatePassContacts.IUpdatePassView {

    @BindView(R.id.et_user_name)
    EditText et_user_name;

    @BindView(R.id.et_old_pass)
    EditText et_old_pass;

    @BindView(R.id.et_new_pass)
    EditText et_new_pass;

    @BindView(R.id.et_new_pass_two)
    EditText et_new_pass_two;

    @BindView(R.id.btn_ok)
    Button btn_ok;

    @BindView(R.id.tb_bar)
    TitleBar tb_bar;

    @BindView(R.id.ll_user_phone_bind)
    LinearLayout ll_user_phone_bind; //手机号输入框

    @BindView(R.id.et_phone_number)
    EditText et_phone_number; //手机号输入框


    @Override
    protected int initContentView() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void initData() {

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
        //获取用户名 填充到框内
        String userName = PrefUtils.getString(UpdatePassActivity.this, "LOGIN_USERNAME", "");
        // A stored login name is shown read-only, so only that account is edited; with none
        // stored, the user must type a name.
        if (!TextUtils.isEmpty(userName)) {
            et_user_name.setText(userName);
            et_user_name.setFocusable(false);
            et_user_name.setEnabled(false);
        } else {
            //可点击输入
            et_user_name.setFocusable(true);
            et_user_name.setEnabled(true);
        }

        //如果是手机号，不需要再次输入手机号，如果不是手机号，需要输入手机号
        if (PhoneUtil.isMobile(et_user_name.getText().toString())) {
            ll_user_phone_bind.setVisibility(View.GONE);
        }
    }

    @Override
    protected IPresenter bindPresenter() {
        return new UpdatePassPresenter(this);
    }


    @OnClick({R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // Nothing is sent and no dialog opens unless every check in authNullView passes.
                if (authNullView()) {
                    LogUtil.showLogE("-----jieguo----");
                    promptDialog.showLoading("接口请求中……");
                    UpdatePasswordInfo info = new UpdatePasswordInfo();
                    info.setUsername(et_user_name.getText().toString().trim());
                    // Passwords are trimmed before encoding, so "abc " and "abc" send the same
                    // value.
                    info.setOldPassword(AESUtils.encode(et_old_pass.getText().toString().trim()));
                    info.setNewPassword(AESUtils.encode(et_new_pass.getText().toString().trim()));
                    // The phone field is read even when its row is hidden, so its text is sent in
                    // both cases.
                    info.setMobilePhone(et_phone_number.getText().toString().trim());
                    ((UpdatePassPresenter) mPresenter).updatePass(info);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Returns true only when the new password, username and old password are non-empty after
     * trimming and both new-password entries match after trimming. The checks run in that order
     * and only the first failure is toasted. The phone number is never checked.
     */
    private boolean authNullView() {
        LogUtil.showLogE("-----jieguo----");
        if ("".equals(et_new_pass.getText().toString().trim())) {//新密码不可为空
            MyToast.show(this, "新密码不可为空");
            return false;
        } else if ("".equals(et_user_name.getText().toString().trim())) {//用户名不可为空
            MyToast.show(this, "用户名不可为空");
            return false;
        } else if ("".equals(et_old_pass.getText().toString().trim())) {//旧密码不可为空
            MyToast.show(this, "旧密码不可为空");
            return false;
        } else {
            if (!et_new_pass.getText().toString().trim().equals(et_new_pass_two.getText().toString().trim())) {//两次新密码不一致
                MyToast.show(this, "两次新密码不一致");
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Left empty because the loading dialog is opened directly in onViewClicked.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void doSuccess(SuccessResponseInfo responseInfo, int requestCode) {
        promptDialog.dismiss();
        // Only request code 1 is handled; any other code just dismisses the dialog.
        if (requestCode == 1) {
            LogUtil.showLogE("-----jieguo----");
            // A null response shows no toast and leaves the screen open.
            if (null != responseInfo) {
                // TextUtils.equals is null-safe and case-sensitive, so a null or "SUCCESS" status
                // counts as failure.
                if (TextUtils.equals("success", responseInfo.getStatus())) {
                    MyToast.show(this, "修改成功");
                    finish();
                } else {
                    MyToast.show(this, "修改失败");
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public void onError(String error) {
        MyToast.show(this, error);
    }
}
