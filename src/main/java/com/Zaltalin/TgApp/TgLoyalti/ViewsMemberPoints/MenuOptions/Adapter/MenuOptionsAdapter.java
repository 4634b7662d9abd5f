/*
 * Adapts MenuOptions to the shared icon-title-value row adapter, which calls these three getters
 * for each row. The value column shows the option's subtitle, and the constructor passes the list
 * on unchanged.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuOptions.Adapter;

import android.content.Context;

import com.Zaltalin.TgApp.TgLoyalti.Common.Adapter.IconTitleValueAdapter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuOptions.Data.MenuOptions;

import java.util.List;

/**
 * Lists the ways to earn points of the options tab: icon, title and subtitle.
 */
public class MenuOptionsAdapter extends IconTitleValueAdapter<MenuOptions> {

    public MenuOptionsAdapter(Context context, List<MenuOptions> items) {
        super(context, items);
    }

    @Override
    protected String getIcon(MenuOptions item) {
        return item.getIcon();
    }

    @Override
    protected String getTitle(MenuOptions item) {
        return item.getTitle();
    }

    @Override
    protected String getValue(MenuOptions item) {
        return item.getSubtitle();
    }
}
