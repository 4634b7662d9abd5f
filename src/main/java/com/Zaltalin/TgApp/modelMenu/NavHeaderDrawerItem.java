package com.Zaltalin.TgApp.modelMenu;

/**
 * Datos de la cabecera del menú lateral: nombre, centro y foto del socio o del personal.
 */
public class NavHeaderDrawerItem {

    private String titleHeader;
    private String subtitleHeader;
    private String urlFoto;

    public NavHeaderDrawerItem(String titleHeader, String subtitleHeader, String urlFoto) {
        this.titleHeader = titleHeader;
        this.subtitleHeader = subtitleHeader;
        this.urlFoto = urlFoto;
    }

    public String getTitleHeader() {
        return titleHeader;
    }

    public String getSubtitleHeader() {
        return subtitleHeader;
    }

    public String getUrlFoto() {
        return urlFoto;
    }
}
