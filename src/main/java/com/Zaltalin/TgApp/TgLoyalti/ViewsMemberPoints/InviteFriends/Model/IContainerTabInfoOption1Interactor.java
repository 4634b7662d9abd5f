/*
 * Contract for the first tab's data: getWSInviteFriends answers through the listener, either with
 * an InfoDataViewPagerType1 or through the error callback, which carries nothing.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.InfoDataViewPagerType1;

public interface IContainerTabInfoOption1Interactor {

    public interface onFinishedListener{

        void onSuccessGetDataInviteFriends(InfoDataViewPagerType1 infoDataViewPagerType1);

        void onErrorGetDataInviteFriends();
    }

    public void getWSInviteFriends(onFinishedListener listener);
}
