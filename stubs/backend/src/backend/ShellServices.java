// Part of the stand-in for the gym's web services (stubs/backend; see Backend.java).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;

/**
 * Start, login, main screen, home and logout: member and staff login, the password reset, the data
 * the splash refreshes, the staff menu permissions, the drawer header, the chat token, the user
 * tab, the TG survey's answer, push registration and logout. Members, staff and centres come from
 * members.json; each centre's app settings and each member's training summary and TG survey from
 * shell.json (state "shell").
 * Replies use the double {"d": ...} wrapping; an unknown token gets {"d": "null"}.
 */
final class ShellServices {

    private ShellServices() {
    }

    static void install(Backend backend) {
        // Member login: the member's centres (and the cancelled ones) with a new token each
        backend.route("login", call -> {
            JsonObject member = find(backend, "members", "email", call.param("user"));
            if (member == null || !member.get("password").getAsString().equals(call.param("pass"))) {
                // An empty inner "d" is what the app reads as a bad login
                JsonObject inner = new JsonObject();
                inner.addProperty("Result", "1");
                inner.addProperty("d", "");
                JsonObject outer = new JsonObject();
                outer.addProperty("d", inner.toString());
                return Backend.ok(outer);
            }
            String token = backend.login(member.get("email").getAsString());
            JsonObject payload = new JsonObject();
            payload.add("Centros", centresOf(backend, member, "centros", token));
            payload.add("CentrosBaja", centresOf(backend, member, "centrosBaja", token));
            return Backend.wrapped("0", payload);
        });

        // Staff login: nick and the md5 of the PIN; one entry per centre the staff member works at
        backend.route("get_login_staff", call -> {
            JsonObject staff = find(backend, "staff", "Apodo", call.param("Apodo"));
            if (staff == null || !md5(staff.get("Pin").getAsString()).equals(call.param("Pin"))) {
                return Backend.wrapped("1", new JsonObject());
            }
            String token = backend.login(staff.get("Apodo").getAsString());
            JsonArray monitor = new JsonArray();
            for (JsonElement id : staff.getAsJsonArray("centros")) {
                JsonObject centre = centre(backend, id.getAsInt());
                JsonObject item = new JsonObject();
                item.addProperty("IdIdioma", 1);
                item.addProperty("Id", staff.get("Id").getAsInt());
                item.addProperty("Sexo", staff.has("Sexo") ? staff.get("Sexo").getAsInt() : 0);
                item.addProperty("IdCentro", id.getAsInt());
                item.addProperty("TiempoModalAcceso", 5);
                item.addProperty("Chat", true);
                item.addProperty("Centro", centre.get("nombreWEB").getAsString());
                item.addProperty("Foto", image("staff" + staff.get("Id").getAsString()));
                item.addProperty("Foto1", "");
                item.addProperty("Nombre", staff.get("Nombre").getAsString());
                item.addProperty("Apellidos", staff.get("Apellidos").getAsString());
                item.addProperty("Email", staff.get("Email").getAsString());
                item.addProperty("Apodo", staff.get("Apodo").getAsString());
                item.addProperty("IdChat", staff.get("IdChat").getAsString());
                item.addProperty("URLPersonal", "");
                item.addProperty("LoginChat", staff.get("LoginChat").getAsString());
                item.addProperty("PassChat", staff.get("PassChat").getAsString());
                item.addProperty("Token", token);
                item.addProperty("BaseURL", "http://localhost:" + Backend.port());
                monitor.add(item);
            }
            JsonObject payload = new JsonObject();
            payload.add("Monitor", monitor);
            return Backend.wrapped("0", payload);
        });

        // Password reset: found when a member has that e-mail
        backend.route("reset_pass", call -> {
            JsonObject payload = new JsonObject();
            payload.addProperty("resultado", String.valueOf(find(backend, "members", "email", call.param("user")) != null));
            return Backend.wrapped("0", payload);
        });

        // The member's data for the splash
        backend.route("getinfo_screen", call -> {
            JsonObject member = backend.member(call);
            if (member == null) {
                return Backend.nullSession();
            }
            int idCentro = Integer.parseInt(call.param("idCentro"));
            if (!belongs(member, "centros", idCentro)) {
                return Backend.wrapped("1", null);
            }
            JsonObject settings = settings(backend, idCentro);
            JsonObject summary = summary(backend, member);
            JsonObject socio = new JsonObject();
            socio.addProperty("id", member.get("idSocio").getAsString());
            socio.addProperty("nombre", member.get("nombre").getAsString());
            socio.addProperty("apellidos", member.get("apellidos").getAsString());
            socio.addProperty("sexo", member.get("sexo").getAsString());
            socio.addProperty("altura", member.get("altura").getAsString());
            socio.addProperty("facebook", "");
            socio.addProperty("idioma", member.get("idioma").getAsString());
            socio.addProperty("publicarFB", "false");
            socio.addProperty("URLReserva", "");
            socio.addProperty("tipoReserva", settings.get("tipoReserva").getAsString());
            socio.addProperty("isQrActive", settings.get("isQrActive").getAsBoolean());
            JsonObject payload = new JsonObject();
            payload.add("socio", socio);
            payload.addProperty("lopd", settings.get("lopd").getAsString());
            payload.addProperty("integracionDieta", diets(member, settings));
            payload.addProperty("chat", settings.get("chat").getAsString());
            payload.addProperty("premios", settings.get("premios").getAsString());
            payload.addProperty("lopdDieta", lopdDiet(member, settings));
            payload.addProperty("tgBand", settings.get("tgBand").getAsString());
            payload.addProperty("nombreTgband", settings.get("nombreTgband").getAsString());
            payload.addProperty("urlOficinaProvis", settings.get("urlOficinaProvis").getAsString());
            payload.addProperty("oficinaVirtualProvis", settings.get("oficinaVirtualProvis").getAsString());
            JsonObject units = settings.getAsJsonObject("units");
            payload.addProperty("unidadKg", units.get("unidadKg").getAsString());
            payload.addProperty("unidadM", units.get("unidadM").getAsString());
            payload.addProperty("unidadKh", units.get("unidadKh").getAsString());
            payload.addProperty("tactilEntrenoSocio", settings.get("tactilEntrenoSocio").getAsBoolean());
            JsonObject infoEntreno = new JsonObject();
            int calories = summary.get("caloriasConsumidas").getAsInt();
            int tmb = summary.get("tmbDiaria").getAsInt();
            infoEntreno.addProperty("caloriasConsumidas", calories);
            infoEntreno.addProperty("frecuencia", summary.get("frecuencia").getAsInt());
            infoEntreno.addProperty("peso", summary.get("peso").getAsDouble());
            infoEntreno.addProperty("pCalorias", 0);
            infoEntreno.addProperty("pDias", 0);
            infoEntreno.addProperty("tmbDiaria", tmb);
            infoEntreno.addProperty("caloriasActuales", tmb + calories);
            infoEntreno.addProperty("caloriasEntrenamientoSemanal", calories);
            infoEntreno.addProperty("tmbSemanal", tmb * 7);
            infoEntreno.addProperty("caloriasActualesSemanal", tmb * 7 + calories);
            infoEntreno.addProperty("fechaComienzo", summary.get("fechaComienzo").getAsString());
            infoEntreno.addProperty("fechaFin", summary.get("fechaFin").getAsString());
            infoEntreno.addProperty("objetivo", summary.get("objetivo").getAsString());
            infoEntreno.addProperty("imagenObjetivoURL", image("objetivo" + summary.get("idObjetivo").getAsInt()));
            infoEntreno.addProperty("idObjetivo", summary.get("idObjetivo").getAsInt());
            payload.add("infoEntreno", infoEntreno);
            payload.addProperty("loyaltyPermission", loyalty(backend, member, settings).toString());
            JsonObject survey = survey(backend, summary, idCentro);
            payload.addProperty("encuesta", survey == null ? "null" : survey.toString());
            return Backend.wrapped("0", payload);
        });

        // A TG survey answered (this build's address): the answer is kept in the member's summary
        // and the survey, no longer pending, comes back as the splash hands it out from now on
        backend.route("responder_encuesta_tg", call -> {
            JsonObject member = backend.member(call);
            if (member == null) {
                return Backend.nullSession();
            }
            JsonObject summary = summary(backend, member);
            JsonObject survey = survey(backend, summary, Integer.parseInt(call.param("idCentro")));
            boolean offered = false;
            if (survey != null && survey.get("idEncuesta").getAsString().equals(call.param("idEncuesta"))
                    && survey.get("seguirParticipando").getAsString().equals("true")) {
                for (JsonElement answer : survey.getAsJsonArray("respuestas")) {
                    offered |= answer.getAsJsonObject().get("id").getAsString().equals(call.param("idRespuesta"));
                }
            }
            if (!offered) {
                return Backend.wrapped("1", null);
            }
            JsonObject answer = new JsonObject();
            for (String key : new String[]{"idEncuesta", "idRespuesta", "idMonitor"}) {
                answer.addProperty(key, call.param(key));
            }
            if (!summary.has("respuestasEncuesta")) {
                summary.add("respuestasEncuesta", new JsonArray());
            }
            summary.getAsJsonArray("respuestasEncuesta").add(answer);
            summary.getAsJsonObject("encuesta").addProperty("seguirParticipando", "false");
            survey.addProperty("seguirParticipando", "false");
            JsonObject payload = new JsonObject();
            payload.addProperty("encuesta", survey.toString());
            return Backend.wrapped("0", payload);
        });

        // The staff member's loyalty permissions at a centre
        backend.route("get_menu", call -> {
            JsonObject staff = backend.staff(call);
            if (staff == null) {
                return Backend.nullSession();
            }
            int idCentro = Integer.parseInt(call.param("IdCentro"));
            if (!belongs(staff, "centros", idCentro)) {
                return Backend.wrapped("1", new JsonObject());
            }
            // the terms are the staff member's own, as the staff points keep them
            JsonObject loyalty = settings(backend, idCentro).getAsJsonObject("staffLoyalty").deepCopy();
            loyalty.addProperty("agreedGamificationTerms", StaffPointsServices.agreedGamificationTerms(backend, staff));
            JsonArray permissions = new JsonArray();
            permissions.add(loyalty);
            JsonObject payload = new JsonObject();
            payload.add("PermissionLoyalty", permissions);
            return Backend.wrapped("0", payload);
        });

        // The drawer header and the data the main screen stores for diets, chat and units
        backend.route("cargar_cabecera_listado", call -> {
            JsonObject member = backend.member(call);
            if (member == null) {
                return Backend.nullSession();
            }
            JsonObject settings = settings(backend, Integer.parseInt(call.param("idCentro")));
            if (settings == null) {
                return Backend.wrapped("1", null);
            }
            JsonObject summary = summary(backend, member);
            JsonObject payload = new JsonObject();
            payload.addProperty("chatSocios", settings.get("chatSocios").getAsBoolean());
            payload.addProperty("chatEmpleadosSocios", settings.get("chatEmpleadosSocios").getAsBoolean());
            payload.addProperty("integracionDieta", diets(member, settings));
            JsonObject diet = member.has("dieta") ? member.getAsJsonObject("dieta") : new JsonObject();
            for (String key : new String[]{"loginDieta", "appKeyDieta", "passDieta", "idSocioDieta", "appIdDieta", "vasosAgua",
                    "acd", "tmb", "caloriasConsumidasEntreno", "urlBaseDieta"}) {
                payload.addProperty(key, diet.has(key) ? diet.get(key).getAsString() : "");
            }
            JsonObject socio = new JsonObject();
            socio.addProperty("sexo", member.get("sexo").getAsString());
            socio.addProperty("altura", member.get("altura").getAsString());
            socio.addProperty("idSexo", member.get("idSexo").getAsString());
            socio.addProperty("edad", member.get("edad").getAsString());
            socio.addProperty("altura_v2", String.valueOf(member.get("altura").getAsInt() / 100.0));
            socio.addProperty("nombre", member.get("nombre").getAsString() + " " + member.get("apellidos").getAsString());
            socio.addProperty("fotoURL", image("socio" + member.get("idSocio").getAsString()));
            socio.add("fNacimiento", summary.get("fNacimiento").deepCopy());
            payload.add("socio", socio);
            JsonObject infoEntreno = new JsonObject();
            infoEntreno.addProperty("peso", summary.get("peso").getAsString());
            payload.add("infoEntreno", infoEntreno);
            JsonObject units = settings.getAsJsonObject("units");
            for (String key : new String[]{"unidadCm", "unidadKg", "unidadM", "unidadKm", "unidadKh"}) {
                payload.addProperty(key, units.get(key).getAsString());
            }
            return Backend.wrapped("0", payload);
        });

        // Chat login and contacts: the staff and members of the centre and its groups (ChatServices, chat.json)
        backend.route("registro_token_chat", call -> {
            JsonObject member = backend.member(call);
            if (member == null) {
                return Backend.nullSession();
            }
            return Backend.wrapped("0", ChatServices.tokenChat(backend, member, Integer.parseInt(call.param("idCentro"))));
        });

        // The device token of the phone, for pushes to this member
        backend.route("registro_push", call -> {
            JsonObject member = backend.member(call);
            if (member == null) {
                return Backend.nullSession();
            }
            JsonArray tokens = devices(backend, member);
            String token = call.param("token");
            synchronized (tokens) {
                if (!tokens.contains(new com.google.gson.JsonPrimitive(token))) {
                    tokens.add(token);
                }
            }
            JsonObject payload = new JsonObject();
            payload.addProperty("resultadoPush", "true");
            return Backend.wrapped("0", payload);
        });

        // The user tab: member data, training summary and the options the centre has
        backend.route("tabusuario3", call -> {
            JsonObject member = backend.member(call);
            if (member == null) {
                return Backend.nullSession();
            }
            JsonObject settings = settings(backend, Integer.parseInt(call.param("idCentro")));
            if (settings == null) {
                return Backend.wrapped("1", null);
            }
            JsonObject summary = summary(backend, member);
            JsonObject socio = new JsonObject();
            for (String key : new String[]{"nombre", "apellidos", "sexo", "altura", "idioma"}) {
                socio.addProperty(key, member.get(key).getAsString());
            }
            socio.addProperty("facebook", "");
            socio.addProperty("publicarFB", "false");
            socio.addProperty("URLReserva", "");
            socio.addProperty("tipoReserva", settings.get("tipoReserva").getAsString());
            JsonObject infoEntreno = new JsonObject();
            infoEntreno.addProperty("caloriasConsumidas", summary.get("caloriasConsumidas").getAsString());
            infoEntreno.addProperty("objetivo", summary.get("objetivo").getAsString());
            infoEntreno.addProperty("imagenObjetivoURL", image("objetivo" + summary.get("idObjetivo").getAsInt()));
            infoEntreno.addProperty("idObjetivo", summary.get("idObjetivo").getAsString());
            JsonArray options = new JsonArray();
            for (JsonElement id : settings.getAsJsonArray("optionsWorkout")) {
                JsonObject option = new JsonObject();
                option.addProperty("idOption", id.getAsInt());
                options.add(option);
            }
            JsonObject payload = new JsonObject();
            payload.add("socio", socio);
            payload.add("infoEntreno", infoEntreno);
            payload.add("optionsWorkout", options);
            return Backend.wrapped("0", payload);
        });

        // Logout (user tab and the drawer's exit): the token stops working and the device is dropped
        Backend.Handler logout = call -> {
            JsonObject member = backend.member(call);
            if (member == null) {
                return Backend.nullSession();
            }
            JsonArray tokens = devices(backend, member);
            synchronized (tokens) {
                tokens.remove(new com.google.gson.JsonPrimitive(String.valueOf(call.param("token"))));
            }
            backend.logout(call.param("accessToken"));
            JsonObject payload = new JsonObject();
            payload.addProperty("resultado", "true");
            return Backend.wrapped("0", payload);
        };
        backend.route("tabusuario3_logout", logout);
        backend.route("logut", logout);
    }

    /** The device tokens registered for a member (state "shell", "devices"). */
    static JsonArray devices(Backend backend, JsonObject member) {
        JsonObject shell = backend.state("shell");
        synchronized (shell) {
            if (!shell.has("devices")) {
                shell.add("devices", new JsonObject());
            }
            JsonObject devices = shell.getAsJsonObject("devices");
            String email = member.get("email").getAsString();
            if (!devices.has(email)) {
                devices.add(email, new JsonArray());
            }
            return devices.getAsJsonArray(email);
        }
    }

    private static JsonArray centresOf(Backend backend, JsonObject member, String list, String token) {
        JsonArray centres = new JsonArray();
        for (JsonElement id : member.getAsJsonArray(list)) {
            JsonObject centre = centre(backend, id.getAsInt());
            JsonObject settings = settings(backend, id.getAsInt());
            JsonObject item = new JsonObject();
            item.addProperty("idCentro", id.getAsInt());
            item.addProperty("nombre", centre.get("nombre").getAsString());
            item.addProperty("accessToken", token);
            item.addProperty("nombreWEB", centre.get("nombreWEB").getAsString());
            item.addProperty("idioma", member.get("idioma").getAsString());
            item.addProperty("integracionDieta", diets(member, settings));
            item.addProperty("lopdDieta", lopdDiet(member, settings));
            for (String key : new String[]{"propia", "idUnidad", "conEmail", "horarioVisible", "customCss", "perfilApp", "chat", "lopd",
                    "premios", "tipoReserva", "tokenEvo", "tgBand", "nombreTgband", "isQrActive", "forzarLoginTG",
                    "activateMenuTrainingym", "isHideCapacityAndAvailabilityMobile"}) {
                item.add(key, settings.get(key).deepCopy());
            }
            item.addProperty("idSocio", member.get("idSocio").getAsString());
            item.addProperty("loyaltyPermission", loyalty(backend, member, settings).toString());
            centres.add(item);
        }
        return centres;
    }

    /** The loyalty permissions a member has at a centre; the gamification terms as the member left them. */
    private static JsonObject loyalty(Backend backend, JsonObject member, JsonObject settings) {
        JsonObject permissions = settings.getAsJsonObject("loyalty").deepCopy();
        if (permissions.get("loyaltyActive").getAsInt() == 1) {
            permissions.addProperty("agreedGamificationTerms", LoyaltyServices.agreedGamificationTerms(backend, member));
        }
        return permissions;
    }

    private static String diets(JsonObject member, JsonObject settings) {
        boolean centre = settings.get("integracionDieta").getAsString().equals("true");
        boolean own = !member.has("integracionDieta") || member.get("integracionDieta").getAsString().equals("true");
        return String.valueOf(centre && own);
    }

    private static String lopdDiet(JsonObject member, JsonObject settings) {
        return member.has("lopdDieta") ? member.get("lopdDieta").getAsString() : settings.get("lopdDieta").getAsString();
    }

    /** A member's training summary (shell.json), or an empty one for a member not listed there. */
    private static JsonObject summary(Backend backend, JsonObject member) {
        JsonObject members = backend.state("shell").getAsJsonObject("members");
        String email = member.get("email").getAsString();
        if (members.has(email)) {
            return members.getAsJsonObject(email);
        }
        JsonObject empty = new JsonObject();
        JsonObject birth = new JsonObject();
        birth.addProperty("year", LocalDate.now().getYear() - member.get("edad").getAsInt());
        birth.addProperty("month", 1);
        birth.addProperty("day", 1);
        empty.add("fNacimiento", birth);
        empty.addProperty("peso", 0);
        empty.addProperty("frecuencia", 0);
        empty.addProperty("objetivo", "");
        empty.addProperty("idObjetivo", 0);
        empty.addProperty("caloriasConsumidas", 0);
        empty.addProperty("tmbDiaria", 0);
        empty.addProperty("fechaComienzo", "");
        empty.addProperty("fechaFin", "");
        return empty;
    }

    /** The member's TG survey (shell.json), or null; a staff list survey (tipoEncuesta "1") offers the centre's staff. */
    private static JsonObject survey(Backend backend, JsonObject summary, int idCentro) {
        JsonElement seeded = summary.get("encuesta");
        if (seeded == null || seeded.isJsonNull()) {
            return null;
        }
        JsonObject survey = seeded.getAsJsonObject().deepCopy();
        if (survey.get("tipoEncuesta").getAsString().equals("1")) {
            JsonArray staff = new JsonArray();
            for (JsonElement element : backend.state("members").getAsJsonArray("staff")) {
                JsonObject person = element.getAsJsonObject();
                if (belongs(person, "centros", idCentro)) {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("id", person.get("Id").getAsString());
                    answer.addProperty("texto", person.get("Nombre").getAsString() + " " + person.get("Apellidos").getAsString());
                    staff.add(answer);
                }
            }
            survey.add("respuestas", staff);
        }
        return survey;
    }

    private static JsonObject centre(Backend backend, int idCentro) {
        return find(backend, "centres", "idCentro", String.valueOf(idCentro));
    }

    private static JsonObject settings(Backend backend, int idCentro) {
        return backend.state("shell").getAsJsonObject("centres").getAsJsonObject(String.valueOf(idCentro));
    }

    private static boolean belongs(JsonObject person, String list, int idCentro) {
        for (JsonElement id : person.getAsJsonArray(list)) {
            if (id.getAsInt() == idCentro) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject find(Backend backend, String list, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement element : backend.state("members").getAsJsonArray(list)) {
            JsonObject item = element.getAsJsonObject();
            if (item.get(key).getAsString().equalsIgnoreCase(value.trim())) {
                return item;
            }
        }
        return null;
    }

    private static String image(String name) {
        return "http://localhost:" + Backend.port() + "/images/" + name + ".png";
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
