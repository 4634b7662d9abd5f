/*
 * Level screen actions: load on resume, open details on click and release on destroy.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Presenter;

public interface ILevelUpPresenter {

    void onResume();

    void onDestroy();

    void onClickListener();
}
