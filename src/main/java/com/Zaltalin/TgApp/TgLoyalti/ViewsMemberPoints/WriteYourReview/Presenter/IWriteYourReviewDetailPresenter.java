/*
 * Contract for the detail screen, where onResume receives the pending feedback list and count to
 * show and onItemClickListener handles taps.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Data.PendingFeedback;

import java.util.List;

public interface IWriteYourReviewDetailPresenter {
    void onResume(List<PendingFeedback> itemsPendingFeedback, int pendingQuantity);

    void onDestroy();

    void onItemClickListener();
}
