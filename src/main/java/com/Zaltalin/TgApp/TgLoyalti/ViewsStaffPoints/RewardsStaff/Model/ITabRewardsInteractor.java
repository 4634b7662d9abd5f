package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Data.Rewards;

import java.util.List;

/**
 * Model for the staff rewards tab. Results come back asynchronously through onFinishedListener.
 */
public interface ITabRewardsInteractor {
    interface onFinishedListener {
        void onErrorGetRewards();

        void onSuccessGetRewards(List<Rewards> itemsRewards);
    }

    void getRewards(onFinishedListener listener);

    void cancelWSGetPointsRewards();
}
