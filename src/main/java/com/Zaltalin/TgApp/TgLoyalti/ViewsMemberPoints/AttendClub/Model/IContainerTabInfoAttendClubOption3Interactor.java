/*
 * Contract for producing one tab's display data, delivered only through onSuccessData.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Model;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.DataInfoFrameworkType1;

public interface IContainerTabInfoAttendClubOption3Interactor  {
    interface onFinishedListener {
        void onSuccessData(DataInfoFrameworkType1 dataInfoFrameworkType1);
    }

    void getData(onFinishedListener listener);
}
