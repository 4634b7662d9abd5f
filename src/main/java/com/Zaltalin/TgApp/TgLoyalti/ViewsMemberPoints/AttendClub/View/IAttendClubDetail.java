/*
 * Contract for the attendance detail screen, which draws a progress graph of visits against a goal
 * and shows the monthly visit history with its points goal.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.View;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Data.HistoryVisits;

import java.util.List;

public interface IAttendClubDetail {

    void actionBar();

    void setFont();

    void setDataGraphPoints(int visits, int goal);

    void listener();

    void setDataInformationMonthlyAssistance(int visitsGoal, int visitsDone, List<HistoryVisits> listHistoryVisits, String pointsGoal);
}
