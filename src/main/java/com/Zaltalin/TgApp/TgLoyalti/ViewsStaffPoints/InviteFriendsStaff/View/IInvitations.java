/*
 * View contract limited to setup steps: action bar, fonts and listeners.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.View;

public interface IInvitations {
    void actionBar();
    void setFont();
    void listener();
}
