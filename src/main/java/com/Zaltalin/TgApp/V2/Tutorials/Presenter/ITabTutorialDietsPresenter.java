/*
 * Contract for TabTutorialDietsPresenterImpl: resume fills, destroy detaches, clicks close.
 */
package com.Zaltalin.TgApp.V2.Tutorials.Presenter;

public interface ITabTutorialDietsPresenter {
    void onResume();

    void onDestroy();

    void onClickListener(int viewId);
}
