package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Rewards.Data;

/**
 * An exclusive reward of one level, shown under the reward detail; filled by Gson.
 */
public class RewardsLevel {
    private String icon;
    private String title;
    private String value;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
