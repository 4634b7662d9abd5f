// Part of the stand-in for the gym's web services (stubs/backend; see Backend.java).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

/**
 * Staff: the lessons of a date range, a lesson's validation, and the check-in of a lesson's
 * bookings (validating one, searching members, adding a validated booking). Rooms, staff and the
 * weekly schedules with their standing bookings come from staff.json (state "staff"); each
 * programmed lesson (a schedule on a date) and its bookings are made when first asked for and then
 * kept in memory. Replies are {"d": {"Result": ..., "d": "<json>"}}, the outer "d" an object.
 */
final class StaffServices {

    private StaffServices() {
    }

    static void install(Backend backend) {
        Map<String, JsonObject> programmes = new HashMap<>();
        Map<String, JsonArray> bookings = new HashMap<>();
        int[] nextId = {1, 1};

        // The lessons of [desde, hasta): one per schedule that falls on each day
        backend.route("lessons", call -> {
            if (backend.staff(call) == null) {
                return reply("1", null);
            }
            LocalDate from = date(call.param("desde"));
            LocalDate to = date(call.param("hasta"));
            JsonArray lessons = new JsonArray();
            synchronized (programmes) {
                for (LocalDate day = from; day.isBefore(to); day = day.plusDays(1)) {
                    for (JsonElement schedule : state(backend).getAsJsonArray("schedules")) {
                        if (onDay(schedule.getAsJsonObject(), day)) {
                            lessons.add(lesson(backend, programme(programmes, nextId, schedule.getAsJsonObject(), day),
                                    bookings(bookings, nextId, backend, schedule.getAsJsonObject(), day)));
                        }
                    }
                }
            }
            JsonObject payload = new JsonObject();
            payload.add("Programacion", lessons);
            payload.add("Monitores", state(backend).getAsJsonArray("monitores").deepCopy());
            return reply("0", payload);
        });

        // A validation: who taught it, how many came and the notes
        backend.route("save_program", call -> {
            if (backend.staff(call) == null) {
                return reply("1", null);
            }
            JsonObject validation = call.jsonObject().getAsJsonObject("Validacion");
            synchronized (programmes) {
                for (JsonObject programme : programmes.values()) {
                    if (programme.get("IdProgramacion").getAsInt() == validation.get("IdProgramacion").getAsInt()) {
                        programme.addProperty("Validada", true);
                        programme.addProperty("IdMonitor", validation.get("IdMonitorImparte").getAsInt());
                        programme.addProperty("Asistentes", validation.get("Asistentes").getAsInt());
                        programme.addProperty("Observaciones", validation.get("Observaciones").getAsString());
                        return reply("0", new JsonObject());
                    }
                }
            }
            return reply("1", null);
        });

        // A lesson's bookings on a date, and how full it is
        backend.route("get_info_places_staff_checking", call -> {
            if (backend.staff(call) == null) {
                return reply("1", null);
            }
            synchronized (programmes) {
                JsonObject schedule = schedule(backend, Integer.parseInt(call.param("idSchedule")));
                return schedule == null ? reply("1", null)
                        : reply("0", bookingsPayload(backend, schedule, bookings(bookings, nextId, backend, schedule, date(call.param("dateInit")))));
            }
        });

        // Checks in a booking; one already checked in is refused
        backend.route("validated_booking_staff_checking", call -> {
            if (backend.staff(call) == null) {
                return reply("1", null);
            }
            int idBooking = Integer.parseInt(call.param("idBooking"));
            synchronized (programmes) {
                for (JsonArray list : bookings.values()) {
                    for (JsonElement booking : list) {
                        JsonObject found = booking.getAsJsonObject();
                        if (found.get("IdReserva").getAsInt() == idBooking) {
                            if (found.get("Validada").getAsBoolean()) {
                                return reply("1", null);
                            }
                            found.addProperty("Validada", true);
                            JsonObject payload = new JsonObject();
                            payload.addProperty("Validada", true);
                            return reply("0", payload);
                        }
                    }
                }
            }
            return reply("1", null);
        });

        // The members whose name holds the text (all of them for an empty text)
        backend.route("get_members_staff_checking", call -> {
            if (backend.staff(call) == null) {
                return reply("1", null);
            }
            String text = call.param("name") == null ? "" : call.param("name").toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonElement element : backend.state("members").getAsJsonArray("members")) {
                JsonObject member = element.getAsJsonObject();
                String name = fullName(member);
                if (name.toLowerCase().contains(text)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("IdSocio", member.get("idSocio").getAsInt());
                    item.addProperty("Nombre", name);
                    found.add(item);
                }
            }
            JsonObject payload = new JsonObject();
            payload.add("Socios", found);
            return reply("0", payload);
        });

        // Adds a checked-in booking for a member; a full lesson is refused
        backend.route("new_validated_booking_staff_checking", call -> {
            if (backend.staff(call) == null) {
                return reply("1", null);
            }
            synchronized (programmes) {
                JsonObject schedule = schedule(backend, Integer.parseInt(call.param("idSchedule")));
                if (schedule == null) {
                    return reply("1", null);
                }
                JsonArray list = bookings(bookings, nextId, backend, schedule, date(call.param("date")));
                String idMember = call.param("idMember");
                JsonObject existing = null;
                for (JsonElement booking : list) {
                    if (booking.getAsJsonObject().get("IdSocio").getAsString().equals(idMember)) {
                        existing = booking.getAsJsonObject();
                    }
                }
                if (existing == null) {
                    if (list.size() >= room(backend, schedule).get("Aforo").getAsInt()) {
                        return reply("2", null);
                    }
                    JsonObject member = memberById(backend, idMember);
                    if (member == null) {
                        return reply("1", null);
                    }
                    existing = booking(nextId, idMember, fullName(member));
                    list.add(existing);
                }
                existing.addProperty("Validada", true);
                return reply("0", bookingsPayload(backend, schedule, list));
            }
        });
    }

    private static Backend.Reply reply(String result, JsonObject payload) {
        JsonObject outer = new JsonObject();
        outer.add("d", Backend.result(result, payload));
        return Backend.ok(outer);
    }

    private static JsonObject state(Backend backend) {
        return backend.state("staff");
    }

    /** "2026-12-7" or "2026-12-07". */
    private static LocalDate date(String text) {
        String[] parts = text.split("-");
        return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    private static boolean onDay(JsonObject schedule, LocalDate day) {
        for (JsonElement weekDay : schedule.getAsJsonArray("dias")) {
            if (weekDay.getAsInt() == day.getDayOfWeek().getValue()) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject schedule(Backend backend, int idSchedule) {
        for (JsonElement schedule : state(backend).getAsJsonArray("schedules")) {
            if (schedule.getAsJsonObject().get("IdHorario").getAsInt() == idSchedule) {
                return schedule.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject room(Backend backend, JsonObject schedule) {
        for (JsonElement room : state(backend).getAsJsonArray("rooms")) {
            if (room.getAsJsonObject().get("IdSala").getAsInt() == schedule.get("IdSala").getAsInt()) {
                return room.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no room " + schedule.get("IdSala"));
    }

    private static JsonObject programme(Map<String, JsonObject> programmes, int[] nextId, JsonObject schedule, LocalDate day) {
        return programmes.computeIfAbsent(schedule.get("IdHorario") + "|" + day, key -> {
            JsonObject programme = new JsonObject();
            programme.addProperty("IdProgramacion", nextId[0]++);
            programme.addProperty("IdHorario", schedule.get("IdHorario").getAsInt());
            programme.addProperty("Fecha", day.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
            programme.addProperty("IdMonitor", schedule.get("IdMonitor").getAsInt());
            programme.addProperty("Validada", false);
            programme.addProperty("Asistentes", 0);
            programme.addProperty("Observaciones", "");
            return programme;
        });
    }

    /** A schedule's bookings on a day: its standing bookings the first time. */
    private static JsonArray bookings(Map<String, JsonArray> bookings, int[] nextId, Backend backend, JsonObject schedule, LocalDate day) {
        return bookings.computeIfAbsent(schedule.get("IdHorario") + "|" + day, key -> {
            JsonArray list = new JsonArray();
            for (JsonElement idSocio : schedule.getAsJsonArray("reservas")) {
                list.add(booking(nextId, idSocio.getAsString(), fullName(memberById(backend, idSocio.getAsString()))));
            }
            return list;
        });
    }

    private static JsonObject booking(int[] nextId, String idSocio, String name) {
        JsonObject booking = new JsonObject();
        booking.addProperty("IdReserva", nextId[1]++);
        booking.addProperty("IdSocio", idSocio);
        booking.addProperty("Nombre", name);
        booking.addProperty("Validada", false);
        return booking;
    }

    private static JsonObject bookingsPayload(Backend backend, JsonObject schedule, JsonArray list) {
        JsonObject horario = new JsonObject();
        horario.addProperty("Reservas", list.size());
        horario.addProperty("Aforo", room(backend, schedule).get("Aforo").getAsInt());
        JsonObject payload = new JsonObject();
        payload.add("Reservas", list.deepCopy());
        payload.add("Horario", horario);
        return payload;
    }

    private static JsonObject lesson(Backend backend, JsonObject programme, JsonArray bookings) {
        JsonObject schedule = schedule(backend, programme.get("IdHorario").getAsInt());
        JsonObject room = room(backend, schedule);
        JsonObject lesson = new JsonObject();
        lesson.addProperty("IdActividad", schedule.get("IdActividad").getAsInt());
        lesson.addProperty("IdHorario", schedule.get("IdHorario").getAsInt());
        lesson.addProperty("IdProgramacion", programme.get("IdProgramacion").getAsInt());
        lesson.addProperty("IdMonitor", programme.get("IdMonitor").getAsInt());
        for (String key : new String[]{"HEntrada", "MEntrada", "HSalida", "MSalida"}) {
            lesson.addProperty(key, schedule.get(key).getAsInt());
        }
        boolean validated = programme.get("Validada").getAsBoolean();
        lesson.addProperty("Asistentes", validated ? programme.get("Asistentes").getAsInt() : bookings.size());
        lesson.addProperty("IdSala", room.get("IdSala").getAsInt());
        lesson.addProperty("Aforo", room.get("Aforo").getAsInt());
        lesson.addProperty("FotoAct", "http://localhost:" + Backend.port() + "/images/actividad" + schedule.get("IdActividad") + ".png");
        lesson.addProperty("FotoM", "http://localhost:" + Backend.port() + "/images/monitor" + programme.get("IdMonitor") + ".png");
        lesson.addProperty("Actividad", schedule.get("Actividad").getAsString());
        lesson.addProperty("Monitor", staffName(backend, programme.get("IdMonitor").getAsInt()));
        lesson.addProperty("FechaFormat", programme.get("Fecha").getAsString());
        lesson.addProperty("Observaciones", programme.get("Observaciones").getAsString());
        lesson.addProperty("Sala", room.get("Sala").getAsString());
        lesson.addProperty("Validada", validated);
        return lesson;
    }

    private static String staffName(Backend backend, int idMonitor) {
        for (JsonElement staff : state(backend).getAsJsonArray("monitores")) {
            if (staff.getAsJsonObject().get("IdMonitor").getAsInt() == idMonitor) {
                return staff.getAsJsonObject().get("Nombre").getAsString();
            }
        }
        return "";
    }

    private static JsonObject memberById(Backend backend, String idSocio) {
        for (JsonElement member : backend.state("members").getAsJsonArray("members")) {
            if (member.getAsJsonObject().get("idSocio").getAsString().equals(idSocio)) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    private static String fullName(JsonObject member) {
        return member.get("nombre").getAsString() + " " + member.get("apellidos").getAsString();
    }
}
