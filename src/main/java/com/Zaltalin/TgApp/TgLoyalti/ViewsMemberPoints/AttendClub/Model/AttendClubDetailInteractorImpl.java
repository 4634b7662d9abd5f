/*
 * Passes the monthly visit figures it is given straight to the listener, synchronously and
 * unchanged, with no request or parsing.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Data.HistoryVisits;

import java.util.List;

public class AttendClubDetailInteractorImpl implements IAttendClubDetailInteractor {

    @Override
    public void getInformationMonthlyAssistance(onFinishedListener listener, int visitGoal, int visitDone, List<HistoryVisits> itemsHistoryVisits, String pointsGoal) {
        // The callback runs on the caller's thread before this method returns.
        listener.onSuccessGetInformationMonthlyAssistance(visitGoal,visitDone,itemsHistoryVisits,pointsGoal);
    }
}
