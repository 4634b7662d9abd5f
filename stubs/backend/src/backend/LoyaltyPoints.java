// Part of the stand-in for the gym's web services (stubs/backend; see Backend.java).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * The members' loyalty points, shared by the loyalty areas: each member's balance, points history
 * and rewards history (newest first), keyed by e-mail, seeded from loyalty_points.json (state
 * "loyalty_points"). What a member earns or spends anywhere lands here. Locks on the backend, as
 * the areas' handlers do, so that one lock order holds.
 */
final class LoyaltyPoints {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("HH:mm");

    private LoyaltyPoints() {
    }

    /** The member's entry {points, pointsHistory, rewardsHistory}, created empty the first time. */
    static JsonObject account(Backend backend, JsonObject member) {
        synchronized (backend) {
            JsonObject members = backend.state("loyalty_points").getAsJsonObject("members");
            String email = member.get("email").getAsString();
            if (!members.has(email)) {
                JsonObject account = new JsonObject();
                account.addProperty("points", 0);
                account.add("pointsHistory", new JsonArray());
                account.add("rewardsHistory", new JsonArray());
                members.add(email, account);
            }
            return members.getAsJsonObject(email);
        }
    }

    static int balance(Backend backend, JsonObject member) {
        synchronized (backend) {
            return account(backend, member).get("points").getAsInt();
        }
    }

    /** Adds points (negative to spend) and puts a line at the top of the points history. */
    static void add(Backend backend, JsonObject member, int points, String icon, String title, String text) {
        synchronized (backend) {
            JsonObject account = account(backend, member);
            account.addProperty("points", account.get("points").getAsInt() + points);
            prepend(account.getAsJsonArray("pointsHistory"), line(icon, title, text, (points > 0 ? "+" : "") + points));
        }
    }

    /** Puts a line at the top of the rewards history. */
    static void addReward(Backend backend, JsonObject member, String icon, String title, String text, String points) {
        synchronized (backend) {
            prepend(account(backend, member).getAsJsonArray("rewardsHistory"), line(icon, title, text, points));
        }
    }

    private static JsonObject line(String icon, String title, String text, String points) {
        LocalDateTime now = LocalDateTime.now();
        JsonObject line = new JsonObject();
        line.addProperty("icon", icon);
        line.addProperty("title", title);
        line.addProperty("text", text);
        line.addProperty("points", points);
        line.addProperty("date", now.format(DATE));
        line.addProperty("hour", now.format(HOUR));
        return line;
    }

    private static void prepend(JsonArray array, JsonObject line) {
        JsonArray copy = array.deepCopy();
        while (array.size() > 0) {
            array.remove(0);
        }
        array.add(line);
        array.addAll(copy);
    }
}
