/*
 * Adapts a list of invitations to ListView rows, with one status shared by every row rather than
 * read from each item. The constructor copies the given list, so the rows keep what was passed
 * even if the caller's list changes later. getView reuses a recycled row when the ListView offers
 * one and fills in the address, the date and a status label coloured by that shared status.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Data.InvitationsHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the staff's sent invitations: the address, the date and whether it is pending
 * (status 0) or accepted (status 1).
 */
public class InvitationsAdapter extends BaseAdapter {

    private Context context;
    private List<InvitationsHistory> itemsInvitationsHistory;
    /**
     * A value of 1 shows every row as accepted; any other value shows every row as pending.
     */
    private int status;

    public InvitationsAdapter(Context context, List<InvitationsHistory> itemsInvitationsHistory, int status) {
        this.context = context;
        // The copy lets the caller reuse or clear its list without changing the rows already
        // shown.
        this.itemsInvitationsHistory = new ArrayList<>(itemsInvitationsHistory);
        this.status = status;
    }

    @Override
    public int getCount() {
        return itemsInvitationsHistory.size();
    }

    @Override
    public InvitationsHistory getItem(int position) {
        return itemsInvitationsHistory.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since rows carry no stable id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflates only when the ListView has no recycled row; a recycled row keeps its old texts
        // until the setText calls below overwrite all three.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.row_item_invitations_loyalti, parent, false);
        }
        TextView tv_title_item_1 = (TextView) view.findViewById(R.id.tv_title_item_1);
        TextView tv_date_item_1 = (TextView) view.findViewById(R.id.tv_date_item_1);
        TextView tv_value_item_1 = (TextView) view.findViewById(R.id.tv_value_item_1);
        tv_title_item_1.setText(itemsInvitationsHistory.get(position).getEmail());
        tv_date_item_1.setText(itemsInvitationsHistory.get(position).getDate());
        // Any status other than 1, including 0, gives the pending text and the pending colour.
        tv_value_item_1.setText(status == 1 ? R.string.txt_invitation_accepted : R.string.txt_invitation_pending);
        tv_value_item_1.setTextColor(context.getResources().getColor(status == 1 ? R.color.loyalti_accepted : R.color.loyalti_pending));
        Funciones.setFont(context, tv_title_item_1);
        Funciones.setFont(context, tv_value_item_1);
        return view;
    }
}
