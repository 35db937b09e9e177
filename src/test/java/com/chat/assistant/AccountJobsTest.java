/*
 * Robolectric tests that drive the splash, login, register, forgotten-password and change-password
 * screens through their views while the app talks over HTTP to the local server that StandInServer
 * runs. The static helpers open a screen with setup(), type into fields, tap and wait for a toast
 * or a started screen, and then read which screen was started; AccountRulesTest imports them. A
 * static logger handler copies every request line the JDK HTTP server logs into served, and
 * calls() counts those lines. This lets a test wait for a request the app sends in the background.
 */
package com.chat.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chat.assistant.activity.ForgetPassActivity;
import com.chat.assistant.activity.LoginActivity;
import com.chat.assistant.activity.RegisterActivity;
import com.chat.assistant.activity.UpdatePassActivity;
import com.chat.assistant.net.NetWorkManager;
import com.chat.assistant.net.request.info.LoginInfo;
import com.chat.assistant.net.request.info.RegisterInfo;
import com.chat.assistant.util.AESUtils;
import com.chat.assistant.util.PrefUtils;
import com.chat.assistant.view.CustomizePasEditText;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Splash, account and phone sign-in, register, forgotten and changed password, each from its screen. */
public class AccountJobsTest extends ServerTestBase {
    /** Request lines the stand-in's JDK HTTP server logs (logger com.sun.net.httpserver, level FINE). */
    static final List<String> served = new CopyOnWriteArrayList<>();
    private static final Logger HTTP_LOG = Logger.getLogger("com.sun.net.httpserver");

    static {
        // Records at FINE would otherwise be dropped by the inherited INFO level and never reach
        // the handler.
        HTTP_LOG.setLevel(Level.FINE);
        HTTP_LOG.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                // Runs on whichever thread logs the request, which is why served is a
                // CopyOnWriteArrayList that the test can stream while records arrive.
                served.add(String.valueOf(record.getMessage()));
            }

            // Nothing is buffered, so flush and close have nothing to do.
            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    static long calls(String path) {
        // Matches the path followed by a space, as it appears in a request line, so
        // calls("/saas/a") does not also count "/saas/ab".
        return served.stream().filter(line -> line.contains(path + " ")).count();
    }

    static <T extends Activity> T open(Class<T> screen) {
        // setup() takes the screen through create, start and resume, so its views exist when this
        // returns.
        return Robolectric.buildActivity(screen, new Intent(context(), screen)).setup().get();
    }

    static void type(Activity a, int id, String text) {
        View v = a.findViewById(id);
        // CustomizePasEditText gets its own setText; every other id must be a TextView or the cast
        // throws.
        if (v instanceof CustomizePasEditText) {
            ((CustomizePasEditText) v).setText(text);
        } else {
            ((TextView) v).setText(text);
        }
    }

    /** Taps the view and waits (up to 10 s) until a toast or a started screen shows the result. */
    static String tap(Activity a, int id) throws InterruptedException {
        // Clearing old toasts first makes the returned text belong to this tap, or null when the
        // tap only finished the screen or started another.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null || a.isFinishing()
                || shadowOf(a).peekNextStartedActivity() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static String next(Activity a) {
        // getNextStartedActivity removes the intent it returns, so a second next() for the same
        // start gives null; the waits elsewhere use peek so the intent is left for next().
        Intent next = shadowOf(a).getNextStartedActivity();
        // The short class name is relative to the package, as in ".activity.LoginActivity" or
        // ".MainActivity".
        return next == null ? null : next.getComponent().getShortClassName();
    }

    static void consent() {
        // Stores the flag that the splash consent dialog's positive button sets, as the splash
        // test checks, so other screens behave as after consent.
        PrefUtils.setBoolean(context(), "IS_SHOW_DIALOG", true);
    }

    static void register(String user, String pass) {
        RegisterInfo info = new RegisterInfo();
        info.setUsername(user);
        info.setPassword(pass);
        // The domain name is the user name, so after login LOGIN_CHANNEL_NAME equals the user
        // name, as accountLoginStoresPrefsAndOpensMain checks.
        info.setDomainName(user);
        // blockingFirst waits for the response on the test thread, so the account exists before
        // any screen opens.
        NetWorkManager.getRequestServer().doRegister(info).blockingFirst();
    }

    static String login(String user, String pass) {
        // Returns the status string from the login body, such as "success" or the wrong-password
        // message.
        return NetWorkManager.getRequestServer().doLogin(new LoginInfo(user, pass)).blockingFirst().body().getStatus();
    }

    static void idleFor(long seconds) {
        // Advances the paused main looper's clock by the given seconds and runs what falls due;
        // idleFor(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void splashAsksConsentOnceThenCountsDownToLogin() throws Exception {
        // First run: the consent dialog's negative button must finish the splash without storing
        // consent.
        SplashActivity refused = open(SplashActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(0);
        assertTrue(refused.isFinishing());
        assertFalse(PrefUtils.getBoolean(context(), "IS_SHOW_DIALOG", false));

        SplashActivity splash = open(SplashActivity.class);
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertTrue(PrefUtils.getBoolean(context(), "IS_SHOW_DIALOG", false));
        // One second into the countdown the counter shows 2 and nothing has been started; four
        // seconds in, LoginActivity has been started.
        idleFor(1);
        assertEquals("2", ((TextView) splash.findViewById(R.id.tv_time_num)).getText().toString());
        assertNull(next(splash));
        idleFor(3);
        assertEquals(".activity.LoginActivity", next(splash));

        SplashActivity later = open(SplashActivity.class);
        // Consent is stored now, so the third splash shows no new dialog and the latest dialog is
        // still the accepted one.
        assertTrue(ShadowDialog.getLatestDialog() == consent);
        // The tap on tg must start LoginActivity without the clock being advanced.
        tap(later, R.id.tg);
        assertEquals(".activity.LoginActivity", next(later));
    }

    @Test
    public void accountLoginStoresPrefsAndOpensMain() throws Exception {
        // The account is created over HTTP first, since this screen only signs in.
        register("小明", "pw123");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_user_name, "小明");
        type(login, R.id.et_user_pass, "pw123");
        // served is shared across tests, so the count is compared with this earlier value and not
        // with zero.
        long before = calls("/saas/sharedAppRegister");
        tap(login, R.id.btn_login);
        assertEquals(".MainActivity", next(login));
        // The sharedAppRegister request may arrive after the screen change, so the test waits for
        // one more such request line before reading the prefs.
        idleUntil(() -> calls("/saas/sharedAppRegister") > before);
        assertEquals("小明", PrefUtils.getString(context(), "LOGIN_USERNAME", ""));
        // The password is kept AES-encoded, so the expected value is built with the same
        // AESUtils.encode.
        assertEquals(AESUtils.encode("pw123"), PrefUtils.getString(context(), "LOGIN_PASSWORD", ""));
        assertEquals("小明", PrefUtils.getString(context(), "LOGIN_CHANNEL_NAME", ""));
        // Account login stores role "1"; the one-click phone login below stores "0".
        assertEquals("1", PrefUtils.getString(context(), "LOGIN_ROLE", ""));
        assertFalse(PrefUtils.getString(context(), "LOGIN_CHANNEL_ID", "").isEmpty());
    }

    @Test
    public void oneClickPhoneLoginThenCachedNumberPopup() throws Exception {
        consent();
        // Both the permission and a line-1 number are set; phoneLoginNeedsConsentAndADeviceNumber
        // shows the failure without them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13812345678");
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.phone_login);
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(".MainActivity", next(login));
        assertEquals("13812345678", PrefUtils.getString(context(), "USER_PHONE_NUMBER", ""));
        assertEquals("13812345678", PrefUtils.getString(context(), "LOGIN_USERNAME", ""));
        assertEquals("0", PrefUtils.getString(context(), "LOGIN_ROLE", ""));

        // The number is now cached in prefs, so the second tap shows a popup instead of signing in
        // at once.
        LoginActivity again = open(LoginActivity.class);
        again.findViewById(R.id.phone_login).performClick();
        // A condition that is always true just idles the main looper once.
        idleUntil(() -> true);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup content = (ViewGroup) popup.getContentView();
        // The popup masks the number as its first three digits, four stars and its last four
        // digits, so 13812345678 shows as 138****5678.
        assertEquals("138****5678", ((TextView) content.getChildAt(0)).getText().toString());
        ((Button) content.getChildAt(1)).performClick();
        idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(".MainActivity", next(again));
        assertFalse(popup.isShowing());
    }

    @Test
    public void registerFillsPinyinDomainAndOpensMain() throws Exception {
        RegisterActivity reg = open(RegisterActivity.class);
        type(reg, R.id.et_user_name, "张三");
        // Typing a Chinese name fills the domain field with its pinyin without spaces, so 张三 gives
        // zhangsan.
        assertEquals("zhangsan", ((TextView) reg.findViewById(R.id.et_zsym)).getText().toString());
        type(reg, R.id.et_user_pass, "pw123");
        assertEquals("注册并登录成功", tap(reg, R.id.but_register));
        assertEquals(".MainActivity", next(reg));
        assertEquals("张三", PrefUtils.getString(context(), "LOGIN_USERNAME", ""));
        // The channel name is the filled-in domain, not the typed name.
        assertEquals("zhangsan", PrefUtils.getString(context(), "LOGIN_CHANNEL_NAME", ""));
        // A direct login succeeds, so the account exists on the server.
        assertEquals("success", login("张三", "pw123"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        // the phone is bound while changing the password
        signIn("lisi", "old111");
        // Changing the password with a phone number binds that phone to the account, and the reset
        // below depends on that binding.
        UpdatePassActivity update = open(UpdatePassActivity.class);
        type(update, R.id.et_old_pass, "old111");
        type(update, R.id.et_new_pass, "mid111");
        type(update, R.id.et_new_pass_two, "mid111");
        type(update, R.id.et_phone_number, "13900001111");
        assertEquals("修改成功", tap(update, R.id.btn_ok));
        ForgetPassActivity forget = open(ForgetPassActivity.class);
        type(forget, R.id.et_user_name, "lisi");
        type(forget, R.id.et_user_phone, "13900002222");
        type(forget, R.id.et_user_new_pass, "new222");
        // A phone not bound to lisi is refused before any code is sent.
        assertEquals("该手机号未绑定此账号", tap(forget, R.id.tv_get_yzm));
        type(forget, R.id.et_user_phone, "13900001111");
        assertEquals("验证码已发送", tap(forget, R.id.tv_get_yzm));
        View getCode = forget.findViewById(R.id.tv_get_yzm);
        // After a code is sent the button stays disabled until the 60 seconds of looper time
        // advanced below.
        assertFalse(getCode.isEnabled());
        // The sent code is read from the last log line under tag UMSMS, whose last six characters
        // are the code.
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("UMSMS");
        String text = sms.get(sms.size() - 1).msg;
        String code = text.substring(text.length() - 6);

        // Any six-digit value other than the real code is wrong: 111111 when the code happens to
        // be 000000, else 000000.
        type(forget, R.id.et_get_yzm, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码验证失败", tap(forget, R.id.btn_ok));
        type(forget, R.id.et_get_yzm, code);
        assertEquals("修改密码成功", tap(forget, R.id.btn_ok));
        assertEquals(".activity.LoginActivity", next(forget));
        // Advancing 60 seconds ends the countdown that disabled the button.
        idleFor(60);
        assertTrue(getCode.isEnabled());

        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_user_name, "lisi");
        type(login, R.id.et_user_pass, "mid111");
        // The intermediate password mid111 no longer works after the reset; only new222 signs in.
        assertEquals("用户名或密码错误", tap(login, R.id.btn_login));
        type(login, R.id.et_user_pass, "new222");
        tap(login, R.id.btn_login);
        assertEquals(".MainActivity", next(login));
    }

    @Test
    public void changePasswordTakesTheNameFromPrefs() throws Exception {
        signIn("wangwu", "old111");
        UpdatePassActivity update = open(UpdatePassActivity.class);
        TextView name = update.findViewById(R.id.et_user_name);
        assertEquals("wangwu", name.getText().toString());
        // The name is read from prefs and the field is disabled, so the change applies to the
        // signed-in account.
        assertFalse(name.isEnabled());
        type(update, R.id.et_old_pass, "old111");
        type(update, R.id.et_new_pass, "new222");
        type(update, R.id.et_new_pass_two, "new222");
        assertEquals("修改成功", tap(update, R.id.btn_ok));
        assertTrue(update.isFinishing());
        assertEquals("success", login("wangwu", "new222"));
        // The old password is refused afterwards with the same message as any wrong password.
        assertEquals("用户名或密码错误", login("wangwu", "old111"));
    }
}
