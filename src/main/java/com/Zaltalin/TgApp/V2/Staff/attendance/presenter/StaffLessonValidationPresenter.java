/*
 * Runs the lesson validation screen. initialize fills the widgets from the lesson and preselects
 * the staff entry found by the lesson's staff id. onValidateButtonClicked gathers attendees, the
 * selected staff and notes from the view into ValidationParams and passes them to the validation
 * interactor, with this presenter as listener. Success hides loading and closes the screen;
 * failure only hides loading and leaves the form open for another try.
 */
package com.Zaltalin.TgApp.V2.Staff.attendance.presenter;

import android.support.annotation.NonNull;

import com.Zaltalin.TgApp.V2.Staff.attendance.model.Lesson;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.Staff;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.lesson_list.IStaffListInteractor;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.lesson_validation.IStaffValidateLessonProgramInteractor;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.lesson_validation.ValidationParams;
import com.Zaltalin.TgApp.V2.Staff.attendance.view.IStaffLessonValidationView;

public class StaffLessonValidationPresenter implements IStaffLessonValidationPresenter,
		IStaffValidateLessonProgramInteractor.LessonValidationListener {

	private IStaffLessonValidationView view;
	private IStaffListInteractor staffListInteractor;
	private IStaffValidateLessonProgramInteractor validateLessonProgramInteractor;

	public StaffLessonValidationPresenter(IStaffLessonValidationView view,
																				IStaffListInteractor staffListInteractor,
																				IStaffValidateLessonProgramInteractor validateLessonProgramInteractor) {
		this.view = view;
		this.staffListInteractor = staffListInteractor;
		this.validateLessonProgramInteractor = validateLessonProgramInteractor;
	}

	@Override
	public void initialize(Lesson lesson) {
		if (view  != null) {
			view.setLessonDataInWidgets(lesson);

			// Position in the staff list interactor's list, passed to the view as the entry to
			// select in the staff filter.
			int searchedStaffIndex = staffListInteractor.searchById(lesson.getStaffId());

			view.loadStaffFilter(staffListInteractor.getAll(), searchedStaffIndex);
		}
	}

	@Override
	public void destroy() {
		view = null;
	}

	@Override
	public void onValidateButtonClicked(Lesson currentLesson) {
		if (view != null) {
			view.showLoading();
			// getLessonValidationParams reads every value straight from the view, so it runs only
			// inside the null check.
			ValidationParams validationParams = getLessonValidationParams(currentLesson);
			validateLessonProgramInteractor.saveValidation(this, validationParams);
		}
	}

	@NonNull
	private ValidationParams getLessonValidationParams(Lesson currentLesson) {
		// Attendees filter widget value
		int attendees = 0;
		// An empty field counts as 0 attendees: "" gives 0 and "12" gives 12. Non-numeric text
		// makes parseInt throw NumberFormatException, which is not caught here.
		if (!view.getAttendees().isEmpty())
			attendees = Integer.parseInt(view.getAttendees());

		// Staff filter widget value
		int selectedStaff = view.getSelectedStaffFilter();
		// The filter position serves as an index into the same staff list interactor that
		// initialize searched by id.
		Staff staffWhoImparts = staffListInteractor.getByIndex(selectedStaff);

		return new ValidationParams.Builder()
				.withAttendees(attendees)
				.withIdStaffWhoImpartsTheLesson(staffWhoImparts.getId())
				.withProgramId(currentLesson.getProgramId())
				.withNotes(view.getNotes())
				.build();
	}

	@Override
	public void onValidateLesson() {
		if (view != null) {
			view.hideLoading();
			view.close();
		}
	}

	@Override
	public void onError() {
		if (view != null) view.hideLoading();
	}

}
