package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.View;

import com.Zaltalin.TgApp.Model.ObjetoSpinner;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion2;

import java.util.ArrayList;

/**
 * View contract for the first positive survey question. It adds a staff spinner whose selection is
* passed, with the question type, when moving to the second question.
 */
public interface IOption1Positive {

    void actionBar();
    void setFont();
    void listener();
    void finishActivity();
    void onError();
    void navigateToPositiveQuestion2(PositiveQuestion2 positiveQuestion2, int idQuestionTypeSelect, int idSpinnerSelect);
    void setDataPositiveQuestion1(PositiveQuestion1 positiveQuestion1);
    void loadSpinnerStaff(ArrayList<ObjetoSpinner> spinnerStaff);
    void spinnerSelected(int id);

}
