/*
 * Signals completion to the listener immediately, without loading or processing any data.
 */
package com.Zaltalin.TgApp.V2.Chat.Model;

public class ChatFragmentInteractorImpl implements IChatFragmentInteractor {

    @Override
    public void getData(onFinishedListener listener) {

        listener.onFinishedProcessData();
    }
}
