package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Model;

import com.Zaltalin.TgApp.Model.ObjetoSpinner;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion2;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Contract for the first positive screen.
 */
public interface IOption1PositiveInteractor {

    interface onFinishedListener {

        void onSuccessGetInfoPostiveQuestion1(PositiveQuestion1 itemPostiveQuestion1);

        /**
         * Delivers the staff entries requested through getDataSpinnerStaff.
         */
        void onSuccessDataSpinnerStaff(ArrayList<ObjetoSpinner> arrayData);

        /**
         * Passes showNumberViews on so the second screen knows the total number of screens.
         */
        void onNavigateToPositiveQuestion2(PositiveQuestion2 itemPostiveQuestion2,
                                           int showNumberViews, int idQuestionTypeSelect);

        void onSuccessAnswerSurvey();

        void onError();

    }

    /**
     * Stores both question items so the button action can later choose between sending and
     * navigating.
     */
    void getInfoPositiveQuestion1(IOption1PositiveInteractor.onFinishedListener listener, int showNumberViews,
                                  int isActive, PositiveQuestion1 itemPostiveQuestion1,
                                  PositiveQuestion2 itemPostiveQuestion2, int idQuestionTypeSelect);

    void getDataSpinnerStaff(IOption1PositiveInteractor.onFinishedListener listener,
                             PositiveQuestion1 itemPostiveQuestion1);

    void actionButtonPositiveQuestion1(IOption1PositiveInteractor.onFinishedListener listener,
                                       int idQuestionTypeSelect);

    /**
     * Sends the answers together with the chosen experience type.
     */
    void answerSurvey(IOption1PositiveInteractor.onFinishedListener listener, int idQuestionTypeSelect);

    void processAnswerSurvey(JSONObject response);

    void cancelWSGetAnswerSurvey();

    void deleteCacheSurvey();

    /**
     * Updates the stored survey-display preference.
     */
    void updatePreferencesSurveyShow();
}
