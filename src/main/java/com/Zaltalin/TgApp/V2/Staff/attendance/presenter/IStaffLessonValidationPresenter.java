/*
 * Presenter contract for the lesson validation screen: it is set up from a lesson, submits on
 * validate and detaches on destroy.
 */
package com.Zaltalin.TgApp.V2.Staff.attendance.presenter;

import com.Zaltalin.TgApp.V2.Staff.attendance.model.Lesson;

public interface IStaffLessonValidationPresenter {

	void initialize(Lesson lesson);

	void destroy();

	void onValidateButtonClicked(Lesson currentLesson);

}
