/*
 * Contract for an info tab that sets its fonts, shows one pager data object and reports errors.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.View;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.InfoDataViewPagerType2;

public interface IContainerTabInfoAttendClubOption1 {

    void setFont();

    void setDataView(InfoDataViewPagerType2 infoDataViewPagerType1);

    void onError();


}
