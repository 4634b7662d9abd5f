/*
 * Contract for the detail of one referred entry. Both calls take the entry as input and reply
 * through the nested listener: getReferredData with a ReferredData, getDataAssists with a list of
 * HistoryVisits.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Data.HistoryVisits;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.ReferredData;

import java.util.List;

public interface ISponsoredActivityDetailInteractor {

    public interface onFinishedListener{
        void onSuccessReferredData(ReferredData referredData);
        void onSuccessDataAssists(List<HistoryVisits> historyVisits);
    }

    public void getReferredData(ISponsoredActivityDetailInteractor.onFinishedListener listener, ReferredData referredData);

    public void getDataAssists(ISponsoredActivityDetailInteractor.onFinishedListener listener, ReferredData itemhistoryList);
}
