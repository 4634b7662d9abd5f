package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.View;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Data.PendingFeedback;

import java.util.List;

/**
 * View for the list of pending reviews; any item opens the experience survey.
 */
public interface IWriteYourReviewDetail {
    void actionBar();

    void setFont();

    void listener();

    void setDataView(List<PendingFeedback> itemsPendingFeedback, int pendingQuantity);

    void navigateToSurvey();
}
