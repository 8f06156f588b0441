package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

/**
 * stubs/server: the endpoints of health tests, health score, weight and Google Fit. Each member has the results of the
 * tests the centre took (member 1001 has one of each kind, the others none), a weighing history (weighings the member
 * typed in, type 5, or took with the scale, type 7, may be deleted; the centre's, type 1, not), and the Google Fit
 * devices registered to the member with the days each one uploaded.
 */
final class HealthRoutes implements StubServer.Routes {
    static final int TYPE_CENTRE = 1, TYPE_MANUAL = 5, TYPE_SCALE = 7;
    /** Code for a value out of its range or a date in the future. */
    static final int CODE_INVALID = 4001;

    private static final Pattern TEST = Pattern.compile("/members/members/(\\d+)/health-tests/([a-z0-9-]+)");
    private static final Pattern PERMISSION = Pattern.compile("/members/members/(\\d+)/health-graphics-permission");
    private static final Pattern WEIGHINGS = Pattern.compile("/members/members/(\\d+)/weighings(?:/(\\d+|manual))?");
    private static final Pattern DEVICE = Pattern.compile("/members/fit/devices/([^/]+)/(last-sync|days)");

    /** Member id -> test kind -> the test's result, as the server sends it. */
    private final Map<Integer, Map<String, JsonElement>> tests = new HashMap<>();
    /** Member id -> weighings, oldest first. */
    private final Map<Integer, List<JsonObject>> weighings = new HashMap<>();
    /** Fit device id -> owner; device id -> day (yyyy-MM-dd) -> the day's data. */
    private final Map<String, Integer> devices = new HashMap<>();
    final Map<String, TreeMap<String, JsonObject>> fitDays = new HashMap<>();
    private int nextWeighingId = 1;

    HealthRoutes() {
        JsonObject seed = JsonParser.parseString(SEED).getAsJsonObject();
        Map<String, JsonElement> ana = new HashMap<>();
        for (String kind : seed.keySet()) ana.put(kind, seed.get(kind));
        tests.put(1001, ana);
        addWeighing(1001, TYPE_CENTRE, "2026-09-01", 64.2, 168, 0, 0, 0);
        addWeighing(1001, TYPE_CENTRE, "2026-10-01", 62.5, 168, 15.1, 52.0, 44.0); // the diary's current weight
    }

    @Override
    public MockResponse route(StubServer server, StubServer.Request request) throws IOException {
        String path = request.path;
        Matcher m;
        if ((m = TEST.matcher(path)).matches() && request.method.equals("GET")) {
            if (server.authorized(request, Integer.parseInt(m.group(1))) == null) return StubServer.sessionError();
            return testResult(Integer.parseInt(m.group(1)), m.group(2));
        }
        if ((m = PERMISSION.matcher(path)).matches() && request.method.equals("GET")) {
            StubServer.Member member = server.authorized(request, Integer.parseInt(m.group(1)));
            return member == null ? StubServer.sessionError() : StubServer.send(200, permission(member));
        }
        if ((m = WEIGHINGS.matcher(path)).matches()) {
            StubServer.Member member = server.authorized(request, Integer.parseInt(m.group(1)));
            if (member == null) return StubServer.sessionError();
            if (m.group(2) == null && request.method.equals("GET")) return history(member, request.query("count"));
            if ("manual".equals(m.group(2)) && request.method.equals("POST")) return saveManual(member, request);
            if (m.group(2) != null && request.method.equals("DELETE")) return delete(member, Integer.parseInt(m.group(2)));
            return StubServer.send(405, null);
        }
        if (path.equals("/health/weighings") && request.method.equals("POST")) return saveScale(server, request);
        if (path.equals("/members/fit/devices") && request.method.equals("POST")) return registerDevice(server, request);
        if ((m = DEVICE.matcher(path)).matches()) {
            StubServer.Member member = server.caller(request);
            Integer owner = devices.get(m.group(1));
            if (member == null) return StubServer.sessionError();
            if (owner == null || owner != member.id) return StubServer.error(404, 404, "Dispositivo desconocido");
            if (m.group(2).equals("last-sync") && request.method.equals("GET")) return lastSync(m.group(1));
            if (m.group(2).equals("days") && request.method.equals("POST")) return saveDays(m.group(1), request);
            return StubServer.send(405, null);
        }
        return null;
    }

    private MockResponse testResult(int memberId, String kind) {
        JsonElement result = tests.getOrDefault(memberId, Map.of()).get(kind);
        if (result != null) return StubServer.send(200, result);
        switch (kind) {  // a member without that test: nothing taken yet
            case "vo2": case "measurements": case "microfit": case "nutritional-analysis": case "tracing": case "strength":
                return StubServer.send(200, new JsonArray());
            case "parq":
                return StubServer.send(200, JsonParser.parseString("{\"listQuestion\": []}"));
            case "blood-pressure":
                return StubServer.send(200, JsonParser.parseString("{\"legend\": {\"categories\": {}}, \"tests\": []}"));
            case "cooper": case "flexibility": case "rockport":
                return StubServer.send(200, JsonParser.parseString("{\"legend\": {\"identifiers\": [], \"categories\": {}}, \"tests\": []}"));
            default:
                return StubServer.send(404, null);
        }
    }

    /** The tests the member's centre shows: every kind the centre has results of. */
    private JsonObject permission(StubServer.Member member) {
        Map<String, JsonElement> own = tests.getOrDefault(member.id, Map.of());
        // key, permission, title and the name the centre gives the test
        String[][] kinds = {{"nutritional-analysis", "BiophysicalTest", "Biophysical", "Análisis nutricional"},
                {"blood-pressure", "BloodPressure", "BloodPressure", "Tensión arterial"}, {"cooper", "CooperTest", "CooperTest", "Test de Cooper"},
                {"flexibility", "FlexibilityTest", "FlexibilityTest", "Flexibilidad"}, {"measurements", "MeasurementTest", "MeasurementTest", "Perímetros"},
                {"microfit", "Microfit", "Microfit", "Valoración Microfit"}, {"parq", "ParQ11", "ParQ", "Cuestionario PAR-Q"},
                {"rockport", "RockTest", "RockTest", "Test de Rockport"}, {"strength", "StrengthTest", "StrengthTest", "Fuerza"},
                {"tracing", "TrackingNotes", "Tracking", "Seguimiento"}, {"vo2", "VO2", "VO2", "Consumo máximo de oxígeno"}};
        JsonObject permission = new JsonObject();
        for (String[] kind : kinds) {
            permission.addProperty("isActive" + kind[1], member.centerId == 1 || own.containsKey(kind[0]));
            permission.addProperty("title" + kind[2], kind[3]);
        }
        return permission;
    }

    private MockResponse history(StubServer.Member member, String count) {
        List<JsonObject> own = weighings.getOrDefault(member.id, List.of());
        int limit = count == null ? own.size() : Math.min(own.size(), Integer.parseInt(count));
        JsonArray list = new JsonArray();
        for (JsonObject weighing : own.subList(own.size() - limit, own.size())) list.add(weighing);
        JsonObject history = new JsonObject();
        history.add("history", list);
        return StubServer.send(200, history);
    }

    /** Only a weighing the member took (typed in or with the scale) can be deleted. */
    private MockResponse delete(StubServer.Member member, int id) {
        List<JsonObject> own = weighings.getOrDefault(member.id, List.of());
        for (JsonObject weighing : own) {
            if (weighing.get("id").getAsInt() != id) continue;
            int type = weighing.get("weighingType").getAsInt();
            if (type != TYPE_MANUAL && type != TYPE_SCALE) return StubServer.error(403, 403, "Este registro no se puede borrar");
            own.remove(weighing);
            return StubServer.send(200, null);
        }
        return StubServer.error(404, 404, "Registro no encontrado");
    }

    /** A typed-in weighing: the date not after today and each value in its range (0 = not given); a height is kept. */
    private MockResponse saveManual(StubServer.Member member, StubServer.Request request) {
        JsonObject data = request.json().getAsJsonObject();
        LocalDate date = LocalDate.parse(data.get("date").getAsString().substring(0, 10));
        double weight = data.get("weight").getAsDouble(), bodyFat = data.get("bodyFat").getAsDouble();
        double water = data.get("bodyWater").getAsDouble(), muscle = data.get("muscleMass").getAsDouble();
        int height = data.get("height").getAsInt();
        if (date.isAfter(LocalDate.now())) return StubServer.error(400, CODE_INVALID, "La fecha no puede ser posterior a hoy");
        if (!(weight >= 20 && weight <= 300) || !given(height, 100, 250) || !given(bodyFat, 3, 70) || !given(water, 3, 80)
                || !given(muscle, 10, 150)) {
            return StubServer.error(400, CODE_INVALID, "Valor fuera de rango");
        }
        addWeighing(member.id, TYPE_MANUAL, date.toString(), weight, height, bodyFat, water, muscle);
        if (height > 0) member.personalData.addProperty("height", (double) height);
        return StubServer.send(200, null);
    }

    private static boolean given(double value, double min, double max) {
        return value == 0 || (value >= min && value <= max);
    }

    /** A scale weighing: the token in the body says whose, and the centre must be the member's. */
    private MockResponse saveScale(StubServer server, StubServer.Request request) {
        JsonObject body = request.json().getAsJsonObject();
        Integer owner = server.tokens.get(body.get("accessToken").getAsString());
        if (owner == null) return StubServer.sessionError();
        StubServer.Member member = server.member(owner);
        if (body.get("centerId").getAsInt() != member.centerId) return StubServer.error(403, 403, "Centro incorrecto");
        JsonObject data = body.getAsJsonObject("data");
        double weight = data.get("weight").getAsDouble();
        if (!(weight >= 20 && weight <= 300)) return StubServer.error(400, CODE_INVALID, "Valor fuera de rango");
        JsonObject weighing = addWeighing(member.id, TYPE_SCALE, data.get("date").getAsString(), weight,
                member.personalData.get("height").getAsDouble(), data.get("fatPercent").getAsDouble(),
                0.0, data.get("muscleMass").getAsDouble());
        weighing.addProperty("imc", data.get("bmi").getAsDouble());
        weighing.addProperty("massBone", data.get("boneMass").getAsDouble());
        weighing.addProperty("tmd", data.get("restMetabolism").getAsDouble());
        weighing.addProperty("adiposity", data.get("visceralLevel").getAsDouble());
        weighing.addProperty("scaleJSON", data.get("healthAdditionalData").getAsString());
        return StubServer.send(200, null);
    }

    private JsonObject addWeighing(int memberId, int type, String date, double weight, double height, double fat,
                                   double water, double muscle) {
        JsonObject weighing = new JsonObject();
        weighing.addProperty("id", nextWeighingId++);
        weighing.addProperty("weight", weight);
        weighing.addProperty("massMuscle", muscle);
        weighing.addProperty("massFat", fat);
        weighing.addProperty("water", water);
        weighing.addProperty("tmd", 0.0);
        weighing.addProperty("adiposity", 0.0);
        weighing.addProperty("massBone", 0.0);
        double meters = height / 100;
        weighing.addProperty("imc", height > 0 ? Math.round(weight / (meters * meters) * 10) / 10.0 : 0.0);
        weighing.addProperty("scaleJSON", "{}");
        weighing.addProperty("dateScale", date.substring(0, 10));
        weighing.addProperty("dateScaleUTC", date);
        weighing.addProperty("weighingType", type);
        weighings.computeIfAbsent(memberId, id -> new ArrayList<>()).add(weighing);
        return weighing;
    }

    /** A device id is "<member id>_<anything>", registered by that member. */
    private MockResponse registerDevice(StubServer server, StubServer.Request request) {
        StubServer.Member member = server.caller(request);
        if (member == null) return StubServer.sessionError();
        String id = request.json().getAsJsonObject().get("id").getAsString();
        if (!id.startsWith(member.id + "_")) return StubServer.error(400, CODE_INVALID, "Dispositivo no válido");
        devices.put(id, member.id);
        fitDays.put(id, new TreeMap<>());
        return StubServer.send(200, null);
    }

    /** The last day uploaded, and the last whole day (before today) uploaded; null when none. */
    private MockResponse lastSync(String device) {
        TreeMap<String, JsonObject> days = fitDays.get(device);
        JsonObject body = new JsonObject();
        body.addProperty("lastSyncDate", days.isEmpty() ? null : days.lastKey());
        String complete = days.lowerKey(LocalDate.now().toString());
        body.addProperty("completeSyncDate", complete);
        return StubServer.send(200, body);
    }

    /** Each day replaces what the device sent for that day before. */
    private MockResponse saveDays(String device, StubServer.Request request) {
        TreeMap<String, JsonObject> days = fitDays.get(device);
        for (JsonElement element : request.json().getAsJsonArray()) {
            JsonObject day = element.getAsJsonObject();
            if (!device.equals(day.get("deviceId").getAsString())) return StubServer.error(400, CODE_INVALID, "Dispositivo distinto");
            days.put(LocalDate.parse(day.get("day").getAsString()).toString(), day);
        }
        return StubServer.send(200, null);
    }

    /** Member 1001's test results, one of each kind. */
    private static final String SEED = "{"
            + "\"vo2\": [{\"date\": \"2026-03-02T10:00:00\", \"vo2\": 38.5}, {\"date\": \"2026-06-01T10:00:00\", \"vo2\": 41.2}],"
            + "\"blood-pressure\": {\"legend\": {\"categories\": {\"Óptima\": [\"<120\", \"<80\"], \"Normal\": [\"120-129\", \"80-84\"]}},"
            + " \"tests\": [{\"systolic\": 118, \"diastolic\": 76, \"fcr\": 64, \"date\": \"2026-05-04T09:00:00\"},"
            + " {\"systolic\": 122, \"diastolic\": 81, \"fcr\": 70, \"date\": \"2026-08-03T09:00:00\"}]},"
            + "\"cooper\": {\"legend\": {\"identifiers\": [\"Metros\"], \"categories\": {\"Buena\": \"2100-2300\"}},"
            + " \"tests\": [{\"date\": \"2026-04-06T08:00:00\", \"meters\": 2150}, {\"date\": \"2026-07-06T08:00:00\", \"meters\": 2400}]},"
            + "\"flexibility\": {\"legend\": {\"identifiers\": [\"cm\"], \"categories\": {\"Media\": \"20-25\"}},"
            + " \"tests\": [{\"date\": \"2026-04-06T08:00:00\", \"centimeters\": 21.0}, {\"date\": \"2026-07-06T08:00:00\", \"centimeters\": 25.4}]},"
            + "\"measurements\": [{\"bodyPart\": 1, \"date\": \"2026-04-06\", \"perimeter\": 92.0}, {\"bodyPart\": 7, \"date\": \"2026-04-06\", \"perimeter\": 71.0},"
            + " {\"bodyPart\": 1, \"date\": \"2026-07-06\", \"perimeter\": 94.0}],"
            + "\"microfit\": [{\"date\": \"2026-05-10\", \"observation\": \"Informe Microfit\", \"url\": \"http://127.0.0.1:18080/files/microfit-1.pdf\"}],"
            + "\"nutritional-analysis\": [{\"date\": \"2026-05-11\", \"observation\": \"Análisis nutricional\", \"url\": \"http://127.0.0.1:18080/files/nutrition-1.pdf\"}],"
            + "\"tracing\": [{\"date\": \"2026-05-12\", \"observation\": \"Seguimiento mensual\", \"url\": \"http://127.0.0.1:18080/files/tracing-1.pdf\"}],"
            + "\"parq\": {\"listQuestion\": [{\"question\": \"¿Tiene alguna afección cardiaca?\", \"answer\": false},"
            + " {\"question\": \"¿Siente dolor en el pecho al hacer ejercicio?\", \"answer\": false}]},"
            + "\"rockport\": {\"legend\": {\"identifiers\": [\"VO2 máx\"], \"categories\": {\"Buena\": \"35-40\"}},"
            + " \"tests\": [{\"date\": \"2026-02-02T08:00:00\", \"vo2max\": 36.1}, {\"date\": \"2026-06-02T08:00:00\", \"vo2max\": 39.4}]},"
            + "\"strength\": [{\"muscleGroupName\": \"Pecho\", \"dateTest\": \"2026-03-02\", \"repetitions\": 10, \"weight\": 30.0, \"strengthRepetitions\": []},"
            + " {\"muscleGroupName\": \"Pecho\", \"dateTest\": \"2026-06-01\", \"repetitions\": 12, \"weight\": 35.0, \"strengthRepetitions\": []},"
            + " {\"muscleGroupName\": \"Piernas\", \"dateTest\": \"2026-06-01\", \"repetitions\": 15, \"weight\": 60.0, \"strengthRepetitions\": []}]"
            + "}";
}
