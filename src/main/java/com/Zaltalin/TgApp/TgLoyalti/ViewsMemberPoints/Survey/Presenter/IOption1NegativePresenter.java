/*
 * Defines the presenter contract for the first negative survey step: a resume that takes display
 * settings and both negative questions, a teardown, and a click that carries body text.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Data.NegativeQuestion2;

public interface IOption1NegativePresenter {

    void onResume(int showNumberViews,
                  int isActive,
                  NegativeQuestion1 negativeQuestion1,
                  NegativeQuestion2 negativeQuestion2,
                  int idQuestionTypeSelect);

    void onDestroy();

    void onClickListener(int id, String txtBody);

}
