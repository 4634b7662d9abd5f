/*
 * Holds two items of an information page, each as image URL, title and value text;
 * InfoDataViewPagerType1 extends it with a third item of the same shape, so code written for the
 * two-item page also accepts a three-item one. All fields start null and are set one by one.
 */
package com.Zaltalin.TgApp.TgLoyalti.Common.Data;

/**
 * Data of a two-item information page of the loyalty pagers: image, title and value of each item.
 */
public class InfoDataViewPagerType2 {
    /**
     * Item 1 fields; the Item2 group below mirrors them for the second item.
     */
    private String urlImgItem1;
    private String titleItem1;
    private String valueItem1;
    private String urlImgItem2;
    private String titleItem2;
    private String valueItem2;

    public InfoDataViewPagerType2() {
    }

    public String getUrlImgItem1() {
        return urlImgItem1;
    }

    public void setUrlImgItem1(String urlImgItem1) {
        this.urlImgItem1 = urlImgItem1;
    }

    public String getTitleItem1() {
        return titleItem1;
    }

    public void setTitleItem1(String titleItem1) {
        this.titleItem1 = titleItem1;
    }

    public String getValueItem1() {
        return valueItem1;
    }

    public void setValueItem1(String valueItem1) {
        this.valueItem1 = valueItem1;
    }

    public String getUrlImgItem2() {
        return urlImgItem2;
    }

    public void setUrlImgItem2(String urlImgItem2) {
        this.urlImgItem2 = urlImgItem2;
    }

    public String getTitleItem2() {
        return titleItem2;
    }

    public void setTitleItem2(String titleItem2) {
        this.titleItem2 = titleItem2;
    }

    public String getValueItem2() {
        return valueItem2;
    }

    public void setValueItem2(String valueItem2) {
        this.valueItem2 = valueItem2;
    }
}
