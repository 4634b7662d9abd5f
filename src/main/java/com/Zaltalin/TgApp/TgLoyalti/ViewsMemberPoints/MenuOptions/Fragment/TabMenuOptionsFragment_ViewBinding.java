/*
 * Fills the fragment's lv_menu_options field with the ListView found by that id in the given root
 * view, and on unbind sets the field back to null.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuOptions.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class TabMenuOptionsFragment_ViewBinding implements Unbinder {
  private TabMenuOptionsFragment target;

  @UiThread
  public TabMenuOptionsFragment_ViewBinding(TabMenuOptionsFragment target, View source) {
    this.target = target;

    target.lv_menu_options = Utils.findRequiredViewAsType(source, R.id.lv_menu_options, "field 'lv_menu_options'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabMenuOptionsFragment target = this.target;
    // Unbind works only once: the target reference is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_menu_options = null;
  }
}
