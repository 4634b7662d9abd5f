package com.Zaltalin.TgApp.V2.Calendar.Presenter;

import com.Zaltalin.TgApp.V2.Calendar.View.ICalendar;

/**
 * Presenter of the calendar host; each tab loads its own data.
 */
public class CalendarPresenterImpl implements ICalendarPresenter {

    private ICalendar iCalendar;

    public CalendarPresenterImpl(ICalendar iCalendar) {
        this.iCalendar = iCalendar;
    }

    @Override
    public void onDestroy() {
        iCalendar = null;
    }
}
