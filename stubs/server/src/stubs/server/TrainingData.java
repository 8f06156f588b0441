package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * stubs/server: the training data the server holds in memory. The catalogue (exercises, the centre's classes and
 * sports, routine templates by objective), each member's plan (a header with sessions by week and day, each session
 * with its exercises in three parts, each exercise with its series) and each member's calendar logs. Field names are
 * those of the app's JSON, so Gson writes these objects as they are.
 */
final class TrainingData {
    static final int PART_WARM_UP = 1, PART_MAIN = 2, PART_CALM_DOWN = 3;
    static final int TYPE_ACTIVITY = 0, TYPE_SPORT = 13;

    /** A catalogue exercise, as the objective filter lists it. */
    static final class CatalogExercise {
        int id, exerciseId, idTypeObjetive, idGroupMuscle;
        String title, description, groupMuscle;

        CatalogExercise(int id, String title, int type, int idGroupMuscle, String groupMuscle) {
            this.id = id; this.exerciseId = id; this.title = title; this.idTypeObjetive = type;
            this.idGroupMuscle = idGroupMuscle; this.groupMuscle = groupMuscle; this.description = title;
        }
    }

    static final class Activity {
        int id, durationSeconds;
        String name, description;

        Activity(int id, String name, int durationSeconds) {
            this.id = id; this.name = name; this.durationSeconds = durationSeconds; this.description = name;
        }
    }

    static final class Image { String url; Image(String url) { this.url = url; } }

    static final class Sport {
        int id;
        String name;
        Image image;

        Sport(int id, String name) { this.id = id; this.name = name; this.image = new Image(null); }
    }

    static final class Serie {
        long id;
        String datePerformed = "";
        int distance, duration, numberSeries, rest;
        double weight, load;
        String numberRepetition;
    }

    /** One exercise, class or sport of a plan's session. */
    static final class Exercise {
        long idExerciseDetail;
        int idExercise, idWorkoutHeader, idPartWorkout, idTypeWorkout, idGroupMuscle, numberDay, numberWeek, numberSerie;
        Integer idActivity, idSport, idExerciseNotDone;
        boolean completed;
        String dateValidation, dateCancelation, exercise, groupMuscle, numberRepetition, observations;
        /** A logged class's or sport's date, which the calendar's log details show. */
        String dateCompleted;
        int distance, timeDuration;
        transient int idTypeExecution;
        transient List<Serie> series = new ArrayList<>();
    }

    static final class Session {
        int idWorkoutHeader, numberSession, numberSessionWeek, numberSessionDay, sessionState;
        long idDetail;
        String dateCompleted = "";
        int totalTimeSession, totalTimeSessionMade;
        List<Exercise> warmUpPart = new ArrayList<>(), mainPart = new ArrayList<>(), calmDownPart = new ArrayList<>();

        List<Exercise> part(int idPartWorkout) {
            return idPartWorkout == PART_WARM_UP ? warmUpPart : idPartWorkout == PART_CALM_DOWN ? calmDownPart : mainPart;
        }

        List<Exercise> all() {
            List<Exercise> all = new ArrayList<>(warmUpPart);
            all.addAll(mainPart);
            all.addAll(calmDownPart);
            return all;
        }
    }

    /** A member's plan: made from a template when a routine is assigned. */
    static final class Plan {
        int idWorkoutHeader, templateId;
        String nameWorkout, goal;
        final List<Session> sessions = new ArrayList<>();
    }

    /** A logged class or sport in the member's calendar. */
    static final class Log {
        long id;
        int idTypeWorkout;
        Integer idActivity, idSport, idExercise;
        String name, datePerformed, observation;
        int duration, distance;
    }

    static final class Objective {
        int idObjective;
        String objective, urlPhoto;

        Objective(int id, String objective) {
            this.idObjective = id; this.objective = objective;
            this.urlPhoto = "http://127.0.0.1:" + StubServer.PORT + "/photos/objective-" + id + ".png";
        }
    }

    static final class Template {
        int id, objective;
        String description;
        /** Per session: the catalogue exercise ids of its main part (each session is one day of week 1). */
        transient int[][] days;

        Template(int id, int objective, String description, int[][] days) {
            this.id = id; this.objective = objective; this.description = description; this.days = days;
        }
    }

    final Map<Integer, CatalogExercise> catalog = new LinkedHashMap<>();
    final Map<Integer, Activity> activities = new LinkedHashMap<>();
    final Map<Integer, Sport> sports = new LinkedHashMap<>();
    final List<Objective> objectives = new ArrayList<>();
    final Map<Integer, Template> templates = new LinkedHashMap<>();
    final Map<Integer, Plan> plans = new ConcurrentHashMap<>();
    final Map<Integer, List<Log>> logs = new ConcurrentHashMap<>();
    private final AtomicInteger nextHeader = new AtomicInteger(700);
    private final AtomicInteger nextId = new AtomicInteger(9000);

    TrainingData() {
        add(new CatalogExercise(501, "Sentadilla", 5, 12, "Cuádriceps"));
        add(new CatalogExercise(502, "Press de banca", 5, 4, "Pecho"));
        add(new CatalogExercise(503, "Zancada", 5, 13, "Glúteo"));
        add(new CatalogExercise(504, "Remo con mancuerna", 5, 10, "Espalda"));
        add(new CatalogExercise(511, "Cinta de correr", 6, 0, "Cardio"));
        add(new CatalogExercise(521, "Estiramiento de isquios", 7, 14, "Isquiotibiales"));
        for (Activity a : new Activity[]{new Activity(11, "Spinning", 2700), new Activity(12, "Yoga", 3600),
                new Activity(13, "Body Pump", 3300)}) activities.put(a.id, a);
        for (Sport s : new Sport[]{new Sport(21, "Fútbol"), new Sport(22, "Natación"), new Sport(23, "Tenis")}) sports.put(s.id, s);
        objectives.add(new Objective(1, "Pérdida de peso"));
        objectives.add(new Objective(2, "Tonificación"));
        objectives.add(new Objective(3, "Flexibilidad"));
        templates.put(101, new Template(101, 1, "Quema grasa 3 días", new int[][]{{511, 501}, {511, 503}, {511, 504}}));
        templates.put(102, new Template(102, 2, "Cuerpo completo inicial", new int[][]{{501, 502}, {503, 504}}));
        templates.put(103, new Template(103, 2, "Tonifica en casa", new int[][]{{501, 503}}));
        // Ana (1001) follows the full-body routine; the other members have no plan yet
        plans.put(1001, planFrom(templates.get(102)));
    }

    private void add(CatalogExercise e) { catalog.put(e.id, e); }

    long newId() { return nextId.incrementAndGet(); }

    /** A plan from a template: one session per template day, each with a warm-up, the main part and a stretch. */
    Plan planFrom(Template template) {
        Plan plan = new Plan();
        plan.idWorkoutHeader = nextHeader.incrementAndGet();
        plan.templateId = template.id;
        plan.nameWorkout = template.description;
        plan.goal = objectiveName(template.objective);
        for (int day = 1; day <= template.days.length; day++) {
            Session session = new Session();
            session.idWorkoutHeader = plan.idWorkoutHeader;
            session.idDetail = newId();
            session.numberSession = day;
            session.numberSessionWeek = 1;
            session.numberSessionDay = day;
            session.warmUpPart.add(exercise(plan.idWorkoutHeader, 1, day, PART_WARM_UP, catalog.get(511)));
            for (int id : template.days[day - 1]) session.mainPart.add(exercise(plan.idWorkoutHeader, 1, day, PART_MAIN, catalog.get(id)));
            session.calmDownPart.add(exercise(plan.idWorkoutHeader, 1, day, PART_CALM_DOWN, catalog.get(521)));
            for (Exercise e : session.all()) session.totalTimeSession += e.timeDuration;
            plan.sessions.add(session);
        }
        return plan;
    }

    String objectiveName(int id) {
        for (Objective o : objectives) if (o.idObjective == id) return o.objective;
        return "";
    }

    Exercise exercise(int header, int week, int day, int part, CatalogExercise source) {
        Exercise e = newExercise(header, week, day, part);
        e.idExercise = source.id;
        e.idTypeWorkout = source.idTypeObjetive;
        e.idGroupMuscle = source.idGroupMuscle;
        e.exercise = source.title;
        e.groupMuscle = source.groupMuscle;
        e.numberSerie = source.idTypeObjetive == 5 ? 3 : 1;
        e.numberRepetition = source.idTypeObjetive == 5 ? "12" : null;
        e.timeDuration = source.idTypeObjetive == 5 ? 0 : 600;
        for (int i = 1; i <= e.numberSerie; i++) {
            Serie serie = new Serie();
            serie.id = newId();
            serie.numberSeries = i;
            serie.numberRepetition = e.numberRepetition;
            serie.duration = e.timeDuration;
            serie.rest = 60;
            e.series.add(serie);
        }
        return e;
    }

    Exercise newExercise(int header, int week, int day, int part) {
        Exercise e = new Exercise();
        e.idExerciseDetail = newId();
        e.idWorkoutHeader = header;
        e.numberWeek = week;
        e.numberDay = day;
        e.idPartWorkout = part;
        return e;
    }

    /** Makes the exercise detail the element with this id: a centre class, a sport or a catalogue exercise. */
    boolean become(Exercise e, int elementId) {
        Activity activity = activities.get(elementId);
        Sport sport = sports.get(elementId);
        CatalogExercise source = catalog.get(elementId);
        e.idActivity = null; e.idSport = null; e.idExercise = 0;
        if (activity != null) {
            e.idActivity = activity.id; e.idTypeWorkout = TYPE_ACTIVITY; e.exercise = activity.name; e.timeDuration = activity.durationSeconds;
        } else if (sport != null) {
            e.idSport = sport.id; e.idTypeWorkout = TYPE_SPORT; e.exercise = sport.name;
        } else if (source != null) {
            e.idExercise = source.id; e.idTypeWorkout = source.idTypeObjetive; e.exercise = source.title;
            e.groupMuscle = source.groupMuscle; e.idGroupMuscle = source.idGroupMuscle;
        } else {
            return false;
        }
        return true;
    }
}
