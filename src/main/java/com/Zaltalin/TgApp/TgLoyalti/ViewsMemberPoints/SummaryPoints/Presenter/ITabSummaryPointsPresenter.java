/*
 * Actions the summary-points view forwards to its presenter.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.SummaryPoints.Presenter;

public interface ITabSummaryPointsPresenter {
    void onResume();
    void onDestroy();
    void onClickListener(int id);
    void acceptTermOfUseLoyalty();


}
