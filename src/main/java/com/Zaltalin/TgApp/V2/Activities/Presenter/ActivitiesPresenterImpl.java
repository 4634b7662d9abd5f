/*
 * Drives the weekly activities screen by turning view events (resume, date change, previous/next
 * week buttons, item taps) into interactor requests and interactor callbacks into view updates.
 * Loading has two stages: the raw list delivered to onSuccessGetActivities goes back to the
 * interactor's createListActivitiesPerDay, and the list delivered to onSuccessProcessedActivities
 * is what the view renders. The progress bar is shown when a fetch starts and hidden by the error,
 * empty and processed-list callbacks. onDestroy nulls the view and interactor, and every method
 * null-checks them, so callbacks after teardown are ignored.
 */
package com.Zaltalin.TgApp.V2.Activities.Presenter;

import com.Zaltalin.TgApp.Model.Item_Horario;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Activities.Data.AADDProperty;
import com.Zaltalin.TgApp.V2.Activities.Model.ActivitiesInteractorImpl;
import com.Zaltalin.TgApp.V2.Activities.Model.IActivitiesInteractor;
import com.Zaltalin.TgApp.V2.Activities.View.IActivities;

import java.util.ArrayList;
import java.util.Date;

public class ActivitiesPresenterImpl implements IActivitiesPresenter, IActivitiesInteractor.onFinishedListener {

    private IActivities iActivities;
    private IActivitiesInteractor iActivitiesInteractor;

    public ActivitiesPresenterImpl(IActivities iActivities) {
        this.iActivities = iActivities;
        this.iActivitiesInteractor = new ActivitiesInteractorImpl();

    }

    @Override
    public void onResume(Date dateSelect) {
        if (iActivities != null) {
            iActivities.showProgressBar();
        }
        if (iActivitiesInteractor != null) {
            iActivitiesInteractor.getActivities(this, dateSelect);
        }
    }

    @Override
    public void onDestroy() {
        if (iActivities != null) {
            iActivities = null;
        }
        if (iActivitiesInteractor != null) {
            // The pending fetch is cancelled before the reference is dropped, because after that
            // the interactor can no longer be reached to cancel it.
            iActivitiesInteractor.cancelTaskGetActivities();
            iActivitiesInteractor = null;
        }
    }

    @Override
    public void onChangedDate(Date dateSelect) {
        if (iActivities != null) {
            // Unlike onResume, this shows no progress bar; the calendar widget is updated at once
            // and the interactor gets the new date through getChangeDate.
            iActivities.setDayInWeekCalendarWidget(dateSelect);
        }
        if (iActivitiesInteractor != null) {
            iActivitiesInteractor.getChangeDate(this, dateSelect);
        }
    }

    @Override
    public void onClickListener(int idComponent) {
        if (idComponent == R.id.btn_previosWeek) {
            if (iActivities != null) {
                iActivities.showProgressBar();
            }
            if (iActivitiesInteractor != null) {
                // The cache is cleared first, and calculatePreviousWeek is evaluated only
                // afterwards as the argument, so the request for the new week runs against an
                // emptied cache. Ids other than the two week buttons are ignored.
                iActivitiesInteractor.deleteCacheGetActivities();
                iActivitiesInteractor.getActivities(this, iActivitiesInteractor.calculatePreviousWeek());
            }
        } else if (idComponent == R.id.btn_nextWeek) {
            if (iActivities != null) {
                iActivities.showProgressBar();
            }
            if (iActivitiesInteractor != null) {
                iActivitiesInteractor.deleteCacheGetActivities();
                iActivitiesInteractor.getActivities(this, iActivitiesInteractor.calculateNextWeek());
            }
        }
    }

    @Override
    public void onItemClickListener(AADDProperty aaddProperty) {
        if (iActivities != null) {
            iActivities.navigateToActivitiesDetails(aaddProperty);
        }
    }


    // onFinishedListener methods
    @Override
    public void onError(String messageError) {
        if (iActivities != null) {
            iActivities.hideProgressBar();
            iActivities.onError(messageError);
        }
    }

    @Override
    public void onShowViewWithoutData() {
        if (iActivities != null) {
            iActivities.hideProgressBar();
            iActivities.onShowViewWithoutData();
        }
    }

    @Override
    public void onSuccessGetActivities(ArrayList itemsActivities, Date dateSelect) {
        if (iActivitiesInteractor != null) {
            iActivitiesInteractor.createListActivitiesPerDay(itemsActivities, dateSelect);
        }
    }

    @Override
    public void onSuccessProcessedActivities(ArrayList<Item_Horario> itemsProcessedActivities, Date dateSelect) {
        if (iActivities != null) {
            iActivities.hideProgressBar();
            iActivities.setDayInWeekCalendarWidget(dateSelect);
            // Without an interactor the week label keeps its old text, but the list is still
            // loaded.
            if (iActivitiesInteractor != null) {
                iActivities.updateDateWeekSelector(iActivitiesInteractor.getDateInterval());
            }
            iActivities.loadListViewData(itemsProcessedActivities);
        }
    }

}
