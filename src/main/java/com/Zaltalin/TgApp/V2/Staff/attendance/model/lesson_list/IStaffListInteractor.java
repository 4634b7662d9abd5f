/*
 * Contract for storing a staff list and reading it back whole, by position, or as the position of
 * a given staff id.
 */
package com.Zaltalin.TgApp.V2.Staff.attendance.model.lesson_list;

import com.Zaltalin.TgApp.V2.Staff.attendance.model.Staff;

import java.util.List;

public interface IStaffListInteractor {
    void storeStaffList(List<Staff> staffList);

    List<Staff> getAll();

    Staff getByIndex(int index);

    int searchById(int staffId);
}
