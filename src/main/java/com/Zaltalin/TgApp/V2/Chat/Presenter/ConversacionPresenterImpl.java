/*
 * Presenter for one chat conversation. It casts the activity to the view interface and builds the
 * interactor with this presenter and the activity. Methods facing the view (chat header, progress
 * bar, history loaded, scrolling, send sound, incoming messages) are callbacks from the
 * interactor, each forwarded only while the view reference is set. Sending, resuming, stopping,
 * releasing and destroying go the other way, to the interactor.
 */
package com.Zaltalin.TgApp.V2.Chat.Presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.Zaltalin.TgApp.V2.Chat.Activity.ActivityConversation;
import com.Zaltalin.TgApp.V2.Chat.Model.ConversacionInteractorImpl;
import com.Zaltalin.TgApp.V2.Chat.Model.IConversacionInteractor;
import com.Zaltalin.TgApp.V2.Chat.View.IConversacion;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.chat.model.QBMessage;

import java.util.ArrayList;

public class ConversacionPresenterImpl implements IConversacionPresenter, IConversacionInteractor.OnFinishedListener {
    IConversacion iConversacion;
    IConversacionInteractor iConversacionInteractor;

    /**
     * The activity must implement IConversacion, or this cast throws a ClassCastException.
     */
    public ConversacionPresenterImpl(Activity activity) {
        this.iConversacion = (IConversacion) activity;
        this.iConversacionInteractor = new ConversacionInteractorImpl(this, activity);
    }

    @Override
    public void assignValues(String nombre, String foto) {
        if (iConversacion != null) {
            iConversacion.setChatData(nombre, foto);
        }
    }

    @Override
    public void showProgressBar() {
        if (iConversacion != null) {
            iConversacion.showProgressBar();
        }
    }

    @Override
    public void hideProgressBar() {
        if (iConversacion != null) {
            iConversacion.hideProgressBar();
        }

    }

    /**
     * Called once the history has loaded, so the view can fill its list.
     */
    @Override
    public void ononSuccessLoadHistory() {
        if (iConversacion != null) {
            iConversacion.setDataListView();
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void scrollContainer() {
        if (iConversacion != null) {
            iConversacion.scrollList();
        }
    }

    @Override
    public void soundMessage() {
        if (iConversacion != null) {
            iConversacion.playSendMessage();
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so the interactor only ever receives a non-empty
     * message.
     */
    @Override
    public void sendMensage(String message, ActivityConversation.Mode mode) {
        if (iConversacionInteractor != null && !TextUtils.isEmpty(message)) {
            iConversacionInteractor.sendMensage(message, mode);
        }
    }

    @Override
    public void onStop() {
        if (iConversacionInteractor != null) {
            iConversacionInteractor.onStop();
        }
    }

    /**
     * Only the interactor is told; the view reference stays set, so later callbacks still reach
     * the activity.
     */
    @Override
    public void onDestroy() {
        if (iConversacionInteractor != null) {
            iConversacionInteractor.onDestroy();
        }
    }

    @Override
    public void showMessage(QBMessage chatMessage) {
        if (iConversacion != null) {
            iConversacion.showMessage(chatMessage);
        }
    }

    @Override
    public void chatRelease() {
        if (iConversacionInteractor != null) {
            iConversacionInteractor.chatRelease();
        }
    }

    /**
     * Runs on every resume and passes this presenter as listener, together with the mode,
     * conversation flag, member list and dialog, unchanged.
     */
    @Override
    public void onResume(ActivityConversation.Mode mode, boolean chatConversacion, ArrayList listaItemsSocios, QBDialog dialog) {
        if (iConversacionInteractor != null) {
            iConversacionInteractor.loadConversationList(this, mode, chatConversacion, listaItemsSocios, dialog);
        }
    }
}
