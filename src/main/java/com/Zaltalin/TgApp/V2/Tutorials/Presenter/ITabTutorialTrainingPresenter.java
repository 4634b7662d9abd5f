/*
 * Contract for TabTutorialTrainingPresenterImpl: resume fills, destroy detaches, clicks close.
 */
package com.Zaltalin.TgApp.V2.Tutorials.Presenter;

public interface ITabTutorialTrainingPresenter {
    void onResume();

    void onDestroy();

    void onClickListener(int viewId);
}
