/*
 * View contract with the same three methods and parameter type as IContainerTabInfoOption2,
 * declared separately.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.View;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.DataInfoFrameworkType1;

public interface IContainerTabInfoOption3 {
    void setFont();
    void setDataView(DataInfoFrameworkType1 dataInfo);
    void onError();
}
