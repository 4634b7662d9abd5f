/*
 * Puts the splash screen's progress bar into its field and releases it on unbind; the one-argument
 * constructor searches the window's decor view.
 */
package com.Zaltalin.TgApp.V2.Screen.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class SplashScreen_ViewBinding implements Unbinder {
  private SplashScreen target;

  @UiThread
  public SplashScreen_ViewBinding(SplashScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashScreen_ViewBinding(SplashScreen target, View source) {
    this.target = target;

    // Throws if the layout lacks this view or it is not a ProgressBar, so the activity never sees
    // a null field after binding.
    target.progressBar_CargaDatos = Utils.findRequiredViewAsType(source, R.id.progressBar_CargaDatos, "field 'progressBar_CargaDatos'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar_CargaDatos = null;
  }
}
