/*
 * Tab view contract: apply fonts, show one InfoDataViewPagerType1 item, or report an error.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.View;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.InfoDataViewPagerType1;

public interface IContainerTabInfoOption1 {
    void setFont();

    void setDataView(InfoDataViewPagerType1 infoDataViewPagerType1);

    void onError();

}
