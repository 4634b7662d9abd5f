// Stand-in for the gym's web services, which can't be had here: a small HTTP server on loopback
// (JDK HttpServer) that keeps its state in memory, seeded from the data files in stubs/backend/data,
// and answers each endpoint the app calls in the shape its caller parses. Started by the tests and by
// the start command (AppStart). Each area adds its endpoints in a class of its own (see Services).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class Backend {

    /** One endpoint: answers a call from the state. */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    /** What a request brought: method, path (without the leading "/"), query, headers and body. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final String body;

        Call(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath().substring(1);
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                }
            }
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
            }
            body = read(exchange.getRequestBody());
        }

        /** The body as JSON (JsonNull when empty). */
        public JsonElement json() {
            return body.trim().isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(body);
        }

        public JsonObject jsonObject() {
            JsonElement json = json();
            return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** A value looked up in the JSON body, then the query, then the headers. */
        public String param(String name) {
            JsonObject object = jsonObject();
            if (object.has(name) && !object.get(name).isJsonNull()) {
                JsonElement value = object.get(name);
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
            if (query.containsKey(name)) {
                return query.get(name);
            }
            return header(name);
        }
    }

    /** A reply: status, content type and bytes. */
    public static class Reply {
        public final int status;
        public final String contentType;
        public final byte[] bytes;

        public Reply(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public static final Gson GSON = new Gson();

    private static final String RUNNING = "backend.running";

    private final HttpServer server;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> states = new HashMap<>();

    private Backend(int port) throws IOException {
        server = bind(port);
        server.createContext("/", this::dispatch);
        server.setExecutor(Executors.newFixedThreadPool(4));
    }

    /** Binds the port, waiting while another test run on this machine holds it (each test holds it
     *  from its start to its stop, so parallel runs take turns a test at a time). */
    private static HttpServer bind(int port) throws IOException {
        long end = System.currentTimeMillis() + 600_000;
        while (true) {
            try {
                return HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException interrupted) {
                    throw e;
                }
            }
        }
    }

    /** The port from the setting backend.port (8765 unless set; the url_* strings point there). */
    public static int port() {
        return Integer.parseInt(System.getProperty("backend.port", "8765"));
    }

    /** Starts the server with fresh state from the seed files, stopping one already running. */
    public static synchronized Backend start() throws IOException {
        stop();
        Backend backend = new Backend(port());
        Services.install(backend);
        backend.server.start();
        System.getProperties().put(RUNNING, backend.server);
        return backend;
    }

    /** Stops the running server; it is kept in the system properties so that a test class loaded
     *  by another class loader (another Robolectric sandbox) finds it too. */
    public static synchronized void stop() {
        Object running = System.getProperties().remove(RUNNING);
        if (running instanceof HttpServer) {
            ((HttpServer) running).stop(0);
            ((java.util.concurrent.ExecutorService) ((HttpServer) running).getExecutor()).shutdownNow();
        }
    }

    /** Adds an endpoint: path is what follows the host, e.g. "login" or "tg/sessions". */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A seed file from stubs/backend/data, read fresh. */
    public static JsonObject seed(String name) {
        InputStream in = Backend.class.getResourceAsStream("/" + name + ".json");
        if (in == null) {
            throw new IllegalStateException("no seed file " + name + ".json");
        }
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** An area's state: its seed file, read once per start and then changed in memory. */
    public synchronized JsonObject state(String name) {
        return states.computeIfAbsent(name, Backend::seed);
    }

    /** The member (from members.json) whose token the call carries (accessToken or Token), or null. */
    public JsonObject member(Call call) {
        String user = userOf(call.param("accessToken") != null ? call.param("accessToken") : call.param("Token"));
        if (user == null) {
            return null;
        }
        for (JsonElement member : state("members").getAsJsonArray("members")) {
            if (member.getAsJsonObject().get("email").getAsString().equals(user)) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    /** The staff member (from members.json) whose token the call carries (Token or accessToken), or null. */
    public JsonObject staff(Call call) {
        String user = userOf(call.param("Token") != null ? call.param("Token") : call.param("accessToken"));
        if (user == null) {
            return null;
        }
        for (JsonElement staff : state("members").getAsJsonArray("staff")) {
            if (staff.getAsJsonObject().get("Apodo").getAsString().equals(user)) {
                return staff.getAsJsonObject();
            }
        }
        return null;
    }

    /** Hands out a new token for a user key (a member's e-mail, a staff member's Apodo). */
    public String login(String user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return token;
    }

    /** The user a token was handed to, or null for an unknown token. */
    public String userOf(String token) {
        return token == null ? null : sessions.get(token);
    }

    public void logout(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    // ----------------------------------------------------------------------------------------
    // Reply shapes

    public static Reply json(int status, Object body) {
        String text = body instanceof JsonElement ? body.toString() : GSON.toJson(body);
        return new Reply(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply ok(Object body) {
        return json(200, body);
    }

    /** {"Result": result, "d": "<payload as a JSON string>"} (payload null gives "d": "null"). */
    public static JsonObject result(String result, JsonElement payload) {
        JsonObject inner = new JsonObject();
        inner.addProperty("Result", result);
        inner.addProperty("d", payload == null ? "null" : payload.toString());
        return inner;
    }

    /** The double wrapping most services use: {"d": "<{\"Result\":..., \"d\": \"<payload>\"}>"}. */
    public static Reply wrapped(String result, JsonElement payload) {
        JsonObject outer = new JsonObject();
        outer.addProperty("d", result(result, payload).toString());
        return ok(outer);
    }

    /** {"d": "null"}: what the services answer for an unknown session. */
    public static Reply nullSession() {
        JsonObject outer = new JsonObject();
        outer.addProperty("d", "null");
        return ok(outer);
    }

    public static Reply status(int status) {
        return json(status, new JsonObject());
    }

    // ----------------------------------------------------------------------------------------

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange);
            Handler handler = routes.get(call.path);
            // A path with trailing parts (ids) goes to the longest route that starts it
            String best = null;
            if (handler == null) {
                for (String route : routes.keySet()) {
                    if (call.path.startsWith(route + "/") && (best == null || route.length() > best.length())) {
                        best = route;
                    }
                }
                handler = best == null ? null : routes.get(best);
            }
            reply = handler == null ? status(404) : handler.handle(call);
        } catch (Exception e) {
            e.printStackTrace();
            reply = status(500);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
