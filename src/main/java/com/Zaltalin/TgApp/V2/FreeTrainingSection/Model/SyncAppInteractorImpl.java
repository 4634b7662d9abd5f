/*
 * Reads the boolean ACCESS_PRECOR from the private PREFS_INFO_PRECOR preferences and reports it to
 * the listener. Deleting removes the key and then re-reads it, so the listener hears the default
 * false for a missing key.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

/**
 * Lee y borra el acceso a Precor que guarda ConfigurationPrecorActivity.
 */
public class SyncAppInteractorImpl implements ISyncAppInteractor {

    private SharedPreferences prefsInfoPrecor() {
        return ClassApplication.getContext().getSharedPreferences("PREFS_INFO_PRECOR", Context.MODE_PRIVATE);
    }

    @Override
    public void getAccessPrecor(onFinishedListener listener) {
        listener.onSuccessGetAccessPrecor(prefsInfoPrecor().getBoolean("ACCESS_PRECOR", false));
    }

    @Override
    public void deleteConfPrecor(onFinishedListener listener) {
        // commit() writes synchronously, so the read in getAccessPrecor below already sees the
        // removal.
        prefsInfoPrecor().edit().remove("ACCESS_PRECOR").commit();
        getAccessPrecor(listener);
    }
}
