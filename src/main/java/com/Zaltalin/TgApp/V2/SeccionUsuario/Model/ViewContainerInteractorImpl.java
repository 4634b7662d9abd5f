/*
 * Reads values the container view needs: the stored login-selection tag and a screen title chosen
 * by menu position code. Both are looked up on each call from SharedPreferences or string
 * resources, with nothing cached.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

public class ViewContainerInteractorImpl implements IViewContainerInteractor{

    public ViewContainerInteractorImpl() {}

    @Override
    public String getMainOrigen() {
        // This initial value is always overwritten; the default passed to getString is what
        // callers get when TYPE_LOGIN_SELECT has no TAG entry.
        String valorLoginSelect = "getLoginUser";
        SharedPreferences prefsLoginSelect = ClassApplication.getContext().getSharedPreferences("TYPE_LOGIN_SELECT", Context.MODE_PRIVATE);
        valorLoginSelect = prefsLoginSelect.getString("TAG", "getLoginUser");
        return valorLoginSelect;
    }

    /**
     * Maps a menu position code to its title, uppercased in the default locale. Codes 3 through
     * 10, 15 and 16 have titles; any other code, such as 1 or 11, falls through every branch and
     * returns the empty string. For example, 15 yields the free training text in upper case.
     */
    @Override
    public String getTitle(int positionOptionMenu) {
        String title = "";
        if (positionOptionMenu == 5) {
            title = ClassApplication.getContext().getString(R.string.txt_activities_option).toUpperCase();
        } else if (positionOptionMenu == 15) {
            title = ClassApplication.getContext().getString(R.string.txt_free_training_option).toUpperCase();
        } else if (positionOptionMenu == 4) {
            title = ClassApplication.getContext().getString(R.string.txt_calendar_option).toUpperCase();
        } else if (positionOptionMenu == 8) {
            title = ClassApplication.getContext().getString(R.string.txt_awards_option).toUpperCase();
        } else if (positionOptionMenu == 16) {
            title = ClassApplication.getContext().getString(R.string.txt_devices_option).toUpperCase();
        } else if (positionOptionMenu == 6) {
            title = ClassApplication.getContext().getString(R.string.txt_achievements_option).toUpperCase();
        } else if (positionOptionMenu == 7) {
            title = ClassApplication.getContext().getString(R.string.txt_diets_option).toUpperCase();
        } else if (positionOptionMenu == 9) {
            title = ClassApplication.getContext().getString(R.string.txt_reservations_option).toUpperCase();
        } else if (positionOptionMenu == 3) {
            title = ClassApplication.getContext().getString(R.string.txt_daily_training_option).toUpperCase();
        } else if (positionOptionMenu == 10) {
            title = ClassApplication.getContext().getString(R.string.txt_health_option).toUpperCase();
        }
        return title;
    }
}
