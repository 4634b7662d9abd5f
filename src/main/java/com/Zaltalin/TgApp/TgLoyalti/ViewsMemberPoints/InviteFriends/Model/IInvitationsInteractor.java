/*
 * Declares no members, so implementing it adds no methods.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model;

public interface IInvitationsInteractor {
}
