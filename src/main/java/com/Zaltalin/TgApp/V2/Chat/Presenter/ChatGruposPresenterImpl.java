/*
 * Presenter for the chat groups list: onResume asks the interactor to load the groups with this
 * presenter as listener, and onFinished passes the resulting list to the view. Item clicks go
 * straight to the interactor. Because the interactor is built from the activity alone, results
 * reach this class only through the listener handed to loadItemsListView.
 */
package com.Zaltalin.TgApp.V2.Chat.Presenter;

import android.app.Activity;

import com.Zaltalin.TgApp.V2.Chat.Data.Model_GruposChat;
import com.Zaltalin.TgApp.V2.Chat.Model.ChatGruposInteractorImpl;
import com.Zaltalin.TgApp.V2.Chat.Model.IChatGruposInteractor;
import com.Zaltalin.TgApp.V2.Chat.View.IChatGrupos;

import java.util.ArrayList;

public class ChatGruposPresenterImpl implements IChatGruposPresenter, IChatGruposInteractor.OnFinishedListener {
    private IChatGrupos iChatGrupos;
    private IChatGruposInteractor iChatGruposInteractor;

    public ChatGruposPresenterImpl(IChatGrupos iChatGrupos, Activity activity) {
        this.iChatGrupos = iChatGrupos;
        this.iChatGruposInteractor = new ChatGruposInteractorImpl(activity);
    }

    @Override
    public void onResume() {
        if (iChatGrupos != null) {
            iChatGruposInteractor.loadItemsListView(this);
        }
    }

    /**
     * Only the view is cleared, so a load still in flight later calls onFinished, which then does
     * nothing.
     */
    @Override
    public void onDestroy() {
        iChatGrupos = null;
    }

    @Override
    public void onItemClickAdapterView(Object listItem) {
        if (iChatGruposInteractor != null) {
            iChatGruposInteractor.onItemClickAdapterChat(listItem);
        }
    }

    @Override
    public void onFinished(ArrayList<Model_GruposChat> datosGrupoChat) {
        if (iChatGrupos != null) {
            iChatGrupos.setDataListView(datosGrupoChat);
        }
    }
}
