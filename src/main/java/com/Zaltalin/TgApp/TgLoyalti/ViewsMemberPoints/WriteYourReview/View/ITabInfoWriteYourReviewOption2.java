package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.View;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.DataInfoFrameworkType1;

/**
 * Second review page, filled from one DataInfoFrameworkType1; onError is its failure path.
 */
public interface ITabInfoWriteYourReviewOption2 {

    void setFont();

    void setDataView(DataInfoFrameworkType1 dataInfoFrameworkType1);

    void onError();
}
