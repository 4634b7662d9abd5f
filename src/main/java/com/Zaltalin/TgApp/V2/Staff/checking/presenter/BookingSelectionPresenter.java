/*
 * Presents the booking screen for one lesson on one date. It loads the lesson's bookings, lets
 * staff validate an existing booking, or search members and add a new validated booking, and it
 * switches the view between the booking list and the member search list. View events arrive
 * through the presenter methods, and each one forwards a request to the booking or member
 * interactor with this presenter as listener. Results come back through the listener callbacks,
 * which update the view. initialize must run first, since later calls read the lesson and date it
 * stores, and after destroy every method and callback does nothing.
 */
package com.Zaltalin.TgApp.V2.Staff.checking.presenter;

import com.Zaltalin.TgApp.V2.Staff.attendance.model.Lesson;
import com.Zaltalin.TgApp.V2.Staff.checking.model.Booking;
import com.Zaltalin.TgApp.V2.Staff.checking.model.IBookingInteractor;
import com.Zaltalin.TgApp.V2.Staff.checking.model.IMemberInteractor;
import com.Zaltalin.TgApp.V2.Staff.checking.model.Member;
import com.Zaltalin.TgApp.V2.Staff.checking.model.Schedule;
import com.Zaltalin.TgApp.V2.Staff.checking.view.IBookingSelectionView;

import java.util.List;

public class BookingSelectionPresenter implements IBookingSelectionPresenter, IBookingInteractor.BookingRequestListener,
        IMemberInteractor.MemberRequestListener {

    /**
     * Nullable: destroy sets it to null, so each method checks it first and interactor replies
     * that arrive late are dropped.
     */
    private IBookingSelectionView view;
    private final IBookingInteractor bookingInteractor;
    private final IMemberInteractor memberInteractor;
    private Lesson selectedLesson;
    private String selectedDate;

    /**
     * Shortest non-empty query sent to the member interactor: "Ana" (3 chars) sends nothing,
     * "Anab" (4) sends a request, and "" (length 0, see EMPTY_QUERY_LENGTH) also sends one.
     */
    public static final int MIN_LENGTH_SEARCH = 4;

    public static final int EMPTY_QUERY_LENGTH = 0;

    public BookingSelectionPresenter(IBookingSelectionView view, IMemberInteractor memberInteractor,
                                     IBookingInteractor bookingInteractor) {
        this.view = view;
        this.bookingInteractor = bookingInteractor;
        this.memberInteractor = memberInteractor;
    }

    @Override
    public void initialize(Lesson selectedLesson, String selectedDate) {
        this.selectedDate = selectedDate;
        this.selectedLesson = selectedLesson;

        if (view != null) {
            view.showLoading();
            // With a null lesson only the loading indicator is shown and no data is requested.
            if (selectedLesson != null) {
                view.loadLessonData(selectedLesson);
                bookingInteractor.getBookingList(this, selectedLesson.getScheduleId(),
                        selectedDate);
            }
        }
    }

    @Override
    public void destroy() {
        view = null;
    }

    @Override
    public void onSearchActionButtonClicked() {
        if (view != null) {
            view.hideBookingList();
            view.hideLessonInfoContainer();
            view.hideAddMemberButton();
            view.showMemberList();
            view.expandSearchView();
        }
    }

    @Override
    public void onSearchMember(String queryName) {
        if (view != null) {
            // Filtering inside the bookings returns its result at once from the interactor, so
            // loading is shown and hidden within this call.
            if (view.shouldFilterInBookingList()) {
                view.showLoading();
                List<Booking> filteredBookingList = bookingInteractor.filterBooking(queryName);
                view.loadBookingList(filteredBookingList);
                view.hideLoading();
            } else if (queryName.length() >= MIN_LENGTH_SEARCH || queryName.length() == EMPTY_QUERY_LENGTH) {
                view.showLoading();
                memberInteractor.getMemberList(this, selectedLesson.getScheduleId(),
                        selectedDate, queryName);
            }
        }
    }

    @Override
    public void onSelectedMemberClicked(Member member) {
        if (view != null) {
            view.showLoading();
            view.hideMemberList();
            view.collapseSearchView();
            // Creates a booking for the member that is already validated; the reply arrives in
            // onSuccessNewValidatedBooking, which switches back to the booking list.
            bookingInteractor.newValidatedBooking(this,
                    selectedLesson.getScheduleId(), member.getId(),
                    selectedLesson.getRoomId(), selectedDate);
        }
    }

    @Override
    public void onHomeBackButtonPressed() {
        if (view != null) {
            if (view.isShownMemberList()) {
                view.showBookingList();
                view.showLessonInfoContainer();
                // The empty query either restores the unfiltered booking list or requests the
                // member list with no query, depending on shouldFilterInBookingList.
                onSearchMember("");
                view.showAddMemberButton();
                view.hideMemberList();
                view.collapseSearchView();
                view.clearMemberList();
            } else {
                // Back with no member list shown leaves the screen.
                view.close();
            }
        }
    }

    @Override
    public void onSelectedBookingClicked(Booking selectedBooking) {
        if (view != null) {
            view.showLoading();
            bookingInteractor.validateBooking(this, selectedLesson.getScheduleId(),
                    selectedBooking.getId());
        }
    }

    @Override
    public void onMenuItemActionCollapse() {
        if (view != null) {
            if (view.isShownMemberList()) {
                view.showBookingList();
                view.showLessonInfoContainer();
                onSearchMember("");
                view.showAddMemberButton();
                view.hideMemberList();
                view.clearMemberList();
            }
            // Collapses the search view whether or not the member list was open; unlike the back
            // button, this never closes the screen.
            view.collapseSearchView();
        }
    }

    @Override
    public void onSuccessGetBookingList(List<Booking> bookingList, Schedule schedule) {
        if (view != null) {
            view.loadBookingList(bookingList);
            view.updateCapacityInfo(schedule);
            view.hideLoading();
        }
    }

    @Override
    public void onSuccessNewValidatedBooking(List<Booking> bookingList, Schedule updatedSchedule) {
        if (view != null) {
            view.showBookingList();
            view.showLessonInfoContainer();
            view.showAddMemberButton();
            view.updateCapacityInfo(updatedSchedule);
            view.loadBookingList(bookingList);
            view.clearMemberList();
            view.hideLoading();
        }
    }

    @Override
    public void onSuccessValidatedBooking() {
        if (view != null) {
            view.collapseSearchView();
            // Refetches the bookings so that the validated state and capacity are shown; they
            // arrive through onSuccessGetBookingList.
            bookingInteractor.getBookingList(this, selectedLesson.getScheduleId(), selectedDate);
            view.hideLoading();
        }
    }

    @Override
    public void onError() {
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void onSuccessGetMembersList(List<Member> memberList) {
        if (view != null) {
            view.hideLoading();
            view.loadMemberList(memberList);
        }
    }

    @Override
    public void onGetMemberError() {
        if (view != null) {
            view.hideLoading();
        }
    }
}
