/*
 * Base adapter for the loyalty lists: subclasses only say how to read an icon URL, a title and a
 * value from their item type, and getView does the rest. Icons load through the app's shared
 * Volley ImageLoader; each row keeps its pending request in the row tag and its placeholder
 * drawable in the image view's tag, so a recycled row is reset and its old request dropped before
 * the new one starts.
 */
package com.Zaltalin.TgApp.TgLoyalti.Common.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the loyalty lists: an icon loaded by URL, a title and a value, in upper case. Each list
 * says where its items keep them.
 */
public abstract class IconTitleValueAdapter<T> extends BaseAdapter {

    protected Context context;
    private LayoutInflater inflater;
    private List<T> items;
    private ImageLoader imageLoader;

    public IconTitleValueAdapter(Context context, List<T> items) {
        this.context = context;
        // The items are copied into a list of the adapter's own, so later adds or removals on the
        // caller's list do not show here.
        this.items = new ArrayList<>();
        this.items.addAll(items);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ClassApplication.getInstance().getImageLoader();
    }

    protected abstract String getIcon(T item);

    protected abstract String getTitle(T item);

    protected abstract String getValue(T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View current = convertView;
        if (current == null) {
            current = inflater.inflate(R.layout.row_item_icon_title_value_loyalti, parent, false);
        }
        final CircleImageView iv_item_1 = (CircleImageView) current.findViewById(R.id.iv_item_1);
        // The placeholder is taken once, when the row is new, from whatever drawable the layout
        // gives the image view; reused rows keep that tag.
        if (convertView == null) {
            iv_item_1.setTag(iv_item_1.getDrawable());
        }
        // Cancelling the previous request stops a late icon for the item this row showed before
        // from landing on the new item.
        if (current.getTag() instanceof ImageLoader.ImageContainer) {
            ((ImageLoader.ImageContainer) current.getTag()).cancelRequest();
            current.setTag(null);
        }
        iv_item_1.setImageDrawable((Drawable) iv_item_1.getTag());
        TextView tv_title_item_1 = (TextView) current.findViewById(R.id.tv_title_item_1);
        TextView tv_value_item_1 = (TextView) current.findViewById(R.id.tv_value_item_1);
        T item = items.get(position);
        // An exception from any accessor, such as a null title, skips the rest of this row's setup
        // and is only printed.
        try {
            tv_title_item_1.setText(getTitle(item).toUpperCase());
            Funciones.setFont(context, tv_title_item_1);
            tv_value_item_1.setText(getValue(item).toUpperCase());
            Funciones.setFont(context, tv_value_item_1);
            // A null bitmap (not loaded yet) or a failed load leaves the placeholder.
            current.setTag(imageLoader.get(getIcon(item), new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    if (response.getBitmap() != null) {
                        iv_item_1.setImageBitmap(response.getBitmap());
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return current;
    }
}
