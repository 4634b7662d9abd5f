package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data;

/**
 * Una forma de ganar puntos invitando amigos (referralItems de url_get_referrals). Gson rellena los
 * campos por su nombre en el JSON.
 */
public class ReferralItems {

    private String icon;
    private String title;
    private String points;
    private String pageTitle;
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

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageDescription() {
        return pageDescription;
    }
}
