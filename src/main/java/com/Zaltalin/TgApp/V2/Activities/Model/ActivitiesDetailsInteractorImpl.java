/*
 * Stores the AADDProperty it receives and returns it to the listener at once, on the same call,
 * with no network or storage access.
 */
package com.Zaltalin.TgApp.V2.Activities.Model;

import com.Zaltalin.TgApp.V2.Activities.Data.AADDProperty;

public class ActivitiesDetailsInteractorImpl implements IActivitiesDetailsInteractor {

    private AADDProperty aaddProperty;

    @Override
    public void getAADDProperty(onFinishedListener listener, AADDProperty aaddProperty) {
        this.aaddProperty = aaddProperty;
        listener.onSuccessGetAADDProperty(this.aaddProperty);
    }



}
