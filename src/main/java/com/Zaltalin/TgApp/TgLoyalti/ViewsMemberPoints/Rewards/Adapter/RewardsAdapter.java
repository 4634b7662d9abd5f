/*
 * Supplies IconTitleValueAdapter with the icon, title and value of each Rewards item; the base
 * class draws the rows, and only the value text is built here.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Adapter;

import android.content.Context;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.Common.Adapter.IconTitleValueAdapter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Data.Rewards;

import java.util.List;

/**
 * Lists the rewards of the rewards tab: icon, title and the points they cost.
 */
public class RewardsAdapter extends IconTitleValueAdapter<Rewards> {

    public RewardsAdapter(Context context, List<Rewards> items) {
        super(context, items);
    }

    @Override
    protected String getIcon(Rewards item) {
        return item.getIcon();
    }

    @Override
    protected String getTitle(Rewards item) {
        return item.getTitle();
    }

    @Override
    protected String getValue(Rewards item) {
        // context is inherited from the base adapter; a reward costing 150 shows "150 " followed
        // by the text of R.string.points.
        return item.getPoints() + " " + context.getResources().getString(R.string.points);
    }
}
