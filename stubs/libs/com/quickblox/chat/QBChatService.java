// Stand-in for QuickBlox's chat service client (the QuickBlox SDK is not served by any registry):
// the app's connection to the in-memory chat service (QBServer). Its static calls use the session
// that QBAuth opened; its instance is the chat login, with the group and private chat managers.
package com.quickblox.chat;

import android.content.Context;

import com.quickblox.chat.model.QBChatHistoryMessage;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.QBEntityCallbackImpl;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.core.server.QBServer;
import com.quickblox.users.model.QBUser;

import org.jivesoftware.smack.SmackException;

import java.util.ArrayList;

public class QBChatService {

    private Integer userId;
    private boolean loggedIn;
    private QBGroupChatManager groupChatManager;
    private QBPrivateChatManager privateChatManager;

    /** A connection of the given user (null until login). */
    public QBChatService(Integer userId) {
        this.userId = userId;
        this.loggedIn = userId != null;
    }

    public static void setDebugEnabled(boolean enabled) {
        QBServer.get().setDebug(enabled);
    }

    public static boolean isInitialized() {
        return QBServer.get().chatService() != null;
    }

    public static void init(Context context) {
        QBServer.get().setChatService(new QBChatService(null));
    }

    public static QBChatService getInstance() {
        return QBServer.get().chatService();
    }

    public static void getChatDialogs(final QBDialogType type, final QBRequestGetBuilder builder,
                                      QBEntityCallbackImpl<ArrayList<QBDialog>> callback) {
        final QBServer server = QBServer.get();
        server.answer(callback, () -> server.dialogs(type, builder == null ? 100 : builder.getPagesLimit()));
    }

    public static void getDialogMessages(final QBDialog dialog, final QBRequestGetBuilder builder,
                                         QBEntityCallbackImpl<ArrayList<QBChatHistoryMessage>> callback) {
        final QBServer server = QBServer.get();
        server.answer(callback, () -> server.messages(dialog.getDialogId(), builder == null ? 100 : builder.getPagesLimit()));
    }

    public void login(final QBUser user, QBEntityCallbackImpl callback) {
        final QBServer server = QBServer.get();
        server.answer(callback, () -> {
            int id = server.authenticate(user.getLogin(), user.getPassword());
            if (user.getId() != null && user.getId() != id) {
                throw new QBServer.Refused("The user does not match the session");
            }
            userId = id;
            loggedIn = true;
            return null;
        });
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public Integer userId() {
        return userId;
    }

    /** Presence goes with the login here; without it this throws, as the SDK does. */
    public void startAutoSendPresence(int seconds) throws SmackException.NotLoggedInException {
        if (!loggedIn) {
            throw new SmackException.NotLoggedInException();
        }
    }

    public QBGroupChatManager getGroupChatManager() {
        if (groupChatManager == null) {
            groupChatManager = new QBGroupChatManager(this);
        }
        return groupChatManager;
    }

    public QBPrivateChatManager getPrivateChatManager() {
        if (privateChatManager == null) {
            privateChatManager = new QBPrivateChatManager(this);
        }
        return privateChatManager;
    }

    // Called by the chat service for a message that reaches this connection
    public void deliverToRoom(String roomJid, final QBChatMessage message) {
        final QBGroupChat chat = groupChatManager == null ? null : groupChatManager.getGroupChat(roomJid);
        if (chat != null && chat.isJoined()) {
            QBServer.get().post(() -> chat.deliver(message));
        }
    }

    public void deliverPrivate(int sender, final QBChatMessage message) {
        QBPrivateChat found = getPrivateChatManager().getChat(sender);
        final QBPrivateChat chat = found != null ? found : getPrivateChatManager().createChat(sender, null);
        QBServer.get().post(() -> chat.deliver(message));
    }
}
