package com.Zaltalin.TgApp.V2.Tutorials.Model;

public interface IContainerTutorialsInteractor {

    /**
     * Guarda FIRTS_ACCESS/FIRTS_ACCESS = true, la marca que lee el SplashScreen.
     */
    void saveFirtsAccess();
}
