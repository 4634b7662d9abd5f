package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.View;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Data.Feedback;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Data.PendingFeedback;

import java.util.List;

/**
 * View contract for the write-your-review container: the feedback pages, the pending list behind
 * the detail button and the progress bar.
 */
public interface IContainerWriteYourReview {
    void actionBar();

    void listener();

    void setFont();

    void setTextBtn();

    void showProgressBar();

    void hideProgressBar();

    void setErrorWriteYourReview();

    void navigateToViewDetailWriteYourReview(List<PendingFeedback> itemsPendingFeedback, int pendingQuantity);

    void initComponents(List<Feedback> itemsFeedback);

    void setInfoWriteYourReview(List<Feedback> itemsFeedback);
}
