/*
 * Answers the app's booking-side requests from in-memory maps: route tries the hub, QR, packs,
 * onboarding and appointment paths first, needs a caller only for calendar, schedule, favourite,
 * waiting-list and history paths, and returns null for anything else so another area can serve it.
 * One bookings map feeds state, calendar, places and history, and the state is derived per
 * request: with schedule 200002 (day 20000, slot 2, capacity 2) booked by two members, a third
 * reads FULL_QUEUE. Onboarding and appointment endpoints share one TreeMap and counter, and an
 * appointment's time against UTC now decides whether its task counts as done.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

/**
 * stubs/server: the endpoints of booking, induction, virtual classes, external activity, QR and the SignalR booking hub.
 * Every day has the same timetable (SLOTS); a schedule's id is its day (epoch day) times ten plus its slot. Bookings,
 * seats, waiting lists, favourites, appointments and check-ins are kept in memory; the outcome of a booking or of a
 * cancellation goes to the member through the hub (BookingHub).
 */
final class BookingRoutes implements StubServer.Routes {
    /** Codes the app reads: 1030 waiting list refused, 7033 credits needed, 7001 no online access. */
    static final int CODE_SEAT_NEEDED = 1112, CODE_FULL = 1101, CODE_SEAT_TAKEN = 1102, CODE_ALREADY_BOOKED = 1103,
            CODE_NOT_BOOKED = 1104, CODE_WAITING_LIST = 1030, CODE_NO_ONLINE = 7001, CODE_CREDITS = 7033;
    /** Booking states the app shows: bookable, full, booked, online access open, full with a waiting list, on it. */
    static final int FREE = 1, FULL = 2, BOOKED = 3, ACCESS = 12, FULL_QUEUE = 14, QUEUED = 15;

    /** One class of the daily timetable. */
    private static final class Slot {
        final int activity, capacity, seatByRow, credits;
        final String name, start, end, room, url;

        Slot(int activity, String name, String start, String end, int capacity, int seatByRow, String room, String url,
             int credits) {
            this.activity = activity; this.name = name; this.start = start; this.end = end; this.capacity = capacity;
            this.seatByRow = seatByRow; this.room = room; this.url = url; this.credits = credits;
        }
    }

    private static final Slot[] SLOTS = {
            new Slot(5, "Estiramientos", "00:00", "00:01", 10, 0, "Sala 2", null, 0),
            new Slot(1, "Spinning", "07:00", "07:45", 6, 3, "Sala Ciclo", null, 0),
            new Slot(2, "Yoga", "09:00", "10:00", 2, 0, "Sala 1", null, 0),
            new Slot(3, "Pilates online", "19:00", "19:50", 20, 0, "Estudio", "https://www.youtube.com/embed/live_stream?channel=pilates", 0),
            new Slot(4, "Zumba en directo", "20:00", "21:00", 20, 0, "Estudio", "https://zoom.us/j/424242", 2),
            new Slot(6, "Relajación", "23:58", "23:59", 10, 0, "Sala 2", null, 0),
            new Slot(7, "Meditación online", "00:00", "23:59", 20, 0, "Estudio", "https://www.youtube.com/embed/live_stream?channel=calma", 0),
    };

    private static final Pattern HUB = Pattern.compile("/signalr/booking/[^/]*(/negotiate)?");
    private static final Pattern CALENDAR = Pattern.compile("/booking/calendar/(\\d{4})/(\\d{2})/(\\d{2})/.*");
    private static final Pattern SCHEDULE = Pattern.compile("/booking/schedules/(\\d+)/(places|booking|access/(\\d+))");
    private static final Pattern FAVORITE = Pattern.compile("/booking/favorites(/(\\d+))?");
    private static final Pattern WAITING = Pattern.compile("/booking/waiting-list(/(\\d+))?");
    private static final Pattern HISTORY = Pattern.compile("/booking/members/(\\d+)/reservations");
    private static final Pattern ONBOARDING = Pattern.compile(
            "/members/members/(\\d+)/onboarding/(tasks|appointments|tasks/(\\d+)/availability/(.+)|tasks/(\\d+)/cancel|groups/\\d+/tasks/(\\d+)/appointment)");
    private static final Pattern APPOINTMENT = Pattern.compile(
            "/members/(members/(\\d+)/appointments/(\\d+)|members/(\\d+)/tasks/\\d+/appointments/(\\d+)/cancel|services/\\d+/appointments/(\\d+)/cancel)");
    private static final Pattern QR = Pattern.compile("/integration/members/(\\d+)/qr-checkin/(.+)");

    private final BookingHub hub = new BookingHub();
    /** schedule id -> member id -> seat (0: no seat). */
    private final Map<Integer, Map<Integer, Integer>> bookings = new HashMap<>();
    /** schedule id -> member id -> waiting-list type (0 automatic booking, 1 notification), in arrival order. */
    private final Map<Integer, LinkedHashMap<Integer, Integer>> waiting = new HashMap<>();
    private final Map<Integer, Set<Integer>> favorites = new HashMap<>();
    private final Map<Integer, Integer> credits = new HashMap<>();
    /** idStaffAssignTask -> appointment (member, task, staff, date-time, service). */
    private final Map<Integer, JsonObject> appointments = new TreeMap<>();
    final List<String> checkIns = new ArrayList<>();
    private int nextAppointment = 500;

    BookingRoutes() {
        long today = LocalDate.now().toEpochDay();
        book(id(today - 1, 2), 1001, 0);           // yesterday's yoga
        book(id(today, 0), 1001, 0);               // today's first class, already over
        book(id(today + 1, 2), 1002, 0);           // tomorrow's yoga is full
        book(id(today + 1, 2), 1003, 0);
        favorites.computeIfAbsent(1001, k -> new HashSet<>()).add(2);
        credits.put(1001, 0);
        credits.put(1002, 4);
        JsonObject service = appointment(1001, 0, LocalDate.now().plusDays(1).atTime(10, 0), "Fisioterapia");
        service.addProperty("service", true);
        // 502: Luis's (1002), which his diary lists
        appointment(1002, 0, LocalDate.now().plusDays(1).atTime(11, 0), "Fisioterapia").addProperty("service", true);
        // Luis (1002) had both his induction appointments last week: his assistant is complete
        for (String[] t : TASKS) appointment(1002, Integer.parseInt(t[0]), LocalDate.now().minusDays(7).atTime(9 + Integer.parseInt(t[0]), 0), t[1]);
    }

    @Override
    public MockResponse route(StubServer server, StubServer.Request request) throws IOException {
        String path = request.path, method = request.method;
        Matcher m;
        if (HUB.matcher(path).matches()) {
            return path.endsWith("/negotiate") ? hub.negotiate(server, request) : hub.open(request);
        }
        if ((m = QR.matcher(path)).matches()) return checkIn(server, request, Integer.parseInt(m.group(1)), m.group(2));
        if (path.equals("/tg-center/virtual-classes/packs")) {
            return server.caller(request) == null ? StubServer.sessionError() : StubServer.send(200, packs());
        }
        if ((m = ONBOARDING.matcher(path)).matches()) return onboarding(server, request, m);
        if ((m = APPOINTMENT.matcher(path)).matches()) return appointments(server, request, m);
        boolean ours = false;                              // other areas serve other paths under /booking/
        for (Pattern p : new Pattern[]{CALENDAR, SCHEDULE, FAVORITE, WAITING, HISTORY}) ours |= p.matcher(path).matches();
        if (!ours) return null;

        StubServer.Member member = server.caller(request);
        if (member == null) return StubServer.sessionError();
        if ((m = CALENDAR.matcher(path)).matches() && method.equals("GET")) {
            LocalDate day = LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
            return StubServer.send(200, calendar(member.id, day));
        }
        if ((m = SCHEDULE.matcher(path)).matches()) {
            int schedule = Integer.parseInt(m.group(1));
            if (schedule % 10 >= SLOTS.length) return StubServer.error(404, 404, "No existe esa clase");
            if (m.group(2).equals("places") && method.equals("GET")) return StubServer.send(200, places(schedule, member.id));
            if (m.group(2).equals("booking") && method.equals("POST")) return book(request, schedule, member.id);
            if (m.group(2).equals("booking") && method.equals("DELETE")) return cancel(request, schedule, member.id);
            if (m.group(3) != null && method.equals("GET")) {
                if (server.authorized(request, Integer.parseInt(m.group(3))) == null) return StubServer.sessionError();
                return access(schedule, member.id);
            }
        }
        if ((m = FAVORITE.matcher(path)).matches()) {
            Set<Integer> mine = favorites.computeIfAbsent(member.id, k -> new HashSet<>());
            if (m.group(2) == null && method.equals("GET")) {
                JsonArray list = new JsonArray();
                for (int activity : mine) list.add(object("idActivity", activity));
                return StubServer.send(200, list);
            }
            int activity = Integer.parseInt(m.group(2));
            if (method.equals("POST")) {
                mine.add(activity);
                return StubServer.send(200, object("idActivity", activity));
            }
            if (method.equals("DELETE")) {
                return mine.remove(activity) ? StubServer.send(200, null) : StubServer.error(404, 404, "No es favorita");
            }
        }
        if ((m = WAITING.matcher(path)).matches()) {
            if (m.group(2) == null && method.equals("POST")) {
                JsonObject params = request.json().getAsJsonObject();
                return joinWaitingList(params.get("introReservationId").getAsInt(), member.id,
                        params.get("typeNotification").getAsInt());
            }
            if (m.group(2) != null && method.equals("DELETE")) {
                LinkedHashMap<Integer, Integer> queue = waiting.get(Integer.parseInt(m.group(2)));
                return queue != null && queue.remove(member.id) != null ? StubServer.send(200, null)
                        : StubServer.error(404, CODE_WAITING_LIST, "No estás en la lista de espera");
            }
        }
        if ((m = HISTORY.matcher(path)).matches() && method.equals("GET")) {
            if (server.authorized(request, Integer.parseInt(m.group(1))) == null) return StubServer.sessionError();
            return StubServer.send(200, history(member.id, "desc".equals(request.query("order"))));
        }
        return null; // not a booking path: another area's
    }

    // ---- booking ----

    static int id(long epochDay, int slot) { return (int) (epochDay * 10 + slot); }

    private static LocalDate day(int schedule) { return LocalDate.ofEpochDay(schedule / 10); }

    private static Slot slot(int schedule) { return SLOTS[schedule % 10]; }

    private Map<Integer, Integer> booked(int schedule) { return bookings.computeIfAbsent(schedule, k -> new LinkedHashMap<>()); }

    private void book(int schedule, int member, int seat) { booked(schedule).put(member, seat); }

    private int state(int schedule, int member) {
        if (booked(schedule).containsKey(member)) return accessOpen(schedule) ? ACCESS : BOOKED;
        if (waiting.getOrDefault(schedule, new LinkedHashMap<>()).containsKey(member)) return QUEUED;
        return booked(schedule).size() >= slot(schedule).capacity ? FULL_QUEUE : FREE;
    }

    /** A booked streamed class opens its online access from 5 minutes before its start until its end, that day. */
    private static boolean accessOpen(int schedule) {
        int now = LocalTime.now().getHour() * 60 + LocalTime.now().getMinute();
        return slot(schedule).url != null && day(schedule).equals(LocalDate.now())
                && now >= minutes(slot(schedule).start) - 5 && now <= minutes(slot(schedule).end);
    }

    private static final Map<Integer, String> STATE_TEXT = Map.of(FREE, "Reservar", FULL, "Completa",
            BOOKED, "Cancelar reserva", ACCESS, "Acceder a la clase", FULL_QUEUE, "Apuntarme a la lista de espera", QUEUED, "Salir de la lista de espera");

    private JsonObject schedule(int schedule, int member) {
        Slot slot = slot(schedule);
        JsonObject activity = new JsonObject();
        activity.addProperty("id", slot.activity);
        activity.addProperty("name", slot.name);
        activity.addProperty("description", "Clase de " + slot.name.toLowerCase() + " para todos los niveles.");
        activity.addProperty("urlPhoto", "http://127.0.0.1:" + StubServer.PORT + "/photos/activity" + slot.activity + ".png");
        activity.addProperty("colorScheduler", "#3F51B5");
        JsonObject info = new JsonObject();
        info.addProperty("isNumberedSeat", slot.seatByRow > 0);
        info.addProperty("seatByRow", slot.seatByRow);
        info.addProperty("isReservable", true);
        info.addProperty("isStreaming", slot.url != null);
        info.addProperty("isPayment", slot.credits > 0);
        info.addProperty("urlStreaming", slot.url);
        info.addProperty("bookedPlaces", booked(schedule).size());
        info.addProperty("amountCredits", slot.credits);
        JsonObject staff = new JsonObject();
        staff.addProperty("id", 70 + slot.activity);
        staff.addProperty("name", "Marta");
        staff.addProperty("lastName", "Quispe");
        staff.addProperty("photo", "");
        staff.addProperty("publicToken", "staff" + slot.activity);
        staff.addProperty("urlPhoto", "");
        int state = state(schedule, member);
        JsonObject json = new JsonObject();
        json.addProperty("id", schedule);
        json.add("activity", activity);
        json.addProperty("timeStart", slot.start);
        json.addProperty("timeEnd", slot.end);
        json.addProperty("duration", minutes(slot.end) - minutes(slot.start));
        json.addProperty("bookingState", state);
        json.addProperty("bookingStateText", STATE_TEXT.get(state));
        json.addProperty("favorite", false);
        json.add("room", object("room", slot.room));
        JsonObject level = new JsonObject();
        level.addProperty("name", "Intermedio");
        json.add("scaleDifficulty", level);
        json.add("staff", staff);
        json.addProperty("capacityAssistant", slot.capacity);
        json.add("bookingInfo", info);
        return json;
    }

    private static int minutes(String time) {
        return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3));
    }

    private JsonObject calendar(int member, LocalDate day) {
        JsonArray schedules = new JsonArray();
        for (int slot = 0; slot < SLOTS.length; slot++) schedules.add(schedule(id(day.toEpochDay(), slot), member));
        JsonObject dayJson = new JsonObject();
        dayJson.add("schedules", schedules);
        JsonArray calendar = new JsonArray();
        calendar.add(dayJson);
        JsonObject permission = new JsonObject();
        permission.addProperty("isHideCapacityAndAvailability", false);
        permission.addProperty("isActiveWaitQueueNotification", true);
        permission.addProperty("isActiveWaitQueueAutomatic", true);
        permission.addProperty("amountMinutesFromActivityWaitQueue", 30);
        JsonObject data = new JsonObject();
        data.add("permission", permission);
        data.add("calendar", calendar);
        return data;
    }

    /** The seat grid, row by row: 0 free, 1 taken, 2 the caller's. */
    private JsonArray places(int schedule, int member) {
        Slot slot = slot(schedule);
        JsonArray rows = new JsonArray();
        for (int seat = 1; seat <= slot.capacity && slot.seatByRow > 0; seat++) {
            if ((seat - 1) % slot.seatByRow == 0) rows.add(new JsonArray());
            int owner = 0;
            for (Map.Entry<Integer, Integer> e : booked(schedule).entrySet()) if (e.getValue() == seat) owner = e.getKey();
            JsonObject place = new JsonObject();
            place.addProperty("state", owner == 0 ? 0 : owner == member ? 2 : 1);
            place.addProperty("seat", seat);
            rows.get(rows.size() - 1).getAsJsonArray().add(place);
        }
        return rows;
    }

    /** The request is checked at once; the booking itself is confirmed or refused through the hub. */
    private MockResponse book(StubServer.Request request, int schedule, int member) {
        JsonObject params = request.json().getAsJsonObject();
        Slot slot = slot(schedule);
        int seat = params.has("placeSelected") && !params.get("placeSelected").isJsonNull() ? params.get("placeSelected").getAsInt() : 0;
        if (slot.seatByRow > 0 && (seat < 1 || seat > slot.capacity)) {
            return StubServer.error(400, CODE_SEAT_NEEDED, "Elige una plaza para reservar esta clase");
        }
        String connection = params.has("connectionClientId") && !params.get("connectionClientId").isJsonNull()
                ? params.get("connectionClientId").getAsString() : null;
        Map<Integer, Integer> booked = booked(schedule);
        int refusal = booked.containsKey(member) ? CODE_ALREADY_BOOKED : booked.size() >= slot.capacity ? CODE_FULL
                : seat > 0 && booked.containsValue(seat) ? CODE_SEAT_TAKEN : 0;
        if (refusal != 0) {
            JsonObject exception = new JsonObject();
            exception.addProperty("code", refusal);
            exception.addProperty("msg", refusal == CODE_FULL ? "La clase está completa"
                    : refusal == CODE_SEAT_TAKEN ? "Esa plaza ya está ocupada" : "Ya tienes esta clase reservada");
            hub.push(member, connection, "scheduleBookingBooked", new JsonPrimitive(StubServer.GSON.toJson(exception)));
        } else {
            booked.put(member, seat);
            LinkedHashMap<Integer, Integer> queue = waiting.get(schedule);
            if (queue != null) queue.remove(member);
            hub.push(member, connection, "onConnectedAsync", object("idSchedule", schedule));
        }
        return StubServer.send(200, null);
    }

    /** Frees the member's place (the first automatic entry of the waiting list takes it) and tells the hub. */
    private MockResponse cancel(StubServer.Request request, int schedule, int member) {
        Map<Integer, Integer> booked = booked(schedule);
        if (!booked.containsKey(member)) return StubServer.error(404, CODE_NOT_BOOKED, "No tienes reserva en esta clase");
        booked.remove(member);
        LinkedHashMap<Integer, Integer> queue = waiting.get(schedule);
        if (queue != null) {
            for (Map.Entry<Integer, Integer> e : queue.entrySet()) {
                if (e.getValue() == 0) {
                    queue.remove(e.getKey());
                    booked.put(e.getKey(), 0);
                    break;
                }
            }
        }
        // DELETE carries {connectionClientId}, as the app's JSONObject serialises it (nameValuePairs) or plain
        JsonObject body = request.text().isEmpty() ? new JsonObject() : request.json().getAsJsonObject();
        if (body.has("nameValuePairs")) body = body.getAsJsonObject("nameValuePairs");
        String connection = body.has("connectionClientId") ? body.get("connectionClientId").getAsString() : null;
        hub.push(member, connection, "scheduleBookingCanceled", new JsonPrimitive(String.valueOf(schedule)));
        return StubServer.send(200, null);
    }

    private MockResponse joinWaitingList(int schedule, int member, int type) {
        if (state(schedule, member) != FULL_QUEUE) {
            return StubServer.error(400, CODE_WAITING_LIST, "Solo puedes apuntarte a la lista de espera de una clase completa");
        }
        waiting.computeIfAbsent(schedule, k -> new LinkedHashMap<>()).put(member, type);
        return StubServer.send(200, null);
    }

    /** Online access: refused without streaming, 7033 while a paid class finds the member without credits. */
    private MockResponse access(int schedule, int member) {
        Slot slot = slot(schedule);
        if (slot.url == null) return StubServer.error(400, CODE_NO_ONLINE, "Esta clase no tiene acceso online");
        if (slot.credits > credits.getOrDefault(member, 0)) {
            return StubServer.error(400, CODE_CREDITS, "Necesitas créditos para acceder a esta clase");
        }
        return StubServer.send(200, null);
    }

    /** The member's bookings, one entry per day (newest first for order=desc). */
    private JsonObject history(int member, boolean descending) {
        TreeMap<Integer, JsonArray> byDay = new TreeMap<>();
        for (Map.Entry<Integer, Map<Integer, Integer>> e : bookings.entrySet()) {
            if (e.getValue().containsKey(member)) {
                byDay.computeIfAbsent(e.getKey() / 10, k -> new JsonArray()).add(schedule(e.getKey(), member));
            }
        }
        JsonArray days = new JsonArray();
        for (int day : descending ? byDay.descendingKeySet() : byDay.keySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("dateProgram", LocalDate.ofEpochDay(day).toString());
            item.add("schedules", byDay.get(day));
            days.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("aaData", days);
        return data;
    }

    // ---- induction tasks and appointments ----

    private static final String[][] TASKS = {{"1", "Valoración inicial", "30"}, {"2", "Plan de entrenamiento", "45"}};

    private JsonObject staff() {
        JsonObject staff = new JsonObject();
        staff.addProperty("id", 81);
        staff.addProperty("name", "Carla");
        staff.addProperty("lastName", "Mendoza");
        staff.addProperty("photo", "");
        staff.addProperty("publicToken", "staff81");
        staff.addProperty("urlPhoto", "");
        return staff;
    }

    private JsonObject appointment(int member, int task, LocalDateTime time, String name) {
        JsonObject taskJson = new JsonObject();
        taskJson.addProperty("name", name);
        taskJson.addProperty("color", "#FF9800");
        taskJson.addProperty("description", name + " con tu entrenadora");
        JsonArray rooms = new JsonArray();
        rooms.add(object("room", "Box 2"));
        JsonObject a = new JsonObject();
        a.add("task", taskJson);
        a.addProperty("idStaffAssignTask", ++nextAppointment);
        a.add("staff", staff());
        a.addProperty("dateTime", time.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)); // with seconds, as the app reads it
        a.add("rooms", rooms);
        a.addProperty("amountCredits", 1);
        a.addProperty("member", member);
        a.addProperty("idTask", task);
        appointments.put(nextAppointment, a);
        return a;
    }

    private JsonObject appointmentOf(int member, int task) {
        for (JsonObject a : appointments.values()) {
            if (a.get("member").getAsInt() == member && a.get("idTask").getAsInt() == task) return a;
        }
        return null;
    }

    /** An appointment whose time (UTC, as the slots give it) has passed: its task is done. */
    private static boolean held(JsonObject appointment) {
        return appointment != null && LocalDateTime.parse(appointment.get("dateTime").getAsString()).isBefore(LocalDateTime.now(ZoneOffset.UTC));
    }

    /** The assistant's progress: of the member's induction tasks (those the tasks list gives), the ones done. */
    int[] inductionProgress(int member) {
        int completed = 0;
        for (String[] t : TASKS) if (held(appointmentOf(member, Integer.parseInt(t[0])))) completed++;
        return new int[]{completed, TASKS.length};
    }

    private MockResponse onboarding(StubServer server, StubServer.Request request, Matcher m) {
        int member = Integer.parseInt(m.group(1));
        if (server.authorized(request, member) == null) return StubServer.sessionError();
        String what = m.group(2);
        if (what.equals("tasks") && request.method.equals("GET")) {
            JsonArray list = new JsonArray();
            for (String[] t : TASKS) {
                int task = Integer.parseInt(t[0]);
                JsonObject a = appointmentOf(member, task);
                boolean done = held(a);
                JsonObject json = new JsonObject();
                json.addProperty("idTask", task);
                json.addProperty("idMemberGroupTask", 10 + task);
                json.addProperty("name", t[1]);
                json.addProperty("description", t[1] + " de tu plan de bienvenida");
                json.addProperty("state", a == null ? 0 : done ? 2 : 1);   // pending, assigned, done
                json.addProperty("duration", Integer.parseInt(t[2]));
                json.addProperty("color", "#FF9800");
                json.addProperty("dateRecommended", LocalDate.now().plusDays(task).atTime(9, 0).toString());
                if (a != null) json.add("dateTimeScheduled", a.get("dateTime"));
                if (done) json.add("dateValidated", a.get("dateTime"));
                list.add(json);
            }
            return StubServer.send(200, list);
        }
        if (m.group(4) != null && request.method.equals("GET")) {          // free times of a day, taken ones left out
            LocalDate day = LocalDate.parse(m.group(4).substring(0, 10));
            JsonArray times = new JsonArray();
            for (int hour = 10; hour <= 12; hour++) {
                String time = day.atTime(hour, 0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
                boolean taken = false;
                for (JsonObject a : appointments.values()) taken |= a.get("dateTime").getAsString().equals(time);
                if (!taken) times.add(time);
            }
            JsonArray rooms = new JsonArray();
            rooms.add(object("room", "Box 2"));
            JsonObject availability = new JsonObject();
            availability.add("availableTimes", times);
            availability.add("staff", staff());
            availability.add("rooms", rooms);
            availability.addProperty("duration", Integer.parseInt(TASKS[Integer.parseInt(m.group(3)) == 2 ? 1 : 0][2]));
            JsonArray list = new JsonArray();
            list.add(availability);
            return StubServer.send(200, list);
        }
        if (what.equals("appointments") && request.method.equals("POST")) {
            // {remarks: the chosen time, taskId, sheduleId: the staff member, memberId}
            JsonObject body = request.json().getAsJsonObject();
            int task = body.get("taskId").getAsInt();
            if (appointmentOf(member, task) != null) return StubServer.error(409, 409, "Ya tienes una cita para esta tarea");
            LocalDateTime time = LocalDateTime.parse(body.get("remarks").getAsString());
            appointment(member, task, time, TASKS[task == 2 ? 1 : 0][1]);
            return StubServer.send(200, null);
        }
        if (m.group(5) != null && request.method.equals("PUT")) {
            JsonObject a = appointmentOf(member, Integer.parseInt(m.group(5)));
            if (a == null) return StubServer.error(404, 404, "No tienes cita para esta tarea");
            appointments.remove(a.get("idStaffAssignTask").getAsInt());
            return StubServer.send(200, null);
        }
        if (m.group(6) != null && request.method.equals("GET")) {
            JsonObject a = appointmentOf(member, Integer.parseInt(m.group(6)));
            return a == null ? StubServer.error(404, 404, "No tienes cita para esta tarea") : StubServer.send(200, a);
        }
        return StubServer.send(405, null);
    }

    /** An appointment (a service or a task) by its idStaffAssignTask: read it, or cancel it. */
    private MockResponse appointments(StubServer server, StubServer.Request request, Matcher m) {
        StubServer.Member member = m.group(2) != null ? server.authorized(request, Integer.parseInt(m.group(2)))
                : m.group(4) != null ? server.authorized(request, Integer.parseInt(m.group(4))) : server.caller(request);
        if (member == null) return StubServer.sessionError();
        String id = m.group(3) != null ? m.group(3) : m.group(5) != null ? m.group(5) : m.group(6);
        JsonObject a = appointments.get(Integer.parseInt(id));
        if (a == null || a.get("member").getAsInt() != member.id) return StubServer.error(404, 404, "No existe esa cita");
        if (m.group(3) != null && request.method.equals("GET")) return StubServer.send(200, a);
        if (m.group(3) == null && request.method.equals("PUT")) {
            appointments.remove(Integer.parseInt(id));
            return StubServer.send(200, null);
        }
        return StubServer.send(405, null);
    }

    // ---- virtual classes and QR ----

    private static JsonObject video(String title, String url, boolean free) {
        JsonObject video = new JsonObject();
        video.addProperty("title", title);
        video.addProperty("description", "Sesión guiada de " + title.substring(title.indexOf('|') + 2).toLowerCase());
        video.add("image", object("url", "http://127.0.0.1:" + StubServer.PORT + "/photos/video.png"));
        video.addProperty("url", url);
        video.addProperty("isFree", free);
        return video;
    }

    private static JsonArray packs() {
        JsonArray videos = new JsonArray();
        videos.add(video("Yoga | Saludo al sol", "https://www.youtube.com/watch?v=sol", true));
        videos.add(video("Yoga | Flujo avanzado", null, false));
        JsonObject category = new JsonObject();
        category.addProperty("name", "Yoga");
        category.add("videos", videos);
        JsonArray categories = new JsonArray();
        categories.add(category);
        JsonObject pack = new JsonObject();
        pack.addProperty("name", "Clases virtuales");
        pack.add("categories", categories);
        JsonArray list = new JsonArray();
        list.add(pack);
        return list;
    }

    /** A machine's QR code (letters and digits, as the app cuts it from the "l=" parameter) checks the member in. */
    private MockResponse checkIn(StubServer server, StubServer.Request request, int member, String code) {
        if (server.authorized(request, member) == null) return StubServer.sessionError();
        if (request.header("X-idtgcustom") == null || !code.matches("[A-Za-z0-9]{4,}")) {
            return StubServer.error(400, 400, "Código QR no válido");
        }
        checkIns.add(member + ":" + code);
        return StubServer.send(200, null);
    }

    private static JsonObject object(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof Number) o.addProperty(key, (Number) value); else o.addProperty(key, String.valueOf(value));
        return o;
    }
}
