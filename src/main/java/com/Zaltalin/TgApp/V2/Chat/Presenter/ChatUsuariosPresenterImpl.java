/*
 * Presenter for the members chat list: onResume loads the member data through the interactor with
 * this presenter as listener, and onFinished passes it to the view. Item clicks and onStop are
 * forwarded to the interactor. There is no onDestroy, so both references stay set for the
 * presenter's whole life.
 */
package com.Zaltalin.TgApp.V2.Chat.Presenter;

import android.app.Activity;

import com.Zaltalin.TgApp.V2.Chat.Data.ModelDatosSociosChat;
import com.Zaltalin.TgApp.V2.Chat.Model.ChatUsuariosInteractorImpl;
import com.Zaltalin.TgApp.V2.Chat.Model.IChatUsuariosInteractor;
import com.Zaltalin.TgApp.V2.Chat.View.IChatUsuarios;

import java.util.ArrayList;

public class ChatUsuariosPresenterImpl implements IChatUsuariosPresenter, IChatUsuariosInteractor.OnFinishedListener {
    private IChatUsuarios iChatUsuarios;
    private IChatUsuariosInteractor iChatUsuariosInteractor;

    public ChatUsuariosPresenterImpl(IChatUsuarios iChatUsuarios, Activity activity) {
        this.iChatUsuarios = iChatUsuarios;
        this.iChatUsuariosInteractor = new ChatUsuariosInteractorImpl(activity);
    }

    /**
     * The view is set only in the constructor and never cleared, so this guard matters only if a
     * null view was passed in.
     */
    @Override
    public void onResume() {
        if (iChatUsuarios != null) {
            iChatUsuariosInteractor.loadItemsListView(this);
        }
    }

    @Override
    public void onStop() {
        if (iChatUsuariosInteractor != null) {
            iChatUsuariosInteractor.onStop();
        }
    }

    @Override
    public void onItemClickAdapterView(Object listItem) {
        if (iChatUsuariosInteractor != null) {
            iChatUsuariosInteractor.onItemClickAdapterChat(listItem);
        }
    }

    @Override
    public void onFinished(ArrayList<ModelDatosSociosChat> datosSociosChat) {
        if (iChatUsuarios != null) {
            iChatUsuarios.setDataListView(datosSociosChat);
        }
    }
}
