/*
 * Fills list rows with loyalty history entries: each row shows a remote icon, an upper-cased
 * title, text and points, and a date and an hour. getView inflates the row layout when no recycled
 * view is given and binds its views through ViewHolder. It then loads the icon with the shared
 * Volley ImageLoader and keeps the pending request on the image view's tag, so a later bind of the
 * same view can cancel it. Count, items and ids are read from the list passed to the constructor.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.Data.History;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.util.List;

public class HistoryAdapter extends ArrayAdapter<History> {

    /**
     * Holds the six row views; its constructor binds them from the given row view by their ids.
     */
    static class ViewHolder {

        @BindView(R.id.iv_selectorStatus)
        ImageView iv_selectorStatus;
        @BindView(R.id.tv_title_item_1)
        TextView tv_title_item_1;
        @BindView(R.id.tv_subtitle_item_1)
        TextView tv_subtitle_item_1;
        @BindView(R.id.tv_value_item_1)
        TextView tv_value_item_1;
        @BindView(R.id.tv_date_item_1)
        TextView tv_date_item_1;
        @BindView(R.id.tv_hour_item_1)
        TextView tv_hour_item_1;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private LayoutInflater inflater;
    private List<History> itemsHistory;
    private ImageLoader imageLoader;
    private Context context;

    public HistoryAdapter(Context context, List<History> list) {
        // Resource id 0 is passed because getView inflates the row layout itself.
        super(context, 0, list);
        this.context = context;
        itemsHistory = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ClassApplication.getInstance().getImageLoader();
    }

    @Override
    public int getCount() {
        return itemsHistory.size();
    }

    @Override
    public History getItem(int position) {
        return itemsHistory.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the hashCode of the History at that position, so it depends on how History
        // computes hashCode and not on the position.
        return itemsHistory.get(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null)
            view = inflater.inflate(R.layout.row_item_history_loyalti, parent, false);
        // A new holder is bound on every call, whether the view is recycled or freshly inflated.
        final ViewHolder holder = new ViewHolder(view);

        try {
            if (holder.iv_selectorStatus != null) {
                // On a recycled row the tag may still hold the icon request of an earlier
                // position; cancelling it stops that older image from landing on this row after
                // the new one.
                Object previous = holder.iv_selectorStatus.getTag();
                if (previous instanceof ImageLoader.ImageContainer)
                    ((ImageLoader.ImageContainer) previous).cancelRequest();
                // The placeholder stays until a bitmap arrives, and it remains if the load fails,
                // since onErrorResponse does nothing.
                holder.iv_selectorStatus.setImageResource(R.drawable.ic_item_loyalti);
                ImageLoader.ImageContainer container = imageLoader.get(itemsHistory.get(position).getIcon(), new ImageLoader.ImageListener() {

                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        try {
                            // Volley can call onResponse at once with no bitmap when the image is
                            // not cached yet; this check keeps the placeholder in that case.
                            if (response.getBitmap() != null)
                                holder.iv_selectorStatus.setImageBitmap(response.getBitmap());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
                holder.iv_selectorStatus.setTag(container);
            }

            if (holder.tv_title_item_1 != null) {
                // A null title, text or points value throws here; the exception is caught below,
                // so the fields after it in this row are not updated.
                holder.tv_title_item_1.setText(itemsHistory.get(position).getTitle().toUpperCase());
                Funciones.setFont(context, holder.tv_title_item_1);
            }

            if (holder.tv_subtitle_item_1 != null) {
                holder.tv_subtitle_item_1.setText(itemsHistory.get(position).getText().toUpperCase());
                Funciones.setFont(context, holder.tv_subtitle_item_1);
            }

            if (holder.tv_value_item_1 != null) {
                holder.tv_value_item_1.setText(String.valueOf(itemsHistory.get(position).getPoints().toUpperCase()));
                Funciones.setFont(context, holder.tv_value_item_1);

            }

            if (holder.tv_date_item_1 != null) {
                holder.tv_date_item_1.setText(itemsHistory.get(position).getDate());
                Funciones.setFont(context, holder.tv_date_item_1);
            }
            if (holder.tv_hour_item_1 != null) {
                holder.tv_hour_item_1.setText(itemsHistory.get(position).getHour());
                Funciones.setFont(context, holder.tv_hour_item_1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

}
