/*
 * getData reports completion through onFinishedProcessData on the listener it is given.
 */
package com.Zaltalin.TgApp.V2.Chat.Model;

public interface IChatFragmentInteractor {

    void getData(onFinishedListener listener);

    interface onFinishedListener {

        void onFinishedProcessData();

    }

}
