/*
 * Contract for the rewards-list presenter: load rewards, open a tapped reward, release resources.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Data.Rewards;

public interface ITabRewardsPresenter {

    void onItemClick(final Rewards itemRewards);

    void onResume();

    void onDestroy();
}
