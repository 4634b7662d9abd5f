/*
 * Feeds a list view with pending feedback rows, each showing the item's title and points in
 * uppercase with the app font. The constructor copies the given items into its own list, so later
 * changes to the caller's list do not alter the rows. getView reuses a recycled row when one is
 * given, inflates one otherwise, then binds a fresh holder and fills both texts.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Data.PendingFeedback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PendingFeedbackAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<PendingFeedback> itemsPendingFeedback;

    // Constructor
    public PendingFeedbackAdapter(Context context, List<PendingFeedback> itemsPendingFeedback) {
        this.context = context;
        // Copying decouples the adapter from the caller's list; a null list throws on addAll.
        this.itemsPendingFeedback = new ArrayList<>();
        this.itemsPendingFeedback.addAll(itemsPendingFeedback);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // Methods
    @Override
    public int getCount() {
        return itemsPendingFeedback.size();
    }

    @Override
    public Object getItem(int position) {
        return itemsPendingFeedback.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode, so two items with the same hash share an id.
        return itemsPendingFeedback.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View current = convertView;
        ViewHolder holder;
        if (current == null) {
            // Inflating with a null parent means layout params from the row's root element are not
            // applied.
            current = inflater.inflate(R.layout.row_item_pending_feedback_loyalti, null);
        }
        // A new holder is bound on every call instead of being stored on the view, so the view
        // lookups repeat for each row shown.
        holder = new ViewHolder(current);

        if (holder.iv_item_1 != null) {

        }

        if (holder.tv_title_item_1 != null) {
            // A null title or, below, null points would throw on toUpperCase.
            holder.tv_title_item_1.setText(itemsPendingFeedback.get(position).getTitle().toUpperCase());
            Funciones.setFont(context, holder.tv_title_item_1);
        }

        if (holder.tv_value_item_1 != null) {
            holder.tv_value_item_1.setText(itemsPendingFeedback.get(position).getPoints().toUpperCase());
            Funciones.setFont(context, holder.tv_value_item_1);
        }
        return current;
    }

    //region Holder
    static class ViewHolder {
        @BindView(R.id.iv_item_1)
        CircleImageView iv_item_1;
        @BindView(R.id.tv_title_item_1)
        TextView tv_title_item_1;
        @BindView(R.id.tv_value_item_1)
        TextView tv_value_item_1;

        /**
         * ButterKnife binding throws if the row lacks any of the three ids.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    //endregion
}
