/*
 * Presenter contract for the members chat list: resume, stop and item clicks, with no destroy
 * call.
 */
package com.Zaltalin.TgApp.V2.Chat.Presenter;

public interface IChatUsuariosPresenter {
    void onResume();

    void onStop();

    void onItemClickAdapterView(Object listItem);


}
