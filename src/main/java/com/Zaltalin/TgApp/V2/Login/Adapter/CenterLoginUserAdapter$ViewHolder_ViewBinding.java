/*
 * Links the title TextView of CenterLoginUserAdapter.ViewHolder to the view with id
 * txt_titulo_centro inside a row, and releases it again when unbind runs.
 */
package com.Zaltalin.TgApp.V2.Login.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class CenterLoginUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CenterLoginUserAdapter.ViewHolder target;

  @UiThread
  public CenterLoginUserAdapter$ViewHolder_ViewBinding(CenterLoginUserAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id or that view is not a
    // TextView, so both row layouts the adapter inflates must contain it.
    target.txt_titulo_centro = Utils.findRequiredViewAsType(source, R.id.txt_titulo_centro, "field 'txt_titulo_centro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterLoginUserAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call fails here instead of silently clearing a
    // holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_titulo_centro = null;
  }
}
