/*
 * Lifecycle calls and row taps the free-training list screen passes to its presenter.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Presenter;

import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;

public interface IFreeTrainingPresenter {

    void onResume();

    void onDestroy();

    void onItemClickListener(ISecctionListView item);
}
