/*
 * Password reset screen with a two-stage SMS code flow. The "get code" button checks the phone
 * number, username and phone format, then calls the presenter's sendValidCode. When doSuccess gets
 * request code 2 with status "success", UMSMS sends the SMS and a 60 s timer disables the button.
 * The submit button requires all four fields, checks the code with UMSMS, and only on a positive
 * answer calls forgetPass with the AES-encoded new password. UMSMS listener results are handled
 * through runOnUiThread. A successful code 1 reply moves on to LoginActivity.
 */
package com.chat.assistant.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.assistant.R;
import com.chat.assistant.base.BaseActivity;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.mvp.contacts.ForgetPassContacts;
import com.chat.assistant.mvp.presenter.ForgetPassPresenter;
import com.chat.assistant.net.request.info.ForgetPassInfo;
import com.chat.assistant.net.response.info.SuccessResponseInfo;
import com.chat.assistant.util.AESUtils;
import com.chat.assistant.util.ActivityUtil;
import com.chat.assistant.util.MyToast;
import com.chat.assistant.util.PhoneUtil;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.sms.UMSMS;
import com.umeng.sms.listener.UMSMSCheckListener;
import com.umeng.sms.listener.UMSMSCodeListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能: 忘记密码页面
 */
public class ForgetPassActivity extends BaseActivity implements ForgetPassContacts.IForgetPassView {

    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.et_user_new_pass)
    EditText et_user_new_pass;
    @BindView(R.id.et_user_phone)
    EditText et_user_phone;
    @BindView(R.id.et_get_yzm)
    EditText et_get_yzm;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.tb_bar)
    TitleBar tb_bar;
    @BindView(R.id.tv_get_yzm)
    TextView tv_get_yzm;
    // The code button's 60 s countdown, cancelled when the screen goes.
    private CountDownTimer timer;

    @Override
    protected int initContentView() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected IPresenter bindPresenter() {
        return new ForgetPassPresenter(this);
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

        // The Umeng SDK is initialised only if it is not already, but the SMS SDK info is set on
        // every visit. Both must happen before the UMSMS calls made from onViewClicked and
        // doSuccess.
        if (!UMConfigure.getInitStatus()) {
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        }
        UMSMS.setSMSSDKInfo(this, "YOUR_UMSMS_SDK_INFO");
    }

    @OnClick({R.id.tv_get_yzm, R.id.btn_ok})
    public void onViewClicked(View view) {

        // One FeedbackInfo-style request object is built for both buttons on every click. The
        // verification callback captures it, so the values sent are the field contents at click
        // time, not at callback time.
        ForgetPassInfo forgetPassInfo = new ForgetPassInfo();
        forgetPassInfo.setUsername(et_user_name.getText().toString().trim());
        forgetPassInfo.setMobilePhone(et_user_phone.getText().toString().trim());
        forgetPassInfo.setPassword(AESUtils.encode(et_user_new_pass.getText().toString().trim()));
        forgetPassInfo.setValidCode(et_get_yzm.getText().toString().trim());

        switch (view.getId()) {
            case R.id.btn_ok:
                // authNullView has already shown a toast for the first empty field when it returns
                // false, so nothing more is needed here.
                if (authNullView()) {
                    UMSMS.commitVerificationCode(et_user_phone.getText().toString().trim(), et_get_yzm.getText().toString().trim(), new UMSMSCheckListener() {
                        @Override
                        public void checkCodeSuccess(String data) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //UI操作必须在启动的主线程中执行
                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        // Example traces:
                                        // {"success":true,"data":{"verifyStatus":true}} leads to
                                        // forgetPass. If verifyStatus is false or missing, a
                                        // failure toast is shown. If success is false or missing,
                                        // nothing is shown. A body without a "data" object, or one
                                        // that is not JSON, throws JSONException, which is only
                                        // printed.
                                        if (jsonObject.has("success") && jsonObject.getBoolean("success")) {
                                            JSONObject jsonData = jsonObject.getJSONObject("data");
                                            if (jsonData.has("verifyStatus") && jsonData.getBoolean("verifyStatus")) {
                                                // The loading dialog appears only after the code is
                                                // verified, and doSuccess dismisses it for any
                                                // request code.
                                                promptDialog.showLoading("接口请求中……");
                                                ((ForgetPassPresenter)mPresenter).forgetPass(forgetPassInfo);
                                            } else {
                                                MyToast.show(ForgetPassActivity.this, "验证码验证失败");
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        }

                        @Override
                        public void checkCodeFailed(int code, String data) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //UI操作必须在启动的主线程中执行
                                    MyToast.show(ForgetPassActivity.this, "验证码验证失败");
                                }
                            });
                        }
                    });
                }
                break;

            case R.id.tv_get_yzm:

                // The checks run in order: empty phone, then empty username, then phone format.
                // The first one that fails shows its toast and returns, so only one message
                // appears.
                String phone = et_user_phone.getText().toString().trim();

                if ("".equals(phone)) {
                    MyToast.show(this, "手机号不可为空");

                    return;
                }

                if ("".equals(forgetPassInfo.getUsername())) {
                    MyToast.show(this, "用户名不可为空");

                    return;
                }

                // PhoneUtil.isMobile decides what counts as a valid number. Empty input has
                // already been rejected above.
                if (!PhoneUtil.isMobile(phone)) {
                    MyToast.show(this, "请填入有效的手机号");

                    return;
                }

                ((ForgetPassPresenter)mPresenter).sendValidCode(forgetPassInfo);// 获取验证码
                // No SMS is sent at this point. Sending starts in doSuccess once the presenter
                // reports request code 2 with a success status.
                break;

            default:

                break;
        }
    }

    /**
     * Checks username, new password, phone and code in that order, and toasts for the first empty
     * one. Because each value is trimmed, whitespace-only input counts as empty. The phone format
     * is not checked here.
     */
    private boolean authNullView() {

        if ("".equals(et_user_name.getText().toString().trim())) {
            MyToast.show(this, "用户名不可为空");

            return false;
        }

        if ("".equals(et_user_new_pass.getText().toString().trim())) {
            MyToast.show(this, "新密码不可为空");

            return false;
        }

        if ("".equals(et_user_phone.getText().toString().trim())) {
            MyToast.show(this, "手机号不可为空");

            return false;
        }

        if ("".equals(et_get_yzm.getText().toString().trim())) {
            MyToast.show(this, "验证码不可为空");

            return false;
        }

        return true;
    }


    /**
     * Cancelling stops onTick and onFinish from touching tv_get_yzm after the screen is gone.
     * timer is null if no code was ever requested, hence the check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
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
        MyToast.show(this, message);
    }

    @Override
    public void doSuccess(SuccessResponseInfo responseInfo, int requestCode) {
        // The dismissal happens before the branch, so the loading dialog closes even for request
        // codes that are not handled below.
        promptDialog.dismiss();
        // Request code 1 is handled as the password-change reply. A null response or a non-success
        // status keeps the user on this screen, the latter showing the server's msg.
        if (requestCode == 1) {
            if (responseInfo == null) {
                MyToast.show(this, "修改密码失败");

                return;
            }

            if (TextUtils.equals(responseInfo.getStatus(), "success")) {
                MyToast.show(this, "修改密码成功");

                ActivityUtil.startActivityAndFinish(this, LoginActivity.class);
            } else {
                MyToast.show(this, responseInfo.getMsg());
            }
        } else if (requestCode == 2) {        // 获取验证码后处理
            if (responseInfo == null) {
                MyToast.show(this, "验证码发送失败，请稍后再试");

                return;
            }

            // Only after this reply is success does UMSMS send the SMS, to the number that is in
            // the phone field at this moment. The template id is passed through as it is.
            if (TextUtils.equals(responseInfo.getStatus(), "success")) {
                UMSMS.getVerificationCode(et_user_phone.getText().toString().trim(), "SMS_231453809", new UMSMSCodeListener() {
                    @Override
                    public void getCodeSuccess(String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //UI操作必须在启动的主线程中执行
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    if (jsonObject.has("success") && jsonObject.getBoolean("success")) {
                                        MyToast.show(ForgetPassActivity.this, "验证码已发送");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void getCodeFailed(int code, String data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //UI操作必须在启动的主线程中执行
                                MyToast.show(ForgetPassActivity.this, "验证码发送失败，请稍后再试");
                            }
                        });
                    }
                });


                // 60000 ms in 1000 ms steps means about sixty ticks. Each tick keeps the button
                // disabled with the grey background, and onFinish restores it. The timer starts
                // right away and does not wait for the asynchronous getCodeSuccess or
                // getCodeFailed result.
                timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tv_get_yzm.setEnabled(false);
                        tv_get_yzm.setBackground(ContextCompat.getDrawable(activity.getBaseContext(), R.mipmap.get_auth_code_gray));
                    }

                    @Override
                    public void onFinish() {
                        tv_get_yzm.setEnabled(true);
                        tv_get_yzm.setBackground(ContextCompat.getDrawable(activity.getBaseContext(), R.mipmap.get_auth_code));
                    }
                };
                timer.start();
            } else {
                // A non-success status shows the server's msg, and the timer is not started.
                MyToast.show(this, responseInfo.getMsg());
            }
        }
    }
}
