// Part of the stand-in for the gym's web services (stubs/backend; see Backend.java).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Loyalty for the staff, under url_base_loyalti: the balance with the rewards, the gamification
 * terms and their acceptance, exchanging and cancelling a reward, and the invitations (referrals,
 * extra invitations bought with points, an invitation sent by e-mail). Catalogue, stock and each
 * staff member's points, exchanges, terms and invitations (keyed by Apodo) come from
 * staff_points.json (state "staff_points"). Every call carries the staff token (LOGIN_STAFF TOKEN)
 * as accessToken; an unknown one gets HTTP 401. Replies are plain JSON objects.
 */
final class StaffPointsServices {

    /** What a staff member needs to act on their own entry of the state. */
    private interface StaffHandler {
        Backend.Reply handle(JsonObject data, Backend.Call call);
    }

    private StaffPointsServices() {
    }

    static void install(Backend backend) {
        backend.route("base_loyalti/get_points_rewards_staff", call -> staff(backend, call, (data, c) -> {
            JsonObject state = backend.state("staff_points");
            JsonObject reply = new JsonObject();
            reply.add("userPoints", data.get("points"));
            reply.add("pointsName", state.get("pointsName"));
            JsonArray rewardsList = new JsonArray();
            for (JsonElement reward : state.getAsJsonArray("rewards")) {
                rewardsList.add(rewardFor(reward.getAsJsonObject(), data));
            }
            reply.add("rewardsList", rewardsList);
            return Backend.ok(reply);
        }));

        backend.route("base_loyalti/term_of_use_loyalty_staff", call -> staff(backend, call, (data, c) -> {
            JsonObject reply = new JsonObject();
            reply.add("gamificationTerms", backend.state("staff_points").get("gamificationTerms"));
            return Backend.ok(reply);
        }));

        backend.route("base_loyalti/accept_term_of_use_loyalty_staff", call -> staff(backend, call, (data, c) -> {
            data.addProperty("agreedGamificationTerms", 1);
            JsonObject reply = new JsonObject();
            reply.addProperty("result", 0);
            return Backend.ok(reply);
        }));

        backend.route("base_loyalti/exchange_rewards_staff", call -> staff(backend, call, (data, c) -> exchange(backend, data, c, true)));
        backend.route("base_loyalti/cancel_rewards_staff", call -> staff(backend, call, (data, c) -> exchange(backend, data, c, false)));

        backend.route("base_loyalti/get_referrals_staff", call -> staff(backend, call, (data, c) -> {
            JsonObject referrals = backend.state("staff_points").getAsJsonObject("referrals");
            JsonObject reply = new JsonObject();
            reply.addProperty("urlInvitation", referrals.get("urlInvitation").getAsString() + data.get("code").getAsString());
            reply.add("urlInvitationText", referrals.get("urlInvitationText"));
            reply.add("invitationsHistory", data.get("invitations"));
            JsonObject details = referrals.getAsJsonObject("details").deepCopy();
            details.add("invitationsAvailable", data.get("invitationsAvailable"));
            reply.add("details", details);
            reply.add("userPoints", data.get("points"));
            return Backend.ok(reply);
        }));

        backend.route("base_loyalti/get_extra_invitations_staff", call -> staff(backend, call, (data, c) -> {
            JsonObject extra = backend.state("staff_points").getAsJsonObject("referrals").getAsJsonObject("extraInvitations");
            int price = extra.get("points").getAsInt();
            int quantity = extra.get("quantity").getAsInt();
            if (data.get("points").getAsInt() < price) {
                return answer(1, "No tienes puntos suficientes: necesitas " + price);
            }
            data.addProperty("points", data.get("points").getAsInt() - price);
            data.addProperty("invitationsAvailable", data.get("invitationsAvailable").getAsInt() + quantity);
            return answer(0, quantity + " invitaciones más");
        }));

        // An invitation sent by e-mail takes one of the invitations left and waits to be accepted
        backend.route("base_loyalti/send_invitation_email_staff", call -> staff(backend, call, (data, c) -> {
            String email = c.param("email");
            if (email == null || !email.contains("@")) {
                return answer(1, "Correo no válido");
            }
            if (data.get("invitationsAvailable").getAsInt() <= 0) {
                return answer(2, "No te quedan invitaciones");
            }
            JsonObject invitation = new JsonObject();
            invitation.addProperty("email", email);
            invitation.addProperty("date", LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
            invitation.addProperty("validated", 0);
            data.getAsJsonArray("invitations").add(invitation);
            data.addProperty("invitationsAvailable", data.get("invitationsAvailable").getAsInt() - 1);
            return answer(0, "Invitación enviada a " + email);
        }));
    }

    /** Whether the staff member accepted the gamification terms (1) or not (0), for their login. */
    static int agreedGamificationTerms(Backend backend, JsonObject staff) {
        synchronized (backend) {
            return account(backend, staff).get("agreedGamificationTerms").getAsInt();
        }
    }

    /** Runs the handler on the caller's entry, under the backend's lock; 401 for an unknown token. */
    private static Backend.Reply staff(Backend backend, Backend.Call call, StaffHandler handler) {
        JsonObject staff = backend.staff(call);
        if (staff == null) {
            return Backend.status(401);
        }
        synchronized (backend) {
            return handler.handle(account(backend, staff), call);
        }
    }

    /** The staff member's entry, created empty the first time. */
    private static JsonObject account(Backend backend, JsonObject staff) {
        JsonObject all = backend.state("staff_points").getAsJsonObject("staff");
        String apodo = staff.get("Apodo").getAsString();
        if (!all.has(apodo)) {
            JsonObject account = new JsonObject();
            account.addProperty("points", 0);
            account.addProperty("agreedGamificationTerms", 0);
            account.add("exchanged", new JsonArray());
            account.addProperty("code", apodo.toUpperCase() + staff.get("Id").getAsString());
            account.addProperty("invitationsAvailable", 0);
            account.add("invitations", new JsonArray());
            all.add(apodo, account);
        }
        return all.getAsJsonObject(apodo);
    }

    /** A reward as the staff member sees it: status 0 can be exchanged, 1 was exchanged, 3 none left. */
    private static JsonObject rewardFor(JsonObject reward, JsonObject data) {
        int balance = data.get("points").getAsInt();
        int cost = reward.get("points").getAsInt();
        int units = reward.get("units").getAsInt();
        JsonObject item = new JsonObject();
        item.add("id", reward.get("id"));
        item.addProperty("icon", "http://localhost:" + Backend.port() + "/" + reward.get("icon").getAsString());
        item.add("title", reward.get("title"));
        item.addProperty("points", cost);
        item.addProperty("currentUnitsText", "Unidades disponibles");
        item.addProperty("currentUnits", units);
        if (data.getAsJsonArray("exchanged").contains(reward.get("id"))) {
            item.addProperty("status", 1);
            item.addProperty("percentage", 100);
            item.addProperty("message", "Premio canjeado");
            item.addProperty("buttonText", "Cancelar canje");
        } else {
            item.addProperty("status", units > 0 ? 0 : 3);
            item.addProperty("percentage", Math.min(100.0, balance * 100.0 / cost));
            item.addProperty("message", units <= 0 ? "Premio agotado"
                    : balance >= cost ? "Tienes puntos suficientes" : "Te faltan " + (cost - balance) + " puntos");
            item.addProperty("buttonText", "Canjear");
        }
        return item;
    }

    /** Exchanges (takes the points and a unit) or cancels (gives them back) the reward idReward. */
    private static Backend.Reply exchange(Backend backend, JsonObject data, Backend.Call call, boolean exchange) {
        JsonObject reward = null;
        for (JsonElement item : backend.state("staff_points").getAsJsonArray("rewards")) {
            if (item.getAsJsonObject().get("id").getAsString().equals(call.param("idReward"))) {
                reward = item.getAsJsonObject();
            }
        }
        if (reward == null) {
            return answer(1, "Premio no encontrado");
        }
        JsonArray exchanged = data.getAsJsonArray("exchanged");
        boolean done = exchanged.contains(reward.get("id"));
        int cost = reward.get("points").getAsInt();
        int units = reward.get("units").getAsInt();
        int points = data.get("points").getAsInt();
        if (exchange) {
            if (done) {
                return answer(1, "Ya has canjeado este premio");
            }
            if (units <= 0) {
                return answer(1, "Premio agotado");
            }
            if (points < cost) {
                return answer(1, "No tienes puntos suficientes para este premio");
            }
            data.addProperty("points", points - cost);
            reward.addProperty("units", units - 1);
            exchanged.add(reward.get("id"));
            return answer(0, "Premio canjeado");
        }
        if (!done) {
            return answer(1, "Este premio no está canjeado");
        }
        data.addProperty("points", points + cost);
        reward.addProperty("units", units + 1);
        exchanged.remove(reward.get("id"));
        return answer(0, "Canje cancelado");
    }

    private static Backend.Reply answer(int errors, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errors", errors);
        reply.addProperty("message", message);
        return Backend.ok(reply);
    }
}
