/*
 * Answers the detail presenter synchronously, calling the listener before each method returns.
 * Details are echoed back unchanged, points are read from saved preferences, and a date text is
 * turned into a difference by Funciones.subtractDate.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Model;

import android.content.SharedPreferences;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Data.Details;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

public class LevelUpDetailInteractorImpl implements ILevelUpDetailInteractor {

    @Override
    public void getDetailsLevel(onFinishedListener onFinishedListener, Details itemDetails) {
        onFinishedListener.onSuccessGetDetailsLevel(itemDetails);
    }

    @Override
    public void getPoints(onFinishedListener onFinishedListener) {
        SharedPreferences prefsLevel = ClassApplication.getContext().getSharedPreferences("MEMBER_POINTS", 0);
        // A missing key yields 0, and a stored 1500 becomes "1500 " followed by the localized
        // points word.
        int points = prefsLevel.getInt("POINTS", 0);
        onFinishedListener.onSuccessGetPoints(String.valueOf(points) + " " + ClassApplication.getContext().getResources().getString(R.string.points));
    }

    @Override
    public void calculeDifferenceDate(onFinishedListener onFinishedListener, String txtDate) {
        String differenceDate = Funciones.subtractDate(txtDate);
        onFinishedListener.onSuccessCalculeDifferenceDate(differenceDate);
    }
}
