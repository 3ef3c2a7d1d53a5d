// Stand-in for the app's own server (REST and socket.io), which can't be had here.
// Not the real server: a small working replacement with its state in memory, speaking the JSON
// keys of the app's models. It listens on the loopback address at the port of R.string.base_url.
package backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend stand-in: an HTTP server (com.sun.net.httpserver) that routes each endpoint of the
 * app's ApiInterface to its handler (UserApi, RouteApi, RideApi, NetworkApi), serves uploaded
 * files under /uploads/, a plain directions service under /maps/api/directions/json, and hands
 * /socket.io/ to the socket.io server (SocketBridge).
 * <p>
 * Replies: 200 with the data the caller parses, 201 with {"message": ...} for actions whose reply
 * the app shows as a message, 4xx with {"error": ...}, 401 for a missing or unknown session token
 * (header Authorization "Bearer &lt;token&gt;").
 */
public final class BackendServer {
    private static final Pattern BEARER = Pattern.compile("^\\s*Bearer\\s+(\\S+)\\s*$", Pattern.CASE_INSENSITIVE);
    private static final List<Endpoint> ENDPOINTS = new ArrayList<>();

    private static HttpServer sServer;
    private static ExecutorService sExecutor;

    static {
        UserApi.register();
        RouteApi.register();
        RideApi.register();
        NetworkApi.register();
    }

    private BackendServer() {
    }

    /**
     * Starts the server on the loopback address at this port, with the socket.io server beside it.
     * A second call reuses the server already running.
     */
    public static synchronized void start(int port) {
        if (sServer != null)
            return;
        try {
            sExecutor = Executors.newFixedThreadPool(16, runnable -> {
                Thread thread = new Thread(runnable, "backend-http");
                thread.setDaemon(true);
                return thread;
            });
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
            server.createContext("/", BackendServer::handle);
            server.setExecutor(sExecutor);
            server.start();
            sServer = server;
        } catch (IOException e) {
            throw new IllegalStateException("Backend stand-in could not listen on port " + port, e);
        }
        try {
            SocketBridge.start();
        } catch (RuntimeException | LinkageError e) {
            // REST goes on without socket.io (e.g. netty-socketio's Jackson missing from the path).
            System.err.println("Backend stand-in: socket.io server not started: " + e);
        }
    }

    /**
     * Forgets all state: users, sessions, routes, vehicles, rides, friends, uploads.
     */
    public static void reset() {
        Store.reset();
    }

    /**
     * Sets the app versionCode the server reports as current (GET /user, version.android; 1 after
     * reset), as a new release would.
     */
    public static void setAndroidVersion(int versionCode) {
        Store store = Store.get();
        synchronized (store) {
            store.mAndroidVersion = versionCode;
        }
    }

    /**
     * The push token the device of this session last sent (POST /user/mobile), or null.
     */
    public static String deviceToken(String sessionToken) {
        Store store = Store.get();
        synchronized (store) {
            Store.User user = store.userByToken(sessionToken);
            return user == null ? null : user.mDeviceToken;
        }
    }

    /**
     * Starts the server on the port given (default 8089) and keeps running.
     */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Backend stand-in listening on port " + port);
    }

    // ----- routing -----

    interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Endpoint {
        final String mMethod;
        final String[] mSegments;
        final boolean mAuth;
        final Handler mHandler;

        Endpoint(String method, String path, boolean auth, Handler handler) {
            mMethod = method;
            mSegments = path.substring(1).split("/");
            mAuth = auth;
            mHandler = handler;
        }

        /**
         * The path parameters when the path matches, else null.
         */
        Map<String, String> match(String[] segments) {
            if (segments.length != mSegments.length)
                return null;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < segments.length; i++) {
                if (mSegments[i].startsWith("{")) {
                    if (segments[i].isEmpty())
                        return null;
                    params.put(mSegments[i].substring(1, mSegments[i].length() - 1), segments[i]);
                } else if (!mSegments[i].equals(segments[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    /**
     * Adds an endpoint; "{name}" segments are path parameters. The first match wins, so fixed
     * paths go before parameterised ones. auth: needs a session token.
     */
    static void on(String method, String path, boolean auth, Handler handler) {
        ENDPOINTS.add(new Endpoint(method, path, auth, handler));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/socket.io/")) {
                SocketBridge.forward(exchange);
                return;
            }
            Reply reply;
            try {
                reply = dispatch(exchange, path);
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.error(500, "Internal server error: " + e);
            }
            send(exchange, reply);
        } finally {
            exchange.close();
        }
    }

    private static Reply dispatch(HttpExchange exchange, String path) throws Exception {
        if (path.length() > 1 && path.endsWith("/"))
            path = path.substring(0, path.length() - 1);
        String method = exchange.getRequestMethod().toUpperCase();
        if (method.equals("GET") && path.startsWith("/uploads/"))
            return upload(path.substring("/uploads/".length()));
        String[] segments = path.substring(1).split("/");
        for (Endpoint endpoint : ENDPOINTS) {
            if (!endpoint.mMethod.equals(method))
                continue;
            Map<String, String> params = endpoint.match(segments);
            if (params == null)
                continue;
            Request request = new Request(exchange, params, readAll(exchange.getRequestBody()));
            Store store = Store.get();
            synchronized (store) {
                if (endpoint.mAuth) {
                    Matcher matcher = BEARER.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
                    request.mToken = matcher.matches() ? matcher.group(1) : null;
                    request.mUser = store.userByToken(request.mToken);
                    if (request.mUser == null)
                        return Reply.error(401, "Unauthorized");
                }
                return endpoint.mHandler.handle(request);
            }
        }
        return Reply.error(404, "Not found: " + method + " " + path);
    }

    private static Reply upload(String name) {
        Store store = Store.get();
        byte[] data;
        synchronized (store) {
            data = store.mUploads.get(name);
        }
        if (data == null)
            return Reply.error(404, "No such file");
        return new Reply(200, "image/jpeg", data);
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", reply.mType);
        exchange.sendResponseHeaders(reply.mStatus, reply.mBody.length == 0 ? -1 : reply.mBody.length);
        if (reply.mBody.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.mBody);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ----- requests and replies -----

    /**
     * One request: its path parameters, query, body (as JSON, form or multipart parts) and the
     * signed-in user of an authenticated endpoint.
     */
    static final class Request {
        final HttpExchange mExchange;
        final Map<String, String> mParams;
        final byte[] mBody;
        String mToken;
        Store.User mUser;
        private Map<String, Object> mJson;
        private Map<String, Part> mParts;

        Request(HttpExchange exchange, Map<String, String> params, byte[] body) {
            mExchange = exchange;
            mParams = params;
            mBody = body;
        }

        String param(String name) {
            return mParams.get(name);
        }

        String query(String name) {
            return decodeForm(mExchange.getRequestURI().getRawQuery()).get(name);
        }

        /**
         * The body as a JSON object (empty when it is none).
         */
        @SuppressWarnings("unchecked")
        Map<String, Object> json() {
            if (mJson == null) {
                Object value = null;
                try {
                    value = Json.parse(new String(mBody, StandardCharsets.UTF_8));
                } catch (IOException e) {
                    // Not JSON: treated as an empty object.
                }
                mJson = value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
            }
            return mJson;
        }

        String jsonString(String key) {
            return Json.str(json().get(key));
        }

        /**
         * A field of an application/x-www-form-urlencoded body.
         */
        String form(String name) {
            return decodeForm(new String(mBody, StandardCharsets.UTF_8)).get(name);
        }

        /**
         * The parts of a multipart/form-data body by name.
         */
        Map<String, Part> parts() {
            if (mParts == null)
                mParts = parseMultipart(mExchange.getRequestHeaders(), mBody);
            return mParts;
        }

        String partText(String name) {
            Part part = parts().get(name);
            return part == null ? null : new String(part.mData, StandardCharsets.UTF_8);
        }

        /**
         * This server's root URL as the client reached it, e.g. "http://host:port/".
         */
        String baseUrl() {
            String host = mExchange.getRequestHeaders().getFirst("Host");
            if (host == null)
                host = mExchange.getLocalAddress().getHostString() + ":" + mExchange.getLocalAddress().getPort();
            return "http://" + host + "/";
        }
    }

    static final class Part {
        String mFileName;
        byte[] mData;
    }

    static final class Reply {
        final int mStatus;
        final String mType;
        final byte[] mBody;

        Reply(int status, String type, byte[] body) {
            mStatus = status;
            mType = type;
            mBody = body;
        }

        static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
        }

        /**
         * 200 with data for the caller to parse.
         */
        static Reply ok(Object value) {
            return json(200, value);
        }

        /**
         * 201 {"message": text}: an action done, shown by the app as a message.
         */
        static Reply message(String text) {
            return json(201, Json.obj("message", text));
        }

        static Reply error(int status, String text) {
            return json(status, Json.obj("error", text));
        }
    }

    static Map<String, String> decodeForm(String text) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (text == null || text.isEmpty())
            return fields;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                fields.put(name, value);
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // A malformed field is skipped.
            }
        }
        return fields;
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern PART_NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private static Map<String, Part> parseMultipart(Headers headers, byte[] body) {
        Map<String, Part> parts = new LinkedHashMap<>();
        Matcher boundaryMatcher = BOUNDARY.matcher(String.valueOf(headers.getFirst("Content-Type")));
        if (!boundaryMatcher.find())
            return parts;
        byte[] delimiter = ("--" + boundaryMatcher.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length;
            if (headerStart + 1 < body.length && body[headerStart] == '-' && body[headerStart + 1] == '-')
                break;
            headerStart += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, delimiter, headerStart);
            if (headerEnd < 0 || next < 0)
                break;
            String partHeaders = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            int dataEnd = next - 2;
            Part part = new Part();
            part.mData = new byte[Math.max(0, dataEnd - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, part.mData, 0, part.mData.length);
            for (String line : partHeaders.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    String value = line.substring(line.indexOf(':') + 1);
                    Matcher name = PART_NAME.matcher(value);
                    Matcher file = PART_FILE.matcher(value);
                    if (file.find())
                        part.mFileName = file.group(1);
                    if (name.find())
                        parts.put(name.group(1), part);
                }
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j])
                    continue outer;
            }
            return i;
        }
        return -1;
    }
}
