/*
 * Finds the contact list and search box of a ChatUsuarios in the given source view, stores them in
 * its fields, and nulls those fields again on unbind.
 */
package com.Zaltalin.TgApp.V2.Chat.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class ChatUsuarios_ViewBinding implements Unbinder {
  private ChatUsuarios target;

  @UiThread
  public ChatUsuarios_ViewBinding(ChatUsuarios target, View source) {
    this.target = target;

    target.list_contactos_usuarios = Utils.findRequiredViewAsType(source, R.id.list_contactos_usuarios, "field 'list_contactos_usuarios'", ListView.class);
    target.edit_buscador = Utils.findRequiredViewAsType(source, R.id.edit_buscador, "field 'edit_buscador'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatUsuarios target = this.target;
    // Because target is set to null just below, a second unbind call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_contactos_usuarios = null;
    target.edit_buscador = null;
  }
}
