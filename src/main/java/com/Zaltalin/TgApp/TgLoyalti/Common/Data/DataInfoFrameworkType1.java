/*
 * Fields start null and are filled one by one through the setters; nothing here checks that a page
 * has all four set, so readers must allow for null.
 */
package com.Zaltalin.TgApp.TgLoyalti.Common.Data;

/**
 * Data of an information page of the loyalty pagers: header image, title, subtitle and points value.
 */
public class DataInfoFrameworkType1 {
    private String urlImgActivity;
    private String title;
    private String subtitule;
    /**
     * The points value is kept as text, as given, with no number parsing here.
     */
    private String value;

    public DataInfoFrameworkType1() {
    }

    public String getUrlImgActivity() {
        return urlImgActivity;
    }

    public void setUrlImgActivity(String urlImgActivity) {
        this.urlImgActivity = urlImgActivity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitule() {
        return subtitule;
    }

    public void setSubtitule(String subtitule) {
        this.subtitule = subtitule;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
