/*
 * Keeps a shared map of member connections: negotiate adds one for the token's member, open
 * attaches its WebSocket and answers handshake, ping and close, push reaches the named connection
 * or all the member's, and a closed or failed socket drops its entry.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okio.ByteString;

/**
 * stubs/server: the booking hub, a small SignalR server (negotiate over HTTP, then a WebSocket speaking the JSON hub
 * protocol, each message ended by the 0x1E record separator). A member connects with Authorization = access token;
 * after the handshake the hub tells the app its connection id ("scheduleBookingError", which the app keeps and sends
 * back as connectionClientId), and later pushes the outcome of that member's bookings: "onConnectedAsync" (booked),
 * "scheduleBookingBooked" (refused, with {code, msg}) and "scheduleBookingCanceled".
 */
final class BookingHub {
    private static final char RS = '\u001e';

    /** One open hub connection of a member. */
    private static final class Connection {
        final String id;
        final int memberId;
        volatile WebSocket socket;

        Connection(String id, int memberId) { this.id = id; this.memberId = memberId; }
    }

    private final Map<String, Connection> connections = new ConcurrentHashMap<>();

    /** POST {hub}/negotiate: a new connection id for the member whose token the Authorization header holds. */
    MockResponse negotiate(StubServer server, StubServer.Request request) {
        Integer member = server.tokens.get(String.valueOf(request.header("Authorization")));
        if (member == null) return StubServer.sessionError();
        String id = UUID.randomUUID().toString();
        connections.put(id, new Connection(id, member));
        JsonObject transport = new JsonObject();
        transport.addProperty("transport", "WebSockets");
        JsonArray formats = new JsonArray();
        formats.add("Text");
        transport.add("transferFormats", formats);
        JsonArray transports = new JsonArray();
        transports.add(transport);
        JsonObject body = new JsonObject();
        body.addProperty("connectionId", id);
        // Token and id are the same value here, unlike ASP.NET Core SignalR, whose version 1
        // negotiate returns a separate token that the client then sends as id.
        body.addProperty("connectionToken", id);
        body.addProperty("negotiateVersion", 1);
        body.add("availableTransports", transports);
        return StubServer.send(200, body);
    }

    /** GET {hub}?id=...: the WebSocket of a negotiated connection. */
    MockResponse open(StubServer.Request request) {
        Connection connection = connections.get(String.valueOf(request.query("id")));
        if (connection == null) return StubServer.error(404, 404, "Unknown connection");
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) { connection.socket = webSocket; }

            /** The Java client sends its records as binary frames of UTF-8 text. */
            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) { onMessage(webSocket, bytes.utf8()); }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                for (String record : text.split(String.valueOf(RS))) {
                    if (record.isEmpty()) continue;
                    JsonObject message = JsonParser.parseString(record).getAsJsonObject();
                    if (message.has("protocol")) {              // handshake: accept, then tell the app its id
                        webSocket.send("{}" + RS);
                        invoke(connection, "scheduleBookingError", new com.google.gson.JsonPrimitive(connection.id));
                    } else if (message.get("type").getAsInt() == 6) {
                        // Pings are only echoed, while an ASP.NET Core SignalR server also sends
                        // its own on a keep-alive timer.
                        webSocket.send("{\"type\":6}" + RS);
                    } else if (message.get("type").getAsInt() == 7) {
                        webSocket.close(1000, null);
                    }
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) { webSocket.close(1000, null); }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) { connections.remove(connection.id); }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                connections.remove(connection.id);
            }
        });
    }

    /**
     * Pushes an event to the connection the app named (connectionClientId), or, when it named none of the member's,
     * to every open connection of the member.
     */
    void push(int memberId, String connectionClientId, String target, JsonElement argument) {
        Connection named = connectionClientId == null ? null : connections.get(connectionClientId);
        List<Connection> to = new ArrayList<>();
        if (named != null && named.memberId == memberId) {
            to.add(named);
        } else {
            for (Connection c : connections.values()) if (c.memberId == memberId) to.add(c);
        }
        for (Connection c : to) invoke(c, target, argument);
    }

    private static void invoke(Connection connection, String target, JsonElement argument) {
        if (connection.socket == null) return;
        JsonObject message = new JsonObject();
        message.addProperty("type", 1);
        message.addProperty("target", target);
        JsonArray arguments = new JsonArray();
        arguments.add(argument);
        message.add("arguments", arguments);
        connection.socket.send(StubServer.GSON.toJson(message) + RS);
    }
}
