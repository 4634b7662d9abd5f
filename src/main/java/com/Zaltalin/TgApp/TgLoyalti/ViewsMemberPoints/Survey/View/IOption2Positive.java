/*
 * View contract for the second positive question screen, which receives its PositiveQuestion2
 * payload and can report errors or close itself.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.View;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion2;

public interface IOption2Positive {

    void actionBar();
    void setFont();
    void listener();
    void finishActivity();
    void onError();
    void setDataPositiveQuestion2(PositiveQuestion2 positiveQuestion2);

}
