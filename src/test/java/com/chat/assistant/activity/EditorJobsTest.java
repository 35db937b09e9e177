/*
 * Drives the timer, repeater, social-guide, message-transfer and contact editor screens through
 * Robolectric while signed in to a local test server, and checks both what each screen shows and
 * what the server stored. Most tests call start() first, so the local app table that the editors'
 * spinners read is filled before any editor opens. The helpers click views, choose spinner entries
 * from the dialog a spinner opens, fill in times through the picker popup, and wait for toasts or
 * list changes. Server state is read back with blocking calls on the request client, scoped by the
 * channel id saved at sign-in. A chip counts as selected when its text colour is white.
 */
package com.chat.assistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chat.assistant.MainActivity;
import com.chat.assistant.R;
import com.chat.assistant.ServerTestBase;
import com.chat.assistant.dao.controller.D_APP_DATAController;
import com.chat.assistant.net.NetWorkManager;
import com.chat.assistant.net.request.info.AddContactsInfo;
import com.chat.assistant.net.request.info.GetAgentStatusInfo;
import com.chat.assistant.net.request.info.UpdateFHTRepeaterInfo;
import com.chat.assistant.net.request.info.UpdateTimerInfo;
import com.chat.assistant.net.response.info.GetFHTListResponseInfo;
import com.chat.assistant.net.response.info.GetRpaGuideListResponseInfo;
import com.chat.assistant.net.response.info.GetTimerListResponseInfo;
import com.chat.assistant.net.response.info.MonolayerCodeResponseInfo;
import com.chat.assistant.standin.StandInServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The editors, from sign-in and the main screen, against the stand-in server. */
public class EditorJobsTest extends ServerTestBase {
    /**
     * Channel id from the last sign-in. It is set by start(), so the helpers that call the server
     * directly must only run after start().
     */
    private String channel;

    /** Signs in and opens the main screen, which fills the local app table the spinners read. */
    private void start() throws Exception {
        // Keeps the signed-in channel so that the helpers below ask the server about this account
        // only.
        channel = signIn("editor", "secret1").getChannelId();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The editors fill their app spinners from this table, so a pick() made before it has rows
        // would find no entries.
        idleUntil(() -> !D_APP_DATAController.getInstance().queryAll().isEmpty());
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        // setup() carries the activity through create, start and resume. The wait that follows
        // lets the screen's first requests come back before the test reads its views.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idleUntilAnswered();
        return activity;
    }

    /**
     * Passes a condition that is already true, so the wait does not hold out for any particular
     * state after the click.
     */
    private static void click(View view) throws Exception {
        view.performClick();
        idleUntil(() -> true);
    }

    /** Opens a spinner's list and chooses an entry. */
    private static void pick(View spinner, int index) throws Exception {
        click(spinner);
        // This works only if the spinner shows its choices as an alert dialog. The index counts
        // from 0 in that dialog's list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        idleUntilAnswered();
    }

    /**
     * Only clicks the button; callers that need the result wait for the list change themselves.
     */
    private static void type(EditText field, String text, View button) throws Exception {
        field.setText(text);
        click(button);
    }

    private static String toastAfter(View button) throws Exception {
        // The toast record is cleared first, so a toast left over from an earlier step cannot end
        // the wait below.
        ShadowToast.reset();
        click(button);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the time picker, turns its year wheel to next year and confirms; returns what the field shows. */
    private static String chooseTime(TextView field) throws Exception {
        click(field);
        // The popup's parts are reached by position: child 1 holds the wheels, with the year wheel
        // first, and child 0's third child is the confirm control.
        ViewGroup root = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((NumberPicker) ((ViewGroup) root.getChildAt(1)).getChildAt(0)).setValue(nextYear());
        click(((ViewGroup) root.getChildAt(0)).getChildAt(2));
        return field.getText().toString();
    }

    private static int nextYear() {
        return Calendar.getInstance().get(Calendar.YEAR) + 1;
    }

    private static boolean ticked(ViewGroup chips, int index) {
        // The bounds check comes first, so asking about a chip that does not exist yields false
        // instead of throwing.
        return index < chips.getChildCount() && ((TextView) chips.getChildAt(index)).getCurrentTextColor() == Color.WHITE;
    }

    private static String chips(ViewGroup layout) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < layout.getChildCount(); i++) {
            // For example, two chips reading "a" and "b" give "a,b", and an empty layout gives an
            // empty string.
            out.append(i > 0 ? "," : "").append(((TextView) layout.getChildAt(i)).getText());
        }
        return out.toString();
    }

    private String contact(String appId, String name) {
        AddContactsInfo info = new AddContactsInfo();
        info.setAppId(appId);
        info.setChannelId(channel);
        info.setContactName(name);
        // Adds the contact straight on the server and returns the id of the first entry in the
        // reply's data list.
        return NetWorkManager.getRequestServer().addContacts(info).blockingFirst().body().getData().get(0).getId();
    }

    private List<String> contactNames(String appId) {
        List<String> names = new ArrayList<>();
        // Reads the contact names for one app in the order the server returns them. Tests compare
        // this whole list, so that order matters.
        for (MonolayerCodeResponseInfo.DataList c : NetWorkManager.getRequestServer().getContacts(channel, appId)
                .blockingFirst().body().getData()) {
            names.add(c.getContactName());
        }
        return names;
    }

    private List<GetTimerListResponseInfo.TimerList> timers() {
        // Lists the timer tasks of this channel; tests look at entry 0.
        return NetWorkManager.getRequestServer()
                .doGetTimerList("http://www.app-server.example/saas/getTaskList", channel).blockingFirst().body().getData();
    }

    private List<GetFHTListResponseInfo.DataList> repeaters() {
        // Lists the repeater tasks of this channel in the same way.
        return NetWorkManager.getRequestServer()
                .doGetFHTList("http://www.assistant-server.example/saas/getRepeaterList", channel).blockingFirst().body().getData();
    }

    private List<GetRpaGuideListResponseInfo.RpaGuideInfo> guides() {
        return NetWorkManager.getRequestServer().getRpaGuideList(channel).blockingFirst().body().getData();
    }

    private static void finished(Activity activity) throws Exception {
        // Waits until the editor finishes itself, then requires a RESULT_OK result for its caller.
        idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void timerAddSubmitsContactsTimeAndPicture() throws Exception {
        start();
        TimerAddActivity a = open(TimerAddActivity.class, new Intent());
        // Index 1 is the second app in the stored table. The spinner then shows that app's name.
        pick(a.spinner_type, 1);
        assertEquals("QQ", a.spinner_type.getText().toString());
        type(a.et_new_user, "张三", a.tv_add);
        idleUntil(() -> a.ll_users.getChildCount() == 1);
        type(a.et_new_user, "李四", a.tv_add);
        idleUntil(() -> a.ll_users.getChildCount() == 2);
        // After this click only the first chip reads as ticked.
        click(a.ll_users.getChildAt(1));
        assertTrue(ticked(a.ll_users, 0) && !ticked(a.ll_users, 1));
        // After the long click, clicking the second chip removes it both on screen and on the
        // server. The chip left over then carries a delete mark after two spaces.
        a.ll_users.getChildAt(0).performLongClick();
        click(a.ll_users.getChildAt(1));
        idleUntil(() -> chips(a.ll_users).equals("张三  ×"));
        assertEquals(Arrays.asList("张三"), contactNames("2"));
        a.et_questions.setText("早上好");
        // With both date and time set, the field reads year-month-day hour:minute.
        assertTrue(chooseTime(a.tv_post_time).matches(nextYear() + "-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        // The picture grid starts with a single tile, the add tile.
        idleUntil(() -> a.grid_add_iv.getChildCount() == 1);
        click(a.grid_add_iv.getChildAt(0).findViewById(R.id.iv_grid_image));
        // Dialog item 1 leads the screen to start an activity for a result. That request is
        // answered below with a file URI.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        File picture = new File(a.getCacheDir(), "picked.png");
        // Writes a few bytes that begin with the PNG signature, so that a real file stands behind
        // the URI.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        idleUntil(() -> a.grid_add_iv.getChildCount() == 2);

        click(a.but_submit);
        finished(a);
        // The loading dialog shown during submit must be closed once the editor finishes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        GetTimerListResponseInfo.TimerList task = timers().get(0);
        assertEquals("早上好", task.getMessage());
        assertEquals("张三", task.getContactList().get(0).getContactName());
        // Only one contact is stored, because the second chip was deleted before submit.
        assertEquals(1, task.getContactList().size());
        assertTrue(task.getImageList().get(0).contains("picked.png"));
    }

    @Test
    public void timerEditShowsTaskAndDropsDeletedPicture() throws Exception {
        start();
        UpdateTimerInfo seed = new UpdateTimerInfo();
        seed.setId("-1");
        seed.setAppId("2");
        seed.setChannelId(channel);
        seed.setMessage("旧消息");
        seed.setSendTime("2030-01-02 08:30");
        seed.setRepeatFlag("0");
        // Only the first of the two contacts is in the task. The second exists for the same app,
        // so the editor lists two chips and ticks the first.
        seed.setContactIdList(Arrays.asList(contact("2", "张三")));
        contact("2", "王五");
        seed.setImage_upload("http://www.service.example/saas/image?imageName=seed.png");
        NetWorkManager.getRequestServer().addTimer("http://www.app-server.example/saas/updateTask", seed).blockingFirst();
        TimerAddActivity a = open(TimerAddActivity.class, new Intent().putExtra("TIMER", 1).putExtra("timerBean", timers().get(0)));
        // The grid shows the seeded picture plus the add tile.
        idleUntil(() -> a.ll_users.getChildCount() == 2 && a.grid_add_iv.getChildCount() == 2);
        assertEquals("QQ", a.spinner_type.getText().toString());
        assertEquals("2030-01-02 08:30", a.tv_post_time.getText().toString());
        assertTrue(ticked(a.ll_users, 0) && !ticked(a.ll_users, 1));
        click(a.grid_add_iv.getChildAt(1).findViewById(R.id.tv_grid_delete));
        // Deleting a picture first asks for confirmation; the positive button carries out the
        // delete.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil(() -> a.grid_add_iv.getChildCount() == 1);
        a.et_questions.setText("新消息");
        click(a.but_submit);
        finished(a);
        GetTimerListResponseInfo.TimerList task = timers().get(0);
        assertEquals("新消息", task.getMessage());
        // The removed picture must not reach the server on update.
        assertTrue(task.getImageList().isEmpty());
        assertEquals("张三", task.getContactList().get(0).getContactName());
    }

    @Test
    public void timerRefusesMissingFieldsZeroRepeatAndDuplicateContact() throws Exception {
        start();
        TimerAddActivity a = open(TimerAddActivity.class, new Intent());
        // The checks run in a fixed order. Each step below fixes one field, which exposes the next
        // refusal.
        assertEquals("请输入要发送的信息", toastAfter(a.but_submit));
        a.et_questions.setText("你好");
        a.checkbox.setChecked(true);
        // Turning on repeat while the minute field is empty is refused as a zero interval.
        assertEquals("重复间隔不能为0", toastAfter(a.but_submit));
        a.et_mm.setText("30");
        assertEquals("请选择发送时间", toastAfter(a.but_submit));
        a.tv_post_time.setText("2030-01-02 08:30");
        assertEquals("请至少选择一个联系人", toastAfter(a.but_submit));
        type(a.et_new_user, "张三", a.tv_add);
        idleUntil(() -> a.ll_users.getChildCount() == 1);
        // Typing an existing name again is refused before any request is made.
        a.et_new_user.setText("张三");
        assertEquals("联系人已存在", toastAfter(a.tv_add));
        // None of the refused submits created a task.
        assertTrue(timers().isEmpty());
    }

    @Test
    public void fhtAddThenEditRepeater() throws Exception {
        start();
        FhtAddActivity a = open(FhtAddActivity.class, new Intent());
        pick(a.spinner_app1, 1);
        type(a.et_new_user, "甲", a.tv_add);
        idleUntil(() -> chips(a.ll_users).equals("甲"));
        pick(a.spinner_app2, 0);
        type(a.et_new_user_fa, "乙", a.tv_add_fa);
        idleUntil(() -> chips(a.ll_users_fa).equals("乙"));
        type(a.et_key, "报价", a.tv_add3);
        // A newly added keyword shows as ticked at once.
        idleUntil(() -> chips(a.ll_key).equals("报价") && ticked(a.ll_key, 0));
        a.et_key.setText("报价");
        assertEquals("关键词已存在", toastAfter(a.tv_add3));
        // The checked receive switch is saved as status 1.
        a.receive_status.setChecked(true);
        assertEquals("添加烽火台任务成功", toastAfter(a.tv_ok));
        finished(a);
        GetFHTListResponseInfo.DataList saved = repeaters().get(0);
        assertEquals("QQ>微信 甲>乙 报价 1", saved.getSendAppName() + ">" + saved.getReceiveAppName() + " "
                + saved.getSendContactList().get(0).getContactName() + ">" + saved.getReceiveContactList().get(0).getContactName()
                + " " + saved.getKeywords().get(0).getKeyword() + " " + saved.getReceiveStatus());

        // The FHT extra set to 1 together with the saved bean opens the editor on the existing
        // repeater.
        FhtAddActivity e = open(FhtAddActivity.class, new Intent().putExtra("FHT", 1).putExtra("fhtBean", saved));
        idleUntil(() -> ticked(e.ll_users, 0) && ticked(e.ll_users_fa, 0) && ticked(e.ll_key, 0));
        assertEquals("QQ", e.spinner_app1.getText().toString());
        e.receive_status.setChecked(false);
        assertEquals("修改烽火台任务成功", toastAfter(e.tv_ok));
        finished(e);
        // Still one repeater, so saving in edit mode updated the task and did not add another.
        assertEquals(1, repeaters().size());
        assertEquals(0, repeaters().get(0).getReceiveStatus());
        assertEquals("甲", repeaters().get(0).getSendContactList().get(0).getContactName());

        // Within one app, one contact list fills each side, and an unchanged edit keeps both picks.
        UpdateFHTRepeaterInfo same = new UpdateFHTRepeaterInfo();
        // Send and receive app are set to the same id through the server, with a new contact on
        // the receive side.
        same.setId(String.valueOf(saved.getId()));
        same.setSendAppId(saved.getSendAppId());
        same.setReceiveAppId(saved.getSendAppId());
        same.setChannelId(channel);
        same.setSendContactIdList(Arrays.asList(saved.getSendContactList().get(0).getId()));
        same.setReceiveContactIdList(Arrays.asList(contact(saved.getSendAppId(), "丙")));
        same.setKeywordIdList(Arrays.asList(saved.getKeywords().get(0).getId()));
        NetWorkManager.getRequestServer().addFHT("http://www.assistant-server.example/saas/updateRepeater", same).blockingFirst();
        FhtAddActivity s = open(FhtAddActivity.class, new Intent().putExtra("FHT", 1).putExtra("fhtBean", repeaters().get(0)));
        // Within one app, both sides list the same contacts, yet each side ticks only its own
        // stored pick.
        idleUntil(() -> chips(s.ll_users_fa).equals("甲,丙") && ticked(s.ll_users, 0) && ticked(s.ll_users_fa, 1));
        assertFalse(ticked(s.ll_users, 1) || ticked(s.ll_users_fa, 0));
        assertEquals("修改烽火台任务成功", toastAfter(s.tv_ok));
        finished(s);
        // Saving without changes keeps the distinct contacts on the two sides.
        assertEquals("甲>丙", repeaters().get(0).getSendContactList().get(0).getContactName() + ">"
                + repeaters().get(0).getReceiveContactList().get(0).getContactName());
    }

    @Test
    public void editorsCloseTheirLoadingAndShowRefusalsAndFailures() throws Exception {
        // no app stored yet, so no source app to choose
        D_APP_DATAController.getInstance().replaceAll(new ArrayList<>());
        // With an empty app table there is no source app, so saving is refused before any request
        // is sent.
        assertEquals("请选择来源于哪个APP", toastAfter(open(FhtAddActivity.class, new Intent()).tv_ok));
        // The refusal path must also close the loading indicator.
        assertFalse(loading());
        start();
        FhtAddActivity f = open(FhtAddActivity.class, new Intent());
        pick(f.spinner_app1, 1);
        pick(f.spinner_app2, 0);
        TimerAddActivity t = open(TimerAddActivity.class, new Intent());
        pick(t.spinner_type, 1);
        type(t.et_new_user, "张三", t.tv_add);
        idleUntil(() -> t.ll_users.getChildCount() == 1);
        t.et_questions.setText("你好");
        t.tv_post_time.setText("2030-01-02 08:30");
        MessageTransferActivity m = open(MessageTransferActivity.class, new Intent());
        pick(m.spinner_app1, 1);
        // refusals once the account is closed
        GetAgentStatusInfo account = new GetAgentStatusInfo();
        account.setChannelId(channel);
        // Once the account is closed, the server refuses each later request from this channel.
        // Each editor must show that refusal as a toast.
        NetWorkManager.getRequestServer().closeAccount(account).blockingFirst();
        assertEquals("账号已冻结", toastAfter(t.but_submit));
        assertFalse(loading());
        f.et_new_user.setText("丁");
        assertEquals("账号已冻结", toastAfter(f.tv_add));
        m.et_new_user.setText("丁");
        assertEquals("账号已冻结", toastAfter(m.tv_add));
        assertEquals("账号已冻结", toastAfter(f.tv_ok));
        assertFalse(loading());
        // failures with the stand-in stopped
        StandInServer.stop();
        try {
            assertEquals("POST连接失败", toastAfter(t.but_submit));
            assertFalse(loading());
            assertEquals("POST连接失败", toastAfter(f.tv_ok));
            assertFalse(loading());
        } finally {
            // In finally, so the server runs again even when an assertion above fails.
            StandInServer.start();
        }
    }

    @Test
    public void socialAddsQqCsvTask() throws Exception {
        // with no app stored yet, the editor opens with no panel
        D_APP_DATAController.getInstance().replaceAll(new ArrayList<>());
        // Without a stored app the editor hides the panel.
        assertEquals(View.GONE, open(SocialActivity.class, new Intent()).ll_qq_social.getVisibility());
        start();
        SocialActivity a = open(SocialActivity.class, new Intent());
        assertEquals(View.VISIBLE, a.ll_qq_social.getVisibility());
        pick(a.spinner_qq_social_type, 1);
        // Spinner entry 1 shows the file upload panel.
        assertEquals(View.VISIBLE, a.ll_qq_upload.getVisibility());
        assertEquals("请上传文件", toastAfter(a.but_submit));
        click(a.findViewById(R.id.btn_qq_upload));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("file:///sdcard/Download/qq.csv")));
        assertEquals("qq.csv", a.tv_qq_upload.getText().toString());
        click(a.findViewById(R.id.btn_qq_upload));
        Uri csv = Uri.parse("content://com.android.providers.downloads.documents/document/primary:Download/friends.csv");
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(csv));
        // For a document content URI the field shows the name after the last separator.
        assertEquals("friends.csv", a.tv_qq_upload.getText().toString());
        assertEquals("添加引流涨粉任务成功", toastAfter(a.but_submit));
        finished(a);
        GetRpaGuideListResponseInfo.RpaGuideInfo guide = guides().get(0);
        // Spinner index 1 is stored as guide type 2, and the file name is stored with the guide.
        assertEquals("QQ 2 friends.csv", guide.getAppName() + " " + guide.getType() + " " + guide.getFileName());
    }

    @Test
    public void socialTiktokNeedsSearchAndReplyThenUpdates() throws Exception {
        start();
        SocialActivity a = open(SocialActivity.class, new Intent());
        pick(a.spinner_app, 1);
        // Choosing app index 1 switches the visible panel.
        assertEquals(View.VISIBLE, a.ll_tiktok_social.getVisibility());
        assertEquals(View.GONE, a.ll_qq_social.getVisibility());
        // Search keyword and reply keyword are both required, and they are checked in that order.
        assertEquals("请输入搜索关键词", toastAfter(a.but_submit));
        a.et_tiktok_search.setText("美食");
        assertEquals("请输入评论关键词", toastAfter(a.but_submit));
        a.et_tiktok_reply.setText("好吃");
        assertEquals("添加引流涨粉任务成功", toastAfter(a.but_submit));
        finished(a);

        // The INTENT_RPA_GUIDE extra set to 1 with the guide bean opens the editor on that guide,
        // with its fields filled in.
        SocialActivity e = open(SocialActivity.class, new Intent().putExtra("INTENT_RPA_GUIDE", 1).putExtra("rpaGuideInfo", guides().get(0)));
        assertEquals("抖音", e.spinner_app.getText().toString());
        assertEquals("美食", e.et_tiktok_search.getText().toString());
        e.et_tiktok_reply.setText("真香");
        assertEquals("修改引流涨粉任务成功", toastAfter(e.but_submit));
        finished(e);
        // The update replaced the guide's reply and did not add a second guide.
        assertEquals(1, guides().size());
        assertEquals("真香", guides().get(0).getReplyKeyword());
    }

    @Test
    public void messageTransferListsAddsTogglesContactsAndPicksDates() throws Exception {
        start();
        contact("2", "老王");
        MessageTransferActivity a = open(MessageTransferActivity.class, new Intent());
        pick(a.spinner_app1, 1);
        // A contact that already exists on the server is listed but not ticked. A contact added
        // here is ticked at once.
        idleUntil(() -> chips(a.ll_users).equals("老王"));
        assertFalse(ticked(a.ll_users, 0));
        type(a.et_new_user, "小李", a.tv_add);
        idleUntil(() -> chips(a.ll_users).equals("老王,小李"));
        assertTrue(ticked(a.ll_users, 1));
        // Clicking a chip toggles it: the first click ticks it and the second click clears it.
        click(a.ll_users.getChildAt(0));
        assertTrue(ticked(a.ll_users, 0));
        click(a.ll_users.getChildAt(0));
        assertFalse(ticked(a.ll_users, 0));
        // These fields take a date only, with no hour or minute.
        assertTrue(chooseTime(a.tv_time1).matches(nextYear() + "-\\d\\d-\\d\\d"));
        assertTrue(chooseTime(a.tv_time2).matches(nextYear() + "-\\d\\d-\\d\\d"));
        click(a.tv_ok);
        // Only checks that the screen closes; no result code is required here.
        assertTrue(a.isFinishing());
    }

    @Test
    public void contactsOpenOnAppWithContactsThenAddRenameDelete() throws Exception {
        start();
        contact("3", "阿一");
        contact("3", "阿二");
        ContactActivity a = open(ContactActivity.class, new Intent());
        idleUntil(() -> a.ll_contact_list.getChildCount() == 2);
        // The screen opens on the app that has contacts, not on the first app in the table.
        assertEquals("抖音", a.spinner_type.getText().toString());
        type(a.et_new_user, "阿三", a.tv_add);
        idleUntil(() -> a.ll_contact_list.getChildCount() == 3);
        ViewGroup row = (ViewGroup) a.ll_contact_list.getChildAt(1);
        // The newly added contact appears as the top row.
        assertEquals("阿三", ((EditText) ((ViewGroup) a.ll_contact_list.getChildAt(0)).getChildAt(0)).getText().toString());
        // Each row holds the name field, then edit, save and delete controls, in that order.
        click(row.getChildAt(1));
        ((EditText) row.getChildAt(0)).setText("阿二");
        // Renaming to a name the app already has is refused.
        assertEquals("联系人已存在", toastAfter(row.getChildAt(2)));
        ((EditText) row.getChildAt(0)).setText("阿四");
        click(row.getChildAt(2));
        // A successful save disables the name field again.
        idleUntil(() -> contactNames("3").contains("阿四") && !row.getChildAt(0).isEnabled());
        click(row.getChildAt(1));
        ((EditText) row.getChildAt(0)).setText("阿一");
        click(row.getChildAt(2));
        click(((ViewGroup) a.ll_contact_list.getChildAt(2)).getChildAt(3));
        // The server must end with exactly these two names, in this order, after the second rename
        // and the delete of the third row.
        idleUntil(() -> contactNames("3").equals(Arrays.asList("阿一", "阿三")));
        assertEquals(2, a.ll_contact_list.getChildCount());
        // The toolbar's first child closes the screen with RESULT_OK.
        click(a.tb_bar.getChildAt(0));
        finished(a);
    }
}
