/*
 * Declares the model side of the second negative survey screen. It receives the previous screen's
 * text and question type, ends by sending the survey, and reports results through the nested
 * onFinishedListener.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion2;

import org.json.JSONObject;

public interface IOption2NegativeInteractor {

    interface onFinishedListener {

        void onSuccessGetInfoNegativeQuestion2(NegativeQuestion2 negativeQuestion2);

        void onSuccessAnswerSurvey();

        void onError();
    }

    /**
     * txtBodyNegativeQuestion1 and idQuestionTypeSelect are the values carried over from earlier
     * steps.
     */
    void getInfoNegativeQuestion2(IOption2NegativeInteractor.onFinishedListener listener,
                                  NegativeQuestion2 itemNegativeQuestion2, String txtBodyNegativeQuestion1, int idQuestionTypeSelect);

    /**
     * This screen's answer arrives as an int, checkToggleButtonAction, rather than as typed text.
     */
    void answerSurvey(IOption2NegativeInteractor.onFinishedListener listener,
                      int checkToggleButtonAction);

    void processAnswerSurvey(JSONObject response);

    void cancelWSGetAnswerSurvey();

    void deleteCacheSurvey();

    void updatePreferencesSurveyShow();
}
