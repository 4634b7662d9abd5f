/*
 * Contract for the reward-detail presenter: load a reward's data, handle button clicks, release
 * resources.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Data.Rewards;

public interface IRewardsDetailPresenter {
    void onResume(final Rewards itemRewards, String roundWeek);

    void onDestroy();

    void onClickListener(int viewId);
}
