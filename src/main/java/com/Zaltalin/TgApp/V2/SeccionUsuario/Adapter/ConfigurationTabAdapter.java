/*
 * Turns a list of configuration entries into rows, each showing a title and a subtitle. The
 * adapter keeps a reference to the caller's list, so changes to it show once the list view
 * refreshes. One row layout serves every position.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.Model.ListaConfiguracion;
import com.Zaltalin.TgApp.R;

import java.util.ArrayList;

/**
 * Filas de la pestaña de configuración, en el orden de la lista que recibe.
 */
public class ConfigurationTabAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<ListaConfiguracion> itemsOptions;

    public ConfigurationTabAdapter(Activity activity, ArrayList<ListaConfiguracion> itemsOptions) {
        this.activity = activity;
        this.itemsOptions = itemsOptions;
    }

    @Override
    public int getCount() {
        return itemsOptions.size();
    }

    @Override
    public Object getItem(int position) {
        return itemsOptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflating against parent without attaching gives the row its layout parameters and
            // leaves adding it to the ListView.
            view = LayoutInflater.from(activity).inflate(R.layout.list_item_configuration_v2, parent, false);
        }
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_subtitle = (TextView) view.findViewById(R.id.tv_subtitle);
        tv_title.setText(itemsOptions.get(position).getTitulo());
        tv_subtitle.setText(itemsOptions.get(position).getSubtitulo());
        Funciones.setFont(activity, tv_title);
        Funciones.setFont(activity, tv_subtitle);
        return view;
    }
}
