package com.chat.assistant;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.assistant.activity.LoginActivity;
import com.chat.assistant.base.BaseActivity;
import com.chat.assistant.base.IPresenter;
import com.chat.assistant.util.ActivityUtil;
import com.chat.assistant.util.DialogUtils;
import com.chat.assistant.util.PrefUtils;

/**
 * Launcher. On the first launch it asks for the privacy consent (IS_SHOW_DIALOG); agreeing stores
 * it and starts the countdown, refusing closes the app. Later launches go straight to the
 * countdown, which opens the login screen; tg skips it.
 */
public class SplashActivity extends BaseActivity {
    @BindView(R.id.tg)
    TextView tvGo;
    @BindView(R.id.tv_time_num)
    TextView tv_num;

    private CountDownTimer countDownTimer;
    private boolean isGone;

    @Override
    protected int initContentView() {
        return R.layout.activity_splash;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        if (PrefUtils.getBoolean(this, "IS_SHOW_DIALOG", false)) {
            startCountDown();
        } else {
            DialogUtils.showDialog(this, getString(R.string.screen_privacy_title), getString(R.string.screen_privacy_message),
                    (dialog, which) -> {
                        PrefUtils.setBoolean(this, "IS_SHOW_DIALOG", true);
                        startCountDown();
                    },
                    (dialog, which) -> finish());
            // Back must not leave the question unanswered.
            DialogUtils.alertDialog.setCancelable(false);
        }
    }

    private void startCountDown() {
        countDownTimer = new CountDownTimer(3 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_num.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                toLogin();
            }
        }.start();
    }

    private void toLogin() {
        if (isGone) {
            return;
        }
        isGone = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        ActivityUtil.startActivityAndFinish(this, LoginActivity.class);
    }

    @OnClick(R.id.tg)
    public void onViewClicked(View view) {
        // Skipping works only once the consent is given, i.e. while the countdown runs.
        if (countDownTimer != null) {
            toLogin();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
