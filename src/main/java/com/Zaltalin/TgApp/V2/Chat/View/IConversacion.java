package com.Zaltalin.TgApp.V2.Chat.View;

import com.quickblox.chat.model.QBMessage;

/**
 * Screen contract for a single conversation, including the sound played on send.
 */
public interface IConversacion {
    void setFont();

    void sendMensage();

    void playSendMessage();

    void scrollList();

    void clearText();

    void showMessage(QBMessage qbMessage);

    void setToolbar();

    void hideKeyboard();

    void listener();

    void showProgressBar();

    void hideProgressBar();

    void initMediaPlayer();

    /**
     * The name and the photo arrive in a single call to set up the chat header.
     */
    void setChatData(String nombre, String foto);

    void setDataListView();
}
