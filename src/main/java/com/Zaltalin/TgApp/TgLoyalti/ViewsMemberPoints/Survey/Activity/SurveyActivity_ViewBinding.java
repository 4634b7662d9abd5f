/*
 * Fills the view fields of SurveyActivity by finding each view by id under a root view and
 * checking its type, and clears those fields again on unbind. The one-argument constructor uses
 * the activity window's decor view as the root. The fields set here must match the @BindView
 * fields declared in SurveyActivity one for one. After unbind, the object holds no target, and
 * calling unbind again throws.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class SurveyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null so a second unbind is detected.
   */
  private SurveyActivity target;

  @UiThread
  public SurveyActivity_ViewBinding(SurveyActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it. setContentView must have run before this call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyActivity_ViewBinding(SurveyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_titleHeader = Utils.findRequiredViewAsType(source, R.id.tv_titleHeader, "field 'tv_titleHeader'", TextView.class);
    target.tv_subtitleHeader = Utils.findRequiredViewAsType(source, R.id.tv_subtitleHeader, "field 'tv_subtitleHeader'", TextView.class);
    target.check_encuesta_fatal = Utils.findRequiredViewAsType(source, R.id.check_encuesta_fatal, "field 'check_encuesta_fatal'", CheckBox.class);
    target.check_encuesta_mal = Utils.findRequiredViewAsType(source, R.id.check_encuesta_mal, "field 'check_encuesta_mal'", CheckBox.class);
    target.check_encuesta_satisfecho = Utils.findRequiredViewAsType(source, R.id.check_encuesta_satisfecho, "field 'check_encuesta_satisfecho'", CheckBox.class);
    target.check_encuesta_bien = Utils.findRequiredViewAsType(source, R.id.check_encuesta_bien, "field 'check_encuesta_bien'", CheckBox.class);
    target.check_encuesta_genial = Utils.findRequiredViewAsType(source, R.id.check_encuesta_genial, "field 'check_encuesta_genial'", CheckBox.class);
    target.tv_headerDetail = Utils.findRequiredViewAsType(source, R.id.tv_headerDetail, "field 'tv_headerDetail'", TextView.class);
    target.tv_titleDay = Utils.findRequiredViewAsType(source, R.id.tv_titleDay, "field 'tv_titleDay'", TextView.class);
    target.tv_valueTitleDay = Utils.findRequiredViewAsType(source, R.id.tv_valueTitleDay, "field 'tv_valueTitleDay'", TextView.class);
    target.tv_titleHour = Utils.findRequiredViewAsType(source, R.id.tv_titleHour, "field 'tv_titleHour'", TextView.class);
    target.tv_valueHour = Utils.findRequiredViewAsType(source, R.id.tv_valueHour, "field 'tv_valueHour'", TextView.class);
    target.tv_titleCenter = Utils.findRequiredViewAsType(source, R.id.tv_titleCenter, "field 'tv_titleCenter'", TextView.class);
    target.tv_valueCenter = Utils.findRequiredViewAsType(source, R.id.tv_valueCenter, "field 'tv_valueCenter'", TextView.class);
    target.tv_titleReward = Utils.findRequiredViewAsType(source, R.id.tv_titleReward, "field 'tv_titleReward'", TextView.class);
    target.tv_valueReward = Utils.findRequiredViewAsType(source, R.id.tv_valueReward, "field 'tv_valueReward'", TextView.class);
    target.pb_sync = Utils.findRequiredViewAsType(source, R.id.pb_sync, "field 'pb_sync'", ProgressBar.class);
    target.btn_multiOption = Utils.findRequiredViewAsType(source, R.id.btn_multiOption, "field 'btn_multiOption'", Button.class);
    target.btn_skip = Utils.findRequiredViewAsType(source, R.id.btn_skip, "field 'btn_skip'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so unbind takes effect even though the fields
    // are cleared through the local copy.
    this.target = null;

    // Each view field is set to null, so the activity no longer holds the views after unbind.
    target.toolbar = null;
    target.iv_header = null;
    target.tv_titleHeader = null;
    target.tv_subtitleHeader = null;
    target.check_encuesta_fatal = null;
    target.check_encuesta_mal = null;
    target.check_encuesta_satisfecho = null;
    target.check_encuesta_bien = null;
    target.check_encuesta_genial = null;
    target.tv_headerDetail = null;
    target.tv_titleDay = null;
    target.tv_valueTitleDay = null;
    target.tv_titleHour = null;
    target.tv_valueHour = null;
    target.tv_titleCenter = null;
    target.tv_valueCenter = null;
    target.tv_titleReward = null;
    target.tv_valueReward = null;
    target.pb_sync = null;
    target.btn_multiOption = null;
    target.btn_skip = null;
  }
}
