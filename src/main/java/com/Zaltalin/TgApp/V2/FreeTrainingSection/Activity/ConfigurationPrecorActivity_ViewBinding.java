/*
 * Binds the activity's toolbar, progress bar and web view to their layout ids, found under the
 * window's decor view, and sets the three fields back to null on unbind.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class ConfigurationPrecorActivity_ViewBinding implements Unbinder {
  private ConfigurationPrecorActivity target;

  @UiThread
  public ConfigurationPrecorActivity_ViewBinding(ConfigurationPrecorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigurationPrecorActivity_ViewBinding(ConfigurationPrecorActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view is not of the stated class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pg_load_webview = Utils.findRequiredViewAsType(source, R.id.pg_load_webview, "field 'pg_load_webview'", ProgressBar.class);
    target.webview_precor = Utils.findRequiredViewAsType(source, R.id.webview_precor, "field 'webview_precor'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigurationPrecorActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pg_load_webview = null;
    target.webview_precor = null;
  }
}
