/*
 * Lifecycle callbacks that a tutorials container presenter receives from its screen.
 */
package com.Zaltalin.TgApp.V2.Staff.Tutorials.Presenter;

public interface IContainerTutorialsLoginStaffPresenter
{
    void onResume();

    void onDestroy();
}
