package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuOptions.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuOptions.Data.MenuOptions;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the ways to earn points of the options tab: icon, title and subtitle.
 */
public class MenuOptionsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<MenuOptions> itemsMenuOptions;
    private ImageLoader imageLoader;

    public MenuOptionsAdapter(Context context, List<MenuOptions> itemsMenuOptions) {
        this.context = context;
        this.itemsMenuOptions = new ArrayList<>();
        this.itemsMenuOptions.addAll(itemsMenuOptions);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ClassApplication.getInstance().getImageLoader();
    }

    @Override
    public int getCount() {
        return itemsMenuOptions.size();
    }

    @Override
    public MenuOptions getItem(int position) {
        return itemsMenuOptions.get(position);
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
        TextView tv_title_item_1 = (TextView) current.findViewById(R.id.tv_title_item_1);
        TextView tv_value_item_1 = (TextView) current.findViewById(R.id.tv_value_item_1);
        MenuOptions item = itemsMenuOptions.get(position);
        try {
            tv_title_item_1.setText(item.getTitle().toUpperCase());
            Funciones.setFont(context, tv_title_item_1);
            tv_value_item_1.setText(item.getSubtitle().toUpperCase());
            Funciones.setFont(context, tv_value_item_1);
            // A null bitmap (not loaded yet) or a failed load leaves the placeholder.
            imageLoader.get(item.getIcon(), new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    if (response.getBitmap() != null) {
                        iv_item_1.setImageBitmap(response.getBitmap());
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return current;
    }
}
