package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Data.RewardsLevel;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the exclusive rewards of each level under the reward detail: icon, title and value.
 */
public class RewardsLevelAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<RewardsLevel> itemsRewardsLevel;
    private ImageLoader imageLoader;

    public RewardsLevelAdapter(Context context, List<RewardsLevel> itemsRewardsLevel) {
        this.context = context;
        this.itemsRewardsLevel = new ArrayList<>();
        this.itemsRewardsLevel.addAll(itemsRewardsLevel);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ClassApplication.getInstance().getImageLoader();
    }

    @Override
    public int getCount() {
        return itemsRewardsLevel.size();
    }

    @Override
    public RewardsLevel getItem(int position) {
        return itemsRewardsLevel.get(position);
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
        RewardsLevel item = itemsRewardsLevel.get(position);
        try {
            tv_title_item_1.setText(item.getTitle().toUpperCase());
            Funciones.setFont(context, tv_title_item_1);
            tv_value_item_1.setText(item.getValue().toUpperCase());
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
