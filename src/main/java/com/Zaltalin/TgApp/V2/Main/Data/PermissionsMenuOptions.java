/*
 * Holds sixteen independent boolean flags, one per field, with no logic linking them. The
 * constructor sets every flag at once; afterwards each can be read or changed alone through its
 * isGet/setGet pair. The SAttendance flag has two getters that read the same field.
 */
package com.Zaltalin.TgApp.V2.Main.Data;

public class PermissionsMenuOptions
{
    /**
     * There is no no-argument constructor, so an instance always starts with all sixteen values
     * chosen by the caller.
     */
    private boolean getHome;
    private boolean getHealth;
    private boolean getChatNotification;
    private boolean getDailyTraining;
    private boolean getCalendar;
    private boolean getActivities;
    private boolean getExit;
    private boolean getAchievements;
    private boolean getDiets;
    private boolean getPointsLoyaltyUser;
    private boolean getReservations;
    /**
     * The getter and setter use this exact spelling, so a rename must change the field and both
     * accessors together.
     */
    private boolean getPoinsLoayltyStaff;
    private boolean getTaskStaff;
    private boolean getCapacityStaff;
    /**
     * Read by both isGetAttendanceStaff and isGetSAttendanceStaff, and written by
     * setGetSAttendanceStaff.
     */
    private boolean getSAttendanceStaff;
    private boolean getCheckinStaff;


    /**
     * Arguments are positional and all boolean, so swapped values still compile. For example,
     * enabling only home and exit means passing true first and seventh and false in the other
     * fourteen places.
     */
    public PermissionsMenuOptions(boolean getHome, boolean getHealth, boolean getChatNotification, boolean getDailyTraining, boolean getCalendar, boolean getActivities, boolean getExit, boolean getAchievements, boolean getDiets, boolean getPointsLoyaltyUser, boolean getReservations, boolean getPoinsLoayltyStaff, boolean getTaskStaff, boolean getCapacityStaff, boolean getSAttendanceStaff, boolean getCheckinStaff) {
        this.getHome = getHome;
        this.getHealth = getHealth;
        this.getChatNotification = getChatNotification;
        this.getDailyTraining = getDailyTraining;
        this.getCalendar = getCalendar;
        this.getActivities = getActivities;
        this.getExit = getExit;
        this.getAchievements = getAchievements;
        this.getDiets = getDiets;
        this.getPointsLoyaltyUser = getPointsLoyaltyUser;
        this.getReservations = getReservations;
        this.getPoinsLoayltyStaff = getPoinsLoayltyStaff;
        this.getTaskStaff = getTaskStaff;
        this.getCapacityStaff = getCapacityStaff;
        this.getSAttendanceStaff = getSAttendanceStaff;
        this.getCheckinStaff = getCheckinStaff;
    }


    /**
     * The isGetX/setGetX naming follows the JavaBeans boolean pattern, so introspection reports
     * properties named like the fields, e.g. "getHome".
     */
    public boolean isGetHome()
    {
        return getHome;
    }

    public void setGetHome(boolean getHome) {
        this.getHome = getHome;
    }

    public boolean isGetHealth() {
        return getHealth;
    }

    public void setGetHealth(boolean getHealth) {
        this.getHealth = getHealth;
    }

    public boolean isGetChatNotification() {
        return getChatNotification;
    }

    public void setGetChatNotification(boolean getChatNotification) {
        this.getChatNotification = getChatNotification;
    }

    public boolean isGetDailyTraining() {
        return getDailyTraining;
    }

    public void setGetDailyTraining(boolean getDailyTraining) {
        this.getDailyTraining = getDailyTraining;
    }

    public boolean isGetCalendar() {
        return getCalendar;
    }

    public void setGetCalendar(boolean getCalendar) {
        this.getCalendar = getCalendar;
    }

    public boolean isGetActivities() {
        return getActivities;
    }

    public void setGetActivities(boolean getActivities) {
        this.getActivities = getActivities;
    }

    public boolean isGetExit() {
        return getExit;
    }

    public void setGetExit(boolean getExit) {
        this.getExit = getExit;
    }

    public boolean isGetAchievements() {
        return getAchievements;
    }

    public void setGetAchievements(boolean getAchievements) {
        this.getAchievements = getAchievements;
    }

    public boolean isGetDiets() {
        return getDiets;
    }

    public void setGetDiets(boolean getDiets) {
        this.getDiets = getDiets;
    }

    public boolean isGetPointsLoyaltyUser() {
        return getPointsLoyaltyUser;
    }

    public void setGetPointsLoyaltyUser(boolean getPointsLoyaltyUser) {
        this.getPointsLoyaltyUser = getPointsLoyaltyUser;
    }

    public boolean isGetReservations() {
        return getReservations;
    }

    public void setGetReservations(boolean getReservations) {
        this.getReservations = getReservations;
    }

    public boolean isGetPoinsLoayltyStaff() {
        return getPoinsLoayltyStaff;
    }

    public void setGetPoinsLoayltyStaff(boolean getPoinsLoayltyStaff) {
        this.getPoinsLoayltyStaff = getPoinsLoayltyStaff;
    }

    public boolean isGetTaskStaff() {
        return getTaskStaff;
    }

    public void setGetTaskStaff(boolean getTaskStaff) {
        this.getTaskStaff = getTaskStaff;
    }

    public boolean isGetCapacityStaff() {
        return getCapacityStaff;
    }

    public void setGetCapacityStaff(boolean getCapacityStaff) {
        this.getCapacityStaff = getCapacityStaff;
    }

    /**
     * Returns the same field as isGetSAttendanceStaff, so the two getters always agree.
     */
    public boolean isGetAttendanceStaff() {
        return getSAttendanceStaff;
    }

    /**
     * The parameter is named getAttendance, but it writes getSAttendanceStaff, changing what both
     * attendance getters return.
     */
    public void setGetSAttendanceStaff(boolean getAttendance) {
        this.getSAttendanceStaff = getAttendance;
    }

    public boolean isGetCheckinStaff() {
        return getCheckinStaff;
    }

    /**
     * Duplicate reader of getSAttendanceStaff; any caller can use either getter.
     */
    public boolean isGetSAttendanceStaff() {
        return getSAttendanceStaff;
    }

    /**
     * Setter for the checkin flag read by isGetCheckinStaff above.
     */
    public void setGetCheckinStaff(boolean getCheckinStaff) {
        this.getCheckinStaff = getCheckinStaff;
    }
}
