/*
 * Wires each view field of ActivitiesDetailsActivity to the view with the matching id and clears
 * those fields again. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches a given root. Both look up every id and require a view of the expected
 * class. unbind nulls the stored activity and every field it set, and a second unbind call fails.
 */
package com.Zaltalin.TgApp.V2.Activities.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class ActivitiesDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null marks the bindings as cleared.
   */
  private ActivitiesDetailsActivity target;

  @UiThread
  public ActivitiesDetailsActivity_ViewBinding(ActivitiesDetailsActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitiesDetailsActivity_ViewBinding(ActivitiesDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, using the quoted field description in its message, when the
    // id is absent under source or the view is not of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabHost = Utils.findRequiredViewAsType(source, R.id.tabHost, "field 'tabHost'", TabHost.class);
    target.txtTituloAADD = Utils.findRequiredViewAsType(source, R.id.txtTituloAADD, "field 'txtTituloAADD'", TextView.class);
    target.txt_DescripcionAADD = Utils.findRequiredViewAsType(source, R.id.txt_DescripcionAADD, "field 'txt_DescripcionAADD'", TextView.class);
    target.txtValorDescripcionAADD = Utils.findRequiredViewAsType(source, R.id.txtValorDescripcionAADD, "field 'txtValorDescripcionAADD'", TextView.class);
    target.img_AADD = Utils.findRequiredViewAsType(source, R.id.img_AADD, "field 'img_AADD'", ImageView.class);
    target.txtValorHoraIni = Utils.findRequiredViewAsType(source, R.id.txtValorHoraIni, "field 'txtValorHoraIni'", TextView.class);
    target.txtValorHoraFin = Utils.findRequiredViewAsType(source, R.id.txtValorHoraFin, "field 'txtValorHoraFin'", TextView.class);
    target.txtHora = Utils.findRequiredViewAsType(source, R.id.txtHora, "field 'txtHora'", TextView.class);
    target.txtValorLugar = Utils.findRequiredViewAsType(source, R.id.txtValorLugar, "field 'txtValorLugar'", TextView.class);
    target.txtLugar = Utils.findRequiredViewAsType(source, R.id.txtLugar, "field 'txtLugar'", TextView.class);
    target.txtDuracionAADD = Utils.findRequiredViewAsType(source, R.id.txtDuracionAADD, "field 'txtDuracionAADD'", TextView.class);
    target.txtValorDuracionAADD = Utils.findRequiredViewAsType(source, R.id.txtValorDuracionAADD, "field 'txtValorDuracionAADD'", TextView.class);
    target.txtIntensidadAADD = Utils.findRequiredViewAsType(source, R.id.txtIntensidadAADD, "field 'txtIntensidadAADD'", TextView.class);
    target.txtValorIntensidadAADD = Utils.findRequiredViewAsType(source, R.id.txtValorIntensidadAADD, "field 'txtValorIntensidadAADD'", TextView.class);
    target.txt_NombreMonitor = Utils.findRequiredViewAsType(source, R.id.txt_NombreMonitor, "field 'txt_NombreMonitor'", TextView.class);
    target.img_foto_monitor = Utils.findRequiredViewAsType(source, R.id.img_foto_monitor, "field 'img_foto_monitor'", ImageView.class);
    target.txt_Instructor = Utils.findRequiredViewAsType(source, R.id.txt_Instructor, "field 'txt_Instructor'", TextView.class);
    target.txt_ValApellidos = Utils.findRequiredViewAsType(source, R.id.txt_ValApellidos, "field 'txt_ValApellidos'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesDetailsActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference first, so this binding no longer holds the activity even though the
    // fields are then nulled through the local copy.
    this.target = null;

    // Every field assigned in the constructor is reset, so the activity keeps no references to the
    // views after unbinding.
    target.toolbar = null;
    target.tabHost = null;
    target.txtTituloAADD = null;
    target.txt_DescripcionAADD = null;
    target.txtValorDescripcionAADD = null;
    target.img_AADD = null;
    target.txtValorHoraIni = null;
    target.txtValorHoraFin = null;
    target.txtHora = null;
    target.txtValorLugar = null;
    target.txtLugar = null;
    target.txtDuracionAADD = null;
    target.txtValorDuracionAADD = null;
    target.txtIntensidadAADD = null;
    target.txtValorIntensidadAADD = null;
    target.txt_NombreMonitor = null;
    target.img_foto_monitor = null;
    target.txt_Instructor = null;
    target.txt_ValApellidos = null;
  }
}
