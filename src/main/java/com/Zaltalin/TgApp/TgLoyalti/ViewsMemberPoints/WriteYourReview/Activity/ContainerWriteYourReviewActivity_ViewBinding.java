/*
 * ButterKnife binding for ContainerWriteYourReviewActivity: it finds the detail button, page
 * indicator, progress bar and toolbar in the layout and stores them in the activity's fields.
 * unbind nulls them again and can run only once.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;
import com.viewpagerindicator.CirclePageIndicator;

public class ContainerWriteYourReviewActivity_ViewBinding implements Unbinder {
  private ContainerWriteYourReviewActivity target;

  @UiThread
  public ContainerWriteYourReviewActivity_ViewBinding(ContainerWriteYourReviewActivity target) {
    // Binds against the window's decor view, so it must run after setContentView or the lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContainerWriteYourReviewActivity_ViewBinding(ContainerWriteYourReviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or of another type, naming the field in
    // the message.
    target.btn_detail = Utils.findRequiredViewAsType(source, R.id.btn_detail, "field 'btn_detail'", Button.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.pb_sync = Utils.findRequiredViewAsType(source, R.id.pb_sync, "field 'pb_sync'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContainerWriteYourReviewActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so any later unbind takes the exception path above.
    this.target = null;

    target.btn_detail = null;
    target.indicator = null;
    target.pb_sync = null;
    target.toolbar = null;
  }
}
