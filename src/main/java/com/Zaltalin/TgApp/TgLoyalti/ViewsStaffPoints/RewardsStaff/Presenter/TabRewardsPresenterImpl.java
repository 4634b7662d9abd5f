/*
 * Feeds the rewards list tab. onResume asks the interactor for the rewards, and its callbacks pass
 * either the list or an error to the view. Taps go straight to the view's navigation without using
 * the interactor. onDestroy cancels the pending request and drops both references, and callbacks
 * are ignored after that.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Data.Rewards;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Model.ITabRewardsInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Model.TabRewardsInteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.View.ITabRewards;

import java.util.List;

public class TabRewardsPresenterImpl implements ITabRewardsPresenter, ITabRewardsInteractor.onFinishedListener {

    private ITabRewards iTabRewards;
    private ITabRewardsInteractor iTabRewardsInteractor;

    public TabRewardsPresenterImpl(ITabRewards iTabRewards) {
        this.iTabRewards = iTabRewards;
        iTabRewardsInteractor = new TabRewardsInteractorImpl();
    }


    @Override
    public void onItemClick(Rewards item) {
        if (iTabRewards != null) iTabRewards.navigateToRewardsDetail(item);

    }

    @Override
    public void onResume() {
        // Each call starts a new request, so every resume reloads the list.
        if (iTabRewardsInteractor != null) iTabRewardsInteractor.getRewards(this);

    }

    @Override
    public void onDestroy() {

        // Cancelled before the reference is nulled below, because after that the request can no
        // longer be reached.
        if (iTabRewardsInteractor != null) iTabRewardsInteractor.cancelWSGetPointsRewards();

        if (iTabRewards != null) {iTabRewards = null;}
        if (iTabRewardsInteractor != null) {iTabRewardsInteractor = null;}


    }

    @Override
    public void onErrorGetRewards() {
        if (iTabRewards != null) iTabRewards.onError();

    }

    @Override
    public void onSuccessGetRewards(List<Rewards> itemsRewards) {
        if (iTabRewards != null) iTabRewards.setDataRewards(itemsRewards);

    }


}
