/*
 * Contract for reading the Bluetooth and TG band flags, delivered together through
 * onSuccessGetTabInfo.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Model;

public interface IHomeInteractor {

    interface onFinishedListener {
        void onSuccessGetTabInfo(boolean bluetooth, boolean tgband);
    }

    void getTabInfo(onFinishedListener listener);

    boolean isBluetooth();

    boolean isTGBand();
}
