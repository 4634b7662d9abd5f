/*
 * Contract for a group-list model: loadItemsListView delivers Model_GruposChat entries to the
 * listener, and item clicks hand back an untyped model.
 */
package com.Zaltalin.TgApp.V2.Chat.Model;

import com.Zaltalin.TgApp.V2.Chat.Data.Model_GruposChat;

import java.util.ArrayList;

public interface IChatGruposInteractor {

    void loadItemsListView(OnFinishedListener onFinishedListener);

    void onItemClickAdapterChat(Object model);

    interface OnFinishedListener {

        void onFinished(ArrayList<Model_GruposChat> modelGruposChats);

    }

}
