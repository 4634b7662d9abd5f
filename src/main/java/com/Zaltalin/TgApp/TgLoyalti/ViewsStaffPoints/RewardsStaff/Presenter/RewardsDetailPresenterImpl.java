/*
 * Sits between the reward detail view and its interactor. onResume asks the interactor for the
 * user's points and the reward. The exchange and cancel buttons each show a progress dialog before
 * their request starts. The interactor answers through the onFinishedListener callbacks here,
 * which hide the dialog and pass the results to the view. onDestroy cancels both requests and
 * drops both references, so the null checks ignore any callback that arrives later.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Data.Rewards;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Model.IRewardsDetailInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Model.RewardsDetailInteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.View.IRewardsDetail;

public class RewardsDetailPresenterImpl implements IRewardsDetailPresenter, IRewardsDetailInteractor.onFinishedListener {

    /**
     * Set to null in onDestroy; every callback checks it for null before touching the view.
     */
    private IRewardsDetail iRewardsDetail;
    private IRewardsDetailInteractor iRewardsDetailInteractor;

    public RewardsDetailPresenterImpl(IRewardsDetail iRewardsDetail) {
        this.iRewardsDetail = iRewardsDetail;
        iRewardsDetailInteractor = new RewardsDetailInteractorImpl();
    }


    @Override
    public void onResume(Rewards itemRewards) {
        if (iRewardsDetailInteractor != null) {
            iRewardsDetailInteractor.getDataRewards(this, itemRewards);
        }
    }

    @Override
    public void onDestroy() {

        if (iRewardsDetailInteractor != null) {
            // Both pending requests are cancelled while the interactor is still reachable, before
            // the reference is nulled below.
            iRewardsDetailInteractor.cancelWSGetRewardsExchange();
            iRewardsDetailInteractor.cancelWSGetRewardsCancel();
        }

        if (iRewardsDetail != null) {iRewardsDetail = null;}
        if (iRewardsDetailInteractor != null) {iRewardsDetailInteractor = null;}


    }

    @Override
    public void onClickListener(int viewId) {

        if (iRewardsDetailInteractor != null) {

        // Ids other than these two buttons do nothing, and no progress dialog is shown for them.
        if (viewId == R.id.btn_exchangeAward) {
            if (iRewardsDetail != null) iRewardsDetail.showProgressDialogSync();

            // Passes this presenter as the listener, so the result comes back through
            // onSuccessExchange or onError.
            iRewardsDetailInteractor.getExchange(this);

        } else if (viewId == R.id.btn_cancelRewardsAward) {
            if (iRewardsDetail != null) iRewardsDetail.showProgressDialogSync();

            iRewardsDetailInteractor.getCancelReward(this);
        }
    } }

    @Override
    public void onError() {
        if (iRewardsDetail != null) {
            iRewardsDetail.onError();
            // Also hides the progress dialog, in case a click opened one.
            iRewardsDetail.hideProgressDialogSync();
        }
    }

    @Override
    public void onSuccessGetDataRewards(int pointsUser, Rewards itemRewards) {
        // No progress dialog is shown for this load, so none needs hiding here.
        if (iRewardsDetail != null) iRewardsDetail.setDataRewardsDetail(pointsUser, itemRewards);

    }

    @Override
    public void onSuccessExchange(String data, int err) {
        if (iRewardsDetail != null) {
            iRewardsDetail.hideProgressDialogSync();
            // The data string and err code go to the view unchanged; the view decides what they
            // mean.
            iRewardsDetail.onSuccessRewardsExchange(data, err);

        }
    }

    @Override
    public void onSuccessCancelRewards(String data, int err) {
        if (iRewardsDetail != null) {
            iRewardsDetail.hideProgressDialogSync();
            iRewardsDetail.onSuccessRewardsCancel(data, err);

        }
    }
}
