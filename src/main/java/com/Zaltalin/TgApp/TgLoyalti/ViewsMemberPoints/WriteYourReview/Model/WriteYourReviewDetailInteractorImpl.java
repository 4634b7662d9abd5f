package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Data.PendingFeedback;

import java.util.ArrayList;
import java.util.List;

public class WriteYourReviewDetailInteractorImpl implements IWriteYourReviewDetailInteractor {


    private List<PendingFeedback> itemsPendingFeddback = new ArrayList<>();
    private int pendingQuality = 0;
    @Override
    public void getDataPendingValuations(IWriteYourReviewDetailInteractor.onFinishedListener listener, List<PendingFeedback> itemsPendingFeddback, int pendingQuality) {
        // The caller's list is copied into this instance's own list, so later changes to the
        // caller's list do not reach it.
        this.itemsPendingFeddback.clear();
        this.itemsPendingFeddback.addAll(itemsPendingFeddback);
        this.pendingQuality = pendingQuality;
        // The listener receives this instance's list, which the next call clears and refills.
        listener.onSuccessGetDataPendingValuations(this.itemsPendingFeddback, pendingQuality);
    }
}
