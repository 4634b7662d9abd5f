package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.SummaryPointsStaff.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.MenuTabsStaff.Fragment.StaffPointsFragment;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.SummaryPointsStaff.Model.ITabSummaryPointsInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.SummaryPointsStaff.Model.TabSummaryPointsInteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.SummaryPointsStaff.View.ITabSummaryPoints;

/**
 * Bridges the staff summary view and its interactor. Every callback checks the view, because a
 * reply can arrive after onDestroy has cleared it.
 */
public class TabSummaryPointsPresenterImpl implements ITabSummaryPointsPresenter, ITabSummaryPointsInteractor.onFinishedListener {

    private ITabSummaryPoints iTabPoints;
    private ITabSummaryPointsInteractor iTabPointsInteractor;

    public TabSummaryPointsPresenterImpl(ITabSummaryPoints iTabPoints) {
        this.iTabPoints = iTabPoints;
        this.iTabPointsInteractor = new TabSummaryPointsInteractorImpl();
    }

    @Override
    public void onClickListener(int id) {
        // The buttons switch the tabs of StaffPointsFragment: rewards to exchange the points,
        // invitations to get more
        if (id == R.id.btn_exchangePoints) {
            StaffPointsFragment.pager.setCurrentItem(StaffPointsFragment.TAB_REWARDS, false);
        } else if (id == R.id.btn_getPoint) {
            StaffPointsFragment.pager.setCurrentItem(StaffPointsFragment.TAB_INVITATIONS, false);
        }
    }

    @Override
    public void onResume() {
        if (iTabPoints != null) {
            // Hidden again by onError or by either success
            iTabPoints.showProgressBarSync();
        }
        if (iTabPointsInteractor != null) {
            iTabPointsInteractor.getWSPointsRewards(this);
        }
    }

    @Override
    public void onDestroy() {
        if (iTabPointsInteractor != null) {
            // Pending requests are cancelled before the references are dropped
            iTabPointsInteractor.cancelWSGetPointsRewards();
            iTabPointsInteractor.cancelWSGetTermOfUserLoyaltyStaff();
            iTabPointsInteractor.cancelAcceptTermOfUserLoyalty();
        }
        iTabPoints = null;
        iTabPointsInteractor = null;
    }

    @Override
    public void acceptTermOfUseLoyalty() {
        if (iTabPointsInteractor != null) {
            iTabPointsInteractor.acceptTermOfUseLoyalty(this);
        }
    }

    @Override
    public void onError() {
        if (iTabPoints != null) {
            iTabPoints.hideProgressBarSync();
            iTabPoints.onError();
        }
    }

    @Override
    public void onSuccessGetPointsReward(int userPoints, String pointsName) {
        if (iTabPoints != null) {
            iTabPoints.hideProgressBarSync();
            iTabPoints.setDataPoints(userPoints, pointsName);
        }
    }

    @Override
    public void onSuccessGetTermOfUseLoyalty(String gamificationTerms) {
        if (iTabPoints != null) {
            iTabPoints.hideProgressBarSync();
            iTabPoints.navigateDialogTermOfUseLoyaltyStaff(gamificationTerms);
        }
    }

    @Override
    public void onSuccessAcceptTermOfUseLoyalty() {
        if (iTabPoints != null) {
            // Accepted: the view loads the points now
            iTabPoints.getDataPoints();
        }
    }
}
