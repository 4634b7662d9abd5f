/*
 * Connects Option1NegativeActivity's view fields to the widgets in its layout and clears them
 * again. The one-argument constructor searches the activity window's decor view. Each field is
 * looked up by id and checked against the expected widget type, so a missing or mismatched view
 * fails at bind time rather than later. unbind sets every field to null and may be called only
 * once per binding.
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

public class Option1NegativeActivity_ViewBinding implements Unbinder {
  private Option1NegativeActivity target;

  @UiThread
  public Option1NegativeActivity_ViewBinding(Option1NegativeActivity target) {
    // Uses the whole window as the search root, so every id must be somewhere in the content that
    // setContentView already inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Option1NegativeActivity_ViewBinding(Option1NegativeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is absent or the
    // view is a different type.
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
    Option1NegativeActivity target = this.target;
    // A second unbind call throws instead of doing nothing. This makes a double release show up at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views. Any later use of them
    // raises a NullPointerException.
    target.toolbar = null;
    target.iv_header = null;
    target.tv_titleHeader = null;
    target.tv_subtitleHeader = null;
    target.iv_email = null;
    target.et_body = null;
    target.btn_action = null;
  }
}
