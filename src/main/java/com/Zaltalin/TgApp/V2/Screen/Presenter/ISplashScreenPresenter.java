/*
 * Declares the presenter operations for the splash screen: lifecycle hooks, fetching info and
 * menu, cache deletion, the login check and navigation.
 */
package com.Zaltalin.TgApp.V2.Screen.Presenter;

/**
 * Interfaz Presenter del Splash Screen
 */
public interface ISplashScreenPresenter {

    void onResume();

    void onDestroy();

    void getInfo();

    void getMenu();

    void deleteCacheApp();

    void checkLogin();

    void navigateToViewLogin();

    void navigateToTutorialsLogin();
}
