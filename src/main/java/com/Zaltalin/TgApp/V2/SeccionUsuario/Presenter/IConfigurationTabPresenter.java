/*
 * Contract for the configuration presenter: request options and release references on destroy.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Presenter;

public interface IConfigurationTabPresenter {
    void onDestroy();

    void getOptions();
}
