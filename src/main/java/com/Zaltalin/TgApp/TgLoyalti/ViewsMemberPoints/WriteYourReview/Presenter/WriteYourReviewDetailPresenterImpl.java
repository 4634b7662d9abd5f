/*
 * Presenter for the detail screen. It receives the pending feedback list and count from its caller
 * on resume and forwards them, with itself as the listener, to the interactor's
 * getDataPendingValuations. The result comes back through onSuccessGetDataPendingValuations, which
 * hands the list and count to the view's setDataView. A tap on an item navigates to the survey.
 * onDestroy nulls both references, so later callbacks and clicks do nothing.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Data.PendingFeedback;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Model.IWriteYourReviewDetailInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Model.WriteYourReviewDetailInteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.View.IWriteYourReviewDetail;

import java.util.List;

public class WriteYourReviewDetailPresenterImpl implements IWriteYourReviewDetailPresenter,
        IWriteYourReviewDetailInteractor.onFinishedListener {
    private IWriteYourReviewDetail iWriteYourReviewDetail;
    private IWriteYourReviewDetailInteractor iWriteYourReviewDetailInteractor;

    public WriteYourReviewDetailPresenterImpl(
            IWriteYourReviewDetail iWriteYourReviewDetail) {
        this.iWriteYourReviewDetail = iWriteYourReviewDetail;
        this.iWriteYourReviewDetailInteractor =
                new WriteYourReviewDetailInteractorImpl();

    }

    @Override
    public void onResume(List<PendingFeedback> itemsPendingFeedback, int pendingQuantity) {
        if (iWriteYourReviewDetailInteractor != null) {
            iWriteYourReviewDetailInteractor.getDataPendingValuations(this,itemsPendingFeedback,pendingQuantity);
        }
    }

    @Override
    public void onDestroy() {
        if (iWriteYourReviewDetail != null) {
            iWriteYourReviewDetail = null;
        }
        if (iWriteYourReviewDetailInteractor != null) {
            iWriteYourReviewDetailInteractor = null;
        }
    }

    @Override
    public void onItemClickListener() {
        if (iWriteYourReviewDetail != null) {
            iWriteYourReviewDetail.navigateToSurvey();
        }
    }

    @Override
    public void onSuccessGetDataPendingValuations(List<PendingFeedback> itemsPendingFeedback,int pendingQuantity) {
        if (iWriteYourReviewDetail != null) {
            iWriteYourReviewDetail.setDataView(itemsPendingFeedback, pendingQuantity);
        }
    }
}
