package com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector.interactor;

import com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector.FirstDayOfWeek;

import java.util.Date;

/**
 * Date logic of the calendar week selector.
 */
public interface ICalendarWeekSelectorInteractor {

    Date getCurrentDate();

    void setCurrentDate(Date currentDate);

    // Day of the week as Calendar.DAY_OF_WEEK: 1 Sunday ... 7 Saturday
    int getDayOfTheWeek(Date date);

    Date getDateAddingDays(Date date, int days);

    // Day-of-month numbers of the seven days of the date's week, from the first day of the week
    int[] getWeeklyCalendarDays(Date date, FirstDayOfWeek firstDayOfWeek);
}
