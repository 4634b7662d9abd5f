/*
 * Defines the presenter contract for the first positive survey step: resume with display settings
 * and both positive questions, teardown, a click carrying the chosen spinner id, spinner
 * selection, and a request for staff spinner data.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.PositiveQuestion2;

public interface IOption1PositivePresenter {

    void onResume(int showNumberViews,
                  int isActive,
                  PositiveQuestion1 positiveQuestion1,
                  PositiveQuestion2 positiveQuestion2,
                  int idQuestionTypeSelect);

    void onDestroy();

    void onClickListener(int id, int idSpinnerSelect);

    void onItemSelectedListener(int id);

    void getDataSpinnerStaff(PositiveQuestion1 positiveQuestion1);

}
