/*
 * Declares the model side of the first positive survey screen, with results returned through the
 * nested onFinishedListener. Its flow parallels the negative variant, except that the answer is a
 * staff selection rather than text. getDataSpinnerStaff works from the PositiveQuestion1 data and
 * reports a list of ObjetoSpinner. actionButtonPositiveQuestion1 and answerSurvey take the
 * selected spinner id.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Model;

import com.Zaltalin.TgApp.Model.ObjetoSpinner;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion2;

import java.util.ArrayList;

import org.json.JSONObject;

public interface IOption1PositiveInteractor {

    interface onFinishedListener {

        void onSuccessGetInfoPositiveQuestion1(PositiveQuestion1 positiveQuestion1);

        void onSuccessDataSpinnerStaff(ArrayList<ObjetoSpinner> spinnerStaff);

        /**
         * Passes the question type and the spinner choice on to the second screen.
         */
        void onNavigateToPositiveQuestion2(PositiveQuestion2 positiveQuestion2,
                                           int idQuestionTypeSelect, int idSpinnerSelect);

        void onSuccessAnswerSurvey();

        void onError();

    }

    void getInfoPositiveQuestion1(IOption1PositiveInteractor.onFinishedListener listener, int showNumberViews,
                                  int isActive, PositiveQuestion1 itemPositiveQuestion1,
                                  PositiveQuestion2 itemPositiveQuestion2, int idQuestionTypeSelect);

    void getDataSpinnerStaff(IOption1PositiveInteractor.onFinishedListener listener,
                             PositiveQuestion1 itemPositiveQuestion1);

    /**
     * Only the spinner id is passed here. Whether to send or to navigate has to come from what the
     * implementation stored in getInfoPositiveQuestion1, as Option1NegativeInteractorImpl does for
     * the negative side.
     */
    void actionButtonPositiveQuestion1(IOption1PositiveInteractor.onFinishedListener listener,
                                       int idSpinnerSelect);

    /**
     * Sends the answers, with the chosen staff member as the first positive answer.
     */
    void answerSurvey(IOption1PositiveInteractor.onFinishedListener listener, int idSpinnerSelect);

    void processAnswerSurvey(JSONObject response);

    void cancelWSGetAnswerSurvey();

    void deleteCacheSurvey();

    void updatePreferencesSurveyShow();
}
