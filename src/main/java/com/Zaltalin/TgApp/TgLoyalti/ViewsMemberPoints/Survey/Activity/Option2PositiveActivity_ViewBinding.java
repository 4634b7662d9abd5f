/*
 * Connects Option2PositiveActivity's seven view fields, including the et_body text field, to views
 * looked up by id, and clears them on unbind. The two-argument constructor searches a given view;
 * the one-argument form uses the activity's window decor view. Utils.findRequiredViewAsType fails
 * if an id is absent or the view is of another class, so the layout must contain all seven ids
 * with matching widget types.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class Option2PositiveActivity_ViewBinding implements Unbinder {
  private Option2PositiveActivity target;

  @UiThread
  public Option2PositiveActivity_ViewBinding(Option2PositiveActivity target) {
    // The decor view holds the layout only after setContentView, so this form needs the content to
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Option2PositiveActivity_ViewBinding(Option2PositiveActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_titleHeader = Utils.findRequiredViewAsType(source, R.id.tv_titleHeader, "field 'tv_titleHeader'", TextView.class);
    target.tv_subtitleHeader = Utils.findRequiredViewAsType(source, R.id.tv_subtitleHeader, "field 'tv_subtitleHeader'", TextView.class);
    target.iv_email = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'iv_email'", ImageView.class);
    target.et_body = Utils.findRequiredViewAsType(source, R.id.et_body, "field 'et_body'", EditText.class);
    target.btn_action = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btn_action'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Option2PositiveActivity target = this.target;
    // A second unbind throws, because the target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_header = null;
    target.tv_titleHeader = null;
    target.tv_subtitleHeader = null;
    target.iv_email = null;
    target.et_body = null;
    target.btn_action = null;
  }
}
