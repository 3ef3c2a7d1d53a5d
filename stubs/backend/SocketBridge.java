// Part of the stand-in for the app's own server (see BackendServer).
package backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * The socket.io side of the server (netty-socketio, long-polling only) on a free loopback port of
 * its own; the HTTP server hands it every /socket.io/ request unchanged and copies its answer
 * back, so the app reaches it at R.string.base_url.
 * <p>
 * Event "searchDriver" with SocketUserInfoRequest {info: {riderId, routeId}} (as JSON text) is
 * answered with event "rideDetails_&lt;riderId&gt;" carrying HotspotRiderResponse (as JSON text):
 * the drivers now near the hotspots of that route.
 */
final class SocketBridge {
    private static SocketIOServer sServer;
    private static int sPort;

    private SocketBridge() {
    }

    static synchronized void start() {
        if (sServer != null)
            return;
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            sPort = probe.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException("No free port for socket.io", e);
        }
        Configuration config = new Configuration();
        config.setHostname(host);
        config.setPort(sPort);
        config.setTransports(Transport.POLLING);
        SocketIOServer server = new SocketIOServer(config);
        server.addEventListener("searchDriver", Object.class, (client, data, ackSender) -> {
            String riderId = null;
            String reply = null;
            Map<?, ?> request = asMap(data);
            Map<?, ?> info = request == null ? null : asMap(request.get("info"));
            if (info != null) {
                riderId = Json.str(info.get("riderId"));
                String routeId = Json.str(info.get("routeId"));
                Store store = Store.get();
                synchronized (store) {
                    Store.User user = riderId == null ? null : store.mUsers.get(riderId);
                    Store.Route route = routeId == null ? null : store.mRoutes.get(routeId);
                    if (user != null && route != null && route.mUserId.equals(user.mId))
                        reply = Json.write(RideApi.hotspots(user, route));
                }
            }
            if (reply != null)
                client.sendEvent("rideDetails_" + riderId, reply);
        });
        server.start();
        sServer = server;
    }

    /**
     * The payload as a map: a JSON object, or JSON text holding one.
     */
    private static Map<?, ?> asMap(Object data) {
        if (data instanceof Map)
            return (Map<?, ?>) data;
        if (data instanceof String) {
            try {
                Object value = Json.parse((String) data);
                return value instanceof Map ? (Map<?, ?>) value : null;
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Passes a /socket.io/ request to the socket.io server (method, path, query, headers, body)
     * and its answer (status, headers, body) back.
     */
    static void forward(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        URL url = new URL("http", InetAddress.getLoopbackAddress().getHostAddress(), sPort,
                exchange.getRequestURI().getRawPath() + (query == null ? "" : "?" + query));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(exchange.getRequestMethod());
        connection.setReadTimeout(120000);
        connection.setInstanceFollowRedirects(false);
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            String name = header.getKey();
            if (name.equalsIgnoreCase("Host") || name.equalsIgnoreCase("Content-Length")
                    || name.equalsIgnoreCase("Connection") || name.equalsIgnoreCase("Transfer-Encoding"))
                continue;
            for (String value : header.getValue()) {
                connection.addRequestProperty(name, value);
            }
        }
        byte[] body = BackendServer.readAll(exchange.getRequestBody());
        if (body.length > 0) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        int status = connection.getResponseCode();
        byte[] answer;
        try (InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
            answer = in == null ? new byte[0] : BackendServer.readAll(in);
        }
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            String name = header.getKey();
            if (name == null || name.equalsIgnoreCase("Content-Length") || name.equalsIgnoreCase("Connection")
                    || name.equalsIgnoreCase("Transfer-Encoding"))
                continue;
            for (String value : header.getValue()) {
                exchange.getResponseHeaders().add(name, value);
            }
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        if (answer.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        }
    }
}
