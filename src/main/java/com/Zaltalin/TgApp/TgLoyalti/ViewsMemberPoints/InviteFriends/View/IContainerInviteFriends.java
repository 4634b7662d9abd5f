/*
 * Operations a screen offers for inviting friends: setup steps, a progress bar, an error state,
 * showing referral items, and navigating to the sponsored view with invitation URL, text, history,
 * referred data and details.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.View;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.ReferralItems;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.ReferredData;

import java.util.List;

public interface IContainerInviteFriends {
    void actionBar();

    void listener();

    void setFont();

    void setTextBtn();

    void showProgressBar();

    void hideProgressBar();

    void setErrorInviteFriends();

    void navigateToViewSponsored(String urlInvitation, String urlInvitationText, String invitationsHistory, List<ReferredData> itemsReferredData, String details);

    void initComponents(List<ReferralItems> itemsReferralsItems);

    void setInfoInviteFriends(List<ReferralItems> itemsReferralsItems);
}
