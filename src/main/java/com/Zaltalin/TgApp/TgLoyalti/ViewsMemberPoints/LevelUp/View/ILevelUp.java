/*
 * Declares the view callbacks for a level-up screen: setup of action bar, fonts, button text and
 * listener, progress and error display, showing Level items and opening one Details entry.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.View;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Data.Details;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Data.Level;

import java.util.List;

public interface ILevelUp {
    void actionBar();

    void listener();

    void setFont();

    void setTextBtn();

    void navigateToLevelUpDetail(Details detalleComparison);

    void showProgressBar();

    void hideProgressBar();

    void onError();

    void setDataInfoLevelUp(List<Level> levels);
}
