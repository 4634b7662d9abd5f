/*
 * Builds the data for one info tab from the first entry of the shared visit list and always
 * reports it through onSuccessData.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Model;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.DataInfoFrameworkType1;

public class ContainerTabInfoAttendClubOption2InteractorImpl implements IContainerTabInfoAttendClubOption2Interactor {

    @Override
    public void getData(onFinishedListener listener) {
        DataInfoFrameworkType1 viewpagerPos1 = new DataInfoFrameworkType1();
        try{
            // If the list is empty, or a text field is null, the exception leaves the remaining
            // fields unset.
            viewpagerPos1.setUrlImgActivity(ContainerAttendClubInteractorImpl.itemsVisit.get(0).getIcon());
            viewpagerPos1.setTitle(ContainerAttendClubInteractorImpl.itemsVisit.get(0).getText().toUpperCase());
            viewpagerPos1.setSubtitule(ContainerAttendClubInteractorImpl.itemsVisit.get(0).getPageDescription().toUpperCase());
            viewpagerPos1.setValue(ContainerAttendClubInteractorImpl.itemsVisit.get(0).getPoints());
        }catch (Exception e){
            e.printStackTrace();
        }
        // Called even after a failure, with whatever fields were set before it.
        listener.onSuccessData(viewpagerPos1);
    }
}
