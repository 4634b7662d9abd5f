/*
 * Calls the conversations list view makes on its presenter: item and swipe-menu clicks, adapter
 * refresh after a delete, list loading and lifecycle.
 */
package com.Zaltalin.TgApp.V2.Chat.Presenter;

public interface IChatConversacionPresenter {
    void onItemClickAdapterView(Object listItem);

    void onItemClickSwipeMenu(Object listItem, int index);

    void notifyDelete();

    void loadItemsListView();

    void onStop();

    void onDestroy();

}
