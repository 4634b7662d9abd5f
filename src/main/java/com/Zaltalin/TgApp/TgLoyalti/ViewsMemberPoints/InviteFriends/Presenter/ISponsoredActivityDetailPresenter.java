/*
 * Contract for showing one referred item's detail and for processing its assist data.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.ReferredData;

public interface ISponsoredActivityDetailPresenter {
    void onResume(ReferredData mSRefeItem);

    void onDestroy();

    void processDataAssists(ReferredData mSReferItem);
}
