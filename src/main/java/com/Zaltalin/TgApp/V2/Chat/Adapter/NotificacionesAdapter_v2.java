/*
 * Shows notifications as rows with title, date and message, reading the list it was given by
 * reference. Views are inflated only when there is no recycled one, and every bind overwrites all
 * three texts.
 */
package com.Zaltalin.TgApp.V2.Chat.Adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.Model.Notificaciones.ListaNotificaciones;
import com.Zaltalin.TgApp.R;

import java.util.List;

/**
 * Filas del listado de notificaciones: titulo, fecha de envio y mensaje.
 */
public class NotificacionesAdapter_v2 extends BaseAdapter {

    private FragmentActivity activity;
    /**
     * Count and items are read straight from this list, so changes to it show after
     * notifyDataSetChanged.
     */
    private List<ListaNotificaciones> notificaciones;

    public NotificacionesAdapter_v2(FragmentActivity activity, List<ListaNotificaciones> notificaciones) {
        this.activity = activity;
        this.notificaciones = notificaciones;
    }

    @Override
    public int getCount() {
        return notificaciones.size();
    }

    @Override
    public ListaNotificaciones getItem(int position) {
        return notificaciones.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position is used as id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.list_item_notificacion_v2, parent, false);
        }
        ListaNotificaciones item = getItem(position);
        TextView txtTitulo = (TextView) convertView.findViewById(R.id.txt_titulo_notificacion);
        TextView txtFecha = (TextView) convertView.findViewById(R.id.txt_fecha_notificacion);
        TextView txtMensaje = (TextView) convertView.findViewById(R.id.txt_mensaje_notificacion);
        // The font is applied on every bind, recycled rows included.
        Funciones.setFont(activity, txtTitulo);
        txtTitulo.setText(item.getTitulo());
        // The date is shown exactly as the model returns it; no formatting is done here.
        txtFecha.setText(item.getFecha());
        txtMensaje.setText(item.getMensaje());
        return convertView;
    }
}
