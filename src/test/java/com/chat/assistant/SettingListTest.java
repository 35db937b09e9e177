package com.chat.assistant;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.assistant.activity.FhtAddActivity;
import com.chat.assistant.activity.MessageTransferActivity;
import com.chat.assistant.activity.RobotAddActivity;
import com.chat.assistant.activity.SettingListActivity;
import com.chat.assistant.activity.SocialActivity;
import com.chat.assistant.activity.TimerAddActivity;
import com.chat.assistant.fragment.FHTFragment;
import com.chat.assistant.fragment.RobotFragment;
import com.chat.assistant.fragment.SocialFragment;
import com.chat.assistant.fragment.TimerFragment;
import com.chat.assistant.net.NetWorkManager;
import com.chat.assistant.net.request.info.AddContactsInfo;
import com.chat.assistant.net.request.info.AddFHTTipsInfo;
import com.chat.assistant.net.request.info.GetAuthStatusInfo;
import com.chat.assistant.net.request.info.UpdateFHTRepeaterInfo;
import com.chat.assistant.net.request.info.UpdateRobotInfo;
import com.chat.assistant.net.request.info.UpdateTimerInfo;
import com.chat.assistant.net.response.info.GetFHTListResponseInfo;
import com.chat.assistant.net.response.info.GetRobotResponseInfo;
import com.chat.assistant.net.response.info.GetRpaGuideListResponseInfo;
import com.chat.assistant.standin.StandInServer;
import com.chat.assistant.net.response.info.MainAppListResponseInfo;
import com.chat.assistant.net.response.info.NormalResponseInfo;
import com.chat.assistant.util.AESUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings list's four tabs, opened from the main screen after signing in. */
public class SettingListTest extends ServerTestBase {

    /**
     * Passed as the per-call URL to doAddRobot in addQa.
     */
    private static final String QA_URL = "http://www.api.example/kgraph/search/addQaDetail";
    /**
     * Filled by openSettings; addQa, pairs, contact, addTimer, the repeater setup and addGuide
     * read its channel id or channel name, so none of them work before openSettings has run in the
     * test.
     */
    private NormalResponseInfo.Data account;

    /** Signs in, opens the main screen and taps its settings button once the apps and role arrived. */
    private ActivityController<SettingListActivity> openSettings(String user) throws Exception {
        // signIn stores the LOGIN_* prefs before MainActivity is built, so the main screen starts
        // already signed in.
        account = signIn(user, "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent[] sent = new Intent[1];
        // The tap is repeated on every poll because the role and app list load asynchronously; an
        // intent started too early is taken off the queue by getNextStartedActivity and replaced
        // by the next tap's intent, until one carries both extras.
        idleUntil(() -> {
            click(main.findViewById(R.id.btn_setting));
            sent[0] = shadowOf(main).getNextStartedActivity();
            return sent[0] != null && sent[0].getStringExtra("role") != null
                    && !((List<?>) sent[0].getSerializableExtra("AppDataListYes")).isEmpty();
        });
        assertEquals(SettingListActivity.class.getName(), sent[0].getComponent().getClassName());
        // The captured intent's role and app list become the settings screen's extras; the
        // controller is returned rather than the activity so tests can pause and resume it.
        return Robolectric.buildActivity(SettingListActivity.class, sent[0]).setup();
    }

    /**
     * Tabs are looked up by fragment class among those added so far; a tab that has never been
     * shown is not found and fails the test with an AssertionError.
     */
    private static Fragment tab(SettingListActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type + " not added");
    }

    /** The tab's list rows (the header left out), laid out as on screen. */
    private static List<View> rows(Fragment f) {
        // Robolectric does not lay views out by itself, so the list is measured and laid out at
        // 1080 by 4000 px, tall enough that every row of these short lists gets a child view.
        RecyclerView rv = f.getView().findViewById(R.id.lv_list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only children holding a delete icon count as rows, which leaves out the list's
            // header view.
            if (rv.getChildAt(i).findViewById(R.id.iv_delete) != null) {
                out.add(rv.getChildAt(i));
            }
        }
        return out;
    }

    /**
     * Yields one string per visible row, in screen order, read from the given view id in each row.
     */
    private static List<String> texts(Fragment f, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(f)) {
            out.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Taps, then idles so ButterKnife's debouncer lets the next tap through. */
    private static void click(View view) {
        view.performClick();
        // Idling right after the tap runs the posted work, including the debouncer re-enabling
        // itself, so a second click in the same test is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void idleUntilToast(String text) throws InterruptedException {
        // showedToast looks at every toast shown so far in the test, so a text that appeared
        // earlier also satisfies the wait.
        idleUntil(() -> ShadowToast.showedToast(text));
    }

    private static void confirmLatestAlert() throws InterruptedException {
        // Waits only for some alert dialog to exist; the latest one is taken, so the tap before
        // this call must already have opened the prompt to confirm.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private void addQa(String question, String answer) {
        UpdateRobotInfo info = new UpdateRobotInfo();
        // Every add helper here sends -1 as the id, the same value the timer, repeater and guide
        // helpers use.
        info.setQid("-1");
        info.setQuestion(question);
        info.setAnswer(answer);
        // The category is the channel name, the same value pairs() filters by, so pairs() sees
        // what addQa stores.
        info.setCategory(account.getChannelName());
        // Asserting the status makes a refused seed fail here instead of surfacing later as an
        // idleUntil timeout.
        assertEquals("success", NetWorkManager.getRequestServer().doAddRobot(QA_URL, info).blockingFirst().body().getStatus());
    }

    /**
     * Reads the stored pairs straight from the server, so a test can check what an edit or delete
     * changed there and not only on screen.
     */
    private List<GetRobotResponseInfo.DataList> pairs() {
        return NetWorkManager.getRequestServer().doGetRobotList("1", "100", account.getChannelName())
                .blockingFirst().body().getData();
    }

    @Test
    public void robotTabListsAddsEditsAndDeletes() throws Exception {
        ActivityController<SettingListActivity> controller = openSettings("robot1");
        SettingListActivity settings = controller.get();
        // The robot tab loads as soon as settings opens; its empty-list toast shows the first load
        // has finished before the add.
        idleUntilToast("没有机器人问答列表数据");
        Fragment robot = tab(settings, RobotFragment.class);

        // the title bar's right button opens the add screen; its submit adds the pair
        click(((ViewGroup) settings.findViewById(R.id.tb_bar)).getChildAt(2));
        // The add screen's intent is taken from the settings screen because Robolectric only
        // records the start; the test builds that screen itself below.
        Intent add = shadowOf(settings).getNextStartedActivity();
        assertEquals(RobotAddActivity.class.getName(), add.getComponent().getClassName());
        // Pausing settings while the add screen runs and resuming it afterwards reproduces leaving
        // and returning; the new pair is only expected on the list after the resume.
        controller.pause();
        RobotAddActivity adder = Robolectric.buildActivity(RobotAddActivity.class, add).setup().get();
        ((EditText) adder.findViewById(R.id.et_questions)).setText("营业时间？");
        ((EditText) adder.findViewById(R.id.et_answers)).setText("九点到五点");
        click(adder.findViewById(R.id.but_submit));
        // The add screen finishes once its submit has been answered, so waiting for that ensures
        // the pair is stored before settings resumes.
        idleUntil(adder::isFinishing);
        controller.resume();
        idleUntil(() -> texts(robot, R.id.tv_question).contains("营业时间？"));
        assertEquals("九点到五点", texts(robot, R.id.tv_answer).get(0));

        // edit: the dialog's two fields change question and answer
        click(rows(robot).get(0).findViewById(R.id.iv_update));
        // The edit dialog's custom view holds the question field at child 0 and the answer field
        // at child 1.
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup fields = (ViewGroup) shadowOf(edit).getView();
        ((EditText) fields.getChildAt(0)).setText("周末营业吗？");
        ((EditText) fields.getChildAt(1)).setText("周末休息");
        click(edit.getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntilToast("机器人问答修改成功");
        idleUntil(() -> texts(robot, R.id.tv_question).equals(asList("周末营业吗？")));
        // Checks the server copy too, so the test does not pass on a row that only changed on
        // screen.
        assertEquals("周末休息", pairs().get(0).getAnswer());

        // delete, confirmed in the prompt
        click(rows(robot).get(0).findViewById(R.id.iv_delete));
        confirmLatestAlert();
        idleUntilToast("机器人问答删除成功");
        // After the confirmed delete the list must reload with no rows left.
        idleUntil(() -> rows(robot).isEmpty());
    }

    private String contact(String appId, String name) {
        AddContactsInfo info = new AddContactsInfo();
        info.setAppId(appId);
        info.setChannelId(account.getChannelId());
        info.setContactName(name);
        // The added contact's id is read from the first entry of the response data; the timer and
        // repeater seeds refer to contacts by these ids.
        return NetWorkManager.getRequestServer().addContacts(info).blockingFirst().body().getData().get(0).getId();
    }

    private void addTimer(String message, String contactId) {
        UpdateTimerInfo info = new UpdateTimerInfo();
        info.setId("-1");
        info.setAppId("1");
        info.setChannelId(account.getChannelId());
        info.setMessage(message);
        info.setSendTime("2030-01-02 10:30");
        info.setRepeatFlag("0");
        // One contact per timer; the fixed send time and repeat flag are the same for every timer
        // this helper adds.
        info.setContactIdList(asList(contactId));
        assertEquals("success", NetWorkManager.getRequestServer()
                .addTimer("http://www.app-server.example/saas/addRpaTask", info).blockingFirst().body().getStatus());
    }

    @Test
    public void timerTabListsDeletesAndEditsThenReloads() throws Exception {
        ActivityController<SettingListActivity> controller = openSettings("timer1");
        // Seeding after settings opens but before the timer tab is tapped; the tab's list is
        // expected to contain both timers once it is first shown.
        String friend = contact("1", "老王");
        addTimer("早上好", friend);
        addTimer("晚安", friend);
        SettingListActivity settings = controller.get();
        click(settings.findViewById(R.id.ll_timer));
        Fragment timer = tab(settings, TimerFragment.class);
        idleUntil(() -> texts(timer, R.id.tv_message).equals(asList("早上好", "晚安")));
        // App id 1, sent by addTimer, is expected to show under that app name.
        assertEquals("微信", texts(timer, R.id.tv_app_name).get(0));

        // Deleting the second row should leave only the first timer's message.
        click(rows(timer).get(1).findViewById(R.id.iv_delete));
        confirmLatestAlert();
        idleUntilToast("定时任务删除成功");
        idleUntil(() -> texts(timer, R.id.tv_message).equals(asList("早上好")));

        // edit opens the editor on the row; saving there and returning reloads the list
        click(rows(timer).get(0).findViewById(R.id.iv_update));
        // The editor is started for a result with request code 2; receiveResult further down
        // answers exactly this intent.
        IntentForResult edit = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(2, edit.requestCode);
        assertEquals(TimerAddActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(1, edit.intent.getIntExtra("TIMER", -1));
        // Built from the captured intent, so the editor opens on the row that was tapped, as its
        // prefilled message below confirms.
        TimerAddActivity editor = Robolectric.buildActivity(TimerAddActivity.class, edit.intent).setup().get();
        EditText message = editor.findViewById(R.id.et_questions);
        assertEquals("早上好", message.getText().toString());
        message.setText("早上好呀");
        // Submitting waits until the editor has filled its contact list, which arrives
        // asynchronously.
        idleUntil(() -> ((ViewGroup) editor.findViewById(R.id.ll_users)).getChildCount() > 0);
        click(editor.findViewById(R.id.but_submit));
        idleUntil(editor::isFinishing);
        // Robolectric does not pass results between activities the test built itself, so RESULT_OK
        // is handed back by hand; this is what makes the timer tab reload with the edited message.
        shadowOf(settings).receiveResult(edit.intent, Activity.RESULT_OK, null);
        idleUntil(() -> texts(timer, R.id.tv_message).equals(asList("早上好呀")));
    }

    @Test
    public void fhtTabListsDeletesAndEditsThenReloads() throws Exception {
        ActivityController<SettingListActivity> controller = openSettings("fht1");
        // One repeater description, sent from app 2 to app 1 with one keyword, is added twice,
        // giving two rows with the same keyword.
        UpdateFHTRepeaterInfo info = new UpdateFHTRepeaterInfo();
        info.setId("-1");
        info.setChannelId(account.getChannelId());
        info.setSendAppId("2");
        info.setReceiveAppId("1");
        info.setSendContactIdList(asList(contact("2", "群主")));
        info.setReceiveContactIdList(asList(contact("1", "同事群")));
        AddFHTTipsInfo word = new AddFHTTipsInfo();
        word.setChannelId(account.getChannelId());
        word.setKeyword("复工");
        info.setKeywordIdList(asList(NetWorkManager.getRequestServer().addKeyData(word)
                .blockingFirst().body().getData().get(0).getId()));
        for (int i = 0; i < 2; i++) {
            NetWorkManager.getRequestServer().addFHT("http://www.assistant-server.example/saas/addRpaRepeater", info).blockingFirst();
        }
        SettingListActivity settings = controller.get();
        click(settings.findViewById(R.id.ll_fht));
        Fragment fht = tab(settings, FHTFragment.class);
        idleUntil(() -> texts(fht, R.id.tv_keyword).equals(asList("复工", "复工")));
        // The row names the sending app first and the receiving app second, matching send app 2
        // and receive app 1.
        assertEquals("QQ → 微信", texts(fht, R.id.tv_app_name).get(0));

        // Deleting the second of the two identical rows must leave exactly one.
        click(rows(fht).get(1).findViewById(R.id.iv_delete));
        confirmLatestAlert();
        idleUntilToast("烽火台任务删除成功");
        idleUntil(() -> rows(fht).size() == 1);

        click(rows(fht).get(0).findViewById(R.id.iv_update));
        IntentForResult edit = shadowOf(settings).getNextStartedActivityForResult();
        // The repeater editor uses request code 3, the timer editor code 2.
        assertEquals(3, edit.requestCode);
        assertEquals(FhtAddActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(1, edit.intent.getIntExtra("FHT", -1));
        // The fhtBean extra carries the row's whole record, including the receiving contact added
        // during setup.
        assertEquals("同事群", ((GetFHTListResponseInfo.DataList) edit.intent.getSerializableExtra("fhtBean"))
                .getReceiveContactList().get(0).getContactName());
        FhtAddActivity editor = Robolectric.buildActivity(FhtAddActivity.class, edit.intent).setup().get();
        // The editor shows the row's sending app in its first app picker.
        assertEquals("QQ", ((TextView) editor.findViewById(R.id.spinner_app1)).getText().toString());
        // back from the editor after the repeater was deleted elsewhere: the list reloads empty
        click(((ViewGroup) editor.findViewById(R.id.tb_bar)).getChildAt(0));
        idleUntil(editor::isFinishing);
        // The last repeater is removed on the server between the editor closing and the result
        // arriving, so the reload gets an empty list and shows the empty-list toast.
        NetWorkManager.getRequestServer().deleteFHTList(fhtIdOnServer()).blockingFirst();
        shadowOf(settings).receiveResult(edit.intent, Activity.RESULT_OK, null);
        idleUntilToast("没有烽火台任务列表数据");
    }

    /**
     * Returns the id of the first repeater the server lists for the account's channel.
     */
    private Integer fhtIdOnServer() {
        return NetWorkManager.getRequestServer().doGetFHTList("http://www.assistant-server.example/saas/getRepeaterList",
                account.getChannelId()).blockingFirst().body().getData().get(0).getId();
    }

    private void addGuide(int appId, String search) {
        GetRpaGuideListResponseInfo.RpaGuideInfo g = new GetRpaGuideListResponseInfo.RpaGuideInfo();
        g.setId(-1);
        g.setChannelId(account.getChannelId());
        g.setAppId(appId);
        // Every guide is added with type 1 and the same reply keyword; only the app id and search
        // text vary.
        g.setType(1);
        g.setSearchStr(search);
        g.setReplyKeyword("想要");
        assertEquals("success", NetWorkManager.getRequestServer().addRpaGuide(g).blockingFirst().body().getStatus());
    }

    @Test
    public void socialTabListsGreysUnauthorizedDeletesAndEdits() throws Exception {
        // The account is signed in here, before openSettings signs in again, so that QQ can be
        // authorized first.
        NormalResponseInfo.Data data = signIn("social1", "secret1");
        // QQ (account + password) is authorized before the main screen loads its apps
        NetWorkManager.getRequestServer().doAuthByLogin(data.getChannelId(), data.getUsername(), "2",
                AESUtils.encode("10001"), AESUtils.encode("qq123456")).blockingFirst();
        // App 2 is marked authorized with status 1 after the password login; app 3 is never
        // authorized, which is why its row is expected to be greyed.
        GetAuthStatusInfo auth = new GetAuthStatusInfo();
        auth.setChannelId(data.getChannelId());
        auth.setUsername(data.getUsername());
        auth.setAppId("2");
        auth.setAuthorizedStatus(1);
        NetWorkManager.getRequestServer().updateAuthStatus(auth).blockingFirst();
        ActivityController<SettingListActivity> controller = openSettings("social1");
        // Guides for app 2 and app 3; the rows are expected in that order.
        addGuide(2, "交友");
        addGuide(3, "美食");
        SettingListActivity settings = controller.get();
        click(settings.findViewById(R.id.ll_social_list));
        Fragment social = tab(settings, SocialFragment.class);
        idleUntil(() -> texts(social, R.id.tv_app_name).equals(asList("QQ", "抖音")));
        // The authorized QQ row has no background, the unauthorized row has one.
        assertNull(rows(social).get(0).getBackground());
        assertNotNull(rows(social).get(1).getBackground());
        // one holder rebound from the grey 抖音 row to the QQ row shows only the QQ row's look
        RecyclerView list = social.getView().findViewById(R.id.lv_list);
        // The second-to-last adapter position is taken as the QQ row and the one after it as the
        // other app's row, matching the order asserted above.
        int first = list.getAdapter().getItemCount() - 2;
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(first));
        // Binding the greyed row first and then the QQ row into one holder shows whether binding
        // resets the background and each app's section instead of keeping what the previous row
        // set.
        list.getAdapter().bindViewHolder(holder, first + 1);
        list.getAdapter().bindViewHolder(holder, first);
        assertNull(holder.itemView.getBackground());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.ll_rpa_guide_tiktok_1).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.ll_rpa_guide_qq_1).getVisibility());

        click(rows(social).get(1).findViewById(R.id.iv_update));
        IntentForResult edit = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(SocialActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The editor is opened on the second guide, so this extra is expected to be 1.
        assertEquals(1, edit.intent.getIntExtra("INTENT_RPA_GUIDE", -1));
        SocialActivity editor = Robolectric.buildActivity(SocialActivity.class, edit.intent).setup().get();
        EditText search = editor.findViewById(R.id.et_tiktok_search);
        // The editor arrives prefilled with the row's search text.
        assertEquals("美食", search.getText().toString());
        search.setText("火锅");
        click(editor.findViewById(R.id.but_submit));
        idleUntil(editor::isFinishing);
        // As in the timer test, the result is handed back by hand, which triggers the reload
        // showing the new search text.
        shadowOf(settings).receiveResult(edit.intent, Activity.RESULT_OK, null);
        idleUntil(() -> texts(social, R.id.tv_search_str_tiktok).contains("火锅"));

        click(rows(social).get(0).findViewById(R.id.iv_delete));
        confirmLatestAlert();
        idleUntilToast("涨粉引流任务删除成功");
        // Deleting the QQ guide leaves only the other app's row.
        idleUntil(() -> texts(social, R.id.tv_app_name).equals(asList("抖音")));
        // the last task deleted: the reload's empty list clears the rows
        click(rows(social).get(0).findViewById(R.id.iv_delete));
        confirmLatestAlert();
        // With no guides left, the reload answers with an empty list and the empty-list toast.
        idleUntilToast("没有涨粉引流任务列表数据");
        idleUntil(() -> rows(social).isEmpty());
    }

    /**
     * Reads a tab label's current text colour; the chosen tab's label is expected blue and the
     * others black.
     */
    private static int colour(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void tabsKeepTheirStateColourTheChosenLabelAndToastEmptyLists() throws Exception {
        SettingListActivity settings = openSettings("tabs1").get();
        idleUntilToast("没有机器人问答列表数据");
        // Added after the robot tab's first empty load, so it should only appear when the tab is
        // shown again further down.
        addQa("在吗？", "在的");
        Fragment robot = tab(settings, RobotFragment.class);
        // Kept to check that coming back to the robot tab reuses the same view rather than
        // building a new one.
        View robotView = robot.getView();
        int blue = settings.getResources().getColor(R.color.main_blue);
        int black = settings.getResources().getColor(R.color.main_black);

        click(settings.findViewById(R.id.ll_timer));
        idleUntilToast("没有定时任务列表数据");
        // Switching tabs hides the robot fragment instead of removing it.
        assertTrue(robot.isHidden());
        assertEquals(blue, colour(settings, R.id.tv_timer));
        assertEquals(black, colour(settings, R.id.tv_robot));
        click(settings.findViewById(R.id.ll_fht));
        idleUntilToast("没有烽火台任务列表数据");
        click(settings.findViewById(R.id.ll_social_list));
        idleUntilToast("没有涨粉引流任务列表数据");
        assertEquals(blue, colour(settings, R.id.tv_social_list));
        assertEquals(black, colour(settings, R.id.tv_fht));
        // pulling to refresh the still empty social list
        Fragment social = tab(settings, SocialFragment.class);
        ((XRecyclerView) social.getView().findViewById(R.id.lv_list)).refresh();
        // A pull-to-refresh on an empty list must still leave no rows.
        idleUntil(() -> rows(social).isEmpty());

        click(settings.findViewById(R.id.ll_robot));
        // Same view instance: the tab's fragment and its state survived the switches.
        assertSame(robotView, tab(settings, RobotFragment.class).getView());
        idleUntil(() -> texts(robot, R.id.tv_question).equals(asList("在吗？")));
        assertEquals(blue, colour(settings, R.id.tv_robot));
        assertEquals(black, colour(settings, R.id.tv_social_list));
        // After each tab has been shown once there are exactly four fragments, none added twice.
        assertEquals(4, settings.getSupportFragmentManager().getFragments().size());
        // a refused reload leaves no loading dialog behind once its 3 s have passed
        StandInServer.stop();
        try {
            ((XRecyclerView) social.getView().findViewById(R.id.lv_list)).refresh();
            idleUntilToast("POST连接失败");
            // Idling four seconds of looper time runs past the three-second window the comment
            // above names, so any delayed dismissal has run before the check.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
            assertFalse(loading());
        } finally {
            // Restarted in finally because the server is only started once per class, and later
            // tests need it even if this one fails.
            StandInServer.start();
        }
    }

    @Test
    public void roleZeroTurnsTheSocialTabIntoMessageTransfer() throws Exception {
        NormalResponseInfo.Data data = signIn("role0", "secret1");
        // The settings intent is built by hand here instead of through openSettings, with the app
        // list fetched directly and role 0.
        ArrayList<MainAppListResponseInfo.DataList> apps = new ArrayList<>(NetWorkManager.getRequestServer()
                .doAppList(data.getChannelId(), data.getUsername()).blockingFirst().body().getData());
        Intent intent = new Intent(context(), SettingListActivity.class)
                .putExtra("AppDataListYes", apps).putExtra("role", "0");
        SettingListActivity settings = Robolectric.buildActivity(SettingListActivity.class, intent).setup().get();
        // With role 0 the social tab's label reads as message transfer.
        assertEquals("消息转移", ((TextView) settings.findViewById(R.id.tv_social_list)).getText().toString());
        click(settings.findViewById(R.id.ll_social_list));
        // Tapping that tab starts the message transfer screen instead of showing a tab.
        assertEquals(MessageTransferActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // The robot tab stays chosen, and only its fragment was added.
        assertEquals(settings.getResources().getColor(R.color.main_blue), colour(settings, R.id.tv_robot));
        assertEquals(1, settings.getSupportFragmentManager().getFragments().size());
        // without a role extra, too
        intent.removeExtra("role");
        // Without a role extra the social tab is expected to behave as it does with role 0.
        SettingListActivity noRole = Robolectric.buildActivity(SettingListActivity.class, intent).setup().get();
        click(noRole.findViewById(R.id.ll_social_list));
        assertEquals(MessageTransferActivity.class.getName(),
                shadowOf(noRole).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void robotEditAndDeleteRefusals() throws Exception {
        SettingListActivity settings = openSettings("robot2").get();
        idleUntilToast("没有机器人问答列表数据");
        addQa("地址？", "人民路1号");
        Fragment robot = tab(settings, RobotFragment.class);
        // Switching away and back makes the robot tab reload, so the pair added after its first
        // empty load appears.
        click(settings.findViewById(R.id.ll_timer));
        click(settings.findViewById(R.id.ll_robot));
        idleUntil(() -> rows(robot).size() == 1);

        // an emptied answer is refused before any request
        click(rows(robot).get(0).findViewById(R.id.iv_update));
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) shadowOf(edit).getView()).getChildAt(1)).setText(" ");
        // A blank answer is only whitespace, and the edit must still be refused.
        click(edit.getButton(DialogInterface.BUTTON_POSITIVE));
        // Read at once without idling, since the refusal toast shows before any request is sent.
        assertEquals("问题和答案不可为空", ShadowToast.getTextOfLatestToast());

        // cancelling the prompt keeps the pair
        click(rows(robot).get(0).findViewById(R.id.iv_delete));
        // Cancelling the delete prompt must leave the pair stored on the server.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("人民路1号", pairs().get(0).getAnswer());

        // a pair deleted elsewhere: the server's reason is shown
        NetWorkManager.getRequestServer().deleteRobotList(Integer.valueOf(pairs().get(0).getQid())).blockingFirst();
        // The pair was deleted on the server first, so the app's delete request is refused.
        click(rows(robot).get(0).findViewById(R.id.iv_delete));
        confirmLatestAlert();
        // The toast shows the server's refusal reason.
        idleUntilToast("问答不存在");
    }
}
