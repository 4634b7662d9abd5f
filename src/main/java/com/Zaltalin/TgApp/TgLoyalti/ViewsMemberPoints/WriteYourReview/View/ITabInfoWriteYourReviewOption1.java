package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.View;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.InfoDataViewPagerType2;

/**
 * First review page, filled from one InfoDataViewPagerType2; onError is its failure path.
 */
public interface ITabInfoWriteYourReviewOption1 {

    void setFont();

    void setDataView(InfoDataViewPagerType2 infoDataViewPagerType2);

    void onError();
}
