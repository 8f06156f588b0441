package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

/**
 * stubs/server: the Parse server that App initialises (parse_url_server = /parse/{app id}/): the installations
 * (the device and its push token) as the Parse SDK saves and reads them over its REST protocol, kept in memory.
 * Only the app's id and client key (strings_start.xml) are let in; errors come back as Parse reads them, {"code", "error"}.
 */
final class StartRoutes implements StubServer.Routes {
    static final String APP_ID = "fitness-centre", CLIENT_KEY = "fitness-centre-client";
    private static final Pattern INSTALLATION = Pattern.compile("/parse/([\\w-]+)/classes/_Installation(?:/(\\w+))?");
    /** Parse's codes: no such object, unauthorized. */
    private static final int OBJECT_NOT_FOUND = 101, UNAUTHORIZED = 119;
    final Map<String, JsonObject> installations = new ConcurrentHashMap<>();

    @Override
    public MockResponse route(StubServer server, StubServer.Request request) {
        Matcher m = INSTALLATION.matcher(request.path);
        if (!m.matches()) return null;
        if (!m.group(1).equals(APP_ID) || !APP_ID.equals(request.header("X-Parse-Application-Id"))
                || !CLIENT_KEY.equals(request.header("X-Parse-Client-Key"))) return parseError(401, UNAUTHORIZED, "unauthorized");
        String id = m.group(2), now = Instant.now().toString();
        JsonObject reply = new JsonObject();
        if (id == null && request.method.equals("POST")) {
            JsonObject body = request.json().getAsJsonObject();
            // one installation per device: a second create with the same installationId updates it
            JsonObject existing = null;
            for (JsonObject saved : installations.values()) {
                if (body.has("installationId") && saved.get("installationId").equals(body.get("installationId"))) existing = saved;
            }
            if (existing != null) {
                merge(existing, body, now);
                reply.add("objectId", existing.get("objectId"));
                reply.addProperty("updatedAt", now);
                return StubServer.send(200, reply);
            }
            String objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
            JsonObject created = new JsonObject();
            created.addProperty("objectId", objectId);
            created.addProperty("createdAt", now);
            merge(created, body, now);
            installations.put(objectId, created);
            reply.addProperty("objectId", objectId);
            reply.addProperty("createdAt", now);
            return StubServer.send(201, reply);
        }
        JsonObject saved = id == null ? null : installations.get(id);
        if (saved == null) return parseError(404, OBJECT_NOT_FOUND, "Object not found.");
        if (request.method.equals("GET")) return StubServer.send(200, saved);
        if (request.method.equals("PUT")) {
            merge(saved, request.json().getAsJsonObject(), now);
            reply.addProperty("updatedAt", now);
            return StubServer.send(200, reply);
        }
        if (request.method.equals("DELETE")) {
            installations.remove(id);
            return StubServer.send(200, reply);
        }
        return StubServer.send(405, null);
    }

    /** Sets the fields the SDK sends; a {"__op": "Delete"} removes one. */
    private static void merge(JsonObject target, JsonObject fields, String now) {
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            JsonElement value = field.getValue();
            // Only a Delete operation is applied here; any other __op object, such as Increment,
            // Add, AddUnique or Remove, is stored as the literal object under its key, whereas
            // Parse would carry out that operation on the field.
            boolean delete = value.isJsonObject() && value.getAsJsonObject().has("__op")
                    && value.getAsJsonObject().get("__op").getAsString().equals("Delete");
            if (delete) target.remove(field.getKey());
            else target.add(field.getKey(), value);
        }
        target.addProperty("updatedAt", now);
    }

    private static MockResponse parseError(int status, int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("error", message);
        return StubServer.send(status, body);
    }
}
