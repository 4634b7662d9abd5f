/*
 * Contract for the first review tab's data, which is returned through the listener as an
 * InfoDataViewPagerType2.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Model;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.InfoDataViewPagerType2;

public interface ITabInfoWriteYourReviewOption1Interactor {

    interface onFinishedListener{

        void onSuccessGetDataWriteYourReview(InfoDataViewPagerType2 infoWriteYourReview);
        void onErrorGetDataWriteYourReview();

    }

    void getWSWriteYourReview(onFinishedListener listener);
}
