/*
 * Same shape as the second info tab: fonts, one DataInfoFrameworkType1 to display, error hook.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.View;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.DataInfoFrameworkType1;

public interface IContainerTabInfoOption3 {

    void setFont();

    void setDataView(DataInfoFrameworkType1 dataInfoFramework);

    void onError();
}
