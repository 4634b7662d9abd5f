/*
 * Declares what a main-screen view must offer to the code that drives it. That covers swapping the
 * shown fragment, loading menus and the drawer header, and starting chat and opening chat dialogs.
 * It also covers the phone-state permission check, language, fonts and the toolbar. Most of the
 * list is a set of boolean switches, one per section, that show or hide that section's options.
 * Every member returns void, so a caller gets nothing back from these calls.
 */
package com.Zaltalin.TgApp.V2.Main.View;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.Zaltalin.TgApp.modelMenu.NavHeaderDrawerItem;
import com.quickblox.chat.model.QBDialog;

import java.util.ArrayList;

/**
 * Interface que comunica el MainActivity (Vista) con el MainActivityPresenter (Presentador)
 */

public interface IMainActivity {
    void changeFragment(Fragment fragment);

    void selectSectionMain(Bundle bundle, String section);

    void modalBT();

    void loadMenu(String menu);

    /**
     * Takes a numeric id, unlike changeFragment, which takes the Fragment instance itself.
     */
    void loadFragment(int idFragment);

    void initializeChat(String user, String password);

    /**
     * oponentesGrupoChat is a raw ArrayList, so its element type is not checked at compile time;
     * valIdOponente is an int and is passed through as given.
     */
    void createDialogChat(QBDialog dialog, ArrayList oponentesGrupoChat, int valIdOponente);


    void setupDrawerContent(NavigationView navigationView);


    void navigateToPushNotification();

    void listener();


    void checkReadPhoneStatePermission();

    void getLanguageApp(String language);

    void initHeaderMenu();

    /**
     * The list is typed to NavHeaderDrawerItem elements, unlike the raw list taken by
     * createDialogChat.
     */
    void loadHeaderMenu(ArrayList<NavHeaderDrawerItem> ListElementos);

    /**
     * Each showOptions method takes one flag for its own section only, so a caller sets the
     * sections one call at a time.
     */
    void showOptionsHome(boolean isVisibility);

    void showOptionsAchievements(boolean isVisibility);

    void showOptionsHealth(boolean isVisibility);

    void showOptionsCheckin(boolean isVisibility);

    void showOptionsDailyTraining(boolean isVisibility);

    void showOptionsReservations(boolean isVisibility);

    void showOptionsActivities(boolean isVisibility);

    void showOptionsDiets(boolean isVisibility);

    void showOptionsTaskStaff(boolean isVisibility);

    void showOptionsAwardsStaff(boolean isVisibility);

    void showOptionsAttendanceStaff(boolean isVisibility);

    void showOptionsCapacityStaff(boolean isVisibility);

    void showOptionsChatNotification(boolean isVisibility);

    void showOptionsAwardsUser(boolean isVisibility);

    void showOptionsCalendar(boolean isVisibility);


    void setFont();

    void setToolbar();

    void applyFontToItem(MenuItem item, Typeface font);

    void changeTypefaceNavigationView(NavigationView navView);

}
