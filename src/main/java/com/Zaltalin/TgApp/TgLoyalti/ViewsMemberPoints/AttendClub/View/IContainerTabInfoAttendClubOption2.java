/*
 * Contract for an info tab that sets its fonts, shows one framework data object and reports
 * errors.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.View;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.DataInfoFrameworkType1;

public interface IContainerTabInfoAttendClubOption2 {

    void setFont();

    void setDataView(DataInfoFrameworkType1 dataInfo);

    void onError();

}
