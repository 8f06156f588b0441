package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

/**
 * The chat server: the chat token (a JWT whose grants name the member's chat identity, as the chat client reads it), the
 * centre's staff by category, the member's conversations with staff, their message history in pages, and a new chat with
 * a staff member of the member's centre; Twilio's webhook tells it of each message sent. Seed: 1001 already talks with 501.
 */
final class DietShopChatMessages {
    private static final Pattern CONVERSATION = Pattern.compile("conversations/([A-Za-z0-9]+)(/messages)?");

    /** {centre, id, name, lastname, category id} of each staff member. */
    private static final Object[][] STAFF = {
            {1, 501, "Carla", "Mendoza", 1}, {1, 502, "Diego", "Paredes", 2}, {2, 601, "Rosa", "Quispe", 1}};
    private static final Object[][] CATEGORIES = {{1, "Entrenadores", "#1E88E5"}, {2, "Nutricionistas", "#43A047"}, {3, "Recepción", "#FB8C00"}};

    private static final class Chat {
        final String id;
        final int member, staff;
        final List<JsonObject> messages = new ArrayList<>();

        Chat(int member, int staff) {
            this.id = "CH" + member + "S" + staff;
            this.member = member;
            this.staff = staff;
        }
    }

    private final Map<String, Chat> chats = new LinkedHashMap<>();

    DietShopChatMessages() {
        Chat chat = new Chat(1001, 501);
        chats.put(chat.id, chat);
        add(chat, "staff-501", "Hola Ana, ¿cómo va el plan de esta semana?", "2026-12-01T09:15:00");
        add(chat, "member-1001", "Muy bien, gracias. ¿Puedo cambiar el día de pierna?", "2026-12-01T09:20:00");
        add(chat, "staff-501", "Claro, pásalo al jueves.", "2026-12-01T09:22:00");
    }

    private static JsonObject add(Chat chat, String author, String body, String date) {
        JsonObject message = new JsonObject();
        message.addProperty("body", body);
        message.addProperty("createDate", date);
        message.addProperty("id", "IM" + UUID.randomUUID().toString().replace("-", ""));
        message.addProperty("idAuthor", author);
        message.addProperty("idConversation", chat.id);
        message.addProperty("index", chat.messages.size());
        message.add("media", new JsonArray());
        chat.messages.add(message);
        return message;
    }

    /** Twilio's post-event webhook: a message added to a conversation (onMessageAdded) joins the conversation's history. */
    synchronized MockResponse webhook(StubServer.Request request) {
        Map<String, String> form = new HashMap<>();
        for (String pair : request.text().split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
        }
        Chat chat = chats.get(form.get("ConversationSid"));
        if (!"onMessageAdded".equals(form.get("EventType")) || chat == null) return StubServer.send(200, null);
        JsonArray media = new JsonArray();
        for (JsonElement sent : JsonParser.parseString(form.getOrDefault("Media", "[]")).getAsJsonArray()) {
            JsonObject file = sent.getAsJsonObject(), item = new JsonObject();
            item.add("category", file.get("Category"));
            item.add("content_type", file.get("ContentType"));
            item.add("filename", file.get("Filename"));
            item.add("sid", file.get("Sid"));
            item.addProperty("size", file.get("Size").getAsString());
            media.add(item);
        }
        JsonObject message = add(chat, form.get("Author"), form.get("Body"), form.get("DateCreated"));
        message.addProperty("id", form.get("MessageSid"));
        message.add("media", media);
        return StubServer.send(200, null);
    }

    synchronized MockResponse route(StubServer server, StubServer.Member member, StubServer.Request request, String path) {
        String method = request.method;
        if (method.equals("GET") && path.equals("auth")) return StubServer.send(200, auth(member));
        if (method.equals("GET") && path.equals("professionals")) return StubServer.send(200, professionals(member));
        if (method.equals("GET") && path.equals("conversations")) {
            JsonArray list = new JsonArray();
            for (Chat chat : chats.values()) if (chat.member == member.id) list.add(item(server, chat));
            return StubServer.send(200, list);
        }
        if (method.equals("POST") && path.equals("conversations")) return newChat(server, member, request.json().getAsJsonObject());
        Matcher m = CONVERSATION.matcher(path);
        Chat chat = m.matches() ? chats.get(m.group(1)) : null;
        if (chat == null || chat.member != member.id) return StubServer.error(404, 404, "No existe esa conversación");
        if (!method.equals("GET")) return StubServer.send(405, null);
        return StubServer.send(200, m.group(2) == null ? item(server, chat) : messages(chat, request));
    }

    private static JsonObject auth(StubServer.Member member) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String identity = "member-" + member.id;
        String payload = "{\"grants\":{\"identity\":\"" + identity + "\"},\"exp\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        // The third segment is a random UUID rather than the HMAC-SHA256 signature that the HS256
        // header declares under the JWT standard, so a client that verifies the signature with a
        // key rejects this token; only one that decodes the payload without verifying, to read
        // grants.identity and exp, can use it.
        String token = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + "." + b64.encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
        JsonObject auth = new JsonObject();
        auth.addProperty("accessToken", token);
        auth.addProperty("identity", identity);
        return auth;
    }

    private static JsonArray professionals(StubServer.Member member) {
        JsonArray list = new JsonArray();
        for (Object[] c : CATEGORIES) {
            JsonArray staff = new JsonArray();
            for (Object[] s : STAFF) if ((Integer) s[0] == member.centerId && s[4].equals(c[0])) staff.add(staff(s));
            JsonObject category = new JsonObject();
            category.addProperty("id", (Integer) c[0]);
            category.addProperty("name", (String) c[1]);
            category.addProperty("type", (Integer) c[0]);
            category.addProperty("color", (String) c[2]);
            JsonObject image = new JsonObject();
            image.addProperty("name", (String) c[1]);
            image.addProperty("url", "http://127.0.0.1:" + StubServer.PORT + "/photos/categories/" + c[0] + ".png");
            category.add("image", image);
            category.add("staff", staff);
            list.add(category);
        }
        return list;
    }

    private static JsonObject staff(Object[] s) {
        JsonObject staff = new JsonObject();
        staff.addProperty("idUser", (Integer) s[1]);
        staff.addProperty("idCenter", (Integer) s[0]);
        staff.addProperty("identity", "staff-" + s[1]);
        staff.addProperty("name", (String) s[2]);
        staff.addProperty("lastname", (String) s[3]);
        staff.addProperty("friendlyName", s[2] + " " + s[3]);
        staff.addProperty("isOnline", true);
        staff.addProperty("urlPhoto", "http://127.0.0.1:" + StubServer.PORT + "/photos/staff/" + s[1] + ".png");
        staff.addProperty("email", ((String) s[2]).toLowerCase() + "@centro.example.com");
        return staff;
    }

    private static Object[] staffMember(int id) {
        for (Object[] s : STAFF) if ((Integer) s[1] == id) return s;
        return null;
    }

    /** A conversation as the chat list reads it: the staff member as opponent, both participants, the last message. */
    private static JsonObject item(StubServer server, Chat chat) {
        Object[] s = staffMember(chat.staff);
        StubServer.Member member = server.member(chat.member);
        JsonObject opponent = staff(s);
        opponent.addProperty("lastReadMessageIndex", chat.messages.size() - 1);
        JsonObject self = new JsonObject();
        self.addProperty("friendlyName", member.name + " " + member.lastname);
        self.addProperty("idCenter", member.centerId);
        self.addProperty("idUser", member.id);
        self.addProperty("identity", "member-" + member.id);
        JsonArray participants = new JsonArray();
        participants.add(self);
        participants.add(staff(s));
        JsonArray messages = new JsonArray();
        chat.messages.forEach(messages::add);
        JsonObject item = new JsonObject();
        JsonObject last = chat.messages.isEmpty() ? null : chat.messages.get(chat.messages.size() - 1);
        item.addProperty("hasNewMessage", last != null && last.get("idAuthor").getAsString().startsWith("staff-"));
        item.addProperty("id", chat.id);
        item.addProperty("idService", "");
        if (last != null) item.add("lastMessage", last);
        item.add("messages", messages);
        item.add("opponent", opponent);
        item.addProperty("name", opponent.get("friendlyName").getAsString());
        item.add("participants", participants);
        return item;
    }

    /** Page indexPage (0 = the newest) of count messages, oldest first; nextPage names the older page while there is one. */
    private static JsonObject messages(Chat chat, StubServer.Request request) {
        int count = Integer.parseInt(request.query("count"));
        int page = request.query("indexPage") == null ? 0 : Integer.parseInt(request.query("indexPage"));
        int end = Math.max(chat.messages.size() - page * count, 0), start = Math.max(end - count, 0);
        JsonArray messages = new JsonArray();
        for (JsonElement message : chat.messages.subList(start, end)) messages.add(message);
        JsonObject body = new JsonObject();
        body.add("messages", messages);
        if (start > 0) body.addProperty("nextPage", page + 1);
        body.addProperty("token", chat.id);
        return body;
    }

    /** The conversation with that staff member of the member's centre, started now when there is none. */
    private MockResponse newChat(StubServer server, StubServer.Member member, JsonObject body) {
        JsonArray staff = body.getAsJsonArray("usersStaff");
        if (staff == null || staff.size() != 1) return StubServer.error(400, 400, "Indica un profesional");
        Object[] s = staffMember(staff.get(0).getAsJsonObject().get("idUser").getAsInt());
        if (s == null || (Integer) s[0] != member.centerId) return StubServer.error(404, 404, "Ese profesional no está en tu centro");
        Chat chat = new Chat(member.id, (Integer) s[1]);
        chats.putIfAbsent(chat.id, chat);
        return StubServer.send(200, item(server, chats.get(chat.id)));
    }
}
