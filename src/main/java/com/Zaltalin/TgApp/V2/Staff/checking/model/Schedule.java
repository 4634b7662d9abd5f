package com.Zaltalin.TgApp.V2.Staff.checking.model;

/**
 * How full a lesson is: its bookings and its capacity.
 */
public class Schedule {

    private final int bookings;
    private final int capacity;

    public Schedule(int bookings, int capacity) {
        this.bookings = bookings;
        this.capacity = capacity;
    }

    public int getBookings() {
        return bookings;
    }

    public int getCapacity() {
        return capacity;
    }
}
