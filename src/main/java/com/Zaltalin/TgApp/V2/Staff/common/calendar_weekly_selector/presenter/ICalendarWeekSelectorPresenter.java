/*
 * Presenter contract for the calendar week selector: setup, marking the selected day button,
 * reacting to day-button and calendar-button taps, applying a date chosen in the calendar,
 * refreshing the week days and changing the week's first day.
 */
package com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector.presenter;

import com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector.CalendarWeekSelector;

import java.util.Date;

/**
 * Presenter contract of the calendar week selector.
 */
public interface ICalendarWeekSelectorPresenter {

    void initialize();

    void setSelectedDayButton(Date currentDate);

    void changeDateWhenDayButtonIsClicked(int previousPosSelectedButton, int posSelectedButton, CalendarWeekSelector.CalendarWeekSelectorListener listener);

    void calendarButtonIsClicked();

    void onSelectDateFromCalendar(Date date, CalendarWeekSelector.CalendarWeekSelectorListener listener);

    void updateWeekDays(Date date);

    void setDate(Date date);

    void onChangeFirstDayOfWeek();
}
