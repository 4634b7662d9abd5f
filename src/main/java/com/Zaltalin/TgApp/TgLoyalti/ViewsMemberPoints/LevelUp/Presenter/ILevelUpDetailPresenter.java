/*
 * Requests the level detail view makes: show given details, load points, show a date difference
 * and release references.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Data.Details;

public interface ILevelUpDetailPresenter {

    void onResume(Details itemDetails);

    void onDestroy();

    void getPoints();

    void getDifferenceDate(String txtDate);
}
