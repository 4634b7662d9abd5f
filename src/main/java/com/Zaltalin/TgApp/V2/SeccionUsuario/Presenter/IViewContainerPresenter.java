/*
 * Lifecycle calls from a view container, with its selected menu position.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Presenter;

public interface IViewContainerPresenter {
    void onResume(int positionOptionMenu);

    void onDestroy();
}
