/*
 * Finds ChatFragment's two action buttons, its floating menu, its ViewPager and its tab bar in the
 * inflated layout and assigns them to the fragment's fields. findRequiredViewAsType throws if an
 * id is missing or the view has another type, naming the field in the message. unbind nulls the
 * same fields so the fragment no longer holds the views once they are gone.
 */
package com.Zaltalin.TgApp.V2.Chat.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.Component.CustomTabLayout;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

public class ChatFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the fields; null once bindings are cleared.
   */
  private ChatFragment target;

  @UiThread
  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    target.fab_accion_staff = Utils.findRequiredViewAsType(source, R.id.fab_accion_staff, "field 'fab_accion_staff'", FloatingActionButton.class);
    target.fab_accion_user = Utils.findRequiredViewAsType(source, R.id.fab_accion_user, "field 'fab_accion_user'", FloatingActionButton.class);
    target.menu_fab = Utils.findRequiredViewAsType(source, R.id.menu_fab, "field 'menu_fab'", FloatingActionsMenu.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", CustomTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    // A second unbind is rejected with IllegalStateException rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields is what makes a repeated unbind detectable.
    this.target = null;

    // Nulling releases the fragment's references to views of a layout that no longer exists.
    target.fab_accion_staff = null;
    target.fab_accion_user = null;
    target.menu_fab = null;
    target.viewPager = null;
    target.tabs = null;
  }
}
