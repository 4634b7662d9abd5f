/*
 * Defines the presenter contract for the second positive survey step: resume with type id, chosen
 * spinner id and question, teardown, and a click carrying body text.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion2;

public interface IOption2PositivePresenter {

    void onResume(int idQuestionTypeSelect,
                  int idSpinnerSelect,
                  PositiveQuestion2 itemPositiveQuestion2);

    void onDestroy();

    void onClick(int id, String txtBody);

}
