/*
 * Loads the second tab's content each time the view resumes. onResume calls the interactor's
 * getData with this presenter as the listener, and onSuccessData passes the returned
 * DataInfoFrameworkType1 straight to the view. onDestroy nulls both references, after which a late
 * result is dropped and onResume does nothing.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.DataInfoFrameworkType1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Model.ITabInfoWriteYourReviewOption2Interactor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Model.TabInfoWriteYourReviewOption2InteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.View.ITabInfoWriteYourReviewOption2;

public class TabInfoWriteYourReviewOption2Presenter implements ITabInfoWriteYourReviewOption2Presenter,
        ITabInfoWriteYourReviewOption2Interactor.onFinishedListener {
    private ITabInfoWriteYourReviewOption2 iTabInfoWriteYourReviewOption2;
    private ITabInfoWriteYourReviewOption2Interactor iTabInfoWriteYourReviewOption2Interactor;

    public TabInfoWriteYourReviewOption2Presenter(
            ITabInfoWriteYourReviewOption2 iTabInfoWriteYourReviewOption2) {
        this.iTabInfoWriteYourReviewOption2 = iTabInfoWriteYourReviewOption2;
        this.iTabInfoWriteYourReviewOption2Interactor =
                new TabInfoWriteYourReviewOption2InteractorImpl();
    }

    @Override
    public void onResume() {
        if (iTabInfoWriteYourReviewOption2Interactor != null) {
            iTabInfoWriteYourReviewOption2Interactor.getData(this);
        }
    }

    @Override
    public void onDestroy() {
        if (iTabInfoWriteYourReviewOption2 != null) {
            iTabInfoWriteYourReviewOption2 = null;
        }
        if (iTabInfoWriteYourReviewOption2Interactor != null) {
            iTabInfoWriteYourReviewOption2Interactor = null;
        }
    }

    @Override
    public void onSuccessData(DataInfoFrameworkType1 dataInfoFrameworkType1) {
        if (iTabInfoWriteYourReviewOption2 != null) {
            iTabInfoWriteYourReviewOption2.setDataView(dataInfoFrameworkType1);
        }
    }

}
