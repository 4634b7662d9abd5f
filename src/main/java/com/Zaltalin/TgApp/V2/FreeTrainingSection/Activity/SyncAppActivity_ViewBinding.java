/*
 * Fills the seven view fields of a SyncAppActivity by looking up their ids under a root view, and
 * sets them back to null on unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Utils.findRequiredViewAsType fails with an exception that carries the field
 * description when a view is missing or has the wrong type.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class SyncAppActivity_ViewBinding implements Unbinder {
  private SyncAppActivity target;

  @UiThread
  public SyncAppActivity_ViewBinding(SyncAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SyncAppActivity_ViewBinding(SyncAppActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.tv_title_precor = Utils.findRequiredViewAsType(source, R.id.tv_title_precor, "field 'tv_title_precor'", TextView.class);
    target.tv_subtitle_precor = Utils.findRequiredViewAsType(source, R.id.tv_subtitle_precor, "field 'tv_subtitle_precor'", TextView.class);
    target.toggleBtn_precor = Utils.findRequiredViewAsType(source, R.id.toggleBtn_precor, "field 'toggleBtn_precor'", ToggleButton.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SyncAppActivity target = this.target;
    // Clearing target before the fields makes a second unbind call detectable, and that call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_header = null;
    target.tv_title_precor = null;
    target.tv_subtitle_precor = null;
    target.toggleBtn_precor = null;
    target.tv_title = null;
    target.tv_subtitle = null;
  }
}
