package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (stubs/server): a small HTTP server on 127.0.0.1 that holds its data in memory,
 * seeded with one centre set and a few members, and serves the paths that the app's endpoint strings name
 * (src/main/res/values/strings.xml). Errors come back as the app reads them: {"errors": [{"code", "message"}]}.
 * Tests start it in-process; `mvn -B test-compile exec:java` runs it on its own (see README).
 */
public class StubServer {
    public static final int PORT = 18080;
    /** Code for a wrong e-mail or password; the login screen shows the server's message for it. */
    public static final int CODE_BAD_LOGIN = 1125;
    /** Code for a missing or stale access token. */
    public static final int CODE_SESSION = 10;

    private static final Gson GSON = new Gson();
    private static final Pattern MEMBER_PATH = Pattern.compile("/members/members/(\\d+)/(settings|scale)");

    /** A member account: one person at one centre. Accounts with the same e-mail share the password. */
    static final class Member {
        final int id;
        final String email, password, name, lastname, codeLanguage;
        final int centerId;
        final JsonObject personalData = new JsonObject();

        Member(int id, String email, String password, String name, String lastname, String codeLanguage, int centerId) {
            this.id = id; this.email = email; this.password = password; this.name = name; this.lastname = lastname;
            this.codeLanguage = codeLanguage; this.centerId = centerId;
            personalData.addProperty("name", name);
            personalData.addProperty("lastName", lastname);
            personalData.addProperty("urlPhoto", "http://127.0.0.1:" + PORT + "/photos/" + id + ".png");
            personalData.addProperty("gender", 1);
            personalData.addProperty("birthdate", "1990-05-17T00:00:00");
            personalData.addProperty("activityLevel", 2);
            personalData.addProperty("height", 168.0);
        }
    }

    final Map<Integer, String> centers = new LinkedHashMap<>();
    final List<Member> members = new ArrayList<>();
    /** Access token -> member id, as issued by the login. */
    final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    private final HttpServer http;

    public StubServer(int port) throws IOException {
        centers.put(1, "Sportlife Miraflores");
        centers.put(2, "Sportlife San Isidro");
        members.add(new Member(1001, "ana@example.com", "secret123", "Ana", "Torres", "es_ES", 1));
        members.add(new Member(1002, "luis@example.com", "pass4567", "Luis", "Rojas", "es_ES", 1));
        members.add(new Member(1003, "luis@example.com", "pass4567", "Luis", "Rojas", "es_ES", 2));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/members/", this::handle);
    }

    public StubServer start() { http.start(); return this; }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        new StubServer(port).start();
        System.out.println("stubs/server listening on http://127.0.0.1:" + port);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            Matcher m = MEMBER_PATH.matcher(path);
            if (method.equals("POST") && path.equals("/members/login/app/list")) login(ex);
            else if (method.equals("POST") && path.equals("/members/login/external-app")) autoLogin(ex);
            else if (m.matches()) {
                Member member = authorized(ex, Integer.parseInt(m.group(1)));
                if (member == null) return;
                if (method.equals("GET") && m.group(2).equals("settings")) send(ex, 200, settings(member));
                else if (method.equals("PUT") && m.group(2).equals("scale")) updateScale(ex, member);
                else send(ex, 405, null);
            } else send(ex, 404, null);
        } catch (RuntimeException e) {
            error(ex, 400, 400, "Bad request: " + e.getMessage());
        } finally {
            ex.close();
        }
    }

    /** The accounts of an e-mail + password, each with its centre, under a fresh access token. */
    private void login(HttpExchange ex) throws IOException {
        JsonObject user = body(ex).getAsJsonObject();
        String email = user.get("username").getAsString(), password = user.get("password").getAsString();
        JsonArray accounts = new JsonArray();
        for (Member member : members) {
            if (!member.email.equalsIgnoreCase(email) || !member.password.equals(password)) continue;
            String token = UUID.randomUUID().toString();
            tokens.put(token, member.id);
            JsonObject account = new JsonObject();
            account.addProperty("idUser", member.id);
            account.addProperty("name", member.name);
            account.addProperty("lastname", member.lastname);
            account.add("photoURL", member.personalData.get("urlPhoto"));
            account.addProperty("token", token);
            account.addProperty("codeLanguage", member.codeLanguage);
            JsonObject center = new JsonObject();
            center.addProperty("id", member.centerId);
            center.addProperty("name", centers.get(member.centerId));
            JsonArray list = new JsonArray();
            list.add(center);
            account.add("centers", list);
            accounts.add(account);
        }
        if (accounts.size() == 0) error(ex, 401, CODE_BAD_LOGIN, "Usuario o contraseña incorrectos");
        else send(ex, 200, accounts);
    }

    /** An external app's member id + token give that member's centre data, wrapped as {"response": {"data": json}}. */
    private void autoLogin(HttpExchange ex) throws IOException {
        JsonObject user = body(ex).getAsJsonObject();
        int id = Integer.parseInt(user.get("socioId").getAsString());
        Integer owner = tokens.get(user.get("userToken").getAsString());
        if (owner == null || owner != id) {
            error(ex, 401, CODE_SESSION, "Sesión caducada");
            return;
        }
        Member member = member(id);
        JsonObject center = new JsonObject();
        center.addProperty("idCentro", member.centerId);
        center.addProperty("nombre", centers.get(member.centerId));
        center.addProperty("idSocio", member.id);
        center.addProperty("accessToken", user.get("userToken").getAsString());
        center.addProperty("idioma", member.codeLanguage);
        JsonArray list = new JsonArray();
        list.add(center);
        JsonObject data = new JsonObject();
        data.add("listCenters", list);
        JsonObject inner = new JsonObject();
        inner.addProperty("data", GSON.toJson(data));
        JsonObject response = new JsonObject();
        response.add("response", inner);
        send(ex, 200, response);
    }

    /** What every seeded member has besides the personal data and the language. */
    private static final String SETTINGS = "{\"memberPermission\": {\"isTemporalPassword\": false, \"isActiveOnBoarding\": false,"
            + " \"isAnsweredOnBoarding\": true, \"wantPolls\": true},"
            + " \"centerSettingAndPermission\": {\"centerPermission\": {\"isActiveShop\": true, \"isActiveChat\": true}},"
            + " \"memberPreference\": {\"notifications\": {\"hasPushNotificationPending\": false, \"wantPreference\": true}},"
            + " \"timeZoneData\": {\"zoneIana\": \"America/Lima\"}, \"currency\": {\"code\": \"PEN\", \"symbol\": \"S/\"},"
            + " \"country\": {\"code\": \"PE\", \"name\": \"Perú\"}}";

    private JsonObject settings(Member member) {
        JsonObject s = JsonParser.parseString(SETTINGS).getAsJsonObject();
        s.add("personalData", member.personalData.deepCopy());
        JsonObject language = new JsonObject();
        language.addProperty("id", 1);
        language.addProperty("codeLanguage", member.codeLanguage);
        s.add("language", language);
        return s;
    }

    /** The scale settings become part of the member's personal data. */
    private void updateScale(HttpExchange ex, Member member) throws IOException {
        JsonObject config = body(ex).getAsJsonObject();
        for (String key : new String[]{"gender", "birthdate", "activityLevel", "height"}) {
            if (config.has(key)) member.personalData.add(key, config.get(key));
        }
        send(ex, 200, null);
    }

    /** The member whose id the path names, if the request's X-accesstoken was issued to that member. */
    private Member authorized(HttpExchange ex, int id) throws IOException {
        String token = ex.getRequestHeaders().getFirst("X-accesstoken");
        Integer owner = token == null ? null : tokens.get(token);
        if (owner == null || owner != id) {
            error(ex, 401, CODE_SESSION, "Sesión caducada");
            return null;
        }
        return member(id);
    }

    private Member member(int id) {
        for (Member member : members) if (member.id == id) return member;
        throw new IllegalArgumentException("no member " + id);
    }

    private static JsonElement body(HttpExchange ex) {
        return JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
    }

    private static void error(HttpExchange ex, int status, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        send(ex, status, body);
    }

    private static void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }
}
