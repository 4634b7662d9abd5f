/*
 * Fills the two-item view pager model for the first tab from the first two entries of the shared
 * visit list. It always reports success, even when that list has fewer than two items.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Model;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.InfoDataViewPagerType2;

public class ContainerTabInfoAttendClubOption1Interactor implements IContainerTabInfoAttendClubOption1Interactor {

    @Override
    public void getWSAttendClub(onFinishedListener listener) {
        InfoDataViewPagerType2 infoDataViewPagerType2 = new InfoDataViewPagerType2();
        try {
            // With no items, get(0) throws and every field stays unset. With one item, only the
            // item 1 fields get filled.
            infoDataViewPagerType2.setUrlImgItem1(ContainerAttendClubInteractorImpl.itemsVisit.get(0).getIcon());
            infoDataViewPagerType2.setTitleItem1(ContainerAttendClubInteractorImpl.itemsVisit.get(0).getTitle().toUpperCase());
            infoDataViewPagerType2.setValueItem1(ContainerAttendClubInteractorImpl.itemsVisit.get(0).getPoints().toUpperCase());

            infoDataViewPagerType2.setUrlImgItem2(ContainerAttendClubInteractorImpl.itemsVisit.get(1).getIcon());
            infoDataViewPagerType2.setTitleItem2(ContainerAttendClubInteractorImpl.itemsVisit.get(1).getTitle().toUpperCase());
            infoDataViewPagerType2.setValueItem2(ContainerAttendClubInteractorImpl.itemsVisit.get(1).getPoints());

        }catch (Exception e){
            e.printStackTrace();
        }
        // Called even after an exception, so the listener may get a partly filled object;
        // onErrorGetDataAttendClub is never called here.
        listener.onSuccessGetDataAttendClub(infoDataViewPagerType2);
    }
}
