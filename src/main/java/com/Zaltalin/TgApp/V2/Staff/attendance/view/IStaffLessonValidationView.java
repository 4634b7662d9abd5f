/*
 * View contract for the lesson validation screen: the presenter fills in the lesson and staff
 * filter, reads back attendees, notes and the selected staff index, and toggles loading or closes
 * the screen.
 */
package com.Zaltalin.TgApp.V2.Staff.attendance.view;

import com.Zaltalin.TgApp.V2.Staff.attendance.model.Lesson;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.Staff;

import java.util.List;

public interface IStaffLessonValidationView {

	void setFont();

	void setLessonDataInWidgets(Lesson lesson);

	void loadStaffFilter(List<Staff> staffList, int searchedStaffIndex);

	String getAttendees();

	String getNotes();

	int getSelectedStaffFilter();

	void close();

	void showLoading();

	void hideLoading();

}
