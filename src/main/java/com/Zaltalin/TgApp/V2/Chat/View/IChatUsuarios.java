/*
 * Contract for a list view fed with ModelDatosSociosChat items, plus search and an onResume hook.
 */
package com.Zaltalin.TgApp.V2.Chat.View;

import com.Zaltalin.TgApp.V2.Chat.Data.ModelDatosSociosChat;

import java.util.ArrayList;

public interface IChatUsuarios {

    void setDataListView(ArrayList<ModelDatosSociosChat> data);

    void search();

    void onResume();
}
