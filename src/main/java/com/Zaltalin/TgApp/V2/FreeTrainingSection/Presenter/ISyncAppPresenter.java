/*
 * Calls the sync screen makes: lifecycle, a switch change, and deletion of the stored Precor
 * access.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Presenter;

public interface ISyncAppPresenter {

    void onResume();

    void onDestroy();

    void onCheckedChangeListener(int idComponent);

    void deleteConfPrecor();
}
