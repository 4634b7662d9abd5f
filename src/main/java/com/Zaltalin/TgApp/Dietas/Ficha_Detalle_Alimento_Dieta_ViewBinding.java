/*
 * Binds the activity's toolbar field to the R.id.toolbar view in its layout, and unbind sets that
 * field back to null.
 */
package com.Zaltalin.TgApp.Dietas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

/**
 * ButterKnife binding for Ficha_Detalle_Alimento_Dieta. It fills the toolbar field, and unbind clears it again.
 */
public class Ficha_Detalle_Alimento_Dieta_ViewBinding implements Unbinder {
  private Ficha_Detalle_Alimento_Dieta target;

  @UiThread
  public Ficha_Detalle_Alimento_Dieta_ViewBinding(Ficha_Detalle_Alimento_Dieta target) {
    // With no root given, the search runs from the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ficha_Detalle_Alimento_Dieta_ViewBinding(Ficha_Detalle_Alimento_Dieta target, View source) {
    this.target = target;

    // ButterKnife throws here if R.id.toolbar is missing or is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ficha_Detalle_Alimento_Dieta target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
