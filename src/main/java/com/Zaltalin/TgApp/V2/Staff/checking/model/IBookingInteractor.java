/*
 * Defines the contract between the booking-check screens and their data source. Requests report
 * back asynchronously through a BookingRequestListener: both list-returning calls give the
 * bookings and their Schedule, while filterBooking returns its result directly.
 */
package com.Zaltalin.TgApp.V2.Staff.checking.model;

import java.util.List;

public interface IBookingInteractor {
    interface BookingRequestListener{
        void onSuccessGetBookingList(List<Booking> bookingList, Schedule schedule);
        void onSuccessNewValidatedBooking(List<Booking> bookingList, Schedule schedule);
        void onSuccessValidatedBooking();
        void onError();
    }

    void getBookingList(BookingRequestListener listener, int idSchedule, String dateInit);
    List<Booking> filterBooking(String text);
    void newValidatedBooking(BookingRequestListener listener, int idSchedule, int idMember, int idPlace, String date);
    void validateBooking(BookingRequestListener listener, int idSchedule, int idBooking);
    void deleteGetBookingsCache();
    void deleteNewValidatedBookingCache();
    void deleteValidatedBookingCache();
}
