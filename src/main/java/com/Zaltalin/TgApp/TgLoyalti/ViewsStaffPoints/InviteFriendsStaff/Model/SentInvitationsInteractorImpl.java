/*
 * Holds the two invitation lists in memory and hands either one to the listener on request.
 * getInvitationsHistory must run first to fill them; until then both getters hand out empty lists.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Data.InvitationsHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the two lists the screen was started with; the pending list is shown first, as the
 * pending segment is the one checked at start.
 */
public class SentInvitationsInteractorImpl implements ISentInvitationsInteractor {

    private List<InvitationsHistory> itemsValidated = new ArrayList<>();
    private List<InvitationsHistory> itemsNotValidated = new ArrayList<>();

    @Override
    public void getInvitationsHistory(onFinishedListener listener, List<InvitationsHistory> itemsInvitationsValidated, List<InvitationsHistory> itemsInvitationsNotValidated) {
        // Cleared first so that a repeat call, as on each resume, replaces the lists instead of
        // appending to them; a null argument leaves that list empty.
        itemsValidated.clear();
        itemsNotValidated.clear();
        if (itemsInvitationsValidated != null) {
            itemsValidated.addAll(itemsInvitationsValidated);
        }
        if (itemsInvitationsNotValidated != null) {
            itemsNotValidated.addAll(itemsInvitationsNotValidated);
        }
        // The list handed out is the field itself, not a copy.
        listener.onSuccessGetInvitationsHistoryNotValidated(itemsNotValidated);
    }

    @Override
    public void getInvitationHistoryValidated(onFinishedListener listener) {
        listener.onSuccessGetInvitationsHistoryValidated(itemsValidated);
    }

    @Override
    public void getInvitationsHistoryNotValidated(onFinishedListener listener) {
        listener.onSuccessGetInvitationsHistoryNotValidated(itemsNotValidated);
    }
}
