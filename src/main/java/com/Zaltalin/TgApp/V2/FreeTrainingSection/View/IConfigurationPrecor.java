package com.Zaltalin.TgApp.V2.FreeTrainingSection.View;

/**
 * Screen contract that shows the Precor configuration page; the caller passes the user id, which
 * is appended to the Precor URL.
 */
public interface IConfigurationPrecor {

    //Set toolbar view
    void setToolbar();

    //Load web view precor
    void loadWebViewPrecor(String idUser);

}
