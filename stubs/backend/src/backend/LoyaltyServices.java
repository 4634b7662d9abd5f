// Part of the stand-in for the gym's web services (stubs/backend; see Backend.java).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Loyalty for members: the points balance with the ways to earn and the rewards
 * (url_get_points_rewards), the gamification terms and their acceptance, exchanging and cancelling a
 * reward, and the member's level. Catalogue, stock, levels and each member's exchanges and terms
 * come from loyalty.json (state "loyalty"); the points themselves are LoyaltyPoints' ledger, shared
 * with the programmes that add points. Replies are plain JSON objects; an unknown token gets 401.
 */
final class LoyaltyServices {

    private LoyaltyServices() {
    }

    static void install(Backend backend) {
        backend.route("get_points_rewards", call -> {
            JsonObject member = backend.member(call);
            if (member == null) {
                return Backend.status(401);
            }
            JsonObject loyalty = backend.state("loyalty");
            synchronized (backend) {
                int balance = LoyaltyPoints.balance(backend, member);
                JsonObject reply = new JsonObject();
                reply.addProperty("userPoints", balance);
                reply.addProperty("pointsName", loyalty.get("pointsName").getAsString());
                JsonArray menuList = new JsonArray();
                for (JsonElement option : loyalty.getAsJsonArray("menuList")) {
                    JsonObject item = option.getAsJsonObject().deepCopy();
                    item.addProperty("icon", image(item.get("icon").getAsString()));
                    menuList.add(item);
                }
                reply.add("menuList", menuList);
                JsonArray rewardsList = new JsonArray();
                JsonArray exchanged = account(backend, member).getAsJsonArray("exchanged");
                for (JsonElement reward : loyalty.getAsJsonArray("rewards")) {
                    rewardsList.add(rewardFor(reward.getAsJsonObject(), balance, exchanged));
                }
                reply.add("rewardsList", rewardsList);
                return Backend.ok(reply);
            }
        });

        backend.route("base_loyalti/term_of_use_loyalty_members", call -> {
            if (backend.member(call) == null) {
                return Backend.status(401);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("gamificationTerms", backend.state("loyalty").get("gamificationTerms").getAsString());
            return Backend.ok(reply);
        });

        backend.route("base_loyalti/accept_term_of_use_loyalty_members", call -> {
            JsonObject member = backend.member(call);
            if (member == null) {
                return Backend.status(401);
            }
            synchronized (backend) {
                account(backend, member).addProperty("agreedGamificationTerms", 1);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("result", 0);
            return Backend.ok(reply);
        });

        backend.route("exchange_rewards", call -> exchange(backend, call, true));
        backend.route("cancel_rewards", call -> exchange(backend, call, false));

        backend.route("get_level", call -> {
            JsonObject member = backend.member(call);
            if (member == null) {
                return Backend.status(401);
            }
            JsonArray levels = backend.state("loyalty").getAsJsonArray("levels");
            int balance = LoyaltyPoints.balance(backend, member);
            // The level is the highest whose minimum the balance reaches; levels are reviewed at
            // the end of the year
            int current = 0;
            JsonArray levelItems = new JsonArray();
            for (int i = 0; i < levels.size(); i++) {
                JsonObject level = levels.get(i).getAsJsonObject();
                if (balance >= level.get("minPoints").getAsInt()) {
                    current = i;
                }
                JsonObject item = new JsonObject();
                item.addProperty("icon", image(level.get("icon").getAsString()));
                item.addProperty("title", level.get("name").getAsString());
                item.addProperty("subtitle", "Desde " + level.get("minPoints").getAsInt() + " puntos");
                levelItems.add(item);
            }
            JsonObject now = levels.get(current).getAsJsonObject();
            JsonObject next = levels.get(Math.min(current + 1, levels.size() - 1)).getAsJsonObject();
            JsonObject details = new JsonObject();
            details.addProperty("icon", image(now.get("icon").getAsString()));
            details.addProperty("currentLevelName", now.get("name").getAsString());
            details.addProperty("currentLevelColor", now.get("color").getAsString());
            details.addProperty("nextLevelName", next.get("name").getAsString());
            details.addProperty("nextLevelColor", next.get("color").getAsString());
            details.addProperty("nextLevelDate", LocalDate.now().withMonth(12).withDayOfMonth(31)
                    .format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
            JsonObject reply = new JsonObject();
            reply.add("details", details);
            reply.add("levelItems", levelItems);
            return Backend.ok(reply);
        });
    }

    /**
     * Whether the member accepted the gamification terms (1) or not (0): what a login hands out
     * as loyaltyPermission.agreedGamificationTerms.
     */
    static int agreedGamificationTerms(Backend backend, JsonObject member) {
        synchronized (backend) {
            return account(backend, member).get("agreedGamificationTerms").getAsInt();
        }
    }

    /** The member's entry of loyalty.json (terms, exchanged rewards), created for a new member. */
    private static JsonObject account(Backend backend, JsonObject member) {
        JsonObject members = backend.state("loyalty").getAsJsonObject("members");
        String email = member.get("email").getAsString();
        if (!members.has(email)) {
            JsonObject account = new JsonObject();
            account.addProperty("agreedGamificationTerms", 0);
            account.add("exchanged", new JsonArray());
            members.add(email, account);
        }
        return members.getAsJsonObject(email);
    }

    /** A reward as the member sees it: status 0 can be exchanged, 1 was exchanged, 3 none left. */
    private static JsonObject rewardFor(JsonObject reward, int balance, JsonArray exchanged) {
        int cost = reward.get("points").getAsInt();
        int units = reward.get("units").getAsInt();
        JsonObject item = new JsonObject();
        item.addProperty("id", reward.get("id").getAsInt());
        item.addProperty("icon", image(reward.get("icon").getAsString()));
        item.addProperty("title", reward.get("title").getAsString());
        item.addProperty("points", cost);
        item.addProperty("currentUnitsText", "Unidades disponibles");
        item.addProperty("currentUnits", units);
        if (exchanged.contains(reward.get("id"))) {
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
        JsonArray levels = new JsonArray();
        for (JsonElement level : reward.getAsJsonArray("rewardsLevel")) {
            JsonObject copy = level.getAsJsonObject().deepCopy();
            copy.addProperty("icon", image(copy.get("icon").getAsString()));
            levels.add(copy);
        }
        item.add("rewardsLevel", levels);
        return item;
    }

    /** Exchanges (takes the points and a unit) or cancels (gives them back) the reward idReward. */
    private static Backend.Reply exchange(Backend backend, Backend.Call call, boolean exchange) {
        JsonObject member = backend.member(call);
        if (member == null) {
            return Backend.status(401);
        }
        String idReward = call.param("idReward");
        JsonObject loyalty = backend.state("loyalty");
        synchronized (backend) {
            JsonObject reward = null;
            for (JsonElement item : loyalty.getAsJsonArray("rewards")) {
                if (item.getAsJsonObject().get("id").getAsString().equals(idReward)) {
                    reward = item.getAsJsonObject();
                }
            }
            if (reward == null) {
                return answer(1, "Premio no encontrado");
            }
            JsonArray exchanged = account(backend, member).getAsJsonArray("exchanged");
            boolean done = exchanged.contains(reward.get("id"));
            int cost = reward.get("points").getAsInt();
            int units = reward.get("units").getAsInt();
            String icon = image(reward.get("icon").getAsString());
            String title = reward.get("title").getAsString();
            if (exchange) {
                if (done) {
                    return answer(1, "Ya has canjeado este premio");
                }
                if (units <= 0) {
                    return answer(1, "Premio agotado");
                }
                if (LoyaltyPoints.balance(backend, member) < cost) {
                    return answer(1, "No tienes puntos suficientes para este premio");
                }
                LoyaltyPoints.add(backend, member, -cost, icon, title, "Canje de premio");
                LoyaltyPoints.addReward(backend, member, icon, title, "Canjeado", "-" + cost);
                reward.addProperty("units", units - 1);
                exchanged.add(reward.get("id"));
                return answer(0, "Premio canjeado");
            }
            if (!done) {
                return answer(1, "Este premio no está canjeado");
            }
            LoyaltyPoints.add(backend, member, cost, icon, title, "Canje cancelado");
            LoyaltyPoints.addReward(backend, member, icon, title, "Cancelado", "+" + cost);
            reward.addProperty("units", units + 1);
            exchanged.remove(reward.get("id"));
            return answer(0, "Canje cancelado");
        }
    }

    private static Backend.Reply answer(int errors, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errors", errors);
        reply.addProperty("message", message);
        return Backend.ok(reply);
    }

    private static String image(String path) {
        return "http://localhost:" + Backend.port() + "/" + path;
    }
}
