// Stand-in for the app's back-end service (the real one logs into social-app accounts and runs the
// assistant on other machines, so it isn't rebuilt): its state, kept in memory, and one handler per
// endpoint. Every answer is computed from what was sent before; the app catalogue, with the app
// logins and SMS codes the service accepts, comes from stubs/server/apps.json.
package com.chat.assistant.standin;

import com.chat.assistant.standin.StandInServer.Req;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps accounts, per-app authorization state, contacts, keywords, Q&A pairs, timed tasks,
 * repeaters, guide tasks and uploaded images in static maps, which reset() clears and refills from
 * the app catalogue; nothing is kept across restarts. Each endpoint handler takes a parsed request
 * and returns a map built by ok(), err() or refuse(), or a Reply of image bytes, while lookup
 * helpers such as channel() and app() throw Refusal for the caller to answer as an error.
 * Authorization is simulated: app logins and SMS codes are compared with the catalogue entry, and
 * a QR login completes when setQrStatus reports 1. An app's authorizedStatus becomes 1 only
 * through updateAuthStatus, and only after one of these steps has set its done flag. Ids for
 * channels, contacts, feedback, tasks, repeaters, guides and stored images all come from one
 * shared counter, and any image name that was never uploaded is answered with a generated 48-pixel
 * solid-colour PNG.
 */
final class Store {
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refused call: answered as status "error" with this message. */
    static final class Refusal extends RuntimeException {
        Refusal(String msg) {
            super(msg, null, false, false);
        }
    }

    /** An answer of raw bytes (an image) instead of JSON. */
    static final class Reply {
        final byte[] bytes;
        final String type;

        Reply(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String IMAGE_URL = "http://www.service.example/saas/image?imageName=";
    private static final byte[] AES_KEY = "ChatAssistantKey".getBytes(StandardCharsets.UTF_8);
    private static final Random RANDOM = new Random();

    static final class App {
        String appId, appName, appPackage, funcFlag, account, password, smsCode;
        int authType;
    }

    static final class AppState {
        int authorizedStatus, selectedStatus = 1, qrStatus;
        boolean done, qrIssued;
        String numCode;
    }

    static final class Account {
        String username, password, channelId, channelName, role, mobile = "";
        boolean closed, running, resetAsked;
        int logins;
        final Map<String, AppState> apps = new HashMap<>();
        final List<Feedback> feedback = new ArrayList<>();
    }

    static final class Feedback {
        long id, replyId;
        String content;
        int readStatus;
    }

    static final class Contact {
        String id, appId, channelId, contactName, appName;
    }

    static final class Keyword {
        String id, channelId, keyword;
    }

    static final class Qa {
        String qid, question, answer, category;
    }

    static final class Guide {
        Integer id, appId, type;
        String channelId, searchStr, replyKeyword, fileName, appName, appIcon;
    }

    static final class Task {
        String id, channelId, appId, message, sendTime, repeatDay, repeatHour, repeatMinute;
        int repeatFlag, spreadStatus;
        List<String> contactIds = new ArrayList<>(), images = new ArrayList<>();
    }

    static final class Repeater {
        int id, receiveStatus;
        String channelId, sendAppId, receiveAppId;
        List<String> sendContactIds, receiveContactIds, keywordIds;
    }

    private static final Map<String, App> apps = new LinkedHashMap<>();
    private static final Map<String, Account> accounts = new LinkedHashMap<>();
    private static final Map<String, Contact> contacts = new LinkedHashMap<>();
    private static final Map<String, Keyword> keywords = new LinkedHashMap<>();
    private static final Map<String, Qa> qas = new LinkedHashMap<>();
    private static final Map<String, Task> tasks = new LinkedHashMap<>();
    private static final Map<Integer, Repeater> repeaters = new LinkedHashMap<>();
    private static final Map<Integer, Guide> guides = new LinkedHashMap<>();
    private static final Map<String, byte[]> images = new HashMap<>();
    private static long seq;

    private Store() {
    }

    static synchronized void reset() {
        for (Map<?, ?> m : Arrays.asList(apps, accounts, contacts, keywords, qas, tasks, repeaters, guides, images)) {
            m.clear();
        }
        seq = 0;
        try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("user.dir"), "stubs", "server", "apps.json"))) {
            JsonObject file = GSON.fromJson(in, JsonObject.class);
            for (App app : GSON.fromJson(file.get("apps"), App[].class)) {
                apps.put(app.appId, app);
            }
        } catch (IOException e) {
            throw new IllegalStateException("stubs/server/apps.json: " + e, e);
        }
    }

    // ---- answers ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> ok(Object... kv) {
        Map<String, Object> map = m("status", "success", "msg", "");
        map.putAll(m(kv));
        return map;
    }

    static Map<String, Object> err(String msg) {
        return m("status", "error", "msg", msg, "existFlag", 0, "data", new ArrayList<>());
    }

    /** Login-style refusal: LoginActivity toasts the status itself. */
    private static Map<String, Object> refuse(String reason) {
        return m("status", reason, "success", false, "msg", reason);
    }

    // ---- helpers ----

    private static long next() {
        return ++seq;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int num(String s, int def) {
        if (empty(s)) {
            return def;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new Refusal("参数错误: " + s);
        }
    }

    private static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) {
            for (String part : s.split(",")) {
                if (!part.trim().isEmpty()) {
                    out.add(part.trim());
                }
            }
        }
        return out;
    }

    private static String orElse(String s, String def) {
        return s == null ? def : s;
    }

    static String imageUrl(String name) {
        return IMAGE_URL + name;
    }

    /** AES/ECB/PKCS5Padding with the key the app shares, Base64 in; null when it doesn't decode. */
    private static String aes(String s) {
        if (empty(s)) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY, "AES"));
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(s.trim().replace(' ', '+')));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Account byName(String username) {
        return username == null ? null : accounts.get(username);
    }

    private static Account byMobile(String mobile) {
        for (Account a : accounts.values()) {
            if (!empty(mobile) && mobile.equals(a.mobile)) {
                return a;
            }
        }
        return null;
    }

    /** The calling account from channelId (and username when sent). */
    private static Account channel(Req r) {
        String channelId = r.get("channelId");
        Account a = null;
        for (Account each : accounts.values()) {
            if (each.channelId.equals(channelId)) {
                a = each;
            }
        }
        if (a == null) {
            throw new Refusal("渠道不存在");
        }
        String username = r.get("username");
        if (!empty(username) && !username.equals(a.username)) {
            throw new Refusal("用户不存在");
        }
        if (a.closed) {
            throw new Refusal("账号已冻结");
        }
        return a;
    }

    private static App app(String appId) {
        App app = appId == null ? null : apps.get(appId.trim());
        if (app == null) {
            throw new Refusal("应用不存在");
        }
        return app;
    }

    private static Account newAccount(String username, String password, String channelName, String role) {
        Account a = new Account();
        a.username = username;
        a.password = password;
        a.channelId = String.valueOf(10000 + next());
        a.channelName = channelName;
        a.role = role;
        for (String appId : apps.keySet()) {
            a.apps.put(appId, new AppState());
        }
        accounts.put(username, a);
        return a;
    }

    private static Map<String, Object> loggedIn(Account a) {
        a.logins++;
        return ok("success", true, "msg", "登录成功", "data", m("username", a.username, "channelId", a.channelId,
                "channelName", a.channelName, "logo", imageUrl("logo_" + a.channelId + ".png"), "role", a.role,
                "isNew", a.logins == 1 ? 1 : 0, "mobile", a.mobile));
    }

    // ---- accounts ----

    static Object registerChannel(Req r) {
        String username = r.get("username");
        String password = r.get("password");
        String domainName = r.get("domainName");
        if (empty(username) || empty(password) || empty(domainName)) {
            return err("用户名、密码和专属域名不可为空");
        }
        if (accounts.containsKey(username.trim())) {
            return err("用户名已存在");
        }
        Account a = newAccount(username.trim(), password, domainName.trim(), "1");
        return ok("msg", "注册成功", "channelId", a.channelId);
    }

    static Object loginByName(Req r) {
        Account a = byName(r.get("username"));
        if (a == null || a.password == null || !a.password.equals(r.get("password"))) {
            return refuse("用户名或密码错误");
        }
        return a.closed ? refuse("账号已冻结") : loggedIn(a);
    }

    static Object getMobileNumber(Req r) {
        String token = r.get("token");
        String number = null;
        if (token != null && token.startsWith("UMV.")) {
            try {
                number = new String(Base64.getUrlDecoder().decode(token.substring(4)), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException ignored) {
                // not a token of ours
            }
        }
        if (number == null || !number.matches("\\+?\\d{3,20}")) {
            return refuse("token无效");
        }
        return ok("success", true, "data", m("mobile", number));
    }

    static Object loginByPhone(Req r) {
        String mobile = r.get("mobile");
        String time = aes(r.get("token"));
        long sent;
        try {
            sent = time == null ? -1 : Long.parseLong(time);
        } catch (NumberFormatException e) {
            sent = -1;
        }
        if (sent < 0 || Math.abs(System.currentTimeMillis() - sent) > 10 * 60 * 1000L) {
            return refuse("token无效");
        }
        if (empty(mobile)) {
            return refuse("手机号不可为空");
        }
        Account a = byMobile(mobile);
        if (a == null) {
            a = byName(mobile);
        }
        if (a == null) {
            a = newAccount(mobile, null, mobile, "0");
            a.mobile = mobile;
        }
        return a.closed ? refuse("账号已冻结") : loggedIn(a);
    }

    static Object sendValidCode(Req r) {
        String phone = r.get("mobilePhone");
        String username = r.get("username");
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            return err("请填入有效的手机号");
        }
        if (!empty(username)) {
            Account a = byName(username);
            if (a == null) {
                return err("用户不存在");
            }
            if (!phone.equals(a.mobile)) {
                return err("该手机号未绑定此账号");
            }
            a.resetAsked = true;
        }
        return ok("msg", "验证码已发送");
    }

    static Object resetUserPassword(Req r) {
        if (empty(r.get("validCode"))) {
            return err("验证码不可为空");
        }
        Account a = byMobile(r.get("mobilePhone"));
        if (a == null || !a.resetAsked) {
            return err("请先获取验证码");
        }
        String password = aes(r.get("password"));
        if (empty(password)) {
            return err("新密码不可为空");
        }
        a.password = password;
        a.resetAsked = false;
        return ok("msg", "密码已重置");
    }

    static Object updateUserPassword(Req r) {
        Account a = byName(r.get("username"));
        if (a == null) {
            return err("用户不存在");
        }
        String old = aes(r.get("oldPassword"));
        if (a.password == null || !a.password.equals(old)) {
            return err("原密码错误");
        }
        String password = aes(r.get("newPassword"));
        if (empty(password)) {
            return err("新密码不可为空");
        }
        a.password = password;
        // 绑定手机号(用户名不是手机号时填写), 找回密码时用
        String phone = r.get("mobilePhone");
        if (!empty(phone)) {
            for (Account other : accounts.values()) {
                if (phone.equals(other.mobile)) {
                    other.mobile = "";
                }
            }
            a.mobile = phone;
        }
        return ok("msg", "密码已修改");
    }

    static Object getUserRole(Req r) {
        Account a = byName(r.get("username"));
        return a == null ? err("用户不存在") : ok("role", a.role);
    }

    static Object sharedAppRegister(Req r) {
        Account a = byName(r.get("child"));
        if (a == null) {
            return refuse("用户不存在");
        }
        return ok("success", true);
    }

    static Object closeAccount(Req r) {
        Account a = channel(r);
        a.closed = true;
        a.running = false;
        return ok("msg", "账号已冻结");
    }

    // ---- apps, authorization, assistant ----

    static Object getAppTypeListV2(Req r) {
        Account a = channel(r);
        List<Object> data = new ArrayList<>();
        for (App app : apps.values()) {
            AppState s = a.apps.get(app.appId);
            data.add(m("appId", app.appId, "appName", app.appName, "appIcon", imageUrl("icon_" + app.appId + ".png"),
                    "appPackage", app.appPackage, "funcFlag", app.funcFlag, "authType", app.authType,
                    "authorizedStatus", s.authorizedStatus, "selectedStatus", s.selectedStatus));
        }
        return ok("data", data);
    }

    static Object authByAccount(Req r) {
        Account a = channel(r);
        App app = app(r.get("appId"));
        AppState s = a.apps.get(app.appId);
        String user = aes(r.get("appUsername"));
        String pass = aes(r.get("appPassword"));
        s.done = false;
        s.numCode = null;
        if (app.authType == 2 && empty(pass) && user != null && user.matches("1[3-9]\\d{9}")) {
            return ok("code", "30", "msg", "验证码已发送");
        }
        if (!app.account.equals(user) || !app.password.equals(pass)) {
            return ok("code", "90", "msg", "账号或密码错误");
        }
        switch (app.authType) {
            case 1:
                s.numCode = String.valueOf(1000 + RANDOM.nextInt(9000));
                return ok("code", "21", "url", imageUrl("numcode_" + app.appId + "_" + s.numCode + ".png"));
            case 2:
                return ok("code", "30", "msg", "请输入短信验证码");
            default:
                s.done = true;
                return ok("code", "100");
        }
    }

    static Object validCodeInput(Req r) {
        Account a = channel(r);
        App app = app(r.get("appId"));
        if (app.smsCode.equals(r.get("validCode"))) {
            a.apps.get(app.appId).done = true;
            return ok("code", "100");
        }
        return ok("code", "91", "msg", "验证码错误");
    }

    static Object getLoginQrCode(Req r) {
        Account a = channel(r);
        App app = app(r.get("appId"));
        AppState s = a.apps.get(app.appId);
        s.done = false;
        s.qrIssued = true;
        s.qrStatus = 0;
        return ok("code", "10", "url", imageUrl("qr_" + app.appId + "_" + next() + ".png"), "qrStatus", 0);
    }

    static Object setQrStatus(Req r) {
        Account a = channel(r);
        AppState s = a.apps.get(app(r.get("appId")).appId);
        if (!s.qrIssued) {
            return err("二维码未生成");
        }
        int status = num(r.get("qrStatus"), 0);
        if (status == 1) {
            s.qrStatus = 4;
            s.done = true;
        } else {
            s.qrStatus = status;
        }
        return ok("qrStatus", s.qrStatus);
    }

    static Object getQrStatus(Req r) {
        Account a = channel(r);
        return ok("qrStatus", a.apps.get(app(r.get("appId")).appId).qrStatus);
    }

    /** getLoginStatus and getAuthStatus: "100" once the app's last authorization attempt is done. */
    static Object authDone(Req r) {
        Account a = channel(r);
        return ok("code", a.apps.get(app(r.get("appId")).appId).done ? "100" : "0");
    }

    static Object updateAuthStatus(Req r) {
        Account a = channel(r);
        AppState s = a.apps.get(app(r.get("appId")).appId);
        int status = num(r.get("authorizedStatus"), 0);
        if (status == 1 && !s.done) {
            return err("应用未完成授权");
        }
        s.authorizedStatus = status;
        if (status == 0) {
            s.done = false;
        }
        return ok("msg", "授权状态已更新");
    }

    static Object updateRpaFlag(Req r) {
        Account a = channel(r);
        App app = app(r.get("appId"));
        AppState s = a.apps.get(app.appId);
        if (app.authType == 1 && s.numCode != null) {
            s.numCode = null;
            s.done = true;
        }
        return ok();
    }

    static Object updateAppSelectedStatus(Req r) {
        Account a = channel(r);
        List<String> selected = split(r.get("selectedAppIds"));
        for (String id : selected) {
            app(id);
        }
        for (Map.Entry<String, AppState> e : a.apps.entrySet()) {
            e.getValue().selectedStatus = selected.contains(e.getKey()) ? 1 : 0;
        }
        return ok("data", new ArrayList<>());
    }

    static Object startRpaFunction(Req r) {
        Account a = channel(r);
        List<String> ids = split(r.get("appId"));
        if (ids.isEmpty()) {
            return err("请选择已授权的应用");
        }
        for (String id : ids) {
            App app = app(id);
            if (a.apps.get(app.appId).authorizedStatus != 1) {
                return err(app.appName + "未授权");
            }
        }
        a.running = true;
        return ok("agentStatus", 1);
    }

    static Object stopRpaFunction(Req r) {
        Account a = channel(r);
        a.running = false;
        return ok("agentStatus", 0);
    }

    static Object getAgentStatus(Req r) {
        return ok("agentStatus", channel(r).running ? 1 : 0);
    }

    // ---- feedback ----

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static Object saveFeedback(Req r) {
        Account a = channel(r);
        String text = r.get("description");
        if (empty(text)) {
            return err("反馈内容不可为空");
        }
        Feedback mine = new Feedback();
        mine.id = next();
        mine.content = html(text.trim());
        mine.readStatus = 1;
        Feedback reply = new Feedback();
        reply.id = next();
        reply.content = "已收到您的反馈：" + html(text.trim());
        reply.replyId = mine.id;
        a.feedback.add(mine);
        a.feedback.add(reply);
        return ok();
    }

    static Object getFeedback(Req r) {
        return ok("data", channel(r).feedback);
    }

    static Object saveFeedbackStatus(Req r) {
        if (r.json == null || !r.json.isJsonArray()) {
            return err("参数错误");
        }
        for (JsonElement id : r.json.getAsJsonArray()) {
            Feedback found = null;
            for (Account a : accounts.values()) {
                for (Feedback f : a.feedback) {
                    if (f.id == id.getAsLong()) {
                        found = f;
                    }
                }
            }
            if (found == null) {
                return err("反馈不存在: " + id);
            }
            found.readStatus = 1;
        }
        return ok();
    }

    // ---- robot Q&A (per category = the channel's name) ----

    private static String category(String category) {
        for (Account a : accounts.values()) {
            if (a.channelName.equals(category)) {
                return category;
            }
        }
        throw new Refusal("分类不存在");
    }

    private static List<Qa> qaList(String category) {
        List<Qa> out = new ArrayList<>();
        for (Qa qa : qas.values()) {
            if (qa.category.equals(category)) {
                out.add(qa);
            }
        }
        return out;
    }

    static Object getQaList(Req r) {
        List<Qa> all = qaList(category(r.get("category")));
        int page = Math.max(num(r.get("pageNumber"), 1), 1);
        int size = num(r.get("pageSize"), 0);
        if (size <= 0) {
            return ok("data", all);
        }
        int from = Math.min((page - 1) * size, all.size());
        return ok("data", all.subList(from, Math.min(from + size, all.size())));
    }

    /** addQaDetail and updateOneQaDetail: qid "-1" adds, another qid replaces that pair. */
    static Object saveQa(Req r) {
        String category = category(r.get("category"));
        String question = r.get("question");
        String answer = r.get("answer");
        if (empty(question) || empty(answer)) {
            return err("问题和答案不可为空");
        }
        String qid = r.get("qid");
        Qa qa;
        if (empty(qid) || "-1".equals(qid.trim())) {
            qa = new Qa();
            qa.qid = String.valueOf(next());
        } else {
            qa = qas.get(qid.trim());
            if (qa == null) {
                return err("问答不存在");
            }
        }
        qa.question = question.trim();
        qa.answer = answer.trim();
        qa.category = category;
        qas.put(qa.qid, qa);
        return ok("data", Arrays.asList(qa));
    }

    static Object appDeleteQaDetail(Req r) {
        Qa qa = qas.remove(orElse(r.get("id"), "").trim());
        return qa == null ? err("问答不存在") : ok("data", qaList(qa.category));
    }

    // ---- contacts and keywords ----

    private static List<Contact> contactsOf(Account a, String appId) {
        List<Contact> out = new ArrayList<>();
        for (Contact c : contacts.values()) {
            if (c.channelId.equals(a.channelId) && c.appId.equals(appId)) {
                out.add(c);
            }
        }
        return out;
    }

    private static Contact contact(Account a, String id) {
        Contact c = id == null ? null : contacts.get(id.trim());
        if (c == null || !c.channelId.equals(a.channelId)) {
            throw new Refusal("联系人不存在");
        }
        return c;
    }

    /** Checks that every id is a contact of this account in this app. */
    private static List<String> contactIds(Account a, App app, String ids) {
        List<String> list = split(ids);
        for (String id : list) {
            if (!contact(a, id).appId.equals(app.appId)) {
                throw new Refusal("联系人不存在");
            }
        }
        return list;
    }

    static Object getRpaContact(Req r) {
        Account a = channel(r);
        return ok("existFlag", 0, "data", contactsOf(a, app(r.get("appId")).appId));
    }

    static Object addAppContact(Req r) {
        Account a = channel(r);
        App app = app(r.get("appId"));
        String name = r.get("contactName");
        if (empty(name)) {
            return err("联系人名称不可为空");
        }
        for (Contact c : contactsOf(a, app.appId)) {
            if (c.contactName.equals(name.trim())) {
                return ok("msg", "联系人已存在", "existFlag", 1, "data", Arrays.asList(c));
            }
        }
        Contact c = new Contact();
        c.id = String.valueOf(next());
        c.appId = app.appId;
        c.channelId = a.channelId;
        c.contactName = name.trim();
        c.appName = app.appName;
        contacts.put(c.id, c);
        return ok("existFlag", 0, "data", Arrays.asList(c));
    }

    static Object deleteAppContact(Req r) {
        Account a = channel(r);
        Contact c = contact(a, r.get("id"));
        contacts.remove(c.id);
        return ok("existFlag", 0, "data", contactsOf(a, c.appId));
    }

    static Object updateAppContact(Req r) {
        Account a = channel(r);
        Contact c = contact(a, r.get("id"));
        String name = r.get("contactName");
        if (empty(name)) {
            return err("联系人名称不可为空");
        }
        for (Contact other : contactsOf(a, c.appId)) {
            if (other != c && other.contactName.equals(name.trim())) {
                return m("status", "error", "msg", "联系人已存在", "existFlag", 1, "data", Arrays.asList(other));
            }
        }
        c.contactName = name.trim();
        return ok("existFlag", 0, "data", Arrays.asList(c));
    }

    static Object getAppContactCount(Req r) {
        Account a = channel(r);
        List<Object> data = new ArrayList<>();
        for (App app : apps.values()) {
            int count = contactsOf(a, app.appId).size();
            if (count > 0) {
                data.add(m("appId", app.appId, "appName", app.appName, "count", count));
            }
        }
        return ok("existFlag", 0, "data", data);
    }

    private static List<Keyword> keywordsOf(Account a) {
        List<Keyword> out = new ArrayList<>();
        for (Keyword k : keywords.values()) {
            if (k.channelId.equals(a.channelId)) {
                out.add(k);
            }
        }
        return out;
    }

    static Object getKeywordList(Req r) {
        return ok("existFlag", 0, "data", keywordsOf(channel(r)));
    }

    static Object addAppKeyword(Req r) {
        Account a = channel(r);
        String word = r.get("keyword");
        if (empty(word)) {
            return err("关键词不可为空");
        }
        for (Keyword k : keywordsOf(a)) {
            if (k.keyword.equals(word.trim())) {
                return ok("msg", "关键词已存在", "existFlag", 1, "data", Arrays.asList(k));
            }
        }
        Keyword k = new Keyword();
        k.id = String.valueOf(next());
        k.channelId = a.channelId;
        k.keyword = word.trim();
        keywords.put(k.id, k);
        return ok("existFlag", 0, "data", Arrays.asList(k));
    }

    // ---- timed messages ----

    private static Map<String, Object> taskView(Task t) {
        List<Object> contactList = new ArrayList<>();
        for (String id : t.contactIds) {
            Contact c = contacts.get(id);
            if (c != null) {
                contactList.add(m("id", c.id, "channelId", c.channelId, "contactName", c.contactName));
            }
        }
        List<String> imageList = new ArrayList<>();
        for (String name : t.images) {
            imageList.add(imageUrl(name));
        }
        return m("id", t.id, "appId", t.appId, "appType", apps.get(t.appId).appName, "imageList", imageList,
                "contactList", contactList, "sendTime", t.sendTime, "repeatFlag", t.repeatFlag,
                "repeatDay", t.repeatDay, "repeatHour", t.repeatHour, "repeatMinute", t.repeatMinute,
                "message", t.message, "spreadStatus", t.spreadStatus);
    }

    private static List<Object> tasksOf(String channelId) {
        List<Object> out = new ArrayList<>();
        for (Task t : tasks.values()) {
            if (t.channelId.equals(channelId)) {
                out.add(taskView(t));
            }
        }
        return out;
    }

    /** addRpaTask, updateTimerTask, updateTask: multipart (text parts + "files") or JSON; id "-1" adds. */
    static Object saveTask(Req r) {
        Account a = channel(r);
        String id = r.get("id");
        Task t;
        if (empty(id) || "-1".equals(id.trim())) {
            t = new Task();
            t.id = String.valueOf(next());
            t.channelId = a.channelId;
        } else {
            t = tasks.get(id.trim());
            if (t == null || !t.channelId.equals(a.channelId)) {
                return err("定时任务不存在");
            }
        }
        App app = app(r.get("appId"));
        String message = r.get("message");
        String sendTime = r.get("sendTime");
        if (empty(message)) {
            return err("请输入要发送的信息");
        }
        if (empty(sendTime)) {
            return err("请选择发送时间");
        }
        List<String> contactIds = contactIds(a, app, r.get("contactIdList"));
        if (contactIds.isEmpty()) {
            return err("请至少选择一个联系人");
        }
        int repeatFlag = num(r.get("repeatFlag"), 0);
        String day = orElse(r.get("repeatDay"), "0");
        String hour = orElse(r.get("repeatHour"), "0");
        String minute = orElse(r.get("repeatMinute"), "0");
        if (repeatFlag == 1 && num(day, 0) == 0 && num(hour, 0) == 0 && num(minute, 0) == 0) {
            return err("重复间隔不能为0");
        }
        List<String> kept = new ArrayList<>(t.images);
        for (String url : split(r.get("image_upload"))) {
            int at = url.indexOf("imageName=");
            if (at >= 0 && !kept.contains(url.substring(at + 10))) {
                kept.add(url.substring(at + 10));
            }
        }
        kept.removeAll(split(r.get("deleted_images")));
        for (StandInServer.Part part : r.files) {
            String name = "img" + next() + "_" + part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
            images.put(name, part.data);
            kept.add(name);
        }
        t.appId = app.appId;
        t.message = message.trim();
        t.sendTime = sendTime.trim();
        t.repeatFlag = repeatFlag;
        t.repeatDay = day;
        t.repeatHour = hour;
        t.repeatMinute = minute;
        t.spreadStatus = num(r.get("spreadStatus"), 0);
        t.contactIds = contactIds;
        t.images = kept;
        tasks.put(t.id, t);
        return ok("msg", "保存成功", "channelId", a.channelId, "existFlag", 0,
                "data", Arrays.asList(m("id", t.id, "appId", t.appId, "channelId", a.channelId, "appName", app.appName)));
    }

    static Object getTaskList(Req r) {
        return ok("data", tasksOf(channel(r).channelId));
    }

    static Object appDeleteRpaTask(Req r) {
        List<String> ids = split(r.get("taskIds"));
        if (ids.isEmpty()) {
            return err("请选择要删除的任务");
        }
        for (String id : ids) {
            if (!tasks.containsKey(id)) {
                return err("定时任务不存在");
            }
        }
        String channelId = tasks.get(ids.get(0)).channelId;
        tasks.keySet().removeAll(ids);
        return ok("data", tasksOf(channelId));
    }

    // ---- repeaters ----

    private static List<Object> repeatersOf(String channelId) {
        List<Object> out = new ArrayList<>();
        for (Repeater p : repeaters.values()) {
            if (!p.channelId.equals(channelId)) {
                continue;
            }
            List<Object> send = new ArrayList<>();
            List<Object> receive = new ArrayList<>();
            List<Object> words = new ArrayList<>();
            for (String id : p.sendContactIds) {
                Contact c = contacts.get(id);
                if (c != null) {
                    send.add(m("id", c.id, "channelId", c.channelId, "contactName", c.contactName));
                }
            }
            for (String id : p.receiveContactIds) {
                Contact c = contacts.get(id);
                if (c != null) {
                    receive.add(m("id", c.id, "channelId", c.channelId, "contactName", c.contactName));
                }
            }
            for (String id : p.keywordIds) {
                Keyword k = keywords.get(id);
                if (k != null) {
                    words.add(k);
                }
            }
            out.add(m("id", p.id, "sendAppName", apps.get(p.sendAppId).appName,
                    "receiveAppName", apps.get(p.receiveAppId).appName, "sendAppId", p.sendAppId,
                    "receiveAppId", p.receiveAppId, "sendContactList", send, "receiveContactList", receive,
                    "keywords", words, "receiveStatus", p.receiveStatus));
        }
        return out;
    }

    /** addRpaRepeater and updateRepeater: id "-1" adds. */
    static Object saveRepeater(Req r) {
        Account a = channel(r);
        int id = num(r.get("id"), -1);
        Repeater p = repeaters.get(id);
        if (id != -1 && (p == null || !p.channelId.equals(a.channelId))) {
            return err("烽火台任务不存在");
        }
        App send = app(r.get("sendAppId"));
        App receive = app(r.get("receiveAppId"));
        List<String> sendIds = contactIds(a, send, r.get("sendContactIdList"));
        List<String> receiveIds = contactIds(a, receive, r.get("receiveContactIdList"));
        List<String> keywordIds = split(r.get("keywordIdList"));
        for (String k : keywordIds) {
            if (!keywords.containsKey(k) || !keywords.get(k).channelId.equals(a.channelId)) {
                return err("关键词不存在");
            }
        }
        if (p == null) {
            p = new Repeater();
            p.id = (int) next();
            p.channelId = a.channelId;
        }
        p.sendAppId = send.appId;
        p.receiveAppId = receive.appId;
        p.sendContactIds = sendIds;
        p.receiveContactIds = receiveIds;
        p.keywordIds = keywordIds;
        p.receiveStatus = num(r.get("receiveStatus"), 0);
        repeaters.put(p.id, p);
        return ok("msg", "保存成功", "existFlag", 0, "data", Arrays.asList(m("id", String.valueOf(p.id), "channelId", a.channelId)));
    }

    static Object getRepeaterList(Req r) {
        return ok("data", repeatersOf(channel(r).channelId));
    }

    static Object appDeleteRepeater(Req r) {
        Repeater p = repeaters.remove(num(r.get("repeaterIds"), -1));
        return p == null ? err("烽火台任务不存在") : ok("data", repeatersOf(p.channelId));
    }

    // ---- social guide tasks ----

    private static List<Guide> guidesOf(String channelId) {
        List<Guide> out = new ArrayList<>();
        for (Guide g : guides.values()) {
            if (g.channelId.equals(channelId)) {
                out.add(g);
            }
        }
        return out;
    }

    static Object getRpaGuideList(Req r) {
        return ok("data", guidesOf(channel(r).channelId));
    }

    /** addGuideInfo and updateGuideInfo: id -1 adds; on update, fields not sent keep their value. */
    static Object saveGuide(Req r) {
        Account a = channel(r);
        int id = num(r.get("id"), -1);
        Guide old = guides.get(id);
        if (id != -1 && (old == null || !old.channelId.equals(a.channelId))) {
            return err("涨粉引流任务不存在");
        }
        Guide g = old == null ? new Guide() : old;
        App app = app(orElse(r.get("appId"), g.appId == null ? null : String.valueOf(g.appId)));
        if (app.funcFlag.length() < 4 || app.funcFlag.charAt(3) != '1') {
            return err(app.appName + "不支持涨粉引流");
        }
        int type = num(r.get("type"), g.type == null ? 1 : g.type);
        String search = orElse(r.get("searchStr"), g.searchStr);
        String reply = orElse(r.get("replyKeyword"), g.replyKeyword);
        String fileName = orElse(r.get("fileName"), g.fileName);
        if (type == 2 ? empty(fileName) : empty(search)) {
            return err(type == 2 ? "请上传文件" : "请输入搜索关键词");
        }
        if (type != 2 && !"QQ".equals(app.appName) && empty(reply)) {
            return err("请输入评论关键词");
        }
        if (old == null) {
            g.id = (int) next();
            g.channelId = a.channelId;
        }
        g.appId = Integer.valueOf(app.appId);
        g.type = type;
        g.searchStr = search;
        g.replyKeyword = reply;
        g.fileName = fileName;
        g.appName = app.appName;
        g.appIcon = imageUrl("icon_" + app.appId + ".png");
        guides.put(g.id, g);
        return ok("msg", "保存成功", "channelId", a.channelId);
    }

    static Object deleteGuideInfo(Req r) {
        List<String> ids = split(r.get("idList"));
        if (ids.isEmpty()) {
            return err("请选择要删除的任务");
        }
        String channelId = null;
        for (String id : ids) {
            Guide g = guides.get(num(id, -1));
            if (g == null) {
                return err("涨粉引流任务不存在");
            }
            channelId = g.channelId;
        }
        for (String id : ids) {
            guides.remove(num(id, -1));
        }
        return ok("data", guidesOf(channelId));
    }

    // ---- images ----

    /**
     * /saas/image?imageName=...: uploaded bytes, or a small solid-colour PNG (colour from the name)
     * for any other name; other image paths (the official QR code) get the PNG named by the path.
     */
    static Object image(Req r) throws IOException {
        String name = orElse(r.get("imageName"), r.path.substring(r.path.lastIndexOf('/') + 1));
        byte[] uploaded = images.get(name);
        if (uploaded != null) {
            String lower = name.toLowerCase();
            String type = lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "image/png";
            return new Reply(uploaded, type);
        }
        int rgb = name.hashCode() * 0x9E3779B1;
        int size = 48;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            z.write(raw.toByteArray());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return new Reply(png.toByteArray(), "image/png");
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
