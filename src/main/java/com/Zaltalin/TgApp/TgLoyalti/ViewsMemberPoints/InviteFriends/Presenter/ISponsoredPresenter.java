/*
 * Sponsored list operations: lifecycle, refreshing referral data, item taps and button clicks.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.ReferredData;

public interface ISponsoredPresenter {

    void onResume();

    void onDestroy();

    void getUpdateDateReferrals();

    void onItemClick(ReferredData mReferItem);

    void onClickListener(int idButton);
}
