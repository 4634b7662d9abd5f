/*
 * Declares what the login screen offers its presenter: progress display, one method per error
 * case, password-reset results and navigation carrying a menu string.
 */
package com.Zaltalin.TgApp.V2.Login.View;

public interface ILoginTg
{
    void setFont();
    void listener();
    void showProgressBar();
    void hideProgressBar();
    void onError();
    void errorDownUser();
    void errorLoginUser();
    void errorInsertEmail();
    void errorInsertPassword();
    void navigateToCenterActivityUsers(String getLoginTgUser);
    void navigateToCenterActivityStaff(String getLoginTgStaff);
    void getResolutionScreen();
    void onSuccessForgetPassword();
    void onErrorForgetPassword();
    void hideBtnLoginStaff();
}
