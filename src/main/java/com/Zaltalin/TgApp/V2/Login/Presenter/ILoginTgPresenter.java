/*
 * Declares the lifecycle hooks and click entry point of the login presenter.
 */
package com.Zaltalin.TgApp.V2.Login.Presenter;

public interface ILoginTgPresenter
{
    // Listener activity
    void onResume();
    void onDestroy();
    void onClickListener(int id, String editTextEmail, String editTextPassword);
}
