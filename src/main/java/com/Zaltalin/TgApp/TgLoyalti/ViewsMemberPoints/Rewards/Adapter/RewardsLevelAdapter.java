/*
 * Feeds each RewardsLevel's icon, title and value to IconTitleValueAdapter, which draws the rows;
 * unlike the rewards list, no points unit is added.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Adapter;

import android.content.Context;

import com.Zaltalin.TgApp.TgLoyalti.Common.Adapter.IconTitleValueAdapter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Data.RewardsLevel;

import java.util.List;

/**
 * Lists the exclusive rewards of each level under the reward detail: icon, title and value.
 */
public class RewardsLevelAdapter extends IconTitleValueAdapter<RewardsLevel> {

    public RewardsLevelAdapter(Context context, List<RewardsLevel> items) {
        super(context, items);
    }

    @Override
    protected String getIcon(RewardsLevel item) {
        return item.getIcon();
    }

    @Override
    protected String getTitle(RewardsLevel item) {
        return item.getTitle();
    }

    @Override
    protected String getValue(RewardsLevel item) {
        // The value string from the JSON is shown as received, with no formatting.
        return item.getValue();
    }
}
