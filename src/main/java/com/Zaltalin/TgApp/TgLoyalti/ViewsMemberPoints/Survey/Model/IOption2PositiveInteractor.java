package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion2;

import org.json.JSONObject;

public interface IOption2PositiveInteractor {

    interface onFinishedListener {

        void onSuccessGetInfoPositiveQuestion2(PositiveQuestion2 itemPostiveQuestion2);

        void onSuccessAnswerSurvey();

        void onError();
    }

    /**
     * Receives the counts and the second positive item from the earlier step.
     */
    void getInfoPositiveQuestion2(IOption2PositiveInteractor.onFinishedListener listener,
                                  int showNumberViews,
                                  int isActive,
                                  PositiveQuestion2 itemPostiveQuestion2
    );

    /**
     * The parameter is the answer text from the first positive question, sent along with this
     * step.
     */
    void answerSurvey(IOption2PositiveInteractor.onFinishedListener listener,
                      String positiveQuestion1);

    void processAnswerSurvey(JSONObject response);

    void cancelWSGetAnswerSurvey();

    void deleteCacheSurvey();

    void updatePreferencesSurveyShow();
}
