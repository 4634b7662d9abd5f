/*
 * Defines the presenter contract for the second negative survey step: resume with the question and
 * the first step's body text, teardown, a click carrying a toggle state, and toggle changes.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion2;

public interface IOption2NegativePresenter {

    void onResume(NegativeQuestion2 itemNegativeQuestion2,
                  String txtBodyNegativeQuestion1,
                  int idQuestionTypeSelect);

    void onDestroy();

    void onClickListener(int id, int checkToggleButtonAction);

    void onCheckedChangeListener(int id, boolean isChecked);

}
