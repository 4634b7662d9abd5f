/*
 * Fills each of the 15 @BindView fields of RewardsDetailActivity by looking up its view by id
 * under a root view, and nulls them all again in unbind. The two constructors differ only in the
 * root: the activity's window decor view or a view passed in.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.Premios.PogressBarCopaPremios;
import com.Zaltalin.TgApp.R;

public class RewardsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings were already cleared.
   */
  private RewardsDetailActivity target;

  @UiThread
  public RewardsDetailActivity_ViewBinding(RewardsDetailActivity target) {
    // Uses the window's decor view as the root, so all views in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardsDetailActivity_ViewBinding(RewardsDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is not found under source or the
    // view is not of the given class. The quoted field name is used in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sv_view = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'sv_view'", ScrollView.class);
    target.tv_titleHeaderPointer = Utils.findRequiredViewAsType(source, R.id.tv_titleHeaderPointer, "field 'tv_titleHeaderPointer'", TextView.class);
    target.tv_titleRewards = Utils.findRequiredViewAsType(source, R.id.tv_titleRewards, "field 'tv_titleRewards'", TextView.class);
    target.tv_points = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tv_points'", TextView.class);
    target.pb_progressCup = Utils.findRequiredViewAsType(source, R.id.pb_progressCup, "field 'pb_progressCup'", PogressBarCopaPremios.class);
    target.tv_enoughPoints = Utils.findRequiredViewAsType(source, R.id.tv_enoughPoints, "field 'tv_enoughPoints'", TextView.class);
    target.tv_pointsNeeded = Utils.findRequiredViewAsType(source, R.id.tv_pointsNeeded, "field 'tv_pointsNeeded'", TextView.class);
    target.tv_unitsAvailable = Utils.findRequiredViewAsType(source, R.id.tv_unitsAvailable, "field 'tv_unitsAvailable'", TextView.class);
    target.tv_valueUnitsAvailable = Utils.findRequiredViewAsType(source, R.id.tv_valueUnitsAvailable, "field 'tv_valueUnitsAvailable'", TextView.class);
    target.btn_exchangeAward = Utils.findRequiredViewAsType(source, R.id.btn_exchangeAward, "field 'btn_exchangeAward'", Button.class);
    target.btn_cancelRewardsAward = Utils.findRequiredViewAsType(source, R.id.btn_cancelRewardsAward, "field 'btn_cancelRewardsAward'", Button.class);
    target.separator = Utils.findRequiredViewAsType(source, R.id.separator, "field 'separator'", LinearLayout.class);
    target.tv_titleExclusiveRewards = Utils.findRequiredViewAsType(source, R.id.tv_titleExclusiveRewards, "field 'tv_titleExclusiveRewards'", TextView.class);
    target.lv_rewardsLevel = Utils.findRequiredViewAsType(source, R.id.lv_rewardsLevel, "field 'lv_rewardsLevel'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardsDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so any later unbind call hits the check above.
    this.target = null;

    // Nulling each field removes the activity's references to its views. Code that touches these
    // fields after unbind would see null.
    target.toolbar = null;
    target.sv_view = null;
    target.tv_titleHeaderPointer = null;
    target.tv_titleRewards = null;
    target.tv_points = null;
    target.pb_progressCup = null;
    target.tv_enoughPoints = null;
    target.tv_pointsNeeded = null;
    target.tv_unitsAvailable = null;
    target.tv_valueUnitsAvailable = null;
    target.btn_exchangeAward = null;
    target.btn_cancelRewardsAward = null;
    target.separator = null;
    target.tv_titleExclusiveRewards = null;
    target.lv_rewardsLevel = null;
  }
}
