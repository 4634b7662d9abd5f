/*
 * Tab view contract that applies fonts, shows a DataInfoFrameworkType1 item, or reports an error.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.View;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.DataInfoFrameworkType1;

public interface IContainerTabInfoOption2 {


    void setFont();

    void setDataView(DataInfoFrameworkType1 dataInfoFramework);

    void onError();
}
