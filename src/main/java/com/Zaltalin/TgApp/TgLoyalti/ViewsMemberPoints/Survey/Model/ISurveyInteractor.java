/*
 * Declares the model for the survey's entry screen. getSurvey loads the survey, and the
 * processData methods each take the JSON response for one of the data types. chooseSurveyType
 * selects the negative or positive branch and reports it with that branch's question data.
 * subscribe, unsubscribe and sendSurvey each pair with a process method for their response, and
 * each network call has a matching cancel method. All outcomes reach the view layer through
 * onFinishedListener.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.MainSurvey;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion2;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion2;

import org.json.JSONObject;

public interface ISurveyInteractor {
    /**
     * Se usa para que interactue con el usuario en la capa de la vista
     */
    interface onFinishedListener {
        void onRequestProgressDialog();

        /**
         * Passes everything the negative branch's first screen needs. The same values reappear as
         * the arguments of IOption1NegativeInteractor.getInfoNegativeQuestion1.
         */
        void onChooseSurveyNegativeType(int idQuestionTypeSelect, int showNumberViews, int isActive,
                                        NegativeQuestion1 negativeQuestion1,
                                        NegativeQuestion2 negativeQuestion2);

        /**
         * Positive counterpart of the negative callback; its arguments match those of
         * IOption1PositiveInteractor.getInfoPositiveQuestion1.
         */
        void onChooseSurveyPositiveType(int idQuestionTypeSelect, int showNumberViews, int isActive,
                                        PositiveQuestion1 positiveQuestion1,
                                        PositiveQuestion2 positiveQuestion2);

        void onSuccessGetSurvey(MainSurvey mainSurvey);

        void onSuccessSuscribe();

        void onSuccessUnsubcribe();

        void onSuccessAnswerSurvey();

        void onError();
    }

    void cancelWSGetSurvey();

    void cancelWSgetSuscribe();

    void cancelWSGetUnsubcribe();

    void getSurvey(ISurveyInteractor.onFinishedListener listener);

    void processSurvey(JSONObject response);

    void processDataMainSurvey(JSONObject response);

    void processDataNegativeQuestion1(JSONObject response);

    void processDataNegativeQuestion2(JSONObject response);

    void processDataPositiveQuestion1(JSONObject response);

    void processDataPositiveQuestion2(JSONObject response);

    /**
     * Returns the value directly instead of through the listener, unlike the network-backed
     * methods here.
     */
    String getNameCenter();

    void chooseSurveyType(ISurveyInteractor.onFinishedListener listener, int id);

    void deleteCacheSurvey();

    void deleteCacheFeedback();

    void subscribe(ISurveyInteractor.onFinishedListener listener);

    void processSuscribe(JSONObject response);

    void unsubscribe(ISurveyInteractor.onFinishedListener listener);

    void processUnsubcribe(JSONObject response);

    /**
     * Sends with a single int selection; no typed text or spinner id is passed from this screen.
     */
    void sendSurvey(ISurveyInteractor.onFinishedListener listener, int idGeneralCheckSelect);

    void processAnswerSurvey(JSONObject response);

    void cancelWSGetAnswerSurvey();

    /**
     * id is the clicked button's; the loaded survey decides which action is applied.
     */
    void configurationButtonMultiOption(ISurveyInteractor.onFinishedListener listener, int id);

    void updatePreferencesSurveyShow();
}
