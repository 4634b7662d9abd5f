package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Data.Rewards;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Data.RewardsLevel;

import java.util.List;

/**
 * Model for the reward detail: the data to show, and the exchange and cancel requests of the
 * reward given to getDataRewards. Their replies carry a message and an error count.
 */
public interface IRewardsDetailInteractor {
    interface onFinishedListener {
        void onError();

        void onSuccessGetDataRewards(int userPoints, List<RewardsLevel> itemsRewardsLevel, Rewards itemRewards);

        void onSuccessExchange(String message, int errors);

        void onSuccessCancelRewards(String message, int errors);
    }

    void getDataRewards(onFinishedListener listener, Rewards itemRewards, String rewardsLevel);

    void getExchange(onFinishedListener listener);

    void getCancelReward(onFinishedListener listener);

    void cancelWSGetRewardsCancel();

    void cancelWSGetRewardsExchange();
}
