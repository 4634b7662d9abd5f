/*
 * Methods the reward detail screen offers its presenter. The data strings and err codes of the
 * exchange and cancel results reach these methods unchanged.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.View;

import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Data.Rewards;

public interface IRewardsDetail {
    void actionBar();
    void setFont();
    void setJustifyListViewHeight();
    void setDataRewardsDetail(int pointsUser, Rewards itemRewards);
    void listener();
    void onSuccessRewardsExchange(String data, int err);
    void onSuccessRewardsCancel(String data, int err);
    void showProgressDialogSync();

    void hideProgressDialogSync();
    void onError();
}
