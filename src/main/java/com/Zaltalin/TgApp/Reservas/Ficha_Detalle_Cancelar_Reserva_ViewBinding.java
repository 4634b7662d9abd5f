/*
 * Binds the views of the booking-cancel screen into fields of its activity and clears them again.
 * The constructor looks up each id in the source view through ButterKnife and stores the view
 * straight into a field of the target, so those fields cannot be private and the layout must
 * contain every id. unbind later drops the target and nulls the same fields, and it may run only
 * once per binding.
 */
package com.Zaltalin.TgApp.Reservas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

/**
 * Fills the cancel screen of a booking from the history when ButterKnife.bind runs.
 */
public class Ficha_Detalle_Cancelar_Reserva_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; null here marks the binding as already
   * cleared.
   */
  private Ficha_Detalle_Cancelar_Reserva target;

  @UiThread
  public Ficha_Detalle_Cancelar_Reserva_ViewBinding(Ficha_Detalle_Cancelar_Reserva target) {
    // An activity target is searched through its whole window decor view, so its layout must
    // already be set or the lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ficha_Detalle_Cancelar_Reserva_ViewBinding(Ficha_Detalle_Cancelar_Reserva target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class; the quoted field name
    // goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container_currentStatus = Utils.findRequiredViewAsType(source, R.id.container_currentStatus, "field 'container_currentStatus'", RelativeLayout.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    // No class check here: whatever View carries this id is accepted.
    target.view_colorDifficulty = Utils.findRequiredView(source, R.id.view_colorDifficulty, "field 'view_colorDifficulty'");
    target.ic_difficulty = Utils.findRequiredViewAsType(source, R.id.ic_difficulty, "field 'ic_difficulty'", ImageView.class);
    target.tv_activity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tv_activity'", TextView.class);
    target.tv_room = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tv_room'", TextView.class);
    target.tv_roomValue = Utils.findRequiredViewAsType(source, R.id.tv_roomValue, "field 'tv_roomValue'", TextView.class);
    target.tv_instructor = Utils.findRequiredViewAsType(source, R.id.tv_instructor, "field 'tv_instructor'", TextView.class);
    target.tv_instructorValue = Utils.findRequiredViewAsType(source, R.id.tv_instructorValue, "field 'tv_instructorValue'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_durationValue = Utils.findRequiredViewAsType(source, R.id.tv_durationValue, "field 'tv_durationValue'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_statusValue = Utils.findRequiredViewAsType(source, R.id.tv_statusValue, "field 'tv_statusValue'", TextView.class);
    target.tv_descripcion = Utils.findRequiredViewAsType(source, R.id.tv_descripcion, "field 'tv_descripcion'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.btn_cancelReservations = Utils.findRequiredViewAsType(source, R.id.btn_cancelReservations, "field 'btn_cancelReservations'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is checked and then cleared before the views are nulled, so a second unbind hits
    // the check and throws instead of passing silently.
    Ficha_Detalle_Cancelar_Reserva target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields set in the constructor; a field added there must be added here too.
    target.toolbar = null;
    target.container_currentStatus = null;
    target.tv_hour = null;
    target.view_colorDifficulty = null;
    target.ic_difficulty = null;
    target.tv_activity = null;
    target.tv_room = null;
    target.tv_roomValue = null;
    target.tv_instructor = null;
    target.tv_instructorValue = null;
    target.tv_duration = null;
    target.tv_durationValue = null;
    target.tv_status = null;
    target.tv_statusValue = null;
    target.tv_descripcion = null;
    target.tv_message = null;
    target.btn_cancelReservations = null;
  }
}
