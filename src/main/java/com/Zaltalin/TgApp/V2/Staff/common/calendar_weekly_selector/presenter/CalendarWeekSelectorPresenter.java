/*
 * Drives a week-strip date picker: the interactor keeps the current date, starting at the moment
 * the presenter is built, and the presenter fills the view with the day numbers of that date's
 * week and highlights one of seven buttons (index 0 to 6). Day-button clicks shift the stored date
 * by the distance between buttons, and calendar picks replace it; both report the new date to the
 * listener the caller passes in. Each method that checks view does nothing when it is null. The
 * view's first-day-of-week setting decides both the day numbers and the button index.
 */
package com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector.presenter;

import com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector.CalendarWeekSelector;
import com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector.CalendarWeekSelectorView;
import com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector.interactor.CalendarWeekSelectorInteractor;
import com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector.interactor.ICalendarWeekSelectorInteractor;

import java.util.Date;

public class CalendarWeekSelectorPresenter implements ICalendarWeekSelectorPresenter {

    // MEMBERS
    public static final int FIRST_DAY_OF_THE_WEEK = 1;
    /**
     * Weekday values from getDayOfTheWeek are compared against 1 and 7 here; value 1 is the one
     * that wraps to the last button when Monday starts the week.
     */
    public static final int LAST_DAY_OF_THE_WEEK = 7;
    private CalendarWeekSelectorView view;
    private ICalendarWeekSelectorInteractor calendarWeekSelectorInteractor;


    // CONSTRUCTOR
    public CalendarWeekSelectorPresenter(CalendarWeekSelectorView view) {
        this.view = view;
        // Starting from the current time means initialize shows today's week and selects today.
        calendarWeekSelectorInteractor = new CalendarWeekSelectorInteractor(new Date());
    }

    // PUBLIC METHODS
    @Override
    public void initialize() {
        Date currentDate = calendarWeekSelectorInteractor.getCurrentDate();
        updateWeekDays(currentDate);
        setSelectedDayButton(currentDate);
    }

    @Override
    public void setSelectedDayButton(Date currentDate) {
        if (view != null) {
            // The value is turned into a button index: Monday-first subtracts 2 (value 3 gives 1,
            // value 7 gives 5) and sends value 1 to 6; Sunday-first subtracts 1 (value 3 gives 2,
            // value 7 gives 6).
            int currentWeekDay = calendarWeekSelectorInteractor.getDayOfTheWeek(currentDate);
            // Start on Monday
            if (view.getFirstDayOfWeek().isMondayFirstDayOfTheWeek() && currentWeekDay != FIRST_DAY_OF_THE_WEEK) {
                currentWeekDay = currentWeekDay - 2;
            } else {
                // Start on Sunday, or Sunday when the week starts on Monday
                if (isLastDayOfTheWeekWhenFirstDayOfTheWeekIsOnMonday(currentWeekDay) || isLastDayOfTheWeekWhenFirstDayOfTheWeekIsOnSunday(currentWeekDay)) {
                    // The last day of the week goes to the last button
                    currentWeekDay = 6;
                } else {
                    currentWeekDay = currentWeekDay - 1;
                }
            }
            view.setSelectedDayButton(currentWeekDay);
        }
    }

    private boolean isLastDayOfTheWeekWhenFirstDayOfTheWeekIsOnSunday(int currentWeekDay) {
        return !view.getFirstDayOfWeek().isMondayFirstDayOfTheWeek() && currentWeekDay == LAST_DAY_OF_THE_WEEK;
    }

    private boolean isLastDayOfTheWeekWhenFirstDayOfTheWeekIsOnMonday(int currentWeekDay) {
        return view.getFirstDayOfWeek().isMondayFirstDayOfTheWeek() && currentWeekDay == FIRST_DAY_OF_THE_WEEK;
    }

    @Override
    public void changeDateWhenDayButtonIsClicked(int previousPosSelectedButton, int posSelectedButton, CalendarWeekSelector.CalendarWeekSelectorListener listener) {
        // The offset is the signed button distance: moving from button 4 to button 1 subtracts 3
        // days from the stored date.
        view.hideCalendar();
        Date currentDate = calendarWeekSelectorInteractor.getCurrentDate();
        Date auxDate = calendarWeekSelectorInteractor.getDateAddingDays(currentDate, posSelectedButton - previousPosSelectedButton);
        calendarWeekSelectorInteractor.setCurrentDate(auxDate);
        listener.onChangeDateWithCalendarWeekSelectorListener(auxDate);
    }

    @Override
    public void calendarButtonIsClicked() {
        view.showCalendar();
    }

    @Override
    public void onSelectDateFromCalendar(Date date, CalendarWeekSelector.CalendarWeekSelectorListener listener) {
        if (view != null) {
            // The button is selected from the picked date before the date is stored, then the week
            // is redrawn, the calendar closed, and only then is the listener told.
            setSelectedDayButton(date);
            calendarWeekSelectorInteractor.setCurrentDate(date);
            int[] daysOfTheWeek = calendarWeekSelectorInteractor.getWeeklyCalendarDays(date, view.getFirstDayOfWeek());
            view.setDays(daysOfTheWeek);
            view.hideCalendar();
            listener.onChangeDateWithCalendarWeekSelectorListener(date);
        }
    }

    @Override
    public void updateWeekDays(Date date) {
        if (view != null) {
            int[] weekDays = calendarWeekSelectorInteractor.getWeeklyCalendarDays(date, view.getFirstDayOfWeek());
            view.setDays(weekDays);
        }
    }

    @Override
    public void setDate(Date date) {
        // Same steps as a calendar pick, but without hiding the calendar or notifying the
        // listener, so callers can set the date silently.
        if (view != null) {
            calendarWeekSelectorInteractor.setCurrentDate(date);
            setSelectedDayButton(date);
            int[] daysOfTheWeek = calendarWeekSelectorInteractor.getWeeklyCalendarDays(date, view.getFirstDayOfWeek());
            view.setDays(daysOfTheWeek);
        }
    }

    @Override
    public void onChangeFirstDayOfWeek() {
        if (view != null) {
            // Labels change first, then day numbers and the selected button are recomputed from
            // the stored date, because the same date sits on a different button once the week
            // starts on another day.
            view.setWeekDaysText();
            Date currentDate = calendarWeekSelectorInteractor.getCurrentDate();
            updateWeekDays(currentDate);
            setSelectedDayButton(currentDate);
        }
    }
}
