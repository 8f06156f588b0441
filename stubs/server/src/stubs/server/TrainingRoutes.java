package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

import stubs.server.TrainingData.Exercise;
import stubs.server.TrainingData.Log;
import stubs.server.TrainingData.Plan;
import stubs.server.TrainingData.Serie;
import stubs.server.TrainingData.Session;

/**
 * stubs/server: the endpoints of training, workout, calendar and self-training, on {@link TrainingData}: the plan's
 * sessions, a session's exercises (validate, delete, cancel, finish), the series of an exercise and its observation,
 * its history, the exercises that fit an objective, the centre's classes and sports, adding and replacing elements,
 * the calendar of logs (register, edit, observation), the routine templates and assigning one as the plan.
 */
final class TrainingRoutes implements StubServer.Routes {
    static final int CODE_NO_PLAN = 1001;
    static final int CODE_NOT_FOUND = 404;
    static final int CODE_INVALID = 400;
    private static final Pattern MEMBER = Pattern.compile("/workout/members/(\\d+)/(.+)");
    private static final Pattern DAY = Pattern.compile("weeks/(\\d+)/days/(\\d+)");
    private static final Pattern HEADER = Pattern.compile("headers/(\\d+)/(delete|exercises)");
    private static final Pattern CANCEL = Pattern.compile("headers/(\\d+)/exercises/(\\d+)/cancel");
    private static final Pattern HISTORY = Pattern.compile("exercises/(\\d+)/history");
    private static final Pattern DETAIL = Pattern.compile("exercises/(\\d+)/details/(\\d+)(/series|/series/delete|/execution|/observation)?");
    private static final Pattern LOG_OBSERVATION = Pattern.compile("logs/(\\d+)/observation");
    private static final Pattern TEMPLATE = Pattern.compile("/workout/templates/(\\d+)/sessions");
    final TrainingData data = new TrainingData();

    @Override
    public MockResponse route(StubServer server, StubServer.Request request) throws IOException {
        String path = request.path, method = request.method;
        Matcher m = MEMBER.matcher(path);
        if (m.matches()) {
            StubServer.Member member = server.authorized(request, Integer.parseInt(m.group(1)));
            if (member == null) return StubServer.sessionError();
            return member(request, member, m.group(2));
        }
        boolean catalogue = path.equals("/workout/templates") || path.equals("/workout/exercises")
                || path.equals("/booking/training/activities-sports") || TEMPLATE.matcher(path).matches()
                || path.equals("/servicios/routines/assign");
        if (!catalogue) return null;
        StubServer.Member caller = server.caller(request);
        if (path.equals("/servicios/routines/assign") && method.equals("POST")) return assign(server, request);
        if (caller == null) return StubServer.sessionError();
        if (!method.equals("GET")) return StubServer.send(405, null);
        if (path.equals("/workout/templates")) return templates();
        if (path.equals("/workout/exercises")) return exercisesFor(Integer.parseInt(request.query("objective")));
        if (path.equals("/booking/training/activities-sports")) return activitiesAndSports();
        Matcher t = TEMPLATE.matcher(path);
        t.matches();
        TrainingData.Template template = data.templates.get(Integer.parseInt(t.group(1)));
        if (template == null) return StubServer.error(404, CODE_NOT_FOUND, "Rutina no encontrada");
        Plan preview = data.planFrom(template);
        preview.idWorkoutHeader = template.id;
        return StubServer.send(200, workoutSession(preview, preview.sessions));
    }

    private MockResponse member(StubServer.Request request, StubServer.Member member, String rest) {
        String method = request.method;
        Plan plan = data.plans.get(member.id);
        if (rest.equals("logs") || LOG_OBSERVATION.matcher(rest).matches() || rest.equals("calendar")) {
            return calendar(request, member, plan, rest);
        }
        if (plan == null) return StubServer.error(404, CODE_NO_PLAN, "No tienes un plan de entrenamiento");
        if (rest.equals("sessions") && method.equals("GET")) return StubServer.send(200, resume(plan));
        if (rest.equals("resume") && method.equals("GET")) return StubServer.send(200, progress(plan));
        if (rest.equals("validate") && method.equals("PUT")) return validate(request, plan);
        Matcher m;
        if ((m = DAY.matcher(rest)).matches() && method.equals("GET")) {
            Session session = session(plan, Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
            if (session == null) return StubServer.error(404, CODE_NOT_FOUND, "Sesión no encontrada");
            return StubServer.send(200, workoutSession(plan, List.of(session)));
        }
        if ((m = CANCEL.matcher(rest)).matches() && method.equals("POST")) return cancel(request, plan, Long.parseLong(m.group(2)));
        if ((m = HEADER.matcher(rest)).matches()) {
            if (Integer.parseInt(m.group(1)) != plan.idWorkoutHeader) return StubServer.error(404, CODE_NOT_FOUND, "Plan no encontrado");
            if (m.group(2).equals("delete") && method.equals("POST")) return delete(request, plan);
            if (method.equals("POST")) return add(request, plan);
            if (method.equals("PUT")) return replace(request, plan);
        }
        if ((m = HISTORY.matcher(rest)).matches() && method.equals("GET")) return history(plan, Integer.parseInt(m.group(1)));
        if ((m = DETAIL.matcher(rest)).matches()) {
            Exercise exercise = find(plan, Long.parseLong(m.group(2)));
            if (exercise == null) return StubServer.error(404, CODE_NOT_FOUND, "Ejercicio no encontrado");
            return series(request, exercise, m.group(3) == null ? "" : m.group(3));
        }
        return StubServer.send(405, null);
    }

    // ---- plan and sessions

    private JsonObject resume(Plan plan) {
        JsonObject header = new JsonObject();
        header.addProperty("goal", plan.goal);
        header.addProperty("nameWorkout", plan.nameWorkout);
        JsonArray sessions = new JsonArray();
        for (Session s : plan.sessions) {
            JsonObject item = new JsonObject();
            item.addProperty("numberSession", s.numberSession);
            item.addProperty("numberSessionWeek", s.numberSessionWeek);
            item.addProperty("numberSessionDay", s.numberSessionDay);
            item.addProperty("sessionState", s.sessionState);
            item.addProperty("dateCompleted", s.dateCompleted.isEmpty() ? null : s.dateCompleted);
            // durations go out as HH:mm:ss, as the app reads them
            item.addProperty("totalTimeSession", hms(s.totalTimeSession));
            item.addProperty("totalTimeSessionMade", hms(s.totalTimeSessionMade));
            sessions.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("memberWorkoutResume", header);
        body.add("memberWorkoutSessions", sessions);
        return body;
    }

    /** The plan as the diary's card and the self-training's "you already have a plan" check read it. */
    private static JsonObject progress(Plan plan) {
        JsonObject body = new JsonObject();
        body.addProperty("nameWorkout", plan.nameWorkout);
        body.addProperty("goal", plan.goal);
        int done = 0;
        for (Session s : plan.sessions) if (s.sessionState == 1) done++;
        body.addProperty("countValidatedSessions", done);
        body.addProperty("countTotalSessions", plan.sessions.size());
        body.addProperty("canMemberAssignWorkout", true);
        return body;
    }

    private JsonObject workoutSession(Plan plan, List<Session> sessions) {
        JsonObject body = new JsonObject();
        body.addProperty("idWorkoutHeader", plan.idWorkoutHeader);
        body.add("sessions", StubServer.GSON.toJsonTree(sessions));
        JsonArray executions = new JsonArray();
        String[] names = {"Series y repeticiones", "Por tiempo", "Al fallo"};
        for (int i = 0; i < names.length; i++) {
            JsonObject execution = new JsonObject();
            execution.addProperty("id", i + 1);
            execution.addProperty("name", names[i]);
            executions.add(execution);
        }
        body.add("executions", executions);
        return body;
    }

    private static Session session(Plan plan, int week, int day) {
        for (Session s : plan.sessions) if (s.numberSessionWeek == week && s.numberSessionDay == day) return s;
        return null;
    }

    private static Session sessionOf(Plan plan, long idExerciseDetail) {
        for (Session s : plan.sessions) for (Exercise e : s.all()) if (e.idExerciseDetail == idExerciseDetail) return s;
        return null;
    }

    private static Exercise find(Plan plan, long idExerciseDetail) {
        Session s = sessionOf(plan, idExerciseDetail);
        if (s != null) for (Exercise e : s.all()) if (e.idExerciseDetail == idExerciseDetail) return e;
        return null;
    }

    /** Validates exercises of a day; with finish, the session is done too (its day, its exercises' or the one it numbers). */
    private MockResponse validate(StubServer.Request request, Plan plan) {
        JsonObject body = request.json().getAsJsonObject();
        boolean finish = body.get("finish").getAsBoolean();
        List<Exercise> listed = new ArrayList<>();
        for (JsonElement item : body.getAsJsonArray("exercises")) {
            JsonObject v = item.getAsJsonObject();
            Exercise e = find(plan, v.get("idExercise").getAsLong());
            if (e == null) return StubServer.error(404, CODE_NOT_FOUND, "Ejercicio no encontrado");
            if (v.get("active").getAsBoolean()) listed.add(e);
        }
        Session session = null;
        JsonElement stat = body.get("statWorkout");
        if (stat != null && !stat.isJsonNull()) {
            JsonObject s = stat.getAsJsonObject();
            session = session(plan, s.get("numberWeek").getAsInt(), s.get("numberDay").getAsInt());
        } else if (!listed.isEmpty()) {
            session = sessionOf(plan, listed.get(0).idExerciseDetail);
        } else {
            for (Session s : plan.sessions) if (s.numberSession == body.get("type").getAsInt()) session = s;
        }
        if (session == null) return StubServer.error(404, CODE_NOT_FOUND, "Sesión no encontrada");
        String now = now();
        for (Exercise e : listed) {
            if (!session.all().contains(e)) return StubServer.error(400, CODE_INVALID, "El ejercicio no es de esta sesión");
            e.completed = true;
            e.dateValidation = now;
            e.dateCancelation = null;
            e.idExerciseNotDone = null;
        }
        if (finish) {
            session.sessionState = 1;
            session.dateCompleted = now;
            session.totalTimeSessionMade = 0;
            for (Exercise e : session.all()) if (e.completed) session.totalTimeSessionMade += e.timeDuration;
        }
        return StubServer.send(200, workoutSession(plan, List.of(session)));
    }

    /** The exercise is not done, for the member's reason (1..3); a validation it had is withdrawn. */
    private MockResponse cancel(StubServer.Request request, Plan plan, long idExerciseDetail) {
        JsonObject body = request.json().getAsJsonObject();
        Exercise e = find(plan, idExerciseDetail);
        if (e == null || body.get("idExerciseDetail").getAsLong() != idExerciseDetail) {
            return StubServer.error(404, CODE_NOT_FOUND, "Ejercicio no encontrado");
        }
        int reason = body.get("idExerciseNotDone").getAsInt();
        if (reason < 1 || reason > 3) return StubServer.error(400, CODE_INVALID, "Motivo no válido");
        e.completed = false;
        e.dateValidation = null;
        e.dateCancelation = now();
        e.idExerciseNotDone = reason;
        return StubServer.send(200, null);
    }

    /** Takes the exercises out of their session (idExerciseDetail, or idDetailExercise as the calendar sends it). */
    private MockResponse delete(StubServer.Request request, Plan plan) {
        Session last = null;
        for (JsonElement item : request.json().getAsJsonArray()) {
            JsonObject d = item.getAsJsonObject();
            JsonElement id = d.has("idExerciseDetail") ? d.get("idExerciseDetail") : d.get("idDetailExercise");
            Exercise e = id == null ? null : find(plan, id.getAsLong());
            if (e == null) return StubServer.error(404, CODE_NOT_FOUND, "Ejercicio no encontrado");
            last = sessionOf(plan, e.idExerciseDetail);
            last.part(e.idPartWorkout).remove(e);
        }
        if (last == null) return StubServer.error(400, CODE_INVALID, "Nada que borrar");
        return StubServer.send(200, workoutSession(plan, List.of(last)));
    }

    /** Adds classes, sports or exercises to the main part of a day of the plan. */
    private MockResponse add(StubServer.Request request, Plan plan) {
        List<Exercise> added = new ArrayList<>();
        Session session = null;
        for (JsonElement item : request.json().getAsJsonArray()) {
            JsonObject a = item.getAsJsonObject();
            session = session(plan, a.get("numberWeek").getAsInt(), a.get("numberDay").getAsInt());
            if (session == null || a.get("idWorkoutHeader").getAsInt() != plan.idWorkoutHeader) {
                return StubServer.error(404, CODE_NOT_FOUND, "Sesión no encontrada");
            }
            int elementId = a.has("idActivity") ? a.get("idActivity").getAsInt()
                    : a.has("idSport") ? a.get("idSport").getAsInt() : a.has("idExercise") ? a.get("idExercise").getAsInt() : -1;
            Exercise e = data.newExercise(plan.idWorkoutHeader, session.numberSessionWeek, session.numberSessionDay, TrainingData.PART_MAIN);
            if (!data.become(e, elementId)) return StubServer.error(400, CODE_INVALID, "Elemento desconocido");
            if (a.has("duration") && a.get("duration").getAsInt() > 0) e.timeDuration = a.get("duration").getAsInt();
            if (a.has("distance")) e.distance = a.get("distance").getAsInt();
            if (a.has("comment")) e.observations = a.get("comment").getAsString();
            added.add(e);
        }
        if (session == null) return StubServer.error(400, CODE_INVALID, "Nada que añadir");
        session.mainPart.addAll(added);
        return StubServer.send(200, null);
    }

    /** The exercise becomes the picked element (idWorkoutDetail), keeping its place and pending state. */
    private MockResponse replace(StubServer.Request request, Plan plan) {
        JsonObject body = request.json().getAsJsonObject();
        JsonObject old = body.getAsJsonObject("exerciseToBeReplace");
        Exercise e = find(plan, old.get("idExerciseDetail").getAsLong());
        if (e == null || body.get("idWorkoutHeader").getAsInt() != plan.idWorkoutHeader) {
            return StubServer.error(404, CODE_NOT_FOUND, "Ejercicio no encontrado");
        }
        if (!data.become(e, old.get("idWorkoutDetail").getAsInt())) return StubServer.error(400, CODE_INVALID, "Elemento desconocido");
        e.completed = false;
        e.dateValidation = null;
        e.dateCancelation = null;
        return StubServer.send(200, workoutSession(plan, List.of(sessionOf(plan, e.idExerciseDetail))));
    }

    // ---- series, observations and history

    private MockResponse series(StubServer.Request request, Exercise e, String what) {
        String method = request.method;
        switch (method + " " + what) {
            case "GET ": {
                JsonObject body = new JsonObject();
                body.add("editSerieList", StubServer.GSON.toJsonTree(e.series));
                body.addProperty("observation", e.observations);
                body.addProperty("idTypeExecution", e.idTypeExecution);
                return StubServer.send(200, body);
            }
            case "POST /series": {
                List<Serie> added = new ArrayList<>();
                for (Serie s : sent(request)) {
                    s.id = data.newId();
                    s.numberSeries = e.series.size() + 1;
                    e.series.add(s);
                    added.add(s);
                }
                e.numberSerie = e.series.size();
                return StubServer.send(200, StubServer.GSON.toJsonTree(added));
            }
            case "PUT /series": {
                for (Serie s : sent(request)) {
                    int index = indexOf(e, s.id);
                    if (index < 0) return StubServer.error(404, CODE_NOT_FOUND, "Serie no encontrada");
                    s.numberSeries = e.series.get(index).numberSeries;
                    e.series.set(index, s);
                }
                return StubServer.send(200, StubServer.GSON.toJsonTree(e.series));
            }
            case "POST /series/delete": {
                for (Serie s : sent(request)) {
                    int index = indexOf(e, s.id);
                    if (index < 0) return StubServer.error(404, CODE_NOT_FOUND, "Serie no encontrada");
                    e.series.remove(index);
                }
                for (int i = 0; i < e.series.size(); i++) e.series.get(i).numberSeries = i + 1;
                e.numberSerie = e.series.size();
                return StubServer.send(200, null);
            }
            case "PUT /execution": {
                e.idTypeExecution = request.json().getAsJsonObject().get("idTypeExecution").getAsInt();
                return StubServer.send(200, null);
            }
            case "PUT /observation": {
                e.observations = request.json().getAsJsonObject().get("observations").getAsString();
                return StubServer.send(200, null);
            }
            default: return StubServer.send(405, null);
        }
    }

    private static Serie[] sent(StubServer.Request request) { return StubServer.GSON.fromJson(request.text(), Serie[].class); }

    private static int indexOf(Exercise e, long serieId) {
        for (int i = 0; i < e.series.size(); i++) if (e.series.get(i).id == serieId) return i;
        return -1;
    }

    /** The validated sessions of one catalogue exercise, grouped by the month they were done in. */
    private MockResponse history(Plan plan, int exerciseId) {
        Map<Integer, JsonObject> months = new LinkedHashMap<>();
        for (Session s : plan.sessions) {
            for (Exercise e : s.all()) {
                if (e.idExercise != exerciseId || e.dateValidation == null) continue;
                int month = Integer.parseInt(e.dateValidation.substring(5, 7));
                JsonObject group = months.computeIfAbsent(month, k -> {
                    JsonObject g = new JsonObject();
                    g.addProperty("month", k);
                    g.addProperty("idWorkoutHeader", plan.idWorkoutHeader);
                    g.add("sessions", new JsonArray());
                    return g;
                });
                JsonObject entry = new JsonObject();
                entry.addProperty("idWorkoutHeader", plan.idWorkoutHeader);
                entry.addProperty("idDetail", e.idExerciseDetail);
                entry.addProperty("dateCompleted", e.dateValidation);
                entry.addProperty("month", month);
                group.getAsJsonArray("sessions").add(entry);
            }
        }
        JsonArray body = new JsonArray();
        months.values().forEach(body::add);
        return StubServer.send(200, body);
    }

    // ---- catalogue and routines

    private MockResponse templates() {
        JsonObject body = new JsonObject();
        body.add("objectives", StubServer.GSON.toJsonTree(data.objectives));
        body.add("templates", StubServer.GSON.toJsonTree(data.templates.values()));
        return StubServer.send(200, body);
    }

    /** The catalogue exercises of an objective type (5..7), or of the same type as the catalogue exercise given. */
    private MockResponse exercisesFor(int objective) {
        TrainingData.CatalogExercise same = data.catalog.get(objective);
        int type = same != null ? same.idTypeObjetive : objective;
        JsonArray body = new JsonArray();
        for (TrainingData.CatalogExercise e : data.catalog.values()) {
            if (e.idTypeObjetive == type) body.add(StubServer.GSON.toJsonTree(e));
        }
        return StubServer.send(200, body);
    }

    private MockResponse activitiesAndSports() {
        JsonObject body = new JsonObject();
        body.add("activities", StubServer.GSON.toJsonTree(data.activities.values()));
        body.add("sports", StubServer.GSON.toJsonTree(data.sports.values()));
        return StubServer.send(200, body);
    }

    /** The template becomes the plan of the member whose token and centre the body carries. */
    private MockResponse assign(StubServer server, StubServer.Request request) {
        JsonObject body = request.json().getAsJsonObject();
        Integer id = server.tokens.get(body.get("token").getAsString());
        if (id == null) return StubServer.sessionError();
        StubServer.Member member = server.member(id);
        if (body.get("centerId").getAsInt() != member.centerId) return StubServer.error(403, CODE_INVALID, "Centro incorrecto");
        TrainingData.Template template = data.templates.get(body.get("baseSessionId").getAsInt());
        if (template == null) return StubServer.error(404, CODE_NOT_FOUND, "Rutina no encontrada");
        data.plans.put(member.id, data.planFrom(template));
        return StubServer.send(200, null);
    }

    // ---- calendar of logs

    private MockResponse calendar(StubServer.Request request, StubServer.Member member, Plan plan, String rest) {
        List<Log> logs = data.logs.computeIfAbsent(member.id, k -> new ArrayList<>());
        Matcher m = LOG_OBSERVATION.matcher(rest);
        if (m.matches() && request.method.equals("GET")) {
            Log log = log(logs, Long.parseLong(m.group(1)));
            if (log == null) return StubServer.error(404, CODE_NOT_FOUND, "Registro no encontrado");
            JsonObject body = new JsonObject();
            body.addProperty("observation", log.observation == null ? "" : log.observation);
            return StubServer.send(200, body);
        }
        if (rest.equals("calendar") && request.method.equals("GET")) {
            return month(plan, logs, request.query("from"), request.query("to"));
        }
        if (!rest.equals("logs")) return StubServer.send(405, null);
        JsonObject p = request.json().getAsJsonObject();
        String date = p.get("datePerformed").getAsString();
        if (!date.matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}Z") || p.get("duration").getAsInt() < 0
                || p.get("distance").getAsInt() < 0) {
            return StubServer.error(400, CODE_INVALID, "Datos no válidos");
        }
        if (request.method.equals("POST")) {
            Log log = new Log();
            if (!element(log, p)) return StubServer.error(400, CODE_INVALID, "Clase o deporte desconocido");
            log.id = data.newId();
            fill(log, p);
            logs.add(log);
            JsonObject body = new JsonObject();
            body.addProperty("idRegisterExercise", log.id);
            return StubServer.send(200, body);
        }
        if (request.method.equals("PUT")) {
            Log log = p.has("idRegisterExercise") ? log(logs, p.get("idRegisterExercise").getAsLong()) : null;
            if (log == null) return StubServer.error(404, CODE_NOT_FOUND, "Registro no encontrado");
            if ((p.has("idActivity") || p.has("idSportExternalScheduled")) && !element(log, p)) {
                return StubServer.error(400, CODE_INVALID, "Clase o deporte desconocido");
            }
            fill(log, p);
            return StubServer.send(200, null);
        }
        return StubServer.send(405, null);
    }

    private static Log log(List<Log> logs, long id) {
        for (Log log : logs) if (log.id == id) return log;
        return null;
    }

    /** The class or sport the log is of; false when the body names neither, or one that doesn't exist. */
    private boolean element(Log log, JsonObject p) {
        if (p.has("idActivity") && data.activities.containsKey(p.get("idActivity").getAsInt())) {
            TrainingData.Activity a = data.activities.get(p.get("idActivity").getAsInt());
            log.idActivity = a.id; log.idSport = null; log.idTypeWorkout = TrainingData.TYPE_ACTIVITY; log.name = a.name;
            return true;
        }
        if (p.has("idSportExternalScheduled") && data.sports.containsKey(p.get("idSportExternalScheduled").getAsInt())) {
            TrainingData.Sport s = data.sports.get(p.get("idSportExternalScheduled").getAsInt());
            log.idSport = s.id; log.idActivity = null; log.idTypeWorkout = TrainingData.TYPE_SPORT; log.name = s.name;
            return true;
        }
        return false;
    }

    private static void fill(Log log, JsonObject p) {
        log.datePerformed = p.get("datePerformed").getAsString();
        log.duration = p.get("duration").getAsInt();
        log.distance = p.get("distance").getAsInt();
        if (p.has("idTrainingExternalScheduled")) log.observation = p.get("idTrainingExternalScheduled").getAsString();
    }

    /** The days between from and to that have logs or finished sessions, the plan's finished sessions, and the logs. */
    private MockResponse month(Plan plan, List<Log> logs, String from, String to) {
        if (from == null || to == null) return StubServer.error(400, CODE_INVALID, "Faltan las fechas");
        Set<String> days = new LinkedHashSet<>();
        JsonArray workouts = new JsonArray();
        if (plan != null) {
            List<Session> done = new ArrayList<>();
            for (Session s : plan.sessions) {
                if (s.sessionState == 1 && within(s.dateCompleted, from, to)) { done.add(s); days.add(s.dateCompleted.substring(0, 10)); }
            }
            if (!done.isEmpty()) {
                JsonObject header = new JsonObject();
                header.addProperty("objetive", plan.goal);
                header.addProperty("objetiveDescription", plan.nameWorkout);
                header.add("sessions", StubServer.GSON.toJsonTree(done));
                workouts.add(header);
            }
        }
        Map<String, Session> byDay = new LinkedHashMap<>();
        for (Log log : logs) {
            if (!within(log.datePerformed, from, to)) continue;
            String day = log.datePerformed.substring(0, 10);
            days.add(day);
            Session s = byDay.computeIfAbsent(day, k -> {
                Session session = new Session();
                session.idWorkoutHeader = -1;
                session.dateCompleted = log.datePerformed;
                return session;
            });
            Exercise e = new Exercise();
            e.idExerciseDetail = log.id;
            e.idWorkoutHeader = -1;
            e.idActivity = log.idActivity;
            e.idSport = log.idSport;
            e.idTypeWorkout = log.idTypeWorkout;
            e.exercise = log.name;
            e.timeDuration = log.duration;
            e.distance = log.distance;
            e.completed = true;
            e.dateValidation = log.datePerformed;
            e.dateCompleted = log.datePerformed;
            e.observations = log.observation;
            s.mainPart.add(e);
        }
        if (!byDay.isEmpty()) {
            JsonObject header = new JsonObject();
            header.addProperty("objetive", "");
            header.addProperty("objetiveDescription", "");
            header.add("sessions", StubServer.GSON.toJsonTree(byDay.values()));
            workouts.add(header);
        }
        JsonObject body = new JsonObject();
        body.add("datesWithInformation", StubServer.GSON.toJsonTree(days));
        body.add("workouts", workouts);
        return StubServer.send(200, body);
    }

    /** Dates are UTC "yyyy-MM-ddTHH:mm:ssZ", so they compare as text. */
    private static boolean within(String date, String from, String to) {
        return date != null && !date.isEmpty() && date.compareTo(from) >= 0 && date.compareTo(to) <= 0;
    }

    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static String hms(int seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
