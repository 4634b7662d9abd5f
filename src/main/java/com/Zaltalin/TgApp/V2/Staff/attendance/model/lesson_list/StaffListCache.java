/*
 * Keeps one shared in-memory staff list for the whole process: getInstance creates the single
 * instance on first use and returns the same one afterwards. storeAll replaces the list by
 * reference, so later changes to the passed list show through getAll, and storing null makes
 * hasData, size and get throw NullPointerException.
 */
package com.Zaltalin.TgApp.V2.Staff.attendance.model.lesson_list;

import com.Zaltalin.TgApp.V2.Staff.attendance.model.Staff;

import java.util.ArrayList;
import java.util.List;

public class StaffListCache {
    private static StaffListCache INSTANCE = null;
    private List<Staff> staffList = new ArrayList<>();

    public static StaffListCache getInstance() {
        if (INSTANCE == null)
            INSTANCE = new StaffListCache();
        return INSTANCE;
    }

    public void storeAll(List<Staff> staffList) {
        this.staffList = staffList;
    }

    public List<Staff> getAll() {
        return staffList;
    }

    /**
     * Returns null for an empty list, while a non-empty list with an index outside its range
     * throws IndexOutOfBoundsException from List.get.
     */
    public Staff get(int index) {
        Staff searchedStaff = null;
        if (!staffList.isEmpty()) {
            searchedStaff = staffList.get(index);
        }
        return searchedStaff;
    }

    public boolean hasData() {
        return !staffList.isEmpty();
    }

    public int size() {
        return staffList.size();
    }
}
