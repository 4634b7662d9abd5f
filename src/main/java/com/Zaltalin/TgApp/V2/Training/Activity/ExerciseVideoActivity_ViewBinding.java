/*
 * Looks up every view the exercise video screen needs inside a source view, by resource id, and
 * stores each one, cast to its expected class, in the matching field of an ExerciseVideoActivity.
 * unbind later sets those same fields back to null. The constructor must run before the activity
 * reads any of these fields. unbind may run only once per binding, because the target reference
 * also serves as the flag that the bindings are live. The lookup list and the clearing list name
 * the same twenty-nine fields, so a field added to one must be added to the other, or it either
 * stays null or keeps its view after unbind.
 */
package com.Zaltalin.TgApp.V2.Training.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;
import android.support.v7.widget.Toolbar;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;
import com.github.mikephil.charting.charts.BarChart;
import com.Zaltalin.TgApp.V2.Common.Component.CustomProgressTab;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.Zaltalin.TgApp.Funciones.TextureVideoView;

public class ExerciseVideoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is non-null from construction until unbind, and null
   * afterwards marks the bindings as cleared.
   */
  private ExerciseVideoActivity target;

  /**
   * Must run on the main thread after the layout that holds all these ids is in place under
   * source. Every lookup is required: Utils throws at once if an id is absent from the layout or
   * its view is not of the stated class, and the quoted field name in each call is what that error
   * reports.
   */
  @UiThread
  public ExerciseVideoActivity_ViewBinding(ExerciseVideoActivity target, View source) {
    this.target = target;

    // Fields are assigned directly, so in ExerciseVideoActivity they must be visible within this
    // package. Library and app views such as TextureVideoView, BarChart and CustomProgressTab are
    // matched by class exactly like platform views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", TextureVideoView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.actionButton_editRoutine = Utils.findRequiredViewAsType(source, R.id.actionButton_editRoutine, "field 'actionButton_editRoutine'", FloatingActionButton.class);
    target.actionButton_finishSession = Utils.findRequiredViewAsType(source, R.id.actionButton_finishSession, "field 'actionButton_finishSession'", FloatingActionButton.class);
    target.actionButton_finishRoutine = Utils.findRequiredViewAsType(source, R.id.actionButton_finishRoutine, "field 'actionButton_finishRoutine'", FloatingActionButton.class);
    target.actionButton_showDetailsRoutine = Utils.findRequiredViewAsType(source, R.id.actionButton_showDetailsRoutine, "field 'actionButton_showDetailsRoutine'", FloatingActionButton.class);
    target.pb_sync = Utils.findRequiredViewAsType(source, R.id.pb_sync, "field 'pb_sync'", ProgressBar.class);
    target.tv_titleHeader = Utils.findRequiredViewAsType(source, R.id.tv_titleHeader, "field 'tv_titleHeader'", TextView.class);
    target.iv_bodyPart = Utils.findRequiredViewAsType(source, R.id.iv_bodyPart, "field 'iv_bodyPart'", ImageView.class);
    target.tv_muscle = Utils.findRequiredViewAsType(source, R.id.tv_muscle, "field 'tv_muscle'", TextView.class);
    target.tv_groupMuscle = Utils.findRequiredViewAsType(source, R.id.tv_groupMuscle, "field 'tv_groupMuscle'", TextView.class);
    target.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", FrameLayout.class);
    target.menu_fab = Utils.findRequiredViewAsType(source, R.id.menu_fab, "field 'menu_fab'", FloatingActionsMenu.class);
    target.lv_statisticsHistory = Utils.findRequiredViewAsType(source, R.id.lv_statisticsHistory, "field 'lv_statisticsHistory'", ListView.class);
    target.barchart_statistics = Utils.findRequiredViewAsType(source, R.id.barchart_statistics, "field 'barchart_statistics'", BarChart.class);
    target.tabHost = Utils.findRequiredViewAsType(source, R.id.tabHost, "field 'tabHost'", TabHost.class);
    target.tv_titleHeaderStatistics = Utils.findRequiredViewAsType(source, R.id.tv_titleHeaderStatistics, "field 'tv_titleHeaderStatistics'", TextView.class);
    target.scrollView_Statistics = Utils.findRequiredViewAsType(source, R.id.scrollView_Statistics, "field 'scrollView_Statistics'", ScrollView.class);
    target.tv_titleExerciseHeader = Utils.findRequiredViewAsType(source, R.id.tv_titleExerciseHeader, "field 'tv_titleExerciseHeader'", TextView.class);
    target.img_arrow_exercise = Utils.findRequiredViewAsType(source, R.id.img_arrow_exercise, "field 'img_arrow_exercise'", ImageView.class);
    target.tv_noDataStadistics = Utils.findRequiredViewAsType(source, R.id.tv_noDataStadistics, "field 'tv_noDataStadistics'", TextView.class);
    target.tv_noDataGroupMuscle = Utils.findRequiredViewAsType(source, R.id.tv_noDataGroupMuscle, "field 'tv_noDataGroupMuscle'", TextView.class);
    target.container_noDataStadistics = Utils.findRequiredViewAsType(source, R.id.container_noDataStadistics, "field 'container_noDataStadistics'", RelativeLayout.class);
    target.container_noDataGroupMuscle = Utils.findRequiredViewAsType(source, R.id.container_noDataGroupMuscle, "field 'container_noDataGroupMuscle'", RelativeLayout.class);
    target.container_groupMuscle = Utils.findRequiredViewAsType(source, R.id.container_groupMuscle, "field 'container_groupMuscle'", LinearLayout.class);
    target.container_stadistics = Utils.findRequiredViewAsType(source, R.id.container_stadistics, "field 'container_stadistics'", LinearLayout.class);
    target.custom_progress_tab_exercices = Utils.findRequiredViewAsType(source, R.id.custom_progress_tab_exercices, "field 'custom_progress_tab_exercices'", CustomProgressTab.class);
    target.iv_imgExercise = Utils.findRequiredViewAsType(source, R.id.iv_imgExercise, "field 'iv_imgExercise'", ImageView.class);
  }

  /**
   * Drops every view reference held by the activity so none outlives the layout. An override must
   * call this version, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied into a local before the field is cleared, so the nulling below still
    // reaches it after this binding forgets it.
    ExerciseVideoActivity target = this.target;
    // A second unbind finds target null and fails here instead of doing nothing, so each binding
    // needs exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity sees null in all of these fields, so any of its code that can run
    // after unbind has to check them first.
    target.toolbar = null;
    target.player = null;
    target.viewPager = null;
    target.actionButton_editRoutine = null;
    target.actionButton_finishSession = null;
    target.actionButton_finishRoutine = null;
    target.actionButton_showDetailsRoutine = null;
    target.pb_sync = null;
    target.tv_titleHeader = null;
    target.iv_bodyPart = null;
    target.tv_muscle = null;
    target.tv_groupMuscle = null;
    target.frame_layout = null;
    target.menu_fab = null;
    target.lv_statisticsHistory = null;
    target.barchart_statistics = null;
    target.tabHost = null;
    target.tv_titleHeaderStatistics = null;
    target.scrollView_Statistics = null;
    target.tv_titleExerciseHeader = null;
    target.img_arrow_exercise = null;
    target.tv_noDataStadistics = null;
    target.tv_noDataGroupMuscle = null;
    target.container_noDataStadistics = null;
    target.container_noDataGroupMuscle = null;
    target.container_groupMuscle = null;
    target.container_stadistics = null;
    target.custom_progress_tab_exercices = null;
    target.iv_imgExercise = null;
  }
}
