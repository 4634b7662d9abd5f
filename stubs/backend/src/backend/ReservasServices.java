// Part of the stand-in for the gym's web services (stubs/backend; see Backend.java).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Class reservations (url_base_reservas_tg + url_disponibilidad / url_puestosHorarioApp / url_reservar /
 * url_cancelar_reserva / url_reservas_historial). The member comes from the accessToken header, the centre
 * from the idCentro header. A session is a class of the weekly timetable (reservas.json) on a date; its
 * places are those the seed gives to other members plus the bookings made here. Replies are
 * {"Result": code, "d": "<json>"}; the codes are those the booking screens map (401-411).
 */
final class ReservasServices {

    private static final String BASE = "base_reservas_tg/";
    private static final DateTimeFormatter DIA = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private ReservasServices() {
    }

    static void install(Backend backend) {
        backend.route(BASE + "disponibilidad", call -> disponibilidad(backend, call));
        backend.route(BASE + "puestosHorarioApp", call -> puestos(backend, call));
        backend.route(BASE + "reservar", call -> reservar(backend, call));
        backend.route(BASE + "cancelar_reserva", call -> cancelar(backend, call));
        backend.route(BASE + "reservas_historial", call -> historial(backend, call));
    }

    // ------------------------------------------------------------------------------------------
    // Endpoints

    /** Body {mes, dia, ano} (strings) or {} for today: that day's classes grouped by start time. */
    private static Backend.Reply disponibilidad(Backend backend, Backend.Call call) {
        JsonObject member = backend.member(call);
        if (member == null) {
            JsonObject empty = new JsonObject();
            empty.addProperty("count", "0");
            empty.add("zones", new JsonArray());
            return Backend.ok(Backend.result("401", empty));
        }
        JsonObject body = call.jsonObject();
        LocalDate fecha = body.has("ano")
                ? LocalDate.of(Integer.parseInt(body.get("ano").getAsString()), Integer.parseInt(body.get("mes").getAsString()),
                Integer.parseInt(body.get("dia").getAsString()))
                : LocalDate.now();

        synchronized (backend) {
            Map<String, JsonArray> zonas = new LinkedHashMap<>();
            int count = 0;
            for (JsonObject clase : clasesDelDia(backend, centro(call), fecha)) {
                String email = member.get("email").getAsString();
                JsonObject reserva = reservaDe(backend, email, clase, fecha);
                int ocupadas = ocupadas(backend, clase, fecha);
                int aforo = clase.get("aforo").getAsInt();

                JsonObject data = new JsonObject();
                data.addProperty("actividad", clase.get("actividad").getAsString());
                data.addProperty("plazasOnline", String.valueOf(aforo - ocupadas));
                data.addProperty("aforoActividad", String.valueOf(aforo));
                data.addProperty("reservadoSocio", reserva != null ? "1" : "0");
                data.addProperty("idHorarioActividad", clase.get("idHorarioActividad").getAsString());
                data.addProperty("tieneAsientos", String.valueOf(clase.get("tieneAsientos").getAsBoolean()));
                data.addProperty("descripcion", clase.get("descripcion").getAsString());
                data.addProperty("duracion", clase.get("duracion").getAsString());
                data.addProperty("reservas", String.valueOf(ocupadas));
                data.addProperty("nombreCompletoMonitor", clase.get("nombreCompletoMonitor").getAsString());
                data.addProperty("idReserva", reserva != null ? reserva.get("idReserva").getAsString() : "0");
                data.addProperty("idEscalaBorg", clase.get("idEscalaBorg").getAsString());
                data.addProperty("idEscalaDificultad", clase.get("idEscalaDificultad").getAsString());
                data.addProperty("urlDificultad", "http://localhost:" + Backend.port() + "/images/dificultad_"
                        + clase.get("idEscalaDificultad").getAsString() + ".png");
                data.addProperty("colorCuadrante", clase.get("colorCuadrante").getAsString());
                data.addProperty("horaFin", clase.get("horaFin").getAsString());
                // 2 booked by the member, 4 already started, 3 full, 0 open (free places shown)
                data.addProperty("bookingStateOnline", reserva != null ? 2 : empezada(clase, fecha) ? 4 : ocupadas >= aforo ? 3 : 0);
                data.addProperty("fechaActual", LocalDate.now().format(DIA));
                data.addProperty("yearSelected", fecha.getYear());
                data.addProperty("monthSelected", fecha.getMonthValue());
                data.addProperty("daySelected", fecha.getDayOfMonth());
                data.addProperty("hora", clase.get("hora").getAsString());
                data.addProperty("sala", clase.get("sala").getAsString());
                zonas.computeIfAbsent(clase.get("hora").getAsString(), h -> new JsonArray()).add(data);
                count++;
            }
            JsonArray zones = new JsonArray();
            for (Map.Entry<String, JsonArray> zona : zonas.entrySet()) {
                JsonObject zone = new JsonObject();
                zone.addProperty("horario", zona.getKey());
                zone.add("datas", zona.getValue());
                zones.add(zone);
            }
            JsonObject d = new JsonObject();
            d.addProperty("count", String.valueOf(count));
            d.add("zones", zones);
            return Backend.ok(Backend.result("0", d));
        }
    }

    /** Body {puestosActivos, idHorarioActividad, fecha{hora,minuto,ano,mes,dia}}: the room's seats. */
    private static Backend.Reply puestos(Backend backend, Backend.Call call) {
        JsonObject member = backend.member(call);
        if (member == null) {
            return Backend.ok(Backend.result("401", null));
        }
        JsonObject body = call.jsonObject();
        synchronized (backend) {
            LocalDate fecha = fecha(body);
            JsonObject clase = clase(backend, centro(call), body.get("idHorarioActividad").getAsString(), fecha);
            if (clase == null || !clase.get("tieneAsientos").getAsBoolean()) {
                return Backend.ok(Backend.result("400", null));
            }
            JsonObject reserva = reservaDe(backend, member.get("email").getAsString(), clase, fecha);
            List<Integer> ocupados = puestosOcupados(backend, clase, fecha);
            int aforo = clase.get("aforo").getAsInt();

            JsonObject d = new JsonObject();
            d.addProperty("puestoReservadoSocio", reserva != null ? reserva.get("puesto").getAsInt() : 0);
            d.addProperty("aforo", String.valueOf(aforo));
            d.addProperty("plazasOnline", String.valueOf(aforo - ocupados.size()));
            d.addProperty("puestosOcupados", Backend.GSON.toJson(ocupados));
            return Backend.ok(Backend.result("0", d));
        }
    }

    /** Body {idHorarioActividad, fecha{hora,minuto,ano,mes,dia}, [puesto 1-based]}: books a place. */
    private static Backend.Reply reservar(Backend backend, Backend.Call call) {
        JsonObject member = backend.member(call);
        if (member == null) {
            return reservarResultado("401", null);
        }
        if (!tieneCentro(member, centro(call))) {
            return reservarResultado("411", null);
        }
        JsonObject body = call.jsonObject();
        synchronized (backend) {
            LocalDate fecha = fecha(body);
            JsonObject clase = clase(backend, centro(call), body.get("idHorarioActividad").getAsString(), fecha);
            if (clase == null) {
                return reservarResultado("400", null);
            }
            String email = member.get("email").getAsString();
            if (empezada(clase, fecha)) {
                return reservarResultado("406", null);
            }
            if (reservaDe(backend, email, clase, fecha) != null) {
                return reservarResultado("403", null);
            }
            int aforo = clase.get("aforo").getAsInt();
            if (ocupadas(backend, clase, fecha) >= aforo) {
                return reservarResultado("402", null);
            }
            int puesto = 0;
            if (clase.get("tieneAsientos").getAsBoolean()) {
                puesto = body.has("puesto") ? Integer.parseInt(body.get("puesto").getAsString()) : 0;
                if (puesto < 1 || puesto > aforo) {
                    return reservarResultado("410", null);
                }
                if (puestosOcupados(backend, clase, fecha).contains(puesto)) {
                    return reservarResultado("405", null);
                }
            }

            JsonObject estado = backend.state("reservas");
            int id = estado.get("siguienteIdReserva").getAsInt();
            estado.addProperty("siguienteIdReserva", id + 1);
            JsonObject reserva = new JsonObject();
            reserva.addProperty("idReserva", String.valueOf(id));
            reserva.addProperty("email", email);
            reserva.addProperty("idHorarioActividad", clase.get("idHorarioActividad").getAsString());
            reserva.addProperty("fecha", fecha.toString());
            reserva.addProperty("puesto", puesto);
            estado.getAsJsonArray("reservas").add(reserva);

            JsonObject d = new JsonObject();
            d.addProperty("idReserva", String.valueOf(id));
            d.addProperty("horario", clase.get("hora").getAsString());
            d.addProperty("puesto", puesto);
            return reservarResultado("0", d);
        }
    }

    /** Body {idReserva}: cancels one of the member's bookings, freeing its place and seat. */
    private static Backend.Reply cancelar(Backend backend, Backend.Call call) {
        JsonObject member = backend.member(call);
        if (member == null) {
            return Backend.ok(Backend.result("401", null));
        }
        String idReserva = call.param("idReserva");
        synchronized (backend) {
            JsonArray reservas = backend.state("reservas").getAsJsonArray("reservas");
            for (int i = 0; i < reservas.size(); i++) {
                JsonObject reserva = reservas.get(i).getAsJsonObject();
                if (reserva.get("idReserva").getAsString().equals(idReserva)
                        && reserva.get("email").getAsString().equals(member.get("email").getAsString())) {
                    JsonObject clase = claseDe(backend, reserva);
                    if (empezada(clase, LocalDate.parse(reserva.get("fecha").getAsString()))) {
                        return Backend.ok(Backend.result("408", null));
                    }
                    reservas.remove(i);
                    JsonObject d = new JsonObject();
                    d.addProperty("idReserva", idReserva);
                    return Backend.ok(Backend.result("0", d));
                }
            }
            return Backend.ok(Backend.result("407", null));
        }
    }

    /** The member's bookings in the centre, by day ("1" when there are none). */
    private static Backend.Reply historial(Backend backend, Backend.Call call) {
        JsonObject member = backend.member(call);
        if (member == null) {
            return Backend.ok(Backend.result("401", null));
        }
        synchronized (backend) {
            List<JsonObject> propias = new ArrayList<>();
            for (JsonElement e : backend.state("reservas").getAsJsonArray("reservas")) {
                JsonObject reserva = e.getAsJsonObject();
                JsonObject clase = claseDe(backend, reserva);
                if (reserva.get("email").getAsString().equals(member.get("email").getAsString())
                        && clase.get("idCentro").getAsInt() == centro(call)) {
                    propias.add(reserva);
                }
            }
            if (propias.isEmpty()) {
                return Backend.ok(Backend.result("1", null));
            }
            propias.sort(Comparator.comparing((JsonObject r) -> r.get("fecha").getAsString())
                    .thenComparing(r -> LocalTime.parse(claseDe(backend, r).get("hora").getAsString())));

            Map<String, JsonArray> dias = new LinkedHashMap<>();
            for (JsonObject reserva : propias) {
                JsonObject clase = claseDe(backend, reserva);
                String[] inicio = clase.get("hora").getAsString().split(":");
                String[] fin = clase.get("horaFin").getAsString().split(":");
                JsonObject data = new JsonObject();
                data.addProperty("hour", inicio[0]);
                data.addProperty("minute", inicio[1]);
                data.addProperty("actividad", clase.get("actividad").getAsString());
                data.addProperty("sala", clase.get("sala").getAsString());
                data.addProperty("idReserva", reserva.get("idReserva").getAsString());
                data.addProperty("descripcion", clase.get("descripcion").getAsString());
                data.addProperty("duracion", clase.get("duracion").getAsString());
                data.addProperty("puestoReservado", reserva.get("puesto").getAsString());
                data.addProperty("nombreCompletoMonitor", clase.get("nombreCompletoMonitor").getAsString());
                data.addProperty("colorCuadrante", clase.get("colorCuadrante").getAsString());
                data.addProperty("idEscalaBorg", clase.get("idEscalaBorg").getAsString());
                data.addProperty("idEscalaDificultad", clase.get("idEscalaDificultad").getAsString());
                data.addProperty("urlDificultad", "http://localhost:" + Backend.port() + "/images/dificultad_"
                        + clase.get("idEscalaDificultad").getAsString() + ".png");
                data.addProperty("hourEnd", fin[0]);
                data.addProperty("minuteEnd", fin[1]);
                String dia = LocalDate.parse(reserva.get("fecha").getAsString()).format(DIA);
                dias.computeIfAbsent(dia, k -> new JsonArray()).add(data);
            }
            JsonArray days = new JsonArray();
            for (Map.Entry<String, JsonArray> dia : dias.entrySet()) {
                JsonObject day = new JsonObject();
                day.addProperty("fecha", dia.getKey());
                day.add("datas", dia.getValue());
                days.add(day);
            }
            JsonObject d = new JsonObject();
            d.add("days", days);
            return Backend.ok(Backend.result("0", d));
        }
    }

    // ------------------------------------------------------------------------------------------
    // Timetable and bookings

    private static Backend.Reply reservarResultado(String result, JsonObject d) {
        JsonObject reply = Backend.result(result, d);
        reply.addProperty("Id", d != null ? d.get("idReserva").getAsString() : "0");
        return Backend.ok(reply);
    }

    private static int centro(Backend.Call call) {
        String centro = call.param("idCentro");
        return centro == null ? 0 : Integer.parseInt(centro);
    }

    private static boolean tieneCentro(JsonObject member, int centro) {
        for (JsonElement c : member.getAsJsonArray("centros")) {
            if (c.getAsInt() == centro) {
                return true;
            }
        }
        return false;
    }

    /** The session date from fecha {ano, mes, dia}. */
    private static LocalDate fecha(JsonObject body) {
        JsonObject fecha = body.getAsJsonObject("fecha");
        return LocalDate.of(Integer.parseInt(fecha.get("ano").getAsString()), Integer.parseInt(fecha.get("mes").getAsString()),
                Integer.parseInt(fecha.get("dia").getAsString()));
    }

    private static List<JsonObject> clasesDelDia(Backend backend, int centro, LocalDate fecha) {
        List<JsonObject> clases = new ArrayList<>();
        for (JsonElement e : backend.state("reservas").getAsJsonArray("clases")) {
            JsonObject clase = e.getAsJsonObject();
            if (clase.get("idCentro").getAsInt() == centro && clase.get("diaSemana").getAsInt() == fecha.getDayOfWeek().getValue()) {
                clases.add(clase);
            }
        }
        clases.sort(Comparator.comparing(c -> LocalTime.parse(c.get("hora").getAsString())));
        return clases;
    }

    /** The class with that id held in the centre on that date's weekday, or null. */
    private static JsonObject clase(Backend backend, int centro, String idHorarioActividad, LocalDate fecha) {
        for (JsonObject clase : clasesDelDia(backend, centro, fecha)) {
            if (clase.get("idHorarioActividad").getAsString().equals(idHorarioActividad)) {
                return clase;
            }
        }
        return null;
    }

    private static JsonObject claseDe(Backend backend, JsonObject reserva) {
        for (JsonElement e : backend.state("reservas").getAsJsonArray("clases")) {
            if (e.getAsJsonObject().get("idHorarioActividad").getAsString().equals(reserva.get("idHorarioActividad").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("booking of an unknown class " + reserva);
    }

    private static List<JsonObject> reservasDe(Backend backend, JsonObject clase, LocalDate fecha) {
        List<JsonObject> lista = new ArrayList<>();
        for (JsonElement e : backend.state("reservas").getAsJsonArray("reservas")) {
            JsonObject reserva = e.getAsJsonObject();
            if (reserva.get("idHorarioActividad").getAsString().equals(clase.get("idHorarioActividad").getAsString())
                    && reserva.get("fecha").getAsString().equals(fecha.toString())) {
                lista.add(reserva);
            }
        }
        return lista;
    }

    private static JsonObject reservaDe(Backend backend, String email, JsonObject clase, LocalDate fecha) {
        for (JsonObject reserva : reservasDe(backend, clase, fecha)) {
            if (reserva.get("email").getAsString().equals(email)) {
                return reserva;
            }
        }
        return null;
    }

    /** Seat numbers taken in a session: the seed's other members' seats and the bookings' seats. */
    private static List<Integer> puestosOcupados(Backend backend, JsonObject clase, LocalDate fecha) {
        List<Integer> puestos = new ArrayList<>();
        for (JsonElement p : clase.getAsJsonArray("puestosOcupados")) {
            puestos.add(p.getAsInt());
        }
        for (JsonObject reserva : reservasDe(backend, clase, fecha)) {
            puestos.add(reserva.get("puesto").getAsInt());
        }
        puestos.sort(Integer::compare);
        return puestos;
    }

    /** Places taken in a session. */
    private static int ocupadas(Backend backend, JsonObject clase, LocalDate fecha) {
        return clase.get("tieneAsientos").getAsBoolean()
                ? puestosOcupados(backend, clase, fecha).size()
                : clase.get("ocupadas").getAsInt() + reservasDe(backend, clase, fecha).size();
    }

    private static boolean empezada(JsonObject clase, LocalDate fecha) {
        return !LocalDateTime.of(fecha, LocalTime.parse(clase.get("hora").getAsString())).isAfter(LocalDateTime.now());
    }
}
