/*
 * Wires the fragment's annotated view fields to views in an inflated layout and later clears them.
 * The constructor looks up each required id under the given root and assigns it with a type check;
 * it fails with a message naming the field if a view is missing or of the wrong type. unbind nulls
 * the same nine fields. A binding can be released only once: unbind clears its target first, and a
 * second call throws IllegalStateException.
 */
package com.Zaltalin.TgApp.V2.Training.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;
import com.commonsware.cwac.tlv.TouchListView;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

public class ExercisesRoutineActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; it also serves as the already-unbound marker.
   */
  private ExercisesRoutineActivity target;

  @UiThread
  public ExercisesRoutineActivity_ViewBinding(ExercisesRoutineActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when the id is absent or the view has another
    // type.
    target.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", FrameLayout.class);
    target.lv_generic = Utils.findRequiredViewAsType(source, R.id.lv_generic, "field 'lv_generic'", TouchListView.class);
    target.pb_sync = Utils.findRequiredViewAsType(source, R.id.pb_sync, "field 'pb_sync'", ProgressBar.class);
    target.menu_fab = Utils.findRequiredViewAsType(source, R.id.menu_fab, "field 'menu_fab'", FloatingActionsMenu.class);
    target.actionButton_deleteExercises = Utils.findRequiredViewAsType(source, R.id.actionButton_deleteExercises, "field 'actionButton_deleteExercises'", FloatingActionButton.class);
    target.actionButton_addExercises = Utils.findRequiredViewAsType(source, R.id.actionButton_addExercises, "field 'actionButton_addExercises'", FloatingActionButton.class);
    target.actionButton_markAll = Utils.findRequiredViewAsType(source, R.id.actionButton_markAll, "field 'actionButton_markAll'", FloatingActionButton.class);
    target.actionButton_replaceExercises = Utils.findRequiredViewAsType(source, R.id.actionButton_replaceExercises, "field 'actionButton_replaceExercises'", FloatingActionButton.class);
    target.actionButton_finishRoutine = Utils.findRequiredViewAsType(source, R.id.actionButton_finishRoutine, "field 'actionButton_finishRoutine'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExercisesRoutineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    // Dropping these references lets the fragment outlive its view without holding on to the
    // destroyed views.
    target.frame_layout = null;
    target.lv_generic = null;
    target.pb_sync = null;
    target.menu_fab = null;
    target.actionButton_deleteExercises = null;
    target.actionButton_addExercises = null;
    target.actionButton_markAll = null;
    target.actionButton_replaceExercises = null;
    target.actionButton_finishRoutine = null;
  }
}
