/*
 * Events of the lessons screen: resume, date change, teardown and the button on a lesson row.
 */
package com.Zaltalin.TgApp.V2.Staff.checking.presenter;

import com.Zaltalin.TgApp.V2.Staff.attendance.model.Lesson;

import java.util.Date;

public interface IStaffCheckingPresenter {

    public void onResume(Date date);

    public void destroy();

    public void onChangeDate(Date date);

    public void addUserCheckingButtonInListClicked(Lesson lesson);

}
