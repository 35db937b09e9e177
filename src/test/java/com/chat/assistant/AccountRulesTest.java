/*
 * Robolectric tests of the account screens' refusals. Each test fills the fields one at a time and
 * taps after each step, so the toasts follow the order in which a screen runs its checks, and only
 * the first failing check is reported. The screen helpers are imported from AccountJobsTest. Tests
 * that stop StandInServer to force a failed request restart it in a finally block, so later tests
 * still have a server.
 */
package com.chat.assistant;

import static com.chat.assistant.AccountJobsTest.consent;
import static com.chat.assistant.AccountJobsTest.login;
import static com.chat.assistant.AccountJobsTest.next;
import static com.chat.assistant.AccountJobsTest.open;
import static com.chat.assistant.AccountJobsTest.register;
import static com.chat.assistant.AccountJobsTest.tap;
import static com.chat.assistant.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.chat.assistant.activity.ForgetPassActivity;
import com.chat.assistant.activity.LoginActivity;
import com.chat.assistant.activity.RegisterActivity;
import com.chat.assistant.activity.UpdatePassActivity;
import com.chat.assistant.standin.StandInServer;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The checks, refusals and branches the account screens rest on. */
public class AccountRulesTest extends ServerTestBase {

    @Test
    @SuppressWarnings("removal")
    public void loginRefusesEmptyWrongAndOfflineAndExitsOnSecondBack() throws Exception {
        register("zhao", "pw1");
        LoginActivity login = open(LoginActivity.class);
        // These checks run before any request: the empty name first, then the empty password.
        assertEquals("请输入账号名", tap(login, R.id.btn_login));
        type(login, R.id.et_user_name, "zhao");
        assertEquals("请输入密码", tap(login, R.id.btn_login));
        type(login, R.id.et_user_pass, "pw2");
        // A registered name with the wrong password gets the server's refusal message.
        assertEquals("用户名或密码错误", tap(login, R.id.btn_login));
        // With no active network the screen refuses before sending, leaves loading() false and
        // opens nothing.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        type(login, R.id.et_user_pass, "pw1");
        assertEquals("无网络链接", tap(login, R.id.btn_login));
        assertFalse(loading());
        assertNull(next(login));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only shows the exit hint toast.
        assertTrue(login.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出APP", ShadowToast.getTextOfLatestToast());
        SecurityManager before = System.getSecurityManager();
        // A replaced SecurityManager, deprecated for removal and hence the suppression, turns
        // System.exit into a SecurityException carrying the status, so the test JVM keeps running.
        // checkPermission accepts everything so that the old manager can be restored in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Thread.sleep(350);
            login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // Reaching this line means the second press returned without calling System.exit.
            fail("second back should exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
    }

    @Test
    public void phoneLoginNeedsConsentAndADeviceNumber() throws Exception {
        LoginActivity noConsent = open(LoginActivity.class);
        // Without consent the phone-login entry is hidden, yet a click on it still only shows the
        // consent toast; the register link does the same.
        assertEquals(View.GONE, noConsent.findViewById(R.id.phone_login).getVisibility());
        assertEquals("请先同意隐私协议", tap(noConsent, R.id.phone_login));
        assertEquals("请先同意隐私协议", tap(noConsent, R.id.tv_register));
        assertNull(next(noConsent));

        consent();
        LoginActivity login = open(LoginActivity.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.phone_login).getVisibility());
        // Consent alone is not enough; with no permission and no line-1 number here, one-click
        // login fails with a toast.
        assertEquals("一键登录失败请用账号密码登录", tap(login, R.id.phone_login));
        assertNull(next(login));
        tap(login, R.id.tv_register);
        // With consent the register link opens RegisterActivity.
        assertEquals(".activity.RegisterActivity", next(login));
    }

    @Test
    public void registerValidatesFieldsAndShowsTakenName() throws Exception {
        RegisterActivity reg = open(RegisterActivity.class);
        // The domain is checked first, then the name, then the password, then the name's content.
        assertEquals("专属域名不可为空", tap(reg, R.id.but_register));
        type(reg, R.id.et_zsym, "mydomain");
        assertEquals("用户名不可为空", tap(reg, R.id.but_register));
        type(reg, R.id.et_user_name, "12345");
        // A name typed after the domain overwrites the domain with that name; digits are kept as
        // they are.
        assertEquals("12345", ((TextView) reg.findViewById(R.id.et_zsym)).getText().toString());
        assertEquals("密码不可为空", tap(reg, R.id.but_register));
        type(reg, R.id.et_user_pass, "pw1");
        // All-digit names are refused, because a name needs at least one letter or Chinese
        // character.
        assertEquals("用户名至少包含一个字母或汉字", tap(reg, R.id.but_register));
        register("李四", "other");
        type(reg, R.id.et_user_name, "李四");
        // The server refuses a taken name, and the existing account keeps its own password.
        assertEquals("用户名已存在", tap(reg, R.id.but_register));
        assertNull(next(reg));
        assertEquals("success", login("李四", "other"));
        // With the server stopped the register POST fails with the connection toast, and loading()
        // must report false afterwards.
        StandInServer.stop();
        try {
            assertEquals("POST连接失败", tap(reg, R.id.but_register));
            assertFalse(loading());
        } finally {
            StandInServer.start();
        }
    }

    @Test
    public void forgetPassChecksFieldsBeforeCodeAndSubmit() throws Exception {
        ForgetPassActivity forget = open(ForgetPassActivity.class);
        // A code request checks for an empty phone, then an empty name, then the phone format,
        // then whether the user exists; 12345 fails the format check.
        assertEquals("手机号不可为空", tap(forget, R.id.tv_get_yzm));
        type(forget, R.id.et_user_phone, "13900002222");
        assertEquals("用户名不可为空", tap(forget, R.id.tv_get_yzm));
        type(forget, R.id.et_user_name, "nobody");
        type(forget, R.id.et_user_phone, "12345");
        assertEquals("请填入有效的手机号", tap(forget, R.id.tv_get_yzm));
        type(forget, R.id.et_user_phone, "13900002222");
        assertEquals("用户不存在", tap(forget, R.id.tv_get_yzm));
        // A refused code request leaves the code button enabled, unlike a code that was sent.
        assertTrue(forget.findViewById(R.id.tv_get_yzm).isEnabled());

        // Submit checks the new password, then the code, and then asks the server to verify the
        // code.
        assertEquals("新密码不可为空", tap(forget, R.id.btn_ok));
        type(forget, R.id.et_user_new_pass, "new1");
        assertEquals("验证码不可为空", tap(forget, R.id.btn_ok));
        type(forget, R.id.et_get_yzm, "123456");
        assertEquals("验证码验证失败", tap(forget, R.id.btn_ok));
        assertNull(next(forget));
    }

    @Test
    public void updatePassRefusesMismatchAndWrongOldPassword() throws Exception {
        signIn("sun", "old1");
        UpdatePassActivity update = open(UpdatePassActivity.class);
        // The order is new password, old password, then whether the two new entries match, all
        // before the server sees the old password.
        assertEquals("新密码不可为空", tap(update, R.id.btn_ok));
        type(update, R.id.et_new_pass, "new1");
        assertEquals("旧密码不可为空", tap(update, R.id.btn_ok));
        type(update, R.id.et_old_pass, "old1");
        type(update, R.id.et_new_pass_two, "new2");
        assertEquals("两次新密码不一致", tap(update, R.id.btn_ok));
        type(update, R.id.et_old_pass, "bad");
        type(update, R.id.et_new_pass_two, "new1");
        // A wrong old password leaves the screen open and the account's password unchanged.
        assertEquals("修改失败", tap(update, R.id.btn_ok));
        assertFalse(update.isFinishing());
        assertEquals("success", login("sun", "old1"));
        StandInServer.stop();
        try {
            // With the server stopped, the same submit fails with the connection toast.
            assertEquals("POST连接失败", tap(update, R.id.btn_ok));
            assertFalse(loading());
        } finally {
            StandInServer.start();
        }
    }
}
