/*
 * Actions the history view hands to its presenter, from resume and destroy to clicks and paging.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.Presenter;

public interface IHistoryPresenter {
    void onResume(int recoveredItems);
    void onDestroy();
    void onClickListener(int id);
    void deleteCacheGetHistory();
    void moreItemPointsHistory();
}
