/*
 * Builds and shows the app's pop-ups from static helpers: a network spinner, yes/no alerts, a
 * phone-number picker, authorization result, code, login and QR dialogs, a photo-source sheet, a
 * warning prompt and date pickers, plus an installed-package check and a share-record request
 * whose result is ignored. Shown dialogs are kept in static fields (dialog, alertDialog, mDialog,
 * mTimeHelper), and each new call overwrites the previous reference, so the dismiss helpers reach
 * only the newest one of each kind. The authorization dialogs all inflate the same layout, make
 * visible just the section they need, and hand taps to the listener interfaces declared here. Each
 * custom dialog is sized to the window width less 80 and centered. Every method that touches views
 * must run on the UI thread, as Android requires.
 */
package com.chat.assistant.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chat.assistant.R;
import com.chat.assistant.callback.PostCallBack;
import com.chat.assistant.net.MyObserver;
import com.chat.assistant.net.NetWorkManager;
import com.chat.assistant.net.request.info.SharedAppInfo;
import com.chat.assistant.net.response.info.MainAppListResponseInfo;
import com.chat.assistant.net.response.info.NormalResponseInfo;
import com.chat.assistant.net.schedulers.SchedulerProvider;
import com.chat.assistant.view.datepicker.PopChooseTimeHelper;
import com.chat.assistant.view.datepicker.TimeEnum;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.CropOptions;

import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import retrofit2.Response;

/**
 * 提示框工具类
 */

public class DialogUtils {
    public static View view;
    public static Dialog mDialog;
    /**
     * The spinner from showDialog(Context); dismissDialog closes it. Each call replaces this
     * reference, so only the latest spinner can be closed through it.
     */
    private static ProgressDialog dialog = null;
    public static AlertDialog.Builder builder = null;
    /**
     * The latest dialog from either confirm helper; dismissAlertDialog closes only this one.
     */
    public static AlertDialog alertDialog = null;
    /**
     * The latest date picker; each chooser call replaces it with a new instance.
     */
    public static PopChooseTimeHelper mTimeHelper = null;

    /**
     * 创建带文字的圆形进度框
     *
     * @param context
     */
    public static void showDialog(Context context) {
        // With a null context nothing is built, and the field is left null, so a later
        // dismissDialog skips it.
        dialog = null;
        if (context != null) {
            if (dialog == null) {
                dialog = new ProgressDialog(context);
            }
            dialog = new ProgressDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Taps outside the spinner do not close it; it stays up until dismissDialog or the
            // back key.
            dialog.setCanceledOnTouchOutside(false);
            // 设置进度条样式为圆形
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // 设置progressDialog的message
            dialog.setMessage("请求网络中...");
            // Any earlier spinner still on screen is no longer referenced once this one is stored,
            // so dismissDialog can no longer reach it.
            dialog.show();
        }

    }

    /**
     * 显示提示框,是否确认
     *
     * @param context
     * @param message
     */
    public static void showDialog(Context context, String title, String message,
                                  DialogInterface.OnClickListener oklistener,
                                  DialogInterface.OnClickListener cancelListener) {
        // The builder is rebuilt on every call, so a title, buttons or listeners from an earlier
        // dialog never carry over.
        builder = null;
        if (context != null) {
            if (builder == null) {
                builder = new AlertDialog.Builder(context);
            }
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton("确定", oklistener);
            builder.setNegativeButton("取消", cancelListener);
            // Both buttons close the dialog after running their listener, as AlertDialog buttons
            // do, even when the listener passed is null.
            alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * 显示库存单位出库提示框,是否确认
     *
     * @param context
     * @param quantity
     */
    public static void showDialogStoreOut(Context context, String quantity,
                                          DialogInterface.OnClickListener oklistener,
                                          DialogInterface.OnClickListener cancelListener) {
        builder = null;
        if (context != null) {
            if (builder == null) {
                builder = new AlertDialog.Builder(context);
            }
            builder.setTitle("库存量提示：");
            // quantity is pasted in as given; with quantity "5" the text reads 出库后库存量5，是否确认出库？,
            // and a null shows as the word null.
            builder.setMessage("出库后库存量" + quantity + "，是否确认出库？");
            builder.setPositiveButton("确定", oklistener);
            builder.setNegativeButton("取消", cancelListener);
            alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * 取消提示框
     */
    public static void dismissAlertDialog() {
        // Both checks are needed: alertDialog is null before any confirm dialog is shown, and
        // dismissing one that is already closed is skipped.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

    }

    /**
     * Receives the number text exactly as the row shows it, trimmed.
     */
    public interface PhoneClickListener {
        void onClick(String phonenumber);
    }

    /**
     * 显示电话选择框
     */
    public static void showPhoneNumDialog(Activity activity, String phone, String phone2, final PhoneClickListener onClickListener) {
        // The result is stored in mDialog, so dismissDialog can close this picker.
        mDialog = new Dialog(activity, R.style.PhoneNumDialog);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_forget_pass_success, null);

        final TextView tv1 = layout.findViewById(R.id.tv1);
        final TextView tv2 = layout.findViewById(R.id.tv2);
        // The second row is hidden here and never made visible, so only the first number can be
        // tapped, though tv2 still gets its text below.
        tv2.setVisibility(View.GONE);

        if (phone != null && !"".equals(phone)) {
            // Numbers of 11 or more characters are masked to the first 3 and characters 8 to 11:
            // 12345678901 becomes 123****8901, and characters past the eleventh are dropped.
            // Shorter strings are shown unmasked, and null or empty ones leave the row as
            // inflated.
            if (phone.length() >= 11) {
                tv1.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
            } else {
                tv1.setText(phone);
            }
        }
        tv2.setText(phone2);

        // The listener gets the displayed text, so for a masked number it receives the form with
        // asterisks, not the original phone string.
        tv1.setOnClickListener(v -> {
            onClickListener.onClick(tv1.getText().toString().trim());
        });
        tv2.setOnClickListener(v -> {
            onClickListener.onClick(tv2.getText().toString().trim());
        });

        mDialog.setContentView(layout);
        mDialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 80 less than DensityUtil.getWindowWidth reports; a width of 1080 gives 1000.
        // The same sizing is repeated in each custom dialog below.
        lp.width = DensityUtil.getWindowWidth(activity) - 80; // 设置宽度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        mDialog.show();

    }

    /**
     * 展示授权成功对话框
     *
     * @param activity
     * @param url
     * @param appname
     */
    public static void showAuthorizationSuccessDialog(Activity activity, String url, String appname) {
        // Shares its layout with the other authorization dialogs; only the dialog_success section
        // is turned on here.
        mDialog = new Dialog(activity, R.style.UpdateErrorFinishDialog);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.dialog_authorization_successful, null);
        LinearLayout dialog_success = layout.findViewById(R.id.dialog_success);
        ImageView iv_app_icon = layout.findViewById(R.id.iv_app_icon);
        TextView tv_app_name = layout.findViewById(R.id.tv_app_name);
        ImageView dialog_image = layout.findViewById(R.id.dialog_image);
        // The mipmap success image is the only visual difference from the failure dialog, along
        // with the text suffix below.
        dialog_image.setBackground(ContextCompat.getDrawable(activity, R.mipmap.success));
        ImageUtil.showPic(activity, url, iv_app_icon, 2);
        // A name of 微信 would read 微信授权成功; the failure dialog shows the name alone.
        tv_app_name.setText(appname + "授权成功");
        dialog_success.setVisibility(View.VISIBLE);
        mDialog.setContentView(layout);
        mDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtil.getWindowWidth(activity) - 80; // 设置宽度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        mDialog.show();
    }

    /**
     * 展示授权失败对话框
     *
     * @param activity
     * @param url
     * @param appname
     */
    public static void showAuthorizationFailureDialog(Activity activity, String url, String appname) {
        // Same layout and steps as the success dialog, differing only in the image and the label
        // text.
        mDialog = new Dialog(activity, R.style.UpdateErrorFinishDialog);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.dialog_authorization_successful, null);
        LinearLayout dialog_success = layout.findViewById(R.id.dialog_success);
        ImageView iv_app_icon = layout.findViewById(R.id.iv_app_icon);
        TextView tv_app_name = layout.findViewById(R.id.tv_app_name);
        ImageView dialog_image = layout.findViewById(R.id.dialog_image);
        dialog_image.setBackground(ContextCompat.getDrawable(activity, R.mipmap.failure));
        ImageUtil.showPic(activity, url, iv_app_icon, 2);
        tv_app_name.setText(appname);
        dialog_success.setVisibility(View.VISIBLE);
        mDialog.setContentView(layout);
        mDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtil.getWindowWidth(activity) - 80; // 设置宽度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        mDialog.show();
    }

    /**
     * A no-argument callback, used here both for the open-app button and for the QR dialog's share
     * and scan actions.
     */
    public interface ReasonListener{
        public void doBack();
    }

    /**
     * 展示数字验证码dialog
     * @param activity
     * @param dataList
     * @param codeImageUrl
     * @param myListener
     */
    public static void showCodeImage(Activity activity, MainAppListResponseInfo.DataList dataList, String codeImageUrl, ReasonListener myListener) {
        // Shows the code image the user must type into the other app, plus a button that hands
        // control back to the caller.
        mDialog = new Dialog(activity, R.style.UpdateErrorFinishDialog);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.dialog_authorization_successful, null);
        LinearLayout ll_number_code_app = layout.findViewById(R.id.ll_number_code_app);
        ImageView iv_close_dialog_code = layout.findViewById(R.id.iv_close_dialog_code);
        ImageView iv_icon_code_app = layout.findViewById(R.id.iv_icon_code_app);
        ImageView iv_number_code_image = layout.findViewById(R.id.iv_number_code_image);
        TextView tv_app_name_code_app = layout.findViewById(R.id.tv_app_name_code_app);
        TextView tv_number_code_tip = layout.findViewById(R.id.tv_number_code_tip);
        Button btn_auth_number_code = layout.findViewById(R.id.btn_auth_number_code);
        tv_app_name_code_app.setText(dataList.getAppName());
        ll_number_code_app.setVisibility(View.VISIBLE);
        iv_close_dialog_code.setVisibility(View.VISIBLE);

        // With an app name of X, the tip reads 打开X输入以上验证码 and the button reads 打开X.
        tv_number_code_tip.setText("打开"+dataList.getAppName()+"输入以上验证码");
        btn_auth_number_code.setText("打开"+dataList.getAppName());

        ImageUtil.showPic(activity, dataList.getAppIcon(), iv_icon_code_app, 2);
        ImageUtil.showPic(activity, codeImageUrl, iv_number_code_image, 2);

        // The lambda reads mDialog when tapped, so it closes whichever dialog is stored there at
        // that moment.
        iv_close_dialog_code.setOnClickListener(v -> {
            mDialog.dismiss();
        });

        // The button does not close the dialog; the caller decides whether to call dismissDialog.
        btn_auth_number_code.setOnClickListener(v -> {
            myListener.doBack();
        });

        mDialog.setContentView(layout);
        mDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtil.getWindowWidth(activity) - 80; // 设置宽度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        mDialog.show();

    }

    /**
     * Name and password from the custom login form. The send-code link also uses it, passing the
     * mobile and an empty string.
     */
    public interface ClickListener {
        void onClick(String name, String pass);
    }

    /**
     * Submits a code together with account details: the fixed userName and userPass in numeric
     * mode, or the mobile and an empty password in SMS mode.
     */
    public interface CodeClickListener {
        void onClick(String name, String pass, String code);
    }

    /**
     * Tapping the user-agreement link.
     */
    public interface TextClickListener {
        void onClick();
    }

    public interface ImageClickListener {
        void onClick();
    }

    /**
     * showCode 0: 自定义  1:数字验证码，2:短信验证码，3:二维码授权
     */
    public static void showAuthorizationNamePassDialog(Activity activity, int showCode, String userName, String userPass,
                                                       MainAppListResponseInfo.DataList dataList, ImageClickListener imageClickListener, ClickListener myListener, CodeClickListener myCodeListener, TextClickListener listener) {
        // Every branch below tunes the same name/password section of the shared layout; views not
        // toggled keep their inflated visibility.
        mDialog = new Dialog(activity, R.style.UpdateErrorFinishDialog);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.dialog_authorization_successful, null);
        LinearLayout dialog_Name_pass_login = layout.findViewById(R.id.dialog_Name_pass_login);
        ImageView iv_close_dialog = layout.findViewById(R.id.iv_close_dialog);
        ImageView iv_icon = layout.findViewById(R.id.iv_icon);
        ImageView iv_login_ewm = layout.findViewById(R.id.iv_login_ewm);
        EditText et_user_name = layout.findViewById(R.id.et_user_name);
        EditText et_user_pass = layout.findViewById(R.id.et_user_pass);
        EditText et_user_code = layout.findViewById(R.id.et_user_code);
        EditText et_mobile = layout.findViewById(R.id.et_mobile);
        EditText et_verification_code = layout.findViewById(R.id.et_verification_code);
        LinearLayout ll_user_pass = layout.findViewById(R.id.ll_user_pass);
        LinearLayout ll_user_name = layout.findViewById(R.id.ll_user_name);
        LinearLayout ll_user_code = layout.findViewById(R.id.ll_user_code);
        Button btn_authorization = layout.findViewById(R.id.btn_authorization);
        CheckBox checkbox_sqxy = layout.findViewById(R.id.checkbox_sqxy);
        TextView tv_sqxy = layout.findViewById(R.id.tv_sqxy);
        TextView tv_app_name_by_username = layout.findViewById(R.id.tv_app_name_by_username);
        TextView tv_send_code = layout.findViewById(R.id.tv_send_code);
        LinearLayout ll_mobile = layout.findViewById(R.id.ll_mobile);
        LinearLayout ll_verification_code = layout.findViewById(R.id.ll_verification_code);

        tv_app_name_by_username.setText(dataList.getAppName());
        dialog_Name_pass_login.setVisibility(View.VISIBLE);
        ImageUtil.showPic(activity, dataList.getAppIcon(), iv_icon, 2);

        // Mode 1 keeps the name row, swaps the password row for a code row, locks the name to
        // userName and pre-checks the agreement box. Modes 0 and 3 leave the name and password
        // rows as inflated.
        if (showCode == 1) {//数字验证码
            ll_user_code.setVisibility(View.VISIBLE);
            ll_user_pass.setVisibility(View.GONE);
            et_user_name.setText(userName);
            et_user_name.setEnabled(false);//只读不能修改
            checkbox_sqxy.setChecked(true);
        } else if (showCode == 2) {//短信验证码
            ll_user_name.setVisibility(View.GONE);
            ll_user_pass.setVisibility(View.GONE);
            ll_mobile.setVisibility(View.VISIBLE);
            // Pre-fills the number saved by the send-code link, or leaves the field empty when
            // none has been stored yet.
            et_mobile.setText(PrefUtils.getString(activity, "USER_PHONE_NUMBER", ""));
            ll_verification_code.setVisibility(View.VISIBLE);
            iv_login_ewm.setVisibility(View.VISIBLE);
        } else if (showCode == 3) {//二维码授权
            iv_login_ewm.setVisibility(View.VISIBLE);
        }


        iv_close_dialog.setOnClickListener(v -> {
            mDialog.dismiss();
        });

        // Each path requires non-empty trimmed input and a checked agreement box before calling a
        // listener, so whitespace-only entry counts as empty and only raises a toast.
        btn_authorization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Modes 0 and 3 fall through to the name/password check; 1 and 2 use their own
                // fields.
                if (showCode != 0 && showCode != 3) {
                    if (showCode == 1) {//数字验证码
                        // Only the typed code comes from the form; name and password are the
                        // values the caller passed in, since the name field is read-only in this
                        // mode.
                        String ucode = et_user_code.getText().toString().trim();
                        if (!TextUtils.equals(ucode, "")) {
                            if (checkbox_sqxy.isChecked()) {
                                myCodeListener.onClick(userName, userPass, ucode);
                            } else {
                                MyToast.show(activity, "请同意《用户授权协议》");
                            }
                        } else {
                            MyToast.show(activity, "请输入" + dataList.getAppName() + "账号密码");
                        }
                    } else if (showCode == 2) {//短信验证码
                        String mobile = et_mobile.getText().toString().trim();
                        String ucode = et_verification_code.getText().toString().trim();
                        if (!TextUtils.equals(mobile, "") && !TextUtils.equals(ucode, "")) {
                            if (checkbox_sqxy.isChecked()) {
                                // The mobile is sent in the name slot with an empty password, so
                                // the listener must tell SMS mode from numeric mode by its own
                                // context.
                                myCodeListener.onClick(mobile, "", ucode);
                            } else {
                                MyToast.show(activity, "请同意《用户授权协议》");
                            }
                        } else {
                            MyToast.show(activity, "请输入" + dataList.getAppName() + "手机号和验证码");
                        }
                    }
                } else {//自定义 用户名密码
                    // The form values are used here, not userName and userPass, so an edited name
                    // or password is what reaches myListener.
                    String uname = et_user_name.getText().toString().trim();
                    String upass = et_user_pass.getText().toString().trim();
                    if (!TextUtils.equals(uname, "") && !TextUtils.equals(upass, "")) {
                        if (checkbox_sqxy.isChecked()) {
                            myListener.onClick(uname, upass);
                        } else {
                            MyToast.show(activity, "请同意《用户授权协议》");
                        }
                    } else {
                        MyToast.show(activity, "请输入" + dataList.getAppName() + "账号密码");
                    }
                }
            }
        });

        // Requests an SMS code through the same ClickListener as the password login, with an empty
        // password as the marker.
        tv_send_code.setOnClickListener(v -> {
            String mobile = et_mobile.getText().toString().trim();
            if (!TextUtils.equals(mobile, "")) {
                myListener.onClick(mobile, "");
                // Saved only after the listener runs, so the next SMS-mode dialog opens with this
                // number filled in.
                PrefUtils.setString(activity, "USER_PHONE_NUMBER", mobile);
            } else {
                MyToast.show(activity, "请输入手机号");
            }
        });

        tv_sqxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick();
            }
        });

        // The QR icon is only made visible in modes 2 and 3, but its listener is bound in every
        // mode.
        iv_login_ewm.setOnClickListener(v -> {
            imageClickListener.onClick();
        });


        mDialog.setContentView(layout);
        mDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtil.getWindowWidth(activity) - 80; // 设置宽度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        mDialog.show();
    }


    /**
     * showCode picks the layout. 1 shows the scan hint and hides the button. 2 shows an "open
     * scanner" button. Any other value, not just 3, gets the share layout with the agreement views
     * hidden. Only 3 also gets the two-step share handler below.
     */
    public static void showAuthorizationEWMDialog(Activity activity, int showCode, boolean showPassLogin, String url, MainAppListResponseInfo.DataList dataList, ImageClickListener passIconListener, ReasonListener myListener, ReasonListener scanListener, TextClickListener listener, ImageClickListener closeListener) {
        // Stored in mDialog like the other custom dialogs, so dismissDialog and the close icon act
        // on it.
        mDialog = new Dialog(activity, R.style.UpdateErrorFinishDialog);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.dialog_authorization_successful, null);

        // Only the QR section of the shared layout is turned on.
        LinearLayout dialog_ewm_login = layout.findViewById(R.id.dialog_ewm_login);
        ImageView iv_close_dialog_ewm = layout.findViewById(R.id.iv_close_dialog_ewm);
        ImageView iv_icon_ewm = layout.findViewById(R.id.iv_icon_ewm);
        ImageView iv_qr_image = layout.findViewById(R.id.iv_qr_image);
        ImageView iv_login_pass = layout.findViewById(R.id.iv_login_pass);
        Button btn_authorization_ewm = layout.findViewById(R.id.btn_authorization_ewm);
        CheckBox checkbox_sqxy_ewm = layout.findViewById(R.id.checkbox_sqxy_ewm);
        TextView tv_tips = layout.findViewById(R.id.tv_tips);
        TextView tv_sqxy_ewm = layout.findViewById(R.id.tv_sqxy_ewm);
        TextView tv_app_name_qr = layout.findViewById(R.id.tv_app_name_qr);
        TextView tv_qr_tip = layout.findViewById(R.id.tv_qr_tip);
        TextView tv_qjsyd = layout.findViewById(R.id.tv_qjsyd);

        tv_app_name_qr.setText(dataList.getAppName());
        dialog_ewm_login.setVisibility(View.VISIBLE);

        // In mode 1 the button is gone, so no button listener below can run; the user can only
        // scan and close.
        if (showCode == 1) {//其他设备扫一扫认证
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText("请您打开"+dataList.getAppName()+"“扫一扫”功能扫描该二维码");
            btn_authorization_ewm.setVisibility(View.GONE);
        } else if (showCode == 2) {//本设备扫一扫认证
            tv_tips.setVisibility(View.GONE);
            btn_authorization_ewm.setVisibility(View.VISIBLE);
            btn_authorization_ewm.setText("打开"+dataList.getAppName()+"“扫一扫”");
        } else {
            // Share layout: with an app name of X the tip reads 请将该二维码分享到可信位置(或朋友)，然后用本机X扫描该二维码,
            // and the agreement views stay hidden until the delayed step for mode 3 shows them.
            tv_tips.setVisibility(View.GONE);
            tv_qr_tip.setText("请将该二维码分享到可信位置(或朋友)，然后用本机"+dataList.getAppName()+"扫描该二维码");
            checkbox_sqxy_ewm.setVisibility(View.GONE);
            tv_sqxy_ewm.setVisibility(View.GONE);
            tv_qjsyd.setVisibility(View.GONE);
            btn_authorization_ewm.setVisibility(View.VISIBLE);
            btn_authorization_ewm.setText("分享");
        }

        ImageUtil.showPic(activity, dataList.getAppIcon(), iv_icon_ewm, 2);
        ImageUtil.showPic(activity, url, iv_qr_image, 2);

        // closeListener runs before the dismiss, while mDialog still refers to the dialog being
        // shown.
        iv_close_dialog_ewm.setOnClickListener(v -> {
            closeListener.onClick();
            mDialog.dismiss();
        });


        tv_sqxy_ewm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick();
            }
        });

        // In share mode the first tap calls scanListener, then, 3 s later on the main looper,
        // reveals the agreement views and rebinds the same button. From then on, taps call
        // myListener and only do so when the agreement box is checked.
        if (showCode == 3) {//分享二维码按钮需要判断一些东西而不仅仅监听
            btn_authorization_ewm.setOnClickListener(v -> {
                scanListener.doBack();//分享
                // A second tap before the delay ends calls scanListener again and queues another
                // rebind; the last one to run sets the final state.
                btn_authorization_ewm.postDelayed(() -> {
                    tv_qr_tip.setText("已经分享二维码到可信位置");
                    checkbox_sqxy_ewm.setVisibility(View.VISIBLE);
                    tv_sqxy_ewm.setVisibility(View.VISIBLE);
                    tv_qjsyd.setVisibility(View.VISIBLE);
                    btn_authorization_ewm.setVisibility(View.VISIBLE);
                    btn_authorization_ewm.setText("打开"+dataList.getAppName()+"“扫一扫”");
                    btn_authorization_ewm.setOnClickListener(view1 -> {
                        if (checkbox_sqxy_ewm.isChecked()) {
                            myListener.doBack();
                        } else {
                            MyToast.show(activity, "请同意《用户授权协议》");
                        }
                    });
                }, 3000);
            });
        }else {
            // Used for mode 2 and for share-layout values other than 3. In the share layout the
            // checkbox is hidden, so a tap only passes if the box was checked as inflated.
            btn_authorization_ewm.setOnClickListener(v -> {
                if (checkbox_sqxy_ewm.isChecked()) {
                    myListener.doBack();
                } else {
                    MyToast.show(activity, "请同意《用户授权协议》");
                }
            });
        }


        iv_login_pass.setOnClickListener(v -> {
            passIconListener.onClick();
        });

        // The listener is attached first; hiding the icon simply makes it unreachable.
        if (!showPassLogin) {//不显示
            iv_login_pass.setVisibility(View.GONE);
        }


        mDialog.setContentView(layout);
        mDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtil.getWindowWidth(activity) - 80; // 设置宽度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        mDialog.show();
    }

    /**
     * 检查是否安装了应用
     * @param context
     * @return
     */
    public static boolean isApplicationAvilible(Context context, String appPackageName) {
        // Scans every installed package for an exact, case-sensitive name match and returns on the
        // first hit; a null package name never matches, so the result is false.
        PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals(appPackageName)) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Shows a bottom sheet with cancel, take photo and gallery; the photo option writes the
     * capture to uri through TakePhoto, and the gallery option opens the picker.
     */
    public static void showBottomDialog(Activity activity, TakePhoto takePhoto, Uri uri, CropOptions cropOptions) {
        PromptDialog promptDialog = new PromptDialog(activity);
        PromptButton cancel = new PromptButton("取消", null);
        promptDialog.getAlertDefaultBuilder().textSize(14).textColor(Color.BLACK);
        // The empty string leaves the sheet without a title text.
        promptDialog.showAlertSheet("", true, cancel,
                new PromptButton("拍照", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        takePhoto.onPickFromCapture(uri);
                    }
                }), new PromptButton("相册", new PromptButtonListener() {

                    @Override
                    public void onClick(PromptButton button) {
                        takePhoto.onPickFromGallery();

                    }
                }));
    }

    /**
     * Same guard as dismissAlertDialog, but for the most recent custom dialog in mDialog, and for
     * the progress dialog from showDialog.
     */
    public static void dismissDialog() {
        // Both kinds are checked independently, so one call closes the latest custom dialog and
        // the latest spinner together.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * The caller owns promptDialog and supplies the confirm action; cancel only dismisses that
     * same instance.
     */
    public static void showPromptDialog(PromptDialog promptDialog, PromptButtonListener myListener, String promptMsg) {
        PromptButton confirm = new PromptButton("确定", myListener);
        PromptButton cancel = new PromptButton("取消", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                promptDialog.dismiss();
            }
        });
        // Shows cancel first and confirm second, in the order the buttons are passed.
        promptDialog.showWarnAlert(promptMsg, cancel, confirm);

    }

    /**
     * 选择器时间（年-月-日  时：分）
     */
    public static void showTimeChooseNoSeconds(Context context, TextView view) {
        // A fresh helper is made on every call, so the isShowing check below tests only the new
        // instance.
        mTimeHelper = new PopChooseTimeHelper(context, 10);
        // Year, month, day, then the HOUR and SEX enum values, which give the date-and-time
        // variant of the two pickers.
        mTimeHelper.setTimeEnums(TimeEnum.YEAR, TimeEnum.MONTH, TimeEnum.DAY, TimeEnum.HOUR, TimeEnum.SEX);
        if (mTimeHelper.isShowing()) {
            mTimeHelper.dismiss();
            mTimeHelper = null;
        }
        // An empty selection leaves the TextView unchanged; any other string replaces its text as
        // returned.
        mTimeHelper.setOnClickOkListener(time -> {
            if (!time.equals("")) {
                view.setText(time);//通过当前输入框回掉时间
            }
        });
        mTimeHelper.show(view, Gravity.BOTTOM);
    }

    /**
     * 选择器时间（年-月-日）
     */
    public static void showTimeChoose(Context context, TextView view) {
        // Same flow as the date-time picker, limited to year, month and day.
        mTimeHelper = new PopChooseTimeHelper(context, 10);
        mTimeHelper.setTimeEnums(TimeEnum.YEAR, TimeEnum.MONTH, TimeEnum.DAY);
        if (mTimeHelper.isShowing()) {
            mTimeHelper.dismiss();
            mTimeHelper = null;
        }
        mTimeHelper.setOnClickOkListener(time -> {
            if (!time.equals("")) {
                view.setText(time);//通过当前输入框回掉时间
            }
        });
        mTimeHelper.show(view, Gravity.BOTTOM);
    }

    /**
     * 分享应用打开记录
     * @param sharedAppInfo
     */
    public static void sharedAppRegister(SharedAppInfo sharedAppInfo) {
        // Sends the share record through the request server and subscribes with MyObserver. Both
        // callbacks are empty, so success and failure are ignored and callers get no result.
        NetWorkManager.getRequestServer().sharedAppRegister(sharedAppInfo)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new MyObserver(new PostCallBack<NormalResponseInfo>() {
                    @Override
                    public void doSuccess(Response<NormalResponseInfo> resBody) {

                    }

                    @Override
                    public void doFailure() {

                    }
                }));
    }

}
