/*
 * Connects the six row views of HistoryAdapter.ViewHolder to their layout ids and later releases
 * them. The constructor looks up each view in the given row and assigns it to the holder's
 * matching field. unbind clears those fields and drops its reference to the holder, so a binding
 * can be released only once.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.ViewHolder target;

  @UiThread
  public HistoryAdapter$ViewHolder_ViewBinding(HistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has another type, so the row
    // layout must contain all six views with these types.
    target.iv_selectorStatus = Utils.findRequiredViewAsType(source, R.id.iv_selectorStatus, "field 'iv_selectorStatus'", ImageView.class);
    target.tv_title_item_1 = Utils.findRequiredViewAsType(source, R.id.tv_title_item_1, "field 'tv_title_item_1'", TextView.class);
    target.tv_subtitle_item_1 = Utils.findRequiredViewAsType(source, R.id.tv_subtitle_item_1, "field 'tv_subtitle_item_1'", TextView.class);
    target.tv_value_item_1 = Utils.findRequiredViewAsType(source, R.id.tv_value_item_1, "field 'tv_value_item_1'", TextView.class);
    target.tv_date_item_1 = Utils.findRequiredViewAsType(source, R.id.tv_date_item_1, "field 'tv_date_item_1'", TextView.class);
    target.tv_hour_item_1 = Utils.findRequiredViewAsType(source, R.id.tv_hour_item_1, "field 'tv_hour_item_1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.ViewHolder target = this.target;
    // A second call ends here, because the first call set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_selectorStatus = null;
    target.tv_title_item_1 = null;
    target.tv_subtitle_item_1 = null;
    target.tv_value_item_1 = null;
    target.tv_date_item_1 = null;
    target.tv_hour_item_1 = null;
  }
}
