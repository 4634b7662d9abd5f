package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Data;

/**
 * Lo que da puntos por opinar (feedbackItems de url_get_feedback). Gson rellena los campos por su
 * nombre en el JSON.
 */
public class Feedback {

    private String icon;
    private String title;
    private String points;
    private String subtitle;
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

    public String getSubtitle() {
        return subtitle;
    }

    public String getPageDescription() {
        return pageDescription;
    }
}
