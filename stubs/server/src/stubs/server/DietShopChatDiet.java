package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

/**
 * The diet: a member must accept the diet's data-protection consent (LOPD) and have a diet contracted with the centre, then
 * generate it from a form; after that each day has a training-day and a rest-day menu whose intakes can be swapped and
 * marked eaten. Seed: 1001 has a contract but neither consent nor diet; 1002 has a diet; 1003 has no contract.
 */
final class DietShopChatDiet {
    /** Consent to the diet's data protection is missing. */
    static final int CODE_LOPD = 6006;
    /** The diet is contracted but not generated yet. */
    static final int CODE_NOT_GENERATED = 6004;
    /** No diet is contracted. */
    static final int CODE_NOT_CONTRACTED = 6005;
    /** The generate form holds a value out of range. */
    static final int CODE_INVALID = 6010;

    private static final Pattern INTAKE = Pattern.compile("(\\d+)/day/([0-9-]+)/(intake|validate)");
    /** The meals of a day: name of each dish by slot (breakfast .. dinner), and the slot's share of the day's kcal. */
    private static final String[][] DISHES = {
            {"Avena con frutos rojos", "Tostadas integrales con palta", "Yogur con granola"},
            {"Fruta y nueces", "Batido de plátano", "Queso fresco con manzana"},
            {"Pollo a la plancha con quinua", "Salmón con arroz integral", "Lentejas guisadas"},
            {"Hummus con zanahoria", "Yogur natural", "Barra de cereales"},
            {"Tortilla de verduras", "Pescado al horno con ensalada", "Crema de zapallo"}};
    private static final double[] SHARE = {0.25, 0.10, 0.35, 0.10, 0.20};

    private static final class State {
        boolean lopdAccepted, contracted;
        double kcals; // 0 while no diet is generated
        final Map<String, JsonObject> days = new HashMap<>();

        State(boolean lopdAccepted, boolean contracted, double kcals) {
            this.lopdAccepted = lopdAccepted; this.contracted = contracted; this.kcals = kcals;
        }
    }

    private final Map<Integer, State> states = new HashMap<>();

    DietShopChatDiet() {
        states.put(1001, new State(false, true, 0));
        states.put(1002, new State(true, true, 2400));
        states.put(1003, new State(true, false, 0));
    }

    MockResponse route(StubServer.Member member, StubServer.Request request, String path) {
        State state = states.get(member.id);
        String method = request.method;
        if (method.equals("PUT") && path.equals("lopd")) {
            state.lopdAccepted = true;
            return StubServer.send(200, null);
        }
        MockResponse refused = refusal(state, path.equals("generate"));
        if (method.equals("POST") && path.equals("generate")) return refused != null ? refused : generate(state, request.json().getAsJsonObject());
        if (refused != null) return refused;
        if (method.equals("GET") && path.startsWith("day/")) return StubServer.send(200, day(member, state, path.substring(4)));
        Matcher m = INTAKE.matcher(path);
        if (!m.matches()) return StubServer.send(404, null);
        JsonObject diet = diet(day(member, state, m.group(2)), Integer.parseInt(m.group(1)));
        if (diet == null) return StubServer.error(404, 404, "No existe esa dieta");
        if (method.equals("PUT") && m.group(3).equals("intake")) return changeIntake(diet, request.json().getAsJsonObject());
        if (method.equals("POST") && m.group(3).equals("validate")) return validate(diet, request.json().getAsJsonArray());
        return StubServer.send(405, null);
    }

    /** Consent first, then a contract, then (except to generate it) a generated diet. */
    private static MockResponse refusal(State state, boolean generating) {
        if (!state.lopdAccepted) return StubServer.error(403, CODE_LOPD, "Debes aceptar la política de datos de la dieta");
        if (!state.contracted) return StubServer.error(403, CODE_NOT_CONTRACTED, "No tienes una dieta contratada");
        if (!generating && state.kcals == 0) return StubServer.error(404, CODE_NOT_GENERATED, "Tu dieta aún no está generada");
        return null;
    }

    /** Checks the form, then works out the day's kcal (Mifflin-St Jeor by activity and goal) and starts the diet afresh. */
    private static MockResponse generate(State state, JsonObject form) {
        int gender = form.get("gender").getAsInt(), activity = form.get("activityLevel").getAsInt();
        int goal = form.get("goal").getAsInt(), shift = form.get("workShift").getAsInt();
        double height = form.get("height").getAsDouble(), weight = form.get("weight").getAsDouble();
        LocalDate birthdate = date(form.get("birthdate").getAsString());
        String invalid = gender != 0 && gender != 1 ? "gender"
                : birthdate == null || !birthdate.isBefore(LocalDate.now()) ? "birthdate"
                : height < 100 || height > 250 ? "height"
                : weight < 30 || weight > 300 ? "weight"
                : activity < 1 || activity > 4 ? "activityLevel"
                : goal < 1 || goal > 2 ? "goal"
                : shift < 1 || shift > 2 ? "workShift" : null;
        if (invalid != null) return StubServer.error(400, CODE_INVALID, "Dato no válido: " + invalid);
        int age = java.time.Period.between(birthdate, LocalDate.now()).getYears();
        double basal = 10 * weight + 6.25 * height - 5 * age + (gender == 0 ? 5 : -161);
        double kcals = Math.round(basal * (1.2 + 0.175 * (activity - 1)) * (goal == 1 ? 0.85 : 1.1));
        state.kcals = kcals;
        state.days.clear();
        JsonObject response = new JsonObject();
        response.addProperty("idDiet", 1);
        response.addProperty("kcalsObjetive", kcals);
        return StubServer.send(200, response);
    }

    private static LocalDate date(String text) {
        for (String pattern : new String[]{"yyyy-MM-dd", "dd/MM/yyyy"}) {
            try {
                return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text, DateTimeFormatter.ofPattern(pattern));
            } catch (DateTimeParseException ignored) {
                // try the next form
            }
        }
        return null;
    }

    /** The day's menu, made the first time the day is asked for: the training day gets the whole kcal, a rest day 90 %. */
    private static JsonObject day(StubServer.Member member, State state, String date) {
        return state.days.computeIfAbsent(date, d -> {
            int seed = d.hashCode() & 0xff;
            JsonObject menu = new JsonObject();
            menu.addProperty("date", d);
            menu.addProperty("observation", "Bebe al menos dos litros de agua al día");
            menu.add("workoutDiet", menu(member.id * 10 + 1, state.kcals, seed));
            menu.add("restDiet", menu(member.id * 10 + 2, state.kcals * 0.9, seed + 1));
            return menu;
        });
    }

    private static JsonObject menu(int id, double kcals, int seed) {
        JsonArray intakes = new JsonArray();
        for (int slot = 0; slot < DISHES.length; slot++) {
            double kcal = kcals * SHARE[slot];
            intakes.add(intake(slot + 1, DISHES[slot][(seed + slot) % DISHES[slot].length],
                    kcal * 0.25 / 4, kcal * 0.50 / 4, kcal * 0.25 / 9));
        }
        JsonObject diet = new JsonObject();
        diet.addProperty("id", id);
        diet.add("intakes", intakes);
        diet.addProperty("proteinPercentage", 25);
        diet.addProperty("hydratesPercentage", 50);
        diet.addProperty("fatPercentage", 25);
        diet.addProperty("kcalsObjetive", Math.round(kcals));
        diet.addProperty("kcalsCompleted", 0);
        return diet;
    }

    private static JsonObject intake(int slot, String name, double proteins, double carbs, double fats) {
        JsonObject intake = new JsonObject();
        intake.addProperty("idIntake", slot);
        intake.addProperty("name", name);
        intake.addProperty("kcals", Math.round(4 * proteins + 4 * carbs + 9 * fats));
        intake.addProperty("proteins", Math.round(proteins));
        intake.addProperty("hydratos", Math.round(carbs));
        intake.addProperty("fats", Math.round(fats));
        intake.addProperty("making", "Preparar al momento");
        intake.addProperty("isValidated", false);
        return intake;
    }

    private static JsonObject diet(JsonObject day, int id) {
        for (String key : new String[]{"workoutDiet", "restDiet"}) {
            JsonObject diet = day.getAsJsonObject(key);
            if (diet.get("id").getAsInt() == id) return diet;
        }
        return null;
    }

    private static JsonObject intakeOf(JsonObject diet, int slot) {
        for (JsonElement e : diet.getAsJsonArray("intakes")) {
            if (e.getAsJsonObject().get("idIntake").getAsInt() == slot) return e.getAsJsonObject();
        }
        return null;
    }

    /** Another dish of the same meal with the macros asked for; it takes the old dish's place in the menu. */
    private static MockResponse changeIntake(JsonObject diet, JsonObject body) {
        int slot = body.get("id_intake").getAsInt();
        JsonObject old = intakeOf(diet, slot);
        if (old == null || slot < 1 || slot > DISHES.length) return StubServer.error(404, 404, "No existe esa comida");
        String[] dishes = DISHES[slot - 1];
        String name = old.get("name").getAsString();
        int next = 0;
        for (int i = 0; i < dishes.length; i++) if (dishes[i].equals(name)) next = (i + 1) % dishes.length;
        JsonObject fresh = intake(slot, dishes[next], body.get("protein").getAsDouble(), body.get("carb").getAsDouble(), body.get("fat").getAsDouble());
        JsonArray intakes = diet.getAsJsonArray("intakes");
        for (int i = 0; i < intakes.size(); i++) if (intakes.get(i) == old) intakes.set(i, fresh);
        return StubServer.send(200, fresh);
    }

    /** Marks the intakes eaten or not; the kcal completed is the sum of the eaten ones. */
    private static MockResponse validate(JsonObject diet, JsonArray items) {
        for (JsonElement e : items) {
            JsonObject intake = intakeOf(diet, e.getAsJsonObject().get("id_intake").getAsInt());
            if (intake == null) return StubServer.error(404, 404, "No existe esa comida");
            intake.addProperty("isValidated", e.getAsJsonObject().get("validated").getAsBoolean());
        }
        long completed = 0;
        for (JsonElement e : diet.getAsJsonArray("intakes")) {
            if (e.getAsJsonObject().get("isValidated").getAsBoolean()) completed += e.getAsJsonObject().get("kcals").getAsLong();
        }
        diet.addProperty("kcalsCompleted", completed);
        return StubServer.send(200, null);
    }
}
