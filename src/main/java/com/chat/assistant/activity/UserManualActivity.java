/*
 * Shows a help page in an embedded WebView, with two rows that leave the screen. One row opens the
 * official web portal in an external app, passing an AES-encoded form of the stored login name as
 * a ticket parameter; the other starts OfficialWechatActivity. initData wires the title bar's back
 * action, then configures and loads the WebView. No presenter is used.
 */
package com.chat.assistant.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.assistant.R;
import com.chat.assistant.base.BaseActivity;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.util.AESUtils;
import com.chat.assistant.util.PrefUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 * @describetion 使用手册
 */
public class UserManualActivity extends BaseActivity {

    @BindView(R.id.tb_bar)
    TitleBar tb_bar;

    /**
     * Help page loaded once by doWebView during setup.
     */
    private String url = "http://www.manual-site.example/help/App_Tutorials_LandingBJ.html?type=app";

    @BindView(R.id.webViewId)
    WebView webView;


    @BindView(R.id.rl_official_link)
    RelativeLayout rl_official_link; //官方网址

    @BindView(R.id.rl_official_wechat)
    RelativeLayout rl_official_wechat;  //官方微信


    @Override
    protected int initContentView() {
        return R.layout.activity_user_manual;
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

        doWebView();
    }

    @Override
    protected IPresenter bindPresenter() {
        // This screen has no presenter; all its work is done in the activity itself.
        return null;
    }


    @OnClick({R.id.rl_official_link, R.id.rl_official_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_official_link:  //官方链接
                //跳转到官方网址
                String userName = PrefUtils.getString(UserManualActivity.this, "LOGIN_USERNAME", "");
                // The stored name is encoded as read; with none stored, the default empty string
                // is still encoded and appended.
                String ticket = AESUtils.encode(userName);
                // ACTION_VIEW with a web URI hands the page to whichever app handles links, not to
                // this activity's WebView.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.portal-site.example?ticket=" + ticket)));
                break;
            case R.id.rl_official_wechat: //官方微信
                startActivity(new Intent(UserManualActivity.this, OfficialWechatActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * WebView加载网页的设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void doWebView() {
        //获得设置对象
        WebSettings settings = webView.getSettings();
        //开启JavaScript支持
        settings.setJavaScriptEnabled(true);
        //支持缩放
        settings.setSupportZoom(true);
        //显示缩放工具
        settings.setBuiltInZoomControls(true);
        // Together with overview mode below, the page uses its own viewport width and is zoomed
        // out to fit the screen width on load.
        settings.setUseWideViewPort(true);
        //自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // Returning false from both overloads keeps every link click inside this WebView instead
        // of passing it to another app. Newer Android versions call the request-based overload and
        // older ones call the string one.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        // Loaded last so the settings and client above apply to the first page.
        webView.loadUrl(url);
    }

}
