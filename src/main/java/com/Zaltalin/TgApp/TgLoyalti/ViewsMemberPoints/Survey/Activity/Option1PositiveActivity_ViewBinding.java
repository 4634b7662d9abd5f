/*
 * Connects Option1PositiveActivity's view fields to the widgets in its layout and clears them
 * again. The one-argument constructor searches the activity window's decor view. It looks up each
 * id and checks the widget type, so a missing or mismatched view fails as soon as binding runs.
 * unbind sets every field to null and throws if it is called a second time.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class Option1PositiveActivity_ViewBinding implements Unbinder {
  private Option1PositiveActivity target;

  @UiThread
  public Option1PositiveActivity_ViewBinding(Option1PositiveActivity target) {
    // The whole window is the search root, so the layout must already be set with setContentView
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Option1PositiveActivity_ViewBinding(Option1PositiveActivity target, View source) {
    this.target = target;

    // The lookup order does not matter, because each field is resolved on its own. A failure names
    // the field that could not be found or had the wrong type.
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_titleHeader = Utils.findRequiredViewAsType(source, R.id.tv_titleHeader, "field 'tv_titleHeader'", TextView.class);
    target.tv_subtitleHeader = Utils.findRequiredViewAsType(source, R.id.tv_subtitleHeader, "field 'tv_subtitleHeader'", TextView.class);
    target.iv_staff = Utils.findRequiredViewAsType(source, R.id.iv_staff, "field 'iv_staff'", ImageView.class);
    target.spinner_staff = Utils.findRequiredViewAsType(source, R.id.spinner_staff, "field 'spinner_staff'", Spinner.class);
    target.btn_action = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btn_action'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Option1PositiveActivity target = this.target;
    // A second unbind fails loudly, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity holds no view references. Any use of them, such as a late
    // image callback touching a view, would raise a NullPointerException.
    target.iv_header = null;
    target.tv_titleHeader = null;
    target.tv_subtitleHeader = null;
    target.iv_staff = null;
    target.spinner_staff = null;
    target.btn_action = null;
    target.toolbar = null;
  }
}
