package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Data.Rewards;

import java.util.List;

/**
 * Model for the rewards tab. Results come back asynchronously through onFinishedListener.
 */
public interface ITabRewardsInteractor {
    interface onFinishedListener {
        void onErrorGetRewards();

        void onSuccessGetRewards(List<Rewards> itemsRewards);
    }

    void getRewards(onFinishedListener listener);

    void cancelWSGetPointsRewards();
}
