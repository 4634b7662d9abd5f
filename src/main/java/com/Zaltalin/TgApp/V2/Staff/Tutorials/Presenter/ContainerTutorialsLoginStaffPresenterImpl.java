/*
 * Presenter for the staff login tutorials container that keeps the view given to its constructor;
 * onResume does nothing, and onDestroy drops the view reference.
 */
package com.Zaltalin.TgApp.V2.Staff.Tutorials.Presenter;

import com.Zaltalin.TgApp.V2.Staff.Tutorials.View.IContainerTutorialsLoginStaff;

public class ContainerTutorialsLoginStaffPresenterImpl implements IContainerTutorialsLoginStaffPresenter
{
    private IContainerTutorialsLoginStaff iContainerTutorialsLoginStaff;

    public ContainerTutorialsLoginStaffPresenterImpl(IContainerTutorialsLoginStaff iContainerTutorialsLoginStaff)
    {
        this.iContainerTutorialsLoginStaff = iContainerTutorialsLoginStaff;
    }

    @Override
    public void onResume()
    {

    }

    @Override
    public void onDestroy()
    {
        // Drops the view reference so the presenter no longer holds the screen once it is
        // destroyed.
        if (iContainerTutorialsLoginStaff != null){
            iContainerTutorialsLoginStaff = null;
            }
    }
}
