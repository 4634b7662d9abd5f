/*
 * Contract for the second tab's data, returned as a DataInfoFrameworkType1 through onSuccessData;
 * the listener has no error callback.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.DataInfoFrameworkType1;

public interface IContainerTabInfoOption2Interactor {

    public interface onFinishedListener{
        void onSuccessData(DataInfoFrameworkType1 dataInfoFrameworkType1);
    }

    public void getData(onFinishedListener listener);
}
