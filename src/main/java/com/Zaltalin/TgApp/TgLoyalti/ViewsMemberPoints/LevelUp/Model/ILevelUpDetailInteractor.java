/*
 * Contract for the level detail model: each method takes a listener and reports its result only
 * through the matching onSuccess callback, since there is no error callback.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Data.Details;

public interface ILevelUpDetailInteractor {

    void getDetailsLevel(onFinishedListener onFinishedListener, Details itemDetails);

    void getPoints(onFinishedListener onFinishedListener);

    void calculeDifferenceDate(onFinishedListener onFinishedListener, String txtDate);

    interface onFinishedListener {

        void onSuccessGetDetailsLevel(Details itemDetails);

        void onSuccessGetPoints(String points);

        void onSuccessCalculeDifferenceDate(String txtDate);
    }
}
