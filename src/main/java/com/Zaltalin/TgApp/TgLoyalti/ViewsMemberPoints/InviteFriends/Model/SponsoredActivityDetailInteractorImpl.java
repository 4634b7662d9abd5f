/*
 * Serves the friend detail screen. getReferredData passes the friend back unchanged, and
 * getDataAssists parses the stored visit text into a list that the listener receives even when
 * parsing fails.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Data.HistoryVisits;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.ReferredData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Hands back the referred friend and turns the friend's visits (a JSON array of dates kept as text)
 * into HistoryVisits.
 */
public class SponsoredActivityDetailInteractorImpl implements ISponsoredActivityDetailInteractor {

    @Override
    public void getReferredData(onFinishedListener listener, ReferredData referredData) {
        listener.onSuccessReferredData(referredData);
    }

    @Override
    public void getDataAssists(onFinishedListener listener, ReferredData itemReferredData) {
        List<HistoryVisits> itemsHistoryVisits = new ArrayList<>();
        // Each array element becomes one HistoryVisits, so a two-element array gives two. Text
        // that is not a JSON array gives an empty list, and a failure on a later element keeps the
        // elements already added.
        try {
            JSONArray jsArrayVisits = new JSONArray(itemReferredData.getHistoryVisits());
            for (int i = 0; i < jsArrayVisits.length(); i++) {
                itemsHistoryVisits.add(new HistoryVisits(jsArrayVisits.getString(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.onSuccessDataAssists(itemsHistoryVisits);
    }
}
