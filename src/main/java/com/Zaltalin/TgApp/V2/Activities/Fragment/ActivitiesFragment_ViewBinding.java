/*
 * Binds ActivitiesFragment's annotated fields to views in its layout and clears them again.
 * ButterKnife.bind(this, view) finds this class by the fragment's name and returns it as the
 * Unbinder. The constructor looks up each id in the source view and assigns the typed view
 * directly to the fragment's package-visible field. unbind nulls every field so the fragment holds
 * no view references after onDestroyView.
 */
package com.Zaltalin.TgApp.V2.Activities.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector.CalendarWeekSelector;

public class ActivitiesFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and unbind uses that null to detect a second call.
     */
    private ActivitiesFragment target;

    @UiThread
    public ActivitiesFragment_ViewBinding(ActivitiesFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or has another view
        // type. The quoted text only names the field in that error, and direct assignment needs
        // the fields to be non-private.
        target.calendarweek = Utils.findRequiredViewAsType(source, R.id.calendarweek, "field 'calendarweek'", CalendarWeekSelector.class);
        target.btn_previosWeek = Utils.findRequiredViewAsType(source, R.id.btn_previosWeek, "field 'btn_previosWeek'", ImageView.class);
        target.tv_dateWeek = Utils.findRequiredViewAsType(source, R.id.tv_dateWeek, "field 'tv_dateWeek'", TextView.class);
        target.btn_nextWeek = Utils.findRequiredViewAsType(source, R.id.btn_nextWeek, "field 'btn_nextWeek'", ImageView.class);
        target.lv_generic = Utils.findRequiredViewAsType(source, R.id.lv_generic, "field 'lv_generic'", ListView.class);
        target.pb_sync = Utils.findRequiredViewAsType(source, R.id.pb_sync, "field 'pb_sync'", ProgressBar.class);
        target.container_main = Utils.findRequiredViewAsType(source, R.id.container_main, "field 'container_main'", RelativeLayout.class);
        target.container_noData = Utils.findRequiredViewAsType(source, R.id.container_noData, "field 'container_noData'", RelativeLayout.class);
        target.tv_titleNoData = Utils.findRequiredViewAsType(source, R.id.tv_titleNoData, "field 'tv_titleNoData'", TextView.class);
        target.tv_subtitleNoData = Utils.findRequiredViewAsType(source, R.id.tv_subtitleNoData, "field 'tv_subtitleNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivitiesFragment target = this.target;
        // A second unbind fails fast instead of silently nulling nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so this binding counts as released even though
        // the fragment is still reachable through the local variable.
        this.target = null;

        target.calendarweek = null;
        target.btn_previosWeek = null;
        target.tv_dateWeek = null;
        target.btn_nextWeek = null;
        target.lv_generic = null;
        target.pb_sync = null;
        target.container_main = null;
        target.container_noData = null;
        target.tv_titleNoData = null;
        target.tv_subtitleNoData = null;
    }
}
