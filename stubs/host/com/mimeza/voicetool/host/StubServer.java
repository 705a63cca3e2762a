/*
 * Stand-in for the app server and the Baidu/Alibaba cloud services (no real service can be reached
 * here). One in-process HTTP server at the app's server_url; state lives in memory, answers are
 * computed from the requests (see HostAudio and WordTable). Paths: Net.Req's, "rest/v1/tts/async"
 * (Alibaba TTS), "baidu/..." (translation, aasr, picture translation), "ali/oss/delete",
 * "asr/stream" (live recognition for all engines), "sns/..." (WeChat's OAuth web API), "Content/..."
 * (files).
 */
package com.mimeza.voicetool.host;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Serves every endpoint from one in-process com.sun HttpServer. handle reads the query and a
 * url-encoded or multipart body, then does one of three things: it fails or drops the request when
 * failWith registered its target or path, it serves files under Content/, or it passes the fields
 * to route. route picks a method by path and target; null gives 404, an exception gives 500, and
 * any other result is sent as JSON. All state sits in static concurrent maps shared by the
 * handlers and the test-facing methods; start clears them on every call but binds the port only
 * once. Transcription and recorded-audio recognition run on the daemon pool and fill their task
 * object later, so callers poll CheckTrans or baidu/aasr/query.
 */
public final class StubServer {
    private static HttpServer server;
    private static String base;
    private static File root;
    private static final ExecutorService work = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private static final AtomicInteger seq = new AtomicInteger(1000);
    private static final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private static final Map<Integer, List<JsonObject>> feedback = new ConcurrentHashMap<>();
    private static final Map<Integer, Integer> useSeconds = new ConcurrentHashMap<>();
    private static final Map<Integer, Integer> logins = new ConcurrentHashMap<>();
    private static final Map<String, String> speak = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> tasks = new ConcurrentHashMap<>();
    private static final Map<String, HostAudio.Recognizer> streams = new ConcurrentHashMap<>();
    private static final Map<String, String> wxTokens = new ConcurrentHashMap<>();
    private static final Map<String, Integer> failures = new ConcurrentHashMap<>();
    private static final Map<String, Integer> failed = new ConcurrentHashMap<>();
    private static final Gson gson = new Gson();

    private StubServer() {
    }

    /** Starts the server at baseUrl once; each call begins with no users, feedback or tasks. */
    public static synchronized String start(String baseUrl) throws IOException {
        for (Map<?, ?> state : Arrays.asList(users, feedback, useSeconds, logins, speak, tasks, streams, wxTokens, failures, failed)) {
            state.clear();
        }
        if (server != null) return base;
        URI u = URI.create(baseUrl);
        root = Files.createTempDirectory("stub-server").toFile();
        // Each Robolectric sandbox loads its own copy of this class: a new one takes the port over.
        Object old = System.getProperties().get(StubServer.class.getName());
        if (old instanceof HttpServer) ((HttpServer) old).stop(0);
        server = HttpServer.create(new InetSocketAddress(u.getHost(), u.getPort()), 0);
        System.getProperties().put(StubServer.class.getName(), server);
        server.setExecutor(work);
        server.createContext("/", StubServer::handle);
        server.start();
        base = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        return base;
    }

    /** Sets a user's VIP state: type 2 until vipTime ("yyyy-MM-dd HH:mm:ss"), or type 1 for null. */
    public static void setVip(int uid, String vipTime) {
        for (JsonObject u : users.values()) {
            if (u.get("uid").getAsInt() == uid) {
                u.addProperty("type", vipTime == null ? 1 : 2);
                u.addProperty("vipTime", vipTime == null ? "" : vipTime);
            }
        }
    }

    /** The uid of the user logged in under this name, or -1. */
    public static int uidOf(String userName) {
        for (JsonObject u : users.values())
            if (u.get("userName").getAsString().equals(userName)) return u.get("uid").getAsInt();
        return -1;
    }

    /** Login requests answered for this user (each poll of the payment wait is one). */
    public static int logins(int uid) {
        return logins.getOrDefault(uid, 0);
    }

    /**
     * Makes the requests for a target (or a path without one) fail, for tests: status is the HTTP status
     * answered with no body, or 0 to drop the connection unanswered, as a network failure does.
     */
    public static void failWith(String targetOrPath, int status) {
        failures.put(targetOrPath, status);
    }

    /** Requests that failWith made fail for this target or path. */
    public static int failed(String targetOrPath) {
        return failed.getOrDefault(targetOrPath, 0);
    }

    /** Seconds of live recognition counted through UseCount for this user. */
    public static int usedSeconds(int uid) {
        return useSeconds.getOrDefault(uid, 0);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            byte[] body = read(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> f = new HashMap<>(q);
            Map<String, byte[]> files = new HashMap<>();
            if (type.startsWith("application/x-www-form-urlencoded")) {
                f.putAll(form(new String(body, StandardCharsets.UTF_8)));
            } else if (type.startsWith("multipart/")) {
                multipart(body, type, f, files);
            }
            String key = q.containsKey("target") ? q.get("target") : path;
            Integer failure = failures.get(key);
            if (failure != null) {
                failed.merge(key, 1, Integer::sum);
                if (failure > 0) send(ex, failure, "text/plain", new byte[0]);
                else ex.close();
                return;
            }
            if (path.startsWith("Content/")) {
                content(ex, path);
                return;
            }
            Object r = route(path, q.get("target"), f, files, body, ex);
            if (r == null) {
                send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=utf-8", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Object route(String path, String target, Map<String, String> f, Map<String, byte[]> files,
                                byte[] body, HttpExchange ex) throws Exception {
        String t = target == null ? "" : target;
        switch (path) {
            case "Ajax/UserHandler.ashx":
                switch (t) {
                    case "SendVoiceFile": return upload(files);
                    case "Login": return login(f);
                    case "EditUserInfo": return editUser(f, ex.getRequestHeaders().getFirst("Authorization"));
                    case "ClearUser": return clearUser(f, ex.getRequestHeaders().getFirst("Authorization"));
                    case "GetMusicList": return ret(0, "", data("music.json"));
                    case "GetSellList": return ret(0, "", data("texts.json"));
                }
                break;
            case "Ajax/FeedbackHandler.ashx":
                switch (t) {
                    case "Add": return addFeedback(f);
                    case "GetMyFeedback": {
                        JsonObject o = ret(0, "", null);
                        JsonArray a = new JsonArray();
                        feedback.getOrDefault(num(f.get("uid")), Collections.emptyList()).forEach(a::add);
                        o.add("list", a);
                        return o;
                    }
                    case "GetClientVersion": return new JsonParser().parse(data("version.json"));
                }
                break;
            case "Ajax/OrderHandler.ashx":
                switch (t) {
                    case "GetGoodsList": return new JsonParser().parse(data("goods.json"));
                    case "CreateOrder": return createOrder(f);
                }
                break;
            case "Ajax/ToolHandler.ashx":
                switch (t) {
                    case "UseCount":
                        useSeconds.merge(num(f.get("uid")), num(f.get("len")), Integer::sum);
                        return ret(0, "", null);
                    case "CreateTrans": return createTrans(f);
                    case "CheckTrans": return checkTrans(f.get("taskId"));
                }
                break;
            case "rest/v1/tts/async":
                return "POST".equals(ex.getRequestMethod()) ? ttsCreate(body) : ttsResult(f.get("task_id"));
            case "baidu/trans": return trans(f);
            case "baidu/aasr/create": return aasrCreate(new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
            case "baidu/aasr/query": return aasrQuery(new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
            case "baidu/pictrans": return picTrans(f, files.get("image"));
            case "ali/oss/delete": {
                File file = stored(f.get("key"));
                boolean ok = file != null && file.delete();
                return ret(ok ? 0 : 1, ok ? "deleted" : "no such object", null);
            }
            case "asr/stream": return stream(f.get("sid"), body, "1".equals(f.get("end")));
            case "sns/oauth2/access_token": return wxAccessToken(f);
            case "sns/userinfo": return wxUserInfo(f);
        }
        return null;
    }

    // ---- app server ----

    private static JsonObject ret(int error, String msg, Object obj) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("msg", msg);
        if (obj instanceof JsonElement) o.add("obj", (JsonElement) obj);
        else if (obj != null) o.addProperty("obj", obj.toString());
        return o;
    }

    private static JsonObject upload(Map<String, byte[]> files) throws IOException {
        byte[] data = files.get("head");
        if (data == null) return ret(1, "没有文件", null);
        String name = URLDecoder.decode(new String(files.getOrDefault("head#name", "voice.mp3".getBytes()), StandardCharsets.UTF_8), "UTF-8");
        String dir = "Content/Upload/" + seq.incrementAndGet() + "/";
        name = name.replaceAll("[/\\\\]", "_");
        File out = new File(root, dir + name);
        String src = dir + URLEncoder.encode(name, "UTF-8").replace("+", "%20");
        out.getParentFile().mkdirs();
        Files.write(out.toPath(), data);
        JsonObject obj = new JsonObject();
        obj.addProperty("src", src);
        return ret(0, "", obj);
    }

    private static JsonObject login(Map<String, String> f) {
        String name = f.get("username");
        if (name == null || name.isEmpty()) return ret(1, "缺少用户名", null);
        String key = f.getOrDefault("authChannel", "") + "/" + name;
        JsonObject u = users.computeIfAbsent(key, k -> {
            JsonObject n = new JsonObject();
            n.addProperty("uid", seq.incrementAndGet());
            n.addProperty("userName", name);
            n.addProperty("type", 1);
            n.addProperty("vipTime", "");
            n.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            return n;
        });
        for (String k : new String[]{"nickname", "avator", "province", "authChannel"})
            if (f.get(k) != null) u.addProperty(k.equals("nickname") ? "nickName" : k, f.get(k));
        if (f.get("gender") != null) u.addProperty("gender", num(f.get("gender")));
        if (f.get("age") != null) u.addProperty("age", num(f.get("age")));
        logins.merge(u.get("uid").getAsInt(), 1, Integer::sum);
        return userReply(u);
    }

    private static JsonObject userReply(JsonObject u) {
        JsonObject obj = new JsonObject();
        obj.addProperty("ticket", u.get("token").getAsString());
        obj.add("user", u);
        return ret(0, "", obj);
    }

    private static JsonObject userOf(Map<String, String> f, String auth) {
        for (JsonObject u : users.values()) {
            String token = u.get("token").getAsString();
            if (u.get("uid").getAsString().equals(f.get("uid"))
                    && (token.equals(f.get("token")) || (auth != null && auth.endsWith(token)))) return u;
        }
        return null;
    }

    private static JsonObject editUser(Map<String, String> f, String auth) {
        JsonObject u = userOf(f, auth);
        if (u == null) return ret(1, "未登录", null);
        if (f.get("nickname") != null && !f.get("nickname").isEmpty()) u.addProperty("nickName", f.get("nickname"));
        if (f.get("province") != null && !f.get("province").isEmpty()) u.addProperty("province", f.get("province"));
        if (f.get("tel") != null && !f.get("tel").isEmpty()) u.addProperty("tel", f.get("tel"));
        if (f.get("gender") != null && !f.get("gender").isEmpty()) u.addProperty("gender", num(f.get("gender")));
        if (f.get("age") != null && !f.get("age").isEmpty()) u.addProperty("age", num(f.get("age")));
        return userReply(u);
    }

    private static JsonObject clearUser(Map<String, String> f, String auth) {
        JsonObject u = userOf(f, auth);
        if (u == null) return ret(1, "未登录", null);
        users.values().remove(u);
        feedback.remove(u.get("uid").getAsInt());
        return ret(0, "账号已注销", null);
    }

    private static JsonObject addFeedback(Map<String, String> f) {
        String content = f.get("content");
        if (content == null || content.trim().isEmpty()) return ret(1, "内容不能为空", null);
        JsonObject o = new JsonObject();
        o.addProperty("content", content);
        o.addProperty("tel", f.getOrDefault("tel", ""));
        o.addProperty("reply", "");
        o.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        feedback.computeIfAbsent(num(f.get("uid")), k -> Collections.synchronizedList(new ArrayList<>())).add(o);
        return ret(0, "提交成功", null);
    }

    private static JsonObject createOrder(Map<String, String> f) throws IOException {
        int uid = num(f.get("uid")), goodType = num(f.get("goodType"));
        boolean known = false;
        for (JsonElement g : new JsonParser().parse(data("goods.json")).getAsJsonObject().getAsJsonArray("list"))
            known |= g.getAsJsonObject().get("goodType").getAsInt() == goodType;
        if (!known || uidKnown(uid) == null) return ret(1, known ? "用户不存在" : "商品不存在", null);
        String order = "ORDER" + uid + "-" + goodType + "-" + f.get("payType") + "-" + seq.incrementAndGet();
        if (!"1".equals(f.get("payType"))) return ret(0, order, null);
        // WeChat Pay: the signed prepay order that the app hands to the WeChat OpenSDK.
        JsonObject wx = new JsonObject();
        wx.addProperty("appid", "wxvoicetool");
        wx.addProperty("partnerid", "1000000001");
        wx.addProperty("prepayid", "wx" + order);
        wx.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.addProperty("package", "Sign=WXPay");
        StringBuilder signed = new StringBuilder();
        for (String k : new String[]{"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"})
            signed.append(k).append('=').append(wx.get(k).getAsString()).append('&');
        wx.addProperty("sign", md5(signed.append("key=stub-server").toString()).toUpperCase(Locale.ROOT));
        return ret(0, wx.toString(), null);
    }

    // ---- WeChat's OAuth web API: a code from the WeChat stand-in names the device's account ----

    private static JsonObject wxAccessToken(Map<String, String> f) {
        String code = f.getOrDefault("code", "");
        if (!code.matches("[0-9a-f]+\\.[0-9a-f]+") || f.get("appid") == null) return wxError(40029, "invalid code");
        String openId = "o" + md5(f.get("appid") + "/" + code.substring(0, code.indexOf('.'))).substring(0, 27);
        String token = UUID.randomUUID().toString().replace("-", "");
        wxTokens.put(token, openId);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("expires_in", 7200);
        o.addProperty("openid", openId);
        o.addProperty("scope", "snsapi_userinfo");
        return o;
    }

    /**
     * WeChat returns the account's own profile. Here the nickname is a fixed prefix plus
     * characters 1 to 4 of the openid, sex is always 1, and province and headimgurl are empty.
     */
    private static JsonObject wxUserInfo(Map<String, String> f) {
        String openId = f.get("openid");
        if (openId == null || !openId.equals(wxTokens.get(f.getOrDefault("access_token", "")))) return wxError(40001, "invalid access_token");
        JsonObject o = new JsonObject();
        o.addProperty("openid", openId);
        o.addProperty("nickname", "微信用户" + openId.substring(1, 5));
        o.addProperty("sex", 1);
        o.addProperty("province", "");
        o.addProperty("headimgurl", "");
        return o;
    }

    private static JsonObject wxError(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return o;
    }

    private static JsonObject uidKnown(int uid) {
        for (JsonObject u : users.values()) if (u.get("uid").getAsInt() == uid) return u;
        return null;
    }

    // ---- Alibaba file transcription (through the app server) and TTS ----

    private static JsonObject createTrans(Map<String, String> f) throws IOException {
        String key = f.get("key");
        File file = stored(key);
        if (file == null || !file.isFile()) return ret(1, "文件不存在", null);
        String id = "ali" + seq.incrementAndGet();
        JsonObject task = new JsonObject();
        task.addProperty("key", key);
        tasks.put(id, task);
        work.execute(() -> {
            JsonArray s = new JsonArray();
            try {
                for (String text : HostAudio.transcribe(file)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("text", text);
                    s.add(o);
                }
            } catch (IOException e) {
                task.addProperty("failed", e.toString());
            }
            task.add("sentences", s);
        });
        JsonObject obj = new JsonObject();
        obj.addProperty("taskId", id);
        return ret(0, id, obj);
    }

    private static JsonObject checkTrans(String id) {
        JsonObject task = id == null ? null : tasks.get(id);
        if (task == null) return ret(2, "任务不存在", null);
        if (!task.has("sentences")) return ret(1, "转写中", null);
        JsonObject result = new JsonObject();
        result.add("sentences", task.get("sentences"));
        JsonObject obj = new JsonObject();
        obj.add("result", result);
        return ret(0, task.get("key").getAsString(), obj);
    }

    /**
     * Only text, format, sample_rate, volume and speech_rate of payload.tts_request are read. The
     * audio file is written before this reply, so ttsResult returns its address on the first poll,
     * whereas the real asynchronous service finishes later.
     */
    private static JsonObject ttsCreate(byte[] body) throws IOException {
        JsonObject req = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject tts = req.getAsJsonObject("payload").getAsJsonObject("tts_request");
        String text = tts.has("text") ? tts.get("text").getAsString() : "";
        String format = tts.has("format") ? tts.get("format").getAsString().toLowerCase(Locale.ROOT) : "mp3";
        JsonObject o = new JsonObject();
        o.addProperty("request_id", UUID.randomUUID().toString().replace("-", ""));
        if (text.isEmpty() || !format.matches("mp3|wav|pcm")) {
            o.addProperty("status", 400);
            o.addProperty("error_code", 40000000);
            o.addProperty("error_message", text.isEmpty() ? "text is empty" : "unsupported format");
            return o;
        }
        String id = "tts" + seq.incrementAndGet();
        int rate = tts.has("sample_rate") ? tts.get("sample_rate").getAsInt() : 16000;
        int volume = tts.has("volume") ? tts.get("volume").getAsInt() : 50;
        int speech = tts.has("speech_rate") ? tts.get("speech_rate").getAsInt() : 0;
        String src = "Content/Tts/" + id + "." + format;
        HostAudio.encode(HostAudio.tonePcm(text, rate, HostAudio.speedOf(speech), volume), rate, new File(root, src));
        JsonObject task = new JsonObject();
        task.addProperty("audio", base + src);
        tasks.put(id, task);
        o.addProperty("status", 200);
        o.addProperty("error_code", 20000000);
        o.addProperty("error_message", "SUCCESS");
        JsonObject d = new JsonObject();
        d.addProperty("task_id", id);
        o.add("data", d);
        return o;
    }

    private static JsonObject ttsResult(String id) {
        JsonObject task = id == null ? null : tasks.get(id);
        JsonObject o = new JsonObject();
        o.addProperty("request_id", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("status", task == null ? 404 : 200);
        o.addProperty("error_code", task == null ? 40400000 : 20000000);
        o.addProperty("error_message", task == null ? "task not found" : "SUCCESS");
        if (task != null) {
            JsonObject d = new JsonObject();
            d.addProperty("task_id", id);
            d.add("audio_address", task.get("audio"));
            o.add("data", d);
        }
        return o;
    }

    // ---- Baidu ----

    private static JsonObject trans(Map<String, String> f) {
        String q = f.getOrDefault("q", ""), to = f.getOrDefault("to", "en");
        JsonObject o = new JsonObject();
        if (q.trim().isEmpty()) {
            o.addProperty("error_code", "54000");
            o.addProperty("error_msg", "PARAM_FROM_TO_OR_Q_EMPTY");
            return o;
        }
        String from = WordTable.detect(q, f.get("from"));
        o.addProperty("from", from);
        o.addProperty("to", to);
        JsonArray a = new JsonArray();
        for (String line : q.split("\n")) {
            if (line.trim().isEmpty()) continue;
            JsonObject r = new JsonObject();
            String dst = WordTable.translate(line, from, to);
            r.addProperty("src", line);
            r.addProperty("dst", dst);
            if ("1".equals(f.get("tts"))) {
                String id = "trans" + seq.incrementAndGet();
                speak.put(id, dst);
                r.addProperty("dst_tts", base + "Content/Speak/" + id + ".mp3");
            }
            a.add(r);
        }
        o.add("trans_result", a);
        return o;
    }

    private static JsonObject aasrCreate(JsonObject req) {
        String id = "bd" + seq.incrementAndGet();
        JsonObject task = new JsonObject();
        task.addProperty("task_status", "Running");
        tasks.put(id, task);
        String url = req.get("speech_url").getAsString();
        work.execute(() -> {
            try {
                File tmp = File.createTempFile("aasr", "." + req.get("format").getAsString(), root);
                try (InputStream in = new URL(url).openStream()) {
                    Files.write(tmp.toPath(), read(in));
                }
                JsonArray r = new JsonArray();
                r.add(String.join("", HostAudio.transcribe(tmp)));
                JsonObject res = new JsonObject();
                res.add("result", r);
                task.add("task_result", res);
                task.addProperty("task_status", "Success");
                tmp.delete();
            } catch (Exception e) {
                task.addProperty("task_status", "Failure");
                JsonObject res = new JsonObject();
                res.addProperty("err_msg", e.toString());
                task.add("task_result", res);
            }
        });
        JsonObject o = new JsonObject();
        o.addProperty("task_id", id);
        o.addProperty("task_status", "Created");
        return o;
    }

    private static JsonObject aasrQuery(JsonObject req) {
        JsonArray info = new JsonArray();
        for (JsonElement e : req.getAsJsonArray("task_ids")) {
            String id = e.getAsString();
            JsonObject task = tasks.get(id);
            JsonObject o = task != null && task.has("task_status") ? task.deepCopy() : new JsonObject();
            o.addProperty("task_id", id);
            if (task == null) o.addProperty("task_status", "Failure");
            info.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("tasks_info", info);
        return o;
    }

    /**
     * Baidu's picture translation recognizes the text in the image. Here the answer is a sentence
     * built from the image size, the average colour of a grid of roughly 200 by 200 sampled
     * pixels, and the lightness; that sentence is then translated like text. A source language
     * outside WordTable.LANGS is treated as zh.
     */
    private static JsonObject picTrans(Map<String, String> f, byte[] image) throws IOException {
        JsonObject o = new JsonObject();
        BufferedImage img = image == null ? null : ImageIO.read(new java.io.ByteArrayInputStream(image));
        if (img == null) {
            o.addProperty("error_code", "69003");
            o.addProperty("error_msg", "Content recognize error");
            return o;
        }
        long r = 0, g = 0, b = 0, n = 0;
        for (int y = 0; y < img.getHeight(); y += Math.max(1, img.getHeight() / 200))
            for (int x = 0; x < img.getWidth(); x += Math.max(1, img.getWidth() / 200)) {
                int p = img.getRGB(x, y);
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
                n++;
            }
        r /= n;
        g /= n;
        b /= n;
        long max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b)), light = (r + g + b) / 3;
        int colour; // row in WordTable
        if (max - min < 40) colour = light > 200 ? 18 : light < 55 ? 19 : 20;
        else if (r == max) colour = g > 0.7 * r && b < 0.5 * r ? 17 : 14;
        else colour = g == max ? 15 : 16;
        String from = f.getOrDefault("from", "zh"), to = f.getOrDefault("to", "en");
        String lang = WordTable.LANGS.contains(from) ? from : "zh";
        String sep = lang.equals("zh") || lang.equals("jp") ? "，" : ", ";
        String src = WordTable.word(13, lang) + " " + img.getWidth() + "x" + img.getHeight() + sep
                + WordTable.word(colour, lang) + sep + WordTable.word(light >= 128 ? 21 : 22, lang);
        String dst = WordTable.translate(src, lang, to);
        JsonObject d = new JsonObject();
        d.addProperty("from", lang);
        d.addProperty("to", to);
        d.addProperty("sumSrc", src);
        d.addProperty("sumDst", dst);
        JsonArray c = new JsonArray();
        JsonObject line = new JsonObject();
        line.addProperty("src", src);
        line.addProperty("dst", dst);
        c.add(line);
        d.add("content", c);
        o.addProperty("error_code", "0");
        o.addProperty("error_msg", "success");
        o.add("data", d);
        return o;
    }

    // ---- live recognition: PCM chunks in, sentences so far out ----

    private static JsonObject stream(String sid, byte[] pcm, boolean end) {
        HostAudio.Recognizer r = streams.computeIfAbsent(sid == null ? "" : sid, k -> new HostAudio.Recognizer());
        r.feed(pcm);
        if (end) {
            r.finish();
            streams.remove(sid == null ? "" : sid);
        }
        JsonObject o = new JsonObject();
        JsonArray a = new JsonArray();
        synchronized (r) {
            r.finals.forEach(a::add);
        }
        o.add("finals", a);
        o.addProperty("partial", r.partial());
        return o;
    }

    // ---- files ----

    private static void content(HttpExchange ex, String path) throws IOException {
        File file = new File(root, path);
        Matcher m = Pattern.compile("Content/(Voice|Music|Speak)/([^/]+)\\.mp3").matcher(path);
        if (!file.isFile() && m.matches() && !path.contains("..")) {
            String text = m.group(1).equals("Speak") ? speak.get(m.group(2)) : m.group(2);
            if (text != null) HostAudio.encode(HostAudio.tonePcm(text, 16000, 1, 50), 16000, file);
        }
        if (path.contains("..") || !file.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String n = file.getName();
        byte[] data = Files.readAllBytes(file.toPath());
        // Downloaders (Aria) ask for byte ranges and give up on a server that ignores them.
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        // Only a single bytes=start- or bytes=start-end range is honoured. A suffix range such as
        // bytes=-500, or several ranges, get the whole file with 200. A start past the end gives
        // an empty 206, where RFC 7233 servers answer 416.
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        int code = 200;
        if (range.matches()) {
            int from = Math.min(Integer.parseInt(range.group(1)), data.length);
            int to = range.group(2).isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(range.group(2)), data.length - 1);
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            data = Arrays.copyOfRange(data, from, Math.max(from, to + 1));
            code = 206;
        }
        send(ex, code, n.endsWith(".mp3") ? "audio/mpeg" : n.endsWith(".wav") ? "audio/wav" : "application/octet-stream", data);
    }

    /** The stored file of an upload's src, or null. */
    private static File stored(String src) throws IOException {
        return src == null || src.contains("..") ? null : new File(root, URLDecoder.decode(src, "UTF-8"));
    }

    private static String data(String name) throws IOException {
        try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream("stubdata/" + name)) {
            if (in == null) throw new IOException("missing stubdata/" + name);
            return new String(read(in), StandardCharsets.UTF_8);
        }
    }

    // ---- HTTP plumbing ----

    private static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int num(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[65536];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private static Map<String, String> form(String s) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            m.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    /** Text parts go to fields; file parts to files (and their file names to "name#name"). */
    private static void multipart(byte[] body, String type, Map<String, String> fields, Map<String, byte[]> files) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String data = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                files.put(name.group(1), bytes);
                files.put(name.group(1) + "#name", file.group(1).getBytes(StandardCharsets.UTF_8));
            } else {
                fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
