/*
 * Connects the after-login tutorial activity to its pager and indicator. The one-argument
 * constructor uses the window's decor view as the root. The two-argument one looks each view up by
 * id and stores it in the activity's fields, and findRequiredViewAsType throws if a view is
 * missing or has the wrong type.
 */
package com.Zaltalin.TgApp.V2.Tutorials.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

import com.viewpagerindicator.CirclePageIndicator;

public class ContainerTutorialsLoginUser_ViewBinding implements Unbinder {
  private ContainerTutorialsLoginUser target;

  @UiThread
  public ContainerTutorialsLoginUser_ViewBinding(ContainerTutorialsLoginUser target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContainerTutorialsLoginUser_ViewBinding(ContainerTutorialsLoginUser target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContainerTutorialsLoginUser target = this.target;
    // Works only once: the first call clears target, so a second call throws instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.indicator = null;
  }
}
