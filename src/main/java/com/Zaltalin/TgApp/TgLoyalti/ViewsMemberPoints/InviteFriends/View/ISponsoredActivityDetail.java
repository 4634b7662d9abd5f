/*
 * Referral detail screen contract; SponsoredActivityDetailPresenterImpl fills it through
 * setReferredData and setDataAssists, while actionBar and setFont are setup.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.View;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Data.HistoryVisits;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.ReferredData;

import java.util.List;

public interface ISponsoredActivityDetail {
    void actionBar();

    void setFont();

    void setReferredData(ReferredData itemReferredData);

    void setDataAssists(List<HistoryVisits> itemsHistoryVisits);
}
