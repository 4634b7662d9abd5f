package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.View;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion2;

/**
* View contract for the first question of the negative survey branch; navigation carries the
 * typed text and the question type onward.
 */
public interface IOption1Negative {

    void actionBar();
    void setFont();
    void listener();
    void finishActivity();
    void onError();
    void navigateToNegativeQuestion2(NegativeQuestion2 negativeQuestion2, String txtBody, int idQuestionTypeSelect);
    void setDataNegativeQuestion1(NegativeQuestion1 negativeQuestion1);

}
