/*
 * Connects the main screen view to its interactor. Each request is forwarded to the interactor
 * with this object as the listener, and each onSuccess callback passes its result on to the view.
 * onDestroy clears both references, and every method checks for null first, so calls made after
 * destruction are dropped silently instead of throwing. Section selection is the only callback
 * that asks the interactor something again before it reaches the view.
 */
package com.Zaltalin.TgApp.V2.Main.Presenter;

import android.os.Bundle;

import com.Zaltalin.TgApp.V2.Main.Data.PermissionsMenuOptions;
import com.Zaltalin.TgApp.V2.Main.Model.IMainActivityInteractor;
import com.Zaltalin.TgApp.V2.Main.Model.MainActivityInteractorImpl;
import com.Zaltalin.TgApp.V2.Main.View.IMainActivity;
import com.Zaltalin.TgApp.modelMenu.NavHeaderDrawerItem;
import com.quickblox.chat.model.QBDialog;

import java.util.ArrayList;

public class MainActivityPresenterImpl implements IMainActivityPresenter,IMainActivityInteractor.onFinishedListener {

    /**
     * The view to update. It is cleared in onDestroy, after which every result callback becomes a
     * no-op.
     */
    private IMainActivity iMainActivity;
    /**
     * Built by the constructor itself, so no other interactor can be supplied from outside.
     */
    private IMainActivityInteractor iMainActivityInteractor;

    /**
     * The indices run from 0 to 15, and 13 is declared after 14 and 15. Rely on the values, not on
     * the declaration order. Only the last three are public.
     */
    private static final int USER_MENU_OPTION = 0;
    private static final int HEALTH_MENU_OPTION = 1;
    private static final int TRAINING_DIARY_MENU_OPTION = 2;
    private static final int WEEKLY_WORKOUT_MENU_OPTION = 3;
    private static final int EXERCISES_MENU_OPTION = 4;
    private static final int SCHEDULE_MENU_OPTION = 5;
    private static final int NOTIFICATION_MENU_OPTION = 6;
    private static final int AWARDS_MENU_OPTIONS = 7;
    private static final int CHAT_MENU_OPTIONS = 8;
    private static final int NUTRITION_MENU_OPTIONS = 9;
    private static final int RESERVATION_MENU_OPTIONS = 10;
    private static final int POINTS_MENU_OPTIONS = 11;
    private static final int LOGOUT_MENU_OPTIONS = 12;
    public static final int CAPACITY_MENU_OPTIONS = 14;
    public static final int LESSONS_MENU_OPTIONS = 15;
    public static final int TASKS_MENU_OPTIONS = 13;


    /**
     * Keeps the view and creates a concrete MainActivityInteractorImpl directly.
     */
    public MainActivityPresenterImpl(IMainActivity iMainActivity) {
        this.iMainActivity = iMainActivity;
        iMainActivityInteractor = new MainActivityInteractorImpl();
    }

    /**
     * Does nothing on resume, so returning to the screen triggers no reload from here.
     */
    @Override
    public void onResume() {

    }

    /**
     * Nulling both references releases the view and turns every later request and callback into a
     * no-op. The interactor is not told about this, so anything it reports back afterwards is
     * simply ignored.
     */
    @Override
    public void onDestroy() {
        if (iMainActivity != null){iMainActivity = null;}
        if (iMainActivityInteractor != null){iMainActivityInteractor = null;}
    }

    @Override
    public void getLanguageApp() {
        // Passes this object as the listener, so the answer comes back through one of the
        // onSuccess methods below.
        if (iMainActivityInteractor != null){iMainActivityInteractor.getLanguageApp(this);}
    }

    @Override
    public void getTypeLoginSelect() {
        if (iMainActivityInteractor != null){iMainActivityInteractor.getTypeLoginSelect(this);}
    }

    @Override
    public void getSelectSectionMain(Bundle savedInstanceState) {
        if (iMainActivityInteractor != null){iMainActivityInteractor.getSelectSectionMain(this,savedInstanceState);}
    }

    @Override
    public void getPermissionsUserMenu() {
        if (iMainActivityInteractor != null){iMainActivityInteractor.getPermissionsUserMenu(this);}
    }

    @Override
    public void getPermissionsStaffMenu() {
        if (iMainActivityInteractor != null){iMainActivityInteractor.getPermissionsStaffMenu(this);}
    }

    @Override
    public void getStaffHeader() {
        if (iMainActivityInteractor != null){iMainActivityInteractor.getStaffHeader(this);}
    }

    @Override
    public void initParseConfiguration() {
        if (iMainActivityInteractor != null){iMainActivityInteractor.initParseConfiguration(this);}
    }

    @Override
    public void getUserInfo() {
        // The presenter's getUserInfo maps to the interactor's getWSUserInfo.
        if (iMainActivityInteractor != null){iMainActivityInteractor.getWSUserInfo(this);}
    }

    @Override
    public void getTokenChat() {
        // The chat credentials come back through onSuccessWSGetTokenChat, which hands them
        // straight to the view.
        if (iMainActivityInteractor != null){iMainActivityInteractor.getWSTokenChat(this);}
    }

    @Override
    public void enablePushNotificacion() {
        // No listener is passed, so nothing reports back from enabling push notifications.
        if (iMainActivityInteractor != null){iMainActivityInteractor.enablePushNotification();}

    }

    @Override
    public void savePreferencesIdChatOwn(int idOwn) {
        // Stores the id without a callback. Later reads go through the interactor's getIdChatOwn.
        if (iMainActivityInteractor != null){iMainActivityInteractor.savePreferencesIdChatOwn(idOwn);}

    }

    @Override
    public void enablePushChatNotification() {
        if (iMainActivityInteractor != null){iMainActivityInteractor.enablePushChatNotification();}
    }

    @Override
    public void deleteCacheMembersPoints() {
        // Maps the plural presenter name to the interactor's deleteCacheMemberPoints.
        if (iMainActivityInteractor != null){iMainActivityInteractor.deleteCacheMemberPoints();}
    }

    @Override
    public void deleteCacheStaffPoints() {
        if (iMainActivityInteractor != null){iMainActivityInteractor.deleteCacheStaffPoints();}
    }

    @Override
    public void onSuccessWSGetUserInfo(ArrayList<NavHeaderDrawerItem> navHeaderDrawerItems) {
        // The user-info and staff-header results both feed the same loadHeaderMenu, so the drawer
        // header shows whichever list arrives.
        if (iMainActivity != null){iMainActivity.loadHeaderMenu(navHeaderDrawerItems);}
    }

    @Override
    public void onSuccessNavigateToNotificationFragment() {
        if (iMainActivity != null){iMainActivity.navigateToPushNotification();}
    }

    @Override
    public void onSuccessNavigateToViewChat(QBDialog qbDialog, ArrayList oponentesGrupoChat, int valIdOponente) {
        // The dialog, the raw opponent list and the opponent id are passed to the view unchanged.
        if (iMainActivity != null){iMainActivity.createDialogChat(qbDialog, oponentesGrupoChat, valIdOponente);}
    }

    @Override
    public void onSuccessWSGetTokenChat(String loginChat, String passChat) {
        // The login and password go straight into the view's initializeChat.
        if (iMainActivity != null){iMainActivity.initializeChat(loginChat,passChat);}
    }

    @Override
    public void onSuccessGetStaffHeader(ArrayList<NavHeaderDrawerItem> navHeaderDrawerItems) {
        if (iMainActivity != null){iMainActivity.loadHeaderMenu(navHeaderDrawerItems);}
    }

    @Override
    public void onSuccessGetLanguageApp(String language) {
        if (iMainActivity != null){iMainActivity.getLanguageApp(language);}
    }

    @Override
    public void onSuccessTypeLoginSelect(String TAG) {
        // The TAG from the interactor decides which menu the view loads.
        if (iMainActivity != null){iMainActivity.loadMenu(TAG);}
    }

    @Override
    public void onSuccessSelectSectionMain(Bundle savedInstanceState,String TAG) {

        // The interactor's null check comes first, so the && stops before calling receiverPush
        // after onDestroy. If receiverPush returns false, the view is never asked to select a
        // section and this callback has no effect.
        if (iMainActivityInteractor != null && iMainActivityInteractor.receiverPush()){
            if (iMainActivity != null){iMainActivity.selectSectionMain(savedInstanceState,TAG);}
        }
    }

    @Override
    public void onSuccessPermissionsUserMenu(PermissionsMenuOptions permissionsMenuOptions) {

        // Only the view is null-checked. permissionsMenuOptions must not be null, or the first
        // getter call throws.
        if (iMainActivity != null){

            // Each flag drives exactly one show method. For example, isGetPointsLoyaltyUser
            // controls showOptionsAwardsUser.
            iMainActivity.showOptionsHome(permissionsMenuOptions.isGetHome());
            iMainActivity.showOptionsHealth(permissionsMenuOptions.isGetHealth());
            iMainActivity.showOptionsChatNotification(permissionsMenuOptions.isGetChatNotification());
            iMainActivity.showOptionsDailyTraining(permissionsMenuOptions.isGetDailyTraining());
            iMainActivity.showOptionsCalendar(permissionsMenuOptions.isGetCalendar());
            iMainActivity.showOptionsActivities(permissionsMenuOptions.isGetActivities());
            iMainActivity.showOptionsAchievements(permissionsMenuOptions.isGetAchievements());
            iMainActivity.showOptionsDiets(permissionsMenuOptions.isGetDiets());
            iMainActivity.showOptionsAwardsUser(permissionsMenuOptions.isGetPointsLoyaltyUser());
            iMainActivity.showOptionsReservations(permissionsMenuOptions.isGetReservations());

            // Staff options are also set from the member menu, so the flags alone decide whether
            // they appear.
            iMainActivity.showOptionsAwardsStaff(permissionsMenuOptions.isGetPoinsLoayltyStaff());
            iMainActivity.showOptionsTaskStaff(permissionsMenuOptions.isGetTaskStaff());
            iMainActivity.showOptionsCapacityStaff(permissionsMenuOptions.isGetCapacityStaff());
            iMainActivity.showOptionsAttendanceStaff(permissionsMenuOptions.isGetAttendanceStaff());
            iMainActivity.showOptionsCheckin(permissionsMenuOptions.isGetCheckinStaff());


        }

    }

    /**
     * The body matches onSuccessPermissionsUserMenu call for call. Any difference between the
     * member and staff menus comes only from the flags in permissionsMenuOptions.
     */
    @Override
    public void onSuccessPermissionsStaffMenu(PermissionsMenuOptions permissionsMenuOptions) {

        if (iMainActivity != null){

            iMainActivity.showOptionsHome(permissionsMenuOptions.isGetHome());
            iMainActivity.showOptionsHealth(permissionsMenuOptions.isGetHealth());
            iMainActivity.showOptionsChatNotification(permissionsMenuOptions.isGetChatNotification());
            iMainActivity.showOptionsDailyTraining(permissionsMenuOptions.isGetDailyTraining());
            iMainActivity.showOptionsCalendar(permissionsMenuOptions.isGetCalendar());
            iMainActivity.showOptionsActivities(permissionsMenuOptions.isGetActivities());
            iMainActivity.showOptionsAchievements(permissionsMenuOptions.isGetAchievements());
            iMainActivity.showOptionsDiets(permissionsMenuOptions.isGetDiets());
            iMainActivity.showOptionsAwardsUser(permissionsMenuOptions.isGetPointsLoyaltyUser());
            iMainActivity.showOptionsReservations(permissionsMenuOptions.isGetReservations());

            iMainActivity.showOptionsAwardsStaff(permissionsMenuOptions.isGetPoinsLoayltyStaff());
            iMainActivity.showOptionsTaskStaff(permissionsMenuOptions.isGetTaskStaff());
            iMainActivity.showOptionsCapacityStaff(permissionsMenuOptions.isGetCapacityStaff());
            iMainActivity.showOptionsAttendanceStaff(permissionsMenuOptions.isGetAttendanceStaff());
            iMainActivity.showOptionsCheckin(permissionsMenuOptions.isGetCheckinStaff());


        }
    }
}
