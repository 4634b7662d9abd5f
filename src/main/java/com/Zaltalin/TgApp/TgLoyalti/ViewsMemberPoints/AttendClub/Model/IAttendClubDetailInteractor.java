/*
 * Contract for passing the monthly visit figures, given by the caller, back through a listener
 * callback.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Data.HistoryVisits;

import java.util.List;

public interface IAttendClubDetailInteractor {

    interface onFinishedListener {
        void onSuccessGetInformationMonthlyAssistance(int visitGoal, int visitDone, List<HistoryVisits> itemsHistoryVisits, String pointsGoal);
    }

    /**
     * The implementation shown simply forwards these arguments to
     * onSuccessGetInformationMonthlyAssistance.
     */
    void getInformationMonthlyAssistance(onFinishedListener listener, int visitGoal, int visitDone, List<HistoryVisits> itemsHistoryVisits, String pointsGoal);
}
