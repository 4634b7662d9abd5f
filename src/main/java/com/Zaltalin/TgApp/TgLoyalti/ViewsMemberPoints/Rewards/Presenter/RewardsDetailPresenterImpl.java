/*
 * Mediates between a reward-detail view and an interactor it creates itself. The view's lifecycle
 * and button clicks become interactor requests, and the interactor reports back through this
 * object's listener methods, which forward results to the view. Loading happens on resume.
 * Exchange and cancel requests first show the view's progress dialog, and their result or an error
 * hides it again. After onDestroy both references are null, so every later call and late callback
 * does nothing.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Data.Rewards;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Data.RewardsLevel;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Model.IRewardsDetailInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Model.RewardsDetailInteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.View.IRewardsDetail;

import java.util.List;

public class RewardsDetailPresenterImpl implements IRewardsDetailPresenter, IRewardsDetailInteractor.onFinishedListener {

    /**
     * Set to null in onDestroy; every use is guarded, so callbacks arriving afterwards are
     * dropped.
     */
    private IRewardsDetail iRewardsDetail;
    private IRewardsDetailInteractor iRewardsDetailInteractor;

    public RewardsDetailPresenterImpl(IRewardsDetail iRewardsDetail) {
        this.iRewardsDetail = iRewardsDetail;
        this.iRewardsDetailInteractor = new RewardsDetailInteractorImpl();
    }

    @Override
    public void onResume(final Rewards itemRewards, final String roundWeek) {
        if (iRewardsDetailInteractor != null) {
            // Passes itself as listener; the answer arrives in onSuccessGetDataRewards or onError.
            iRewardsDetailInteractor.getDataRewards(this, itemRewards, roundWeek);
        }
    }

    @Override
    public void onDestroy() {
        if (iRewardsDetailInteractor != null) {
            // Cancellation must run before the interactor reference is cleared below, otherwise
            // the pending requests could no longer be reached.
            iRewardsDetailInteractor.cancelWSGetRewardsCancel();
            iRewardsDetailInteractor.cancelWSGetRewardsExchange();
        }
        if (iRewardsDetail != null) {
            iRewardsDetail = null;
        }
        if (iRewardsDetailInteractor != null) {
            iRewardsDetailInteractor = null;
        }
    }

    @Override
    public void onClickListener(int viewId) {
        if (iRewardsDetailInteractor != null) {
            // Ids other than the two buttons fall through without any action.
            switch (viewId) {
                case R.id.btn_exchangeAward:
                    if (iRewardsDetail != null) {
                        // The dialog is shown before the request so that the matching success or
                        // error callback can hide it.
                        iRewardsDetail.showProgressDialogSync();
                    }
                    iRewardsDetailInteractor.getExchange(this);
                    break;
                case R.id.btn_cancelRewardsAward:
                    if (iRewardsDetail != null) {
                        iRewardsDetail.showProgressDialogSync();
                    }
                    iRewardsDetailInteractor.getCancelReward(this);
                    break;
            }
        }
    }

    @Override
    public void onError() {
        if (iRewardsDetail != null) {
            iRewardsDetail.onError();
            iRewardsDetail.hideProgressDialogSync();
        }
    }

    @Override
    public void onSuccessGetDataRewards(int userPoints, List<RewardsLevel> itemsRewardsLevel, Rewards itemRewards) {
        if (iRewardsDetail != null) {
            iRewardsDetail.setDataRewardsDetail(userPoints, itemRewards);
            iRewardsDetail.setDataRewardsLevel(itemsRewardsLevel);
        }
    }

    @Override
    public void onSuccessExchange(String message, int errors) {
        if (iRewardsDetail != null) {
            iRewardsDetail.hideProgressDialogSync();
            iRewardsDetail.onSuccessRewardsExchange(message, errors);
        }
    }

    @Override
    public void onSuccessCancelRewards(String message, int errors) {
        if (iRewardsDetail != null) {
            iRewardsDetail.hideProgressDialogSync();
            iRewardsDetail.onSuccessRewardsCancel(message, errors);
        }
    }
}
