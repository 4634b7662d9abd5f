/*
 * Puts ViewCenterActivity's toolbar and center list into its fields and clears them again. Without
 * a root view, both are looked up in the window's decor view. A missing id makes construction fail
 * with the quoted field name. A binding can be unbound only once.
 */
package com.Zaltalin.TgApp.V2.Login.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class ViewCenterActivity_ViewBinding implements Unbinder {
  private ViewCenterActivity target;

  @UiThread
  public ViewCenterActivity_ViewBinding(ViewCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewCenterActivity_ViewBinding(ViewCenterActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.list_centros = Utils.findRequiredViewAsType(source, R.id.list_centros, "field 'list_centros'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewCenterActivity target = this.target;
    // A null target means unbind has already run, so a second call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.list_centros = null;
  }
}
