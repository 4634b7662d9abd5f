/*
 * Connects TabHistoryFragment's annotated fields to the views in its inflated layout, and clears
 * them again. The constructor looks up each id in the source view, and
 * Utils.findRequiredViewAsType throws when a view is missing or has another type. unbind nulls
 * every field and the stored target.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.Component.EndLessListViewHistory;
import com.Zaltalin.TgApp.V2.Common.Component.SegmentedRadioGroup;

public class TabHistoryFragment_ViewBinding implements Unbinder {
    private TabHistoryFragment target;

    @UiThread
    public TabHistoryFragment_ViewBinding(TabHistoryFragment target, View source) {
        // Kept so that unbind can reach the same fragment later.
        this.target = target;

        target.tv_titleHistory = Utils.findRequiredViewAsType(source, R.id.tv_titleHistory, "field 'tv_titleHistory'", TextView.class);
        target.segment_text = Utils.findRequiredViewAsType(source, R.id.segment_text, "field 'segment_text'", SegmentedRadioGroup.class);
        target.radiobtn_points = Utils.findRequiredViewAsType(source, R.id.radiobtn_points, "field 'radiobtn_points'", RadioButton.class);
        target.radiobtn_rewards = Utils.findRequiredViewAsType(source, R.id.radiobtn_rewards, "field 'radiobtn_rewards'", RadioButton.class);
        target.lv_history = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lv_history'", EndLessListViewHistory.class);
        target.pb_sync = Utils.findRequiredViewAsType(source, R.id.pb_sync, "field 'pb_sync'", ProgressBar.class);
    }

    @Override
    @CallSuper public void unbind() {
        TabHistoryFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_titleHistory = null;
        target.segment_text = null;
        target.radiobtn_points = null;
        target.radiobtn_rewards = null;
        target.lv_history = null;
        target.pb_sync = null;
    }
}
