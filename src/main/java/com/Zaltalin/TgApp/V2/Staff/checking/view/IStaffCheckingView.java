/*
 * Lessons screen operations: loading indicator, lesson list, the selected date, and navigation to
 * booking selection with a lesson and a date string.
 */
package com.Zaltalin.TgApp.V2.Staff.checking.view;

import com.Zaltalin.TgApp.V2.Staff.attendance.model.Lesson;

import java.util.Date;
import java.util.List;

public interface IStaffCheckingView {

    public void showLoading();

    public void hideLoading();

    public void loadDataInLessonList(List<Lesson> lessonList);

    public Date getDateFromSelector();

    public void goToUserSelectionForChecking(Lesson lessonForChecking, String dateForChecking);

}
