package com.Zaltalin.TgApp.V2.Staff.checking.model;

/**
 * A member found by the search, who can be given a validated booking.
 */
public class Member {

    private final int id;
    private final String name;

    public Member(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
