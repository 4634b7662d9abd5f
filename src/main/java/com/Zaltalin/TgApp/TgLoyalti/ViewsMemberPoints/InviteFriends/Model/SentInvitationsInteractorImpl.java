/*
 * Stores the accepted and pending invitation lists the screen receives and answers each segment
 * from them. getInvitationsHistory must run first, since it fills both stored lists before
 * answering. The other two methods only hand back what it stored, and they give empty lists before
 * it has run.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.InvitationsHistory;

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
    public void getInvitationsHistory(onFinishedListener listener, List<InvitationsHistory> itemsValidatedInvitationsHistory, List<InvitationsHistory> itemsNotValidatedInvitationsHistory) {
        // Clearing before adding keeps a second call from appending to the first. A null list
        // leaves its side empty, so validated [a, b] with pending null gives [a, b] and [].
        itemsValidated.clear();
        itemsNotValidated.clear();
        if (itemsValidatedInvitationsHistory != null) {
            itemsValidated.addAll(itemsValidatedInvitationsHistory);
        }
        if (itemsNotValidatedInvitationsHistory != null) {
            itemsNotValidated.addAll(itemsNotValidatedInvitationsHistory);
        }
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
