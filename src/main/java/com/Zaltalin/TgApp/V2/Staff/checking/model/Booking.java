package com.Zaltalin.TgApp.V2.Staff.checking.model;

/**
 * A member's booking in a lesson: its id, the member's name and whether the member was checked in.
 */
public class Booking {

    private final int id;
    private final String name;
    private final boolean validated;

    public Booking(int id, String name, boolean validated) {
        this.id = id;
        this.name = name;
        this.validated = validated;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isValidated() {
        return validated;
    }
}
