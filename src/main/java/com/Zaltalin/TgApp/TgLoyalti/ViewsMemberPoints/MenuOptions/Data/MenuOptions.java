package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuOptions.Data;

/**
 * One way to earn points in the menu list, filled by Gson from menuList; type 1 invite friends, 2 attend the
 * club, 3 opinions, 4 level up.
 */
public class MenuOptions {
    private int type;
    private String icon;
    private String title;
    private String subtitle;

    public int getType() {
        return type;
    }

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
