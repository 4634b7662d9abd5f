/*
 * View contract for the second negative question screen, which shows its NegativeQuestion2 payload
 * and can enable or disable a toggle action.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.View;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion2;

public interface IOption2Negative {

    void actionBar();
    void setFont();
    void listener();
    void finishActivity();
    void onError();
    void activeToggleAction();
    void disableToggleAction();
    void setDataNegativeQuestion2(NegativeQuestion2 itemNegativeQuestion2);

}
