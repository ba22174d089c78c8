// Replacement for the app's API server behind https://api.example/v2/, which cannot be had here:
// a small HTTP server (JDK com.sun.net.httpserver) answering the paths the app's datamgr Io classes
// call. Content comes from seed.json beside this file; shares, comments, likes, names, avatars,
// feedback, crash reports and read marks are kept in memory while it runs, and uploaded files are
// served back from /v2/files/. The sign-in stand-in (com.yy.udbsdk.UICalls) vouches for tickets.
package easyoral.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.yy.udbsdk.UICalls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {
    static final String DIR = "stubs/easyoral/server/";
    static final int TICKET_EXPIRED = 40042;

    private final JSONObject seed;
    private HttpServer http;
    private ExecutorService executor;
    private String base;
    /** Paths asked for, in order: tests read it to see what the app called. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** While set, answers wait (a stalled network) until release(). */
    private volatile CountDownLatch held;

    private final Map<Long, User> users = new HashMap<Long, User>();
    private final List<Share> shares = new ArrayList<Share>();
    private final List<Share> comments = new ArrayList<Share>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    public final List<String> feedback = new ArrayList<String>();
    public final List<String> crashReports = new ArrayList<String>();
    private int nextId = 1000;
    private final Set<String> expiredTickets = new HashSet<String>();

    static class User {
        long yyuid;
        String account;
        String name = "";
        String avatar = "";
        Set<Integer> readComments = new HashSet<Integer>();
    }

    static class Share {
        int id;
        int sid;
        int eid;
        User user;
        int len;
        String audioUrl = "";
        String content = "";
        long time;
        Set<Long> likes = new HashSet<Long>();
    }

    static class Request {
        String path;
        Map<String, String> params = new HashMap<String, String>();
        Map<String, byte[]> uploads = new HashMap<String, byte[]>();
        User user;

        String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        int getInt(String key, int defaultValue) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }

    static class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public ApiServer() throws IOException, JSONException {
        seed = new JSONObject(new String(Files.readAllBytes(new File(DIR + "seed.json").toPath()), StandardCharsets.UTF_8));
    }

    /** Starts on 127.0.0.1:port (0 = a free port); returns the base URL ending in "/v2/". */
    public synchronized String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/v2/", this::handle);
        // Each exchange on its own thread, so a client that stops reading holds up nobody else.
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.start();
        // The base URL is plain http on loopback, while the real API is served over https, so the
        // app must be pointed at this value.
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/v2/";
        return base;
    }

    /** Releases a new app version: its package is served from files/ and check_update offers it. */
    public synchronized void publishUpdate(int vcode, boolean force, byte[] apk) throws JSONException {
        files.put("easyoral-" + vcode + ".apk", apk);
        seed.put("update", new JSONObject().put("vcode", vcode).put("vname", "1." + vcode).put("info", "新版本 " + vcode)
                .put("url", base + "files/easyoral-" + vcode + ".apk").put("force", force ? 1 : 0));
    }

    /** Expires the tickets handed out so far, as a real server does after a while. */
    public synchronized void expireTickets(String... tickets) {
        Collections.addAll(expiredTickets, tickets);
    }

    public void hold() {
        held = new CountDownLatch(1);
    }

    public void release() {
        held.countDown();
        held = null;
    }

    public synchronized void stop() {
        if (http != null) {
            executor.shutdownNow();
            http.stop(0);
            http = null;
        }
    }

    public static void main(String[] args) throws Exception {
        String url = new ApiServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("API server at " + url);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/v2/".length());
        requests.add(path);
        CountDownLatch gate = held;
        if (gate != null) {
            try {
                gate.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("files/")) {
                body = file(path.substring("files/".length()));
                type = path.endsWith(".png") ? "image/png" : path.endsWith(".html") ? "text/html; charset=utf-8" : "audio/mpeg";
            } else if (path.equals("toefl/spoken/app/index")) {
                body = appIndex().getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                Request request = parse(exchange, path);
                Object data;
                synchronized (this) {
                    data = answer(request);
                }
                body = envelope(0, "", data).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Failure f) {
            body = envelope(f.code, f.getMessage(), null).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            body = envelope(500, String.valueOf(e), null).getBytes(StandardCharsets.UTF_8);
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String envelope(int code, String msg, Object data) {
        try {
            JSONObject status = new JSONObject().put("code", code).put("msg", msg);
            JSONObject json = new JSONObject().put("status", status);
            if (data != null) {
                json.put("data", data);
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ request parsing

    private Request parse(HttpExchange exchange, String path) throws IOException, Failure {
        Request request = new Request();
        request.path = path;
        putQuery(request.params, exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("multipart/")) {
                parseMultipart(request, body, contentType.substring(contentType.indexOf("boundary=") + 9));
            } else {
                putQuery(request.params, new String(body, StandardCharsets.UTF_8));
            }
        }
        String ticket = request.params.get("ticket");
        if (ticket != null && !ticket.isEmpty()) {
            String account = UICalls.accountOf(ticket);
            // Tickets expire only through expireTickets or when a new login replaces the account's
            // session key, never after a time as on the real server.
            if (account == null || expiredTickets.contains(ticket)) {
                throw new Failure(TICKET_EXPIRED, "登录已过期，请重新登录");
            }
            long yyuid = Long.parseLong(ticket.substring(0, ticket.indexOf(':')));
            User user = users.get(yyuid);
            if (user == null) {
                user = new User();
                user.yyuid = yyuid;
                user.account = account;
                users.put(yyuid, user);
            }
            request.user = user;
        }
        return request;
    }

    private static void putQuery(Map<String, String> params, String query) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(Request request, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            int nameStart = headers.indexOf("name=\"") + 6;
            String name = headers.substring(nameStart, headers.indexOf('"', nameStart));
            String value = part.substring(headerEnd + 4, part.length() - 2);
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                request.uploads.put(name, bytes);
            } else {
                request.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private byte[] file(String name) throws IOException {
        synchronized (this) {
            if (files.containsKey(name)) {
                return files.get(name);
            }
        }
        File seeded = new File(DIR + name);
        return seeded.isFile() ? Files.readAllBytes(seeded.toPath()) : null;
    }

    private synchronized String store(byte[] bytes, String extension) {
        String name = "upload" + (nextId++) + extension;
        files.put(name, bytes);
        return base + "files/" + name;
    }

    // ------------------------------------------------------------------ answers

    private Object answer(Request r) throws Exception {
        String p = r.path.replaceFirst("^toefl/spoken/", "");
        switch (p) {
            case "subject/category": return categories(r);
            case "subject/list_tpo": return groups(r.getInt("category_id", 0), "", r.user);
            case "subject/list_jjyc": return tasksByDate(102, r.get("date_line"), r.user);
            case "subject/list_kthy": return tasksByDate(103, r.get("date_month"), r.user);
            case "subject/list_all_yc_dates": return dates(102, true);
            case "subject/list_all_kthy_dates": return dates(103, false);
            case "subject/list_all_yc_scenes": return scenes();
            case "subject/list_by_scene": return sceneTasks(r.get("scene_id"), r.user);
            case "subject/detail": return detail(r.getInt("sid", 0));
            case "exercise/post": need(r); return postShare(r);
            case "exercise/lists": return shareList(r);
            case "exercise/detail": return shareJson(share(shares, r.getInt("eid", 0)));
            case "exercise/good": need(r); return like(r);
            case "ex_comment/post": need(r); return postComment(r);
            case "ex_comment/lists": return commentList(r);
            case "ex_comment/my_lists": need(r); return myCommentedShares(r);
            // news pages the other way round: direction -1 is newer than t, otherwise older
            case "news/lists": return page(seed.getJSONArray("news"), "time", r.getInt("t", 0), r.getInt("direction", 0) == -1 ? 1 : -1, r.getInt("count", 10));
            case "news/details": return find(seed.getJSONArray("news"), "nwid", r.getInt("nwid", 0));
            case "message/lists": return page(seed.getJSONArray("messages"), "mid", r.getInt("mid", 0), r.getInt("direction", 0), r.getInt("count", 10));
            case "message/trend_list": need(r); return newComments(r);
            case "message/trend_read": return readComment(need(r), r.getInt("eid", 0));
            case "message/trend_clear": return clearComments(need(r));
            case "mine/home": return home(need(r));
            case "mine/exercise_tasks": return myTasks(need(r), shares);
            case "mine/comment_tasks": return myTasks(need(r), comments);
            case "mine/exercises": return myItems(need(r), shares, r.getInt("eid", 0), r);
            case "mine/comments": return myItems(need(r), comments, r.getInt("cid", 0), r);
            case "app/check_update": return update(r.getInt("vcode", 0));
            case "setting/agreement": return agreement(r.get("t"));
            case "setting/check_username": return new JSONObject().put("has_name", need(r).name.isEmpty() ? 0 : 1);
            case "setting/update_username": return rename(need(r), r.get("name"));
            case "setting/update_avator": return avatar(need(r), r.uploads.get("avator"));
            case "setting/feedback": return note(feedback, r.get("content"));
            case "setting/collapse": return crash(need(r), r);
            default: throw new Failure(404, "no such path: " + r.path);
        }
    }

    private static User need(Request r) throws Failure {
        if (r.user == null) {
            throw new Failure(TICKET_EXPIRED, "请先登录");
        }
        return r.user;
    }

    private List<JSONObject> tasks() throws JSONException {
        List<JSONObject> list = new ArrayList<JSONObject>();
        JSONArray array = seed.getJSONArray("tasks");
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    private JSONObject task(int sid) throws Exception {
        for (JSONObject task : tasks()) {
            if (task.getInt("sid") == sid) {
                return task;
            }
        }
        throw new Failure(1, "no such question: " + sid);
    }

    private boolean practised(User user, int sid) {
        if (user != null) {
            for (Share share : shares) {
                if (share.sid == sid && share.user == user) {
                    return true;
                }
            }
        }
        return false;
    }

    private JSONObject taskJson(JSONObject task, User user) throws JSONException {
        return new JSONObject().put("sid", task.getInt("sid")).put("sn", task.optString("sn"))
                .put("title", task.getString("title")).put("type_name", task.getString("type_name"))
                .put("tpo_name", task.optString("tpo_name")).put("is_exercise", practised(user, task.getInt("sid")) ? 1 : 0)
                .put("cname_level2", task.optString("cname_level2")).put("addr_name", task.optString("addr_name"))
                .put("pub_date", task.getString("pub_date"));
    }

    private JSONArray categories(Request r) throws JSONException {
        JSONArray result = new JSONArray();
        JSONArray categories = seed.getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            int id = category.getInt("category_id");
            int total = 0;
            int done = 0;
            for (JSONObject task : tasks()) {
                if (task.getInt("category_id") == id) {
                    total++;
                    done += practised(r.user, task.getInt("sid")) ? 1 : 0;
                }
            }
            result.put(new JSONObject(category.toString()).put("icon", base + "files/icon.png")
                    .put("my_cnt", done).put("sub_cnt", total));
        }
        return result;
    }

    /** Tasks of a category grouped by "group" (TPO number, or date), in seed order. */
    private JSONArray groups(int categoryId, String datePrefix, User user) throws JSONException {
        Map<String, JSONObject> groups = new TreeMap<String, JSONObject>();
        for (JSONObject task : tasks()) {
            if (task.getInt("category_id") != categoryId
                    || !task.getString("pub_date").replace("-", "").startsWith(datePrefix)) {
                continue;
            }
            String key = String.format("%08d", task.getInt("group_id"));
            JSONObject group = groups.get(key);
            if (group == null) {
                group = new JSONObject().put("category_id", task.getInt("group_id"))
                        .put("category_name", task.getString("group_name")).put("items", new JSONArray());
                groups.put(key, group);
            }
            group.getJSONArray("items").put(taskJson(task, user));
        }
        return new JSONArray(groups.values());
    }

    private JSONObject tasksByDate(int categoryId, String date, User user) throws JSONException {
        if (date.isEmpty()) {
            for (JSONObject task : tasks()) {
                String day = task.getString("pub_date").replace("-", "");
                if (task.getInt("category_id") == categoryId && day.compareTo(date) > 0) {
                    date = categoryId == 102 ? day : day.substring(0, 6);
                }
            }
        }
        return new JSONObject().put(categoryId == 102 ? "date_line" : "date_month", date)
                .put("list", groups(categoryId, date, user));
    }

    /** {yyyy:{mm:[dd]}} with days, {yyyy:[mm]} without. */
    private JSONObject dates(int categoryId, boolean withDays) throws JSONException {
        Map<String, Map<String, Set<String>>> years = new TreeMap<String, Map<String, Set<String>>>();
        for (JSONObject task : tasks()) {
            if (task.getInt("category_id") != categoryId) {
                continue;
            }
            String[] ymd = task.getString("pub_date").split("-");
            Map<String, Set<String>> months = years.get(ymd[0]);
            if (months == null) {
                months = new TreeMap<String, Set<String>>();
                years.put(ymd[0], months);
            }
            if (!months.containsKey(ymd[1])) {
                months.put(ymd[1], new java.util.TreeSet<String>());
            }
            months.get(ymd[1]).add(ymd[2]);
        }
        JSONObject result = new JSONObject();
        for (Map.Entry<String, Map<String, Set<String>>> year : years.entrySet()) {
            if (withDays) {
                JSONObject months = new JSONObject();
                for (Map.Entry<String, Set<String>> month : year.getValue().entrySet()) {
                    months.put(month.getKey(), new JSONArray(month.getValue()));
                }
                result.put(year.getKey(), months);
            } else {
                result.put(year.getKey(), new JSONArray(year.getValue().keySet()));
            }
        }
        return result;
    }

    private JSONArray scenes() throws JSONException {
        JSONArray result = new JSONArray();
        JSONArray scenes = seed.getJSONArray("scenes");
        for (int i = 0; i < scenes.length(); i++) {
            JSONObject scene = scenes.getJSONObject(i);
            result.put(new JSONObject().put("tag_id", String.valueOf(scene.getInt("id"))).put("scene_name", scene.getString("name")));
        }
        return result;
    }

    private JSONArray sceneTasks(String sceneId, User user) throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONObject task : tasks()) {
            if (String.valueOf(task.optInt("scene_id")).equals(sceneId)) {
                result.put(taskJson(task, user));
            }
        }
        return result;
    }

    private JSONObject detail(int sid) throws Exception {
        JSONObject task = task(sid);
        String sceneName = "";
        JSONArray scenes = seed.getJSONArray("scenes");
        for (int i = 0; i < scenes.length(); i++) {
            if (scenes.getJSONObject(i).getInt("id") == task.optInt("scene_id")) {
                sceneName = scenes.getJSONObject(i).getString("name");
            }
        }
        JSONObject info = new JSONObject();
        JSONObject parts = task.getJSONObject("question_info");
        for (String key : new String[] {"directions", "reading", "listening", "question"}) {
            JSONObject part = parts.optJSONObject(key);
            if (part != null) {
                info.put(key, new JSONObject().put("title", part.getString("title")).put("content_en", part.getString("content_en"))
                        .put("audio_url", part.optBoolean("audio") ? base + "files/tone.wav" : ""));
            }
        }
        JSONArray sample = new JSONArray().put(new JSONObject().put("content", task.getString("sample")).put("audio", base + "files/tone.wav"));
        return new JSONObject().put("sid", sid).put("title", task.getString("title")).put("scene_name", sceneName)
                .put("scene_id", String.valueOf(task.optInt("scene_id"))).put("pub_date", task.getString("pub_date"))
                .put("pub_yyname", task.optString("publisher")).put("type_name", task.getString("type_name"))
                .put("question_info", info).put("sample", sample);
    }

    // ------------------------------------------------------------------ shares, comments, likes

    private static JSONObject userJson(User user) throws JSONException {
        return new JSONObject().put("yyuid", user.yyuid).put("uname", user.name.isEmpty() ? user.account : user.name)
                .put("avator", user.avatar);
    }

    private Share share(List<Share> list, int id) throws Failure {
        for (Share share : list) {
            if (share.id == id) {
                return share;
            }
        }
        throw new Failure(1, "no such item: " + id);
    }

    private int commentCount(Share share) {
        int count = 0;
        for (Share comment : comments) {
            count += comment.eid == share.id ? 1 : 0;
        }
        return count;
    }

    private JSONObject shareJson(Share share) throws JSONException {
        JSONObject answer = new JSONObject().put("audio_len", String.valueOf(share.len)).put("audio_url", share.audioUrl);
        return new JSONObject().put("pub_yyuser", userJson(share.user)).put("answer_data", answer).put("is_teacher", 0)
                .put("eid", share.id).put("ctime", share.time).put("cmm_cnt", commentCount(share))
                .put("good_cnt", share.likes.size()).put("has_audio", share.audioUrl.isEmpty() ? "0" : "1");
    }

    private JSONObject commentJson(Share comment) throws JSONException {
        JSONObject json = new JSONObject().put("pub_yyuser", userJson(comment.user)).put("audio_len", String.valueOf(comment.len))
                .put("audio_url", comment.audioUrl).put("is_teacher", 0).put("cid", comment.id).put("ctime", comment.time)
                .put("reply_cnt", 0);
        if (comment.audioUrl.isEmpty()) {
            json.put("content", comment.content);
        }
        return json;
    }

    private JSONObject postShare(Request r) throws Exception {
        byte[] audio = r.uploads.get("audio");
        if (audio == null || audio.length == 0) {
            throw new Failure(2, "no audio");
        }
        task(r.getInt("sid", 0));
        Share share = new Share();
        share.id = nextId++;
        share.sid = r.getInt("sid", 0);
        share.user = r.user;
        share.len = r.getInt("len", 0);
        share.audioUrl = store(audio, ".mp3");
        share.time = System.currentTimeMillis() / 1000;
        shares.add(0, share);
        return shareJson(share);
    }

    private JSONObject shareList(Request r) throws Exception {
        int ismy = r.getInt("ismy", 0);
        if (ismy != 0) {
            need(r);
        }
        List<Share> list = new ArrayList<Share>();
        for (Share share : shares) {
            if (share.sid == r.getInt("sid", 0) && (ismy == 0 || share.user == r.user)) {
                list.add(share);
            }
        }
        JSONArray items = new JSONArray();
        for (Share share : pageOf(list, r.getInt("p", 1), r.getInt("count", 10))) {
            items.put(shareJson(share));
        }
        return new JSONObject().put("cnt", list.size()).put("data", items);
    }

    private static <T> List<T> pageOf(List<T> list, int page, int count) {
        int from = Math.max(page - 1, 0) * count;
        return list.subList(Math.min(from, list.size()), Math.min(from + count, list.size()));
    }

    private Boolean like(Request r) throws Failure {
        return share(shares, r.getInt("eid", 0)).likes.add(r.user.yyuid);
    }

    private JSONObject postComment(Request r) throws Exception {
        Share share = share(shares, r.getInt("eid", 0));
        Share comment = new Share();
        byte[] audio = r.uploads.get("audio");
        if (audio != null) {
            comment.audioUrl = store(audio, ".mp3");
            comment.len = r.getInt("len", 0);
        } else if (r.get("content").trim().isEmpty()) {
            throw new Failure(2, "empty comment");
        } else {
            comment.content = r.get("content");
        }
        comment.id = nextId++;
        comment.eid = share.id;
        comment.sid = share.sid;
        comment.user = r.user;
        comment.time = System.currentTimeMillis() / 1000;
        comments.add(0, comment);
        return commentJson(comment);
    }

    private JSONObject commentList(Request r) throws Exception {
        List<Share> list = new ArrayList<Share>();
        for (Share comment : comments) {
            if (comment.eid == r.getInt("eid", 0) && (r.getInt("ismy", 0) == 0 || comment.user == r.user)) {
                list.add(comment);
            }
        }
        JSONArray items = new JSONArray();
        for (Share comment : pageOf(list, r.getInt("p", 1), r.getInt("count", 10))) {
            items.put(commentJson(comment));
        }
        return new JSONObject().put("cnt", list.size()).put("data", items);
    }

    /** Shares of a question that the user commented on, older than "time" (seconds; 0 = now). */
    private JSONObject myCommentedShares(Request r) throws JSONException {
        long before = r.getInt("time", 0) > 0 ? r.getInt("time", 0) : Long.MAX_VALUE;
        List<Share> list = new ArrayList<Share>();
        for (Share share : shares) {
            for (Share comment : comments) {
                if (comment.eid == share.id && comment.user == r.user && share.sid == r.getInt("sid", 0)) {
                    if (!list.contains(share)) {
                        list.add(share);
                    }
                }
            }
        }
        JSONArray items = new JSONArray();
        for (Share share : list) {
            if (share.time < before && items.length() < r.getInt("count", 10)) {
                items.put(shareJson(share));
            }
        }
        return new JSONObject().put("cnt", list.size()).put("data", items);
    }

    // ------------------------------------------------------------------ news, messages, new comments

    /** Items ordered by key, newest first: direction 1 gives keys above the cursor, others below it; count <= 0 gives all. */
    private static JSONArray page(JSONArray all, String key, int cursor, int direction, int count) throws JSONException {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            int value = item.getInt(key);
            if (cursor <= 0 || (direction == 1 ? value > cursor : value < cursor)) {
                list.add(item);
            }
        }
        Collections.sort(list, (a, b) -> Integer.compare(b.optInt(key), a.optInt(key)));
        return new JSONArray(count > 0 ? list.subList(0, Math.min(count, list.size())) : list);
    }

    private static JSONObject find(JSONArray all, String key, int id) throws Exception {
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt(key) == id) {
                return all.getJSONObject(i);
            }
        }
        throw new Failure(1, "not found: " + id);
    }

    /** Comments by others on the user's shares that the user has not read. */
    private List<Share> unread(User user) {
        List<Share> list = new ArrayList<Share>();
        for (Share comment : comments) {
            for (Share share : shares) {
                if (comment.eid == share.id && share.user == user && comment.user != user
                        && !user.readComments.contains(comment.id)) {
                    list.add(comment);
                }
            }
        }
        return list;
    }

    private JSONArray newComments(Request r) throws JSONException {
        int cursor = r.getInt("id", 0);
        JSONArray result = new JSONArray();
        for (Share comment : unread(r.user)) {
            if (result.length() < r.getInt("count", 10) && (cursor <= 0 || comment.id < cursor)) {
                result.put(new JSONObject().put("id", comment.id).put("eid", comment.eid).put("time", comment.time)
                        .put("type", comment.audioUrl.isEmpty() ? 2 : 1).put("uname", userJson(comment.user).getString("uname"))
                        .put("avator", comment.user.avatar).put("title", "")
                        .put("content", comment.audioUrl.isEmpty() ? comment.content : "[语音]"));
            }
        }
        return result;
    }

    private JSONObject readComment(User user, int eid) {
        for (Share comment : unread(user)) {
            if (comment.eid == eid) {
                user.readComments.add(comment.id);
            }
        }
        return new JSONObject();
    }

    private JSONArray clearComments(User user) {
        for (Share comment : unread(user)) {
            user.readComments.add(comment.id);
        }
        return new JSONArray();
    }

    // ------------------------------------------------------------------ mine and settings

    private JSONObject home(User user) throws JSONException {
        int answers = 0;
        int commented = 0;
        for (Share share : shares) {
            answers += share.user == user ? 1 : 0;
        }
        for (Share comment : comments) {
            commented += comment.user == user ? 1 : 0;
        }
        return new JSONObject().put("uid", String.valueOf(user.yyuid)).put("nickname", user.name).put("avator", user.avatar)
                .put("trends", unread(user).size()).put("exercises", answers).put("comments", commented)
                .put("msgId", seed.getJSONArray("messages").length());
    }

    /** The categories the user answered (or commented on) in, with how many questions. */
    private JSONArray myTasks(User user, List<Share> list) throws Exception {
        JSONArray result = new JSONArray();
        JSONArray categories = seed.getJSONArray("categories");
        for (int i = 0; i < categories.length(); i++) {
            int id = categories.getJSONObject(i).getInt("category_id");
            Set<Integer> questions = new HashSet<Integer>();
            for (Share item : list) {
                if (item.user == user && task(item.sid).getInt("category_id") == id) {
                    questions.add(item.sid);
                }
            }
            if (!questions.isEmpty()) {
                result.put(new JSONObject().put("tid", id).put("name", categories.getJSONObject(i).getString("category_name"))
                        .put("num", questions.size()));
            }
        }
        return result;
    }

    /**
     * The questions of category tid the user answered (or commented on), one row per question at
     * its latest item, newest first: direction -1 gives those newer than the cursor (pull to
     * refresh), otherwise the page below the cursor (none: the newest page).
     */
    private JSONObject myItems(User user, List<Share> list, int cursor, Request r) throws Exception {
        boolean newer = cursor > 0 && r.getInt("direction", 1) == -1;
        Set<Integer> seen = new HashSet<Integer>();
        JSONArray items = new JSONArray();
        for (Share item : list) {
            JSONObject task = task(item.sid);
            if (item.user != user || task.getInt("category_id") != r.getInt("tid", 0) || !seen.add(item.sid)) {
                continue;
            }
            boolean inPage = cursor <= 0 || (newer ? item.id > cursor : item.id < cursor);
            if (inPage && items.length() < r.getInt("count", 10)) {
                items.put(new JSONObject().put("id", item.id).put("sid", item.sid).put("title", task.getString("title"))
                        .put("question", task.getJSONObject("question_info").getJSONObject("question").getString("content_en"))
                        .put("time", item.time));
            }
        }
        return new JSONObject().put("cnt", seen.size()).put("data", items);
    }

    /** need_upgrade is 1 when the seed's version is newer than the app's vcode. */
    private JSONObject update(int vcode) throws JSONException {
        JSONObject update = seed.getJSONObject("update");
        return new JSONObject(update.toString()).put("need_upgrade", update.getInt("vcode") > vcode ? 1 : 0);
    }

    private JSONObject agreement(String id) throws Exception {
        JSONObject agreement = seed.getJSONObject("agreements").optJSONObject(id);
        if (agreement == null) {
            throw new Failure(1, "no such agreement: " + id);
        }
        return agreement;
    }

    private JSONObject rename(User user, String name) throws Exception {
        if (name.trim().isEmpty()) {
            throw new Failure(2, "empty name");
        }
        user.name = name.trim();
        return new JSONObject().put("uid", String.valueOf(user.yyuid)).put("name", user.name);
    }

    private String avatar(User user, byte[] image) throws Failure {
        if (image == null || image.length == 0) {
            throw new Failure(2, "no image");
        }
        user.avatar = store(image, ".png");
        return user.avatar;
    }

    private static String note(List<String> list, String text) throws Failure {
        if (text.trim().isEmpty()) {
            throw new Failure(2, "empty content");
        }
        list.add(text);
        return "ok";
    }

    private JSONObject crash(User user, Request r) throws Failure {
        byte[] log = r.uploads.get("content");
        crashReports.add(log != null ? new String(log, StandardCharsets.UTF_8) : r.get("content"));
        return new JSONObject();
    }

    private String appIndex() throws JSONException {
        StringBuilder html = new StringBuilder("<html><head><title>应用推荐</title></head><body>");
        JSONArray apps = seed.getJSONArray("apps");
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            html.append("<p><a href=\"").append(app.getString("url")).append("\">").append(app.getString("name"))
                    .append("</a> ").append(app.getString("desc")).append("</p>");
        }
        return html.append("</body></html>").toString();
    }
}
