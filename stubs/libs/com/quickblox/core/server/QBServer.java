// Stand-in for the QuickBlox chat service itself (the QuickBlox SDK is not served by any registry):
// its users, sessions, dialogs and messages, kept in memory in the app's process (one service per
// Application object). The SDK classes of this stand-in (QBAuth, QBChatService, ...) call it.
// The users and rooms are the ones the gym registers with the chat service: they are read from the
// backend stand-in's data files (members.json: loginChat/passChat/idChat of each member and
// LoginChat/PassChat/IdChat of each staff member; chat.json: "salas" with their occupants and
// messages) when those are on the class path, so a sign-in accepts the chat login that the gym's
// url_registro_token_chat hands out. A room JID has the form <appId>_<dialogId>@muc.chat.quickblox.com;
// joining a room that does not exist yet creates it, as an XMPP chat room is created by its first join.
package com.quickblox.core.server;

import android.app.ActivityThread;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quickblox.auth.model.QBSession;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.model.QBChatHistoryMessage;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.QBEntityCallbackImpl;
import com.quickblox.core.QBSettings;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

public final class QBServer {

    private static final String TAG = "QBServer";
    private static final Map<Object, QBServer> SERVERS = new WeakHashMap<>();

    /** A refused call: its messages go to the callback's onError. */
    public static class Refused extends Exception {
        public Refused(String message) {
            super(message);
        }
    }

    private static class User {
        final int id;
        final String login;
        final String password;

        User(int id, String login, String password) {
            this.id = id;
            this.login = login;
            this.password = password;
        }
    }

    private static class Stored {
        final QBChatHistoryMessage message;
        final Set<Integer> readBy = new HashSet<>();

        Stored(QBChatHistoryMessage message) {
            this.message = message;
        }
    }

    private static class Room {
        final QBDialog dialog;
        final List<Stored> messages = new ArrayList<>();

        Room(QBDialog dialog) {
            this.dialog = dialog;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final QBSettings settings = new QBSettings();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final List<QBChatService> connections = new CopyOnWriteArrayList<>();
    private QBChatService chatService;
    private QBSession session;
    private boolean debug;

    /** The chat service of the running application. */
    public static synchronized QBServer get() {
        Object app = ActivityThread.currentApplication();
        Object key = app != null ? app : QBServer.class;
        QBServer server = SERVERS.get(key);
        if (server == null) {
            server = new QBServer();
            SERVERS.put(key, server);
        }
        return server;
    }

    private QBServer() {
        try {
            JSONObject members = seed("members");
            if (members != null) {
                addUsers(members.optJSONArray("members"), "idChat", "loginChat", "passChat");
                addUsers(members.optJSONArray("staff"), "IdChat", "LoginChat", "PassChat");
            }
            JSONObject chat = seed("chat");
            JSONArray salas = chat == null ? null : chat.optJSONArray("salas");
            for (int i = 0; salas != null && i < salas.length(); i++) {
                addRoom(salas.getJSONObject(i));
            }
        } catch (Exception e) {
            throw new IllegalStateException("chat service seed", e);
        }
    }

    private static JSONObject seed(String name) throws Exception {
        InputStream in = QBServer.class.getResourceAsStream("/" + name + ".json");
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new JSONObject(out.toString("UTF-8"));
    }

    private void addUsers(JSONArray list, String id, String login, String password) throws Exception {
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject user = list.getJSONObject(i);
            if (user.has(login)) {
                users.put(user.getString(login), new User(user.getInt(id), user.getString(login), user.getString(password)));
            }
        }
    }

    private void addRoom(JSONObject sala) throws Exception {
        QBDialog dialog = new QBDialog();
        dialog.setDialogId(sala.getString("_idSala"));
        dialog.setRoomJid(sala.getString("xmpp_room_jid"));
        dialog.setName(sala.optString("nombre", ""));
        dialog.setPhoto(sala.optString("rutaFoto", ""));
        dialog.setType(QBDialogType.GROUP);
        JSONArray ocupantes = sala.getJSONArray("ocupantes");
        for (int i = 0; i < ocupantes.length(); i++) {
            dialog.getOccupants().add(ocupantes.getInt(i));
        }
        Room room = new Room(dialog);
        rooms.put(dialog.getDialogId(), room);
        JSONArray mensajes = sala.optJSONArray("mensajes");
        for (int i = 0; mensajes != null && i < mensajes.length(); i++) {
            JSONObject mensaje = mensajes.getJSONObject(i);
            store(room, mensaje.has("de") ? mensaje.getInt("de") : null, mensaje.getString("texto"), mensaje.getLong("fecha"));
        }
    }

    // ------------------------------------------------------------------------------------------
    // What the SDK classes ask for

    public QBSettings settings() {
        return settings;
    }

    public QBChatService chatService() {
        return chatService;
    }

    public void setChatService(QBChatService chatService) {
        this.chatService = chatService;
        connections.add(chatService);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** Runs a call now and answers its callback on the main thread, as the network SDK does. */
    public <T> void answer(final QBEntityCallbackImpl<T> callback, Callable<T> call) {
        T result = null;
        Exception failure = null;
        try {
            result = call.call();
        } catch (Exception e) {
            failure = e;
        }
        final T value = result;
        final Exception error = failure;
        if (debug) {
            Log.d(TAG, error != null ? "refused: " + error.getMessage() : "ok: " + value);
        }
        if (callback == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onError(Collections.singletonList(String.valueOf(error.getMessage())));
                } else if (value == null) {
                    callback.onSuccess();
                } else {
                    callback.onSuccess(value, new Bundle());
                }
            }
        });
    }

    /** Runs on the main thread, where the SDK hands over incoming messages. */
    public void post(Runnable runnable) {
        main.post(runnable);
    }

    public synchronized QBSession createSession(String login, String password) throws Refused {
        if (!settings.isConfigured()) {
            throw new Refused("Application credentials are not set");
        }
        int id = authenticate(login, password);
        session = new QBSession(UUID.randomUUID().toString(), id);
        return session;
    }

    /** The id of the user with this login and password. */
    public synchronized int authenticate(String login, String password) throws Refused {
        User user = login == null ? null : users.get(login);
        if (user == null || !user.password.equals(password)) {
            throw new Refused("Unauthorized");
        }
        return user.id;
    }

    /** The user of the session QBAuth opened. */
    public synchronized int sessionUser() throws Refused {
        if (session == null) {
            throw new Refused("Token is required");
        }
        return session.getUserId();
    }

    /** Another device signed in to the chat as the given user (the other side of a conversation). */
    public QBChatService connect(String login, String password) throws Refused {
        QBChatService device = new QBChatService(authenticate(login, password));
        connections.add(device);
        return device;
    }

    /** The dialogs the session's user takes part in, the latest first, with last message and unread count. */
    public synchronized ArrayList<QBDialog> dialogs(QBDialogType type, int limit) throws Refused {
        int user = sessionUser();
        List<Room> mine = new ArrayList<>();
        for (Room room : rooms.values()) {
            if (room.dialog.getOccupants().contains(user) && (type == null || room.dialog.getType() == type)) {
                mine.add(room);
            }
        }
        Collections.sort(mine, (a, b) -> Long.compare(b.dialog.getLastMessageDateSent(), a.dialog.getLastMessageDateSent()));
        ArrayList<QBDialog> list = new ArrayList<>();
        for (Room room : mine.subList(0, Math.min(limit, mine.size()))) {
            QBDialog copy = copy(room.dialog);
            int unread = 0;
            for (Stored stored : room.messages) {
                Integer sender = stored.message.getSenderId();
                if ((sender == null || sender != user) && !stored.readBy.contains(user)) {
                    unread++;
                }
            }
            copy.setUnreadMessageCount(unread);
            list.add(copy);
        }
        return list;
    }

    /** A dialog's history, oldest first; reading it marks its messages read for the session's user. */
    public synchronized ArrayList<QBChatHistoryMessage> messages(String dialogId, int limit) throws Refused {
        int user = sessionUser();
        Room room = dialogId == null ? null : rooms.get(dialogId);
        if (room == null) {
            throw new Refused("Dialog not found");
        }
        if (!room.dialog.getOccupants().contains(user)) {
            throw new Refused("Forbidden. You are not an occupant of this dialog");
        }
        ArrayList<QBChatHistoryMessage> list = new ArrayList<>();
        int from = Math.max(0, room.messages.size() - limit);
        for (Stored stored : room.messages.subList(from, room.messages.size())) {
            stored.readBy.add(user);
            list.add(stored.message);
        }
        return list;
    }

    /** Creates a dialog for the session's user; a private one is found again if it exists. */
    public synchronized QBDialog createDialog(QBDialog wanted) throws Refused {
        int user = sessionUser();
        ArrayList<Integer> occupants = new ArrayList<>();
        occupants.add(user);
        for (Integer id : wanted.getOccupants()) {
            if (!occupants.contains(id)) {
                occupants.add(id);
            }
        }
        if (wanted.getType() == QBDialogType.PRIVATE) {
            if (occupants.size() != 2) {
                throw new Refused("A private dialog needs one opponent");
            }
            return copy(privateRoom(occupants.get(0), occupants.get(1)).dialog);
        }
        String id = newId();
        QBDialog dialog = new QBDialog();
        dialog.setDialogId(id);
        dialog.setRoomJid(settings.getApplicationId() + "_" + id + "@muc.chat.quickblox.com");
        dialog.setName(wanted.getName());
        dialog.setPhoto(wanted.getPhoto());
        dialog.setType(wanted.getType());
        dialog.setOccupantsIds(occupants);
        rooms.put(id, new Room(dialog));
        return copy(dialog);
    }

    /** A user joins a room: it becomes an occupant; a room not made yet is made by this join. */
    public synchronized void join(String roomJid, int user) throws Refused {
        Room room = roomByJid(roomJid);
        if (room == null) {
            int underscore = roomJid == null ? -1 : roomJid.indexOf('_');
            int at = roomJid == null ? -1 : roomJid.indexOf('@');
            if (underscore < 0 || at <= underscore + 1) {
                throw new Refused("Room not found: " + roomJid);
            }
            QBDialog dialog = new QBDialog();
            dialog.setDialogId(roomJid.substring(underscore + 1, at));
            dialog.setRoomJid(roomJid);
            dialog.setType(QBDialogType.GROUP);
            room = new Room(dialog);
            rooms.put(dialog.getDialogId(), room);
        }
        if (!room.dialog.getOccupants().contains(user)) {
            room.dialog.getOccupants().add(user);
        }
    }

    /** A message to a room: kept in its history if asked, and handed to every joined chat of the room. */
    public void sendToRoom(String roomJid, int sender, QBChatMessage message) throws Refused {
        Room room;
        QBChatMessage sent;
        synchronized (this) {
            room = roomByJid(roomJid);
            if (room == null || !room.dialog.getOccupants().contains(sender)) {
                throw new Refused("Not joined to " + roomJid);
            }
            sent = keep(room, sender, message);
        }
        for (QBChatService connection : connections) {
            connection.deliverToRoom(roomJid, sent);
        }
    }

    /** A message to one user: kept in the private dialog's history if asked, and handed to the user's chats. */
    public void sendPrivate(int sender, int recipient, QBChatMessage message) {
        QBChatMessage sent;
        synchronized (this) {
            sent = keep(privateRoom(sender, recipient), sender, message);
        }
        for (QBChatService connection : connections) {
            if (connection.userId() != null && connection.userId() == recipient) {
                connection.deliverPrivate(sender, sent);
            }
        }
    }

    // ------------------------------------------------------------------------------------------

    private QBChatMessage keep(Room room, int sender, QBChatMessage message) {
        long now = System.currentTimeMillis() / 1000;
        QBChatMessage sent = new QBChatMessage();
        sent.setId(newId());
        sent.setDialogId(room.dialog.getDialogId());
        sent.setSenderId(sender);
        sent.setBody(message.getBody());
        sent.setMarkable(message.isMarkable());
        sent.getProperties().putAll(message.getProperties());
        if ("1".equals(message.getProperty("save_to_history"))) {
            store(room, sender, message.getBody(), now).readBy.add(sender);
        }
        return sent;
    }

    private Stored store(Room room, Integer sender, String body, long date) {
        QBChatHistoryMessage kept = new QBChatHistoryMessage();
        kept.setId(newId());
        kept.setDialogId(room.dialog.getDialogId());
        kept.setSenderId(sender);
        kept.setBody(body);
        kept.setDateSent(date);
        Stored stored = new Stored(kept);
        room.messages.add(stored);
        room.dialog.setLastMessage(body);
        room.dialog.setLastMessageDateSent(date);
        return stored;
    }

    private Room privateRoom(int one, int other) {
        for (Room room : rooms.values()) {
            List<Integer> occupants = room.dialog.getOccupants();
            if (room.dialog.getType() == QBDialogType.PRIVATE && occupants.contains(one) && occupants.contains(other)) {
                return room;
            }
        }
        QBDialog dialog = new QBDialog();
        dialog.setDialogId(newId());
        dialog.setType(QBDialogType.PRIVATE);
        dialog.getOccupants().add(one);
        dialog.getOccupants().add(other);
        Room room = new Room(dialog);
        rooms.put(dialog.getDialogId(), room);
        return room;
    }

    private Room roomByJid(String roomJid) {
        for (Room room : rooms.values()) {
            if (roomJid != null && roomJid.equals(room.dialog.getRoomJid())) {
                return room;
            }
        }
        return null;
    }

    private static QBDialog copy(QBDialog dialog) {
        QBDialog copy = new QBDialog();
        copy.setDialogId(dialog.getDialogId());
        copy.setName(dialog.getName());
        copy.setType(dialog.getType());
        copy.setRoomJid(dialog.getRoomJid());
        copy.setPhoto(dialog.getPhoto());
        copy.setOccupantsIds(new ArrayList<>(dialog.getOccupants()));
        copy.setLastMessage(dialog.getLastMessage());
        copy.setLastMessageDateSent(dialog.getLastMessageDateSent());
        return copy;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }
}
