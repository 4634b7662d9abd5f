/*
 * Contract for the home presenter: load tab info and release references.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Presenter;

public interface IHomePresenter {
    void loadTab();

    void onDestroy();
}
