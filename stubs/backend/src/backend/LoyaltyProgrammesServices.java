// Part of the stand-in for the gym's web services (stubs/backend; see Backend.java).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * The members' loyalty programmes: invite friends (referrals, extra invitations, invitations by
 * e-mail), club attendance, write your review and the experience survey, and the points history.
 * Seeded from loyalty_programmes.json (state "loyalty_programmes"); points go to LoyaltyPoints.
 * Every call carries the member's accessToken; an unknown one gets HTTP 401.
 */
final class LoyaltyProgrammesServices {

    private static final int HISTORY_PAGE = 5;

    private LoyaltyProgrammesServices() {
    }

    static void install(Backend backend) {
        backend.route("get_referrals", call -> member(backend, call, (member, data) -> {
            JsonObject referrals = programmes(backend).getAsJsonObject("referrals");
            JsonObject reply = new JsonObject();
            reply.add("referralItems", referrals.get("referralItems"));
            JsonArray referredData = new JsonArray();
            for (JsonElement friend : data.getAsJsonArray("referred")) {
                JsonObject item = friend.getAsJsonObject().deepCopy();
                // historyVisits travels as JSON text, as the app keeps it
                item.addProperty("historyVisits", friend.getAsJsonObject().get("historyVisits").toString());
                referredData.add(item);
            }
            reply.add("referredData", referredData);
            reply.addProperty("urlInvitation", referrals.get("urlInvitation").getAsString() + data.get("code").getAsString());
            reply.addProperty("urlInvitationText", referrals.get("urlInvitationText").getAsString());
            reply.add("invitationsHistory", data.get("invitations"));
            JsonObject details = referrals.getAsJsonObject("details").deepCopy();
            details.addProperty("invitationsAvailable", data.get("invitationsAvailable").getAsInt());
            reply.add("details", details);
            reply.addProperty("userPoints", LoyaltyPoints.balance(backend, member));
            return Backend.ok(reply);
        }));

        // Extra invitations bought with points
        backend.route("get_extra_invitations", call -> member(backend, call, (member, data) -> {
            JsonObject extra = programmes(backend).getAsJsonObject("referrals").getAsJsonObject("extraInvitations");
            int price = extra.get("points").getAsInt();
            int quantity = extra.get("quantity").getAsInt();
            if (LoyaltyPoints.balance(backend, member) < price) {
                return Backend.ok(errors(1, "No tienes puntos suficientes: necesitas " + price));
            }
            LoyaltyPoints.add(backend, member, -price, image("invita"), "Invitaciones extra", quantity + " invitaciones");
            data.addProperty("invitationsAvailable", data.get("invitationsAvailable").getAsInt() + quantity);
            return Backend.ok(errors(0, quantity + " invitaciones más"));
        }));

        // An invitation sent by e-mail takes one of the invitations left and waits to be accepted
        backend.route("send_invitation_email", call -> member(backend, call, (member, data) -> {
            String email = call.param("email");
            if (email == null || !email.contains("@")) {
                return Backend.ok(errors(1, "Correo no válido"));
            }
            if (data.get("invitationsAvailable").getAsInt() <= 0) {
                return Backend.ok(errors(2, "No te quedan invitaciones"));
            }
            JsonObject invitation = new JsonObject();
            invitation.addProperty("email", email);
            invitation.addProperty("date", LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
            invitation.addProperty("validated", 0);
            data.getAsJsonArray("invitations").add(invitation);
            data.addProperty("invitationsAvailable", data.get("invitationsAvailable").getAsInt() - 1);
            return Backend.ok(errors(0, "Invitación enviada a " + email));
        }));

        backend.route("get_visits", call -> member(backend, call, (member, data) -> {
            JsonObject visits = programmes(backend).getAsJsonObject("visits");
            JsonObject reply = new JsonObject();
            reply.add("visitsGoal", visits.get("visitsGoal"));
            reply.addProperty("visitDone", data.getAsJsonArray("visits").size());
            reply.add("pointsGoal", visits.get("pointsGoal"));
            reply.add("visitItems", visits.get("visitItems"));
            reply.add("historyVisits", data.get("visits"));
            return Backend.ok(reply);
        }));

        backend.route("get_feedback", call -> member(backend, call, (member, data) -> {
            JsonArray pendingFeedback = new JsonArray();
            for (JsonElement pending : data.getAsJsonArray("pendingFeedback")) {
                JsonObject item = new JsonObject();
                item.add("title", pending.getAsJsonObject().get("title"));
                item.addProperty("points", pending.getAsJsonObject().get("points").getAsInt() + " puntos");
                pendingFeedback.add(item);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("pendingQuantity", pendingFeedback.size());
            reply.add("pendingFeedback", pendingFeedback);
            reply.add("feedbackItems", programmes(backend).getAsJsonObject("feedback").get("feedbackItems"));
            return Backend.ok(reply);
        }));

        // The survey of the oldest pending review; none pending => 404
        backend.route("get_survey", call -> member(backend, call, (member, data) -> {
            JsonArray pending = data.getAsJsonArray("pendingFeedback");
            if (pending.size() == 0) {
                return Backend.status(404);
            }
            JsonObject feedback = pending.get(0).getAsJsonObject();
            JsonObject survey = programmes(backend).getAsJsonObject("survey");
            boolean subscribed = data.get("subscribed").getAsBoolean();
            JsonObject reply = new JsonObject();
            reply.add("negativeChoices", survey.get("negativeChoices"));
            reply.add("title", feedback.get("title"));
            reply.add("date", feedback.get("date"));
            reply.add("hour", feedback.get("hour"));
            reply.add("pointsFeedbackText", survey.get("pointsFeedbackText"));
            reply.addProperty("pointsFeedback", feedback.get("points").getAsString());
            // 0 => the button unsubscribes, other => it subscribes
            reply.addProperty("unsuscribeButtonAction", subscribed ? 0 : 1);
            reply.add("unsuscribeButtonText", survey.get(subscribed ? "subscribedButtonText" : "unsubscribedButtonText"));
            reply.add("skipButtonText", survey.get("skipButtonText"));
            reply.add("nextButtonText", survey.get("nextButtonText"));
            reply.add("sendButtonText", survey.get("sendButtonText"));
            reply.add("negativeQuestion1", survey.get("negativeQuestion1"));
            reply.add("negativeQuestion2", survey.get("negativeQuestion2"));
            JsonObject positiveQuestion1 = survey.getAsJsonObject("positiveQuestion1").deepCopy();
            positiveQuestion1.add("staffList", staffList(backend, call.param("idCentro")));
            reply.add("positiveQuestion1", positiveQuestion1);
            reply.add("positiveQuestion2", survey.get("positiveQuestion2"));
            return Backend.ok(reply);
        }));

        backend.route("subcribe", call -> member(backend, call, (member, data) -> {
            data.addProperty("subscribed", true);
            return Backend.ok(errors(0, ""));
        }));

        backend.route("unsubcribe", call -> member(backend, call, (member, data) -> {
            data.addProperty("subscribed", false);
            return Backend.ok(errors(0, ""));
        }));

        // The answer closes the oldest pending review and gives its points
        backend.route("post_sent_experience_survey", call -> member(backend, call, (member, data) -> {
            JsonArray pending = data.getAsJsonArray("pendingFeedback");
            JsonObject body = call.jsonObject();
            int choice = body.has("idExperienceChoice") ? body.get("idExperienceChoice").getAsInt() : 0;
            JsonObject reply = new JsonObject();
            if (pending.size() == 0 || choice < 1 || choice > 5) {
                reply.addProperty("result", 1);
                return Backend.ok(reply);
            }
            JsonObject feedback = pending.remove(0).getAsJsonObject();
            JsonObject answer = body.deepCopy();
            answer.add("feedback", feedback);
            data.getAsJsonArray("answers").add(answer);
            LoyaltyPoints.add(backend, member, feedback.get("points").getAsInt(), image("opina"),
                    "Opinión enviada", feedback.get("title").getAsString());
            reply.addProperty("result", 0);
            return Backend.ok(reply);
        }));

        // get_history: first page of the points history and the whole rewards history;
        // get_history/<n>: page n of the points history
        backend.route("get_history", call -> member(backend, call, (member, data) -> {
            JsonObject account = LoyaltyPoints.account(backend, member);
            JsonArray points = account.getAsJsonArray("pointsHistory");
            String suffix = call.path.substring("get_history".length());
            int page = suffix.isEmpty() ? 1 : Integer.parseInt(suffix.substring(1));
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * HISTORY_PAGE; i < Math.min(page * HISTORY_PAGE, points.size()); i++) {
                items.add(points.get(i));
            }
            boolean more = page * HISTORY_PAGE < points.size();
            JsonObject reply = new JsonObject();
            reply.add("pointsHistory", items);
            if (page == 1) {
                reply.add("rewardsHistory", account.get("rewardsHistory"));
            }
            reply.addProperty("nextItem", more ? String.valueOf(page + 1) : "");
            reply.addProperty("isNextPage", more ? 1 : 0);
            return Backend.ok(reply);
        }));
    }

    interface MemberHandler {
        Backend.Reply handle(JsonObject member, JsonObject data) throws Exception;
    }

    /** Runs the handler with the caller's member and programme data, or answers 401 for an unknown token. */
    private static Backend.Reply member(Backend backend, Backend.Call call, MemberHandler handler) throws Exception {
        JsonObject member = backend.member(call);
        if (member == null) {
            return Backend.status(401);
        }
        synchronized (backend) {
            JsonObject members = programmes(backend).getAsJsonObject("members");
            String email = member.get("email").getAsString();
            if (!members.has(email)) {
                // A member with nothing seeded starts with empty programmes
                members.add(email, Backend.GSON.fromJson("{\"code\":\"" + member.get("idSocio").getAsString()
                        + "\",\"invitationsAvailable\":0,\"invitations\":[],\"referred\":[],\"visits\":[],"
                        + "\"pendingFeedback\":[],\"subscribed\":false,\"answers\":[]}", JsonObject.class));
            }
            return handler.handle(member, members.getAsJsonObject(email));
        }
    }

    private static JsonObject programmes(Backend backend) {
        return backend.state("loyalty_programmes");
    }

    private static JsonObject errors(int errors, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errors", errors);
        reply.addProperty("message", message);
        return reply;
    }

    /** The staff of the member's centre, as the survey's staff picker lists them. */
    private static JsonArray staffList(Backend backend, String idCentro) {
        JsonArray list = new JsonArray();
        for (JsonElement element : backend.state("members").getAsJsonArray("staff")) {
            JsonObject staff = element.getAsJsonObject();
            for (JsonElement centre : staff.getAsJsonArray("centros")) {
                if (centre.getAsString().equals(idCentro)) {
                    JsonObject item = new JsonObject();
                    item.add("id", staff.get("Id"));
                    item.addProperty("name", staff.get("Nombre").getAsString() + " " + staff.get("Apellidos").getAsString());
                    list.add(item);
                }
            }
        }
        return list;
    }

    private static String image(String name) {
        return "http://localhost:" + Backend.port() + "/images/" + name + ".png";
    }
}
