/*
 * Connects the fragment's view fields to the views in its inflated layout and later disconnects
 * them. The constructor looks up each id under source and assigns the typed view. unbind nulls
 * every field and can succeed only once per binding.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TabInfoWriteYourReviewOption1_ViewBinding implements Unbinder {
  /**
   * The bound fragment is kept so unbind can reach its fields. Null here marks the binding as
   * cleared.
   */
  private TabInfoWriteYourReviewOption1 target;

  @UiThread
  public TabInfoWriteYourReviewOption1_ViewBinding(TabInfoWriteYourReviewOption1 target,
      View source) {
    this.target = target;

    // If the id is missing or the view is not a TextView, findRequiredViewAsType throws and names
    // the field using the given description string.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
    target.iv_item_1 = Utils.findRequiredViewAsType(source, R.id.iv_item_1, "field 'iv_item_1'", CircleImageView.class);
    target.tv_title_item_1 = Utils.findRequiredViewAsType(source, R.id.tv_title_item_1, "field 'tv_title_item_1'", TextView.class);
    target.tv_value_item_1 = Utils.findRequiredViewAsType(source, R.id.tv_value_item_1, "field 'tv_value_item_1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabInfoWriteYourReviewOption1 target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_subtitle = null;
    target.iv_item_1 = null;
    target.tv_title_item_1 = null;
    target.tv_value_item_1 = null;
  }
}
