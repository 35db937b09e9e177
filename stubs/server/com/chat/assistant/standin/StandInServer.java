// Stand-in for the app's back-end service. The real service logs into the users' social-app
// accounts and runs the assistant on other machines, so it isn't rebuilt here: this in-process
// HTTP (:80) and HTTPS (:443) server keeps what the app sends in memory (Store) and answers every
// call from that state. Hosts reach it through stubs/hosts; routing is by path only.
package com.chat.assistant.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    /** Route table: path (any host) → handler. */
    private static final Map<String, Store.Handler> ROUTES = new HashMap<>();
    private static HttpServer http;
    private static HttpsServer https;

    static {
        ROUTES.put("/saas/loginByName", Store::loginByName);
        ROUTES.put("/saas/getMobileNumber", Store::getMobileNumber);
        ROUTES.put("/saas/loginByPhone", Store::loginByPhone);
        ROUTES.put("/saas/registerChannel", Store::registerChannel);
        ROUTES.put("/saas/sendValidCode", Store::sendValidCode);
        ROUTES.put("/saas/resetUserPassword", Store::resetUserPassword);
        ROUTES.put("/saas/updateUserPassword", Store::updateUserPassword);
        ROUTES.put("/saas/sharedAppRegister", Store::sharedAppRegister);
        ROUTES.put("/saas/getUserRole", Store::getUserRole);
        ROUTES.put("/saas/closeAccount", Store::closeAccount);
        ROUTES.put("/saas/getAppTypeListV2", Store::getAppTypeListV2);
        ROUTES.put("/saas/authByAccount", Store::authByAccount);
        ROUTES.put("/saas/validCodeInput", Store::validCodeInput);
        ROUTES.put("/saas/getLoginQrCode", Store::getLoginQrCode);
        ROUTES.put("/saas/setQrStatus", Store::setQrStatus);
        ROUTES.put("/saas/getQrStatus", Store::getQrStatus);
        ROUTES.put("/saas/getLoginStatus", Store::authDone);
        ROUTES.put("/saas/getAuthStatus", Store::authDone);
        ROUTES.put("/saas/updateAuthStatus", Store::updateAuthStatus);
        ROUTES.put("/saas/updateRpaFlag", Store::updateRpaFlag);
        ROUTES.put("/saas/updateAppSelectedStatus", Store::updateAppSelectedStatus);
        ROUTES.put("/saas/startRpaFunction", Store::startRpaFunction);
        ROUTES.put("/saas/stopRpaFunction", Store::stopRpaFunction);
        ROUTES.put("/saas/getAgentStatus", Store::getAgentStatus);
        ROUTES.put("/saas/saveFeedback", Store::saveFeedback);
        ROUTES.put("/saas/getFeedback", Store::getFeedback);
        ROUTES.put("/saas/saveFeedbackStatus", Store::saveFeedbackStatus);
        ROUTES.put("/kgraph/search/getQaList", Store::getQaList);
        ROUTES.put("/kgraph/search/addQaDetail", Store::saveQa);
        ROUTES.put("/kgraph/search/updateOneQaDetail", Store::saveQa);
        ROUTES.put("/kgraph/search/appDeleteQaDetail", Store::appDeleteQaDetail);
        ROUTES.put("/saas/getRpaContact", Store::getRpaContact);
        ROUTES.put("/saas/addAppContact", Store::addAppContact);
        ROUTES.put("/saas/deleteAppContact", Store::deleteAppContact);
        ROUTES.put("/saas/updateAppContact", Store::updateAppContact);
        ROUTES.put("/saas/getAppContactCount", Store::getAppContactCount);
        ROUTES.put("/saas/getKeywordList", Store::getKeywordList);
        ROUTES.put("/saas/addAppKeyword", Store::addAppKeyword);
        ROUTES.put("/saas/addRpaTask", Store::saveTask);
        ROUTES.put("/saas/updateTimerTask", Store::saveTask);
        ROUTES.put("/saas/updateTask", Store::saveTask);
        ROUTES.put("/saas/getTaskList", Store::getTaskList);
        ROUTES.put("/saas/appDeleteRpaTask", Store::appDeleteRpaTask);
        ROUTES.put("/saas/addRpaRepeater", Store::saveRepeater);
        ROUTES.put("/saas/updateRepeater", Store::saveRepeater);
        ROUTES.put("/saas/getRepeaterList", Store::getRepeaterList);
        ROUTES.put("/saas/appDeleteRepeater", Store::appDeleteRepeater);
        ROUTES.put("/saas/getRpaGuideList", Store::getRpaGuideList);
        ROUTES.put("/saas/addGuideInfo", Store::saveGuide);
        ROUTES.put("/saas/updateGuideInfo", Store::saveGuide);
        ROUTES.put("/saas/deleteGuideInfo", Store::deleteGuideInfo);
        ROUTES.put("/saas/image", Store::image);
        ROUTES.put("/images/erweima.png", Store::image);
    }

    private StandInServer() {
    }

    /** Starts both listeners once; later calls do nothing. */
    public static synchronized void start() {
        if (http != null) {
            return;
        }
        Store.reset();
        HttpServer h = null;
        HttpsServer s = null;
        try {
            // Listens where the hosts file (stubs/hosts) puts the app's service host.
            java.net.InetAddress host = java.net.InetAddress.getByName("www.service.example");
            h = HttpServer.create(new InetSocketAddress(host, 80), 0);
            s = HttpsServer.create(new InetSocketAddress(host, 443), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(tls()));
            java.util.concurrent.ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            });
            for (HttpServer server : new HttpServer[]{h, s}) {
                server.createContext("/", StandInServer::handle);
                server.setExecutor(pool);
            }
            // Started from a daemon thread so the servers' dispatcher threads are daemons too.
            HttpServer fh = h;
            HttpsServer fs = s;
            Thread starter = new Thread(() -> {
                fh.start();
                fs.start();
            });
            starter.setDaemon(true);
            starter.start();
            starter.join();
            http = h;
            https = s;
        } catch (Exception e) {
            if (h != null) {
                h.stop(0);
            }
            if (s != null) {
                s.stop(0);
            }
            throw new IllegalStateException("stand-in server did not start: " + e, e);
        }
    }

    /** Closes both listeners, so requests are refused until the next start(). */
    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            https.stop(0);
            http = null;
            https = null;
        }
    }

    /** Back to the data file's initial state (no accounts, nothing stored). */
    public static synchronized void reset() {
        Store.reset();
    }

    /**
     * Conscrypt, not SunJSSE: under Robolectric Conscrypt is the first provider and a SunJSSE
     * server handshake fails.
     */
    private static SSLContext tls() throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("user.dir") + "/target/test-tls/server.p12")) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    private static void handle(HttpExchange ex) {
        int code = 200;
        Object out;
        try {
            Store.Handler handler = ROUTES.get(ex.getRequestURI().getPath());
            if (handler == null) {
                code = 404;
                out = Store.err("接口不存在: " + ex.getRequestURI().getPath());
            } else {
                Req req = new Req(ex);
                synchronized (Store.class) {
                    try {
                        out = handler.handle(req);
                    } catch (Store.Refusal r) {
                        out = Store.err(r.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = Store.err("服务器错误: " + e);
        }
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (out instanceof Store.Reply) {
            Store.Reply reply = (Store.Reply) out;
            body = reply.bytes;
            type = reply.type;
        } else {
            body = Store.GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        }
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            // A kept-alive connection can wait up to a second in the JDK server's dispatcher.
            ex.getResponseHeaders().set("Connection", "close");
            ex.sendResponseHeaders(code, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    /** One request: query parameters, then a JSON body, then multipart text parts; plus file parts. */
    static final class Req {
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> form = new HashMap<>();
        final List<Part> files = new ArrayList<>();
        final String path;
        JsonElement json;

        Req(HttpExchange ex) throws Exception {
            path = ex.getRequestURI().getPath();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(dec(pair.substring(0, eq)), dec(pair.substring(eq + 1)));
                    } else if (!pair.isEmpty()) {
                        query.put(dec(pair), "");
                    }
                }
            }
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (type.startsWith("multipart/") && b.find()) {
                multipart(body, b.group(1));
            } else if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (type.contains("json") || text.startsWith("{") || text.startsWith("[")) {
                    json = JsonParser.parseString(text);
                }
            }
        }

        private static String dec(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        /** A field by name; a JSON array comes back comma-joined (as the multipart form sends lists). */
        String get(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            if (json != null && json.isJsonObject() && json.getAsJsonObject().has(name)) {
                JsonElement e = json.getAsJsonObject().get(name);
                if (e.isJsonNull()) {
                    return null;
                }
                if (e.isJsonArray()) {
                    List<String> items = new ArrayList<>();
                    e.getAsJsonArray().forEach(item -> items.add(item.isJsonNull() ? "" : item.getAsString()));
                    return String.join(",", items);
                }
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return form.get(name);
        }

        private void multipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2;
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int headEnd = indexOf(body, blank, start);
                if (headEnd >= 0 && headEnd + 4 <= next - 2) {
                    String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                    byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                    String name = attr(head, "name");
                    String filename = attr(head, "filename");
                    if (filename != null) {
                        files.add(new Part(name, filename, data));
                    } else if (name != null) {
                        form.put(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String attr(String head, String key) {
            Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    /** A multipart file part. */
    static final class Part {
        final String name;
        final String filename;
        final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }
    }
}
