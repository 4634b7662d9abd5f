package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.View;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.MainSurvey;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion2;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion2;

/**
 * Contract for the main survey screen. Each checkEncuesta method marks one of the five ratings,
* and each navigate method hands over both question payloads of its branch together with the
 * question type, the number of screens and the isActive flag.
 */
public interface ISurvey {

    void actionBar();
    void setFont();
    void showProgressBar();
    void hideProgressBar();
    void setDataSurvey(MainSurvey mainSurvey);
    void onError();
    void finishActivity();
    void checkEncuestaFatal();
    void checkEncuestaMal();
    void checkEncuestaBien();
    void checkEncuestaSatisfecho();
    void checkEncuestaGenial();
    void navigateToSurveyPositiveType1(int idQuestionTypeSelect, int showNumberViews, int isActive, PositiveQuestion1 positiveQuestion1, PositiveQuestion2 positiveQuestion2);
    void navigateToSurveyPositiveType2(int idQuestionTypeSelect, int showNumberViews, int isActive, PositiveQuestion1 positiveQuestion1, PositiveQuestion2 positiveQuestion2);
    void navigateToSurveyNegativeType1(int idQuestionTypeSelect, int showNumberViews, int isActive, NegativeQuestion1 negativeQuestion1, NegativeQuestion2 negativeQuestion2);
    void navigateToSurveyNegativeType2(int idQuestionTypeSelect, int showNumberViews, int isActive, NegativeQuestion1 negativeQuestion1, NegativeQuestion2 negativeQuestion2);
    void listener();
    void showProgressDialog();
    void hideProgressDialog();
    void skip();
}
