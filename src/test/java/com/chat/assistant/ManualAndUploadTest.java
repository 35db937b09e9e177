/*
 * Exercises the user manual screen and the QR screen it opens, then the auth-code request and
 * timed-message image uploads, all under Robolectric against the server the base class signs into.
 * The first test moves one QR image through three gates in order: the privacy preference, the
 * storage permission, then a launchable package. Each gate's state is changed between clicks, so
 * each click reaches the next branch. The second test shares one Rec across every call, so answers
 * pile up in arrival order and each wait checks the list size.
 */
package com.chat.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.ImageView;

import com.chat.assistant.activity.OfficialWechatActivity;
import com.chat.assistant.activity.UserManualActivity;
import com.chat.assistant.mvp.model.AuthCodeModel;
import com.chat.assistant.net.NetWorkManager;
import com.chat.assistant.net.request.NetModelUtil;
import com.chat.assistant.net.request.info.AddContactsInfo;
import com.chat.assistant.net.request.info.GetAuthCodeInfo;
import com.chat.assistant.net.request.info.UpdateTimerInfo;
import com.chat.assistant.net.response.info.GetTimerListResponseInfo;
import com.chat.assistant.net.response.info.MonolayerCodeResponseInfo;
import com.chat.assistant.net.response.info.NormalResponseInfo;
import com.chat.assistant.net.response.info.SuccessResponseInfo;
import com.chat.assistant.util.AESUtils;
import com.chat.assistant.util.FileUtils;
import com.chat.assistant.util.PrefUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ManualAndUploadTest extends ServerTestBase {

    @Test
    public void userManualOfficialLinkAndWechatQr() throws Exception {
        // The expected portal link carries a ticket built from the user name, so the name signed
        // in here must match the AESUtils.encode argument below.
        signIn("reader", "pw1234");
        UserManualActivity manual = Robolectric.buildActivity(UserManualActivity.class).setup().get();
        // The manual page is loaded into the WebView during setup; the WebView shadow records the
        // last URL without any network access.
        assertEquals("http://www.manual-site.example/help/App_Tutorials_LandingBJ.html?type=app",
                shadowOf((WebView) manual.findViewById(R.id.webViewId)).getLastLoadedUrl());
        manual.findViewById(R.id.rl_official_link).performClick();
        // getNextStartedActivity pops recorded intents in order, so the browser intent must be
        // taken before the next click, or the later lookup would return it instead.
        Intent browser = shadowOf(manual).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.portal-site.example?ticket=" + AESUtils.encode("reader"), browser.getDataString());
        idleUntil(() -> true);
        manual.findViewById(R.id.rl_official_wechat).performClick();
        idleUntil(() -> true);
        Intent next = shadowOf(manual).getNextStartedActivity();
        assertEquals(OfficialWechatActivity.class.getName(), next.getComponent().getClassName());

        // Builds the QR screen from the captured intent, so it starts with exactly the extras the
        // manual screen sent.
        OfficialWechatActivity wechat = Robolectric.buildActivity(OfficialWechatActivity.class, next).setup().get();
        ImageView qr = wechat.findViewById(R.id.iv_wechat_qr);
        // The drawable is not yet present right after setup, so every click waits until the image
        // is shown.
        idleUntil(() -> qr.getDrawable() != null);
        qr.performClick();
        // With IS_SHOW_DIALOG unset, the click stops at a toast asking the user to agree to the
        // privacy policy first, and no permission is requested.
        idleUntil(() -> "请先同意隐私协议".equals(ShadowToast.getTextOfLatestToast()));
        // With the preference true, the next click gets past consent and stops at the storage
        // permission request.
        PrefUtils.setBoolean(context(), "IS_SHOW_DIALOG", true);
        qr.performClick();
        idleUntil(() -> shadowOf(wechat).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(wechat).getLastRequestedPermission().requestedPermissions[0]);

        // Granting the permission through the application shadow lets the third click save the
        // image. No matching package is installed yet, so it ends in a toast saying the app is not
        // installed.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        qr.performClick();
        idleUntil(() -> "检测到您的设备未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // Saved files are found by their img_ prefix under FileUtils.getBasePath(). Exactly one
        // means only one click wrote an image.
        File[] saved = new File(FileUtils.getBasePath()).listFiles((dir, name) -> name.startsWith("img_"));
        assertEquals(1, saved.length);
        // The image is also inserted into the external images table; the resolver shadow records
        // inserts in order, so index 0 is this insert.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(context().getContentResolver()).getInsertStatements().get(0).getUri());

        // Installing the package and a launcher ResolveInfo for it lets the fourth click resolve a
        // launchable main activity and start it.
        PackageInfo mm = new PackageInfo();
        mm.packageName = "com.tencent.mm";
        shadowOf(context().getPackageManager()).installPackage(mm);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.tencent.mm";
        launcher.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
        // The resolve info is registered for exactly ACTION_MAIN, CATEGORY_LAUNCHER and that
        // package; an intent built any other way would not match.
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm"), launcher);
        qr.performClick();
        idleUntil(() -> "即将跳转到微信".equals(ShadowToast.getTextOfLatestToast()));
        Intent scanner = shadowOf(wechat).getNextStartedActivity();
        assertEquals("com.tencent.mm", scanner.getComponent().getPackageName());
        // The default false makes a missing extra fail this check.
        assertTrue(scanner.getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));
    }

    @Test
    public void authCodeAndRawTimerUpload() throws Exception {
        // The returned data's channel id scopes the contact, the task and the task list read
        // below.
        NormalResponseInfo.Data me = signIn("caller", "pw1234");
        // Rec records each answer as {info, flag} in arrival order; the size-based waits below
        // depend on that order.
        NetLayerTest.Rec rec = new NetLayerTest.Rec();
        GetAuthCodeInfo phone = new GetAuthCodeInfo();
        phone.setMobilePhone("13700000001");
        new AuthCodeModel(rec).getAuthCode(phone);
        idleUntil(() -> !rec.got.isEmpty());
        assertEquals(1, rec.got.get(0)[1]);
        assertEquals("success", ((SuccessResponseInfo) rec.got.get(0)[0]).getStatus());

        AddContactsInfo contact = new AddContactsInfo();
        contact.setAppId("5");
        contact.setChannelId(me.getChannelId());
        contact.setContactName("项目组");
        // Added synchronously with blockingFirst; the id of the first returned contact is the one
        // the task targets.
        String id = NetWorkManager.getRequestServer().addContacts(contact).blockingFirst().body().getData().get(0).getId();
        File picture = new File(FileUtils.getBasePath(), "notice.jpg");
        // The bytes are arbitrary; only the file name is checked later, against the stored image
        // URL ending "_notice.jpg".
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        UpdateTimerInfo task = new UpdateTimerInfo();
        // Id "-1" creates a new task; its answer is the second entry in rec.got.
        task.setId("-1");
        task.setAppId("5");
        task.setChannelId(me.getChannelId());
        task.setMessage("周会提醒");
        task.setSendTime("2030-03-04 09:00");
        task.setContactIdList(Collections.singletonList(id));
        task.setImage_upload(picture.getPath());
        NetModelUtil.getInstance().updateDataPic(task, rec);
        idleUntil(() -> rec.got.size() == 2);
        // Joining status and flag into one string lets one assertion check both, for example
        // "success 1".
        assertEquals("success 1", ((MonolayerCodeResponseInfo) rec.got.get(1)[0]).getStatus() + " " + rec.got.get(1)[1]);
        // No task has this id, yet the answer still arrives through doSuccess, with status "error"
        // and a message that the timed task does not exist.
        task.setId("404");
        NetModelUtil.getInstance().updateDataPic(task, rec);
        idleUntil(() -> rec.got.size() == 3);
        MonolayerCodeResponseInfo refused = (MonolayerCodeResponseInfo) rec.got.get(2)[0];
        assertEquals("error 定时任务不存在", refused.getStatus() + " " + refused.getMsg());
        // Read directly from the request server with a full URL; entry 0 is the task created
        // above.
        List<GetTimerListResponseInfo.TimerList> tasks = NetWorkManager.getRequestServer()
                .doGetTimerList("http://www.app-server.example/saas/getTaskList", me.getChannelId()).blockingFirst().body().getData();
        assertEquals("周会提醒", tasks.get(0).getMessage());
        // The stored image name keeps the local file name after an underscore-separated prefix.
        assertTrue(tasks.get(0).getImageList().get(0).endsWith("_notice.jpg"));
    }
}
