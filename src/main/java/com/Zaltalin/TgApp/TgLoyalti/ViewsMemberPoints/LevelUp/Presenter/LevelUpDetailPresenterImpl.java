/*
 * Connects the level detail view to LevelUpDetailInteractorImpl: each view request goes to the
 * interactor with this presenter as listener, and each callback is passed to the matching
 * ILevelUpDetail setter. That interactor answers synchronously, so the view setter runs before the
 * request method returns. After onDestroy both references are null, and every method checks them
 * first, so later calls do nothing.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Data.Details;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Model.ILevelUpDetailInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Model.LevelUpDetailInteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.View.ILevelUpDetail;

public class LevelUpDetailPresenterImpl implements ILevelUpDetailPresenter, ILevelUpDetailInteractor.onFinishedListener {
    private ILevelUpDetail iLevelUpDetail;
    private ILevelUpDetailInteractor iLevelUpDetailInteractor;

    public LevelUpDetailPresenterImpl(ILevelUpDetail iLevelUpDetail) {
        this.iLevelUpDetail = iLevelUpDetail;
        this.iLevelUpDetailInteractor = new LevelUpDetailInteractorImpl();
    }

    @Override
    public void onResume(Details itemDetails) {
        // The details come from the caller and reach setDataMemberInfoLevel unchanged.
        if (iLevelUpDetailInteractor != null) {
            iLevelUpDetailInteractor.getDetailsLevel(this, itemDetails);
        }
    }

    @Override
    public void onDestroy() {
        // Dropping the view reference stops the presenter from holding a destroyed view, and the
        // callbacks check it before use.
        if (iLevelUpDetail != null) {
            iLevelUpDetail = null;
        }
        if (iLevelUpDetailInteractor != null) {
            iLevelUpDetailInteractor = null;
        }
    }

    @Override
    public void getPoints() {
        if (iLevelUpDetailInteractor != null) {
            iLevelUpDetailInteractor.getPoints(this);
        }
    }

    @Override
    public void getDifferenceDate(String txtDate) {
        // The text goes to Funciones.subtractDate through the interactor, and the result comes
        // back in onSuccessCalculeDifferenceDate.
        if (iLevelUpDetailInteractor != null) {
            iLevelUpDetailInteractor.calculeDifferenceDate(this, txtDate);
        }
    }

    @Override
    public void onSuccessGetDetailsLevel(Details itemDetails) {
        if (iLevelUpDetail != null) {
            iLevelUpDetail.setDataMemberInfoLevel(itemDetails);
        }
    }

    @Override
    public void onSuccessGetPoints(String points) {
        if (iLevelUpDetail != null) {
            iLevelUpDetail.setPoints(points);
        }
    }

    @Override
    public void onSuccessCalculeDifferenceDate(String txtDate) {
        if (iLevelUpDetail != null) {
            iLevelUpDetail.setDate(txtDate);
        }
    }
}
