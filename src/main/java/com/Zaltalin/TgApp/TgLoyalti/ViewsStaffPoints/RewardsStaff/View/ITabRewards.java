/*
 * Methods the rewards list tab offers its presenter: show the loaded list, open a reward's detail
 * and report an error.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.View;

import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Data.Rewards;

import java.util.List;

public interface ITabRewards {
    void setFont();
    void setDataRewards(List<Rewards> itemsRewards);
    void listener();
    void navigateToRewardsDetail(Rewards itemRewards);
    void onError();
}
