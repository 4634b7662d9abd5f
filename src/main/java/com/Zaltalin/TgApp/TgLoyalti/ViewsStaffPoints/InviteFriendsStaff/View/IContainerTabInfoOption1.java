/*
 * View contract for an info tab filled from an InfoDataViewPagerType1, able to hide its container
 * or report an error.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.View;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.InfoDataViewPagerType1;

public interface IContainerTabInfoOption1 {
    void setFont();
    void setDataView(InfoDataViewPagerType1 infoData);
    void hideContainer();
    void onError();
}
