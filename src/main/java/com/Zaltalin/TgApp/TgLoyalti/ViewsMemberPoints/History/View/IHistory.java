/*
 * Callbacks a history screen implements so its presenter can show or hide the sync progress bar,
 * report errors, and set or append points and rewards history lists, with paging values for
 * points.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.View;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.Data.History;

import java.util.List;

public interface IHistory {
    void listener();
    void setFont();
    void showProgressBarSync();
    void hideProgressBarSync();
    void onError();
    void setDataHistoryPoints(String nextItem, int nextPage, List<History> itemsPointsHistory);
    void setDataHistoryRewards(List<History> itemsRewardsHistory);
    void addNewItemsPointsHistory(List<History> itemsPointsHistory);
    void addNewItemsPointsHistory();
    void addNewItemsRewardsHistory();
}
