/*
 * Connects LessonValidationActivity to its layout for ButterKnife. The constructor looks up each
 * view by id, casts it to the field's type and stores it on the activity, and it routes clicks on
 * the validate button to onValidateButtonClicked. unbind reverses this exactly once: it nulls
 * every field and detaches the click listener. The activity gets an instance from ButterKnife.bind
 * and keeps it so that it can call unbind in onDestroy.
 */
package com.Zaltalin.TgApp.V2.Staff.attendance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.Funciones.CustomNumberPickerV2;
import com.Zaltalin.TgApp.R;

public class LessonValidationActivity_ViewBinding implements Unbinder {
  private LessonValidationActivity target;
  /**
   * Kept only so that unbind can detach the click listener from the button.
   */
  private View validateLessonView;

  @UiThread
  public LessonValidationActivity_ViewBinding(LessonValidationActivity target) {
    // Binding from the activity searches its window's decor view, which contains the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonValidationActivity_ViewBinding(final LessonValidationActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted text as its message when the id is missing from the
    // layout or the view has a different type.
    target.lessonNameTextView = Utils.findRequiredViewAsType(source, R.id.textview_lessons_validation_lesson_name, "field 'lessonNameTextView'", TextView.class);
    target.startTimeTextView = Utils.findRequiredViewAsType(source, R.id.textview_lessons_validation_start_time, "field 'startTimeTextView'", TextView.class);
    target.staffNameTextView = Utils.findRequiredViewAsType(source, R.id.textview_lesson_validation_staff_label, "field 'staffNameTextView'", TextView.class);
    target.roomNameTextView = Utils.findRequiredViewAsType(source, R.id.textview_lesson_validation_room_name, "field 'roomNameTextView'", TextView.class);
    target.peopleLabelTextView = Utils.findRequiredViewAsType(source, R.id.textview_lesson_validation_people_number, "field 'peopleLabelTextView'", TextView.class);
    target.notesLabelTextView = Utils.findRequiredViewAsType(source, R.id.textview_lesson_validation_notes_label, "field 'notesLabelTextView'", TextView.class);
    target.attendeesEdittext = Utils.findRequiredViewAsType(source, R.id.edittext_lesson_validation_number, "field 'attendeesEdittext'", EditText.class);
    target.notesEdittext = Utils.findRequiredViewAsType(source, R.id.edittext_lesson_validation_notes, "field 'notesEdittext'", EditText.class);
    // The button is looked up once and used for both the field and the click handler, so the
    // message names both of them.
    View view = Utils.findRequiredView(source, R.id.button_lesson_validation_validate_lesson, "field 'validateLesson' and method 'onValidateButtonClicked'");
    target.validateLesson = Utils.castView(view, R.id.button_lesson_validation_validate_lesson, "field 'validateLesson'", Button.class);
    validateLessonView = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // quick double tap calls onValidateButtonClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onValidateButtonClicked();
      }
    });
    target.staffFilterPicker = Utils.findRequiredViewAsType(source, R.id.customnumberpicker_lesson_validation_staff_filter, "field 'staffFilterPicker'", CustomNumberPickerV2.class);
    target.progressBarContainer = Utils.findRequiredViewAsType(source, R.id.constraintlayout_lesson_validation_progressbar_container, "field 'progressBarContainer'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_lessons_validation, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonValidationActivity target = this.target;
    // A second unbind throws rather than doing nothing, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lessonNameTextView = null;
    target.startTimeTextView = null;
    target.staffNameTextView = null;
    target.roomNameTextView = null;
    target.peopleLabelTextView = null;
    target.notesLabelTextView = null;
    target.attendeesEdittext = null;
    target.notesEdittext = null;
    target.validateLesson = null;
    target.staffFilterPicker = null;
    target.progressBarContainer = null;
    target.toolbar = null;

    // Removing the listener breaks the button's reference back to the activity through the
    // anonymous listener.
    validateLessonView.setOnClickListener(null);
    validateLessonView = null;
  }
}
