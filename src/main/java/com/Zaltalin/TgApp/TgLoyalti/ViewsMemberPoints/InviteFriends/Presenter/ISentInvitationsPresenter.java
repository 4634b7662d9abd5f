/*
 * Operations for the sent-invitations screen, which receives both invitation lists from its caller
 * rather than loading them.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.InvitationsHistory;

import java.util.List;

public interface ISentInvitationsPresenter {
    void onResume(List<InvitationsHistory> itemsInvitationHistoryValidated, List<InvitationsHistory> itemsInvitationHistoryNotValidated);

    /**
     * Receives the id of the radio button the user selected.
     */
    void onCheckedListener(int idRadioButton);

    void onDestroy();

}
