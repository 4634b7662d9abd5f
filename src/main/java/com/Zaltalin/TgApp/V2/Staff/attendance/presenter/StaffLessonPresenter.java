/*
 * Drives the lessons list screen. It asks the lessons interactor for one date's lessons, shows
 * them in the view and hands the returned staff list to the staff list interactor. Each entry
 * point and callback checks the view first, so after destroy sets it to null, pending replies
 * change nothing.
 */
package com.Zaltalin.TgApp.V2.Staff.attendance.presenter;

import android.os.Bundle;

import com.Zaltalin.TgApp.V2.Staff.attendance.model.Lesson;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.Staff;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.lesson_list.IStaffLessonsInteractor;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.lesson_list.IStaffListInteractor;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.lesson_list.StaffListInteractor;
import com.Zaltalin.TgApp.V2.Staff.attendance.view.IStaffLessonsView;
import com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector.FirstDayOfWeek;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

import java.util.Date;
import java.util.List;

public class StaffLessonPresenter implements IStaffLessonsPresenter, IStaffLessonsInteractor.GetLessonsListener {

	private final IStaffLessonsInteractor staffLessonsInteractor;
	private final IStaffListInteractor staffListInteractor;

	private IStaffLessonsView view;

	public StaffLessonPresenter(IStaffLessonsView view,
														  IStaffLessonsInteractor staffLessonsInteractor,
														  StaffListInteractor staffListInteractor) {
		this.view = view;
		this.staffLessonsInteractor = staffLessonsInteractor;
		this.staffListInteractor = staffListInteractor;
	}

	public void initialize() {
		if (view != null) {
			view.showLoading();
			Date date = view.getDateFromDaySelector();
			// Falls back to today when the day selector has no date yet.
			if (date == null) date = new Date();
			staffLessonsInteractor.getLessons(this, date);
		}
	}

	public void destroy() {
		view = null;
	}

	public void onChangedDate(Date date){
		if (view != null) {
			// Loading is shown before each request so that the hide in either callback pairs with
			// it.
			view.showLoading();
			view.setDayInSelector(date);
			staffLessonsInteractor.getLessons(this, date);
			view.setDayInWeekCalendarWidget(date);
		}
	}

	public void onNotValidatedButtonClicked(Lesson lesson){
		if (view != null) view.goToLessonValidationActivity(lesson);
	}

	public void configureCalendarWeekSelector(Bundle savedInstanceState){
		if (view != null) {
			// Stored week start, 1 when unset; 1 gives Monday, and any other value, such as 0 or
			// 7, gives Sunday.
			int firstDay = ClassApplication.getContext()
					.getSharedPreferences("LOGIN_STAFF", 0).getInt("PrimerDia", 1);

			FirstDayOfWeek week = firstDay == 1? FirstDayOfWeek.Monday : FirstDayOfWeek.Sunday;

			view.setupWeekCalendarSelector(savedInstanceState, week);
		}
	}

	@Override
	public void onSuccessGetLessons(List<Lesson> lessonList, List<Staff> staffList) {
		if (view != null) {
			view.hideLoading();
			view.setDataInLessonList(lessonList);
			// Keeps the staff list that came with the lessons in the staff list interactor, once
			// the lessons are shown.
			staffListInteractor.storeStaffList(staffList);
		}
	}

	@Override
	public void onError() {
		// Only hides the loading indicator; the lesson list already shown stays as it was.
		if (view != null)
			view.hideLoading();
	}

}
