/*
 * Loads the staff lessons for a date into the lessons screen and opens booking selection for a
 * chosen lesson. onResume and onChangeDate both show loading and request the lessons for the given
 * date. The reply arrives in onSuccessGetLessons or onError, and either one hides the loading.
 * After destroy nulls the view, every method and callback does nothing.
 */
package com.Zaltalin.TgApp.V2.Staff.checking.presenter;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.Lesson;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.Staff;
import com.Zaltalin.TgApp.V2.Staff.attendance.model.lesson_list.IStaffLessonsInteractor;
import com.Zaltalin.TgApp.V2.Staff.checking.view.IStaffCheckingView;

import java.util.Date;
import java.util.List;

public class StaffCheckingPresenter implements IStaffCheckingPresenter, IStaffLessonsInteractor.GetLessonsListener {

    private IStaffCheckingView view;
    private final IStaffLessonsInteractor staffLessonsInteractor;

    public StaffCheckingPresenter(IStaffCheckingView view, IStaffLessonsInteractor staffLessonsInteractor) {
        this.view = view;
        this.staffLessonsInteractor = staffLessonsInteractor;
    }

    @Override
    public void onResume(Date date) {
        if (view != null){
            view.showLoading();
            staffLessonsInteractor.getLessons(this, date);
        }
    }

    @Override
    public void destroy() {
        view = null;
    }

    @Override
    public void onChangeDate(Date date) {
        if (view != null){
            view.showLoading();
            staffLessonsInteractor.getLessons(this, date);
        }
    }

    @Override
    public void addUserCheckingButtonInListClicked(Lesson lesson) {
        if (view != null) {

            // The date is read from the view's selector at click time, because this presenter
            // keeps no date, and it is turned into a string by the shared helper before being
            // passed on.
            Date selectedDate = view.getDateFromSelector();
            String parsedDate = Funciones.getDateStringFromDatewithCheckingFormat(selectedDate);

            view.goToUserSelectionForChecking(lesson, parsedDate);
        }
    }

    @Override
    public void onSuccessGetLessons(List<Lesson> lessonList, List<Staff> staffList) {
        if (view != null) {
            view.hideLoading();
            view.loadDataInLessonList(lessonList);
        }
    }

    @Override
    public void onError() {
        if (view != null) {
            view.hideLoading();
        }
    }
}
