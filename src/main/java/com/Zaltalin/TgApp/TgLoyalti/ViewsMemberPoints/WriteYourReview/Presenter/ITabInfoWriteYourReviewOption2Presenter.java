/*
 * Lifecycle calls the second tab view makes on its presenter.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Presenter;

public interface ITabInfoWriteYourReviewOption2Presenter {
    void onResume();

    void onDestroy();
}
