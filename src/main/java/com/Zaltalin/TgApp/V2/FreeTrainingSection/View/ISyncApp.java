package com.Zaltalin.TgApp.V2.FreeTrainingSection.View;

/**
 * Screen contract for sync settings: it mirrors the Precor toggle state and opens the Precor
 * configuration screen.
 */
public interface ISyncApp {

    //Set toolbar view
    void setToolbar();

    //Set font view
    void setFont();

    //Set listener view
    void setListener();

    //Set checked state precor
    void checkedStatePrecor(boolean state);

    //Navigate to configuration precor
    void navigateToConfigurationPrecor();

}
