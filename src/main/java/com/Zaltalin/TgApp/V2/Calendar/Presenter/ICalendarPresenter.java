/*
 * Presenter of the calendar host, whose only duty is releasing its view.
 */
package com.Zaltalin.TgApp.V2.Calendar.Presenter;

public interface ICalendarPresenter {

    void onDestroy();
}
