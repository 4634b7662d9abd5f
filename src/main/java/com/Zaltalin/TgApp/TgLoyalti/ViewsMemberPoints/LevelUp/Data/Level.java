package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Data;

/**
 * One loyalty level of levelItems, filled by Gson.
 */
public class Level {
    private String icon;
    private String title;
    private String subtitle;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
