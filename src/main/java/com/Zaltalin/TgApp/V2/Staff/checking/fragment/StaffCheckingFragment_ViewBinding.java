/*
 * Binds the three view fields of StaffCheckingFragment and clears them again. The constructor
 * looks up each id in the root view and casts it to the field's type, failing if a view is missing
 * or has another type. unbind sets the fields back to null.
 */
package com.Zaltalin.TgApp.V2.Staff.checking.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.common.dateselector.DateSelector;

public class StaffCheckingFragment_ViewBinding implements Unbinder {
  private StaffCheckingFragment target;

  @UiThread
  public StaffCheckingFragment_ViewBinding(StaffCheckingFragment target, View source) {
    this.target = target;

    target.lessonRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_staff_checking_select_lesson, "field 'lessonRecyclerView'", RecyclerView.class);
    target.progressBarContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_staff_checking_select_lesson_progressbar_container, "field 'progressBarContainer'", ConstraintLayout.class);
    target.dateSelector = Utils.findRequiredViewAsType(source, R.id.dateselector_staff_checking_select_lesson, "field 'dateSelector'", DateSelector.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffCheckingFragment target = this.target;
    // The target reference is cleared before the fields, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lessonRecyclerView = null;
    target.progressBarContainer = null;
    target.dateSelector = null;
  }
}
