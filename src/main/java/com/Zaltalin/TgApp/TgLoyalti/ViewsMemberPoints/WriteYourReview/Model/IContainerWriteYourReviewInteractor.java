/*
 * Contract for loading feedback. getFeedback answers later through onSuccessGetFeedback or
 * onErrorGetFeedback, getPendingFeedback answers through onSuccessGetPendingFeedback, and
 * cancelWSGetFeedback stops a request that is still running.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Data.Feedback;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Data.PendingFeedback;

import java.util.List;

import org.json.JSONObject;

public interface IContainerWriteYourReviewInteractor {

    interface onFinishedListener {
        void onSuccessGetFeedback(List<Feedback> itemsFeedback);
        void onErrorGetFeedback();
        void onSuccessGetPendingFeedback(List<PendingFeedback> itemsPendingFeedback, int pendingQuantity);
    }

    void getFeedback(onFinishedListener listener);
    void processDataFeedback(JSONObject response);
    void getPendingFeedback(onFinishedListener listener);
    void cancelWSGetFeedback();

}
