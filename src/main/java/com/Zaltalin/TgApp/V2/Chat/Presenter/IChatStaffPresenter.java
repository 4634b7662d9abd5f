/*
 * Presenter contract for the staff chat list: resume, stop and destroy, plus forwarding of item
 * clicks.
 */
package com.Zaltalin.TgApp.V2.Chat.Presenter;

public interface IChatStaffPresenter {
    void onResume();

    void onStop();

    void onDestroy();

    void onItemClickAdapterView(Object listItem);
}
