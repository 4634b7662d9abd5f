/*
 * Declares the contract between the history presenter and its data layer: calls to load, page,
 * re-read and cancel history, plus a callback interface for the results. The implementation
 * receives an onFinishedListener in getHistory and reports every outcome through it, so getHistory
 * has to come before the other calls.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.Data.History;

import java.util.List;

import org.json.JSONObject;

public interface IHistoryInteractor {
    /**
     * In the implementation, onSuccessMoreItemsPointsHistory carries only the newly fetched page,
     * while onSuccessGetPointsHistory carries every page held so far.
     */
    interface onFinishedListener {
        void onSuccessGetHistory(String nextItem, int isNextPage, List<History> itemsPointsHistory, List<History> itemsRewardsHistory);
        void onSuccessGetPointsHistory(String nextItem, int isNextPage, List<History> itemsPointsHistory);
        void onSuccessGetRewardsHistory(List<History> itemsRewardsHistory);
        void onSuccessMoreItemsPointsHistory(List<History> moreItemsPointsHistory);
        void onSuccessCurrentItemsPointsHistory();
        void onError();
    }
    void getHistory(onFinishedListener listener, int recoveredItems);
    void processResponse(JSONObject response);
    void processDataHistory(JSONObject response);
    void getPointsHistory();
    void getRewardsHistory();
    void deleteCacheGetHistory();
    void deleteCacheGetMoreItemPointsHistory();
    void moreItemsPointsHistory();
    void processResponseMoreItemsPointsHistory(JSONObject response);
    void processMoreItemsPointsHistory(JSONObject response);
    void cancelWSGetHistory();
    void cancelWSGetMoreItemsPointsHistory();
    int checkTermOfUseLoyaltyPermission();
    void setMemberTabPoints();
}
