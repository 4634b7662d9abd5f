/*
 * Presenter contract for the chat container: fragment selection by id, plus resume and destroy.
 */
package com.Zaltalin.TgApp.V2.Chat.Presenter;

public interface IChatFragmentPresenter {


    void selectFragment(int fragmentID);

    void onResume();

    void onDestroy();


}
