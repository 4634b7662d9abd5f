/*
 * Presenter contract for the rewards list: it loads on resume, opens a tapped reward and is
 * released on destroy.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Data.Rewards;

public interface ITabRewardsPresenter {
    void onResume();
    void onDestroy();

    void onItemClick(Rewards item);
}
