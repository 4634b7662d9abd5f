/*
 * View contract for the user tab, driven by its presenter. Besides setup methods, it exposes one
 * navigation method per menu destination, progress and error display, and rendering of training
 * data and the menu. It also covers the terms dialog, screens that receive a survey as a JSON
 * string, and a return to login.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.View;

import android.view.View;

import com.Zaltalin.TgApp.V2.SeccionUsuario.Data.MenuUserTab;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Data.Training;

import java.util.ArrayList;

public interface IUserTab {
    void setIntent(int positionOption);

    void initComponents(View view);

    void fontView();

    void listenerMenuPanel();

    void navigateToSchedule();

    void navigateToTrainFree();

    void navigateToReservations();

    void navigateToAchievements();

    void navigateToAwards();

    void navigateToCalendar();

    void navigateToDevice();

    void navigateToNutrition();

    void navigateToHealth();

    void setPrintTrainingData(Training trainingData);

    void navigateToTrainNow();

    void setLoadingDataError();

    void showProgressBar();

    void hideProgressBar();

    /**
     * Receives the terms text to show; the presenter substitutes a resource string when the stored
     * text is empty.
     */
    void createToDialogTermLOPD(String textToShow);

    void setPrintMenu(ArrayList<MenuUserTab> listOption);

    void navigateToSurveyActivity();

    void navigateToViewPollResults(String surveyJson);

    void navigateToViewPollOpinionClass(String surveyJson);

    void navigateToViewGenericSurvey(String surveyJson, String idMonitorValue);

    void navigateToViewPollListStaff(String surveyJson);

    void navigateToLoginTg();
}
