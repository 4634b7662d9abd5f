/*
 * Builds the data for one info tab from the second entry of the shared visit list and always
 * reports it through onSuccessData.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Model;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.DataInfoFrameworkType1;

public class ContainerTabInfoAttendClubOption3InteractorImpl implements IContainerTabInfoAttendClubOption3Interactor {

    @Override
    public void getData(onFinishedListener listener) {
        DataInfoFrameworkType1 viewpagerPos1 = new DataInfoFrameworkType1();
        try {
            // With fewer than two items, get(1) throws and the fields set from here on stay empty.
            viewpagerPos1.setUrlImgActivity(ContainerAttendClubInteractorImpl.itemsVisit.get(1).getIcon());
            viewpagerPos1.setTitle(ContainerAttendClubInteractorImpl.itemsVisit.get(1).getText().toUpperCase());
            viewpagerPos1.setSubtitule(ContainerAttendClubInteractorImpl.itemsVisit.get(1).getPageDescription().toUpperCase());
            viewpagerPos1.setValue(ContainerAttendClubInteractorImpl.itemsVisit.get(1).getPoints());
        }catch (Exception e){
            e.printStackTrace();
        }
        // Called even after a failure, with whatever fields were set before it.
        listener.onSuccessData(viewpagerPos1);
    }
}
