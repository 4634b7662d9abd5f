// Part of the stand-in for the gym's web services (stubs/backend; see Backend.java).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Training area (url_base_tg_dev + idSocio + ...): the member's current session, its validation
 * and finishing, the routine edits (delete, order, add, replace), the exercise catalogue, the
 * series of an exercise and their history, and the weekly list of sessions. State in
 * data/training.json: the catalogue and, per member, the assigned workout with its sessions and
 * series. A session's exercises keep only their own values; the replies add the catalogue's.
 */
final class TrainingServices {

    private TrainingServices() {
    }

    static void install(Backend backend) {
        backend.route("tg", call -> {
            JsonObject member = backend.member(call);
            String[] path = call.path.split("/");
            // tg/<idSocio>/...: the token must be the member's
            if (member == null || path.length < 3 || !member.get("idSocio").getAsString().equals(path[1])) {
                return error(401, "401", "Sesión no válida");
            }
            JsonObject state = backend.state("training");
            synchronized (state) {
                return answer(state, workout(state, path[1]), path, call);
            }
        });
    }

    private static Backend.Reply answer(JsonObject state, JsonObject workout, String[] path, Backend.Call call) {
        String what = path[2];
        if (what.equals("exercises")) {
            JsonArray exercises = new JsonArray();
            for (JsonElement exercise : state.getAsJsonArray("catalogue")) {
                exercises.add(catalogueEntry(exercise.getAsJsonObject()));
            }
            JsonObject reply = new JsonObject();
            reply.add("exercises", exercises);
            return Backend.ok(reply);
        }
        if (workout == null) {
            return noWorkout();
        }
        if (what.equals("sessions") && path.length == 4 && path[3].equals("0")) {
            return Backend.ok(weekly(state, workout));
        }
        if (what.equals("sessions") && path.length >= 6 && path[4].equals("serie")) {
            if (Integer.parseInt(path[3]) != workout.get("idWorkoutHeader").getAsInt()) {
                return error(404, "404", "Entrenamiento desconocido");
            }
            return series(workout, Integer.parseInt(path[5]), path.length > 6 ? path[6] : "", call);
        }
        if (!what.equals("session")) {
            return Backend.status(404);
        }
        JsonObject session = current(workout);
        if (session == null) {
            return noWorkout();
        }
        String edit = path.length > 3 ? String.join("/", java.util.Arrays.copyOfRange(path, 3, path.length)) : "";
        JsonArray exercises = session.getAsJsonArray("exercises");
        JsonArray changes = call.jsonObject().has("exercises") ? call.jsonObject().getAsJsonArray("exercises") : new JsonArray();
        switch (call.method + " " + edit) {
            case "GET ":
                break;
            case "PUT ":
                return Backend.ok(sessionReply(state, workout, validate(workout, session, call.jsonObject())));
            case "POST exercises/delete":
                for (JsonElement change : changes) {
                    exercises.remove(find(exercises, change.getAsJsonObject().get("id").getAsInt()));
                }
                break;
            case "PUT exercises/order": {
                JsonArray ordered = new JsonArray();
                for (JsonElement change : changes) {
                    JsonObject exercise = find(exercises, change.getAsJsonObject().get("id").getAsInt());
                    if (exercise != null) {
                        ordered.add(exercise);
                    }
                }
                for (JsonElement exercise : exercises) {
                    if (!ordered.contains(exercise)) {
                        ordered.add(exercise);
                    }
                }
                session.add("exercises", ordered);
                break;
            }
            case "POST exercises":
                for (JsonElement change : changes) {
                    JsonObject added = new JsonObject();
                    added.addProperty("idExerciseDetail", nextDetailId(workout));
                    added.add("idExercise", change.getAsJsonObject().get("idExercise"));
                    added.add("idPartWorkout", change.getAsJsonObject().get("idPartWorkout"));
                    exercises.add(added);
                }
                break;
            case "PUT exercises/replace":
                for (JsonElement change : changes) {
                    JsonObject exercise = find(exercises, change.getAsJsonObject().get("id").getAsInt());
                    if (exercise != null) {
                        exercise.add("idExercise", change.getAsJsonObject().get("idExercise"));
                    }
                }
                break;
            default:
                return Backend.status(404);
        }
        return Backend.ok(sessionReply(state, workout, session));
    }

    /**
     * Marks the listed exercises; with mustValidateCurrentSession the session is finished and the
     * next one becomes current. Answers the session it changed.
     */
    private static JsonObject validate(JsonObject workout, JsonObject session, JsonObject body) {
        for (JsonElement validated : body.getAsJsonArray("exercisesToValidate")) {
            JsonObject exercise = find(session.getAsJsonArray("exercises"), validated.getAsJsonObject().get("id").getAsInt());
            if (exercise != null) {
                exercise.addProperty("completed", validated.getAsJsonObject().get("isCompleted").getAsBoolean());
            }
        }
        if (body.get("mustValidateCurrentSession").getAsBoolean()) {
            session.addProperty("sessionState", 2);
            session.add("satisfaction", body.get("satisfaction"));
            JsonObject next = current(workout);
            if (next != null) {
                next.addProperty("sessionState", 1);
            }
        }
        return session;
    }

    /** The series of an exercise of the workout: list, add, edit, delete, or its exercise's history. */
    private static Backend.Reply series(JsonObject workout, int id, String action, Backend.Call call) {
        JsonArray all = workout.getAsJsonArray("series");
        if (action.equals("history")) {
            // id is the catalogue exercise here: its series in every session of the workout
            JsonArray history = new JsonArray();
            for (JsonElement serie : all) {
                JsonObject detail = detail(workout, serie.getAsJsonObject().get("idDetail").getAsInt());
                if (detail != null && detail.get("idExercise").getAsInt() == id) {
                    history.add(serie);
                }
            }
            return Backend.ok(history);
        }
        if (detail(workout, id) == null) {
            return error(404, "404", "Ejercicio desconocido");
        }
        JsonArray body = call.json().isJsonArray() ? call.json().getAsJsonArray() : new JsonArray();
        for (JsonElement element : body) {
            JsonObject change = element.getAsJsonObject();
            if (call.method.equals("POST") && action.equals("delete")) {
                all.remove(find(all, "id", change.get("id").getAsInt()));
            } else if (call.method.equals("POST")) {
                JsonObject serie = change.deepCopy();
                serie.addProperty("id", nextSerieId(all));
                serie.addProperty("idDetail", id);
                all.add(serie);
            } else if (call.method.equals("PUT")) {
                JsonObject serie = find(all, "id", change.get("id").getAsInt());
                if (serie != null) {
                    for (String key : change.keySet()) {
                        serie.add(key, change.get(key));
                    }
                    serie.addProperty("idDetail", id);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement serie : all) {
            if (serie.getAsJsonObject().get("idDetail").getAsInt() == id) {
                list.add(serie);
            }
        }
        return Backend.ok(list);
    }

    /** {"sessions": [...], "resumenWeeks": [{"weekNumber"}], + the workout's general data}. */
    private static JsonObject weekly(JsonObject state, JsonObject workout) {
        JsonObject reply = general(workout);
        JsonArray sessions = new JsonArray();
        JsonArray weeks = new JsonArray();
        List<Integer> seen = new ArrayList<>();
        for (JsonElement session : workout.getAsJsonArray("sessions")) {
            sessions.add(session(state, workout, session.getAsJsonObject()));
            int week = session.getAsJsonObject().get("numberSessionWeek").getAsInt();
            if (!seen.contains(week)) {
                seen.add(week);
                JsonObject resumen = new JsonObject();
                resumen.addProperty("weekNumber", week);
                weeks.add(resumen);
            }
        }
        reply.add("sessions", sessions);
        reply.add("resumenWeeks", weeks);
        return reply;
    }

    /** {nameWorkout, objective, numberWeeks, "session": {...}}: the shape of the current session. */
    private static JsonObject sessionReply(JsonObject state, JsonObject workout, JsonObject session) {
        JsonObject reply = general(workout);
        reply.add("session", session(state, workout, session));
        return reply;
    }

    private static JsonObject general(JsonObject workout) {
        JsonObject reply = new JsonObject();
        for (String key : new String[]{"nameWorkout", "objective", "numberWeeks"}) {
            reply.add(key, workout.get(key));
        }
        return reply;
    }

    private static JsonObject session(JsonObject state, JsonObject workout, JsonObject session) {
        JsonObject reply = session.deepCopy();
        reply.add("idWorkoutHeader", workout.get("idWorkoutHeader"));
        reply.add("allowEdit", workout.get("allowEdit"));
        JsonArray exercises = new JsonArray();
        for (JsonElement exercise : session.getAsJsonArray("exercises")) {
            JsonObject full = catalogueEntry(find(state.getAsJsonArray("catalogue"), "idExercise",
                    exercise.getAsJsonObject().get("idExercise").getAsInt()));
            for (String key : exercise.getAsJsonObject().keySet()) {
                full.add(key, exercise.getAsJsonObject().get(key));
            }
            exercises.add(full);
        }
        reply.add("exercises", exercises);
        return reply;
    }

    /** A catalogue exercise with its picture and video addresses. */
    private static JsonObject catalogueEntry(JsonObject exercise) {
        JsonObject entry = exercise.deepCopy();
        String base = "http://localhost:" + Backend.port();
        entry.addProperty("urlExercise", base + "/images/" + exercise.get("image").getAsString() + ".png");
        entry.addProperty("urlExerciseVideo", base + "/videos/" + exercise.get("image").getAsString() + ".mp4");
        entry.remove("image");
        return entry;
    }

    private static JsonObject workout(JsonObject state, String idSocio) {
        JsonObject workouts = state.getAsJsonObject("workouts");
        return workouts.has(idSocio) ? workouts.getAsJsonObject(idSocio) : null;
    }

    /** The first session not finished yet, or null when the workout is done. */
    private static JsonObject current(JsonObject workout) {
        for (JsonElement session : workout.getAsJsonArray("sessions")) {
            if (session.getAsJsonObject().get("sessionState").getAsInt() != 2) {
                return session.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject detail(JsonObject workout, int idExerciseDetail) {
        for (JsonElement session : workout.getAsJsonArray("sessions")) {
            JsonObject exercise = find(session.getAsJsonObject().getAsJsonArray("exercises"), idExerciseDetail);
            if (exercise != null) {
                return exercise;
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray items, int idExerciseDetail) {
        return find(items, "idExerciseDetail", idExerciseDetail);
    }

    private static JsonObject find(JsonArray items, String key, int id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsInt() == id) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static int nextDetailId(JsonObject workout) {
        int max = 0;
        for (JsonElement session : workout.getAsJsonArray("sessions")) {
            for (JsonElement exercise : session.getAsJsonObject().getAsJsonArray("exercises")) {
                max = Math.max(max, exercise.getAsJsonObject().get("idExerciseDetail").getAsInt());
            }
        }
        return max + 1;
    }

    private static int nextSerieId(JsonArray series) {
        int max = 0;
        for (JsonElement serie : series) {
            max = Math.max(max, serie.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    /** The member has no workout, or has finished it: code 1001. */
    private static Backend.Reply noWorkout() {
        return error(404, "1001", "No tienes ningún entrenamiento asignado");
    }

    private static Backend.Reply error(int status, String code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        return Backend.json(status, body);
    }
}
