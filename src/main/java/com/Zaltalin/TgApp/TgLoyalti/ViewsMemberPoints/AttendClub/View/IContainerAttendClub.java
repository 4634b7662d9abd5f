/*
 * Contract for the attendance container screen. It builds its components from visit items and
 * shows or hides a progress bar while loading. It reports load errors and opens the detail screen
 * with the visit goal, visits done, history and points goal.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.View;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Data.HistoryVisits;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Data.VisistItems;

import java.util.List;

public interface IContainerAttendClub {
    void actionBar();

    void setFont();

    void initComponents(List<VisistItems> listVisitItem);

    void setInfoAttendClub(List<VisistItems> listVisitItem);

    void navigateToViewDetailAttendClub(int visitsGoal, int visitsDone, List<HistoryVisits> listHistoryVisits, String pointsGoal);

    void setTextBtn();

    void listener();

    void showProgressBar();

    void hideProgressBar();

    void setErrorAttendClub();


}
