/*
 * Presenter for the history screen: it forwards view events to a history interactor it creates
 * itself and relays the interactor's results back to the view. onResume shows the progress bar and
 * starts a load, and onSuccessGetHistory or onError hides it again. The points, rewards and
 * more-items callbacks only pass lists on. onDestroy cancels both pending requests and drops both
 * references, so later calls or late callbacks do nothing because of the null checks.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.Presenter;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.Data.History;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.Model.HistoryInteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.Model.IHistoryInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.History.View.IHistory;

import java.util.List;

public class HistoryPresenterImpl implements IHistoryPresenter, IHistoryInteractor.onFinishedListener {
    private IHistory iHistory;
    private IHistoryInteractor iHistoryInteractor;


    /**
     * The view is held until onDestroy, and the interactor is built here rather than passed in, so
     * both are set from construction until teardown.
     */
    public HistoryPresenterImpl(IHistory iHistory) {
        this.iHistory = iHistory;
        this.iHistoryInteractor = new HistoryInteractorImpl();
    }


    @Override
    public void onResume(int recoveredItems) {
        if (iHistory != null) {
            iHistory.showProgressBarSync();
        }
        // recoveredItems goes to the interactor unchanged, and this object is passed as the
        // listener that receives the results below.
        if (iHistoryInteractor != null) {
            iHistoryInteractor.getHistory(this, recoveredItems);
        }
    }

    @Override
    public void onDestroy() {
        if (iHistoryInteractor != null) {
            // Cancelling first stops requests still in flight; once the references are cleared
            // below, any response that still arrives hits the null checks and is dropped.
            iHistoryInteractor.cancelWSGetHistory();
            iHistoryInteractor.cancelWSGetMoreItemsPointsHistory();
        }
        if (iHistory != null) {
            iHistory = null;
        }
        if (iHistoryInteractor != null) {
            iHistoryInteractor = null;
        }
    }

    @Override
    public void onClickListener(int id) {
        if (iHistoryInteractor != null) {
            // Only the points and rewards radio buttons trigger a request; any other id is
            // ignored.
            if (id == R.id.radiobtn_points) {
                iHistoryInteractor.getPointsHistory();
            } else if (id == R.id.radiobtn_rewards) {
                iHistoryInteractor.getRewardsHistory();
            }
        }
    }

    @Override
    public void deleteCacheGetHistory() {
        if (iHistoryInteractor != null) {
            iHistoryInteractor.deleteCacheGetHistory();
        }
    }

    @Override
    public void moreItemPointsHistory() {
        if (iHistoryInteractor != null) {
            iHistoryInteractor.moreItemsPointsHistory();
        }
    }


    @Override
    public void onError() {
        if (iHistory != null) {
            iHistory.hideProgressBarSync();
            iHistory.onError();
        }
    }

    @Override
    public void onSuccessGetHistory(String nextItem, int nextPage, List<History> itemsPointsHistory, List<History> itemsRewardsHistory) {
        if (iHistory != null) {
            iHistory.hideProgressBarSync();
            iHistory.setDataHistoryPoints(nextItem, nextPage, itemsPointsHistory);
        }
    }

    @Override
    public void onSuccessGetPointsHistory(String nextItem, int nextPage, List<History> itemsPointsHistory) {
        if (iHistory != null) {
            iHistory.setDataHistoryPoints(nextItem, nextPage, itemsPointsHistory);
        }
    }

    @Override
    public void onSuccessGetRewardsHistory(List<History> itemsRewardsHistory) {
        if (iHistory != null) {
            iHistory.setDataHistoryRewards(itemsRewardsHistory);
        }
    }

    @Override
    public void onSuccessMoreItemsPointsHistory(List<History> itemsPointsHistory) {
        if (iHistory != null) {
            iHistory.addNewItemsPointsHistory(itemsPointsHistory);
        }
    }

    /**
     * This callback carries no list, so the view's no-argument overload handles it, and the
     * progress bar is left as it is.
     */
    @Override
    public void onSuccessCurrentItemsPointsHistory() {
        if (iHistory != null) {
            iHistory.addNewItemsPointsHistory();
        }
    }

}
