/*
 * Presenter for a container screen that shows one section chosen by a numeric option id. In
 * onResume it sets the toolbar title from the interactor's getTitle for that id, then asks the
 * view to open the matching section. The awards section also receives the interactor's
 * getMainOrigen value. Ids with no branch leave the screen unchanged. onDestroy clears both
 * references, after which onResume does nothing.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Presenter;

import com.Zaltalin.TgApp.V2.SeccionUsuario.Model.IViewContainerInteractor;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Model.ViewContainerInteractorImpl;
import com.Zaltalin.TgApp.V2.SeccionUsuario.View.IViewContainer;

public class ViewContainerPresenterImpl implements IViewContainerPresenter{
    private IViewContainer iViewContainer;
    private IViewContainerInteractor iViewContainerInteractor;


    public ViewContainerPresenterImpl(IViewContainer iViewContainer) {
        this.iViewContainer = iViewContainer;
        this.iViewContainerInteractor = new ViewContainerInteractorImpl();
    }

    @Override
    public void onResume(int positionOptionMenu) {
        // positionOptionMenu is the menu option id passed to the container
        if(iViewContainer !=null){
            // These ids differ from the user tab's menu ids: for example, 5 opens the schedule
            // here while the user tab uses 1 for it, so the two sets must not be mixed.
            if (positionOptionMenu == 5) {
                // Each branch sets the title first, so the title is in place before the section is
                // shown.
                iViewContainer.setTileToolbar(iViewContainerInteractor.getTitle(positionOptionMenu));
                iViewContainer.navigateToSchedule();
            } else if (positionOptionMenu == 15) {
                iViewContainer.setTileToolbar(iViewContainerInteractor.getTitle(positionOptionMenu));
                iViewContainer.navigateToTrainFree();
            }else if (positionOptionMenu == 4) {
                iViewContainer.setTileToolbar(iViewContainerInteractor.getTitle(positionOptionMenu));
                iViewContainer.navigateToCalendar();
            }else if (positionOptionMenu == 8) {
                iViewContainer.setTileToolbar(iViewContainerInteractor.getTitle(positionOptionMenu));
                // Awards is the one destination that takes an argument, the origin value read from
                // the interactor.
                if(iViewContainerInteractor !=null)iViewContainer.navigateToAwards(iViewContainerInteractor.getMainOrigen());
            }else if (positionOptionMenu == 16) {
                iViewContainer.setTileToolbar(iViewContainerInteractor.getTitle(positionOptionMenu));
                iViewContainer.navigateToDevice();
            }else if (positionOptionMenu == 6) {
                iViewContainer.setTileToolbar(iViewContainerInteractor.getTitle(positionOptionMenu));
                iViewContainer.navigateToAchievements();
            }else if (positionOptionMenu == 7) {
                iViewContainer.setTileToolbar(iViewContainerInteractor.getTitle(positionOptionMenu));
                iViewContainer.navigateToNutrition();
            }else if (positionOptionMenu == 9) {
                iViewContainer.setTileToolbar(iViewContainerInteractor.getTitle(positionOptionMenu));
                iViewContainer.navigateToReservations();
            }else if (positionOptionMenu == 3) {
                iViewContainer.setTileToolbar(iViewContainerInteractor.getTitle(positionOptionMenu));
                iViewContainer.navigateToTrainNow();

            }else if (positionOptionMenu == 10) {
                iViewContainer.setTileToolbar(iViewContainerInteractor.getTitle(positionOptionMenu));
                iViewContainer.navigateToHealth();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the view makes any later onResume a no-op because of the outer null check.
        if(iViewContainer !=null)iViewContainer=null;
        if(iViewContainerInteractor !=null)iViewContainerInteractor=null;
    }
}
