/*
 * Contract for fetching an activity's details: the caller passes an AADDProperty and a listener
 * that receives the result.
 */
package com.Zaltalin.TgApp.V2.Activities.Model;

import com.Zaltalin.TgApp.V2.Activities.Data.AADDProperty;

public interface IActivitiesDetailsInteractor {

    interface onFinishedListener{
        void onSuccessGetAADDProperty(AADDProperty aaddProperty);
    }

    void getAADDProperty(onFinishedListener listener, AADDProperty aaddProperty);
}
