/*
 * Presenter for a rewards list. On resume it asks its own interactor for the rewards, and the
 * interactor's callbacks pass the list or an error to the view. Item clicks go straight to the
 * view's navigation. onDestroy cancels the pending request and nulls both references, so later
 * clicks, resumes and callbacks are ignored.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Data.Rewards;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Model.ITabRewardsInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Model.TabRewardsInteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.View.ITabRewards;

import java.util.List;

public class TabRewardsPresenterImpl implements ITabRewardsPresenter, ITabRewardsInteractor.onFinishedListener {

    private ITabRewards iTabRewards;
    private ITabRewardsInteractor iTabRewardsInteractor;

    public TabRewardsPresenterImpl(ITabRewards iTabRewards) {
        this.iTabRewards = iTabRewards;
        this.iTabRewardsInteractor = new TabRewardsInteractorImpl();
    }

    @Override
    public void onItemClick(Rewards itemRewards) {
        if (iTabRewards != null)
            iTabRewards.navigateToRewardsDetail(itemRewards);
    }

    @Override
    public void onResume() {
        if (iTabRewardsInteractor != null)
            iTabRewardsInteractor.getRewards(this);
    }

    @Override
    public void onDestroy() {
        if (iTabRewardsInteractor != null) {
            // Cancelled before the reference is cleared, while the request is still reachable.
            iTabRewardsInteractor.cancelWSGetPointsRewards();
        }
        if (iTabRewards != null) {
            iTabRewards = null;
        }
        if (iTabRewardsInteractor != null) {
            iTabRewardsInteractor = null;
        }
    }

    @Override
    public void onErrorGetRewards() {
        if (iTabRewards != null)
            iTabRewards.onError();
    }

    @Override
    public void onSuccessGetRewards(List<Rewards> itemsRewards) {
        if (iTabRewards != null)
            iTabRewards.setDataRewards(itemsRewards);
    }
}
