/*
 * Presenter contract for a single conversation. It combines calls from the view (send, resume with
 * mode, dialog and member list, stop, release, destroy) with callbacks the interactor uses to
 * update the screen (header data, progress bar, scrolling, send sound, incoming messages).
 */
package com.Zaltalin.TgApp.V2.Chat.Presenter;

import com.Zaltalin.TgApp.V2.Chat.Activity.ActivityConversation;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.chat.model.QBMessage;

import java.util.ArrayList;

public interface IConversacionPresenter {

    void assignValues(String nombreUsuario, String fotoUsuario);

    void scrollContainer();
    void soundMessage();

    void showMessage(QBMessage qbMessage);
    void showProgressBar();
    void hideProgressBar();

    void sendMensage(String message, ActivityConversation.Mode mode);

    void chatRelease();
    void onStop();
    void onDestroy();

    void onResume(ActivityConversation.Mode mode, boolean chatConversacion, ArrayList listaItemsSocios, QBDialog qbDialog);
}
