/*
 * Binds the views of the seat-booking screen into fields of its activity and releases them. The
 * two-argument constructor finds each id inside the given source view through ButterKnife and
 * writes the result directly into a package-visible field of the target. The one-argument form
 * uses the activity's decor view as that source. unbind must be called at most once, after which
 * the target's view fields are null again.
 */
package com.Zaltalin.TgApp.Reservas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.V2.Common.Component.MyGridView;
import com.Zaltalin.TgApp.R;

/**
 * Fills the booking screen for a class with seats when ButterKnife.bind runs.
 */
public class Ficha_Reserva_Con_Asientos_ViewBinding implements Unbinder {
  /**
   * Held only between construction and the first unbind; null means the bindings were cleared.
   */
  private Ficha_Reserva_Con_Asientos target;

  @UiThread
  public Ficha_Reserva_Con_Asientos_ViewBinding(Ficha_Reserva_Con_Asientos target) {
    // Uses the decor view of the activity's window, which holds the whole inflated layout, as the
    // search root.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Marked for the main thread because it reads and stores views from the live view tree.
   */
  @UiThread
  public Ficha_Reserva_Con_Asientos_ViewBinding(Ficha_Reserva_Con_Asientos target, View source) {
    this.target = target;

    // Lookups fail fast: a missing id or a view of a different class throws at bind time, naming
    // the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.containerHorizontalPlaces = Utils.findRequiredViewAsType(source, R.id.containerHorizontalPlaces, "field 'containerHorizontalPlaces'", HorizontalScrollView.class);
    target.btn_cancelReservations = Utils.findRequiredViewAsType(source, R.id.btn_cancelReservations, "field 'btn_cancelReservations'", Button.class);
    target.btn_accept = Utils.findRequiredViewAsType(source, R.id.btn_accept, "field 'btn_accept'", Button.class);
    // The view with this id must be an instance of the app's MyGridView; a plain GridView in the
    // layout would make this typed lookup throw.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
    target.sv_view = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'sv_view'", ScrollView.class);
    target.pb_sync = Utils.findRequiredViewAsType(source, R.id.pb_sync, "field 'pb_sync'", ProgressBar.class);
    target.ic_difficulty = Utils.findRequiredViewAsType(source, R.id.ic_difficulty, "field 'ic_difficulty'", ImageView.class);
    // Untyped lookup, so any View with this id satisfies it.
    target.view_colorDifficulty = Utils.findRequiredView(source, R.id.view_colorDifficulty, "field 'view_colorDifficulty'");
    target.tv_selectPlaces = Utils.findRequiredViewAsType(source, R.id.tv_selectPlaces, "field 'tv_selectPlaces'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_placesFree = Utils.findRequiredViewAsType(source, R.id.tv_placesFree, "field 'tv_placesFree'", TextView.class);
    target.tv_occupiedPlaces = Utils.findRequiredViewAsType(source, R.id.tv_occupiedPlaces, "field 'tv_occupiedPlaces'", TextView.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.tv_activity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tv_activity'", TextView.class);
    target.tv_room = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tv_room'", TextView.class);
    target.tv_roomValue = Utils.findRequiredViewAsType(source, R.id.tv_roomValue, "field 'tv_roomValue'", TextView.class);
    target.tv_instructor = Utils.findRequiredViewAsType(source, R.id.tv_instructor, "field 'tv_instructor'", TextView.class);
    target.tv_instructorValue = Utils.findRequiredViewAsType(source, R.id.tv_instructorValue, "field 'tv_instructorValue'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_durationValue = Utils.findRequiredViewAsType(source, R.id.tv_durationValue, "field 'tv_durationValue'", TextView.class);
    target.tv_descripcion = Utils.findRequiredViewAsType(source, R.id.tv_descripcion, "field 'tv_descripcion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copy, check and clear first: after this, a second unbind call throws IllegalStateException
    // rather than repeating the work.
    Ficha_Reserva_Con_Asientos target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must mirror the constructor's list one to one; a field bound above but not cleared here
    // stays referenced by the activity after unbind.
    target.toolbar = null;
    target.containerHorizontalPlaces = null;
    target.btn_cancelReservations = null;
    target.btn_accept = null;
    target.gridview = null;
    target.sv_view = null;
    target.pb_sync = null;
    target.ic_difficulty = null;
    target.view_colorDifficulty = null;
    target.tv_selectPlaces = null;
    target.tv_message = null;
    target.tv_placesFree = null;
    target.tv_occupiedPlaces = null;
    target.tv_hour = null;
    target.tv_activity = null;
    target.tv_room = null;
    target.tv_roomValue = null;
    target.tv_instructor = null;
    target.tv_instructorValue = null;
    target.tv_duration = null;
    target.tv_durationValue = null;
    target.tv_descripcion = null;
  }
}
