/*
 * Contract for the level model: getLevel starts a request answered by onSuccessGetLevel or
 * onError, processLevel parses its reply, getDetailsLevel returns the details parsed there, and
 * cancelGetLevel stops the request.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Model;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Data.Details;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Data.Level;

import java.util.List;

import org.json.JSONObject;

public interface ILevelUpInteractor {

    void getLevel(onFinishedListener onFinishedListener);

    void processLevel(JSONObject response);

    void getDetailsLevel(onFinishedListener onFinishedListener);

    void cancelGetLevel();

    interface onFinishedListener {

        void onError();

        void onSuccessGetLevel(List<Level> itemsLevel);

        void onSuccessGetDetailsLevel(Details itemDetails);
    }
}
