package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Data.Rewards;

/**
 * Model for the staff reward detail: the data to show, and the exchange and cancel requests of
 * the reward given to getDataRewards. Their replies carry a message and an error count.
 */
public interface IRewardsDetailInteractor {
    interface onFinishedListener {
        void onError();

        void onSuccessGetDataRewards(int pointsUser, Rewards itemRewards);

        void onSuccessExchange(String data, int err);

        void onSuccessCancelRewards(String data, int err);
    }

    void getDataRewards(onFinishedListener listener, Rewards itemRewards);

    void getExchange(onFinishedListener listener);

    void getCancelReward(onFinishedListener listener);

    void cancelWSGetRewardsCancel();

    void cancelWSGetRewardsExchange();
}
