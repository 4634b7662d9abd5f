/*
 * Contract for a staff-list model: loadItemsListView delivers ModelDatosUsuariosChat entries to
 * the listener; item clicks pass an untyped object, and onStop is a lifecycle hook.
 */
package com.Zaltalin.TgApp.V2.Chat.Model;

import com.Zaltalin.TgApp.V2.Chat.Data.ModelDatosUsuariosChat;

import java.util.ArrayList;

public interface IChatStaffInteractor {

    void onStop();

    void onItemClickAdapterChat(Object items);

    void loadItemsListView(OnFinishedListener onFinishedListener);

    interface OnFinishedListener {

        void onFinished(ArrayList<ModelDatosUsuariosChat> modelDatosUsuariosChats);

    }

}
