/*
 * Contract for the header tab's data, which is delivered through onSuccessData. There is no error
 * callback.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Model;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.DataInfoFrameworkType1;

public interface ITabInfoWriteYourReviewOption2Interactor {

    interface onFinishedListener {
        void onSuccessData(DataInfoFrameworkType1 dataInfoFrameworkType1);
    }

    void getData(onFinishedListener listener);
}
