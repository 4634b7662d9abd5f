/*
 * Operations the activities list presenter calls on its fragment: progress display, error and
 * empty states, the week calendar widget, list contents and navigation to an activity's details.
 * It also declares setup hooks and createToActivitiesProperty, which builds an AADDProperty from
 * an ObjetoAADD.
 */
package com.Zaltalin.TgApp.V2.Activities.View;

import android.os.Bundle;
import android.view.View;

import com.Zaltalin.TgApp.Model.Item_Horario;
import com.Zaltalin.TgApp.Model.ObjetoAADD;
import com.Zaltalin.TgApp.V2.Activities.Data.AADDProperty;

import java.util.ArrayList;
import java.util.Date;

/**
 * The Interface of the Fragment
 */
public interface IActivities {

    void initializeComponents(View view);

    void setFont();

    void listener();

    void onError(String message);

    void showProgressBar();

    void hideProgressBar();

    void setupWeekDaysSelector(Bundle savedInstanceState);

    void onShowViewWithoutData();

    void setDayInWeekCalendarWidget(Date dateSelect);

    void loadListViewData(ArrayList<Item_Horario> items);

    void updateDateWeekSelector(String dateInterval);

    void navigateToActivitiesDetails(AADDProperty aaddProperty);

    AADDProperty createToActivitiesProperty(ObjetoAADD objetoAADD);
}
