/*
 * Lifecycle calls a tab view makes on its presenter.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Presenter;

public interface ITabInfoWriteYourReviewOption1Presenter {
    void onResume();

    void onDestroy();
}
