/*
 * Manages one group chat room for ActivityConversation. joinGroupChat must run first: it creates
 * the room chat from the dialog, joins it and only then listens and reports success. sendMessage
 * refuses to send until the room is joined, and release stops listening and leaves the room.
 */
package com.Zaltalin.TgApp.V2.Chat.Model;

import com.Zaltalin.TgApp.V2.Chat.Activity.ActivityConversation;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBGroupChat;
import com.quickblox.chat.QBGroupChatManager;
import com.quickblox.chat.listeners.QBMessageListener;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.core.QBEntityCallbackImpl;

import java.util.List;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

/**
 * Chat de grupo: se une a la sala del dialogo por su JID y pasa a la conversacion cada mensaje que
 * llega a la sala, tambien los propios.
 */
public class GroupChatManagerImpl implements ChatManager, QBMessageListener<QBGroupChat> {

    private ActivityConversation chatActivity;
    private QBGroupChatManager groupChatManager;
    /**
     * Null until joinGroupChat; each call replaces it with a chat for the new room.
     */
    private QBGroupChat groupChat;

    public GroupChatManagerImpl(ActivityConversation chatActivity) {
        this.chatActivity = chatActivity;
        groupChatManager = QBChatService.getInstance().getGroupChatManager();
    }

    public void joinGroupChat(QBDialog dialog, final QBEntityCallbackImpl callback) {
        // The room chat is identified by the dialog's room JID.
        groupChat = groupChatManager.createGroupChat(dialog.getRoomJid());
        groupChat.join(new QBEntityCallbackImpl() {
            @Override
            public void onSuccess() {
                // Solo se escucha la sala una vez dentro
                groupChat.addMessageListener(GroupChatManagerImpl.this);
                // The caller hears of success only after the listener is attached, so messages it
                // receives afterwards reach the conversation.
                callback.onSuccess();
            }

            @Override
            public void onError(List list) {
                // Join errors go to the caller unchanged; no listener is added in that case.
                callback.onError(list);
            }
        });
    }

    @Override
    public void sendMessage(QBChatMessage message) throws XMPPException, SmackException.NotConnectedException {
        // Sending before joining, or before the join completes, throws NotConnectedException
        // instead of reaching the room.
        if (groupChat == null || !groupChat.isJoined()) {
            throw new SmackException.NotConnectedException("Sin unirse a la sala");
        }
        groupChat.sendMessage(message);
    }

    @Override
    public void release() throws XMPPException {
        if (groupChat != null) {
            // The listener is removed before leaving, so no message reaches the activity after
            // release.
            groupChat.removeMessageListener(this);
            try {
                groupChat.leave();
            } catch (SmackException.NotConnectedException e) {
                // A failed leave while disconnected is only logged; release still returns
                // normally.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void processMessage(QBGroupChat chat, QBChatMessage message) {
        chatActivity.showMessage(message);
    }
}
