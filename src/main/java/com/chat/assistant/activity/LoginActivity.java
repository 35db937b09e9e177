/*
 * Drives the login screen along three paths that all end in a presenter login call and, on
 * success, in MainActivity. Account login checks the two fields and sends the trimmed name and
 * password. Phone login either reuses a cached number through a confirmation popup, or runs Umeng
 * one-click verification, whose token the presenter trades for the mobile number before the phone
 * login is sent. doSuccess receives the presenter results, keyed by type, and writes the user
 * profile to PrefUtils. Registration and the phone path need the IS_SHOW_DIALOG preference, which
 * is read again on each use.
 */
package com.chat.assistant.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.assistant.MainActivity;
import com.chat.assistant.R;
import com.chat.assistant.base.BaseActivity;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.mvp.contacts.LoginContacts;
import com.chat.assistant.mvp.presenter.LoginPresenter;
import com.chat.assistant.net.request.info.LoginInfo;
import com.chat.assistant.net.request.info.PhoneLoginInfo;
import com.chat.assistant.net.request.info.UmengLoginInfo;
import com.chat.assistant.net.response.info.NormalResponseInfo;
import com.chat.assistant.util.AESUtils;
import com.chat.assistant.util.ActivityUtil;
import com.chat.assistant.util.LogUtil;
import com.chat.assistant.util.MyToast;
import com.chat.assistant.util.NetworkUtil;
import com.chat.assistant.util.PrefUtils;
import com.chat.assistant.util.umlogin.AuthPageConfig;
import com.chat.assistant.util.umlogin.BaseUIConfig;
import com.chat.assistant.util.umlogin.ConstantsLogin;
import com.chat.assistant.view.CustomizePasEditText;
import com.chat.assistant.view.PhoneLoginPopupWindow;
import com.google.gson.Gson;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

import java.util.Timer;
import java.util.TimerTask;

import me.leefeng.promptlibrary.PromptDialog;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class LoginActivity extends BaseActivity implements LoginContacts.ILoginView {
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.et_user_name)
    CustomizePasEditText et_user_name;
    @BindView(R.id.et_user_pass)
    CustomizePasEditText et_user_pass;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.tv_forget)
    TextView tv_forget;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.phone_login)
    TextView phone_login;
    @BindView(R.id.ll_or)
    LinearLayoutCompat ll_or;

    private PromptDialog promptDialog;
    /**
     * Time of the first back press in milliseconds, or 0 when no exit is pending; a timer puts it
     * back to 0.
     */
    private long ExitTime = 0;  //判断退出的时间
    /**
     * Created in sdkInit and fetched again in oneKeyLogin; it stays null when the consent flag was
     * false in initData.
     */
    private UMVerifyHelper mPhoneNumberAuthHelper;
    private ConstantsLogin.UI_TYPE mUIType;
    /**
     * Auth page layout built in initData with DIALOG_BOTTOM; applied before each token request and
     * released after each token result.
     */
    private AuthPageConfig mUIConfig;
    private UMTokenResultListener mTokenResultListener;
    private UMAuthUIControlClickListener umAuthUIControlClickListener;
    /**
     * Confirmation popup for a cached number; it is dismissed before a new one is shown and before
     * a phone login is sent.
     */
    private PhoneLoginPopupWindow popupWindow;
    /**
     * Last known mobile number, loaded from USER_PHONE_NUMBER or taken from the number lookup
     * reply.
     */
    private String phoneNumber = "";
    private boolean isDouble;
    private Gson gson = new Gson();

    @Override
    protected IPresenter bindPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_login;
    }

    /**
     * Saves the display size, restores the saved account name and sets up Umeng. The full SDK init
     * and the one-click helper are created only when the consent flag is set; otherwise the phone
     * option and its divider are hidden.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void initData() {
        promptDialog = new PromptDialog(this);
        //获得屏幕宽高
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        PrefUtils.setInt(this, "SCREEN_WIDTH", width);
        PrefUtils.setInt(this, "SCREEN_HEIGHT", height);
        et_user_name.hideImg();
        et_user_name.setEditTextHint("请输入账号");
        et_user_pass.setEditTextHint("请输入密码");
        // userName and userPass are inherited fields; only the name is put back into the form, so
        // the password field always starts empty.
        userName = PrefUtils.getString(this, "LOGIN_USERNAME", "");
        userPass = PrefUtils.getString(this, "LOGIN_PASSWORD", "");
        if (!TextUtils.isEmpty(userName)){
            et_user_name.setText(userName);
        }
        //友盟预初始化
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "Umeng");
        // preInit runs on every start, while the full init below runs only after consent and is
        // skipped when getInitStatus reports it already done.
        if (PrefUtils.getBoolean(this,"IS_SHOW_DIALOG",false)){
            if (!UMConfigure.getInitStatus()) {
                UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
            }
            // sdkInit must come before BaseUIConfig.init, which takes the helper that sdkInit
            // creates.
            sdkInit();
            mUIConfig = BaseUIConfig.init(ConstantsLogin.UI_TYPE.DIALOG_BOTTOM, this, mPhoneNumberAuthHelper);
        }else{
            ll_or.setVisibility(View.GONE);
            phone_login.setVisibility(View.GONE);
        }

    }

    /**
     * EasyPermissions calls this once request code 100 is granted, and the phone-login click also
     * calls it directly. A cached number skips Umeng and shows the confirmation popup; an empty
     * one starts one-click login.
     */
    @AfterPermissionGranted(100)
    @RequiresApi(api = Build.VERSION_CODES.M)
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private void checkPerm() {
        if (PrefUtils.getBoolean(this,"IS_SHOW_DIALOG",false)) {
            LogUtil.showLogE("权限通过 ");
            phoneNumber = PrefUtils.getString(this, "USER_PHONE_NUMBER", "");
            //已有缓存的手机号则直接弹出登录框，否则走一键登录
            if (phoneNumber != null && !TextUtils.isEmpty(phoneNumber)) {
                // Dismissing first means only one popup shows when the button is tapped again.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                popWindowShow(phoneNumber);
            } else {
                oneKeyLogin();
            }

        }else{
            MyToast.show(this,"请先同意隐私协议");
        }
    }
    /**
     * Register needs consent and forgot-password does not. Login rejects fields that are blank
     * after trimming before it calls submitLogin(2), and phone login goes through checkPerm.
     */
    @OnClick({R.id.tv_register, R.id.tv_forget,R.id.btn_login,R.id.phone_login})
    @SuppressLint("NewApi")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register:  //注册
                if (PrefUtils.getBoolean(this,"IS_SHOW_DIALOG",false)){
                    ActivityUtil.startActivity(this, RegisterActivity.class);
                }else{
                    MyToast.show(this,"请先同意隐私协议");
                }
                break;
            case R.id.tv_forget: //忘记密码
                ActivityUtil.startActivity(this, ForgetPassActivity.class);
                break;
            case R.id.btn_login:
                if (et_user_name.getText().toString().trim().isEmpty()){
                    MyToast.show(this,"请输入账号名");
                    return;
                }
                if (et_user_pass.getText().toString().trim().isEmpty()){
                    MyToast.show(this,"请输入密码");
                    return;
                }
                //账号登录
                submitLogin(2,"");

                break;
            case R.id.phone_login:
                checkPerm();
                break;
        }
    }

    /**
     * A type of 1 sends a phone login with the number and AESUtils.getToken(); any other value
     * sends an account login from the form. The loading dialog opens before the network check, so
     * the offline branch must dismiss it itself; when online, the presenter callbacks close it.
     */
    private void submitLogin(int type, String phone) {
        promptDialog.showLoading("接口请求中……");
        if (NetworkUtil.isNetworkConnected(this)) {
            if (type == 1) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                PhoneLoginInfo info = new PhoneLoginInfo(phone, AESUtils.getToken());
                ((LoginPresenter) mPresenter).phoneLogin(info);
            } else {
                // Trimmed, so an entry of " bob " is sent as "bob".
                userName = et_user_name.getText().toString().trim();
                userPass = et_user_pass.getText().toString().trim();
                LoginInfo info = new LoginInfo(userName, userPass);
                ((LoginPresenter) mPresenter).login(info);
            }
        } else {
            promptDialog.dismiss();
            MyToast.show(this, "无网络链接");
        }
    }

    /**
     * 显示登录弹框
     *
     * @param phone 手机号
     */
    private void popWindowShow(String phone) {
        // The popup's confirm callback sends the phone login for the number it was built with.
        // Outside taps do not close it, and it sits at the bottom of phone_login's window with a
        // 50 px x offset.
        popupWindow = new PhoneLoginPopupWindow(this, () -> {
            submitLogin(1, phone);
        }, phone);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(phone_login, Gravity.BOTTOM, 50, 0);

    }

    /**
     * Back needs a second press to exit: the first press stores the time and starts a 2000 ms
     * timer that clears it, and a press more than 300 ms later calls System.exit(0). With a first
     * press at t=0, a press at t=1000 exits, one at t=200 is swallowed, and one after t=2000
     * counts as a new first press. Every back press is consumed; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {    //发现按键为back键

            if (ExitTime == 0) {
                ExitTime = System.currentTimeMillis();
                MyToast.show(this, "再按一次退出APP");
                Timer t = new Timer();
                t.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        ExitTime = 0;
                    }
                }, 2000);//2秒后ExitTime变为0

            } else if (System.currentTimeMillis() - ExitTime > 300) {
                ExitTime = 0;
                System.exit(0);// 正常退出App
            }

            return true;    //已经处理
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 登录及获取手机号的返回结果
     *
     * @param response 接口返回数据
     * @param type     请求类型
     */
    @Override
    public void doSuccess(NormalResponseInfo response,int type) {
        // Cases 1 and 2 match the phone and account login types that submitLogin sends; case 3
        // handles the reply that carries the mobile number.
        promptDialog.dismiss();
        switch (type){
            case 1:
            case 2:
                // A null or empty status counts as a failed fetch, and any other status besides
                // "success" is shown to the user as the message.
                if (response.getStatus() != null && !"".equals(response.getStatus())) {
                    if (response.getStatus().equals("success")) {
                        LogUtil.showLogE("-----登录成功--" + response);
                        PrefUtils.setString(this, "LOGIN_USERNAME", response.getData().getUsername());
                        // Only an account login has a password, kept in the form the server reads.
                        if (type == 2) {
                            PrefUtils.setString(this, "LOGIN_PASSWORD", AESUtils.encode(et_user_pass.getText().trim()));
                        }
                        // Profile fields go to preferences and to the inherited channelId and
                        // channelName before MainActivity starts.
                        PrefUtils.setString(this, "LOGIN_CHANNEL_ID", response.getData().getChannelId());
                        PrefUtils.setString(this, "LOGIN_CHANNEL_NAME", response.getData().getChannelName());
                        PrefUtils.setString(this, "LOGIN_ICON", response.getData().getLogo());
                        PrefUtils.setString(this, "LOGIN_ROLE", response.getData().getRole());
                        channelId = response.getData().getChannelId();
                        channelName = response.getData().getChannelName();
                        // An isNew of 1 or more triggers sharedAppRegister with the username; null
                        // or 0 skips it.
                        if (response.getData().getIsNew() != null && response.getData().getIsNew() > 0){
                            sharedAppRegister(response.getData().getUsername());
                        }
                        ActivityUtil.startActivity(this, MainActivity.class);
                    } else {
                        MyToast.show(this, response.getStatus());
                    }
                } else {
                    MyToast.show(this, "获取数据失败");
                }
                break;
            case 3:
                if (response.isSuccess()){
                    // An empty mobile ends the flow silently, with no message and no login.
                    if (!TextUtils.isEmpty(response.getData().getMobile())){
                        LogUtil.showLogE("----umeng--获取手机号成功请求登录接口--" );
                        // Caching the number lets the next phone-login tap use the popup instead
                        // of Umeng.
                        PrefUtils.setString(this, "USER_PHONE_NUMBER", response.getData().getMobile());
                        phoneNumber = response.getData().getMobile();
                        submitLogin(1,phoneNumber);
                    }
                }else{
                    MyToast.show(this,"获取数据失败");
                }
                break;
        }

    }

    @Override
    public void showLoading() {
        promptDialog.showLoading("正在登录……");
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    /**
     * Only closes the dialog; the message is not shown here.
     */
    @Override
    public void onError(String message) {
        promptDialog.dismiss();
    }


    /**
     * Builds the token listener and binds it to the Umeng helper along with the auth SDK info.
     * oneKeyLogin fetches the helper again with this same listener, so this must run first.
     */
    public void sdkInit() {
        mTokenResultListener = new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(final String s) {
                promptDialog.dismiss();
                try {
                    UMTokenRet umTokenRet = UMTokenRet.fromJson(s);
                    // Two result codes are acted on: one is only logged, and 600000 hands the
                    // token to getResultWithToken, then closes the auth page and releases the UI
                    // config. Parse errors are printed and dropped.
                    if ("600001".equals(umTokenRet.getCode())) {
                        Log.i("TAG", "唤起授权页成功：" + s);
                    }
                    if ("600000".equals(umTokenRet.getCode())) {
                        Log.e("TAG", "获取token成功");
                        getResultWithToken(umTokenRet.getToken());
                        mPhoneNumberAuthHelper.quitLoginPage();
                        mUIConfig.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                Log.e("TAG", "获取token失败：" + s);
                promptDialog.dismiss();
                MyToast.show(LoginActivity.this,"一键登录失败请用账号密码登录");
                mPhoneNumberAuthHelper.quitLoginPage();
                mUIConfig.release();
            }
        };
        //2.初始化sdk
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(this, mTokenResultListener);
        mPhoneNumberAuthHelper.setAuthSDKInfo("YOUR_UMENG_AUTH_SDK_INFO");
    }

    /**
     * Needs mTokenResultListener and mUIConfig from initData. The page layout is applied before
     * each token request, and the request waits up to 5000 ms.
     */
    private void oneKeyLogin() {
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(getApplicationContext(), mTokenResultListener);
        //配置授权页UI
        mUIConfig.configAuthPage();
        getLoginToken(5000);

    }

    /**
     * 请求授权一键登录,调起授权页,获取本机号码
     *
     * @param timeOut 超时时间（毫秒）
     */
    public void getLoginToken(int timeOut) {
        // The loading dialog opens after the request starts; the token listener dismisses it.
        mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
        promptDialog.showLoading("正在获取本机号码...");
    }

    /**
     * 获取手机号码
     */
    private void getResultWithToken(String token) {
        // Sends only the token; the resolved number comes back through doSuccess, where a
        // non-empty mobile triggers the phone login.
        LogUtil.showLogE("----umeng--获取手机号token--");
        promptDialog.showLoading("");
        UmengLoginInfo info = new UmengLoginInfo();
        info.setToken(token);
        ((LoginPresenter) mPresenter).getPhoneNumber(info);
    }
}
