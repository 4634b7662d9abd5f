/*
 * Connects MemberPointsFragment's tabs field to the CustomTabLayout with id tabs in the given
 * view, and unbind clears that field again.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuTabs.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.Component.CustomTabLayout;

public class MemberPointsFragment_ViewBinding implements Unbinder {
  private MemberPointsFragment target;

  @UiThread
  public MemberPointsFragment_ViewBinding(MemberPointsFragment target, View source) {
    this.target = target;

    // tabs is required here: a missing or wrongly typed view throws, and the message names the
    // field.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", CustomTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberPointsFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
  }
}
