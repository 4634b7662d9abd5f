/*
 * View-facing contract of the activities list presenter: lifecycle, date changes, clicks
 * identified by view id, and item taps.
 */
package com.Zaltalin.TgApp.V2.Activities.Presenter;

import com.Zaltalin.TgApp.V2.Activities.Data.AADDProperty;

import java.util.Date;

public interface IActivitiesPresenter {

    void onResume(Date dateSelect);

    void onDestroy();

    void onChangedDate(Date dateSelect);

    void onClickListener(int id);

    void onItemClickListener(AADDProperty aaddProperty);
}
