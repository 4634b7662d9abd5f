package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.SummaryPointsStaff.Presenter;

/**
 * Presenter of the staff points summary tab; onClickListener takes the id of the tapped button.
 */
public interface ITabSummaryPointsPresenter {
    void onResume();

    void onDestroy();

    void onClickListener(int id);

    /**
     * Called once the staff member accepts the terms; on success the view reloads its points.
     */
    void acceptTermOfUseLoyalty();
}
