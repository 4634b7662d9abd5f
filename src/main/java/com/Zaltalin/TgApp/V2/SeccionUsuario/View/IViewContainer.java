/*
 * View contract for the section container: toolbar setup and title, plus one navigation method per
 * section, with awards also taking an origin value.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.View;

public interface IViewContainer {
    void setToolbar();

    void setTileToolbar(String title);

    void navigateToSchedule();

    void navigateToTrainFree();

    void navigateToAwards(String origenIconDrawer);

    void navigateToCalendar();

    void navigateToDevice();

    void navigateToAchievements();

    void navigateToNutrition();

    void navigateToReservations();

    void navigateToTrainNow();

    void navigateToHealth();
}
