/*
 * Shows a QR code image loaded from a fixed URL; tapping it saves the image to the gallery and
 * then opens the messaging app named by packageName in callWechat. Saving needs storage
 * permission. When it is missing, permission is requested only if the IS_SHOW_DIALOG preference is
 * true; otherwise a toast asks the user to accept the privacy agreement first. There is no
 * presenter.
 */
package com.chat.assistant.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.assistant.R;
import com.chat.assistant.base.BaseActivity;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.util.DialogUtils;
import com.chat.assistant.util.DownloadSaveImg;
import com.chat.assistant.util.ImageUtil;
import com.chat.assistant.util.MyToast;
import com.chat.assistant.util.PermissionUtils;
import com.chat.assistant.util.PhoneUtil;
import com.chat.assistant.util.PrefUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import pub.devrel.easypermissions.EasyPermissions;

public class OfficialWechatActivity extends BaseActivity{

    @BindView(R.id.tb_bar)
    TitleBar tb_bar;
    @BindView(R.id.iv_wechat_qr)
    ImageView iv_wechat_qr;

    /**
     * The same URL feeds both the displayed image and the saved copy, so the saved file matches
     * what is shown.
     */
    private static String qrCodeUrl = "http://www.company.example/images/erweima.png";

    @Override
    protected int initContentView() {
        return R.layout.activity_official_wechat;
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

        ImageUtil.showPic(this,qrCodeUrl,iv_wechat_qr,2);
    }

    @Override
    protected IPresenter bindPresenter() {
        // No presenter, so mPresenter is null on this screen.
        return null;
    }

    @OnClick({R.id.iv_wechat_qr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wechat_qr:
                saveQrCode();
                break;
        }
    }

    //保存公众号二维码
    private void saveQrCode() {
        if (EasyPermissions.hasPermissions(this, PermissionUtils.WRITE_EXTERNAL_STORAGE)) {
            // The app is launched only from the save callback, after saving; the callback's string
            // argument is unused.
            DownloadSaveImg.saveImgToGallery(this, qrCodeUrl, s -> callWechat());
        } else {
            if (PrefUtils.getBoolean(this,"IS_SHOW_DIALOG",false)) {
                //权限不够申请
                EasyPermissions.requestPermissions(this, "需要读写本地存储权限",
                        100, PermissionUtils.WRITE_EXTERNAL_STORAGE);
            }else {
                MyToast.show(this,"请先同意隐私协议");
            }
        }
    }

    //打开微信
    private void callWechat() {
        String packageName = "com.tencent.mm";
        // If the package is not installed, only a toast is shown and nothing is launched.
        if (!DialogUtils.isApplicationAvilible(this, packageName)) {
            MyToast.show(this,"检测到您的设备未安装微信");
        }else {
            MyToast.show(this,"即将跳转到微信");
            // Opens the installed package, passing along the extra string argument as given.
            PhoneUtil.startApp(this, packageName, "LauncherUI.From.Scaner.Shortcut");
        }
    }
}
