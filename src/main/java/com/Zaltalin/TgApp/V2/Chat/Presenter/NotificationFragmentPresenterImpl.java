/*
 * Presenter for the notifications fragment. chargeData sends the token, centre id and request tag
 * to the interactor, which calls back showProgressBar, hideProgressBar and processedData on this
 * presenter. onResume takes a separate, synchronous path through getDataFragment, which
 * immediately calls onFinishedProcessData so the view sets up its fragment. onStop and onDestroy
 * cancel the queued Volley requests carrying the given tag, so they must receive the same string
 * that was passed to chargeData.
 */
package com.Zaltalin.TgApp.V2.Chat.Presenter;

import android.content.Context;

import com.Zaltalin.TgApp.Model.Notificaciones.ObjetoNotificacionesWS;
import com.Zaltalin.TgApp.V2.Chat.Model.INotificationFragmentInteractor;
import com.Zaltalin.TgApp.V2.Chat.Model.NotificationFragmentInteractorImpl;
import com.Zaltalin.TgApp.V2.Chat.View.INotificationFragment;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

import java.util.ArrayList;

public class NotificationFragmentPresenterImpl implements INotificationFragmentPresenter, INotificationFragmentInteractor.onFinishedListener {
    INotificationFragment iNotificationFragment;
    INotificationFragmentInteractor iNotificationFragmentInteractor;
    Context context;

    public NotificationFragmentPresenterImpl(INotificationFragment iNotificationFragment, Context context) {
        this.iNotificationFragment = iNotificationFragment;
        this.iNotificationFragmentInteractor = new NotificationFragmentInteractorImpl(this, context);
        this.context = context;
    }


    @Override
    public void onResume() {
        if (iNotificationFragment != null) {
            iNotificationFragmentInteractor.getDataFragment(this);
        }
    }

    /**
     * cancelAll cancels the requests queued under this tag; any exception, such as Volley
     * rejecting a null tag, is only logged.
     */
    @Override
    public void onStop(String tareaCargarNotificaciones) {
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(tareaCargarNotificaciones);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view is cleared before the cancel, so a response that slips through no longer updates
     * the progress bar.
     */
    @Override
    public void onDestroy(String tareaCargarNotificaciones) {
        iNotificationFragment = null;
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(tareaCargarNotificaciones);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void chargeData(String accessToken, int idCentro, String tareaCargarNotificaciones) {
        iNotificationFragmentInteractor.getData(accessToken, idCentro, tareaCargarNotificaciones);
    }

    @Override
    public void showProgressBar() {
        if (iNotificationFragment != null) {
            iNotificationFragment.showProgressBar();
        }
    }

    @Override
    public void hideProgressBar() {
        if (iNotificationFragment != null) {
            iNotificationFragment.hideProgressBar();
        }
    }

    /**
     * Receives the list built by the interactor's processData, which may be empty, and uses the
     * view without a null check.
     */
    @Override
    public void processedData(ArrayList<ObjetoNotificacionesWS> listNotificaciones) {
        iNotificationFragment.procesarDatosPeticion(listNotificaciones);
    }

    @Override
    public void onFinishedProcessData() {

        if (iNotificationFragment != null) {
            iNotificationFragment.setDataNotificationFragment();
        }
    }

}
