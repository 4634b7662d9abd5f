/*
 * Contract for the user tab: a web request for training data, a logout request, and readers and
 * writers of locally stored terms, survey and loyalty values. Results come back through
 * onFinishedListener, which reports success or error and also carries the navigation targets that
 * survey processing and logout choose.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Model;

import com.Zaltalin.TgApp.V2.SeccionUsuario.Data.MenuUserTab;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Data.Training;

import java.util.ArrayList;

import org.json.JSONObject;

public interface IUserTabInteractor {

    interface onFinishedListener {
        void onSuccess(Training training, ArrayList<MenuUserTab> itemMenu);
        void onError();
        void navigateToLoginTg();
        void navigateToViewPollResults(String survey);
        void navigateToViewPollOpinionClass(String survey);
        void navigateToViewGenericSurvey(String survey, String idMonitorValue);
        void navigateToViewPollListStaff(String survey);
    }

    void getWSInfoTrain(onFinishedListener listener);

    void processDataWS(JSONObject response);

    void saveUserInformation(JSONObject jsonObjSocio);

    void savedInformationUserTab(Training training);

    int getTypeTermLOPD();

    String getTextLOPD();

    void saveValidationTermsLOPD();

    void logout(onFinishedListener listener);

    void processLogout(JSONObject response);

    boolean getTypeSurvey();

    String getSurvey();

    String getDeviceToken();

    void deletePreferencesApp();

    boolean getLoyaltySurveyShow();

    int getAgreedGamificationTerms();

    int getExperienceSurveyShow();

    /**
     * The listener is passed in here rather than taken from an earlier request, so this call does
     * not depend on one.
     */
    void processSurveyTG(onFinishedListener listener, String survey);
}
