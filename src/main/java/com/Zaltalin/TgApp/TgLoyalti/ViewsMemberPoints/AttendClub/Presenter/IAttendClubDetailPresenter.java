/*
 * Contract for the detail presenter: onResume takes the goal, visits done, visit history and
 * points goal, and onDestroy is the matching teardown call.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Data.HistoryVisits;

import java.util.List;

public interface IAttendClubDetailPresenter {
    void onResume(int visitsGoal, int visitsDone, List<HistoryVisits> historyVisitsList, String pointsGoal);

    void onDestroy();
}
