/*
 * Presenter contract for a reward's detail screen: it loads the reward on resume, routes clicks by
 * view id and is released on destroy.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Data.Rewards;

public interface IRewardsDetailPresenter {
    void onResume(Rewards itemRewards);
    void onDestroy();
    void onClickListener(int viewId);
}
