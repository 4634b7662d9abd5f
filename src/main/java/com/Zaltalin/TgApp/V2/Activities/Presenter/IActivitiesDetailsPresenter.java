/*
 * Contract for the details presenter: onResume starts loading and onDestroy releases it.
 */
package com.Zaltalin.TgApp.V2.Activities.Presenter;

import com.Zaltalin.TgApp.V2.Activities.Data.AADDProperty;

public interface IActivitiesDetailsPresenter {

    void onResume(AADDProperty aaddProperty);

    void onDestroy();

}
