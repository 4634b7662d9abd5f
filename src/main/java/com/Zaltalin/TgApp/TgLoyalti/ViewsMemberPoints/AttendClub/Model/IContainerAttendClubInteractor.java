package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Data.HistoryVisits;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Data.VisistItems;

import java.util.List;

import org.json.JSONObject;

/**
 * getVisits starts the request. processInfoVisits parses the reply and calls onSuccessGetVisits or
 * onErrorGetVisits. getInformationMonthlyAssistance returns the values kept from that parse.
 */
public interface IContainerAttendClubInteractor  {

    interface onFinishedListener {
        void onErrorGetVisits();
        void onSuccessGetVisits(List<VisistItems> visistItems);
        void onSuccessInformationMonthlyAssistance(int visitGoal, int visitDone, List<HistoryVisits> itemsHistoryVisits, String pointsGoal);
    }

    void getVisits(onFinishedListener listener);
    void processInfoVisits(JSONObject response);
    void getInformationMonthlyAssistance(onFinishedListener listener);
    void cancelWSGetVisits();
}
