package com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector;

/**
 * Day the week strip starts on.
 */
public enum FirstDayOfWeek {
    Monday,
    Sunday;

    public boolean isMondayFirstDayOfTheWeek() {
        return this == Monday;
    }
}
