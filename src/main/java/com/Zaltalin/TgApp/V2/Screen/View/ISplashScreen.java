package com.Zaltalin.TgApp.V2.Screen.View;

/**
 * Interfaz de comunicación entre el presentador y la vista del Splash Screen
 */
public interface ISplashScreen {
    void showProgressBar();

    void hideProgressBar();

    void navigateToViewLogin();

    void navigateToTutorialLogin();

    void accessLoginUser();

    void accessLoginStaff();

    /**
     * Receives the TAGLogin from the check login success callback, unchanged.
     */
    void openApp(String TAGLogin);

    void onError();

    void onErrorGetMenu();

}
