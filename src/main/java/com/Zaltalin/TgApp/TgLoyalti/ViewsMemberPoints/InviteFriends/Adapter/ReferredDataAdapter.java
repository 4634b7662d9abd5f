/*
 * Feeds a ListView with one row per referred friend, using the pending-feedback row layout: the
 * friend's name in capitals as the title and the points text as the value. The constructor copies
 * the list, and each getView call reads the item at its position from that copy, reusing a
 * recycled row when one is given.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.ReferredData;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of referred friends: the name and the points the friend gave.
 */
public class ReferredDataAdapter extends BaseAdapter {

    private Context context;
    private List<ReferredData> itemsReferredData;

    public ReferredDataAdapter(Context context, List<ReferredData> itemsReferredData) {
        this.context = context;
        this.itemsReferredData = new ArrayList<>(itemsReferredData);
    }

    @Override
    public int getCount() {
        return itemsReferredData.size();
    }

    @Override
    public ReferredData getItem(int position) {
        return itemsReferredData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.row_item_pending_feedback_loyalti, parent, false);
        }
        TextView tv_title_item_1 = (TextView) view.findViewById(R.id.tv_title_item_1);
        TextView tv_value_item_1 = (TextView) view.findViewById(R.id.tv_value_item_1);
        // toUpperCase without a locale follows the device's default locale, so the capitals can
        // differ between languages.
        tv_title_item_1.setText(itemsReferredData.get(position).getName().toUpperCase());
        // points is a String, so it is shown as text and not looked up as a resource id.
        tv_value_item_1.setText(itemsReferredData.get(position).getPoints());
        Funciones.setFont(context, tv_title_item_1);
        Funciones.setFont(context, tv_value_item_1);
        return view;
    }
}
