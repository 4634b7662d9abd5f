/*
 * Presenter contract for the chat groups list: load on resume, release on destroy, forward item
 * clicks.
 */
package com.Zaltalin.TgApp.V2.Chat.Presenter;

public interface IChatGruposPresenter {
    void onResume();

    void onDestroy();

    void onItemClickAdapterView(Object listItem);
}
