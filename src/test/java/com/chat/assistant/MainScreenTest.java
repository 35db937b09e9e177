/*
 * Robolectric tests of MainActivity for an account that is signed in before each test, checking
 * both what the screen shows and what the server then holds. open(n) builds the screen and waits
 * until the app grid has n cells. cell, tick and image read a cell, and the dialog helpers read
 * DialogUtils.mDialog. serverApp and authorize call the server directly through NetWorkManager.
 * Tests that change server state, such as authorizing or choosing apps, do so before open so that
 * the screen loads that state. Tests that stop StandInServer restart it in finally.
 */
package com.chat.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static java.util.Arrays.asList;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.assistant.activity.ContactActivity;
import com.chat.assistant.activity.FeedBackActivity;
import com.chat.assistant.activity.SettingListActivity;
import com.chat.assistant.activity.UpdatePassActivity;
import com.chat.assistant.activity.UserManualActivity;
import com.chat.assistant.bean.D_APP_DATA;
import com.chat.assistant.dao.controller.D_APP_DATAController;
import com.chat.assistant.mvp.presenter.MainAppListPresenter;
import com.chat.assistant.net.NetWorkManager;
import com.chat.assistant.net.request.info.GetAuthStatusInfo;
import com.chat.assistant.net.request.info.LoginInfo;
import com.chat.assistant.net.request.info.StartServiceInfo;
import com.chat.assistant.net.response.info.MainAppListResponseInfo;
import com.chat.assistant.standin.StandInServer;
import com.chat.assistant.util.AESUtils;
import com.chat.assistant.util.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The main screen against the stand-in, from a signed-in account. */
public class MainScreenTest extends ServerTestBase {
    /**
     * Channel id of the signed-in account, needed by every direct server call below.
     */
    private String channelId;

    @Before
    public void signInFirst() {
        channelId = signIn("mainuser", "secret1").getChannelId();
    }

    private MainActivity open(int cells) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The grid fills asynchronously; six cells are five apps plus the more cell.
        idleUntil(() -> grid(main).getAdapter().getCount() == cells);
        return main;
    }

    /** A tap, then the main looper idled (ButterKnife's debouncer re-enables clicks there). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static GridView grid(MainActivity main) {
        return main.findViewById(R.id.gv_app);
    }

    /** The cell as the grid shows it (laid out), else as the adapter binds it. */
    private static View cell(MainActivity main, int position) {
        View shown = grid(main).getChildAt(position);
        // Before layout the grid has no children, so the adapter binds a fresh view for the
        // position instead.
        return shown != null ? shown : grid(main).getAdapter().getView(position, null, grid(main));
    }

    private static int tick(MainActivity main, int position) {
        // Returns the resource the tick's background was made from: R.mipmap.gou for an authorized
        // app, R.mipmap.not_gou otherwise.
        return shadowOf(cell(main, position).findViewById(R.id.open_close_robot).getBackground()).getCreatedFromResId();
    }

    private static boolean dialogUp() {
        // The authorization dialogs are held in the static DialogUtils.mDialog; a null or hidden
        // dialog means none is up.
        return DialogUtils.mDialog != null && DialogUtils.mDialog.isShowing();
    }

    private static <T extends View> T dialogView(int id) {
        return DialogUtils.mDialog.findViewById(id);
    }

    private static void type(int id, String text) {
        ((EditText) dialogView(id)).setText(text);
    }

    private MainAppListResponseInfo.DataList serverApp(String appId) {
        for (MainAppListResponseInfo.DataList app : NetWorkManager.getRequestServer()
                .doAppList(channelId, "mainuser").blockingFirst().body().getData()) {
            if (app.getAppId().equals(appId)) {
                return app;
            }
        }
        // An app id missing from the server list fails the test with that id.
        throw new AssertionError(appId);
    }

    /** Authorizes an app on the stand-in directly (setup for the tests that need an authorized app). */
    private void authorize(String appId, String account, String password) {
        // Sends the account and password AES-encoded, then sets the authorized status to 1 in a
        // second call.
        NetWorkManager.getRequestServer().doAuthByLogin(channelId, "mainuser", appId,
                AESUtils.encode(account), AESUtils.encode(password)).blockingFirst();
        GetAuthStatusInfo info = new GetAuthStatusInfo();
        info.setChannelId(channelId);
        info.setUsername("mainuser");
        info.setAppId(appId);
        info.setAuthorizedStatus(1);
        NetWorkManager.getRequestServer().updateAuthStatus(info).blockingFirst();
    }

    private void expectResult(MainActivity main, int position, String appId, boolean success) throws Exception {
        String name = serverApp(appId).getAppName();
        // On success the dialog title is the app name plus the success suffix; on failure it is
        // the bare name.
        idleUntil(() -> dialogUp() && ((TextView) dialogView(R.id.tv_app_name)).getText()
                .toString().equals(success ? name + "授权成功" : name));
        if (success) {
            // A success is also confirmed on the server before the tick is read.
            idleUntil(() -> serverApp(appId).getAuthorizedStatus() == 1);
        }
        assertEquals(success ? R.mipmap.gou : R.mipmap.not_gou, tick(main, position));
    }

    @Test
    public void gridShowsAppsAndFillsLocalTable() throws Exception {
        // A stale row is seeded first; after loading, the table holds exactly the server's five
        // apps, so the stale row has been replaced.
        D_APP_DATAController.getInstance().replaceAll(Collections.singletonList(
                new D_APP_DATA("99", "", "旧应用", "old.app", "0000")));
        MainActivity main = open(6);
        String[] names = {"微信", "QQ", "抖音", "快手", "企业微信", "更多"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) cell(main, i).findViewById(R.id.name)).getText().toString());
        }
        // QQ starts unauthorized, and the more cell at position 5 shows no tick.
        assertEquals(R.mipmap.not_gou, tick(main, 1));
        assertEquals(View.INVISIBLE, cell(main, 5).findViewById(R.id.open_close_robot).getVisibility());
        List<D_APP_DATA> rows = D_APP_DATAController.getInstance().queryAll();
        assertEquals(5, rows.size());
        assertEquals("抖音", rows.get(2).getAPP_NAME());
        assertEquals("3", rows.get(2).getAPP_ID());
        // Each row keeps the app's function flag string, which is 1101 for 抖音.
        assertEquals("1101", rows.get(2).getAPP_FUNC_FLAG());
        // queryAppId maps a name back to its id.
        assertEquals("3", D_APP_DATAController.getInstance().queryAppId("抖音"));
    }

    @Test
    public void accountPasswordAuthorizesQq() throws Exception {
        MainActivity main = open(6);
        tap(cell(main, 1).findViewById(R.id.view_item));
        type(R.id.et_user_name, "10001");
        type(R.id.et_user_pass, "qq123456");
        ((CheckBox) dialogView(R.id.checkbox_sqxy)).setChecked(true);
        tap(dialogView(R.id.btn_authorization));
        expectResult(main, 1, "2", true);
    }

    /** Authorizes 抖音 with its password, then answers the SMS step with the given code. */
    private static void authorizeDouyinBySms(MainActivity main, String code) throws Exception {
        tap(cell(main, 2).findViewById(R.id.view_item));
        type(R.id.et_user_name, "13800000003");
        type(R.id.et_user_pass, "dy123456");
        ((CheckBox) dialogView(R.id.checkbox_sqxy)).setChecked(true);
        tap(dialogView(R.id.btn_authorization));
        // The password step switches the dialog to the SMS step, and the test waits for its phone
        // row before typing.
        idleUntil(() -> dialogUp() && dialogView(R.id.ll_mobile).getVisibility() == View.VISIBLE);
        type(R.id.et_mobile, "13800000003");
        type(R.id.et_verification_code, code);
        ((CheckBox) dialogView(R.id.checkbox_sqxy)).setChecked(true);
        tap(dialogView(R.id.btn_authorization));
    }

    @Test
    public void smsCodeAuthorizesDouyin() throws Exception {
        MainActivity main = open(6);
        authorizeDouyinBySms(main, "123456");
        expectResult(main, 2, "3", true);
    }

    /** Installs an app with a launcher activity, so PhoneUtil.startApp can open it. */
    private static void install(String packageName) throws Exception {
        ComponentName home = new ComponentName(packageName, packageName + ".HomeActivity");
        // Registers a launcher activity for the package so the package's launch intent resolves.
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(home);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context().getPackageManager()).addIntentFilterForActivity(home, launcher);
    }

    @Test
    public void numericCodeOpensKuaishouAndAuthorizes() throws Exception {
        install("com.smile.gifmaker");
        MainActivity main = open(6);
        tap(cell(main, 3).findViewById(R.id.view_item));
        type(R.id.et_user_name, "ks_demo");
        type(R.id.et_user_pass, "ks123456");
        ((CheckBox) dialogView(R.id.checkbox_sqxy)).setChecked(true);
        tap(dialogView(R.id.btn_authorization));
        idleUntil(() -> dialogUp()
                && dialogView(R.id.ll_number_code_app).getVisibility() == View.VISIBLE);
        // The numeric-code step shows a button that opens the app by its package.
        assertEquals("打开快手", ((TextView) dialogView(R.id.btn_auth_number_code)).getText().toString());
        tap(dialogView(R.id.btn_auth_number_code));
        // The launch intent targets the installed package.
        assertEquals("com.smile.gifmaker", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
        expectResult(main, 3, "4", true);
    }

    @Test
    public void qrCodeScannedAuthorizesWechat() throws Exception {
        install("com.tencent.mm");
        MainActivity main = open(6);
        tap(cell(main, 0).findViewById(R.id.view_item));
        // WeChat opens the QR login form directly, without an account step.
        idleUntil(() -> dialogUp() && dialogView(R.id.dialog_ewm_login).getVisibility() == View.VISIBLE);
        ((CheckBox) dialogView(R.id.checkbox_sqxy_ewm)).setChecked(true);
        tap(dialogView(R.id.btn_authorization_ewm));
        Intent scanner = shadowOf(main).getNextStartedActivity();
        assertEquals("com.tencent.mm", scanner.getComponent().getPackageName());
        // The started intent carries the scanner shortcut extra set to true.
        assertTrue(scanner.getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));
        expectResult(main, 0, "1", true);
    }

    @Test
    public void authFailuresShowFailureDialogAndRetryWorks() throws Exception {
        MainActivity main = open(6);
        tap(cell(main, 1).findViewById(R.id.view_item));
        // The empty account and password are checked first, then the agreement box.
        tap(dialogView(R.id.btn_authorization));
        assertEquals("请输入QQ账号密码", ShadowToast.getTextOfLatestToast());
        type(R.id.et_user_name, "10001");
        type(R.id.et_user_pass, "wrong");
        tap(dialogView(R.id.btn_authorization));
        assertEquals("请同意《用户授权协议》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) dialogView(R.id.checkbox_sqxy)).setChecked(true);
        tap(dialogView(R.id.btn_authorization));
        // With the wrong password the failure dialog shows and the tick stays off.
        expectResult(main, 1, "2", false);
        // wrong SMS code
        authorizeDouyinBySms(main, "000000");
        expectResult(main, 2, "3", false);
        // A failed SMS step leaves the server status at 0.
        assertEquals(0, serverApp("3").getAuthorizedStatus());
        // retry QQ with the right password
        tap(cell(main, 1).findViewById(R.id.view_item));
        type(R.id.et_user_name, "10001");
        type(R.id.et_user_pass, "qq123456");
        ((CheckBox) dialogView(R.id.checkbox_sqxy)).setChecked(true);
        tap(dialogView(R.id.btn_authorization));
        // Retrying QQ with the right password succeeds after the earlier failure.
        expectResult(main, 1, "2", true);
    }

    @Test
    public void withdrawStaysUntickedAfterReload() throws Exception {
        // The app is authorized on the server before the screen opens, so the first load shows the
        // tick.
        authorize("2", "10001", "qq123456");
        MainActivity main = open(6);
        assertEquals(R.mipmap.gou, tick(main, 1));
        // Tapping the tick withdraws the authorization on the server.
        tap(cell(main, 1).findViewById(R.id.open_close_robot));
        idleUntil(() -> serverApp("2").getAuthorizedStatus() == 0);
        main.finish();
        // A fresh screen reloads from the server and still shows no tick.
        assertEquals(R.mipmap.not_gou, tick(open(6), 1));
    }

    @Test
    public void moreChoosesShownAppsAndPersists() throws Exception {
        // Only 微信 (1) and QQ (2) are selected, so the grid has three cells with the more cell at
        // position 2.
        NetWorkManager.getRequestServer().selectAppStatus(channelId, "mainuser", "1,2").blockingFirst();
        MainActivity main = open(3);
        tap(cell(main, 2).findViewById(R.id.view_item));
        AlertDialog more = ShadowAlertDialog.getLatestAlertDialog();
        // The choice list toggles items: item 0 deselects 微信 and item 3 selects 快手, which leaves
        // QQ and 快手.
        shadowOf(more).clickOnItem(0);
        shadowOf(more).clickOnItem(3);
        tap(more.getButton(AlertDialog.BUTTON_POSITIVE));
        idleUntil(() -> grid(main).getAdapter().getCount() == 3
                && "快手".equals(((TextView) cell(main, 1).findViewById(R.id.name)).getText().toString()));
        // The deselected app is also stored on the server as not selected.
        assertEquals(0, serverApp("1").getSelectedStatus());
        main.finish();
        // Reloaded from the server, the grid keeps the new choice in list order.
        MainActivity reloaded = open(3);
        assertEquals("QQ", ((TextView) cell(reloaded, 0).findViewById(R.id.name)).getText().toString());
        assertEquals("快手", ((TextView) cell(reloaded, 1).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void cellsReusedBetweenAnAppAndMoreShowTheirOwnImages() throws Exception {
        // With only 微信 selected, the more cell is at position 1.
        NetWorkManager.getRequestServer().selectAppStatus(channelId, "mainuser", "1").blockingFirst();
        MainActivity main = open(2);
        tap(cell(main, 1).findViewById(R.id.view_item));
        AlertDialog more = ShadowAlertDialog.getLatestAlertDialog();
        // Selecting QQ puts QQ at position 1 and moves the more cell to position 2.
        shadowOf(more).clickOnItem(1);
        tap(more.getButton(AlertDialog.BUTTON_POSITIVE));
        idleUntil(() -> grid(main).getAdapter().getCount() == 3);
        idleUntil(() -> "QQ".equals(((TextView) cell(main, 1).findViewById(R.id.name)).getText().toString()));
        assertEquals(View.VISIBLE, cell(main, 1).findViewById(R.id.open_close_robot).getVisibility());
        // An app cell shows its icon as the image's drawable, not as its background.
        assertNull(cell(main, 1).findViewById(R.id.image).getBackground());
        // back to one app: the more cell reuses QQ's view and shows the plus, not QQ's icon
        idleUntil(() -> image(main, 1).getDrawable() != null);
        // QQ's icon has loaded by now, so deselecting QQ below tests that the rebound more cell
        // drops it.
        tap(cell(main, 2).findViewById(R.id.view_item));
        more = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(more).clickOnItem(1);
        tap(more.getButton(AlertDialog.BUTTON_POSITIVE));
        idleUntil(() -> grid(main).getAdapter().getCount() == 2);
        // The icon loaded for QQ must be cleared when the view is rebound as the more cell.
        assertNull(image(main, 1).getDrawable());
    }

    private static ImageView image(MainActivity main, int position) {
        return cell(main, position).findViewById(R.id.image);
    }

    @Test
    public void startRefusedUntilAuthorizedThenStartsAndStops() throws Exception {
        MainActivity main = open(6);
        tap(main.findViewById(R.id.btn_start_stop));
        // With no authorized app, start is refused with a toast and the agent stays stopped on the
        // server.
        idleUntil(() -> ShadowToast.showedToast("请选择已授权的应用"));
        assertEquals(0, NetWorkManager.getRequestServer().getAgentStatus(channelId, "mainuser").blockingFirst().body().getAgentStatus());
        main.finish();
        authorize("5", "wework_demo", "ww123456");
        MainActivity again = open(6);
        StartServiceInfo[] sent = new StartServiceInfo[1];
        // Reflection swaps the presenter for a subclass that records the StartServiceInfo before
        // sending it. sent is a one-slot array because the anonymous class can only capture
        // effectively final locals.
        ReflectionHelpers.setField(again, "mPresenter", new MainAppListPresenter(again) {
            @Override
            public void startService(StartServiceInfo info) {
                sent[0] = info;
                super.startService(info);
            }
        });
        TextView button = again.findViewById(R.id.btn_start_stop);
        tap(button);
        // The button text switches once the start request has been answered.
        idleUntil(() -> "停止助手".equals(button.getText().toString()));
        // 企业微信's funcFlag "1110": robot, timer and repeater, no guide
        assertEquals(asList("5", "1", "1", "1", "0"), asList(sent[0].getAppId(), sent[0].getRobotFlag(),
                sent[0].getTimerFlag(), sent[0].getRepeaterFlag(), sent[0].getGuideFlag()));
        // The server now reports the agent as running; the second tap stops it.
        assertEquals(1, NetWorkManager.getRequestServer().getAgentStatus(channelId, "mainuser").blockingFirst().body().getAgentStatus());
        tap(button);
        idleUntil(() -> "启动助手".equals(button.getText().toString()));
    }

    @Test
    public void closeAccountFreezesIt() throws Exception {
        MainActivity main = open(6);
        tap(main.findViewById(R.id.btn_close_account));
        // Confirming the dialog closes the account and finishes the screen; a later login gets the
        // frozen-account status.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        idleUntil(main::isFinishing);
        assertEquals("账号已冻结", NetWorkManager.getRequestServer()
                .doLogin(new LoginInfo("mainuser", "secret1")).blockingFirst().body().getStatus());
    }

    @Test
    public void feedbackThreadRepliesReadAndNewEntry() throws Exception {
        MainActivity main = open(6);
        tap(main.findViewById(R.id.btn_feedback));
        // The feedback button starts FeedBackActivity with the thread as extras, and the test
        // builds that activity from the captured intent.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent first = shadowOf(main).getNextStartedActivity();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, first).setup().get();
        ((EditText) feedback.findViewById(R.id.et_questions)).setText("希望支持更多应用");
        // Submitting a new entry finishes the feedback screen.
        tap(feedback.findViewById(R.id.but_submit));
        idleUntil(feedback::isFinishing);
        tap(main.findViewById(R.id.btn_feedback));
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent second = shadowOf(main).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        List<MainAppListResponseInfo.DataList> thread = (List<MainAppListResponseInfo.DataList>) second.getSerializableExtra("feedbackList");
        // The second opening carries the new entry and the server's reply, which echoes the
        // entry's text.
        assertEquals(2, thread.size());
        assertEquals("已收到您的反馈：希望支持更多应用", thread.get(1).getContent());
        // Waits until the server records the reply as read.
        idleUntil(() -> NetWorkManager.getRequestServer().getFeedback(channelId, "mainuser").blockingFirst()
                .body().getData().get(1).getReadStatus() == 1);
        FeedBackActivity shown = Robolectric.buildActivity(FeedBackActivity.class, second).setup().get();
        RecyclerView bubbles = shown.findViewById(R.id.feedback_content);
        assertEquals(2, bubbles.getAdapter().getItemCount());
        // one holder rebound from the entry to the reply and back keeps one side's rule and margin
        RecyclerView.ViewHolder holder = bubbles.getAdapter().createViewHolder(bubbles, 0);
        for (int position : new int[]{0, 1, 0}) {
            bubbles.getAdapter().bindViewHolder(holder, position);
            RelativeLayout.LayoutParams bubble = (RelativeLayout.LayoutParams) holder.itemView.findViewById(R.id.feedback_item).getLayoutParams();
            int[] rules = bubble.getRules(View.LAYOUT_DIRECTION_LTR);
            assertTrue((rules[RelativeLayout.ALIGN_PARENT_LEFT] == 0) != (rules[RelativeLayout.ALIGN_PARENT_RIGHT] == 0));
            assertTrue((bubble.getMarginStart() == 0) != (bubble.getMarginEnd() == 0));
        }
        StandInServer.stop();
        try {
            // With the server stopped, submitting fails with the connection toast and loading()
            // must report false.
            tap(shown.findViewById(R.id.but_submit));
            idleUntil(() -> ShadowToast.showedToast("POST连接失败"));
            assertFalse(loading());
        } finally {
            StandInServer.start();
        }
    }

    @Test
    public void entriesOpenTheirScreensWithRoleAndApps() throws Exception {
        MainActivity main = open(6);
        tap(main.findViewById(R.id.btn_setting));
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingListActivity.class.getName(), settings.getComponent().getClassName());
        // Settings receives role "1" and the five apps as AppDataListYes.
        assertEquals("1", settings.getStringExtra("role"));
        assertEquals(5, ((ArrayList<?>) settings.getSerializableExtra("AppDataListYes")).size());
        int[] buttons = {R.id.btn_contact, R.id.btn_update_pass, R.id.btn_manual};
        Class<?>[] screens = {ContactActivity.class, UpdatePassActivity.class, UserManualActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            idleUntil(() -> true);
            tap(main.findViewById(buttons[i]));
            // getNextStartedActivity pops each intent, so each round sees only its own start.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // getUserRole refused: the role is the one LoginActivity saved
        StandInServer.stop();
        try {
            // Built while the server is stopped, so the screen cannot fetch the role and falls
            // back to the saved one.
            MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
            tap(offline.findViewById(R.id.btn_setting));
            assertEquals("1", shadowOf(offline).getNextStartedActivity().getStringExtra("role"));
        } finally {
            StandInServer.start();
        }
    }
}
