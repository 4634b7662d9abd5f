/*
 * Copies the given pending list and count into this object and returns them to the listener
 * synchronously.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Data.PendingFeedback;

import java.util.ArrayList;
import java.util.List;

public class WriteYourReviewDetailInteractorImpl implements IWriteYourReviewDetailInteractor {


    private List<PendingFeedback> itemsPendingFeedback = new ArrayList<>();
    private int pendingQuantity = 0;
    @Override
    public void getDataPendingValuations(IWriteYourReviewDetailInteractor.onFinishedListener listener, List<PendingFeedback> itemsPendingFeedback, int pendingQuantity) {
        // Clearing first makes repeated calls replace the list rather than append to it. The
        // caller's list can change later without affecting this copy.
        this.itemsPendingFeedback.clear();
        this.itemsPendingFeedback.addAll(itemsPendingFeedback);
        this.pendingQuantity = pendingQuantity;
        listener.onSuccessGetDataPendingValuations(this.itemsPendingFeedback, pendingQuantity);
    }
}
