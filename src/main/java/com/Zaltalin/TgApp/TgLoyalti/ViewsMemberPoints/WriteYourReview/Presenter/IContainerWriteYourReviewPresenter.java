/*
 * Actions the container view calls: lifecycle, loading review info and button clicks by view id.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Presenter;

public interface IContainerWriteYourReviewPresenter {
    void onResume();

    void onDestroy();

    void getInfoWriteYourReview();

    void onClickListener(int idButton);
}
