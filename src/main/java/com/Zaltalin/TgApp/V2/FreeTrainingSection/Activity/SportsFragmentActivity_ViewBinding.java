/*
 * Binds the 19 view fields of SportsFragmentActivity, among them the pb_receiving_data progress
 * bar, to views with the same ids, and releases them on unbind. Lookups start at the window's
 * decor view, so binding must come after the activity's layout is set. unbind may be called once
 * only.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class SportsFragmentActivity_ViewBinding implements Unbinder {
  private SportsFragmentActivity target;

  /**
   * Uses the decor view as search root, so every id bound below must be present in the activity's
   * current layout.
   */
  @UiThread
  public SportsFragmentActivity_ViewBinding(SportsFragmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned directly on the activity, so none of them may be private. Each lookup both
   * finds and casts its view: if the id is missing or the widget has another class, binding fails
   * with the quoted field name in the message.
   */
  @UiThread
  public SportsFragmentActivity_ViewBinding(SportsFragmentActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.tv_title_hour = Utils.findRequiredViewAsType(source, R.id.tv_title_hour, "field 'tv_title_hour'", TextView.class);
    target.tv_subtitle_hour = Utils.findRequiredViewAsType(source, R.id.tv_subtitle_hour, "field 'tv_subtitle_hour'", TextView.class);
    target.tv_title_duration = Utils.findRequiredViewAsType(source, R.id.tv_title_duration, "field 'tv_title_duration'", TextView.class);
    target.tv_subtitle_duration = Utils.findRequiredViewAsType(source, R.id.tv_subtitle_duration, "field 'tv_subtitle_duration'", TextView.class);
    target.tv_title_activity = Utils.findRequiredViewAsType(source, R.id.tv_title_activity, "field 'tv_title_activity'", TextView.class);
    target.tv_subtitle_activity = Utils.findRequiredViewAsType(source, R.id.tv_subtitle_activity, "field 'tv_subtitle_activity'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container_activity = Utils.findRequiredViewAsType(source, R.id.container_activity, "field 'container_activity'", LinearLayout.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.iv_activity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'iv_activity'", ImageView.class);
    target.iv_hour = Utils.findRequiredViewAsType(source, R.id.iv_hour, "field 'iv_hour'", ImageView.class);
    target.iv_duraction = Utils.findRequiredViewAsType(source, R.id.iv_duraction, "field 'iv_duraction'", ImageView.class);
    target.container_hour = Utils.findRequiredViewAsType(source, R.id.container_hour, "field 'container_hour'", LinearLayout.class);
    target.container_duration = Utils.findRequiredViewAsType(source, R.id.container_duration, "field 'container_duration'", LinearLayout.class);
    target.btn_add_exercise = Utils.findRequiredViewAsType(source, R.id.btn_add_exercise, "field 'btn_add_exercise'", Button.class);
    // pb_receiving_data must be a ProgressBar or a subclass of it in the layout, since the lookup
    // casts to that class.
    target.pb_receiving_data = Utils.findRequiredViewAsType(source, R.id.pb_receiving_data, "field 'pb_receiving_data'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportsFragmentActivity target = this.target;
    // After an earlier unbind the target is null, so a second call stops here with
    // IllegalStateException; nulling it right after this check is what makes the guard work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is cleared, so after unbind the activity keeps no view references
    // and must not use these fields.
    target.tv_title = null;
    target.tv_subtitle = null;
    target.tv_header = null;
    target.tv_title_hour = null;
    target.tv_subtitle_hour = null;
    target.tv_title_duration = null;
    target.tv_subtitle_duration = null;
    target.tv_title_activity = null;
    target.tv_subtitle_activity = null;
    target.toolbar = null;
    target.container_activity = null;
    target.iv_header = null;
    target.iv_activity = null;
    target.iv_hour = null;
    target.iv_duraction = null;
    target.container_hour = null;
    target.container_duration = null;
    target.btn_add_exercise = null;
    target.pb_receiving_data = null;
  }
}
