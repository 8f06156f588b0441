package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

/**
 * stubs/server: the endpoints of launch, login, sign-up and home: a member's centres, reset and change of password,
 * consent to the LOPD terms and to notifications, the centres that take sign-ups, the e-mail check, the sign-up and
 * the verification e-mail, logout and the device's push token.
 */
final class AccountRoutes implements StubServer.Routes {
    static final int CODE_EMAIL_IN_USE = 5303;
    static final int CODE_USER_NOT_FOUND = 1150;
    static final int CODE_INVALID = 400;
    private static final int MIN_PASSWORD = 8;
    private static final Pattern MEMBER = Pattern.compile("/members/members/(\\d+)/(centers|password|lopd|notification-consent)");
    private static final Pattern SIGN_UP = Pattern.compile("/members/sign-up/([\\w-]+)");
    private static final Pattern VERIFY = Pattern.compile("/members/sign-up/verify/(\\d+)");
    private static final Pattern DEVICE_TOKEN = Pattern.compile("/servicios/devices/(\\w+)/(\\w+)/token");
    /** The device push token registered per member. */
    final Map<Integer, String> deviceTokens = new ConcurrentHashMap<>();
    /** The last e-mail the server "sent" to each address (a temporary password, a verification link). */
    final Map<String, String> outbox = new ConcurrentHashMap<>();

    @Override
    public MockResponse route(StubServer server, StubServer.Request request) throws IOException {
        String path = request.path, method = request.method;
        Matcher m = MEMBER.matcher(path);
        if (m.matches()) {
            StubServer.Member member = server.authorized(request, Integer.parseInt(m.group(1)));
            if (member == null) return StubServer.sessionError();
            switch (method + " " + m.group(2)) {
                case "GET centers": return StubServer.send(200, centersOf(server, member));
                case "POST password": return changePassword(server, request, member);
                case "POST lopd": return consent(request, member, "memberPreference.terms.isAcceptedLOPD");
                case "POST notification-consent": return consent(request, member, "memberPreference.notifications.wantPreference");
                default: return StubServer.send(405, null);
            }
        }
        if (method.equals("POST") && path.equals("/members/password/reset")) return resetPassword(server, request);
        if (method.equals("GET") && path.equals("/tg-center/centers/sign-up")) return StubServer.send(200, signUpCenters(server));
        if (method.equals("GET") && path.equals("/members/sign-up/email-exists")) return emailExists(server, request);
        if (method.equals("POST") && path.equals("/members/sign-up/verification-email")) return sendVerification(server, request);
        if (method.equals("POST") && path.equals("/auth/logout")) return logout(server, request);
        Matcher verify = VERIFY.matcher(path);
        if (method.equals("GET") && verify.matches()) return verify(server, Integer.parseInt(verify.group(1)));
        Matcher signUp = SIGN_UP.matcher(path);
        if (method.equals("POST") && signUp.matches()) return signUp(server, request, signUp.group(1));
        if (method.equals("POST") && DEVICE_TOKEN.matcher(path).matches()) return registerToken(server, request);
        return null;
    }

    /** The centres of every account that shares the member's e-mail. */
    private JsonArray centersOf(StubServer server, StubServer.Member member) {
        JsonArray list = new JsonArray();
        for (StubServer.Member account : server.members) {
            if (account.email.equalsIgnoreCase(member.email)) list.add(center(server, account.centerId));
        }
        return list;
    }

    private static JsonObject center(StubServer server, int id) {
        JsonObject center = new JsonObject();
        center.addProperty("id", id);
        center.addProperty("name", server.centers.get(id));
        center.addProperty("publicToken", publicToken(id));
        return center;
    }

    private static String publicToken(int centerId) { return "centro-" + centerId; }

    /** A new temporary password for every account of the e-mail, "sent" to it; the next start asks for a new one. */
    private MockResponse resetPassword(StubServer server, StubServer.Request request) {
        String email = request.json().getAsJsonObject().get("document").getAsString();
        String temporary = UUID.randomUUID().toString().substring(0, MIN_PASSWORD);
        boolean found = false;
        for (StubServer.Member member : server.members) {
            if (!member.email.equalsIgnoreCase(email)) continue;
            member.password = temporary;
            member.setting("memberPermission.isTemporalPassword", true);
            found = true;
        }
        if (!found) return StubServer.error(404, CODE_USER_NOT_FOUND, "No hay ningún socio con ese e-mail");
        outbox.put(email.toLowerCase(), "Tu contraseña temporal: " + temporary);
        return StubServer.send(200, null);
    }

    /** The new password of every account of the member's e-mail; it is no longer temporary. */
    private MockResponse changePassword(StubServer server, StubServer.Request request, StubServer.Member member) {
        String password = request.json().getAsJsonObject().get("password").getAsString();
        if (password.length() < MIN_PASSWORD) return StubServer.error(400, CODE_INVALID, "La contraseña debe tener al menos 8 caracteres");
        for (StubServer.Member account : server.members) {
            if (!account.email.equalsIgnoreCase(member.email)) continue;
            account.password = password;
            account.setting("memberPermission.isTemporalPassword", false);
        }
        return StubServer.send(200, null);
    }

    private MockResponse consent(StubServer.Request request, StubServer.Member member, String setting) {
        member.setting(setting, request.json().getAsJsonObject().get("accepted").getAsBoolean());
        return StubServer.send(200, null);
    }

    private JsonArray signUpCenters(StubServer server) {
        JsonArray list = new JsonArray();
        for (int id : server.centers.keySet()) {
            JsonObject center = center(server, id);
            center.addProperty("publicLOPDUrl", "http://127.0.0.1:" + StubServer.PORT + "/legal/lopd-" + id + ".html");
            JsonObject regional = new JsonObject();
            regional.addProperty("centimetersText", "cm");
            regional.addProperty("kilogramsText", "kg");
            regional.addProperty("kilometersText", "km");
            center.add("regionalConfiguration", regional);
            list.add(center);
        }
        return list;
    }

    /** The centre that a sign-up's public token names, or null. */
    private static Integer centerOf(StubServer server, String token) {
        for (int id : server.centers.keySet()) if (publicToken(id).equals(token)) return id;
        return null;
    }

    private static boolean inUse(StubServer server, String email, int centerId) {
        for (StubServer.Member member : server.members) {
            if (member.email.equalsIgnoreCase(email) && member.centerId == centerId) return true;
        }
        return false;
    }

    /** 200 when the e-mail has no account at the centre yet; else 409, code 5303. */
    private MockResponse emailExists(StubServer server, StubServer.Request request) {
        Integer centerId = centerOf(server, request.query("centerToken"));
        if (centerId == null) return StubServer.error(404, CODE_INVALID, "Centro desconocido");
        if (inUse(server, request.query("email"), centerId)) {
            return StubServer.error(409, CODE_EMAIL_IN_USE, "Ya existe un socio con ese e-mail");
        }
        return StubServer.send(200, null);
    }

    /** A new member at the centre, with an unverified e-mail and a session; a verification e-mail is "sent". */
    private MockResponse signUp(StubServer server, StubServer.Request request, String centerToken) {
        Integer centerId = centerOf(server, centerToken);
        if (centerId == null) return StubServer.error(404, CODE_INVALID, "Centro desconocido");
        JsonObject data = request.json().getAsJsonObject();
        String email = data.get("email").getAsString(), password = data.get("password").getAsString();
        String name = data.get("name").getAsString();
        if (inUse(server, email, centerId)) return StubServer.error(409, CODE_EMAIL_IN_USE, "Ya existe un socio con ese e-mail");
        if (name.isBlank() || password.length() < MIN_PASSWORD || !accepted(data, "terms")) {
            return StubServer.error(400, CODE_INVALID, "Datos de alta incompletos");
        }
        int id = 0;
        for (StubServer.Member member : server.members) id = Math.max(id, member.id);
        StubServer.Member member = new StubServer.Member(id + 1, email, password, name, "", "es_ES", centerId);
        member.verified = false;
        member.setting("memberPreference.notifications.wantPreference", accepted(data, "preference"));
        for (String key : new String[]{"gender", "height"}) if (data.has(key)) member.personalData.add(key, data.get(key));
        if (data.has("birthday")) member.personalData.add("birthdate", data.get("birthday"));
        server.members.add(member);
        String token = UUID.randomUUID().toString();
        server.tokens.put(token, member.id);
        outbox.put(email.toLowerCase(), verificationLink(member));
        JsonObject response = new JsonObject();
        response.addProperty("idUser", member.id);
        response.addProperty("token", token);
        response.addProperty("codeLanguage", member.codeLanguage);
        JsonArray centers = new JsonArray();
        centers.add(center(server, centerId));
        response.add("signUpCenters", centers);
        return StubServer.send(200, response);
    }

    private static boolean accepted(JsonObject data, String key) {
        return data.has(key) && data.get(key).isJsonObject() && data.getAsJsonObject(key).get("accepted").getAsBoolean();
    }

    private static String verificationLink(StubServer.Member member) {
        return "http://127.0.0.1:" + StubServer.PORT + "/members/sign-up/verify/" + member.id;
    }

    private MockResponse sendVerification(StubServer server, StubServer.Request request) {
        StubServer.Member member = server.caller(request);
        if (member == null) return StubServer.sessionError();
        outbox.put(member.email.toLowerCase(), verificationLink(member));
        return StubServer.send(200, null);
    }

    /** The link of the verification e-mail. */
    private MockResponse verify(StubServer server, int id) {
        server.member(id).verified = true;
        return StubServer.send(200, null);
    }

    /** The session's token stops working, and its device gets no more pushes. */
    private MockResponse logout(StubServer server, StubServer.Request request) {
        String token = request.json().getAsJsonObject().get("accessToken").getAsString();
        Integer owner = server.tokens.remove(token);
        if (owner == null) return StubServer.sessionError();
        deviceTokens.remove(owner);
        return StubServer.send(200, null);
    }

    private MockResponse registerToken(StubServer server, StubServer.Request request) {
        JsonObject data = request.json().getAsJsonObject();
        Integer owner = server.tokens.get(data.get("accessToken").getAsString());
        if (owner == null) return StubServer.sessionError();
        deviceTokens.put(owner, data.get("deviceToken").getAsString());
        return StubServer.send(200, null);
    }
}
