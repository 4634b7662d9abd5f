/*
 * Drives the level screen: onResume shows a progress bar and starts the level request, whose
 * result returns through onSuccessGetLevel or onError, and both hide the progress bar first.
 * onClickListener fetches the details parsed from that reply, and onSuccessGetDetailsLevel
 * navigates to the detail screen with them. onDestroy cancels the request and then drops both
 * references, so a late reply finds a null view and is ignored.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Data.Details;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Data.Level;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Model.ILevelUpInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Model.LevelUpInteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.View.ILevelUp;

import java.util.List;

public class LevelUpPresenterImpl implements ILevelUpPresenter, ILevelUpInteractor.onFinishedListener {
    private ILevelUp iLevelUp;
    private ILevelUpInteractor iLevelUpInteractor;

    public LevelUpPresenterImpl(ILevelUp iLevelUp) {
        this.iLevelUp = iLevelUp;
        this.iLevelUpInteractor = new LevelUpInteractorImpl();
    }

    @Override
    public void onClickListener() {
        // If no reply has arrived yet, the details still have all fields null.
        if (iLevelUpInteractor != null) {
            iLevelUpInteractor.getDetailsLevel(this);
        }
    }

    @Override
    public void onResume() {
        if (iLevelUp != null) {
            iLevelUp.showProgressBar();
        }
        if (iLevelUpInteractor != null) {
            iLevelUpInteractor.getLevel(this);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling must come before the interactor reference is nulled, since it is reached
        // through that reference.
        if (iLevelUpInteractor != null) {
            iLevelUpInteractor.cancelGetLevel();
        }
        if (iLevelUp != null) {
            iLevelUp = null;
        }
        if (iLevelUpInteractor != null) {
            iLevelUpInteractor = null;
        }
    }

    @Override
    public void onError() {
        if (iLevelUp != null) {
            iLevelUp.hideProgressBar();
            iLevelUp.onError();
        }
    }

    @Override
    public void onSuccessGetLevel(List<Level> itemsLevel) {
        if (iLevelUp != null) {
            iLevelUp.hideProgressBar();
            iLevelUp.setDataInfoLevelUp(itemsLevel);
        }
    }

    @Override
    public void onSuccessGetDetailsLevel(Details itemDetails) {
        if (iLevelUp != null) {
            iLevelUp.navigateToLevelUpDetail(itemDetails);
        }
    }
}
