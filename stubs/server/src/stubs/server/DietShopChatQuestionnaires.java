package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

/**
 * The questionnaires (health server): the member's list with the date each was completed, one questionnaire (pages of
 * questions: type 1 text, 2 check + text, 3 check, 4 radio), a member's answers, saving them (every required question
 * answered, every option one of its question's) and updating them (new answers added, deleted ones removed, comments
 * changed), and the induction questionnaire with its answers.
 */
final class DietShopChatQuestionnaires {
    /** An answer set that misses a required question or names an option that the question hasn't. */
    static final int CODE_INCOMPLETE = 8001;
    static final int INDUCTION = 100;
    private static final Pattern LIST = Pattern.compile("members/(\\d+)");
    private static final Pattern ONE = Pattern.compile("(\\d+)");
    private static final Pattern ANSWERS = Pattern.compile("(\\d+)/answers(/(\\d+))?");

    private static final String FORMS = "["
            + "{idQuestionnaire: 1, name: 'Hábitos de vida', description: 'Tu descanso, tu alimentación y tu actividad', pages: ["
            + "  {name: 'Descanso', description: 'Cómo duermes', questions: ["
            + "    {idQuestion: 11, title: '¿Cuántas horas duermes?', type: 4, required: true, options: [{idOption: 111, text: 'Menos de 6'}, {idOption: 112, text: 'De 6 a 8'}, {idOption: 113, text: 'Más de 8'}]},"
            + "    {idQuestion: 12, title: '¿Algo más sobre tu descanso?', type: 1, required: false, options: [{idOption: 121, text: 'Escribe aquí'}]}]},"
            + "  {name: 'Alimentación', description: 'Lo que comes', questions: ["
            + "    {idQuestion: 13, title: '¿Qué comidas haces al día?', type: 3, required: true, options: [{idOption: 131, text: 'Desayuno'}, {idOption: 132, text: 'Almuerzo'}, {idOption: 133, text: 'Cena'}]}]}]},"
            + "{idQuestionnaire: 2, name: 'Satisfacción', description: 'Tu opinión sobre el centro', pages: ["
            + "  {name: 'El centro', questions: ["
            + "    {idQuestion: 21, title: '¿Recomendarías el centro?', type: 4, required: true, options: [{idOption: 211, text: 'Sí'}, {idOption: 212, text: 'No'}]}]}]},"
            + "{idQuestionnaire: 100, name: 'Bienvenida', pages: ["
            + "  {name: 'Tus objetivos', questions: ["
            + "    {idQuestion: 1001, title: '¿Qué buscas en el centro?', type: 2, required: true, options: [{idOption: 10011, text: 'Perder peso'}, {idOption: 10012, text: 'Ganar fuerza'}, {idOption: 10013, text: 'Otro'}]},"
            + "    {idQuestion: 1002, title: '¿Tienes alguna lesión?', type: 4, required: true, options: [{idOption: 10021, text: 'Sí'}, {idOption: 10022, text: 'No'}]}]}]}]";

    private final Map<Integer, JsonObject> forms = new LinkedHashMap<>();
    /** member id -> questionnaire id -> stored answer set (with completedOn) */
    private final Map<Integer, Map<Integer, JsonObject>> answers = new HashMap<>();
    private int nextId = 1;

    DietShopChatQuestionnaires() {
        for (JsonElement form : JsonParser.parseString(FORMS).getAsJsonArray()) {
            forms.put(form.getAsJsonObject().get("idQuestionnaire").getAsInt(), form.getAsJsonObject());
        }
    }

    MockResponse route(StubServer.Member member, StubServer.Request request, String path) {
        String method = request.method;
        Map<Integer, JsonObject> mine = answers.computeIfAbsent(member.id, id -> new HashMap<>());
        if (path.equals("induction")) return method.equals("GET") ? StubServer.send(200, forms.get(INDUCTION)) : StubServer.send(405, null);
        if (path.equals("induction/answers") && method.equals("POST")) {
            JsonArray responses = request.json().getAsJsonArray();
            String wrong = check(forms.get(INDUCTION), responses);
            if (wrong != null) return StubServer.error(400, CODE_INCOMPLETE, wrong);
            JsonObject set = new JsonObject();
            set.addProperty("id", nextId++);
            set.add("formResponse", responses);
            store(mine, INDUCTION, set);
            member.setting("memberPermission.isAnsweredOnBoarding", true);
            return StubServer.send(200, null);
        }
        Matcher m;
        if ((m = LIST.matcher(path)).matches()) {
            if (Integer.parseInt(m.group(1)) != member.id) return StubServer.sessionError();
            JsonArray list = new JsonArray();
            for (JsonObject form : forms.values()) {
                int id = form.get("idQuestionnaire").getAsInt();
                if (id == INDUCTION) continue;
                JsonObject item = new JsonObject();
                item.addProperty("idQuestionnaire", id);
                item.add("name", form.get("name"));
                item.add("description", form.get("description"));
                if (mine.containsKey(id)) item.add("completedOn", mine.get(id).get("completedOn"));
                list.add(item);
            }
            return StubServer.send(200, list);
        }
        if ((m = ONE.matcher(path)).matches()) {
            JsonObject form = forms.get(Integer.parseInt(m.group(1)));
            return form == null ? StubServer.error(404, 404, "No existe ese cuestionario") : StubServer.send(200, form);
        }
        if (!(m = ANSWERS.matcher(path)).matches() || !forms.containsKey(Integer.parseInt(m.group(1)))) return StubServer.send(404, null);
        int id = Integer.parseInt(m.group(1));
        if (method.equals("GET") && m.group(3) != null) {
            if (Integer.parseInt(m.group(3)) != member.id) return StubServer.sessionError();
            JsonObject set = mine.get(id);
            return set == null ? StubServer.error(404, 404, "Aún no has respondido este cuestionario") : StubServer.send(200, set);
        }
        JsonObject body = request.json().getAsJsonObject();
        if (body.get("idMember").getAsInt() != member.id) return StubServer.sessionError();
        if (method.equals("POST") && m.group(3) == null) return save(mine, id, body);
        if (method.equals("PUT") && m.group(3) == null) return update(mine, id, body);
        return StubServer.send(405, null);
    }

    private MockResponse save(Map<Integer, JsonObject> mine, int id, JsonObject body) {
        JsonArray responses = body.getAsJsonArray("formResponse");
        String wrong = check(forms.get(id), responses);
        if (wrong != null) return StubServer.error(400, CODE_INCOMPLETE, wrong);
        int setId = nextId++;
        for (JsonElement r : responses) {
            r.getAsJsonObject().addProperty("id", nextId++);
            r.getAsJsonObject().addProperty("idMemberQuestionnaire", setId);
        }
        JsonObject set = new JsonObject();
        set.addProperty("id", setId);
        set.addProperty("idMemberQuestionnaire", setId);
        set.addProperty("idQuestionnaire", id);
        set.add("idMember", body.get("idMember"));
        set.add("formResponse", responses);
        store(mine, id, set);
        return StubServer.send(200, null);
    }

    /** Applies the changed answers to the stored set (named by idMemberQuestionnaire); the result must still be complete. */
    private MockResponse update(Map<Integer, JsonObject> mine, int id, JsonObject body) {
        JsonObject set = mine.get(id);
        if (set == null || set.get("id").getAsInt() != body.get("idMemberQuestionnaire").getAsInt()) {
            return StubServer.error(404, 404, "No existen esas respuestas");
        }
        JsonArray merged = set.getAsJsonArray("formResponse").deepCopy();
        for (JsonElement e : body.getAsJsonArray("formResponse")) {
            JsonObject change = e.getAsJsonObject();
            int responseId = change.has("id") ? change.get("id").getAsInt() : 0;
            boolean deleted = change.has("isDeleted") && change.get("isDeleted").getAsBoolean();
            for (int i = merged.size() - 1; i >= 0; i--) {
                if (responseId != 0 && merged.get(i).getAsJsonObject().get("id").getAsInt() == responseId) merged.remove(i);
            }
            if (!deleted) {
                if (responseId == 0) change.addProperty("id", nextId++);
                change.addProperty("idMemberQuestionnaire", set.get("id").getAsInt());
                merged.add(change);
            }
        }
        String wrong = check(forms.get(id), merged);
        if (wrong != null) return StubServer.error(400, CODE_INCOMPLETE, wrong);
        set.add("formResponse", merged);
        store(mine, id, set);
        return StubServer.send(200, null);
    }

    private static void store(Map<Integer, JsonObject> mine, int id, JsonObject set) {
        set.addProperty("completedOn", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
        mine.put(id, set);
    }

    /** Null when every answer names an option of its question and every required question has an answer; else what's wrong. */
    private static String check(JsonObject form, JsonArray responses) {
        Map<Integer, Integer> questionOf = new HashMap<>();
        for (JsonElement page : form.getAsJsonArray("pages")) {
            for (JsonElement q : page.getAsJsonObject().getAsJsonArray("questions")) {
                for (JsonElement o : q.getAsJsonObject().getAsJsonArray("options")) {
                    questionOf.put(o.getAsJsonObject().get("idOption").getAsInt(), q.getAsJsonObject().get("idQuestion").getAsInt());
                }
            }
        }
        java.util.Set<Integer> answered = new java.util.HashSet<>();
        for (JsonElement e : responses) {
            JsonObject r = e.getAsJsonObject();
            Integer question = questionOf.get(r.get("idOption").getAsInt());
            if (question == null || (r.has("idQuestion") && r.get("idQuestion").getAsInt() != 0 && r.get("idQuestion").getAsInt() != question)) {
                return "Respuesta no válida: " + r.get("idOption").getAsInt();
            }
            if (!r.has("isDeleted") || !r.get("isDeleted").getAsBoolean()) answered.add(question);
        }
        for (JsonElement page : form.getAsJsonArray("pages")) {
            for (JsonElement q : page.getAsJsonObject().getAsJsonArray("questions")) {
                JsonObject question = q.getAsJsonObject();
                if (question.get("required").getAsBoolean() && !answered.contains(question.get("idQuestion").getAsInt())) {
                    return "Falta responder: " + question.get("title").getAsString();
                }
            }
        }
        return null;
    }
}
