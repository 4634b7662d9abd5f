/*
 * Puts the configuration fragment's header text and list into its fields from the fragment's root
 * view, and clears them on unbind. There is no one-argument constructor, so the caller must supply
 * the inflated view.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class ConfigurationFragment_ViewBinding implements Unbinder {
  private ConfigurationFragment target;

  @UiThread
  public ConfigurationFragment_ViewBinding(ConfigurationFragment target, View source) {
    this.target = target;

    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    target.lv_configuration = Utils.findRequiredViewAsType(source, R.id.lv_configuration, "field 'lv_configuration'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigurationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is cleared, a second unbind throws instead of passing silently.
    this.target = null;

    target.tv_header = null;
    target.lv_configuration = null;
  }
}
