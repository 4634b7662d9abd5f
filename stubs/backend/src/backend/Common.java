// Part of the stand-in for the gym's web services (stubs/backend; see Backend.java).
package backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.time.Instant;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** What every area shares: Parse's installation objects and the pictures the app loads by URL. */
final class Common {

    private Common() {
    }

    static void install(Backend backend) {
        Map<String, JsonObject> installations = new ConcurrentHashMap<>();

        // Parse SDK: POST parse/classes/_Installation creates, PUT .../<objectId> updates
        backend.route("parse/classes/_Installation", call -> {
            JsonObject fields = call.jsonObject();
            String now = Instant.now().toString();
            if (call.method.equals("POST")) {
                String id = UUID.randomUUID().toString().substring(0, 10);
                fields.addProperty("objectId", id);
                // A phone gets its push token from the push provider, which is not here: a new
                // installation without one is given its token by the server, and the reply hands it
                // back to the SDK (which keeps the reply's fields)
                if (!fields.has("deviceToken")) {
                    fields.addProperty("deviceToken", "device-" + id);
                }
                installations.put(id, fields);
                JsonObject reply = new JsonObject();
                reply.addProperty("objectId", id);
                reply.addProperty("createdAt", now);
                reply.add("deviceToken", fields.get("deviceToken"));
                return Backend.json(201, reply);
            }
            String id = call.path.substring(call.path.lastIndexOf('/') + 1);
            JsonObject stored = installations.get(id);
            if (stored == null) {
                return Backend.status(404);
            }
            for (String key : fields.keySet()) {
                stored.add(key, fields.get(key));
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("updatedAt", now);
            return Backend.ok(reply);
        });

        // images/<name>.png: a small square whose colour comes from the name
        backend.route("images", call -> new Backend.Reply(200, "image/png", png(call.path.hashCode())));
    }

    /** A 32x32 PNG of one colour. */
    static byte[] png(int rgb) throws Exception {
        int n = 32;
        byte[] raw = new byte[n * (n * 3 + 1)];
        for (int y = 0; y < n; y++) {
            int row = y * (n * 3 + 1);
            for (int x = 0; x < n; x++) {
                raw[row + 1 + x * 3] = (byte) (rgb >> 16);
                raw[row + 2 + x * 3] = (byte) (rgb >> 8);
                raw[row + 3 + x * 3] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            idat.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) n, 0, 0, 0, (byte) n, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        byte[] length = {(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length};
        out.write(length);
        byte[] typeBytes = type.getBytes("US-ASCII");
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
