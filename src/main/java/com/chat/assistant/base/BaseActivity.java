/*
 * Provides the shared lifecycle for every screen. onCreate colors the status bar, inflates the
 * subclass layout, binds views, registers the screen with ActivityUtil and stores it in the static
 * netEvent field. It then asks the subclass for its presenter and runs the permission, request and
 * data hooks in that order. onDestroy reverses the registration and detaches the presenter.
 * Permission results go from the system through EasyPermissions back into onPermissionsGranted and
 * onPermissionsDenied. Touch dispatch hides the soft keyboard when a press lands outside the
 * focused text field, and sharedAppRegister reports the screen size in dp.
 */
package com.chat.assistant.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.chat.assistant.R;
import com.chat.assistant.net.NetBroadcastReceiver;
import com.chat.assistant.net.request.info.SharedAppInfo;
import com.chat.assistant.util.ActivityUtil;
import com.chat.assistant.util.DialogUtils;
import com.chat.assistant.util.MyToast;
import com.chat.assistant.util.PermissionUtils;
import com.chat.assistant.util.PhoneUtil;

import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Subclasses supply the layout id, the presenter and the data setup; everything else runs from the
 * lifecycle methods below.
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements IView, NetBroadcastReceiver.NetChangeListener, EasyPermissions.PermissionCallbacks {

    /**
     * Set in onCreate to this screen itself.
     */
    protected BaseActivity activity;
    protected P mPresenter;
    protected Bundle savedInstanceState;
    protected PromptDialog promptDialog;
    /**
     * The last focused EditText seen by isShouldHideInput; it stays set until another EditText
     * replaces it, and dispatchTouchEvent clears its focus when the keyboard is hidden.
     */
    EditText editText = null;
    /**
     * Public and never assigned in this class, so they stay null unless other code sets them.
     */
    public String userName, userPass, channelId, channelName;
    public static NetBroadcastReceiver.NetChangeListener netEvent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initBarView runs before setContentView, so the status bar is colored before the layout
        // appears.
        super.onCreate(savedInstanceState);
        initBarView();
        this.savedInstanceState = savedInstanceState;
        // The layout must be set before ButterKnife.bind, because binding looks up views in the
        // inflated layout.
        setContentView(initContentView());
        ButterKnife.bind(this);
        ActivityUtil.getInstance().addActivity(this);
        // The static field holds the most recently created or resumed screen. A later onCreate or
        // onResume replaces it, and only that screen's onDestroy sets it back to null.
        netEvent = this;
        activity = this;
        // The presenter is created before initPermission, initRequestInfo and initData, so those
        // hooks can already use mPresenter.
        mPresenter = bindPresenter();
        initPermission();
        initRequestInfo();
        // The dialog is built before initData, so initData can show a prompt.
        promptDialog = new PromptDialog(this);
        initData();
    }

    protected abstract int initContentView();

    protected abstract P bindPresenter();

    protected abstract void initData();

    public void initBarView() {
        // setStatusBarColor exists only from API 21, so older devices keep the default bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.main_blue));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When an earlier screen comes back to the front, it takes the listener slot back from
        // whichever screen held it.
        netEvent = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter can be null if bindPresenter returned null, so the detach is guarded.
        if (null != mPresenter) {
            mPresenter.detachView();
        }
        // The slot is cleared only if it still points here, so a newer screen's registration is
        // not wiped when an older screen is destroyed.
        if (netEvent == this) {
            netEvent = null;
        }
        ActivityUtil.getInstance().removeActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 添加监听执行onPermissionsDenied()与onPermissionsGranted()方法
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions lets it sort the results and call onPermissionsGranted or
        // onPermissionsDenied on this screen.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * An empty default; subclasses that care about connectivity override it.
     */
    @Override
    public void onNetChange(boolean netWorkState) {
    }

    /**
     * A hook for subclasses, called in onCreate after the presenter exists.
     */
    protected void initPermission() {
    }

    /**
     * 请求信息
     */
    protected void initRequestInfo() {
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Both matching branches are empty, so a grant has no effect here unless a subclass
        // overrides this method.
        if (null != perms && perms.size() > 0) {
            for (String perm : perms) {
                if (TextUtils.equals(perm, PermissionUtils.READ_PHONE_STATE)) {
                } else if (TextUtils.equals(perm, PermissionUtils.WRITE_EXTERNAL_STORAGE)) {

                }
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (null != perms && perms.size() > 0) {
            for (String perm : perms) {
                if (TextUtils.equals(perm, PermissionUtils.READ_PHONE_STATE)) {
                    MyToast.show(BaseActivity.this, "获取手机信息授权失败");
                } else if (TextUtils.equals(perm, PermissionUtils.WRITE_EXTERNAL_STORAGE)) {
                    MyToast.show(BaseActivity.this, "获取读写授权失败");
                }
            }
        }
        // If any permission in the list was denied with "don't ask again", the only way to grant
        // it is the system settings page, so that dialog is opened.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * 点击空白区域隐藏软键盘
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard check runs only on ACTION_DOWN, once per gesture; the press is still passed
        // to super afterwards, so the touched view gets it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                // The service is only checked for null here; the actual hiding is done by
                // PhoneUtil.hideKeyBoard.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    PhoneUtil.hideKeyBoard(this);
                    if (editText != null) {
                        editText.clearFocus();
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean isShouldHideKeyBoard = false;
        // Only a focused EditText can trigger hiding; any other focused view, or none, returns
        // false.
        if (v instanceof EditText) {
            editText = (EditText) v;
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            // The field's box is built from its position in the window plus its size.
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // The bounds test is strict, so a touch exactly on an edge counts as outside. For
            // example, a field at (100, 200) sized 300 by 50 spans x 100 to 400 and y 200 to 250;
            // a press at (250, 300) fails y < 250, so the method returns true and the keyboard is
            // hidden.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                isShouldHideKeyBoard = false;
            } else {
                isShouldHideKeyBoard = true;
            }
        }
        return isShouldHideKeyBoard;
    }

    @Override
    public Activity getSelfActivity() {
        return this;
    }


    /**
     * @param type 上报注册信息
     */
    public void sharedAppRegister(String type) {
        // Builds the report and hands it to DialogUtils.sharedAppRegister; this method adds only
        // the device name, the passed type and the resolution.
        SharedAppInfo sharedAppInfo = new SharedAppInfo();
        sharedAppInfo.setDeviceName("Android");
        sharedAppInfo.setChild(type);
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics measures the full display, including system bars, not only the app's
        // window area.
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // Pixels are divided by density in floating point and rounded up to whole dp. For example,
        // 1080 px at density 2.75 gives 392.7, which becomes 393.
        String width = String.valueOf((int) Math.ceil(dm.widthPixels / dm.density));
        String height = String.valueOf((int) Math.ceil(dm.heightPixels / dm.density));
        // Width and height are joined with one space, for example "393 851".
        sharedAppInfo.setResolution(width + " " + height);
        DialogUtils.sharedAppRegister(sharedAppInfo);
    }
}
