package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion2;

import org.json.JSONObject;

public interface IOption2PositiveInteractor {

    interface onFinishedListener {

        void onSuccessGetInfoPositiveQuestion2(PositiveQuestion2 positiveQuestion2);

        void onSuccessAnswerSurvey();

        void onError();
    }

    /**
     * Receives the question type, the spinner choice and the second positive item from the
     * earlier step.
     */
    void getInfoPositiveQuestion2(IOption2PositiveInteractor.onFinishedListener listener,
                                  int idQuestionTypeSelect,
                                  int idSpinnerSelect,
                                  PositiveQuestion2 itemPositiveQuestion2
    );

    /**
     * The parameter is the text typed on this screen, sent as the second positive answer.
     */
    void answerSurvey(IOption2PositiveInteractor.onFinishedListener listener,
                      String txtBody);

    void processAnswerSurvey(JSONObject response);

    void cancelWSGetAnswerSurvey();

    void deleteCacheSurvey();

    void updatePreferencesSurveyShow();
}
