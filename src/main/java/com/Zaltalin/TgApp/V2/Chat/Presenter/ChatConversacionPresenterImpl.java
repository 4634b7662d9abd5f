/*
 * Sits between the conversations list view and its interactor. It shows the progress bar before a
 * list load or a swipe-menu action, forwards item clicks and lifecycle events to the interactor,
 * and pushes the loaded dialogs and conversation data back to the view. The interactor is built
 * with this presenter and the activity, and loadItemsListView also passes this presenter as the
 * OnFinishedListener that receives onFinished. Every call into the view is guarded, because
 * onDestroy clears the view reference while the interactor may still call back.
 */
package com.Zaltalin.TgApp.V2.Chat.Presenter;

import android.app.Activity;

import com.Zaltalin.TgApp.V2.Chat.Data.Model_ListadoConversaciones;
import com.Zaltalin.TgApp.V2.Chat.Model.ChatConversacionInteractorImpl;
import com.Zaltalin.TgApp.V2.Chat.Model.IChatConversacionInteractor;
import com.Zaltalin.TgApp.V2.Chat.View.IChatConversacion;
import com.quickblox.chat.model.QBDialog;

import java.util.ArrayList;
import java.util.List;

public class ChatConversacionPresenterImpl implements IChatConversacionPresenter, IChatConversacionInteractor.OnFinishedListener {
    private IChatConversacion iChatConversacion;
    private IChatConversacionInteractor iChatConversacionInteractor;

    public ChatConversacionPresenterImpl(IChatConversacion iChatConversacion, Activity activity) {
        this.iChatConversacion = iChatConversacion;
        this.iChatConversacionInteractor = new ChatConversacionInteractorImpl(this, activity);
    }

    @Override
    public void onItemClickAdapterView(Object listItem) {
        if (iChatConversacionInteractor != null) {
            iChatConversacionInteractor.onItemClickAdapterChat(listItem);
        }
    }

    /**
     * Shows the progress bar, then hands the item and the chosen swipe-menu index to the
     * interactor.
     */
    @Override
    public void onItemClickSwipeMenu(Object listItem, int index) {
        if (iChatConversacion != null) {
            iChatConversacion.showProgressBar();
        }
        if (iChatConversacionInteractor != null) {
            iChatConversacionInteractor.onItemClickSwipeMenu(listItem, index);
        }
    }

    @Override
    public void notifyDelete() {
        if (iChatConversacion != null) {
            iChatConversacion.notifyAdapter();
        }
    }

    @Override
    public void loadItemsListView() {
        if (iChatConversacion != null) {
            iChatConversacion.showProgressBar();
        }
        if (iChatConversacionInteractor != null) {
            iChatConversacionInteractor.loadItemsListView(this);
        }
    }

    @Override
    public void onStop() {
        if (iChatConversacionInteractor != null) {
            iChatConversacionInteractor.onStop();
        }
    }

    /**
     * The view is dropped first, so any later interactor callback does nothing; then the
     * interactor releases its own resources.
     */
    @Override
    public void onDestroy() {
        if (iChatConversacion != null) {
            iChatConversacion = null;
        }
        if (iChatConversacionInteractor != null) {
            iChatConversacionInteractor.onDestroy();
        }
    }

    /**
     * Hides the progress bar shown by loadItemsListView and gives the view the dialogs and their
     * matching conversation data together.
     */
    @Override
    public void onFinished(List<QBDialog> dialogs2, ArrayList<Model_ListadoConversaciones> datosConversaciones) {

        if (iChatConversacion != null) {
            iChatConversacion.hideProgressBar();
            iChatConversacion.setDataListView(dialogs2, datosConversaciones);
        }
    }
}
