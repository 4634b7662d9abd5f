/*
 * Finds the fragment's five views in the inflated layout, assigns them to its fields, and clears
 * those fields again on unbind. Each lookup throws if the id is missing or the view has another
 * type, and the error message names the field. unbind works only once, because a second call finds
 * the target already cleared and throws IllegalStateException.
 */
package com.Zaltalin.TgApp.V2.Staff.attendance.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector.CalendarWeekSelector;
import com.Zaltalin.TgApp.V2.Staff.common.dateselector.DateSelector;

public class StaffLessonsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It becomes null after unbind, which marks the bindings as cleared.
     */
    private StaffLessonsFragment target;

    @UiThread
    public StaffLessonsFragment_ViewBinding(StaffLessonsFragment target, View source) {
        this.target = target;

        target.lessonsRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview_lessons, "field 'lessonsRecyclerview'", RecyclerView.class);
        target.dateSelector = Utils.findRequiredViewAsType(source, R.id.dateselector_lessons_calendar, "field 'dateSelector'", DateSelector.class);
        target.calendarWeekSelector = Utils.findRequiredViewAsType(source, R.id.calendarweekselector_staff_lessons, "field 'calendarWeekSelector'", CalendarWeekSelector.class);
        target.calendarContainer = Utils.findRequiredViewAsType(source, R.id.linearLayout_lessons_task_calendar_container, "field 'calendarContainer'", LinearLayout.class);
        target.progressBarContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_lessons_task_progressbar_container, "field 'progressBarContainer'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StaffLessonsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind fails the check above
        // instead of clearing the fields twice.
        this.target = null;

        target.lessonsRecyclerview = null;
        target.dateSelector = null;
        target.calendarWeekSelector = null;
        target.calendarContainer = null;
        target.progressBarContainer = null;
    }
}
