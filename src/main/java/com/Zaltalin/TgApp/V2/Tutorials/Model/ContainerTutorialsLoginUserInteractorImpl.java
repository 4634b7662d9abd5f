/*
 * Reads tutorial permission flags from shared preferences and turns them into a
 * TutorialsPermissions object. getTutorialsPermissions calls the three getters, each of which
 * returns a String, and sets diets, awards and reservations to true only on an exact match with
 * "true", "true" and "4". Loyalty comes from two int preferences in PREFS_USER_PERMISSION_LOYALTY,
 * while diets and reservations come from string preferences in InfoMenu, all read through the
 * application context.
 */
package com.Zaltalin.TgApp.V2.Tutorials.Model;

import android.content.Context;
import android.content.SharedPreferences;

import com.Zaltalin.TgApp.V2.Tutorials.Data.TutorialsPermissions;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;

public class ContainerTutorialsLoginUserInteractorImpl implements IContainerTutorialsLoginUserInteractor {

    @Override
    public TutorialsPermissions getTutorialsPermissions() {
        TutorialsPermissions tutorialsPermissions = new TutorialsPermissions();
        // A missing integracionDieta key yields "", so diets is false; a read error leaves
        // "false".
        if (getPermissionIntegrationDiets().equals("true")) {
            tutorialsPermissions.setDiets(true);
        } else
            tutorialsPermissions.setDiets(false);

        if (getPermissionPointsLoyaltiUser().equals("true")) {
            tutorialsPermissions.setAwards(true);
        } else
            tutorialsPermissions.setAwards(false);

        // Reservations are enabled only for the exact string "4". A missing key gives "" and
        // therefore false, but a read error keeps the initial "4" and therefore true.
        if (getPermissionReservations().equals("4")) {
            tutorialsPermissions.setReservations(true);
        } else
            tutorialsPermissions.setReservations(false);
        return tutorialsPermissions;
    }

    @Override
    public String getPermissionPointsLoyaltiUser() {
        String permissionUserPointsLoyalti;
        SharedPreferences prefsUserPermissionLoyalty = ClassApplication.getContext().getSharedPreferences("PREFS_USER_PERMISSION_LOYALTY", 0);
        // Missing keys default to 0, which counts as inactive.
        int loyaltyActive = prefsUserPermissionLoyalty.getInt("loyaltyActive", 0);
        int gamificationActive = prefsUserPermissionLoyalty.getInt("gamificationActive", 0);

        // pregunto si el centro tienel loyalty activo
        if (loyaltyActive == 1) {
            // pregunto si el centro tiene Gamificación activa
            if (gamificationActive == 1) {
                // Points are enabled only when both flags are exactly 1; for example,
                // loyaltyActive 1 with gamificationActive 0 gives "false".
                permissionUserPointsLoyalti = "true";
            } else {
                permissionUserPointsLoyalti = "false";
            }

        } else {
            permissionUserPointsLoyalti = "false";
        }
        return permissionUserPointsLoyalti;
    }

    @Override
    public String getPermissionIntegrationDiets() {
        // This default survives only if reading the preferences throws; a missing key returns ""
        // instead.
        String permissionIntegrationDiets = "false";
        try {
            SharedPreferences prefs = ClassApplication.getContext().getSharedPreferences("InfoMenu", Context.MODE_PRIVATE);
            permissionIntegrationDiets = prefs.getString("integracionDieta", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return permissionIntegrationDiets;
    }

    @Override
    public String getPermissionReservations() {
        // "4" is returned only when the read throws, which makes getTutorialsPermissions enable
        // reservations.
        String permissionReservations = "4";
        try {
            SharedPreferences prefs = ClassApplication.getContext().getSharedPreferences("InfoMenu", Context.MODE_PRIVATE);
            permissionReservations = prefs.getString("reservas", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return permissionReservations;
    }
}
