package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.Data;

/**
 * Una linea del historial de puntos o de premios (url_get_history). Gson rellena los campos por su
 * nombre en el JSON.
 */
public class History {

    private String icon;
    private String title;
    private String text;
    private String points;
    private String date;
    private String hour;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getPoints() {
        return points;
    }

    public String getDate() {
        return date;
    }

    public String getHour() {
        return hour;
    }
}
