package com.Zaltalin.TgApp.V2.Tutorials.View;

/**
 * Tutorial del primer acceso, antes del login.
 */
public interface IContainerTutorials {

    void createViewPagerFragments();
}
