package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Data.HistoryVisits;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Data.VisistItems;

import java.util.List;

import org.json.JSONObject;

/**
 * getVisits starts the request. processInfoVisits parses the reply and calls onSuccessGetVisits or
 * onErrorGetVisits. getInformationMonthlyAssitance returns the values kept from that parse.
 */
public interface IContainerAttendClubInteractor  {

    interface onFinishedListener {
        void onErrorGetVisits();
        void onSuccessGetVisits(List<VisistItems> visistItems);
        void onSuccessInformationMonthlyAssistance(int visitGoal, int visitDone, List<HistoryVisits> itemsHistoryVisits, String pointsGoal);
    }

    void getVisits(onFinishedListener listener);
    void processInfoVisits(JSONObject response);
    void getInformationMonthlyAssitance(onFinishedListener listener);
    void cancelWSGetVisits();
}
