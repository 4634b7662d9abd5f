/*
 * Lifecycle calls the Precor configuration screen forwards to its presenter.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Presenter;

public interface IConfigurationPrecorPresenter {

    void onResume();

    void onDestroy();
}
