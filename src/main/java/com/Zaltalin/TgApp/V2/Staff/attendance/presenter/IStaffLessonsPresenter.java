/*
 * Presenter contract for the lessons list screen: it loads lessons for each date, opens validation
 * for a lesson, sets up the week calendar and detaches.
 */
package com.Zaltalin.TgApp.V2.Staff.attendance.presenter;

import android.os.Bundle;

import com.Zaltalin.TgApp.V2.Staff.attendance.model.Lesson;

import java.util.Date;

public interface IStaffLessonsPresenter {

	void initialize();

	void destroy();

	void onChangedDate(Date date);

	void onNotValidatedButtonClicked(Lesson clickedLesson);

	void configureCalendarWeekSelector(Bundle savedInstanceState);

}
