/*
 * Wires the views of one lesson row into the fields of LessonAdapter.LessonViewHolder, and clears
 * them again. The constructor looks up each view by id under the row's root and casts it to its
 * field's type. unbind sets every field back to null and drops the holder reference, so it may be
 * called only once per binding.
 */
package com.Zaltalin.TgApp.V2.Staff.attendance.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class LessonAdapter$LessonViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a second unbind finds null here and throws IllegalStateException.
   */
  private LessonAdapter.LessonViewHolder target;

  @UiThread
  public LessonAdapter$LessonViewHolder_ViewBinding(LessonAdapter.LessonViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes the call throw, naming
    // the quoted field, instead of leaving the field null.
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.textview_item_lesson_time, "field 'timeTextView'", TextView.class);
    target.lessonNameTextView = Utils.findRequiredViewAsType(source, R.id.textview_item_lesson_lesson_name, "field 'lessonNameTextView'", TextView.class);
    target.validatedStatusButtonContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_item_lesson_status_validated_container, "field 'validatedStatusButtonContainer'", ConstraintLayout.class);
    target.notValidatedStatusButtonContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_item_lesson_status_not_validated_container, "field 'notValidatedStatusButtonContainer'", ConstraintLayout.class);
    target.peopleNumberTextView = Utils.findRequiredViewAsType(source, R.id.textview_item_lesson_people_number, "field 'peopleNumberTextView'", TextView.class);
    target.peopleNumberContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_item_lesson_people_number_container, "field 'peopleNumberContainer'", ConstraintLayout.class);
    target.lessonImageView = Utils.findRequiredViewAsType(source, R.id.imageview_item_lesson, "field 'lessonImageView'", ImageView.class);
    target.staffnameTextView = Utils.findRequiredViewAsType(source, R.id.textview_item_lesson_staff_name, "field 'staffnameTextView'", TextView.class);
    target.peopleTextView = Utils.findRequiredViewAsType(source, R.id.textview_item_lesson_people_label, "field 'peopleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonAdapter.LessonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first, so the check above fails on any later call.
    this.target = null;

    // Nulling the fields lets the row's views be collected while the holder object itself lives
    // on.
    target.timeTextView = null;
    target.lessonNameTextView = null;
    target.validatedStatusButtonContainer = null;
    target.notValidatedStatusButtonContainer = null;
    target.peopleNumberTextView = null;
    target.peopleNumberContainer = null;
    target.lessonImageView = null;
    target.staffnameTextView = null;
    target.peopleTextView = null;
  }
}
