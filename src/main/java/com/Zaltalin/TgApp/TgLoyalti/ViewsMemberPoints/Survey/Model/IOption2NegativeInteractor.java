package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion2;

import org.json.JSONObject;

public interface IOption2NegativeInteractor {

    interface onFinishedListener {

        void onSuccessGetInfoNegativeQuestion2(NegativeQuestion2 itemNegativeQuestion2);

        void onSuccessAnswerSurvey();

        void onError();
    }

    /**
     * note1 and note2 are the values carried over from earlier steps, received as a String and an
     * int.
     */
    void getInfoNegativeQuestion2(IOption2NegativeInteractor.onFinishedListener listener,
                                  NegativeQuestion2 itemNegativeQuestion2, String note1, int note2);

    /**
     * Sends the survey, and the outcome is reported through the listener.
     */
    void answerSurvey(IOption2NegativeInteractor.onFinishedListener listener,
                      int showNumberViews);

    void processAnswerSurvey(JSONObject response);

    void cancelWSGetAnswerSurvey();

    void deleteCacheSurvey();

    void updatePreferencesSurveyShow();
}
