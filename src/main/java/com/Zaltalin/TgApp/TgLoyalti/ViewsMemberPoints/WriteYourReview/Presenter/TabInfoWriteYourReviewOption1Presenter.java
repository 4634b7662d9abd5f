/*
 * Loads tab content whenever the view resumes. onResume asks its interactor for data with this
 * presenter as the listener. The interactor reports through onSuccessGetDataWriteYourReview, which
 * hands the InfoDataViewPagerType2 to the view, or through onErrorGetDataWriteYourReview, which
 * tells the view to show its error state. onDestroy nulls both references, after which callbacks
 * are ignored and onResume sends no request.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.InfoDataViewPagerType2;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Model.ITabInfoWriteYourReviewOption1Interactor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Model.TabInfoWriteYourReviewOption1InteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.View.ITabInfoWriteYourReviewOption1;

public class TabInfoWriteYourReviewOption1Presenter implements ITabInfoWriteYourReviewOption1Presenter,
        ITabInfoWriteYourReviewOption1Interactor.onFinishedListener {

    private ITabInfoWriteYourReviewOption1 iTabInfoWriteYourReviewOption1;
    private ITabInfoWriteYourReviewOption1Interactor iTabInfoWriteYourReviewOption1Interactor;

    public TabInfoWriteYourReviewOption1Presenter(ITabInfoWriteYourReviewOption1 iTabInfoWriteYourReviewOption1) {
        this.iTabInfoWriteYourReviewOption1 = iTabInfoWriteYourReviewOption1;
        this.iTabInfoWriteYourReviewOption1Interactor = new TabInfoWriteYourReviewOption1InteractorImpl();
    }

    @Override
    public void onResume() {
        if (iTabInfoWriteYourReviewOption1Interactor != null) {
            iTabInfoWriteYourReviewOption1Interactor.getWSWriteYourReview(this);
        }
    }

    @Override
    public void onDestroy() {
        if (iTabInfoWriteYourReviewOption1 != null) {
            iTabInfoWriteYourReviewOption1 = null;
        }
        if (iTabInfoWriteYourReviewOption1Interactor != null) {
            iTabInfoWriteYourReviewOption1Interactor = null;
        }
    }

    @Override
    public void onErrorGetDataWriteYourReview() {
        if (iTabInfoWriteYourReviewOption1 != null) {
            iTabInfoWriteYourReviewOption1.onError();
        }
    }

    @Override
    public void onSuccessGetDataWriteYourReview(InfoDataViewPagerType2 infoWriteYourReview) {
        if (iTabInfoWriteYourReviewOption1 != null) {
            iTabInfoWriteYourReviewOption1.setDataView(infoWriteYourReview);
        }
    }

}
