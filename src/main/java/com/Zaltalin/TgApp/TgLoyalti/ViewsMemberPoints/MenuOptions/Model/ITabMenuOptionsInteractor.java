/*
 * Contract for the menu-options model: the caller starts a fetch with a listener that later
 * receives the parsed menu list, and can cancel the pending request.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuOptions.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuOptions.Data.MenuOptions;

import java.util.List;

import org.json.JSONObject;

public interface ITabMenuOptionsInteractor {
    interface onFinishedListener {
        void onSuccessGetMenuOptions(List<MenuOptions> itemsMenuOptions);
    }

    void getMenuOptions(onFinishedListener listener);

    void processDataPointsRewards(JSONObject response);

    void cancelGetPointsRewards();

    void setMemberTabPoints();

    int checkTermOfUseLoyaltyPermission();
}
