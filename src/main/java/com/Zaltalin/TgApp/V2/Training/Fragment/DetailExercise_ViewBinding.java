/*
 * Binds the view fields of DetailExercise to the views of its inflated layout and clears them
 * again. The constructor looks up each id under the given root and casts it to the field's type,
 * throwing if a view is missing or has another type, with the field named in the message. unbind
 * sets every field back to null and drops the target, so each binding may be unbound once; a
 * second call throws IllegalStateException.
 */
package com.Zaltalin.TgApp.V2.Training.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

/**
 * Holds the fragment only between construction and unbind; afterwards target is null and marks the
 * binding as spent.
 */
public class DetailExercise_ViewBinding implements Unbinder {
  private DetailExercise target;

  /**
   * Runs on the UI thread once the layout with these ids is inflated under source, since every
   * lookup is required and fails on a missing view.
   */
  @UiThread
  public DetailExercise_ViewBinding(DetailExercise target, View source) {
    this.target = target;

    // The string argument only names the field in the error message when the lookup fails.
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    target.tv_title3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tv_title3'", TextView.class);
    target.tv_value1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tv_value1'", TextView.class);
    target.tv_value2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'tv_value2'", TextView.class);
    target.tv_value3 = Utils.findRequiredViewAsType(source, R.id.tv_value3, "field 'tv_value3'", TextView.class);
    target.tv_titleExercise = Utils.findRequiredViewAsType(source, R.id.tv_titleExercise, "field 'tv_titleExercise'", TextView.class);
    // Each cast type must match the layout: container_details is a LinearLayout, while the other
    // containers are RelativeLayouts.
    target.container_footer = Utils.findRequiredViewAsType(source, R.id.container_footer, "field 'container_footer'", RelativeLayout.class);
    target.container_details = Utils.findRequiredViewAsType(source, R.id.container_details, "field 'container_details'", LinearLayout.class);
    target.container_controlVideo = Utils.findRequiredViewAsType(source, R.id.container_controlVideo, "field 'container_controlVideo'", RelativeLayout.class);
    target.container_type1 = Utils.findRequiredViewAsType(source, R.id.container_type1, "field 'container_type1'", RelativeLayout.class);
    target.container_type2 = Utils.findRequiredViewAsType(source, R.id.container_type2, "field 'container_type2'", RelativeLayout.class);
    // Play and pause icons are both bound here; no visibility is set in this class.
    target.ic_pause = Utils.findRequiredViewAsType(source, R.id.ic_pause, "field 'ic_pause'", ImageView.class);
    target.ic_play = Utils.findRequiredViewAsType(source, R.id.ic_play, "field 'ic_play'", ImageView.class);
    target.iv_bgChrono = Utils.findRequiredViewAsType(source, R.id.iv_bgChrono, "field 'iv_bgChrono'", ImageView.class);
    target.iv_bgChronoDark = Utils.findRequiredViewAsType(source, R.id.iv_bgChronoDark, "field 'iv_bgChronoDark'", ImageView.class);
    target.iv_bgCircleDark = Utils.findRequiredViewAsType(source, R.id.iv_bgCircleDark, "field 'iv_bgCircleDark'", ImageView.class);
    target.tv_valueChrono1 = Utils.findRequiredViewAsType(source, R.id.tv_valueChrono1, "field 'tv_valueChrono1'", TextView.class);
    target.tv_separadorXChrono = Utils.findRequiredViewAsType(source, R.id.tv_separadorXChrono, "field 'tv_separadorXChrono'", TextView.class);
    target.tv_valueChrono2 = Utils.findRequiredViewAsType(source, R.id.tv_valueChrono2, "field 'tv_valueChrono2'", TextView.class);
    target.tv_chronoDuration = Utils.findRequiredViewAsType(source, R.id.tv_chronoDuration, "field 'tv_chronoDuration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailExercise target = this.target;
    // Enforces the single-use rule, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before clearing, so once this returns the binding no longer refers to the fragment.
    this.target = null;

    // Clearing every field releases the old views while the fragment object itself can still be
    // referenced.
    target.tv_title1 = null;
    target.tv_title2 = null;
    target.tv_title3 = null;
    target.tv_value1 = null;
    target.tv_value2 = null;
    target.tv_value3 = null;
    target.tv_titleExercise = null;
    target.container_footer = null;
    target.container_details = null;
    target.container_controlVideo = null;
    target.container_type1 = null;
    target.container_type2 = null;
    target.ic_pause = null;
    target.ic_play = null;
    target.iv_bgChrono = null;
    target.iv_bgChronoDark = null;
    target.iv_bgCircleDark = null;
    target.tv_valueChrono1 = null;
    target.tv_separadorXChrono = null;
    target.tv_valueChrono2 = null;
    target.tv_chronoDuration = null;
  }
}
