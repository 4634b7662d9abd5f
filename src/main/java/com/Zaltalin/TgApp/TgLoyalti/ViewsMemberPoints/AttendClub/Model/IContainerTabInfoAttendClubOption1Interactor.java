/*
 * Contract for loading the two-item pager data of the first attend-club tab, with a success and an
 * error callback.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Model;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.InfoDataViewPagerType2;

public interface IContainerTabInfoAttendClubOption1Interactor  {

    interface onFinishedListener {
        void onErrorGetDataAttendClub();
        void onSuccessGetDataAttendClub(InfoDataViewPagerType2 infoDataViewPagerType2);
    }

    void getWSAttendClub(onFinishedListener listener);
}
