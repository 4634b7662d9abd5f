/*
 * Connects the header fragment's four view fields to views in its inflated layout and clears them
 * again. The constructor looks up each id under source with a type check. unbind nulls the fields
 * and may only be called once.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class TabInfoWriteYourReviewOption2_ViewBinding implements Unbinder {
  /**
   * Held for unbind. It is set to null once the bindings are cleared.
   */
  private TabInfoWriteYourReviewOption2 target;

  @UiThread
  public TabInfoWriteYourReviewOption2_ViewBinding(TabInfoWriteYourReviewOption2 target,
      View source) {
    this.target = target;

    // Throws if the id is absent or the view is not an ImageView, naming the field in the message.
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_valuePoints = Utils.findRequiredViewAsType(source, R.id.tv_valuePoints, "field 'tv_valuePoints'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabInfoWriteYourReviewOption2 target = this.target;
    // Repeating unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_header = null;
    target.tv_valuePoints = null;
    target.tv_title = null;
    target.tv_subtitle = null;
  }
}
