// Stands in for the app's backend (the hosts in Constants and in the screens' URLs), which is not
// available here: a small HTTP server on 127.0.0.1 with in-memory state seeded from /backend-seed.json.
package com.bridarex.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The stand-in backend. Routes by the last path segment of the request (hosts and path prefixes
 * differ between callers). Answers are JSON objects with code (200 ok, 401 token refused, 400
 * refused input with a Chinese msg) and msg, computed from the request and the state held here.
 */
public class BackendServer {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Accepts "2024-03-05" as well as the loose "2024-3-5". */
    private static final DateTimeFormatter LOOSE_DAY = DateTimeFormatter.ofPattern("yyyy-M-d");
    private static final DateTimeFormatter LOOSE_MINUTE = DateTimeFormatter.ofPattern("yyyy-M-d H:m");
    private static final Pattern MOBILE = Pattern.compile("^1[3-8][0-9]{9}$");
    /** Routes that answer only a known token. */
    private static final Set<String> TOKEN_ROUTES = new HashSet<>(Arrays.asList("sign_out", "updatePassword",
            "addFeedBack", "getUserDetail", "updateUserDetail", "newsList", "newsDetail", "messageList",
            "serviceOrderList", "OrderDetail", "appointDoor", "commitResult", "orderReportOrResult",
            "userPointList", "userPointDetail"));

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final Path uploadDir;
    private final SecureRandom random = new SecureRandom();

    private final List<JsonObject> users = new ArrayList<>();
    private final Map<Integer, String> passwords = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> points = new ArrayList<>();
    private final List<JsonObject> news = new ArrayList<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<JsonObject> versions = new ArrayList<>();
    private final List<JsonObject> areas = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<String> feedbacks = new ArrayList<>();
    private final Map<String, Path> uploads = new HashMap<>();
    private int uploadCount;

    /** Starts a server on 127.0.0.1 on a free port, seeded from /backend-seed.json. */
    public static BackendServer start() {
        try {
            return new BackendServer();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in backend did not start", e);
        }
    }

    private BackendServer() throws IOException {
        loadSeed();
        uploadDir = Files.createTempDirectory("backend-uploads");
        for (JsonObject n : news) {
            // The announcements' pictures ship beside the seed and are served like uploads.
            String name = n.get("pic").getAsString().substring("/upload/".length());
            Path target = uploadDir.resolve(name);
            try (InputStream in = BackendServer.class.getResourceAsStream("/" + name)) {
                Files.copy(in, target);
            }
            uploads.put(name, target);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** An OkHttpClient that sends every request, whatever its scheme and host, to this server. */
    public OkHttpClient client() {
        final int port = getPort();
        return new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl url = request.url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
                return chain.proceed(request.newBuilder().url(url).build());
            }
        }).build();
    }

    public void stop() {
        server.stop(0);
        File[] files = uploadDir.toFile().listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        uploadDir.toFile().delete();
    }

    /** The last SMS code sent to that phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Every feedback text received, in order. */
    public synchronized List<String> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    // ------------------------------------------------------------------ seed

    private void loadSeed() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend-seed.json");
        if (in == null) {
            throw new IOException("/backend-seed.json is not on the class path");
        }
        JsonObject seed;
        try {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
        LocalDate today = LocalDate.now();
        for (JsonObject u : list(seed, "users")) {
            passwords.put(u.get("id").getAsInt(), u.remove("password").getAsString());
            u.addProperty("add_time", at(today, u.remove("days_ago").getAsInt(), "09:00:00"));
            u.addProperty("is_blocked", 0);
            u.addProperty("is_delete", 0);
            users.add(u);
        }
        for (JsonObject o : list(seed, "orders")) {
            o.addProperty("createDate", at(today, o.remove("created_days_ago").getAsInt(), "08:00:00"));
            o.addProperty("door_time", o.has("door_days_ago")
                    ? at(today, o.remove("door_days_ago").getAsInt(), o.remove("door_time").getAsString()) : "");
            o.addProperty("inspect_time", o.has("inspect_days_ago")
                    ? at(today, o.remove("inspect_days_ago").getAsInt(), o.remove("inspect_time").getAsString()) : "");
            if (!o.has("inspect_result")) {
                o.addProperty("inspect_result", 0);
            }
            if (!o.has("remark")) {
                o.addProperty("remark", "");
            }
            if (!o.has("pics")) {
                o.addProperty("pics", "");
            }
            orders.add(o);
        }
        for (JsonObject p : list(seed, "points")) {
            p.addProperty("add_time", at(today, p.remove("days_ago").getAsInt(), p.remove("time").getAsString()));
            points.add(p);
        }
        for (JsonObject n : list(seed, "news")) {
            n.addProperty("add_time", at(today, n.remove("days_ago").getAsInt(), "10:00:00"));
            news.add(n);
        }
        for (JsonObject m : list(seed, "messages")) {
            m.addProperty("add_time", at(today, m.remove("days_ago").getAsInt(), m.remove("time").getAsString()));
            messages.add(m);
        }
        versions.addAll(list(seed, "versions"));
        areas.addAll(list(seed, "areas"));
    }

    private static List<JsonObject> list(JsonObject seed, String name) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) {
            result.add(e.getAsJsonObject());
        }
        return result;
    }

    /** The date daysAgo days before today at the given time; a time still ahead today becomes now. */
    private static String at(LocalDate today, int daysAgo, String time) {
        LocalDateTime when = today.minusDays(daysAgo).atTime(LocalTime.parse(time));
        LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
        if (daysAgo == 0 && when.isAfter(now)) {
            when = now;
        }
        return when.format(TIME);
    }

    // ------------------------------------------------------------------ http

    /** One parsed request: query, form or multipart fields, and uploaded files. */
    private static final class Req {
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        /** The parameter's value, trimmed; "" when absent. */
        String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String route = path.substring(path.lastIndexOf('/') + 1);
            if (uploads.containsKey(route) && "GET".equals(ex.getRequestMethod())) {
                send(ex, 200, guessType(route), Files.readAllBytes(uploads.get(route)));
                return;
            }
            Req req = parse(ex);
            Object answer = route(route, req);
            if (answer == null) {
                send(ex, 404, "application/json; charset=utf-8",
                        gson.toJson(answer(404, "接口不存在: " + path)).getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof String) {
                send(ex, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    gson.toJson(answer(500, "服务器错误")).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String guessType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return req;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type, req);
        }
        return req;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseUrlEncoded(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    /** Splits a multipart/form-data body: fields go to params, parts with a filename to files. */
    private static void parseMultipart(byte[] body, String contentType, Req req) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) {
                boundary = piece.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] partEnd = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentStart = headersEnd + 4;
            int contentEnd = indexOf(body, partEnd, contentStart);
            if (contentEnd < 0) {
                break;
            }
            byte[] content = new byte[contentEnd - contentStart];
            System.arraycopy(body, contentStart, content, 0, content.length);
            String name = headerAttribute(headers, "name");
            String fileName = headerAttribute(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    req.files.put(name, content);
                    req.fileNames.put(name, fileName);
                } else {
                    req.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = contentEnd + 2;
        }
    }

    private static String headerAttribute(String headers, String attribute) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) {
                continue;
            }
            for (String piece : line.split(";")) {
                piece = piece.trim();
                if (piece.startsWith(attribute + "=")) {
                    return piece.substring(attribute.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ answers

    private static JsonObject answer(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = answer(200, msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    /** {recordCount, rows} of the given rows. */
    private static JsonObject rows(List<JsonObject> rows) {
        JsonObject o = new JsonObject();
        o.addProperty("recordCount", rows.size());
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        o.add("rows", array);
        return o;
    }

    /** Newest first by the given date field ("yyyy-MM-dd HH:mm:ss" sorts as text). */
    private static void newestFirst(List<JsonObject> list, final String field) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return b.get(field).getAsString().compareTo(a.get(field).getAsString());
            }
        });
    }

    // ------------------------------------------------------------------ routes

    /** The answer to one request: a JsonObject, an HTML String, or null for an unknown route. */
    private Object route(String route, Req req) throws IOException {
        // Routes that need no token.
        switch (route) {
            case "login":
                return login(req);
            case "send_code":
                return sendCode(req);
            case "guanjiaedition":
                return version();
            case "index.php":
                return "area".equals(req.param("act")) && "area_list".equals(req.param("op")) ? areaList(req) : null;
            case "newsPage":
                return newsPage(req);
            case "content":
                return page("关于我们", "飞马试压服务：为业主、项目经理和水电工提供水管试压预约、上门试压和试压报告。");
            case "uploadFile":
                // The avatar upload of PersonCenterActivity carries no token; a token sent must be valid.
                if (!req.param("token").isEmpty() && !tokens.containsKey(req.param("token"))) {
                    return answer(401, "登录已失效，请重新登录");
                }
                return uploadFile(req);
            default:
                break;
        }
        if (!TOKEN_ROUTES.contains(route)) {
            return null;
        }
        JsonObject user = tokens.get(req.param("token"));
        if (user == null) {
            return answer(401, "登录已失效，请重新登录");
        }
        switch (route) {
            case "sign_out":
                tokens.remove(req.param("token"));
                return ok("退出成功", null);
            case "updatePassword":
                return updatePassword(user, req);
            case "addFeedBack":
                return addFeedBack(req);
            case "getUserDetail":
                return ok("获取成功", userData(user, req.param("token")));
            case "updateUserDetail":
                return updateUserDetail(user, req);
            case "newsList":
                return newsList();
            case "newsDetail":
                return newsDetail(req);
            case "messageList":
                return messageList(user);
            case "serviceOrderList":
                return orderList(user, req);
            case "OrderDetail":
                return orderDetail(user, req);
            case "appointDoor":
                return appointDoor(user, req);
            case "commitResult":
                return commitResult(user, req);
            case "orderReportOrResult":
                return orderReport(user, req);
            case "userPointList":
                return pointList(user, req);
            default:
                return pointDetail(user, req);
        }
    }

    // ---- user

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private JsonObject userById(String id) {
        for (JsonObject u : users) {
            if (String.valueOf(id(u)).equals(id)) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject userData(JsonObject user, String token) {
        JsonObject data = user.deepCopy();
        data.addProperty("token", token);
        return data;
    }

    private JsonObject login(Req req) {
        String name = req.param("userName");
        String password = req.params.get("password") == null ? "" : req.params.get("password");
        if (name.isEmpty()) {
            return answer(400, "请输入用户名");
        }
        if (password.isEmpty()) {
            return answer(400, "请输入密码");
        }
        for (JsonObject u : users) {
            if (u.get("username").getAsString().equals(name) && password.equals(passwords.get(id(u)))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, u);
                return ok("登录成功", userData(u, token));
            }
        }
        return answer(400, "用户名或密码错误");
    }

    private JsonObject updatePassword(JsonObject user, Req req) {
        String oldPassword = req.params.get("old_password") == null ? "" : req.params.get("old_password");
        String newPassword = req.params.get("new_password") == null ? "" : req.params.get("new_password");
        if (!oldPassword.equals(passwords.get(id(user)))) {
            return answer(400, "原密码错误");
        }
        if (newPassword.trim().isEmpty()) {
            return answer(400, "新密码不能为空");
        }
        passwords.put(id(user), newPassword);
        return ok("修改成功", null);
    }

    private JsonObject addFeedBack(Req req) {
        String content = req.param("content");
        if (content.isEmpty()) {
            return answer(400, "反馈内容不能为空");
        }
        feedbacks.add(content);
        return ok("提交成功，感谢您的反馈", null);
    }

    private JsonObject sendCode(Req req) {
        String phone = req.param("phone");
        if (!MOBILE.matcher(phone).matches()) {
            return answer(400, "手机号码格式不正确");
        }
        String previous = codes.get(phone);
        String code;
        do {
            int digits = 4 + random.nextInt(3);
            int low = (int) Math.pow(10, digits - 1);
            code = String.valueOf(low + random.nextInt(9 * low));
        } while (code.equals(previous));
        // Sent by SMS: only the phone's owner (and lastCode) learns it.
        codes.put(phone, code);
        return ok("验证码已发送", null);
    }

    /** name must not be empty; a phone other than the current one needs the code last sent to it. */
    private JsonObject updateUserDetail(JsonObject user, Req req) {
        String name = req.param("name");
        String phone = req.param("phone");
        String headPic = req.param("headPic");
        if (name.isEmpty()) {
            return answer(400, "姓名不能为空");
        }
        String current = user.get("phone_number").getAsString();
        if (!phone.isEmpty() && !phone.equals(current)) {
            if (!MOBILE.matcher(phone).matches()) {
                return answer(400, "手机号码格式不正确");
            }
            if (req.param("code").isEmpty() || !req.param("code").equals(codes.get(phone))) {
                return answer(400, "验证码错误");
            }
            user.addProperty("phone_number", phone);
        }
        user.addProperty("fullname", name);
        if (!headPic.isEmpty() && !"null".equals(headPic)) {
            user.addProperty("head_pic", headPic);
        }
        return ok("修改成功", userData(user, req.param("token")));
    }

    private JsonObject uploadFile(Req req) throws IOException {
        byte[] bytes = req.files.get("file");
        if (bytes == null || bytes.length == 0) {
            return answer(400, "没有收到文件");
        }
        String original = new File(req.fileNames.get("file")).getName().replaceAll("[^A-Za-z0-9._-]", "_");
        String name = "u" + (++uploadCount) + "_" + original;
        Path target = uploadDir.resolve(name);
        Files.write(target, bytes);
        uploads.put(name, target);
        JsonObject o = answer(200, "上传成功");
        o.addProperty("path", "/upload/" + name);
        return o;
    }

    private JsonObject version() {
        JsonObject newest = null;
        for (JsonObject v : versions) {
            if (newest == null || compareVersions(v.get("version").getAsString(), newest.get("version").getAsString()) > 0) {
                newest = v;
            }
        }
        if (newest == null) {
            return answer(400, "暂无版本信息");
        }
        JsonObject data = new JsonObject();
        data.addProperty("guanjia_appversion", newest.get("version").getAsString());
        data.addProperty("guanjia_appurl", newest.get("url").getAsString());
        data.addProperty("guanjia_appdescription", newest.get("description").getAsString());
        return ok("获取成功", data);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int left = i < x.length ? Integer.parseInt(x[i]) : 0;
            int right = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (left != right) {
                return left < right ? -1 : 1;
            }
        }
        return 0;
    }

    // ---- news, messages, areas

    private JsonObject newsList() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : news) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "title", "brief", "add_time", "pic"}) {
                row.add(key, n.get(key));
            }
            list.add(row);
        }
        newestFirst(list, "add_time");
        return ok("获取成功", rows(list));
    }

    private JsonObject newsById(String id) {
        for (JsonObject n : news) {
            if (String.valueOf(id(n)).equals(id)) {
                return n;
            }
        }
        return null;
    }

    private JsonObject newsDetail(Req req) {
        JsonObject n = newsById(req.param("id"));
        if (n == null) {
            return answer(400, "公告不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("title", n.get("title").getAsString());
        data.addProperty("h5Url", "/app/v1/news/newsPage?id=" + id(n));
        return ok("获取成功", data);
    }

    /** The page newsDetail's h5Url points at. */
    private Object newsPage(Req req) {
        JsonObject n = newsById(req.param("id"));
        return n == null ? null : page(n.get("title").getAsString(),
                n.get("add_time").getAsString() + "<br/>" + n.get("content").getAsString());
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + body + "</p></body></html>";
    }

    private JsonObject messageList(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : messages) {
            boolean forUser = !m.has("user_types");
            if (m.has("user_types")) {
                for (JsonElement t : m.getAsJsonArray("user_types")) {
                    forUser |= t.getAsInt() == user.get("user_type").getAsInt();
                }
            }
            if (forUser) {
                JsonObject row = new JsonObject();
                row.add("id", m.get("id"));
                row.add("content", m.get("content"));
                row.add("add_time", m.get("add_time"));
                list.add(row);
            }
        }
        newestFirst(list, "add_time");
        return ok("获取成功", rows(list));
    }

    /** The children of area_id ("0" = first level) as datas.area_list. */
    private JsonObject areaList(Req req) {
        String parent = req.param("area_id").isEmpty() ? "0" : req.param("area_id");
        JsonArray list = new JsonArray();
        for (JsonObject a : areas) {
            if (a.get("parent").getAsString().equals(parent)) {
                JsonObject row = new JsonObject();
                row.add("area_id", a.get("area_id"));
                row.add("area_name", a.get("area_name"));
                list.add(row);
            }
        }
        JsonObject datas = new JsonObject();
        datas.add("area_list", list);
        JsonObject o = answer(200, "获取成功");
        o.add("datas", datas);
        return o;
    }

    // ---- orders

    /** Tester (2): orders assigned to him; manager (4) and operator (5): the orders they are on. */
    private static boolean visible(JsonObject order, JsonObject user) {
        String me = String.valueOf(id(user));
        switch (user.get("user_type").getAsInt()) {
            case 2:
                return me.equals(order.get("inspector_id").getAsString());
            case 4:
                return me.equals(order.get("project_id").getAsString());
            case 5:
                return me.equals(order.get("operator_id").getAsString());
            default:
                return false;
        }
    }

    /** The order as the lists show it, with the manager's and the operator's names. */
    private JsonObject orderRow(JsonObject order) {
        JsonObject row = order.deepCopy();
        JsonObject manager = userById(order.get("project_id").getAsString());
        JsonObject operator = userById(order.get("operator_id").getAsString());
        row.addProperty("project_name", manager == null ? "" : manager.get("fullname").getAsString());
        row.addProperty("operator_name", operator == null ? "" : operator.get("fullname").getAsString());
        return row;
    }

    private static JsonObject orderData(List<JsonObject> rows) {
        JsonObject data = new JsonObject();
        data.add("serviceOrderList", rows(rows));
        return data;
    }

    private JsonObject orderList(JsonObject user, Req req) {
        String state = req.param("order_state");
        if (!state.isEmpty() && !state.matches("-?[0-9]+")) {
            return answer(400, "订单状态不正确");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders) {
            boolean stateMatches = state.isEmpty() || "100".equals(state)
                    || o.get("state").getAsInt() == Integer.parseInt(state);
            if (visible(o, user) && stateMatches) {
                list.add(orderRow(o));
            }
        }
        newestFirst(list, "createDate");
        return ok("获取成功", orderData(list));
    }

    /** The caller's order named by id, server_order_no or inspector_order_no (first one sent). */
    private JsonObject findOrder(JsonObject user, Req req) {
        for (JsonObject o : orders) {
            boolean named = (!req.param("id").isEmpty() && req.param("id").equals(String.valueOf(id(o))))
                    || (!req.param("server_order_no").isEmpty() && req.param("server_order_no").equals(o.get("server_order_no").getAsString()))
                    || (req.param("server_order_no").isEmpty() && !req.param("inspector_order_no").isEmpty()
                    && req.param("inspector_order_no").equals(o.get("inspector_order_no").getAsString()));
            if (named && visible(o, user)) {
                return o;
            }
        }
        return null;
    }

    private JsonObject orderDetail(JsonObject user, Req req) {
        JsonObject o = findOrder(user, req);
        if (o == null) {
            return answer(400, "订单不存在");
        }
        return ok("获取成功", orderData(Collections.singletonList(orderRow(o))));
    }

    private JsonObject appointDoor(JsonObject user, Req req) {
        JsonObject o = findOrder(user, req);
        if (o == null || user.get("user_type").getAsInt() != 2) {
            return answer(400, "订单不存在");
        }
        if (o.get("state").getAsInt() != 1) {
            return answer(400, "该订单不是待预约状态");
        }
        LocalDateTime door;
        try {
            door = LocalDateTime.parse(req.param("door_time").replaceAll("\\s+", " "), LOOSE_MINUTE);
        } catch (DateTimeParseException e) {
            return answer(400, "请选择预约日期和时间");
        }
        o.addProperty("door_time", door.format(TIME));
        o.addProperty("state", 2);
        return ok("预约成功", null);
    }

    private JsonObject commitResult(JsonObject user, Req req) {
        JsonObject o = findOrder(user, req);
        if (o == null || user.get("user_type").getAsInt() != 2) {
            return answer(400, "订单不存在");
        }
        if (o.get("state").getAsInt() != 2) {
            return answer(400, "该订单不是待试压状态");
        }
        String result = req.param("inspect_result");
        if (!"1".equals(result) && !"2".equals(result)) {
            return answer(400, "请选择试压结果");
        }
        o.addProperty("inspect_result", Integer.parseInt(result));
        o.addProperty("remark", req.param("remark"));
        o.addProperty("pics", req.param("pics"));
        o.addProperty("inspect_time", LocalDateTime.now().format(TIME));
        o.addProperty("state", 3);
        return ok("提交成功", null);
    }

    private JsonObject orderReport(JsonObject user, Req req) {
        JsonObject o = findOrder(user, req);
        if (o == null) {
            return answer(400, "订单不存在");
        }
        if (o.get("state").getAsInt() != 3) {
            return answer(400, "该订单还没有试压结果");
        }
        return ok("获取成功", orderData(Collections.singletonList(orderRow(o))));
    }

    // ---- points

    private static JsonObject pointRow(JsonObject p) {
        JsonObject row = p.deepCopy();
        row.remove("owner");
        return row;
    }

    private static double signed(JsonObject p) {
        double value = Double.parseDouble(p.get("quota_pric").getAsString());
        return p.get("type").getAsInt() == 1 ? value : -value;
    }

    /**
     * The caller's records filtered by is_valid, point_type, condition (1 today, 2 the last 7 days,
     * 3 the last month) and the day range date_1..date_2; totals are over all the caller's records.
     */
    private JsonObject pointList(JsonObject user, Req req) {
        LocalDate today = LocalDate.now();
        LocalDate from = null;
        LocalDate to = null;
        String condition = req.param("condition");
        if ("1".equals(condition)) {
            from = today;
        } else if ("2".equals(condition)) {
            from = today.minusDays(6);
        } else if ("3".equals(condition)) {
            from = today.minusMonths(1);
        } else if (!condition.isEmpty()) {
            return answer(400, "查询条件不正确");
        }
        try {
            if (!req.param("date_1").isEmpty()) {
                from = LocalDate.parse(req.param("date_1"), LOOSE_DAY);
            }
            if (!req.param("date_2").isEmpty()) {
                to = LocalDate.parse(req.param("date_2"), LOOSE_DAY);
            }
        } catch (DateTimeParseException e) {
            return answer(400, "日期格式不正确");
        }
        if (from != null && to != null && from.isAfter(to)) {
            return answer(400, "开始时间不能大于结束时间");
        }
        double valid = 0;
        double preset = 0;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : points) {
            if (p.get("owner").getAsInt() != id(user)) {
                continue;
            }
            if (p.get("is_valid").getAsInt() == 1) {
                valid += signed(p);
            } else {
                preset += signed(p);
            }
            LocalDate day = LocalDate.parse(p.get("add_time").getAsString().substring(0, 10));
            boolean keep = (req.param("is_valid").isEmpty() || req.param("is_valid").equals(p.get("is_valid").getAsString()))
                    && (req.param("point_type").isEmpty() || req.param("point_type").equals(p.get("point_type").getAsString()))
                    && (from == null || !day.isBefore(from))
                    && (to == null || !day.isAfter(to));
            if (keep) {
                list.add(pointRow(p));
            }
        }
        newestFirst(list, "add_time");
        JsonObject data = new JsonObject();
        data.addProperty("balance", String.format(Locale.ROOT, "%.2f", valid));
        data.addProperty("brokerage_point", String.format(Locale.ROOT, "%.2f", valid));
        data.addProperty("blocked_point", String.format(Locale.ROOT, "%.2f", preset));
        data.add("pointList", rows(list));
        return ok("获取成功", data);
    }

    private JsonObject pointDetail(JsonObject user, Req req) {
        for (JsonObject p : points) {
            if (String.valueOf(id(p)).equals(req.param("id")) && p.get("owner").getAsInt() == id(user)) {
                return ok("获取成功", rows(Collections.singletonList(pointRow(p))));
            }
        }
        return answer(400, "积分记录不存在");
    }
}
