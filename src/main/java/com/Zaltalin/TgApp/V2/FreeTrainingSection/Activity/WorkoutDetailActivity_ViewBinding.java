/*
 * Binds WorkoutDetailActivity's toolbar, progress bar and ListView to their layout ids under the
 * window's decor view, and nulls the three fields on unbind.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class WorkoutDetailActivity_ViewBinding implements Unbinder {
  private WorkoutDetailActivity target;

  @UiThread
  public WorkoutDetailActivity_ViewBinding(WorkoutDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkoutDetailActivity_ViewBinding(WorkoutDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class fails the binding here, and the error names the
    // field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pb_receiving_data = Utils.findRequiredViewAsType(source, R.id.pb_receiving_data, "field 'pb_receiving_data'", ProgressBar.class);
    target.lv_workout_detail = Utils.findRequiredViewAsType(source, R.id.lv_workout_detail, "field 'lv_workout_detail'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkoutDetailActivity target = this.target;
    // Nulling target before the views turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pb_receiving_data = null;
    target.lv_workout_detail = null;
  }
}
