/*
 * Operations a reward-detail screen offers its presenter: show reward and level data, report
 * exchange and cancel outcomes with a message and an int errors value, toggle a progress dialog,
 * and signal errors.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.View;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Data.Rewards;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Data.RewardsLevel;

import java.util.List;

public interface IRewardsDetail {

    void actionBar();

    void listener();

    void setFont();

    void setDataRewardsDetail(final int userPoints, Rewards itemRewards);

    void onSuccessRewardsExchange(String message, int errors);

    void onSuccessRewardsCancel(String message, int errors);

    void setDataRewardsLevel(List<RewardsLevel> itemsRewardsLevel);

    void setJustifyListViewHeight();

    void showProgressDialogSync();

    void hideProgressDialogSync();

    void onError();
}
