/*
 * Stand-in for the school server the app talks to (HttpConfig + net/service/*), which can't be had.
 * A small working replacement: JDK HttpServer on 127.0.0.1, in-memory state seeded from
 * stubs/server/seed.json, the app's envelope {"status","errorCode","errorMsg","data"}, tokens from
 * login/login, uploaded files kept and served back by URL. The area classes register the endpoints.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    public static final String ROOT = "/slxy2/";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** An answer with status "n": the app shows errorMsg. */
    public static class ApiError extends RuntimeException {
        final String code;

        public ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public interface Handler {
        Object handle(Request r) throws IOException;
    }

    /** One call: its form/query parameters, uploaded files and the user its token names. */
    public class Request {
        public final Map<String, List<String>> params = new HashMap<>();
        public final List<byte[]> files = new ArrayList<>();
        public final List<String> fileNames = new ArrayList<>();
        public JsonObject user;

        public String param(String name) {
            List<String> v = params.get(name);
            if (v == null || v.isEmpty()) {
                throw new ApiError("0001", "缺少参数" + name);
            }
            return v.get(0);
        }

        public String param(String name, String def) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() ? def : v.get(0);
        }

        public int intParam(String name) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                throw new ApiError("0001", "参数错误" + name);
            }
        }

        public int userId() {
            return user.get("userId").getAsInt();
        }
    }

    final JsonObject db;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final File seedDir;
    private int nextId = 1000;

    public StubServer(int port) throws IOException {
        seedDir = new File(System.getProperty("stub.dir", "stubs/server"));
        db = new JsonParser().parse(new String(Files.readAllBytes(new File(seedDir, "seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(ROOT, this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        CoreApi.register(this);
        HomeApi.register(this);
        MessageApi.register(this);
        ToolApi.register(this);
        FootprintApi.register(this);
        MailApi.register(this);
        CommunityApi.register(this);
        MineApi.register(this);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + server.url());
    }

    /** The base URL the app takes (HttpConfig's setting "slxy.server"). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + ROOT;
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** A route that answers without a token. */
    public void openRoute(String path, Handler h) {
        routes.put(path, h);
        open.put(path, true);
    }

    public String issueToken(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public synchronized int newId() {
        return nextId++;
    }

    /** Keeps the bytes and gives the URL they are served at. */
    public String store(String folder, String name, byte[] bytes) {
        String key = folder + "/" + newId() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, bytes);
        return url() + "files/" + key;
    }

    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    public JsonObject find(String table, String key, int id) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsInt() == id) {
                return o;
            }
        }
        return null;
    }

    public JsonObject userById(int id) {
        return find("users", "userId", id);
    }

    /** The seed data with "{files}" in string values replaced by the files URL. */
    public JsonElement out(JsonElement e) {
        return new JsonParser().parse(GSON.toJson(e).replace("{files}", url() + "files/"));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(ROOT.length());
        try {
            if (path.startsWith("files/")) {
                byte[] bytes = files.get(path.substring(6));
                File seeded = new File(seedDir, path);
                if (bytes == null && seeded.isFile()) {
                    bytes = Files.readAllBytes(seeded.toPath());
                }
                String type = URLConnection.guessContentTypeFromName(path);
                send(ex, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes,
                        type == null ? "application/octet-stream" : type);
                return;
            }
            Handler h = routes.get(path);
            if (h == null) {
                send(ex, 404, "no such endpoint".getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            Request r = parse(ex);
            Map<String, Object> env = new LinkedHashMap<>();
            try {
                synchronized (this) {
                    if (!open.containsKey(path)) {
                        Integer uid = tokens.get(r.param("token", ""));
                        if (uid == null) {
                            throw new ApiError("10009", "登录已过期，请重新登录");
                        }
                        r.user = userById(uid);
                    }
                    Object data = h.handle(r);
                    env.put("status", "y");
                    env.put("errorCode", "10000");
                    env.put("errorMsg", "操作成功");
                    env.put("data", data instanceof JsonElement ? out((JsonElement) data) : data);
                }
            } catch (ApiError e) {
                env.put("status", "n");
                env.put("errorCode", e.code);
                env.put("errorMsg", e.getMessage());
                env.put("data", null);
            }
            send(ex, 200, GSON.toJson(env).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private Request parse(HttpExchange ex) throws IOException {
        Request r = new Request();
        addForm(r, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(r, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            addForm(r, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private static void addForm(Request r, String form) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            r.params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static void parseMultipart(Request r, byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = between(headers, "name=\"", "\"");
            String fileName = headers.contains("filename=\"") ? between(headers, "filename=\"", "\"") : null;
            if (fileName != null) {
                r.files.add(content);
                r.fileNames.add(fileName);
            } else {
                r.params.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String between(String s, String a, String b) {
        int i = s.indexOf(a) + a.length();
        return s.substring(i, s.indexOf(b, i));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
