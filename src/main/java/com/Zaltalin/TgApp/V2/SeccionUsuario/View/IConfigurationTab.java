/*
 * View contract for the configuration tab: fonts, components and listeners, screen metrics,
 * filling the options list, and navigation to password, privacy policy and sync screens.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.View;

import android.util.DisplayMetrics;
import android.view.View;

import com.Zaltalin.TgApp.Model.ListaConfiguracion;

import java.util.ArrayList;

public interface IConfigurationTab {
    void setFont();

    void initComponents(View view);

    void listener();

    DisplayMetrics getScreenType();

    void setupListView(ArrayList<ListaConfiguracion> itemsOptions);

    void navigateToChangePassword();

    void navigateToMDPIChangePassword();

    void navigateToPrivacyPolicy();

    void navigateToAppSync();
}
