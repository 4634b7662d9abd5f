/*
 * Declares the model side of the first negative survey screen. getInfoNegativeQuestion1 receives
 * the screen data and settings. actionButtonNegativeQuestion1 then either sends the typed answer
 * or moves on to the second question, and answerSurvey with processAnswerSurvey handles the send
 * and its response. Results go back only through the nested onFinishedListener.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion2;

import org.json.JSONObject;

public interface IOption1NegativeInteractor {

    interface onFinishedListener {

        void onSuccessGetInfoNegativeQuestion1(NegativeQuestion1 negativeQuestion1);

        /**
         * Carries the second question's data together with the text typed on this screen and the
         * selected question type, so the next screen can include them.
         */
        void onNavigateToNegativeQuestion2(NegativeQuestion2 negativeQuestion2, String txtBody,
                                           int idQuestionTypeSelect);

        void onSuccessAnswerSurvey();

        void onError();

    }

    void getInfoNegativeQuestion1(IOption1NegativeInteractor.onFinishedListener listener, int showNumberViews,
                                  int isActive, NegativeQuestion1 itemNegativeQuestion1,
                                  NegativeQuestion2 itemNegativeQuestion2, int idQuestionTypeSelect);

    void actionButtonNegativeQuestion1(IOption1NegativeInteractor.onFinishedListener listener, String txtBody);

    void answerSurvey(IOption1NegativeInteractor.onFinishedListener listener, String txtBody);

    void processAnswerSurvey(JSONObject response);

    void cancelWSGetAnswerSurvey();

    void deleteCacheSurvey();

    void updatePreferencesSurveyShow();
}
