package com.Zaltalin.TgApp.V2.Staff.attendance.model;

/**
 * A member of staff who can teach a lesson: the id the service knows and the name shown in the picker.
 */
public class Staff {

    private final int id;
    private final String name;

    public Staff(int id, String name) {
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
