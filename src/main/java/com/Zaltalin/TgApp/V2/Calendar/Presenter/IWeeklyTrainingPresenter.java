/*
 * Lifecycle hooks and row taps that the weekly training tab forwards to its presenter.
 */
package com.Zaltalin.TgApp.V2.Calendar.Presenter;

import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;

public interface IWeeklyTrainingPresenter {

    void onResume();

    void onDestroy();

    void onItemClickListener(ISecctionListView item);
}
