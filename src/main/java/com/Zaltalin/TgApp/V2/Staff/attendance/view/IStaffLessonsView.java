/*
 * View contract for the lessons list screen. The presenter reads the selected date, moves the day
 * selector and week calendar to a new date, fills the lesson list, toggles loading and opens
 * validation for a clicked lesson.
 */
package com.Zaltalin.TgApp.V2.Staff.attendance.view;

import android.os.Bundle;

import com.Zaltalin.TgApp.V2.Staff.attendance.model.Lesson;
import com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector.FirstDayOfWeek;

import java.util.Date;
import java.util.List;

public interface IStaffLessonsView {

	void setFont();

	void setupDaySelector();

	void showLoading();

	void setDataInLessonList(List<Lesson> lessonList);

	void goToLessonValidationActivity(Lesson clickedLesson);

	void setDayInSelector(Date date);

	void setDayInWeekCalendarWidget(Date date);

	void setupWeekCalendarSelector(Bundle savedInstanceState, FirstDayOfWeek firstDayOfWeek);

	void hideLoading();

	Date getDateFromDaySelector();

}
