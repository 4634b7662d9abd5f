/*
 * Draws a grid of seats: each cell shows the seat's number plus one and is coloured by the
 * parallel state array posSelect, where 1 and 2 each get their own background and any other value
 * gets the default gray. getView inflates or reuses the cell layout, then sets the number and a
 * base background. highlightItem then sets the final colours and writes a "true"/"false" selection
 * flag back into the model, depending on whether the position matches the index given to
 * setSelectedItem. A new index only shows once getView runs again for the affected cells.
 */
package com.Zaltalin.TgApp.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.Reservas.Model_GridView_Puestos;

import java.util.ArrayList;

public class Adapter_GridView_Reservas_Puestos extends ArrayAdapter<Model_GridView_Puestos> {
    private Context mContext;
    private ArrayList<Model_GridView_Puestos> _items;
    /**
     * Read with the same position as the items, so it must be at least as long as the list. Only
     * the values 1 and 2 get their own look.
     */
    private int[] posSelect;
    private LayoutInflater vi;
    /**
     * -1 matches no position, so no cell is highlighted until setSelectedItem is called.
     */
    private int selectedItem = -1;
    private int num;
    private int idPuestoReservadoSocio;

    public Adapter_GridView_Reservas_Puestos(Context context, ArrayList<Model_GridView_Puestos> items, int[] posSelect, int idPuestoReservadoSocio) {
        super(context, 0, items);
        this.mContext = context;
        // getView reads from this copy, while the item count comes from the list handed to super.
        _items = new ArrayList<>();
        _items.addAll(items);
        this.posSelect = posSelect;
        this.idPuestoReservadoSocio = idPuestoReservadoSocio;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = vi.inflate(R.layout.calendar_day_gridcell, null);
        }
        Model_GridView_Puestos item = _items.get(position);
        // The holder is built on every call and not kept on the row, so both views are looked up
        // each time.
        ViewHolder holder = new ViewHolder();
        holder.contenedor = (RelativeLayout) row.findViewById(R.id.contenedor);
        holder.btn_gridcell =(TextView) row.findViewById(R.id.calendar_day_gridcell);
        Funciones.setFont(mContext,holder.btn_gridcell);
        // Logica para sumar 1 numero a todos los puestos
        num = Integer.parseInt(item.getNumPuesto()) + 1 ;
        holder.btn_gridcell.setText(String.valueOf(num));
        // Base background; highlightItem below sets the background again in every branch.
        if(posSelect[position] == 1) {
            holder.contenedor.setBackgroundResource(R.drawable.selector_esquinas_redondas_gris_claro);
        }else{
            holder.contenedor.setBackgroundResource(R.drawable.selector_esquinas_redondas_gris);
        }
        if(posSelect[position] == 2){
            holder.contenedor.setBackgroundResource(R.drawable.selector_esquinas_redondas_rojo);
        }
        // Must run after the base background, since its choice is the one that stays.
        highlightItem(position, holder.contenedor, item,holder.btn_gridcell);
        return row;
    }
    /**
     * A selected cell in state 1 stays light gray and is flagged "false", and a selected cell in
     * any other state turns red and is flagged "true". Unselected cells are light gray (1), red
     * (2) or gray with gray text (other), all flagged "false". Example: selectedItem 3 with
     * posSelect[3] = 0 gives a red cell, white text and "true".
     */
    private void highlightItem(final int position, View v, Model_GridView_Puestos model, TextView numero){
        if (position == selectedItem){
            if(posSelect[position] == 1){
                numero.setTextColor(ContextCompat.getColor(mContext, R.color.bg_white));
                v.setBackgroundResource(R.drawable.selector_esquinas_redondas_gris_claro);
                model.setPuestoSelect("false");

            }else if(posSelect[position] == 2){
                numero.setTextColor(ContextCompat.getColor(mContext, R.color.bg_white));
                v.setBackgroundResource(R.drawable.selector_esquinas_redondas_rojo);
                model.setPuestoSelect("true");
            }else {
                numero.setTextColor(ContextCompat.getColor(mContext, R.color.bg_white));
                v.setBackgroundResource(R.drawable.selector_esquinas_redondas_rojo);
                model.setPuestoSelect("true");
            }
        }else{
            if(posSelect[position] == 1){
                numero.setTextColor(ContextCompat.getColor(mContext, R.color.bg_white));
                v.setBackgroundResource(R.drawable.selector_esquinas_redondas_gris_claro);
                model.setPuestoSelect("false");

            }else if(posSelect[position] == 2){
                numero.setTextColor(ContextCompat.getColor(mContext, R.color.bg_white));
                v.setBackgroundResource(R.drawable.selector_esquinas_redondas_rojo);
                model.setPuestoSelect("false");
            }else{
                numero.setTextColor(ContextCompat.getColor(mContext, R.color.bg_gray_type_11));
                v.setBackgroundResource(R.drawable.selector_esquinas_redondas_gris);
                model.setPuestoSelect("false");
            }
        }
    }
    /**
     * Only stores the index; the look changes when the adapter redraws.
     */
    public void setSelectedItem(int selectedI){
        selectedItem = selectedI;
    }

    /**
     * Caches the cell container and the number text for one row.
     */
    static class ViewHolder {
        RelativeLayout contenedor;
        TextView btn_gridcell;
    }
}
