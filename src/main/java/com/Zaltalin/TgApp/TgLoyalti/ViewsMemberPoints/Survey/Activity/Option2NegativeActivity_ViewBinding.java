/*
 * Connects Option2NegativeActivity's seven view fields to views looked up by id, and clears them
 * again on unbind. The two-argument constructor searches a given view, while the one-argument form
 * uses the activity's window decor view. Utils.findRequiredViewAsType fails when an id is missing
 * or the view has another class, so the layout must hold all seven ids with matching widget types.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class Option2NegativeActivity_ViewBinding implements Unbinder {
  private Option2NegativeActivity target;

  @UiThread
  public Option2NegativeActivity_ViewBinding(Option2NegativeActivity target) {
    // Searching the decor view only works after setContentView has run, which is why the activity
    // binds right after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Option2NegativeActivity_ViewBinding(Option2NegativeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_titleHeader = Utils.findRequiredViewAsType(source, R.id.tv_titleHeader, "field 'tv_titleHeader'", TextView.class);
    target.tv_subtitleHeader = Utils.findRequiredViewAsType(source, R.id.tv_subtitleHeader, "field 'tv_subtitleHeader'", TextView.class);
    target.iv_staff = Utils.findRequiredViewAsType(source, R.id.iv_staff, "field 'iv_staff'", ImageView.class);
    target.toggleBtn_action = Utils.findRequiredViewAsType(source, R.id.toggleBtn_action, "field 'toggleBtn_action'", ToggleButton.class);
    target.btn_action = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btn_action'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Option2NegativeActivity target = this.target;
    // unbind works only once: the target reference is dropped before the fields are nulled, so a
    // second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_header = null;
    target.tv_titleHeader = null;
    target.tv_subtitleHeader = null;
    target.iv_staff = null;
    target.toggleBtn_action = null;
    target.btn_action = null;
  }
}
