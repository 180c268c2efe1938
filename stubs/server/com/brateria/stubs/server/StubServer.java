// Stand-in for the iComm backend server: the server (HTTP and HTTPS on 127.0.0.1, routes, sessions, files, test API).
package com.brateria.stubs.server;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * In-memory stand-in for the iComm backend. API: POST /v1{path} with {"entity":{...}}, answered (always HTTP 200)
 * with {"succ":true,"entity":...} or {"succ":false,"code":...,"message":...}. Files: GET /h5/** and /files/**
 * from {@link #filesDir()} (URL path /h5/a/b is the file {@code <filesDir>/h5/a/b}).
 * Endpoints are added in {@link #registerRoutes()} (or from outside) with {@link #route}.
 */
public final class StubServer {
    public static final String API_PREFIX = "/v1";
    public static final String CODE_RELOGIN = "201002";
    public static final String CODE_FROZEN = "202001";
    public static final String CODE_NO_SUCH_API = "100404";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Gson ENVELOPE_GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static SSLContext sslContext; // one self-signed key per JVM
    private static Path trustStore; // its certificate, for the app's TLS checks
    private static String trustStorePassword;

    private record Route(boolean protect, Handler handler) {
    }

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, UnaryOperator<String>> formRoutes = new ConcurrentHashMap<>();
    private final Map<String, Long> sessions = new ConcurrentHashMap<>();
    private final Map<String, RecordedRequest> lastRequests = new ConcurrentHashMap<>();
    private final DataStore data = DataStore.fromClasspath("seed.json");
    private final Path filesDir;
    private ExecutorService executor;
    private HttpServer http;
    private HttpsServer https;

    private StubServer() throws IOException {
        String dir = System.getProperty("icomm.stub.files");
        Path d = dir == null || dir.isBlank() ? Files.createTempDirectory("icomm-stub-files") : Paths.get(dir);
        filesDir = Files.createDirectories(d).toAbsolutePath().normalize();
        registerRoutes();
    }

    /** The app's endpoints: one route(...) each. */
    private void registerRoutes() {
        route("/phone/uploadLog", false, r -> {
            JsonObject log = r.entity().deepCopy();
            log.addProperty("receivedAt", System.currentTimeMillis());
            data.add("crashLogs", log);
            return new JsonObject();
        });
        route("/user/logout", true, r -> {
            closeSession(r.header("accessToken"));
            return new JsonObject();
        });
        WeatherRoutes.register(this);
        PortalRoutes.register(this);
        HomeRoutes.register(this);
        VersionRoutes.register(this);
        OrderRoutes.register(this);
        AccountRoutes.register(this);
        PayRoutes.register(this);
        UploadRoutes.register(this);
    }

    // ---- start, stop, addresses ----

    /** Starts on 127.0.0.1; a port of 0 takes any free port. */
    public static StubServer start(int httpPort, int httpsPort) {
        StubServer s = null;
        try {
            s = new StubServer();
            s.executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "icomm-stub-server");
                t.setDaemon(true);
                return t;
            });
            InetAddress loopback = InetAddress.getByName("127.0.0.1");
            s.http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
            s.https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
            s.https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            for (HttpServer server : List.of(s.http, s.https)) {
                server.createContext("/", s::dispatch);
                server.setExecutor(s.executor);
                server.start();
            }
            return s;
        } catch (IOException | GeneralSecurityException e) {
            if (s != null) {
                s.stop();
            }
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
        if (https != null) {
            https.stop(0);
        }
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int httpsPort() {
        return https.getAddress().getPort();
    }

    public String apiBaseUrl() {
        return "https://127.0.0.1:" + httpsPort() + API_PREFIX;
    }

    public String secondaryBaseUrl() {
        return "http://127.0.0.1:" + httpPort() + "/h5";
    }

    /** Points the app at this server: the JNI reads these system properties at each request. */
    public void useForApp() {
        System.setProperty("icomm.apiBaseUrl", apiBaseUrl());
        System.setProperty("icomm.secondaryBaseUrl", secondaryBaseUrl());
        System.setProperty("icomm.weatherUrl", "http://127.0.0.1:" + httpPort() + WeatherRoutes.PATH);
        System.setProperty("javax.net.ssl.trustStore", trustStore.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", trustStorePassword);
    }

    /** Starts on 18300 (HTTP) and 18443 (HTTPS) and runs until killed. */
    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(18300, 18443);
        System.out.println("iComm stub server");
        System.out.println("  API base:       " + s.apiBaseUrl());
        System.out.println("  secondary base: " + s.secondaryBaseUrl());
        System.out.println("  files:          " + s.filesDir());
        new CountDownLatch(1).await();
    }

    // ---- for endpoints ----

    /** Registers an endpoint at a path under /v1 (e.g. "/user/login"); protected ones need a valid session. */
    public void route(String path, boolean protect, Handler handler) {
        routes.put(path, new Route(protect, handler));
    }

    /** Registers a form POST outside /v1 (the weather service): the raw body in, the reply's JSON text out. */
    public void formRoute(String path, UnaryOperator<String> handler) {
        formRoutes.put(path, handler);
    }

    public DataStore data() {
        return data;
    }

    public Path filesDir() {
        return filesDir;
    }

    /** One page of all: reads page (1-based; or pageNo/pageIndex) and size (or pageSize) from the entity. */
    public static Map<String, Object> page(List<?> all, Request r) {
        int page = Math.max(1, r.integer("page", r.integer("pageNo", r.integer("pageIndex", 1))));
        int size = r.integer("size", r.integer("pageSize", 10));
        if (size < 1) {
            size = 10;
        }
        int from = (int) Math.min((long) (page - 1) * size, all.size());
        int to = (int) Math.min((long) from + size, all.size());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("total", (long) all.size());
        out.put("page", page);
        out.put("size", size);
        out.put("records", new ArrayList<>(all.subList(from, to)));
        return out;
    }

    /** Lower-case hex MD5 of the bytes. */
    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- for tests ----

    /** Creates a session for the user and returns its access token. */
    public String openSession(long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    public boolean hasSession(String token) {
        return token != null && sessions.containsKey(token);
    }

    public void closeSession(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    /** The last request posted to a path under /v1 (e.g. "/phone/uploadLog"), or null. */
    public RecordedRequest lastRequest(String path) {
        return lastRequests.get(path.startsWith(API_PREFIX + "/") ? path.substring(API_PREFIX.length()) : path);
    }

    /** Copies of the crash logs received, oldest first. */
    public List<JsonObject> crashLogs() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : data.list("crashLogs")) {
            out.add(o.deepCopy());
        }
        return out;
    }

    // ---- HTTP ----

    private void dispatch(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        String status;
        try {
            if (path.startsWith(API_PREFIX + "/")) {
                status = api(ex, path.substring(API_PREFIX.length()));
            } else if (formRoutes.containsKey(path) && "POST".equals(ex.getRequestMethod())) {
                String raw = new String(ex.getRequestBody().readAllBytes(), UTF_8);
                String reply;
                synchronized (data) {
                    reply = formRoutes.get(path).apply(raw);
                }
                status = send(ex, 200, "application/json; charset=UTF-8", reply.getBytes(UTF_8));
            } else if (path.startsWith("/h5/") || path.startsWith("/files/")) {
                status = file(ex, path);
            } else {
                status = send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(UTF_8));
            }
        } catch (IOException | RuntimeException e) {
            status = "failed: " + e;
        } finally {
            ex.close();
        }
        System.out.println(ex.getRequestMethod() + " " + path + " " + status);
    }

    private String api(HttpExchange ex, String path) throws IOException {
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k, v.isEmpty() ? "" : v.get(0)));
        String type = headers.getOrDefault("Content-Type", "");
        byte[] bytes = ex.getRequestBody().readAllBytes();
        String raw = new String(bytes, UTF_8);
        JsonObject body;
        try {
            body = type.startsWith("multipart/form-data") ? multipart(type, bytes)
                    : raw.isBlank() ? new JsonObject() : JsonParser.parseString(raw).getAsJsonObject();
        } catch (RuntimeException e) {
            body = null;
        }
        RecordedRequest request = new RecordedRequest(ex.getRequestMethod(), path, headers, body);
        lastRequests.put(path, request);
        JsonObject reply = new JsonObject();
        String json;
        synchronized (data) {
            try {
                JsonElement entity = toJson(call(request));
                reply.addProperty("succ", true);
                reply.add("entity", entity);
            } catch (ApiError e) {
                reply.addProperty("succ", false);
                reply.addProperty("code", e.code());
                reply.addProperty("message", e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply.addProperty("succ", false);
                reply.addProperty("code", "100500");
                reply.addProperty("message", "服务器内部错误: " + e);
            }
            json = ENVELOPE_GSON.toJson(reply);
        }
        String status = send(ex, 200, "application/json; charset=UTF-8", json.getBytes(UTF_8));
        return reply.get("succ").getAsBoolean() ? status : status + " code=" + reply.get("code").getAsString();
    }

    private Object call(RecordedRequest request) throws ApiError {
        Route route = routes.get(request.path());
        if (route == null) {
            throw new ApiError(CODE_NO_SUCH_API, "接口不存在: " + request.path());
        }
        if (request.body() == null) {
            throw new ApiError("100400", "请求不是 JSON 对象");
        }
        Long userId = sessionUser(request.header("accessToken"), request.header("userId"));
        if (route.protect()) {
            JsonObject user = userId == null ? null : data.find("users", "userId", userId);
            if (user == null) {
                throw new ApiError(CODE_RELOGIN, "登录已失效，请重新登录");
            }
            AccountRoutes.notFrozen(user);
        }
        return route.handler().handle(new Request(request.headers(), request.entity(), userId));
    }

    /**
     * A multipart/form-data body as the JSON body the routes read: {"entity":{...}} with each text part as a string
     * and each file part added to an array under its name as {"filename", "content" (Base64)}.
     */
    private static JsonObject multipart(String type, byte[] bytes) {
        String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        JsonObject entity = new JsonObject();
        for (String part : new String(bytes, ISO_8859_1).split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(end < 0 ? "" : part.substring(0, end));
            if (!name.find() || !part.endsWith("\r\n")) {
                continue; // the preamble and the closing "--"
            }
            byte[] content = part.substring(end + 4, part.length() - 2).getBytes(ISO_8859_1);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, end));
            if (filename.find()) {
                JsonObject file = new JsonObject();
                file.addProperty("filename", filename.group(1));
                file.addProperty("content", Base64.getEncoder().encodeToString(content));
                if (!entity.has(name.group(1))) {
                    entity.add(name.group(1), new JsonArray());
                }
                entity.getAsJsonArray(name.group(1)).add(file);
            } else {
                entity.addProperty(name.group(1), new String(content, UTF_8));
            }
        }
        JsonObject body = new JsonObject();
        body.add("entity", entity);
        return body;
    }

    /** The session's user when the token is known and the userId header names that user, else null. */
    private Long sessionUser(String token, String userIdHeader) {
        Long user = token == null || token.isBlank() ? null : sessions.get(token.trim());
        return user != null && userIdHeader != null && user.toString().equals(userIdHeader.trim()) ? user : null;
    }

    private static JsonElement toJson(Object value) {
        return value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value);
    }

    private String file(HttpExchange ex, String path) throws IOException {
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (!head && !"GET".equals(ex.getRequestMethod())) {
            return send(ex, 405, "text/plain; charset=UTF-8", "method not allowed".getBytes(UTF_8));
        }
        Path f = filesDir.resolve(path.substring(1)).normalize();
        if (!f.startsWith(filesDir) || !Files.isRegularFile(f)) {
            return send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(UTF_8));
        }
        String type = URLConnection.guessContentTypeFromName(f.getFileName().toString());
        return send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f));
    }

    private static String send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", Integer.toString(body.length));
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
        }
        return Integer.toString(status);
    }

    // ---- TLS ----

    /**
     * A self-signed key for 127.0.0.1 made with the JDK's keytool into a temporary PKCS12 store; its certificate also
     * goes into a trust store that {@link #useForApp()} hands to the app (the device trusting the server).
     */
    private static synchronized SSLContext sslContext() throws IOException, GeneralSecurityException {
        if (sslContext != null) {
            return sslContext;
        }
        String pass = UUID.randomUUID().toString();
        Path dir = Files.createTempDirectory("icomm-stub-tls");
        Path store = dir.resolve("stub.p12");
        try {
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-keyalg", "RSA", "-keysize", "2048", "-alias", "stub", "-dname", "CN=127.0.0.1",
                    "-ext", "san=ip:127.0.0.1", "-validity", "3650", "-storetype", "PKCS12",
                    "-keystore", store.toString(), "-storepass", pass, "-keypass", pass)
                    .redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), UTF_8);
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed: " + out);
            }
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(store)) {
                ks.load(in, pass.toCharArray());
            }
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("stub", ks.getCertificate("stub"));
            trustStore = Files.createTempFile("icomm-stub-trust", ".p12");
            trustStore.toFile().deleteOnExit();
            try (OutputStream file = Files.newOutputStream(trustStore)) {
                trust.store(file, pass.toCharArray());
            }
            trustStorePassword = pass;
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            sslContext = ctx;
            return ctx;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while running keytool", e);
        } finally {
            Files.deleteIfExists(store);
            Files.deleteIfExists(dir);
        }
    }
}
