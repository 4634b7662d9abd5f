/*
 * Events the booking selection screen sends to its presenter: setup with a lesson and date,
 * teardown, search and list clicks, back press and search collapse.
 */
package com.Zaltalin.TgApp.V2.Staff.checking.presenter;

import com.Zaltalin.TgApp.V2.Staff.attendance.model.Lesson;
import com.Zaltalin.TgApp.V2.Staff.checking.model.Booking;
import com.Zaltalin.TgApp.V2.Staff.checking.model.Member;

public interface IBookingSelectionPresenter {

    public void initialize(Lesson selectedLesson, String selectedDate);

    public void destroy();

    void onSearchActionButtonClicked();

    void onSearchMember(String queryName);

    void onSelectedMemberClicked(Member member);

    void onHomeBackButtonPressed();

    void onSelectedBookingClicked(Booking selectedBooking);

    void onMenuItemActionCollapse();
}
