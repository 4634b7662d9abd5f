package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Data;

/**
 * Una forma de ganar puntos viniendo al club (visitItems de url_get_visits). Gson rellena los
 * campos por su nombre en el JSON.
 */
public class VisistItems {

    private String icon;
    private String title;
    private String points;
    private String text;
    private String pageDescription;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getPoints() {
        return points;
    }

    public String getText() {
        return text;
    }

    public String getPageDescription() {
        return pageDescription;
    }
}
