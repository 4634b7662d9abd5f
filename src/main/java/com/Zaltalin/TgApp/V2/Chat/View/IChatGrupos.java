/*
 * Contract for a group list view: receives group models to display, runs a search and exposes
 * lifecycle hooks.
 */
package com.Zaltalin.TgApp.V2.Chat.View;

import com.Zaltalin.TgApp.V2.Chat.Data.Model_GruposChat;

import java.util.ArrayList;

public interface IChatGrupos {

    void setDataListView(ArrayList<Model_GruposChat> data);

    void search();

    void onResume();

    void onStop();

    void onDestroy();
}
