// Part of the stand-in for the gym's web services (stubs/backend; see Backend.java).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Diets: the diet service the app reaches under InfoDietas/urlBaseDieta (the patient's weekly
 * diets and the food exchange) and the gym's diet calls (consent, day progress read and save).
 * Diets come from diets.json, keyed by the member's dieta.idSocioDieta in members.json; each
 * diet's entries are built once per start from its intake list and the dishes, and then changed
 * in memory by exchanges. The progress of each day (sport or rest, glasses of water, meals eaten)
 * is kept under "progreso".
 */
final class DietsServices {

    private DietsServices() {
    }

    static void install(Backend backend) {
        // Patient query: {"intervenciones": [sport diet, normal diet]}
        backend.route("dietas_api/consultar_paciente", call -> {
            JsonObject member = patient(backend, call);
            if (member == null) {
                return Backend.status(401);
            }
            JsonObject paciente = paciente(backend, member);
            JsonArray intervenciones = new JsonArray();
            intervenciones.add(intervencion(backend, paciente.getAsJsonObject("deportiva"), paciente));
            intervenciones.add(intervencion(backend, paciente.getAsJsonObject("normal"), paciente));
            JsonObject reply = new JsonObject();
            reply.add("intervenciones", intervenciones);
            return Backend.ok(reply);
        });

        // Exchange: the entry of id_dieta for day dia and intake ingesta gets another dish of that
        // intake, the one nearest in macros (ih, ip, ig), under a new id. {"entrada": "<{id, menu}>"}
        backend.route("dietas_api/intercambiar_ingesta", call -> {
            JsonObject member = patient(backend, call);
            if (member == null) {
                return Backend.status(401);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("entrada", "");
            JsonObject entrada = null;
            JsonObject paciente = paciente(backend, member);
            for (String tipo : new String[]{"deportiva", "normal"}) {
                JsonObject dieta = paciente.getAsJsonObject(tipo);
                if (dieta.get("id").getAsString().equals(call.param("id_dieta"))) {
                    for (JsonElement e : entradas(backend, dieta, paciente)) {
                        JsonObject candidata = e.getAsJsonObject();
                        if (candidata.get("dia").getAsString().equals(call.param("dia"))
                                && candidata.get("ingesta").getAsString().equals(call.param("ingesta"))) {
                            entrada = candidata;
                        }
                    }
                }
            }
            if (entrada == null) {
                return Backend.ok(reply);
            }
            JsonObject actual = entrada.getAsJsonObject("menu");
            JsonObject mejor = null;
            double distanciaMejor = Double.MAX_VALUE;
            for (JsonElement e : backend.state("diets").getAsJsonObject("platos").getAsJsonArray(call.param("ingesta"))) {
                JsonObject plato = e.getAsJsonObject();
                if (plato.get("nombre").getAsString().equals(actual.get("nombre").getAsString())) {
                    continue;
                }
                double distancia = Math.abs(number(plato, "hidratos") - number(call.param("ih")))
                        + Math.abs(number(plato, "proteinas") - number(call.param("ip")))
                        + Math.abs(number(plato, "grasas") - number(call.param("ig")));
                if (distancia < distanciaMejor) {
                    distanciaMejor = distancia;
                    mejor = plato;
                }
            }
            if (mejor == null) {
                return Backend.ok(reply);
            }
            synchronized (backend) {
                JsonObject state = backend.state("diets");
                int id = state.get("siguienteId").getAsInt();
                state.addProperty("siguienteId", id + 1);
                entrada.addProperty("id", String.valueOf(id));
                entrada.addProperty("resource_uri", "/api/v1/entrada/" + id + "/");
                entrada.addProperty("kcals", mejor.get("kcals").getAsString());
                entrada.add("menu", menu(mejor));
            }
            JsonObject nueva = new JsonObject();
            nueva.addProperty("id", entrada.get("id").getAsString());
            nueva.addProperty("menu", entrada.get("menu").toString());
            reply.addProperty("entrada", nueva.toString());
            return Backend.ok(reply);
        });

        // Consent to the diet terms: the member's lopdDieta is cleared
        backend.route("aceptar_lopd_dieta", call -> {
            JsonObject member = backend.member(call);
            if (member == null) {
                return Backend.nullSession();
            }
            member.addProperty("lopdDieta", "");
            return Backend.wrapped("0", new JsonObject());
        });

        // The day's progress: ?deportiva=1|0 picks the diet for a day not yet set; reset=1 sets the
        // day to that diet and clears its eaten meals
        backend.route("base_servicios/getProgresoDieta", call -> {
            JsonObject member = backend.member(call);
            if (member == null) {
                return Backend.nullSession();
            }
            JsonObject fecha = call.jsonObject().getAsJsonObject("fecha");
            String result = vigencia(backend, member, fecha);
            if (!result.equals("0")) {
                return Backend.wrapped(result, null);
            }
            synchronized (backend) {
                JsonObject dia = progreso(backend, member, fecha);
                if ("1".equals(call.query.get("reset"))) {
                    dia.addProperty("isDeportiva", "1".equals(call.query.get("deportiva")));
                    dia.add("ingestas", new JsonObject());
                }
                boolean deportiva = dia.has("isDeportiva") ? dia.get("isDeportiva").getAsBoolean()
                        : "1".equals(call.query.get("deportiva"));
                return Backend.wrapped("0", payload(backend, member, fecha, dia, deportiva));
            }
        });

        // Saves the day's glasses of water, its diet and, for ingestaValidacion other than "0",
        // that meal as eaten (caloriasIngesta other than "0") or not
        backend.route("guardar_progreso_dieta", call -> {
            JsonObject member = backend.member(call);
            if (member == null) {
                return Backend.nullSession();
            }
            JsonObject progreso = call.jsonObject().getAsJsonObject("progreso");
            JsonObject fecha = progreso.getAsJsonObject("fecha");
            String result = vigencia(backend, member, fecha);
            if (!result.equals("0")) {
                return Backend.wrapped(result, null);
            }
            synchronized (backend) {
                JsonObject dia = progreso(backend, member, fecha);
                boolean deportiva = progreso.get("isDeportiva").getAsBoolean();
                dia.addProperty("vasosAgua", progreso.get("vasosAgua").getAsInt());
                dia.addProperty("isDeportiva", deportiva);
                String ingesta = progreso.get("ingestaValidacion").getAsString();
                String calorias = progreso.get("caloriasIngesta").getAsString();
                if (!ingesta.equals("0")) {
                    if (calorias.equals("0")) {
                        dia.getAsJsonObject("ingestas").remove(ingesta);
                    } else {
                        JsonObject comida = new JsonObject();
                        comida.addProperty("calorias", calorias);
                        comida.addProperty("hora", fecha.get("hour").getAsString() + ":" + fecha.get("min").getAsString());
                        dia.getAsJsonObject("ingestas").add(ingesta, comida);
                    }
                }
                return Backend.wrapped("0", payload(backend, member, fecha, dia, deportiva));
            }
        });
    }

    /** The member whose diet-service credentials (paciente, api_key, username) the call carries, or null. */
    private static JsonObject patient(Backend backend, Backend.Call call) {
        for (JsonElement e : backend.state("members").getAsJsonArray("members")) {
            JsonObject member = e.getAsJsonObject();
            JsonObject dieta = member.getAsJsonObject("dieta");
            if (dieta != null
                    && (call.param("paciente") == null || dieta.get("idSocioDieta").getAsString().equals(call.param("paciente")))
                    && dieta.get("appKeyDieta").getAsString().equals(call.param("api_key"))
                    && dieta.get("loginDieta").getAsString().equals(call.param("username"))) {
                return member;
            }
        }
        return null;
    }

    private static JsonObject paciente(Backend backend, JsonObject member) {
        JsonObject dieta = member.getAsJsonObject("dieta");
        JsonObject pacientes = backend.state("diets").getAsJsonObject("pacientes");
        return dieta == null ? null : pacientes.getAsJsonObject(dieta.get("idSocioDieta").getAsString());
    }

    /** "0" while the member's diet runs on that date, "60" after it ended, "1" with no diet then. */
    private static String vigencia(Backend backend, JsonObject member, JsonObject fecha) {
        JsonObject paciente = paciente(backend, member);
        if (paciente == null) {
            return "1";
        }
        LocalDate dia = fecha(fecha);
        if (dia.isAfter(LocalDate.parse(paciente.get("fechaFin").getAsString()))) {
            return "60";
        }
        return dia.isBefore(LocalDate.parse(paciente.get("fechaInicio").getAsString())) ? "1" : "0";
    }

    private static LocalDate fecha(JsonObject fecha) {
        return LocalDate.of(Integer.parseInt(fecha.get("year").getAsString()),
                Integer.parseInt(fecha.get("month").getAsString()), Integer.parseInt(fecha.get("day").getAsString()));
    }

    /** The stored progress of that member and date, made empty on first use. */
    private static JsonObject progreso(Backend backend, JsonObject member, JsonObject fecha) {
        JsonObject todos = backend.state("diets").getAsJsonObject("progreso");
        String clave = member.get("email").getAsString() + "|" + fecha(fecha);
        if (!todos.has(clave)) {
            JsonObject dia = new JsonObject();
            dia.addProperty("vasosAgua", 0);
            dia.add("ingestas", new JsonObject());
            todos.add(clave, dia);
        }
        return todos.getAsJsonObject(clave);
    }

    /** {isDeportiva, deportiva, vasosAgua, ingestas: one per intake of that weekday's diet}. */
    private static JsonObject payload(Backend backend, JsonObject member, JsonObject fecha, JsonObject dia, boolean deportiva) {
        JsonObject paciente = paciente(backend, member);
        JsonObject dieta = paciente.getAsJsonObject(deportiva ? "deportiva" : "normal");
        String diaSemana = String.valueOf(fecha(fecha).getDayOfWeek().getValue() - 1);
        JsonObject comidas = dia.getAsJsonObject("ingestas");
        JsonArray ingestas = new JsonArray();
        for (JsonElement e : dieta.getAsJsonArray("ingestas")) {
            String id = e.getAsString();
            JsonObject ingesta = new JsonObject();
            ingesta.addProperty("idIngesta", id);
            ingesta.addProperty("hora", comidas.has(id) ? comidas.getAsJsonObject(id).get("hora").getAsString() : "");
            ingesta.addProperty("calorias", comidas.has(id) ? comidas.getAsJsonObject(id).get("calorias").getAsString() : "0");
            ingesta.addProperty("diaSemanaIngesta", diaSemana);
            ingestas.add(ingesta);
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("isDeportiva", deportiva);
        payload.addProperty("deportiva", deportiva);
        payload.addProperty("vasosAgua", String.valueOf(dia.get("vasosAgua").getAsInt()));
        payload.add("ingestas", ingestas);
        return payload;
    }

    /** {"dieta": {"objects": [diet]}, "medidas": {"entradas": [{"kcal"}]}} */
    private static JsonObject intervencion(Backend backend, JsonObject dieta, JsonObject paciente) {
        JsonObject objeto = new JsonObject();
        objeto.addProperty("date", paciente.get("fechaInicio").getAsString());
        objeto.add("entradas", entradas(backend, dieta, paciente));
        objeto.addProperty("grasas_porciento", dieta.get("grasas_porciento").getAsString());
        objeto.addProperty("hidratos_porciento", dieta.get("hidratos_porciento").getAsString());
        objeto.addProperty("id", dieta.get("id").getAsString());
        objeto.add("ingestas", dieta.get("ingestas"));
        objeto.addProperty("proteinas_porciento", dieta.get("proteinas_porciento").getAsString());
        objeto.addProperty("resource_uri", "/api/v1/dieta/" + dieta.get("id").getAsString() + "/");
        JsonArray objects = new JsonArray();
        objects.add(objeto);
        JsonObject dietaJson = new JsonObject();
        dietaJson.add("objects", objects);

        JsonObject kcal = new JsonObject();
        kcal.addProperty("kcal", dieta.get("kcal").getAsString());
        JsonArray medidasEntradas = new JsonArray();
        medidasEntradas.add(kcal);
        JsonObject medidas = new JsonObject();
        medidas.add("entradas", medidasEntradas);

        JsonObject intervencion = new JsonObject();
        intervencion.add("dieta", dietaJson);
        intervencion.add("medidas", medidas);
        return intervencion;
    }

    /** The diet's entries: for each weekday (0 Monday .. 6 Sunday) one per intake, the dishes in turn. */
    private static JsonArray entradas(Backend backend, JsonObject dieta, JsonObject paciente) {
        synchronized (backend) {
            if (!dieta.has("entradas")) {
                JsonObject state = backend.state("diets");
                if (!state.has("siguienteId")) {
                    state.addProperty("siguienteId", 100000);
                }
                JsonObject platos = state.getAsJsonObject("platos");
                JsonArray entradas = new JsonArray();
                JsonArray ingestas = dieta.getAsJsonArray("ingestas");
                for (int dia = 0; dia < 7; dia++) {
                    for (int i = 0; i < ingestas.size(); i++) {
                        String ingesta = ingestas.get(i).getAsString();
                        JsonArray opciones = platos.getAsJsonArray(ingesta);
                        JsonObject plato = opciones.get(dia % opciones.size()).getAsJsonObject();
                        String id = dieta.get("id").getAsString() + dia + i;
                        JsonObject entrada = new JsonObject();
                        entrada.addProperty("date", paciente.get("fechaInicio").getAsString());
                        entrada.addProperty("dia", String.valueOf(dia));
                        entrada.addProperty("id", id);
                        entrada.addProperty("ingesta", ingesta);
                        entrada.addProperty("kcals", plato.get("kcals").getAsString());
                        entrada.add("menu", menu(plato));
                        entrada.addProperty("resource_uri", "/api/v1/entrada/" + id + "/");
                        entradas.add(entrada);
                    }
                }
                dieta.add("entradas", entradas);
            }
            return dieta.getAsJsonArray("entradas");
        }
    }

    private static JsonObject menu(JsonObject plato) {
        JsonObject menu = new JsonObject();
        for (String campo : new String[]{"nombre", "proteinas", "hidratos", "grasas", "preparacion"}) {
            menu.addProperty(campo, plato.get(campo).getAsString());
        }
        return menu;
    }

    private static double number(JsonObject object, String name) {
        return Double.parseDouble(object.get(name).getAsString());
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
