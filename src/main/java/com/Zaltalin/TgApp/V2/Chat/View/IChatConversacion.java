/*
 * Declares what a conversation-list view implements: loading QuickBlox dialogs with matching row
 * models, refreshing the adapter, toggling progress and building a swipe menu.
 */
package com.Zaltalin.TgApp.V2.Chat.View;

import com.Zaltalin.TgApp.V2.Chat.Data.Model_ListadoConversaciones;
import com.quickblox.chat.model.QBDialog;

import java.util.ArrayList;
import java.util.List;

public interface IChatConversacion {

    void setDataListView(List<QBDialog> listaDialogs, ArrayList<Model_ListadoConversaciones> listaDialogsUsers);

    void notifyAdapter();

    void showProgressBar();

    void hideProgressBar();

    void createSwipeMenu();
}
