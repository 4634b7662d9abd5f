/*
 * Contract for the pending-valuations detail: the caller passes the pending list and count, and
 * they come back through the listener.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Data.PendingFeedback;

import java.util.List;

public interface IWriteYourReviewDetailInteractor {

    interface onFinishedListener {
        void onSuccessGetDataPendingValuations(List<PendingFeedback> itemsPendingFeedback, int pendingQuantity);
    }

    void getDataPendingValuations(onFinishedListener listener, List<PendingFeedback> itemsPendingFeedback, int pendingQuantity);
}
