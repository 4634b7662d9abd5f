/*
 * Operations the booking selection presenter drives: the loading indicator, the booking, member
 * and lesson data, visibility of both lists, the add button and the search view, and capacity
 * info. It also answers whether the member list is shown and whether search filters the bookings.
 */
package com.Zaltalin.TgApp.V2.Staff.checking.view;

import com.Zaltalin.TgApp.V2.Staff.attendance.model.Lesson;
import com.Zaltalin.TgApp.V2.Staff.checking.model.Booking;
import com.Zaltalin.TgApp.V2.Staff.checking.model.Member;
import com.Zaltalin.TgApp.V2.Staff.checking.model.Schedule;

import java.util.List;

public interface IBookingSelectionView {

    public void setFont();

    public void showLoading();

    public void hideLoading();

    void loadBookingList(List<Booking> bookingList);

    void loadLessonData(Lesson selectedLesson);

    void loadMemberList(List<Member> memberList);

    void hideBookingList();

    void hideLessonInfoContainer();

    void hideAddMemberButton();

    void showMemberList();

    void expandSearchView();

    void showBookingList();

    void showLessonInfoContainer();

    void showAddMemberButton();

    public boolean shouldFilterInBookingList();

    public void collapseSearchView();

    boolean isShownMemberList();

    public void hideMemberList();

    public void clearMemberList();

    public void close();

    public void updateCapacityInfo(Schedule schedule);
}
