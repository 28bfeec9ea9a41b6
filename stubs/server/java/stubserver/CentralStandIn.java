// Stand-in for the cloud management service (API gateway, sign-in pages, username check): an HTTP server on 127.0.0.1.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

/**
 * Serves one tenant described by a data file. Sign-in and OAuth live in {@link SignIn}, the API
 * calls (all of which need a valid access_token) in {@link Tenant}. Every reply is computed from
 * the data and the request. Start: {@code CentralStandIn.start(port, dataFile)}, port 0 picks a
 * free one; or run {@code main} with the port and the data file as arguments.
 */
public final class CentralStandIn {

    private final HttpServer server;
    private final SignIn signIn;
    private final Tenant tenant;

    private CentralStandIn(HttpServer server, JsonObject data) {
        this.server = server;
        this.signIn = new SignIn(data);
        this.tenant = new Tenant(data);
    }

    /** Loads the data file and starts serving on 127.0.0.1 at the port (0 picks a free one). */
    public static CentralStandIn start(int port, Path dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        CentralStandIn standIn = new CentralStandIn(http, data);
        http.createContext("/", standIn::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "central-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        return standIn;
    }

    /** The base URL, {@code http://127.0.0.1:<port>}, without a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Test API: every access token issued so far expires now (refresh tokens stay valid). */
    public synchronized void expireTokens() {
        signIn.expireAccessTokens();
    }

    /** Test API: tokens for a user of the data file and the user's first customer, as /oauth2/token answers. */
    public synchronized JsonObject issueToken(String email) {
        return signIn.issueToken(email);
    }

    /** Test API: whether the inventory marks the serial as onboarded. */
    public synchronized boolean isOnboarded(String serial) {
        return tenant.isOnboarded(serial);
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: CentralStandIn <port> <data file>");
            System.exit(2);
        }
        CentralStandIn standIn = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Cloud service stand-in serving " + args[1] + " at " + standIn.url());
        new CountDownLatch(1).await();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            synchronized (this) {
                reply = dispatch(request);
            }
        } catch (RuntimeException e) {
            reply = Reply.error(500, "Stand-in failure: " + e);
        }
        Headers headers = exchange.getResponseHeaders();
        headers.set("Content-Type", reply.contentType);
        for (String cookie : reply.cookies) {
            headers.add("Set-Cookie", cookie);
        }
        if (reply.location != null) {
            headers.set("Location", reply.location);
        }
        byte[] body = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Reply dispatch(Request request) {
        String path = request.path;
        if (path.startsWith("/oauth2/") || path.startsWith("/sso/") || path.startsWith("/platform/")) {
            return signIn.handle(request);
        }
        if (!signIn.isValidAccessToken(request.query("access_token"))) {
            return Reply.json(401, Reply.object("error", "invalid_token",
                    "error_description", "Missing, unknown or expired access_token"));
        }
        return tenant.handle(request);
    }

    /** One HTTP request: method, decoded path, query and form parameters, headers, cookies and body. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> cookies = new HashMap<>();
        final Headers headers;
        final String body;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            headers = exchange.getRequestHeaders();
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            decodeInto(params, exchange.getRequestURI().getRawQuery());
            String contentType = headers.getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                decodeInto(params, body);
            }
            for (String header : headers.getOrDefault("Cookie", List.of())) {
                for (String pair : header.split(";")) {
                    int equals = pair.indexOf('=');
                    if (equals > 0) {
                        cookies.put(pair.substring(0, equals).trim(), pair.substring(equals + 1).trim());
                    }
                }
            }
        }

        private static void decodeInto(Map<String, String> target, String encoded) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int equals = pair.indexOf('=');
                String key = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                target.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        String query(String name) {
            return params.get(name);
        }

        JsonElement json() {
            return body.isBlank() ? null : JsonParser.parseString(body);
        }
    }

    /** One HTTP reply. */
    static final class Reply {
        final int status;
        final String contentType;
        final String body;
        final List<String> cookies = new ArrayList<>();
        String location;

        Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, "application/json", body.toString());
        }

        static Reply html(int status, String body) {
            return new Reply(status, "text/html; charset=utf-8", body);
        }

        static Reply error(int status, String description) {
            return json(status, object("description", description));
        }

        static Reply redirect(String location) {
            Reply reply = new Reply(302, "text/html; charset=utf-8", "");
            reply.location = location;
            return reply;
        }

        Reply cookie(String cookie) {
            cookies.add(cookie);
            return this;
        }

        /** A JSON object from name/value pairs; values are strings, numbers, booleans or JSON elements. */
        static JsonObject object(Object... pairs) {
            JsonObject object = new JsonObject();
            for (int i = 0; i < pairs.length; i += 2) {
                String name = (String) pairs[i];
                Object value = pairs[i + 1];
                if (value instanceof JsonElement) {
                    object.add(name, (JsonElement) value);
                } else if (value instanceof Number) {
                    object.addProperty(name, (Number) value);
                } else if (value instanceof Boolean) {
                    object.addProperty(name, (Boolean) value);
                } else {
                    object.addProperty(name, (String) value);
                }
            }
            return object;
        }
    }
}
