/*
 * Setup steps for an invitations screen: action bar, listeners and fonts.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.View;

public interface IInvitations {
    void actionBar();

    void listener();

    void setFont();
}
