/*
 * Contract for a member-list model: loadItemsListView delivers ModelDatosSociosChat entries to the
 * listener; item clicks pass an untyped object, and onStop is a lifecycle hook.
 */
package com.Zaltalin.TgApp.V2.Chat.Model;

import com.Zaltalin.TgApp.V2.Chat.Data.ModelDatosSociosChat;

import java.util.ArrayList;

public interface IChatUsuariosInteractor {

    void onStop();

    void onItemClickAdapterChat(Object items);

    void loadItemsListView(OnFinishedListener onFinishedListener);

    interface OnFinishedListener {

        void onFinished(ArrayList<ModelDatosSociosChat> modelDatosSociosChats);

    }

}
