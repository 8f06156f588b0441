package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

/**
 * stubs/server: the endpoints of diary, centre, notifications, settings, profile and wallet. Each member gets, at the
 * first call of this area, the seeded polls and notifications below; answers, skips, reads and setting changes are
 * kept in memory and show in the next read (the settings call included).
 */
final class DiaryRoutes implements StubServer.Routes {
    static final int CODE_NOT_FOUND = 404, CODE_BAD_ANSWER = 4001, CODE_NO_AD = 3001, CODE_NO_WORKOUT = 1001;
    private static final Pattern MEMBER = Pattern.compile(
            "/members/members/(\\d+)/(home/schedules|home/assistant|home/weight|language|permission|data-download|personal-data"
                    + "|external-apps/(\\w+))");
    private static final Pattern WORKOUT = Pattern.compile("/workout/members/(\\d+)/resume");
    private static final Pattern POINTS = Pattern.compile("/loyalty/members/(\\d+)/points");
    private static final Pattern SKIP = Pattern.compile("/notifications/polls/(\\d+)/skip");
    private static final Pattern READ = Pattern.compile("/notifications/history/(\\d+)/read");
    private static final String POLLS = "[{\"idPoll\": 11, \"typePoll\": 0, \"questions\": ["
            + "{\"idQuestion\": 101, \"question\": \"¿Cómo valoras las instalaciones?\", \"answers\": ["
            + "{\"idAnswer\": 1011, \"answer\": \"Bien\", \"type\": 0}, {\"idAnswer\": 1012, \"answer\": \"Regular\", \"type\": 0}]},"
            + "{\"idQuestion\": 102, \"question\": \"¿Qué mejorarías?\", \"answers\": [{\"idAnswer\": 1021, \"answer\": \"\", \"type\": 1}]}]},"
            + "{\"idPoll\": 12, \"typePoll\": 32, \"infoDetail\": {\"name\": \"Spinning\", \"dateStart\": \"2026-12-14T09:00:00Z\","
            + " \"dateEnd\": \"2026-12-14T09:45:00Z\", \"roomName\": \"Sala 2\", \"staff\": \"Carla Díaz\"}, \"questions\": ["
            + "{\"idQuestion\": 103, \"question\": \"Valora la clase\", \"answers\": [{\"idAnswer\": 1031, \"answer\": \"1\", \"type\": 0},"
            + " {\"idAnswer\": 1032, \"answer\": \"2\", \"type\": 0}, {\"idAnswer\": 1033, \"answer\": \"3\", \"type\": 0},"
            + " {\"idAnswer\": 1034, \"answer\": \"4\", \"type\": 0}, {\"idAnswer\": 1035, \"answer\": \"5\", \"type\": 0}]}]}]";
    private static final String[][] PUSHES = {
            {"501", "Tu reserva de Spinning del lunes está confirmada", "2026-12-10T09:00:00", "false"},
            {"502", "Nueva clase de yoga los sábados", "2026-12-10T18:30:00", "true"},
            {"503", "Te damos la bienvenida al centro", "2026-12-01T08:00:00", "true"}};
    private static final String[][] LANGUAGES = {{"1", "es_ES", "Español"}, {"2", "en_GB", "English"}, {"3", "pt_PT", "Português"}};

    /** Per member: active polls, answers given, skipped poll ids, notifications, data-download requests. */
    private final Map<Integer, List<JsonObject>> polls = new HashMap<>();
    final Map<Integer, List<JsonObject>> answers = new HashMap<>();
    final Map<Integer, List<Integer>> skipped = new HashMap<>();
    private final Map<Integer, List<JsonObject>> pushes = new HashMap<>();
    final Map<Integer, Integer> downloads = new HashMap<>();
    /** Pictures stored by the utilities host: path -> base64 text. */
    final Map<String, String> images = new LinkedHashMap<>();
    private boolean seeded;

    @Override
    public MockResponse route(StubServer server, StubServer.Request request) throws IOException {
        String path = request.path, method = request.method;
        if (!path.startsWith("/notifications/") && !path.startsWith("/workout/") && !POINTS.matcher(path).matches() && !MEMBER.matcher(path).matches()
                && !path.equals("/members/languages") && !path.equals("/members/members/avatar") && !path.equals("/tg-center/wallet")
                && !path.equals("/tg-center/contact-details") && !path.equals("/auth/password/change") && !path.equals("/tg-center/options-menu") && !path.equals("/utilities/images/base64")) return null;
        seed(server);
        Matcher m = MEMBER.matcher(path), w = WORKOUT.matcher(path), points = POINTS.matcher(path);
        if (m.matches() || w.matches() || points.matches()) {
            StubServer.Member member = server.authorized(request, Integer.parseInt((m.matches() ? m : w.matches() ? w : points).group(1)));
            if (member == null) return StubServer.sessionError();
            if (points.matches()) {
                JsonObject rewards = new JsonObject();
                rewards.addProperty("userPoints", member.id == 1001 ? 350 : 0);
                return StubServer.send(200, rewards);
            }
            return w.matches() ? workout(member) : memberRoute(server, request, member, m.group(2));
        }
        if (path.equals("/members/languages")) {
            // the language calls carry the member's token and centre as the headers "token" and "idCentro"
            if (!server.tokens.containsKey(String.valueOf(request.header("token")))) return StubServer.sessionError();
            JsonArray list = new JsonArray();
            for (String[] language : LANGUAGES) list.add(language(language));
            return StubServer.send(200, list);
        }
        if (method.equals("POST") && path.equals("/auth/password/change")) return changePassword(server, request.json().getAsJsonObject());
        StubServer.Member member = server.caller(request);
        if (member == null) return StubServer.sessionError();
        Matcher skip = SKIP.matcher(path), read = READ.matcher(path);
        if (method.equals("POST") && path.equals("/utilities/images/base64")) {
            String text = request.json().getAsJsonObject().get("base64ToChange").getAsString();
            if (text.isEmpty()) return StubServer.error(400, CODE_BAD_ANSWER, "Imagen vacía");
            String name = "m" + member.id + "-" + (images.size() + 1) + ".jpg";
            images.put("avatars/" + name, text);
            JsonObject stored = new JsonObject();
            stored.addProperty("folder", "avatars/");
            stored.addProperty("name", name);
            return StubServer.send(200, stored);
        }
        if (method.equals("POST") && path.equals("/members/members/avatar")) {
            String stored = request.json().getAsJsonObject().get("base64URL").getAsString();
            if (!images.containsKey(stored)) return StubServer.error(404, CODE_NOT_FOUND, "Imagen no encontrada");
            String url = "http://127.0.0.1:" + StubServer.PORT + "/utilities/" + stored;
            member.personalData.addProperty("urlAvatar", url);
            JsonObject avatar = new JsonObject();
            avatar.addProperty("value", url);
            return StubServer.send(200, avatar);
        }
        if (method.equals("GET") && path.equals("/tg-center/wallet")) return wallet(member);
        if (method.equals("GET") && path.equals("/tg-center/contact-details")) return contact(server, request);
        if (method.equals("GET") && path.equals("/tg-center/options-menu")) return options(member);
        if (method.equals("GET") && path.startsWith("/notifications/ads/")) return ad(path, request.query("date"));
        if (method.equals("GET") && path.equals("/notifications/polls/active")) {
            JsonArray list = new JsonArray();
            if (member.settings.getAsJsonObject("memberPermission").get("wantPolls").getAsBoolean()) {
                for (JsonObject poll : polls.get(member.id)) list.add(poll);
            }
            return StubServer.send(200, list);
        }
        if (method.equals("POST") && path.equals("/notifications/polls/answer")) return answer(member, request.json().getAsJsonObject());
        if (method.equals("PUT") && skip.matches()) {
            int id = Integer.parseInt(skip.group(1));
            if (removePoll(member, id) == null) return StubServer.error(404, CODE_NOT_FOUND, "Encuesta no encontrada");
            skipped.computeIfAbsent(member.id, k -> new ArrayList<>()).add(id);
            return StubServer.send(200, null);
        }
        if (method.equals("PUT") && path.equals("/notifications/polls/want")) {
            member.setting("memberPermission.wantPolls", request.json().getAsJsonObject().get("wantPolls").getAsBoolean());
            return StubServer.send(200, null);
        }
        if (method.equals("GET") && path.equals("/notifications/history")) {
            return history(member, Integer.parseInt(request.query("pageSize")), Integer.parseInt(request.query("page")));
        }
        if (method.equals("PUT") && path.equals("/notifications/history/read")) {
            for (JsonObject push : pushes.get(member.id)) push.addProperty("isRead", true);
            return pendingChanged(member);
        }
        if (method.equals("PUT") && read.matches()) {
            for (JsonObject push : pushes.get(member.id)) {
                if (push.get("idPush").getAsInt() != Integer.parseInt(read.group(1))) continue;
                push.addProperty("isRead", true);
                return pendingChanged(member);
            }
            return StubServer.error(404, CODE_NOT_FOUND, "Notificación no encontrada");
        }
        return StubServer.send(405, null);
    }

    /** Each member's polls and notifications, once; a member with an unread notification has one pending. */
    private void seed(StubServer server) {
        if (seeded) return;
        seeded = true;
        for (StubServer.Member member : server.members) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement poll : JsonParser.parseString(POLLS).getAsJsonArray()) list.add(poll.getAsJsonObject());
            polls.put(member.id, list);
            List<JsonObject> own = new ArrayList<>();
            for (String[] p : PUSHES) {
                JsonObject push = new JsonObject();
                push.addProperty("idPush", Integer.parseInt(p[0]));
                push.addProperty("message", p[1]);
                push.addProperty("dateSent", p[2]);
                push.addProperty("isRead", Boolean.parseBoolean(p[3]));
                own.add(push);
            }
            pushes.put(member.id, own);
            pendingChanged(member);
        }
    }

    private MockResponse pendingChanged(StubServer.Member member) {
        boolean pending = false;
        for (JsonObject push : pushes.get(member.id)) pending |= !push.get("isRead").getAsBoolean();
        member.setting("memberPreference.notifications.hasPushNotificationPending", pending);
        return StubServer.send(200, null);
    }

    /** Centre 1 runs one ad until the end of 2099; centre 2 has none. */
    private MockResponse ad(String path, String date) {
        String centre = path.substring("/notifications/ads/".length());
        if (!centre.equals("1") || date == null || date.compareTo("2099-12-31T23:59:59") > 0) {
            return StubServer.error(404, CODE_NO_AD, "No hay anuncios");
        }
        JsonObject ad = new JsonObject();
        ad.addProperty("id", 7);
        ad.addProperty("maxSessionCount", 3);
        ad.addProperty("polls", false);
        ad.addProperty("image", "http://127.0.0.1:" + StubServer.PORT + "/images/ad7.png");
        ad.addProperty("textBtn", "Ver horarios");
        ad.addProperty("urlBtnAndroid", "http://127.0.0.1:" + StubServer.PORT + "/web/horarios");
        return StubServer.send(200, ad);
    }

    /** An answer to an active poll with one known answer for each of its questions; the poll is then done. */
    private MockResponse answer(StubServer.Member member, JsonObject body) {
        int id = body.get("idPoll").getAsInt();
        JsonObject poll = null;
        for (JsonObject p : polls.get(member.id)) if (p.get("idPoll").getAsInt() == id) poll = p;
        if (poll == null) return StubServer.error(404, CODE_NOT_FOUND, "Encuesta no encontrada");
        Map<Integer, JsonObject> given = new LinkedHashMap<>();
        for (JsonElement a : body.getAsJsonArray("answers")) given.put(a.getAsJsonObject().get("idQuestion").getAsInt(), a.getAsJsonObject());
        for (JsonElement q : poll.getAsJsonArray("questions")) {
            JsonObject question = q.getAsJsonObject(), answer = given.get(question.get("idQuestion").getAsInt());
            boolean known = false;
            if (answer != null) {
                for (JsonElement option : question.getAsJsonArray("answers")) {
                    known |= option.getAsJsonObject().get("idAnswer").getAsInt() == answer.get("idAnswer").getAsInt();
                }
            }
            if (!known) return StubServer.error(400, CODE_BAD_ANSWER, "Responde todas las preguntas");
        }
        removePoll(member, id);
        answers.computeIfAbsent(member.id, k -> new ArrayList<>()).add(body);
        return StubServer.send(200, null);
    }

    private JsonObject removePoll(StubServer.Member member, int id) {
        List<JsonObject> list = polls.get(member.id);
        for (JsonObject poll : list) if (poll.get("idPoll").getAsInt() == id) { list.remove(poll); return poll; }
        return null;
    }

    /**
     * The member's notifications, newest first, grouped by the day they were sent in the member's time zone, each day
     * dated by its start as a UTC yyyy-MM-ddTHH:mm:ss (what the app reads): pageSize of them from the offset that the app
     * sends as its page (the history screen moves it one page forward for "show more").
     */
    private MockResponse history(StubServer.Member member, int pageSize, int offset) {
        List<JsonObject> sorted = new ArrayList<>(pushes.get(member.id));
        sorted.sort((a, b) -> b.get("dateSent").getAsString().compareTo(a.get("dateSent").getAsString()));
        Map<String, JsonArray> days = new LinkedHashMap<>();
        ZoneId zone = ZoneId.of(member.settings.getAsJsonObject("timeZoneData").get("zoneIana").getAsString());
        for (int i = offset; i < Math.min(sorted.size(), offset + pageSize); i++) {
            JsonObject push = sorted.get(i);
            String day = LocalDateTime.parse(push.get("dateSent").getAsString()).atZone(ZoneOffset.UTC).withZoneSameInstant(zone)
                    .toLocalDate().atStartOfDay(zone).withZoneSameInstant(ZoneOffset.UTC).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
            days.computeIfAbsent(day, k -> new JsonArray()).add(push.deepCopy());
        }
        JsonArray list = new JsonArray();
        days.forEach((day, items) -> {
            JsonObject group = new JsonObject();
            group.addProperty("dateSent", day);
            group.add("push", items);
            list.add(group);
        });
        return StubServer.send(200, list);
    }

    private MockResponse memberRoute(StubServer server, StubServer.Request request, StubServer.Member member, String what) {
        String method = request.method;
        if (method.equals("GET") && what.equals("home/schedules")) {
            JsonArray list = new JsonArray();
            if (member.id == 1001) {
                list.add(activity(301, 21, "Spinning", "2026-12-15T09:00:00", 45, "Sala 2", "Carla Díaz", 1));
                list.add(activity(302, 5, "Evaluación inicial", "2026-12-16T18:00:00", 30, "Consulta", "Raúl Pérez", 2));
            }
            // Luis's service appointment (task 0, appointment 502 of BookingRoutes): its idAction is the appointment
            if (member.id == 1002) list.add(activity(0, 502, "Fisioterapia", LocalDate.now().plusDays(1) + "T11:00:00", 45, "Box 2", "Carla Mendoza", 3));
            return StubServer.send(200, list);
        }
        if (method.equals("GET") && what.equals("home/assistant")) {
            JsonObject progress = new JsonObject();
            int[] tasks = server.area(BookingRoutes.class).inductionProgress(member.id);
            int completed = tasks[0], total = tasks[1];
            progress.addProperty("percentageProgress", completed * 100 / total);
            progress.addProperty("completedTasks", completed);
            progress.addProperty("totalTasks", total);
            return StubServer.send(200, progress);
        }
        if (method.equals("GET") && what.equals("home/weight")) {
            if (member.id != 1001) return StubServer.error(404, CODE_NOT_FOUND, "Sin pesajes");
            JsonObject weight = new JsonObject();
            weight.addProperty("weight", 62.5);
            weight.addProperty("bodyfatPercent", 24.1);
            weight.addProperty("massFat", 15.1);
            weight.addProperty("massMuscle", 44.0);
            return StubServer.send(200, weight);
        }
        if (method.equals("PUT") && what.equals("language")) {
            Integer owner = server.tokens.get(String.valueOf(request.header("token")));
            if (owner == null || owner != member.id) return StubServer.sessionError();
            int id = request.json().getAsJsonObject().get("value").getAsInt();
            for (String[] language : LANGUAGES) {
                if (Integer.parseInt(language[0]) != id) continue;
                member.codeLanguage = language[1];
                return StubServer.send(200, null);
            }
            return StubServer.error(400, CODE_NOT_FOUND, "Idioma no disponible");
        }
        if (method.equals("PUT") && what.equals("permission")) {
            JsonObject body = request.json().getAsJsonObject();
            String name = body.get("name").getAsString();
            if (!member.settings.getAsJsonObject("memberPermission").has(name) || body.get("idUsuario").getAsInt() != member.id) {
                return StubServer.error(400, CODE_NOT_FOUND, "Permiso desconocido");
            }
            member.setting("memberPermission." + name, body.get("isActive").getAsBoolean());
            return StubServer.send(200, null);
        }
        if (method.equals("GET") && what.equals("personal-data")) {
            JsonObject data = new JsonObject();
            data.addProperty("name", member.name);
            data.addProperty("lastName", member.lastname);
            data.addProperty("email", member.email);
            data.addProperty("phone", "+51 900 000 " + member.id);
            data.add("birthdate", member.personalData.get("birthdate"));
            return StubServer.send(200, data);
        }
        if (method.equals("GET") && what.startsWith("external-apps/")) {
            if (!what.equals("external-apps/loyalty")) return StubServer.error(404, CODE_NOT_FOUND, "Aplicación no disponible");
            JsonObject app = new JsonObject();
            app.addProperty("packageAndroid", "org.example.loyalty");
            app.addProperty("token", "lt-" + member.id);
            app.addProperty("apiKey", "k-" + member.centerId);
            return StubServer.send(200, app);
        }
        if (method.equals("GET") && what.equals("data-download")) {
            downloads.merge(member.id, 1, Integer::sum);
            return StubServer.send(200, null);
        }
        return StubServer.send(405, null);
    }

    /**
     * A password change from the settings: the passwords come Base64-encoded (the app's PasswordValidator.encrypt); the
     * old one must be the member's and the new one 8 characters or more. The answer is {"d": {..., "d": "{\"resultado\": ...}"}}.
     */
    private MockResponse changePassword(StubServer server, JsonObject body) {
        Integer id = server.tokens.get(body.get("accessToken").getAsString());
        if (id == null) return StubServer.sessionError();
        StubServer.Member member = server.member(id);
        String old = decode(body.get("passOld").getAsString()), fresh = decode(body.get("passNew").getAsString());
        boolean done = member.password.equals(old) && fresh.length() >= 8;
        if (done) for (StubServer.Member account : server.members) if (account.email.equalsIgnoreCase(member.email)) account.password = fresh;
        JsonObject inner = new JsonObject();
        inner.addProperty("Id", member.id);
        inner.addProperty("Result", done ? 1 : 0);
        inner.addProperty("__type", "ChangePasswordResult");
        inner.addProperty("d", "{\"resultado\": \"" + done + "\"}");
        JsonObject answer = new JsonObject();
        answer.add("d", inner);
        return StubServer.send(200, answer);
    }

    private static String decode(String text) {
        return new String(java.util.Base64.getDecoder().decode(text), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The member's credits and subscription at the centre; members of centre 1 see its promotion. */
    private MockResponse wallet(StubServer.Member member) {
        JsonObject info = new JsonObject();
        info.addProperty("amountCredits", member.id == 1001 ? 12 : 0);
        JsonObject centre = new JsonObject();
        centre.addProperty("titlePromotion", member.centerId == 1 ? "Trae a un amigo" : null);
        centre.addProperty("subtitlePromotion", member.centerId == 1 ? "Un mes gratis para los dos" : null);
        JsonObject subscription = new JsonObject();
        subscription.addProperty("subscriptionMember", member.id == 1001 ? "Plan anual" : null);
        subscription.add("subscriptionCenter", centre);
        JsonObject wallet = new JsonObject();
        wallet.add("memberInfo", info);
        wallet.add("subscription", subscription);
        return StubServer.send(200, wallet);
    }

    /**
     * The centre tab's options of the member's centre: bookings, virtual classes, self-training and the notifications
     * first; centre 1 also offers its diet, questionnaires, payments and the loyalty app, and takes bookings on an external page.
     */
    private MockResponse options(StubServer.Member member) {
        JsonArray highlight = new JsonArray(), secondary = new JsonArray();
        highlight.add(option(3, "Reservas", null));
        highlight.add(option(1, "Clases virtuales", null));
        highlight.add(option(2, "Entrena por tu cuenta", null));
        secondary.add(option(5, "Notificaciones", null));
        if (member.centerId == 1) {
            secondary.add(option(8, "Tu dieta de hoy", null));
            secondary.add(option(9, "Cuestionarios", null));
            secondary.add(option(16, "Pagos", null));
            secondary.add(option(-1, "Puntos", "loyalty"));
        }
        JsonObject menu = new JsonObject();
        menu.add("highlightMenuOptions", highlight);
        menu.add("secondaryMenuOptions", secondary);
        JsonArray enabled = new JsonArray();
        for (JsonArray list : new JsonArray[]{highlight, secondary}) {
            for (JsonElement option : list) enabled.add(option.getAsJsonObject().get("idOption"));
        }
        menu.add("arrayOptions", enabled);
        menu.addProperty("urlExternalBooking", member.centerId == 1 ? "http://127.0.0.1:" + StubServer.PORT + "/web/reservas/1" : null);
        return StubServer.send(200, menu);
    }

    private static JsonObject option(int id, String title, String externalApp) {
        JsonObject option = new JsonObject();
        option.addProperty("idOption", id);
        option.addProperty("title", title);
        option.addProperty("externalAppEndpoint", externalApp);
        return option;
    }

    /** How to reach the centre that the request's X-idcenter names. */
    private MockResponse contact(StubServer server, StubServer.Request request) {
        String id = String.valueOf(request.header("X-idcenter"));
        if (!id.matches("\\d+") || !server.centers.containsKey(Integer.parseInt(id))) {
            return StubServer.error(404, CODE_NOT_FOUND, "Centro no encontrado");
        }
        int centre = Integer.parseInt(id);
        JsonObject contact = new JsonObject();
        contact.addProperty("email", "centro" + centre + "@example.com");
        contact.add("externalUrls", new JsonArray());
        contact.addProperty("instagram", "https://www.instagram.com/centro" + centre);
        JsonObject geolocation = new JsonObject();
        geolocation.addProperty("latitude", centre == 1 ? -12.1211 : -12.0977);
        geolocation.addProperty("longitude", centre == 1 ? -77.0297 : -77.0365);
        contact.add("geolocation", geolocation);
        contact.addProperty("phone", "+51 1 400 000" + centre);
        contact.addProperty("web", "https://centro" + centre + ".example.com");
        return StubServer.send(200, contact);
    }

    /** The member's training plan: member 1001 follows one; the others have none (code 1001). */
    private MockResponse workout(StubServer.Member member) {
        if (member.id != 1001) return StubServer.error(404, CODE_NO_WORKOUT, "Sin plan de entrenamiento");
        JsonObject plan = new JsonObject();
        plan.addProperty("nameWorkout", "Fuerza básica");
        plan.addProperty("goal", "Tonificar");
        plan.addProperty("countValidatedSessions", 3);
        plan.addProperty("countTotalSessions", 8);
        plan.addProperty("canMemberAssignWorkout", true);
        return StubServer.send(200, plan);
    }

    private static JsonObject activity(int id, int idAction, String name, String date, int duration, String room, String staff,
                                       int action) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("idAction", idAction);
        item.addProperty("name", name);
        item.addProperty("date", date);
        item.addProperty("duration", duration);
        item.addProperty("room", room);
        item.addProperty("staff", staff);
        item.addProperty("action", action);
        return item;
    }

    private static JsonObject language(String[] language) {
        JsonObject item = new JsonObject();
        item.addProperty("id", Integer.parseInt(language[0]));
        item.addProperty("codeLanguage", language[1]);
        item.addProperty("languageName", language[2]);
        return item;
    }
}
