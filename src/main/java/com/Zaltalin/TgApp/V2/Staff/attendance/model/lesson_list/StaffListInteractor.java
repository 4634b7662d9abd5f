/*
 * Exposes the shared StaffListCache through IStaffListInteractor, so every instance reads and
 * writes the same list. searchById turns a staff id into a list position by scanning the cached
 * entries in order.
 */
package com.Zaltalin.TgApp.V2.Staff.attendance.model.lesson_list;

import com.Zaltalin.TgApp.V2.Staff.attendance.model.Staff;

import java.util.List;

public class StaffListInteractor implements IStaffListInteractor {
    private final StaffListCache staffListCache;

    public StaffListInteractor() {
        this.staffListCache = StaffListCache.getInstance();
    }

    @Override
    public void storeStaffList(List<Staff> staffList) {
        staffListCache.storeAll(staffList);
    }

    @Override
    public List<Staff> getAll() {
        return staffListCache.getAll();
    }

    @Override
    public Staff getByIndex(int index) {
        return staffListCache.get(index);
    }

    @Override
    public int searchById(int staffId) {
        // Stays 0 when no entry matches, the same value returned for a match at the first
        // position.
        int searchedStaffIndex = 0;
        Staff currentStaff;
        boolean found = false;
        // The loop stops at the first match, so with duplicate ids the lowest index wins, and null
        // entries are passed over.
        for (int index = 0; !found && index < staffListCache.size(); index++) {
            currentStaff = staffListCache.get(index);
            if (currentStaff != null && currentStaff.getId() == staffId) {
                found = true;
                searchedStaffIndex = index;
            }
        }
        return searchedStaffIndex;
    }
}
