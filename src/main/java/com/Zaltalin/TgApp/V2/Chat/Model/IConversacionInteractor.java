/*
 * Contract for one conversation's model layer, implemented by ConversacionInteractorImpl. In that
 * class loadConversationList stores the listener and opens the chat, so it must run before
 * sendMensage. chatRelease, onStop and onDestroy tear the conversation down.
 */
package com.Zaltalin.TgApp.V2.Chat.Model;

import com.Zaltalin.TgApp.V2.Chat.Activity.ActivityConversation;
import com.quickblox.chat.model.QBDialog;

import java.util.ArrayList;

import org.json.JSONObject;

public interface IConversacionInteractor {

    void chatRelease();

    void sendMensage(String messageText, ActivityConversation.Mode mode);

    void loadConversationList(OnFinishedListener listener, ActivityConversation.Mode mMode, boolean chatConversacion, ArrayList arraySociosChat, QBDialog dialog);

    void processNotificationChat(JSONObject response);

    void processNotificationGroupsChat(JSONObject response);

    /**
     * Receives a signal when history has loaded and a signal when a request fails.
     */
    interface OnFinishedListener {
        void ononSuccessLoadHistory();
        void onError();
    }

    void onStop();

    void onDestroy();

}
