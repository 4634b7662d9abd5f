/*
 * Mediates between the summary-points view and the points interactor. onResume shows a progress
 * bar and requests the points. The interactor's callbacks then fill in the view, or open a terms
 * dialog whose acceptance comes back through acceptTermOfUseLoyalty. onDestroy cancels pending
 * requests and then drops both references, and every callback checks the view for null, so replies
 * arriving later are ignored.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.SummaryPoints.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuTabs.Fragment.MemberPointsFragment;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.SummaryPoints.Model.ITabSummaryPointsInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.SummaryPoints.Model.TabSummaryPointsInteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.SummaryPoints.View.ITabSummaryPoints;

public class TabSummaryPointsPresenterImpl implements ITabSummaryPointsPresenter, ITabSummaryPointsInteractor.onFinishedListener {

    /*Interface*/
    private ITabSummaryPoints iTabPoints;
    private ITabSummaryPointsInteractor iTabPointsInteractor;

    public TabSummaryPointsPresenterImpl(ITabSummaryPoints pTabPoints){
             this.iTabPoints=pTabPoints;
             // Each presenter creates its own interactor, so the interactor's listener and cached
             // points belong to this screen only.
             this.iTabPointsInteractor= new TabSummaryPointsInteractorImpl();
    }

    @Override
    public void onClickListener(int id) {
        if (id == R.id.btn_exchangePoints) {
            // Switches the static pager in MemberPointsFragment without animation: page 2 for
            // exchanging points, page 1 for getting points.
            MemberPointsFragment.pager.setCurrentItem(2, false);
        } else if (id == R.id.btn_getPoint) {
            MemberPointsFragment.pager.setCurrentItem(1, false);
        }
    }

    @Override
    public void onResume() {
        if(iTabPoints != null){
            iTabPoints.showProgressBarSync();
        }

        if(iTabPointsInteractor!= null){
            iTabPointsInteractor.getWSPointsRewards(this);
        }
    }

    @Override
    public void onDestroy() {
   if(iTabPointsInteractor!= null){
// Cancelling must come before the interactor reference is cleared below, or there would be nothing
// left to cancel through.
this.iTabPointsInteractor.cancelWSGetPointsRewards();
       this.iTabPointsInteractor.cancelWSGetTermOfUserLoyaltyMembers();
       this.iTabPointsInteractor.cancelAcceptTermOfUserLoyalty();
   }

   if(iTabPoints!= null){
       this.iTabPoints= null;
   }

   if(iTabPointsInteractor!= null){
       this.iTabPointsInteractor= null;
   }
    }

    @Override
    public void acceptTermOfUseLoyalty() {
        if(iTabPointsInteractor!= null){
            iTabPointsInteractor.acceptTermOfUseLoyalty(this);
        }
    }

    @Override
    public void onError() {
        if (iTabPoints!= null){
            iTabPoints.hideProgressBarSync();
            iTabPoints.onError();
        }
    }

    @Override
    public void onSuccessGetPointsReward(int userPoints, String pointsName) {
        if (iTabPoints!= null){
            // Each callback that ends a request started by onResume hides the progress bar it
            // showed.
            iTabPoints.hideProgressBarSync();
            iTabPoints.setDataPoints(userPoints,pointsName);
        }
    }

    @Override
    public void onSuccessGetTermOfUseLoyalty(String gamificationTerms) {
        if (iTabPoints!= null){
            iTabPoints.hideProgressBarSync();
            iTabPoints.navigateDialogTermOfUseLoyaltyMembers(gamificationTerms);
        }
    }


    @Override
    public void onSuccessDataMembersPoints(int userPoints, String pointsName) {
        if (iTabPoints!= null){
            // This callback does not hide the progress bar, since getDataMembersPoints never
            // showed one.
            iTabPoints.setDataPoints(userPoints,pointsName);
        }
    }

    @Override
    public void onSuccessAcceptTermOfUseLoyalty() {
        if (iTabPoints!= null){
            // After acceptance the view is asked to get the points again. Because the flag is now
            // 1, a new points request fetches the points instead of the terms.
            iTabPoints.getDataPoints();
        }
    }
}
