package com.Zaltalin.TgApp.V2.Screen.Presenter;

import com.Zaltalin.TgApp.V2.Screen.Model.ISplashScreenInteractor;
import com.Zaltalin.TgApp.V2.Screen.Model.SplashScreenInteractorImpl;
import com.Zaltalin.TgApp.V2.Screen.View.ISplashScreen;

/**
 * Presentador del Splash Screen
 */
public class SplashScreenPresenterImpl implements ISplashScreenPresenter, ISplashScreenInteractor.onFinishedListener {

    private ISplashScreen iSplashScreen;
    private ISplashScreenInteractor iSplashScreenInteractor;

    /**
     * The presenter creates and owns its interactor; only the view is supplied by the caller.
     */
    public SplashScreenPresenterImpl(ISplashScreen iSplashScreen) {
        this.iSplashScreen = iSplashScreen;
        iSplashScreenInteractor = new SplashScreenInteractorImpl();
    }

    @Override
    public void onResume() {

    }

    /**
     * Cuando el presenter es destruido por el evento onDestroy del Activity, cancela los request de getInfo y getMenu
     */
    @Override
    public void onDestroy() {

        // Pending requests are cancelled before the references are cleared. Any callback that
        // still arrives finds iSplashScreen null and does nothing.
        if (iSplashScreenInteractor != null) {
            iSplashScreenInteractor.cancelWSGetInfo();
            iSplashScreenInteractor.cancelWSGetMenu();
        }

        // After onDestroy every method here is a no-op, since each call is guarded by a null check
        // on the view or the interactor.
        if (iSplashScreen != null) {
            iSplashScreen = null;
        }

        if (iSplashScreenInteractor != null) {
            iSplashScreenInteractor = null;
        }
    }

    /**
     * Elimina los archivos de cache de la app
     */
    @Override
    public void deleteCacheApp() {
        if (iSplashScreenInteractor != null) {
            iSplashScreenInteractor.deleteCacheApp();
        }
    }

    /**
     * Comprueba desde el interactor si el usuario ya tiene login
     */
    @Override
    public void checkLogin() {
        if (iSplashScreenInteractor != null) {
            // The presenter passes itself as the listener, so the result comes back through
            // onSuccessCheckLogin or the error callbacks.
            iSplashScreenInteractor.checkLogin(this);
        }
    }

    /**
     * Obtenemos la información basica del usuario
     */
    @Override
    public void getInfo() {
        // The bar is shown before the request starts. onSuccessGetInfo, onError and
        // onErrorGeneralGetInfo hide it again.
        if (iSplashScreen != null) {
            iSplashScreen.showProgressBar();
        }

        if (iSplashScreenInteractor != null) {
            iSplashScreenInteractor.getInfo(this);
        }
    }

    /**
     * Obtenemos la lista de acciones del menu
     */
    @Override
    public void getMenu() {
        // The bar is hidden again by onSuccessGetMenu, onError, onErrorGeneralGetMenu or onErrorGetMenu.
        if (iSplashScreen != null) {
            iSplashScreen.showProgressBar();
        }
        if (iSplashScreenInteractor != null) {
            iSplashScreenInteractor.getMenu(this);
        }
    }

    /**
     * Navegamos a la pantalla de login
     */
    @Override
    public void navigateToViewLogin() {
        if (iSplashScreen != null) {
            iSplashScreen.navigateToViewLogin();
        }
    }

    @Override
    public void navigateToTutorialsLogin() {
        if (iSplashScreen != null) {
            iSplashScreen.navigateToTutorialLogin();
        }
    }

    /**
     * Cuando los datos de login son obtenidos correctamente abre la app con la TagLogin obtenida
     */
    @Override
    public void onSuccessCheckLogin(String TAGLogin) {
        // TAGLogin reaches the view unchanged.
        if (iSplashScreen != null) {
            iSplashScreen.openApp(TAGLogin);
        }
    }

    /**
     * Cuando la información del usuario es obtenida correctamente ejecuta el metodo accessLoginUser de la vista
     */
    @Override
    public void onSuccessGetInfo() {
        if (iSplashScreen != null) {
            iSplashScreen.hideProgressBar();
            iSplashScreen.accessLoginUser();
        }
    }

    /**
     * Cuando la lista de las acciones del menu es obtenida correctamente ejecuta el metodo
     * accessLoginStaff de la vista
     */
    @Override
    public void onSuccessGetMenu() {
        if (iSplashScreen != null) {
            iSplashScreen.hideProgressBar();
            iSplashScreen.accessLoginStaff();
        }
    }

    /**
     * Muestra el error general
     */
    @Override
    public void onError() {
        if (iSplashScreen != null) {
            iSplashScreen.hideProgressBar();
            iSplashScreen.onError();
        }
    }

    /**
     * Cuando la información del usuario no se pudo obtener, navega a la pantalla de login
     */
    @Override
    public void onErrorGeneralGetInfo() {
        // A general failure here shows no error. The user is sent to the login screen instead.
        if (iSplashScreen != null) {
            iSplashScreen.hideProgressBar();
            iSplashScreen.navigateToViewLogin();
        }
    }

    /**
     * Cuando la lista de acciones del menu no se pudo obtener, navega a la pantalla de login
     */
    @Override
    public void onErrorGeneralGetMenu() {
        if (iSplashScreen != null) {
            iSplashScreen.hideProgressBar();
            iSplashScreen.navigateToViewLogin();
        }
    }

    /**
     * Cuando la lista de acciones del menu es obtenida incorrectamente, muestra el error del menu
     */
    @Override
    public void onErrorGetMenu() {
        if (iSplashScreen != null) {
            iSplashScreen.hideProgressBar();
            iSplashScreen.onErrorGetMenu();
        }
    }
}
