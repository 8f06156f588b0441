package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's backend (stubs/server): a small HTTP server on 127.0.0.1 (OkHttp's MockWebServer, which also
 * upgrades to WebSocket) that holds its data in memory, seeded with one centre set and a few members, and serves the
 * paths that the app's endpoint strings name (src/main/res/values/strings*.xml). Errors come back as the app reads them:
 * {"errors": [{"code", "message"}]}. StubServer keeps the seed, the login and the routing; each area's handlers are a
 * {@link Routes} class of their own beside it. Tests start it in-process; `mvn -B test-compile exec:java` runs it alone.
 */
public class StubServer {
    public static final int PORT = 18080;
    /** Code for a wrong e-mail or password; the login screen shows the server's message for it. */
    public static final int CODE_BAD_LOGIN = 1125;
    /** Code for a missing or stale access token. */
    public static final int CODE_SESSION = 10;
    /** Code for a member whose e-mail is not verified yet: the app sends them to the verification screen. */
    public static final int CODE_EMAIL_NOT_VERIFIED = 5317;

    static final Gson GSON = new Gson();
    private static final Pattern MEMBER_PATH = Pattern.compile("/members/members/(\\d+)/(settings|scale)");

    /** One area's handlers: answers a request it serves, or null to let the next area try. */
    interface Routes {
        MockResponse route(StubServer server, Request request) throws IOException;
    }

    /** A request as the areas read it: method, path without the query, query parameters, body and headers. */
    static final class Request {
        final RecordedRequest raw;
        final String method, path;

        Request(RecordedRequest raw) {
            this.raw = raw;
            this.method = raw.getMethod();
            this.path = raw.getRequestUrl().encodedPath();
        }

        String query(String name) { return raw.getRequestUrl().queryParameter(name); }

        String header(String name) { return raw.getHeader(name); }

        String text() { return raw.getBody().clone().readUtf8(); }

        JsonElement json() { return JsonParser.parseString(text()); }
    }

    /** A member account: one person at one centre. Accounts with the same e-mail share the password. */
    static final class Member {
        final int id;
        final String email, name, lastname;
        String codeLanguage;
        String password;
        final int centerId;
        final JsonObject personalData = new JsonObject();
        /** The member's permissions and preferences, as the settings call returns them. */
        final JsonObject settings = JsonParser.parseString(SETTINGS).getAsJsonObject();
        boolean verified = true;

        Member(int id, String email, String password, String name, String lastname, String codeLanguage, int centerId) {
            this.id = id; this.email = email; this.password = password; this.name = name; this.lastname = lastname;
            this.codeLanguage = codeLanguage; this.centerId = centerId;
            personalData.addProperty("name", name);
            personalData.addProperty("lastName", lastname);
            personalData.addProperty("email", email);
            personalData.addProperty("urlPhoto", "http://127.0.0.1:" + PORT + "/photos/" + id + ".png");
            personalData.addProperty("gender", 1);
            personalData.addProperty("birthdate", "1990-05-17T00:00:00");
            personalData.addProperty("activityLevel", 2);
            personalData.addProperty("height", 168.0);
        }

        /** Sets one flag of the settings, e.g. "memberPreference.terms.isAcceptedLOPD". */
        Member setting(String path, boolean value) {
            String[] keys = path.split("\\.");
            JsonObject group = settings;
            for (int i = 0; i < keys.length - 1; i++) group = group.getAsJsonObject(keys[i]);
            group.addProperty(keys[keys.length - 1], value);
            return this;
        }
    }

    final Map<Integer, String> centers = new LinkedHashMap<>();
    final List<Member> members = new ArrayList<>();
    /** Access token -> member id, as issued by the login. */
    final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    /** The areas' handlers, asked in turn after StubServer's own. */
    private final List<Routes> areas = List.of(new AccountRoutes(), new TrainingRoutes(), new DiaryRoutes(), new StartRoutes(),
            new BookingRoutes(), new HealthRoutes(), new DietShopChatRoutes());
    private final MockWebServer http = new MockWebServer();
    private final int port;

    /** The area of that class, for another area that answers from its data. */
    <T extends Routes> T area(Class<T> type) {
        for (Routes area : areas) if (type.isInstance(area)) return type.cast(area);
        throw new IllegalArgumentException(type.getName());
    }

    public StubServer(int port) {
        this.port = port;
        centers.put(1, "Centro Miraflores");
        centers.put(2, "Centro San Isidro");
        // Ana's centre lets her change her own training plan (delete, add or replace exercises) and generate her diet
        members.add(new Member(1001, "ana@example.com", "secret123", "Ana", "Torres", "es_ES", 1)
                .setting("centerSettingAndPermission.centerPermission.canMemberEditWorkout", true)
                .setting("centerSettingAndPermission.centerPermission.canMemberCreateDiet", true));
        members.add(new Member(1002, "luis@example.com", "pass4567", "Luis", "Rojas", "es_ES", 1));
        // the San Isidro centre reads its machines' QR codes; Luis has its assistant on
        members.add(new Member(1003, "luis@example.com", "pass4567", "Luis", "Rojas", "es_ES", 2)
                .setting("centerSettingAndPermission.centerPermission.isActiveQRLifeFitness", true)
                .setting("memberPermission.isActiveOnBoarding", true));
        // members part-way through the start: a temporary password, terms not accepted, the
        // onboarding still to answer, an e-mail not verified yet
        members.add(new Member(1004, "marta@example.com", "temp0001", "Marta", "Vega", "es_ES", 1)
                .setting("memberPermission.isTemporalPassword", true));
        members.add(new Member(1005, "jorge@example.com", "jorge123", "Jorge", "Paz", "es_ES", 2)
                .setting("memberPreference.terms.isAcceptedLOPD", false));
        members.add(new Member(1006, "rosa@example.com", "rosa1234", "Rosa", "Ramos", "es_ES", 1)
                .setting("memberPermission.isActiveOnBoarding", true).setting("memberPermission.isAnsweredOnBoarding", false));
        Member unverified = new Member(1007, "pablo@example.com", "pablo123", "Pablo", "Soto", "es_ES", 1);
        unverified.verified = false;
        members.add(unverified);
        http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(new Request(request));
            }
        });
    }

    public StubServer start() throws IOException {
        http.start(InetAddress.getByName("127.0.0.1"), port);
        // the chat service's post-event webhook (set at Twilio; here the Twilio stand-in's setting in this process)
        System.setProperty("twilio.conversations.postWebhookUrl", "http://127.0.0.1:" + port + "/chat/webhook");
        return this;
    }

    public void stop() throws IOException { http.shutdown(); }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        new StubServer(port).start();
        System.out.println("stubs/server listening on http://127.0.0.1:" + port);
    }

    private MockResponse handle(Request request) {
        try {
            String path = request.path, method = request.method;
            Matcher m = MEMBER_PATH.matcher(path);
            if (method.equals("POST") && path.equals("/members/login/app/list")) return login(request);
            if (method.equals("POST") && path.equals("/members/login/external-app")) return autoLogin(request);
            if (m.matches()) {
                Member member = authorized(request, Integer.parseInt(m.group(1)));
                if (member == null) return sessionError();
                if (method.equals("GET") && m.group(2).equals("settings")) return member.verified ? send(200, settings(member))
                        : error(403, CODE_EMAIL_NOT_VERIFIED, "Verifica tu e-mail para continuar");
                if (method.equals("PUT") && m.group(2).equals("scale")) return updateScale(request, member);
                return send(405, null);
            }
            for (Routes area : areas) {
                MockResponse response = area.route(this, request);
                if (response != null) return response;
            }
            return send(404, null);
        } catch (IOException | RuntimeException e) {
            return error(400, 400, "Bad request: " + e.getMessage());
        }
    }

    /** The accounts of an e-mail + password, each with its centre, under a fresh access token. */
    private MockResponse login(Request request) {
        JsonObject user = request.json().getAsJsonObject();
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
        if (accounts.size() == 0) return error(401, CODE_BAD_LOGIN, "Usuario o contraseña incorrectos");
        return send(200, accounts);
    }

    /**
     * An external app's member id + token give the centre data of every account of that person (this one first), wrapped
     * as {"response": {"data": json}}.
     */
    private MockResponse autoLogin(Request request) {
        JsonObject user = request.json().getAsJsonObject();
        int id = Integer.parseInt(user.get("socioId").getAsString());
        Integer owner = tokens.get(user.get("userToken").getAsString());
        if (owner == null || owner != id) return sessionError();
        Member member = member(id);
        // every account of the person, this one first, each with its own session
        List<JsonObject> accounts = new ArrayList<>();
        for (Member account : members) {
            if (!account.email.equalsIgnoreCase(member.email)) continue;
            String token = account == member ? user.get("userToken").getAsString() : UUID.randomUUID().toString();
            tokens.put(token, account.id);
            JsonObject center = new JsonObject();
            center.addProperty("idCentro", account.centerId);
            center.addProperty("nombre", centers.get(account.centerId));
            center.addProperty("idSocio", account.id);
            center.addProperty("accessToken", token);
            center.addProperty("idioma", account.codeLanguage);
            accounts.add(account == member ? 0 : accounts.size(), center);
        }
        JsonArray list = new JsonArray();
        accounts.forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("listCenters", list);
        JsonObject inner = new JsonObject();
        inner.addProperty("data", GSON.toJson(data));
        JsonObject response = new JsonObject();
        response.add("response", inner);
        return send(200, response);
    }

    /** What every seeded member has besides the personal data and the language. */
    private static final String SETTINGS = "{\"memberPermission\": {\"isTemporalPassword\": false, \"isActiveOnBoarding\": false,"
            + " \"isAnsweredOnBoarding\": true, \"wantPolls\": true, \"canBook\": true, \"isActiveServicePremiun\": true},"
            + " \"centerSettingAndPermission\": {\"centerPermission\": {\"isActiveShop\": true, \"isActiveChat\": true,"
            + " \"isActiveLoyalty\": true, \"isActivePremium\": true, \"isActiveDiet\": true}},"
            + " \"memberPreference\": {\"notifications\": {\"hasPushNotificationPending\": false, \"wantPreference\": true},"
            + " \"terms\": {\"isAcceptedLOPD\": true}},"
            + " \"timeZoneData\": {\"zoneIana\": \"America/Lima\"}, \"currency\": {\"code\": \"PEN\", \"symbol\": \"S/\"},"
            + " \"country\": {\"code\": \"PE\", \"name\": \"Perú\"}, \"autoLoginSettings\": [],"
            + " \"regionalConfiguration\": {\"centimetersText\": \"cm\", \"metersText\": \"m\", \"metersTextAlternative\": \"m\", \"kilogramsText\": \"kg\","
            + " \"kilometersText\": \"km\", \"firstWeekDay\": 1, \"date\": \"dd/MM/yyyy\"}}";

    private JsonObject settings(Member member) {
        JsonObject s = member.settings.deepCopy();
        s.add("personalData", member.personalData.deepCopy());
        // the centre's public terms (LOPD) page, which the terms screen links and the settings' privacy policy opens
        JsonObject centerSetting = new JsonObject();
        centerSetting.addProperty("publicLOPDUrl", "http://127.0.0.1:" + PORT + "/legal/lopd-" + member.centerId + ".html");
        s.getAsJsonObject("centerSettingAndPermission").add("centerSetting", centerSetting);
        JsonObject language = new JsonObject();
        language.addProperty("id", 1);
        language.addProperty("codeLanguage", member.codeLanguage);
        s.add("language", language);
        if (member.centerId == 2) {
            // centre 2 runs the assistant (onboarding) and has a Bluetooth scale
            JsonObject permission = s.getAsJsonObject("centerSettingAndPermission").getAsJsonObject("centerPermission");
            permission.addProperty("isActiveOnBoarding", true);
            permission.addProperty("isActiveBtScale", true);
        }
        return s;
    }

    /** The scale settings become part of the member's personal data. */
    private MockResponse updateScale(Request request, Member member) {
        JsonObject config = request.json().getAsJsonObject();
        for (String key : new String[]{"gender", "birthdate", "activityLevel", "height"}) {
            if (config.has(key)) member.personalData.add(key, config.get(key));
        }
        return send(200, null);
    }

    /** The member whose id the path names, if the request's X-accesstoken was issued to that member; else null. */
    Member authorized(Request request, int id) {
        Member member = caller(request);
        return member != null && member.id == id ? member : null;
    }

    /** The member to whom the request's X-accesstoken was issued, or null. */
    Member caller(Request request) {
        String token = request.header("X-accesstoken");
        Integer owner = token == null ? null : tokens.get(token);
        return owner == null ? null : member(owner);
    }

    Member member(int id) {
        for (Member member : members) if (member.id == id) return member;
        throw new IllegalArgumentException("no member " + id);
    }

    static MockResponse sessionError() { return error(401, CODE_SESSION, "Sesión caducada"); }

    static MockResponse error(int status, int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        return send(status, body);
    }

    static MockResponse send(int status, JsonElement body) {
        MockResponse response = new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8");
        return body == null ? response : response.setBody(GSON.toJson(body));
    }
}
