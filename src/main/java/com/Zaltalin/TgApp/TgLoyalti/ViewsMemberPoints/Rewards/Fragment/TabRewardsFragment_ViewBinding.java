/*
 * ButterKnife binding for TabRewardsFragment: the constructor looks up the title TextView and the
 * rewards ListView in the inflated root and stores them in the fragment's fields.
 * findRequiredViewAsType throws when an id is absent or of another type. unbind nulls both fields.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class TabRewardsFragment_ViewBinding implements Unbinder {
  private TabRewardsFragment target;

  @UiThread
  public TabRewardsFragment_ViewBinding(TabRewardsFragment target, View source) {
    this.target = target;

    target.tv_titleRewards = Utils.findRequiredViewAsType(source, R.id.tv_titleRewards, "field 'tv_titleRewards'", TextView.class);
    target.lv_rewards = Utils.findRequiredViewAsType(source, R.id.lv_rewards, "field 'lv_rewards'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabRewardsFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so any later unbind takes the exception path above.
    this.target = null;

    target.tv_titleRewards = null;
    target.lv_rewards = null;
  }
}
