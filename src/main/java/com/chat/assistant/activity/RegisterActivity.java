/*
 * Registration form. Each edit of the user name rewrites the domain field with a
 * letters-and-digits pinyin form of the name. The register button validates the fields, shows a
 * loading dialog and sends a RegisterInfo through the presenter. On success, doSuccess stores the
 * username, the encoded password, the channel id and the domain in preferences, then opens
 * MainActivity. MessageTransferActivity reads the same LOGIN_CHANNEL_ID key for its requests.
 */
package com.chat.assistant.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.assistant.MainActivity;
import com.chat.assistant.R;
import com.chat.assistant.base.BaseActivity;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.mvp.contacts.RegisterContacts;
import com.chat.assistant.mvp.presenter.RegisterPresenter;
import com.chat.assistant.net.request.info.RegisterInfo;
import com.chat.assistant.net.response.info.SuccessResponseInfo;
import com.chat.assistant.util.AESUtils;
import com.chat.assistant.util.ActivityUtil;
import com.chat.assistant.util.MyToast;
import com.chat.assistant.util.PrefUtils;
import com.github.promeg.pinyinhelper.Pinyin;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import me.leefeng.promptlibrary.PromptDialog;

public class RegisterActivity extends BaseActivity implements RegisterContacts.IRegisterView {

    @BindView(R.id.tb_bar)
    TitleBar tb_bar;
    @BindView(R.id.et_user_phone)
    EditText et_user_phone;
    @BindView(R.id.et_get_yzm)
    EditText et_get_yzm;
    @BindView(R.id.tv_get_yzm)
    TextView tv_get_yzm;
    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.et_user_pass)
    EditText et_user_pass;
    @BindView(R.id.but_register)
    Button but_register;
    @BindView(R.id.et_zsym)
    EditText et_zsym;
    /**
     * Shown while a register request is in flight and dismissed by both doSuccess and hideLoading.
     */
    private PromptDialog promptDialog;

    @Override
    protected int initContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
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
        et_user_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field, not just the changed span, so the domain is always
                // derived from the full current name.
                String hanzi = et_user_name.getText().toString();
                String pinyin = Pinyin.toPinyin(hanzi, "").toLowerCase().replaceAll(" ", "");
                // Any manual edit of the domain field is overwritten by the next change to the
                // name. Example for an ASCII name: "Ab-1" becomes "ab-1", then "ab1".
                et_zsym.setText(pinyin.replaceAll("[^a-zA-Z0-9]", ""));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_user_name.setFilters(new InputFilter[]{inputFilter});
    }

    private String blockCharacterSet = "~#^|$%&*!";
    /**
     * Returning an empty string rejects the inserted text and returning null accepts it unchanged.
     * Pasting "ab#c" is rejected as a whole. A lone space or newline is rejected, but a paste such
     * as "a b" passes.
     */
    private InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
        // Any blocked symbol in the typed or pasted text refuses all of it.
        for (int i = 0; source != null && i < source.length(); i++) {
            if (blockCharacterSet.indexOf(source.charAt(i)) >= 0) {
                return "";
            }
        }
        if (source != null && (source.equals(" ") || source.equals("\n"))) {
            return "";
        }
        return null;
    };

    @Override
    protected IPresenter bindPresenter() {
        return new RegisterPresenter(this);
    }

    @OnClick({R.id.tv_get_yzm, R.id.but_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_yzm:
                // This button only shows a toast; no code request is sent.
                MyToast.show(this, "请输入验证码");
                break;
            case R.id.but_register:
                // authNullView has already shown the reason when it returns false, so nothing more
                // is needed here.
                if (authNullView()) {
                    promptDialog.showLoading("接口请求中……");
                    RegisterInfo registerInfo = new RegisterInfo();
                    // The domain comes from et_zsym, which is usually the value filled in from the
                    // name.
                    registerInfo.setDomainName(et_zsym.getText().toString().trim());
                    registerInfo.setPassword(et_user_pass.getText().toString().trim());
                    registerInfo.setUsername(et_user_name.getText().toString().trim());
                    ((RegisterPresenter) mPresenter).register(registerInfo);
                }
                break;
        }
    }

    /**
     * Checks in order: domain, name, password, then a name made only of digits; the first failure
     * shows its toast. For example, "12345" is rejected and "a123" passes.
     */
    private boolean authNullView() {
        String name = et_user_name.getText().toString().trim();
        if ("".equals(et_zsym.getText().toString().trim())) {
            MyToast.show(this, "专属域名不可为空");
            return false;
        } else if ("".equals(name)) {
            MyToast.show(this, "用户名不可为空");
            return false;
        } else if ("".equals(et_user_pass.getText().toString().trim())) {
            MyToast.show(this, "密码不可为空");
            return false;
        } else if (name.matches("[0-9]+")) {
            MyToast.show(this, "用户名至少包含一个字母或汉字");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void doSuccess(SuccessResponseInfo data, int requestCode) {
        // Dismissed first so the dialog closes whatever the outcome.
        promptDialog.dismiss();
        if (data != null) {
            if (TextUtils.equals(data.getStatus(), "success")) {
                // Values are read from the views again at response time, so any edits made during
                // the request are what get stored.
                PrefUtils.setString(this, "LOGIN_USERNAME", et_user_name.getText().toString().trim());
                // The password is stored only in its AESUtils.encode form.
                PrefUtils.setString(this, "LOGIN_PASSWORD", AESUtils.encode(et_user_pass.getText().toString().trim()));
                PrefUtils.setString(this, "LOGIN_CHANNEL_ID", data.getChannelId());
                PrefUtils.setString(this, "LOGIN_CHANNEL_NAME", et_zsym.getText().toString().trim());
                MyToast.show(this, "注册并登录成功");
                sharedAppRegister(et_user_name.getText().toString().trim());
                // Opens the main screen and finishes this one, so Back does not return to the
                // form.
                ActivityUtil.startActivityAndFinish(this, MainActivity.class);

            } else {
                MyToast.show(this, data.getMsg());
            }
        } else {
            MyToast.show(this, "注册失败");
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Also closes the loading dialog, so failures that skip doSuccess still clear it.
        promptDialog.dismiss();
    }

    @Override
    public void onError(String err) {
        // Shows the presenter's error text as given.
        MyToast.show(this, err);
    }
}
