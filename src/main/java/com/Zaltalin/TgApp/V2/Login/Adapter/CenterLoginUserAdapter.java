/*
 * Supplies rows for an AdapterView from a list of Usuario, showing each entry's web name in
 * capitals on alternating even and odd row layouts. getView inflates a row only when no recycled
 * view is passed in and picks the layout by position parity. It then binds the title through
 * ViewHolder and applies the app font with Funciones.setFont.
 */
package com.Zaltalin.TgApp.V2.Login.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.IniciarSesion.Usuario;
import com.Zaltalin.TgApp.R;

import java.util.ArrayList;
import java.util.List;

public class CenterLoginUserAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Usuario> itemsLoginUsers;

    public CenterLoginUserAdapter(Context context, List<Usuario> itemsCenterLoginUser) {
        this.context = context;

        // The items are copied into a new list, so later changes to the caller's list do not show
        // until a new adapter is built.
        this.itemsLoginUsers = new ArrayList<>();
        this.itemsLoginUsers.addAll(itemsCenterLoginUser);

        inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.itemsLoginUsers.size();
    }

    @Override
    public Object getItem(int position) {
        return this.itemsLoginUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return this.itemsLoginUsers.get(position).hashCode();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Declaring two view types that match the two layouts means the widget only hands back
        // recycled rows of the same parity; for example, position 3 gives 3 % 2 = 1, which is the
        // odd layout.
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

        final ViewHolder holder = new ViewHolder(view);

        if (holder.txt_titulo_centro != null) {

            // The title is the entry's web name in upper case, so "gym norte" shows as "GYM
            // NORTE".
            holder.txt_titulo_centro.setText(this.itemsLoginUsers.get(position).getNombreWEB().toUpperCase());
            Funciones.setFont(context, holder.txt_titulo_centro);
        }


        return view;
    }

    static class ViewHolder {
        @BindView(R.id.txt_titulo_centro)
        TextView txt_titulo_centro;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
