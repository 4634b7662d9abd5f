/*
 * Defines the main survey screen's presenter contract: lifecycle, clicks, checkbox changes and the
 * choice of survey type.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Presenter;

public interface ISurveyPresenter {

    void onResume();

    void onDestroy();

    void onClickListener(int id);

    void onCheckedChangedListener(int id, boolean isChecked);

    void chooseSurveyType(int id);

}
