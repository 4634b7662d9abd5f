/*
 * Fills the fragment's annotated view fields by looking up each id in the given root view and
 * casting it to the field's type, then clears them again on unbind. The quoted field name is used
 * in the error raised when a required view is missing.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.SummaryPoints.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class TabSummaryPointsFragment_ViewBinding implements Unbinder {
  private TabSummaryPointsFragment target;

  @UiThread
  public TabSummaryPointsFragment_ViewBinding(TabSummaryPointsFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
    target.btn_exchangePoints = Utils.findRequiredViewAsType(source, R.id.btn_exchangePoints, "field 'btn_exchangePoints'", Button.class);
    target.btn_getPoint = Utils.findRequiredViewAsType(source, R.id.btn_getPoint, "field 'btn_getPoint'", Button.class);
    target.pb_sync = Utils.findRequiredViewAsType(source, R.id.pb_sync, "field 'pb_sync'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabSummaryPointsFragment target = this.target;
    // A second unbind is rejected rather than silently repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields means this binding no longer points at the
    // fragment, and the fragment no longer holds its views.
    this.target = null;

    target.tv_title = null;
    target.tv_value = null;
    target.tv_subtitle = null;
    target.btn_exchangePoints = null;
    target.btn_getPoint = null;
    target.pb_sync = null;
  }
}
