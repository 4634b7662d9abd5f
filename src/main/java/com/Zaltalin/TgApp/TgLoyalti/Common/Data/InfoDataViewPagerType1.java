package com.Zaltalin.TgApp.TgLoyalti.Common.Data;

/**
 * Data of a three-item information page of the loyalty pagers: the two items of the two-item page
 * and a third one.
 */
public class InfoDataViewPagerType1 extends InfoDataViewPagerType2 {
    private String urlImgItem3;
    private String titleItem3;
    private String valueItem3;

    public InfoDataViewPagerType1() {
    }

    public String getUrlImgItem3() {
        return urlImgItem3;
    }

    public void setUrlImgItem3(String urlImgItem3) {
        this.urlImgItem3 = urlImgItem3;
    }

    public String getTitleItem3() {
        return titleItem3;
    }

    public void setTitleItem3(String titleItem3) {
        this.titleItem3 = titleItem3;
    }

    public String getValueItem3() {
        return valueItem3;
    }

    public void setValueItem3(String valueItem3) {
        this.valueItem3 = valueItem3;
    }
}
