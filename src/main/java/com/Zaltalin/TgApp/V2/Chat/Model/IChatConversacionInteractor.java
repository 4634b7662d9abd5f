/*
 * Contract for the conversation-list screen's model layer: it loads data, handles item and
 * swipe-menu clicks, and has stop and destroy hooks.
 */
package com.Zaltalin.TgApp.V2.Chat.Model;

import com.Zaltalin.TgApp.V2.Chat.Data.Model_ListadoConversaciones;
import com.quickblox.chat.model.QBDialog;

import java.util.ArrayList;
import java.util.List;

public interface IChatConversacionInteractor {

    void recoverData();

    void initArrays();

    void onDestroy();

    void onStop();

    void onItemClickAdapterChat(Object item);

    void onItemClickSwipeMenu(Object item, int idLocal);

    void loadItemsListView(OnFinishedListener onFinishedListener);

    interface OnFinishedListener {

        /**
         * Delivers the QuickBlox dialogs together with the group conversation listing.
         */
        void onFinished(List<QBDialog> dialogs, ArrayList<Model_ListadoConversaciones> dialogGrupos);

    }

}
