/*
 * Contract for saving a lesson validation and clearing its cached response; results come back
 * through the success or error callback of LessonValidationListener.
 */
package com.Zaltalin.TgApp.V2.Staff.attendance.model.lesson_validation;

public interface IStaffValidateLessonProgramInteractor {

	void saveValidation(LessonValidationListener listener, ValidationParams validationParams);

	void deleteSaveLessonValidationCache();

	interface LessonValidationListener {

		void onValidateLesson();

		void onError();

	}

}
