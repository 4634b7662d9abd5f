/*
 * Binds the reservations tutorial page to its image, title, description, subtitle and close views
 * found under the root passed in, and unbind resets all five fields. Only the two-argument
 * constructor exists, so the caller supplies the fragment's own view.
 */
package com.Zaltalin.TgApp.V2.Tutorials.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class TabTutorialReservations_ViewBinding implements Unbinder {
  private TabTutorialReservations target;

  @UiThread
  public TabTutorialReservations_ViewBinding(TabTutorialReservations target, View source) {
    this.target = target;

    // A failed lookup here throws before the remaining fields are assigned, so a partly bound
    // fragment never comes out of a successful constructor.
    target.iv_imgTutorial = Utils.findRequiredViewAsType(source, R.id.iv_imgTutorial, "field 'iv_imgTutorial'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
    target.iv_closeView = Utils.findRequiredViewAsType(source, R.id.iv_closeView, "field 'iv_closeView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabTutorialReservations target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_imgTutorial = null;
    target.tv_title = null;
    target.tv_description = null;
    target.tv_subtitle = null;
    target.iv_closeView = null;
  }
}
