/*
 * Presenter contract with just resume and destroy lifecycle callbacks.
 */
package com.Zaltalin.TgApp.V2.Tutorials.Presenter;

public interface IContainerTutorialsPresenter {
    void onResume();

    void onDestroy();
}
