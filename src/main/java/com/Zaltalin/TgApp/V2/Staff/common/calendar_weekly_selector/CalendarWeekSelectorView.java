/*
 * Declares what a calendar week selector view must offer: showing or hiding its calendar button
 * and calendar, getting and setting the first day of the week, marking one day button by index,
 * and filling in day numbers, a date and weekday labels.
 */
package com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import java.util.Date;

/**
 * CALENDAR WEEK SELECTOR CONTRACT
 * <p>
 * View contract of the calendar week selector.
 */

public interface CalendarWeekSelectorView {
    void showCalendarButton ();
    void hideCalendarButton ();

    void setFirstDayOfWeek (FirstDayOfWeek firstDayOfWeek);
    FirstDayOfWeek getFirstDayOfWeek ();

    void setSelectedDayButton (int buttonIndex);

    void prepareCalendar (Bundle bundle, FragmentManager fragmentManager);
    void showCalendar ();
    void hideCalendar ();

    void setDays (int[] days);
    void setDate (Date date);
    void setWeekDaysText ();

    void setupWeekDaysSelector ();
}
