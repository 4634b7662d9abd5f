/*
 * Adapts a list of Rewards to ListView rows and loads each reward's icon over the network with the
 * app's shared Volley ImageLoader. Rows are recycled. A newly inflated row saves its placeholder
 * drawable as a keyed tag. Every bind resets the image to that placeholder, sets the title and
 * points text, then requests the icon. A URL kept in the view's plain tag lets a late reply for a
 * recycled row be ignored.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.RewardsStaff.Data.Rewards;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the rewards of the staff rewards tab: icon, title and the points they cost.
 */
public class RewardsAdapter extends BaseAdapter {

    private Context context;
    private List<Rewards> itemsRewards;
    private ImageLoader imageLoader;

    public RewardsAdapter(Context context, List<Rewards> itemsRewards) {
        this.context = context;
        // The list is copied, so later changes to the caller's list never reach the adapter;
        // showing new data takes a new adapter.
        this.itemsRewards = new ArrayList<>(itemsRewards);
        imageLoader = ClassApplication.getInstance().getImageLoader();
    }

    @Override
    public int getCount() {
        return itemsRewards.size();
    }

    @Override
    public Rewards getItem(int position) {
        return itemsRewards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with a reward if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View current = convertView;
        if (current == null) {
            current = LayoutInflater.from(context).inflate(R.layout.row_item_icon_title_value_loyalti, parent, false);
            CircleImageView icon = (CircleImageView) current.findViewById(R.id.iv_item_1);
            // The layout's placeholder is stored under the view's id as a tag key, apart from the
            // plain tag that later holds the URL.
            icon.setTag(R.id.iv_item_1, icon.getDrawable());
        }
        final CircleImageView iv_item_1 = (CircleImageView) current.findViewById(R.id.iv_item_1);
        // Resets a recycled view to the placeholder, so the row does not keep showing the previous
        // reward's icon while the new one loads.
        iv_item_1.setImageDrawable((Drawable) iv_item_1.getTag(R.id.iv_item_1));
        TextView tv_title_item_1 = (TextView) current.findViewById(R.id.tv_title_item_1);
        TextView tv_value_item_1 = (TextView) current.findViewById(R.id.tv_value_item_1);
        Rewards item = itemsRewards.get(position);
        tv_title_item_1.setText(item.getTitle().toUpperCase());
        Funciones.setFont(context, tv_title_item_1);
        tv_value_item_1.setText(item.getPoints() + " " + context.getResources().getString(R.string.points));
        Funciones.setFont(context, tv_value_item_1);
        // A null bitmap (not loaded yet) or a failed load leaves the placeholder
        final String url = item.getIcon();
        // The plain tag records which URL this view currently wants.
        iv_item_1.setTag(url);
        // Volley can call onResponse right away with a cached bitmap (isImmediate true), or first
        // with null and then again once the image has loaded.
        imageLoader.get(item.getIcon(), new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // Suppose the row asked for reward A's icon and was then rebound to reward B. When
                // A's bitmap arrives, the tag holds B's URL, the check fails and the bitmap is
                // dropped.
                if (response.getBitmap() != null && TextUtils.equals(url, (String) iv_item_1.getTag())) {
                    iv_item_1.setImageBitmap(response.getBitmap());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        return current;
    }
}
