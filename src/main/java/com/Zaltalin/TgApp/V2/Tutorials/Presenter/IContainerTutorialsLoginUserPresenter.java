/*
 * Presenter contract with only resume and destroy callbacks, no clicks.
 */
package com.Zaltalin.TgApp.V2.Tutorials.Presenter;

public interface IContainerTutorialsLoginUserPresenter {
    void onResume();

    void onDestroy();
}
