package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Calendar area: the activity timetable by week (url_horario), the weekly training calendar and
 * free training (runs, sports, classes, workout templates), and the Precor link page. State in
 * data/calendar.json.
 */
final class CalendarServices {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private CalendarServices() {
    }

    static void install(Backend backend) {
        // POST horario?accessToken&idCentro&dayStart&monthStart&yearStart: the week of that date,
        // as {"d": "{\"d\": \"{fechaString, HM, HT, HN, itemsHorarioAADD}\"}"}
        backend.route("horario", call -> {
            if (backend.member(call) == null) {
                return Backend.nullSession();
            }
            JsonObject state = backend.state("calendar");
            LocalDate date = LocalDate.of(Integer.parseInt(call.query.get("yearStart")),
                    Integer.parseInt(call.query.get("monthStart")), Integer.parseInt(call.query.get("dayStart")));
            LocalDate monday = date.with(DayOfWeek.MONDAY);
            JsonObject week = new JsonObject();
            week.addProperty("fechaString", monday.format(DAY) + " - " + monday.plusDays(6).format(DAY));
            JsonObject franjas = state.getAsJsonObject("franjas");
            for (String key : franjas.keySet()) {
                week.add(key, franjas.get(key));
            }
            JsonArray items = new JsonArray();
            for (JsonElement element : classes(state, call.param("idCentro"))) {
                JsonObject item = timetableItem(element.getAsJsonObject());
                LocalDate day = monday.plusDays(item.get("dia").getAsInt() - 1);
                JsonObject fecha = new JsonObject();
                fecha.addProperty("year", day.getYear());
                fecha.addProperty("month", day.getMonthValue());
                fecha.addProperty("day", day.getDayOfMonth());
                item.addProperty("fecha", fecha.toString());
                items.add(item);
            }
            week.add("itemsHorarioAADD", items);
            JsonObject inner = new JsonObject();
            inner.addProperty("d", week.toString());
            JsonObject outer = new JsonObject();
            outer.addProperty("d", inner.toString());
            return Backend.ok(outer);
        });
    }

    /** The weekly classes of a centre (none for an unknown centre). */
    static JsonArray classes(JsonObject state, String idCentro) {
        JsonObject horario = state.getAsJsonObject("horario");
        return idCentro != null && horario.has(idCentro) ? horario.getAsJsonArray(idCentro) : new JsonArray();
    }

    /** A class of the seed with its picture URLs, start hour and difficulty picture. */
    static JsonObject timetableItem(JsonObject seed) {
        JsonObject item = seed.deepCopy();
        item.addProperty("hInicioInt", Integer.parseInt(seed.get("hInicio").getAsString().substring(0, 2)));
        item.addProperty("urlAADD", image(seed.get("imagen").getAsString()));
        item.addProperty("urlMonitor", image("monitor_" + seed.get("monitor").getAsString().toLowerCase()));
        item.addProperty("urlDificultad", image("dificultad_" + seed.get("idEscalaDificultad").getAsInt()));
        item.remove("imagen");
        return item;
    }

    static String image(String name) {
        return "http://localhost:" + Backend.port() + "/images/" + name + ".png";
    }
}
