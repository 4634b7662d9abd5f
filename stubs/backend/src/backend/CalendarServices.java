// Part of the stand-in for the gym's web services (stubs/backend; see Backend.java).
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

        // Free training, headers accessToken/idCentro: GET free_training (the screen), GET
        // free_training/exercises|aadd|templates, POST free_training/run|sport|aadd (a log),
        // PUT free_training/templates/<idRutina> (assign a template)
        backend.route("free_training", call -> {
            JsonObject member = backend.member(call);
            if (member == null) {
                return Backend.status(401);
            }
            JsonObject state = backend.state("calendar");
            String idSocio = member.get("idSocio").getAsString();
            String[] path = call.path.split("/");
            String part = path.length > 1 ? path[1] : "";
            JsonArray registros = member(state.getAsJsonObject("registros"), idSocio);
            synchronized (state) {
                if (call.method.equals("GET") && part.isEmpty()) {
                    JsonObject screen = new JsonObject();
                    screen.add("itemsAADD", todayClasses(state, call.param("idCentro")));
                    screen.add("objetives", state.get("objetives"));
                    screen.add("history", registros);
                    return Backend.ok(screen);
                } else if (call.method.equals("GET") && part.equals("exercises")) {
                    JsonArray exercises = new JsonArray();
                    for (JsonElement element : state.getAsJsonArray("exercises")) {
                        JsonObject exercise = element.getAsJsonObject().deepCopy();
                        exercise.addProperty("ejerIMGURL", image(exercise.remove("imagen").getAsString()));
                        exercises.add(exercise);
                    }
                    return Backend.ok(exercises);
                } else if (call.method.equals("GET") && part.equals("aadd")) {
                    return Backend.ok(todayClasses(state, call.param("idCentro")));
                } else if (call.method.equals("GET") && part.equals("templates")) {
                    JsonArray templates = new JsonArray();
                    JsonElement asignada = state.getAsJsonObject("asignadas").get(idSocio);
                    for (JsonElement element : state.getAsJsonArray("templates")) {
                        JsonObject template = element.getAsJsonObject().deepCopy();
                        template.addProperty("asignada", asignada != null && asignada.getAsInt() == template.get("idRutina").getAsInt());
                        templates.add(template);
                    }
                    return Backend.ok(templates);
                } else if (call.method.equals("PUT") && part.equals("templates") && path.length > 2) {
                    JsonObject template = find(state.getAsJsonArray("templates"), "idRutina", Integer.parseInt(path[2]));
                    if (template == null) {
                        return Backend.status(404);
                    }
                    state.getAsJsonObject("asignadas").add(idSocio, template.get("idRutina"));
                    registros.add(registro("template", template.get("nombre").getAsString(), new JsonObject()));
                    return Backend.ok(Backend.result("OK", template));
                } else if (call.method.equals("POST")) {
                    JsonObject params = call.jsonObject();
                    String nombre = null;
                    if (part.equals("run")) {
                        nombre = "Correr";
                    } else if (part.equals("sport")) {
                        JsonObject exercise = find(state.getAsJsonArray("exercises"), "id", params.get("id").getAsInt());
                        nombre = exercise == null ? null : exercise.get("nombre").getAsString();
                    } else if (part.equals("aadd")) {
                        JsonObject aadd = find(todayClasses(state, call.param("idCentro")), "id", params.get("id").getAsInt());
                        nombre = aadd == null ? null : aadd.get("actividad").getAsString();
                    }
                    if (nombre == null || !params.has("dateCompleted") || !params.has("duration")) {
                        return Backend.status(400);
                    }
                    JsonObject registro = registro(part, nombre, params);
                    registros.add(registro);
                    return Backend.ok(Backend.result("OK", registro));
                }
            }
            return Backend.status(404);
        });

        // The Precor page of a member (precor/<idSocio>) links to its return address with a code;
        // opening that address keeps the link
        backend.route("precor", call -> {
            String[] path = call.path.split("/");
            if (path.length == 2) {
                String code = java.util.UUID.randomUUID().toString().substring(0, 8);
                return html("<html><body><h1>Precor</h1><a id=\"autorizar\" href=\"/precor/" + path[1]
                        + "/authorize?code=" + code + "\">Autorizar</a></body></html>");
            } else if (path.length == 3 && path[2].equals("authorize") && call.query.containsKey("code")) {
                JsonObject precor = backend.state("calendar").getAsJsonObject("precor");
                synchronized (precor) {
                    precor.addProperty(path[1], call.query.get("code"));
                }
                return html("<html><body>Cuenta Precor vinculada</body></html>");
            }
            return Backend.status(404);
        });
    }

    /** Today's classes of a centre, as the free-training screens read them (duration in seconds). */
    static JsonArray todayClasses(JsonObject state, String idCentro) {
        int today = LocalDate.now().getDayOfWeek().getValue();
        JsonArray items = new JsonArray();
        for (JsonElement element : classes(state, idCentro)) {
            JsonObject seed = element.getAsJsonObject();
            if (seed.get("dia").getAsInt() == today) {
                JsonObject aadd = new JsonObject();
                for (String key : new String[]{"id", "idHorario", "actividad", "hInicio"}) {
                    aadd.add(key, seed.get(key));
                }
                aadd.addProperty("duracion", seed.get("duracion").getAsInt() * 60);
                aadd.addProperty("urlAADD", image(seed.get("imagen").getAsString()));
                items.add(aadd);
            }
        }
        return items;
    }

    /** A member's list under key idSocio, made on first use. */
    static JsonArray member(JsonObject byMember, String idSocio) {
        synchronized (byMember) {
            if (!byMember.has(idSocio)) {
                byMember.add(idSocio, new JsonArray());
            }
            return byMember.getAsJsonArray(idSocio);
        }
    }

    static JsonObject find(JsonArray items, String key, int value) {
        for (JsonElement element : items) {
            if (element.getAsJsonObject().get(key).getAsInt() == value) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A logged free-training activity as the free-training screen lists it. */
    static JsonObject registro(String tipo, String nombre, JsonObject params) {
        JsonObject registro = new JsonObject();
        registro.addProperty("tipo", tipo);
        registro.addProperty("nombre", nombre);
        registro.addProperty("fecha", LocalDate.now().toString());
        registro.addProperty("dateCompleted", params.has("dateCompleted") ? params.get("dateCompleted").getAsString() : "");
        registro.addProperty("duration", params.has("duration") ? params.get("duration").getAsInt() : 0);
        registro.addProperty("distance", params.has("distance") ? params.get("distance").getAsDouble() : 0);
        registro.addProperty("id", params.has("id") ? params.get("id").getAsInt() : 0);
        registro.addProperty("registrado", true);
        return registro;
    }

    static Backend.Reply html(String page) {
        return new Backend.Reply(200, "text/html; charset=utf-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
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
