/*
 * Finds the progress bar, notification list, no-data image and the two no-data texts of a
 * NotificationFragment in the source view. It assigns them to the fragment's fields and clears all
 * five on unbind.
 */
package com.Zaltalin.TgApp.V2.Chat.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  @UiThread
  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    // Each lookup is required and typed: the source must contain a view with that id of the given
    // class, or construction fails with the quoted field name in the message.
    target.progressBar_CargaDatos_Notificaciones = Utils.findRequiredViewAsType(source, R.id.progressBar_CargaDatos_Notificaciones, "field 'progressBar_CargaDatos_Notificaciones'", ProgressBar.class);
    target.list_Notificaciones = Utils.findRequiredViewAsType(source, R.id.list_Notificaciones, "field 'list_Notificaciones'", ListView.class);
    target.img_bandera_msg_sin_datos = Utils.findRequiredViewAsType(source, R.id.img_bandera_msg_sin_datos, "field 'img_bandera_msg_sin_datos'", ImageView.class);
    target.txt_msg_sin_datos_titulo = Utils.findRequiredViewAsType(source, R.id.txt_msg_sin_datos_titulo, "field 'txt_msg_sin_datos_titulo'", TextView.class);
    target.txt_msg_sin_datos_subtitulo = Utils.findRequiredViewAsType(source, R.id.txt_msg_sin_datos_subtitulo, "field 'txt_msg_sin_datos_subtitulo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target locally and clearing the field first makes a repeated unbind throw, while the
    // copy is still used to null the views.
    NotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar_CargaDatos_Notificaciones = null;
    target.list_Notificaciones = null;
    target.img_bandera_msg_sin_datos = null;
    target.txt_msg_sin_datos_titulo = null;
    target.txt_msg_sin_datos_subtitulo = null;
  }
}
