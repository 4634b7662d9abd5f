/*
 * Presenter that connects a review container view to an interactor it creates itself.
 * getInfoWriteYourReview shows the progress bar and asks the interactor for feedback, passing this
 * presenter as the listener. The interactor answers through onSuccessGetFeedback or
 * onErrorGetFeedback, and each hides the progress bar before filling the view or showing an error.
 * A click on the detail button requests pending feedback, and the resulting list and count go to
 * the view for navigation. onDestroy cancels the feedback request and drops both references, so
 * callbacks arriving afterwards find a null view and do nothing.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Data.Feedback;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Data.PendingFeedback;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Model.ContainerWriteYourReviewInteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Model.IContainerWriteYourReviewInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.View.IContainerWriteYourReview;

import java.util.List;

public class ContainerWriteYourReviewPresenter implements IContainerWriteYourReviewPresenter,
        IContainerWriteYourReviewInteractor.onFinishedListener {
    /**
     * Set in the constructor and nulled in onDestroy; each callback checks it for null so that
     * results arriving after destruction are ignored.
     */
    private IContainerWriteYourReview iContainerWriteYourReview;
    private IContainerWriteYourReviewInteractor iContainerWriteYourReviewInteractor;

    public ContainerWriteYourReviewPresenter(IContainerWriteYourReview iContainerWriteYourReview) {
        this.iContainerWriteYourReview = iContainerWriteYourReview;
        this.iContainerWriteYourReviewInteractor = new ContainerWriteYourReviewInteractorImpl();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        // Cancel first, while the interactor is still reachable; once the field is nulled below,
        // the running request could no longer be cancelled.
        if (iContainerWriteYourReviewInteractor != null) {
            iContainerWriteYourReviewInteractor.cancelWSGetFeedback();
        }
        if (iContainerWriteYourReview != null) {
            iContainerWriteYourReview = null;
        }
        if (iContainerWriteYourReviewInteractor != null) {
            iContainerWriteYourReviewInteractor = null;
        }
    }

    @Override
    public void onErrorGetFeedback() {
        if (iContainerWriteYourReview != null) {
            iContainerWriteYourReview.hideProgressBar();
            iContainerWriteYourReview.setErrorWriteYourReview();
        }
    }

    @Override
    public void onSuccessGetFeedback(List<Feedback> itemsFeedback) {
        if (iContainerWriteYourReview != null) {
            iContainerWriteYourReview.hideProgressBar();
            iContainerWriteYourReview.setInfoWriteYourReview(itemsFeedback);
        }
    }

    @Override
    public void getInfoWriteYourReview() {
        if (iContainerWriteYourReview != null) {
            iContainerWriteYourReview.showProgressBar();
        }
        if (iContainerWriteYourReviewInteractor != null) {
            iContainerWriteYourReviewInteractor.getFeedback(this);
        }
    }

    @Override
    public void onClickListener(int idButton) {
        if (iContainerWriteYourReview != null) {
            // Only R.id.btn_detail is handled; any other id falls through with no effect.
            switch (idButton) {
                case R.id.btn_detail:
                    iContainerWriteYourReviewInteractor.getPendingFeedback(this);
                    break;

            }
        }

    }

    @Override
    public void onSuccessGetPendingFeedback(List<PendingFeedback> itemsPendingFeedback, int quantityPending) {
        if (iContainerWriteYourReview != null) {
            iContainerWriteYourReview.navigateToViewDetailWriteYourReview(itemsPendingFeedback, quantityPending);
        }
    }
}
