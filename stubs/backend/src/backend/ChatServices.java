// Part of the stand-in for the gym's web services (stubs/backend; see Backend.java).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Chat and notifications: the contact lists and rooms of a member (for url_registro_token_chat, whose
 * endpoint is the shell's), the creation and deletion of one-to-one rooms, the notices sent after a
 * chat message (REST notificarChatGrupo and the SOAP notificarChat) and the notifications list.
 * State from chat.json: "salas" (a room with "idGrupo" is a group, else a one-to-one room; its
 * "ocupantes" are chat ids), "supervisores" per centre, "notificaciones" per centre (or per member
 * with "idSocio") and "avisos", the chat notices sent. The chat service stand-in (QuickBlox) reads
 * the same rooms and messages from chat.json.
 */
public final class ChatServices {

    private ChatServices() {
    }

    static void install(Backend backend) {
        backend.route("notificaciones", call -> {
            JsonObject member = backend.member(call);
            if (member == null) {
                return Backend.nullSession();
            }
            JsonArray push = new JsonArray();
            for (JsonElement element : chat(backend).getAsJsonArray("notificaciones")) {
                JsonObject notificacion = element.getAsJsonObject();
                if (notificacion.get("idCentro").getAsInt() == centre(call)
                        && (!notificacion.has("idSocio") || notificacion.get("idSocio").getAsString().equals(member.get("idSocio").getAsString()))) {
                    JsonObject item = new JsonObject();
                    item.add("fechaEnviado", notificacion.get("fechaEnviado"));
                    item.add("mensaje", notificacion.get("mensaje"));
                    push.add(item);
                }
            }
            JsonObject payload = new JsonObject();
            payload.add("push", push);
            return Backend.wrapped("0", payload);
        });

        backend.route("base_servicios/crearConversacionIndividual", call -> {
            JsonObject member = backend.member(call);
            if (member == null) {
                return Backend.nullSession();
            }
            int centre = centre(call);
            String opponent = call.param("idChatOponente");
            boolean socio = "true".equals(call.param("oponenteSocio"));
            JsonObject contact = null;
            for (JsonElement element : contacts(backend, member, centre, socio)) {
                if (element.getAsJsonObject().get("idChat").getAsString().equals(opponent)) {
                    contact = element.getAsJsonObject();
                }
            }
            if (contact == null) {
                return objectWrapped("1", null);
            }
            JsonObject sala;
            synchronized (backend) {
                sala = room(backend, centre, member.get("idChat").getAsInt(), Integer.parseInt(opponent));
                if (sala == null) {
                    sala = newRoom(backend, centre, member.get("idChat").getAsInt(), Integer.parseInt(opponent));
                }
            }
            boolean listado = "1".equals(call.query.get("getlistado"));
            JsonObject grupo = new JsonObject();
            grupo.addProperty("idGrupo", "0");
            grupo.add("_idSala", sala.get("_idSala"));
            grupo.add("xmpp_room_jid", sala.get("xmpp_room_jid"));
            grupo.addProperty("idChatOponente", opponent);
            JsonArray chatGrupo = new JsonArray();
            chatGrupo.add(grupo);
            JsonObject payload = new JsonObject();
            payload.add("monitores", listado ? contacts(backend, member, centre, false) : new JsonArray());
            payload.add("socios", listado ? contacts(backend, member, centre, true) : new JsonArray());
            payload.add("chatGrupo", chatGrupo);
            return objectWrapped("0", payload);
        });

        backend.route("base_servicios/borrarGrupoIndividual", call -> {
            JsonObject member = backend.member(call);
            if (member == null) {
                return Backend.nullSession();
            }
            synchronized (backend) {
                JsonArray salas = chat(backend).getAsJsonArray("salas");
                for (int i = 0; i < salas.size(); i++) {
                    JsonObject sala = salas.get(i).getAsJsonObject();
                    if (sala.get("_idSala").getAsString().equals(call.param("idChatGrupo")) && !sala.has("idGrupo")
                            && occupant(sala, member.get("idChat").getAsInt())) {
                        salas.remove(i);
                        return objectWrapped("0", new JsonObject());
                    }
                }
            }
            return objectWrapped("1", null);
        });

        backend.route("base_servicios/notificarChatGrupo", call -> {
            JsonObject member = backend.member(call);
            if (member == null) {
                return Backend.nullSession();
            }
            JsonObject sala = roomById(backend, call.param("idChatGrupo"));
            int sender = member.get("idChat").getAsInt();
            if (sala == null || !occupant(sala, sender)) {
                return objectWrapped("1", null);
            }
            JsonArray para = new JsonArray();
            for (JsonElement ocupante : sala.getAsJsonArray("ocupantes")) {
                if (ocupante.getAsInt() != sender) {
                    para.add(ocupante.getAsInt());
                }
            }
            JsonObject payload = new JsonObject();
            payload.addProperty("enviados", aviso(backend, sala.get("_idSala").getAsString(), sender, para, call.param("mensaje")));
            return objectWrapped("0", payload);
        });

        // SOAP notificarChat (ksoap2, .NET style) posted to url_base_servicios itself
        backend.route("base_servicios", call -> {
            String action = call.header("SOAPAction");
            if (!call.path.equals("base_servicios") || action == null || !action.replace("\"", "").endsWith("notificarChat")) {
                return Backend.status(404);
            }
            JsonObject member = memberByToken(backend, element(call.body, "accessToken"));
            String d;
            if (member == null) {
                d = "null";
            } else {
                String recipient = element(call.body, "idChatDestinatario");
                JsonObject result = new JsonObject();
                if (recipient != null && chatUser(backend, recipient)) {
                    JsonArray para = new JsonArray();
                    para.add(Integer.parseInt(recipient));
                    aviso(backend, null, member.get("idChat").getAsInt(), para, element(call.body, "mensaje"));
                    result.addProperty("Result", "0");
                } else {
                    result.addProperty("Result", "1");
                }
                d = result.toString();
            }
            String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                    + "<soap:Body><notificarChatResponse xmlns=\"" + namespace(call.body) + "\"><notificarChatResult><d>"
                    + d.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                    + "</d></notificarChatResult></notificarChatResponse></soap:Body></soap:Envelope>";
            return new Backend.Reply(200, "text/xml; charset=utf-8", xml.getBytes("UTF-8"));
        });
    }

    /**
     * What url_registro_token_chat hands a member for a centre: the centre's supervisors, the member's
     * chat login, the staff and members it can talk to (with the one-to-one room, "0" if none yet) and
     * its groups.
     */
    public static JsonObject tokenChat(Backend backend, JsonObject member, int centre) {
        JsonArray superVisores = new JsonArray();
        for (JsonElement element : chat(backend).getAsJsonArray("supervisores")) {
            if (element.getAsJsonObject().get("idCentro").getAsInt() == centre) {
                JsonObject supervisor = new JsonObject();
                supervisor.add("IdChat", element.getAsJsonObject().get("IdChat"));
                superVisores.add(supervisor);
            }
        }
        JsonObject misDatos = new JsonObject();
        misDatos.addProperty("idChat", member.get("idChat").getAsInt());
        misDatos.add("loginChat", member.get("loginChat"));
        misDatos.add("passChat", member.get("passChat"));
        JsonArray misDatosList = new JsonArray();
        misDatosList.add(misDatos);

        int own = member.get("idChat").getAsInt();
        JsonArray grupos = new JsonArray();
        for (JsonElement element : chat(backend).getAsJsonArray("salas")) {
            JsonObject sala = element.getAsJsonObject();
            if (sala.has("idGrupo") && sala.get("idCentro").getAsInt() == centre && occupant(sala, own)) {
                JsonObject grupo = new JsonObject();
                for (String key : new String[]{"nombre", "idModerador", "_idSala", "xmpp_room_jid", "idGrupo", "rutaFoto"}) {
                    grupo.add(key, sala.get(key));
                }
                grupo.addProperty("oponentesObj", contactos(backend, sala).toString());
                grupos.add(grupo);
            }
        }
        JsonObject payload = new JsonObject();
        payload.add("superVisores", superVisores);
        payload.add("misDatos", misDatosList);
        payload.add("monitores", contacts(backend, member, centre, false));
        payload.add("socios", contacts(backend, member, centre, true));
        payload.add("grupos", grupos);
        return payload;
    }

    // ------------------------------------------------------------------------------------------

    private static JsonObject chat(Backend backend) {
        return backend.state("chat");
    }

    private static int centre(Backend.Call call) {
        String centre = call.param("idCentro");
        return centre == null ? 0 : (int) Double.parseDouble(centre);
    }

    /** {"d": {"Result": result, "d": "<payload>"}}: the outer "d" as an object, as RestClient's callers read it. */
    private static Backend.Reply objectWrapped(String result, JsonElement payload) {
        JsonObject outer = new JsonObject();
        outer.add("d", Backend.result(result, payload));
        return Backend.ok(outer);
    }

    /** The centre's other members (socio) or staff, each with the one-to-one room it shares with the member. */
    private static JsonArray contacts(Backend backend, JsonObject member, int centre, boolean socio) {
        int own = member.get("idChat").getAsInt();
        JsonArray list = new JsonArray();
        JsonObject members = backend.state("members");
        for (JsonElement element : members.getAsJsonArray(socio ? "members" : "staff")) {
            JsonObject person = element.getAsJsonObject();
            int idChat = person.get(socio ? "idChat" : "IdChat").getAsInt();
            if (idChat == own || !inCentre(person, centre)) {
                continue;
            }
            JsonObject contact = new JsonObject();
            contact.addProperty("idChat", idChat);
            if (socio) {
                contact.addProperty("idSocio", person.get("idSocio").getAsInt());
                contact.addProperty("nombre", person.get("nombre").getAsString() + " " + person.get("apellidos").getAsString());
            } else {
                contact.addProperty("idMonitor", person.get("Id").getAsInt());
                contact.addProperty("nombre", person.get("Nombre").getAsString() + " " + person.get("Apellidos").getAsString());
            }
            contact.addProperty("foto", photo(socio ? "socio" + person.get("idSocio").getAsString() : "staff" + person.get("Id").getAsString()));
            JsonObject sala = room(backend, centre, own, idChat);
            contact.addProperty("_idSala", sala == null ? "0" : sala.get("_idSala").getAsString());
            contact.addProperty("xmpp_room_jid", sala == null ? "0" : sala.get("xmpp_room_jid").getAsString());
            list.add(contact);
        }
        return list;
    }

    /** A group's occupants as the app reads them: {"contactos": [...]}, ids as numeric strings. */
    private static JsonObject contactos(Backend backend, JsonObject sala) {
        JsonArray contactos = new JsonArray();
        JsonObject members = backend.state("members");
        for (JsonElement ocupante : sala.getAsJsonArray("ocupantes")) {
            String id = ocupante.getAsString();
            JsonObject contacto = new JsonObject();
            for (JsonElement element : members.getAsJsonArray("members")) {
                JsonObject person = element.getAsJsonObject();
                if (person.get("idChat").getAsString().equals(id)) {
                    contacto.add("idSocio", person.get("idSocio"));
                    contacto.addProperty("idMonitor", "0");
                    contacto.add("socio", person.get("nombre"));
                    contacto.addProperty("monitor", "");
                    contacto.addProperty("idChatSocio", id);
                    contacto.addProperty("idChatMonitor", "0");
                }
            }
            for (JsonElement element : members.getAsJsonArray("staff")) {
                JsonObject person = element.getAsJsonObject();
                if (person.get("IdChat").getAsString().equals(id)) {
                    contacto.addProperty("idSocio", "0");
                    contacto.addProperty("idMonitor", person.get("Id").getAsString());
                    contacto.addProperty("socio", "");
                    contacto.add("monitor", person.get("Nombre"));
                    contacto.addProperty("idChatSocio", "0");
                    contacto.addProperty("idChatMonitor", id);
                }
            }
            if (contacto.size() > 0) {
                contactos.add(contacto);
            }
        }
        JsonObject result = new JsonObject();
        result.add("contactos", contactos);
        return result;
    }

    private static boolean inCentre(JsonObject person, int centre) {
        JsonArray centros = person.has("centros") ? person.getAsJsonArray("centros") : new JsonArray();
        for (JsonElement id : centros) {
            if (id.getAsInt() == centre) {
                return true;
            }
        }
        return false;
    }

    private static boolean occupant(JsonObject sala, int idChat) {
        for (JsonElement ocupante : sala.getAsJsonArray("ocupantes")) {
            if (ocupante.getAsInt() == idChat) {
                return true;
            }
        }
        return false;
    }

    /** The one-to-one room of two chat users in a centre, or null. */
    private static JsonObject room(Backend backend, int centre, int one, int other) {
        for (JsonElement element : chat(backend).getAsJsonArray("salas")) {
            JsonObject sala = element.getAsJsonObject();
            if (!sala.has("idGrupo") && sala.get("idCentro").getAsInt() == centre && occupant(sala, one) && occupant(sala, other)) {
                return sala;
            }
        }
        return null;
    }

    private static JsonObject roomById(Backend backend, String id) {
        for (JsonElement element : chat(backend).getAsJsonArray("salas")) {
            if (element.getAsJsonObject().get("_idSala").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new one-to-one room for the two users and the centre's supervisors. */
    private static JsonObject newRoom(Backend backend, int centre, int one, int other) {
        JsonObject state = chat(backend);
        int next = state.has("siguienteSala") ? state.get("siguienteSala").getAsInt() : 100;
        state.addProperty("siguienteSala", next + 1);
        String id = String.format("5b%022d", next);
        JsonObject sala = new JsonObject();
        sala.addProperty("_idSala", id);
        sala.addProperty("xmpp_room_jid", state.get("appIdChat").getAsString() + "_" + id + "@muc.chat.quickblox.com");
        sala.addProperty("idCentro", centre);
        JsonArray ocupantes = new JsonArray();
        ocupantes.add(one);
        ocupantes.add(other);
        for (JsonElement supervisor : state.getAsJsonArray("supervisores")) {
            if (supervisor.getAsJsonObject().get("idCentro").getAsInt() == centre) {
                ocupantes.add(supervisor.getAsJsonObject().get("IdChat").getAsInt());
            }
        }
        sala.add("ocupantes", ocupantes);
        sala.add("mensajes", new JsonArray());
        state.getAsJsonArray("salas").add(sala);
        return sala;
    }

    /** Records a chat notice (the push the other side gets); returns how many it goes to. */
    private static synchronized int aviso(Backend backend, String sala, int de, JsonArray para, String mensaje) {
        JsonObject aviso = new JsonObject();
        aviso.addProperty("_idSala", sala);
        aviso.addProperty("de", de);
        aviso.add("para", para);
        aviso.addProperty("mensaje", mensaje);
        chat(backend).getAsJsonArray("avisos").add(aviso);
        return para.size();
    }

    private static boolean chatUser(Backend backend, String idChat) {
        JsonObject members = backend.state("members");
        for (JsonElement element : members.getAsJsonArray("members")) {
            if (element.getAsJsonObject().get("idChat").getAsString().equals(idChat)) {
                return true;
            }
        }
        for (JsonElement element : members.getAsJsonArray("staff")) {
            if (element.getAsJsonObject().get("IdChat").getAsString().equals(idChat)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject memberByToken(Backend backend, String token) {
        String user = backend.userOf(token);
        for (JsonElement element : backend.state("members").getAsJsonArray("members")) {
            if (element.getAsJsonObject().get("email").getAsString().equals(user)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String photo(String name) {
        return "http://localhost:" + Backend.port() + "/images/" + name + ".png";
    }

    /** The text of the first element with this local name in a SOAP body, or null. */
    private static String element(String xml, String name) {
        Matcher matcher = Pattern.compile("<(?:\\w+:)?" + name + "(?:\\s[^>]*)?>([^<]*)</").matcher(xml);
        if (!matcher.find()) {
            return null;
        }
        return matcher.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }

    private static String namespace(String xml) {
        Matcher matcher = Pattern.compile("<(?:\\w+:)?notificarChat\\s+xmlns=\"([^\"]*)\"").matcher(xml);
        return matcher.find() ? matcher.group(1) : "";
    }
}
