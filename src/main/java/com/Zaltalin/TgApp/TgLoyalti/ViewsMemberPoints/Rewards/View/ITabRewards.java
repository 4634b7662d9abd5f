/*
 * Operations a rewards-list screen offers its presenter: wiring listeners and fonts, showing
 * rewards, opening one reward's detail, and reporting errors.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.View;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Data.Rewards;

import java.util.List;

public interface ITabRewards {

    void listener();

    void setFont();

    void setDataRewards(List<Rewards> itemsRewards);

    void navigateToRewardsDetail(Rewards itemRewards);

    void onError();

}
