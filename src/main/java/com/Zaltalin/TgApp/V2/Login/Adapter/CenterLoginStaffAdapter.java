/*
 * Fills a ListView with one row per staff account, each showing its center name in upper case.
 * Rows alternate between an even and an odd layout. Because there are two view types, the list
 * recycles a row only into a slot of the same parity, so getView can reuse convertView without
 * checking which layout it holds.
 */
package com.Zaltalin.TgApp.V2.Login.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Login.Data.LoginStaff;

import java.util.ArrayList;
import java.util.List;

/**
 * Lista de centros de una cuenta de personal, con las mismas filas alternas que la de usuarios.
 */
public class CenterLoginStaffAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<LoginStaff> itemsLoginStaff;

    public CenterLoginStaffAdapter(Context context, List<LoginStaff> itemsCenterLoginStaff) {
        this.context = context;

        // Entries are copied into the adapter's own list, so later changes to the caller's list do
        // not reach it.
        this.itemsLoginStaff = new ArrayList<>();
        this.itemsLoginStaff.addAll(itemsCenterLoginStaff);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.itemsLoginStaff.size();
    }

    @Override
    public Object getItem(int position) {
        return this.itemsLoginStaff.get(position);
    }

    @Override
    public long getItemId(int position) {
        return this.itemsLoginStaff.get(position).hashCode();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gives type 0 (even layout) and position 3 gives type 1 (odd layout); this
        // parity must match the test in getView.
        return position % 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            if (position % 2 == 0) {
                view = inflater.inflate(R.layout.list_nombre_centro_par, null);
            } else {
                view = inflater.inflate(R.layout.list_nombre_centro_impar, null);
            }
        }

        TextView txt_titulo_centro = (TextView) view.findViewById(R.id.txt_titulo_centro);
        // getCentro must not be null here, since toUpperCase is called on it directly.
        txt_titulo_centro.setText(this.itemsLoginStaff.get(position).getCentro().toUpperCase());
        Funciones.setFont(context, txt_titulo_centro);

        return view;
    }
}
