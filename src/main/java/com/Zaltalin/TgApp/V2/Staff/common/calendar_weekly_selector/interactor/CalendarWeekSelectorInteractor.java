/*
 * Holds the selector's current date and does its date arithmetic with a Calendar in the device's
 * default zone and locale: the day of the week, shifting by days, and the day-of-month numbers of
 * a date's week.
 */
package com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector.interactor;

import com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector.FirstDayOfWeek;

import java.util.Calendar;
import java.util.Date;

/**
 * Keeps the date the week selector shows and works out its week.
 */
public class CalendarWeekSelectorInteractor implements ICalendarWeekSelectorInteractor {

    private Date currentDate;

    public CalendarWeekSelectorInteractor(Date currentDate) {
        this.currentDate = currentDate;
    }

    @Override
    public Date getCurrentDate() {
        return currentDate;
    }

    @Override
    public void setCurrentDate(Date currentDate) {
        this.currentDate = currentDate;
    }

    @Override
    public int getDayOfTheWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    @Override
    public Date getDateAddingDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding days rolls over months and years: January 31 plus 1 gives February 1.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    @Override
    public int[] getWeeklyCalendarDays(Date date, FirstDayOfWeek firstDayOfWeek) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int firstDay = firstDayOfWeek.isMondayFirstDayOfTheWeek() ? Calendar.MONDAY : Calendar.SUNDAY;
        // Back to the first day of the week (Sunday is the last day when the week starts on Monday)
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) - firstDay + 7) % 7;
        // With Monday first, a Sunday has DAY_OF_WEEK 1, so offset is (1 - 2 + 7) % 7 = 6 and the
        // week starts six days back.
        calendar.add(Calendar.DAY_OF_MONTH, -offset);
        int[] days = new int[7];
        for (int i = 0; i < 7; i++) {
            // Only day numbers are kept, so a week that crosses months reads like 29, 30, 31, 1,
            // 2, 3, 4.
            days[i] = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }
}
