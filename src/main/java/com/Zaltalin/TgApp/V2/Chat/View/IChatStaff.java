/*
 * Contract for a staff list view: receives user data models to display, runs a search and exposes
 * lifecycle hooks.
 */
package com.Zaltalin.TgApp.V2.Chat.View;

import com.Zaltalin.TgApp.V2.Chat.Data.ModelDatosUsuariosChat;

import java.util.ArrayList;

public interface IChatStaff {

    void setDataListView(ArrayList<ModelDatosUsuariosChat> data);

    void search();

    void onResume();

    void onStop();

    void onDestroy();
}
