package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.View;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.MainSurvey;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion2;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion2;

/**
 * Contract for the main survey screen. Each checkEncuesta method marks one of the five ratings,
 * and each navigate method hands over both question payloads of its branch together with the
 * points and question ids.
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
    void navigateToSurveyPossitiveType1(int points, int idPregunta, int idTipoPreguntaIN, PositiveQuestion1 dataSurvey, PositiveQuestion2 dataSurvey2);
    void navigateToSurveyPossitiveType2(int points, int idPregunta, int idTipoPreguntaIN, PositiveQuestion1 dataSurvey, PositiveQuestion2 dataSurvey2);
    void navigateToSurveyNegativeType1(int points, int idPregunta, int idTipoPreguntaIN, NegativeQuestion1 dataSurveyIN, NegativeQuestion2 dataSurvey2);
    void navigateToSurveyNegativeType2(int points, int idPregunta, int idTipoPreguntaIN, NegativeQuestion1 dataSurvey, NegativeQuestion2 dataSurvey2);
    void listener();
    void showProgressDialog();
    void hideProgressDialog();
    void skip();
}
