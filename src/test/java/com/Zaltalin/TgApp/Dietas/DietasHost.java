package com.Zaltalin.TgApp.Dietas;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.Zaltalin.TgApp.DietasFragment;
import com.Zaltalin.TgApp.LlamadaWSRest.RestClient;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Fragment.HomeFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import backend.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Opens the diets section as the app does: a member's login, then MainActivity (whose header call
 *  writes InfoDietas) and its drawer item. */
public final class DietasHost {

    public static final DateTimeFormatter ETIQUETA = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private DietasHost() {
    }

    /** Logs the member in: PreferenciaLogin and InfoMenu as the login saves them. */
    public static JsonObject entrar(Backend backend, String email) {
        // the member has let the app read the phone state, so the main screen's chat login asks nothing
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        JsonObject socio = null;
        for (JsonElement e : backend.state("members").getAsJsonArray("members")) {
            if (e.getAsJsonObject().get("email").getAsString().equals(email)) {
                socio = e.getAsJsonObject();
            }
        }
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE).edit()
                .putString("accessToken", backend.login(email))
                .putInt("idCentro", socio.getAsJsonArray(socio.getAsJsonArray("centros").size() > 0 ? "centros" : "centrosBaja").get(0).getAsInt()).commit();
        app.getSharedPreferences("TYPE_LOGIN_SELECT", Context.MODE_PRIVATE).edit().putString("TAG", "getLoginUser").commit();
        app.getSharedPreferences("InfoMenu", Context.MODE_PRIVATE).edit()
                .putString("integracionDieta", socio.get("integracionDieta").getAsString())
                .putString("lopdDieta", socio.get("lopdDieta").getAsString()).commit();
        // a week picked in the calendar lives in a static field while the process lives
        FichaVistaCalendarioDieta.fecha = null;
        return socio;
    }

    /** MainActivity, once its header call has stored the diet service's data, and the drawer's "diets". */
    public static MainActivity abrir() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SharedPreferences dietas = main.getSharedPreferences("InfoDietas", Context.MODE_PRIVATE);
        assertTrue(Screens.idleUntil(() -> !dietas.getString("urlBaseDieta", "").isEmpty(), 5000));
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_diets, 0);
        assertTrue(Screens.idleUntil(() -> !(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment), 5000));
        return main;
    }

    /** The weekday tab shown (0 Monday .. 6 Sunday), once its progress has arrived. */
    public static View diaCargado(MainActivity principal, int dia) {
        assertTrue(Screens.idleUntil(() -> texto(vistaDia(principal, dia), R.id.txt_val_kcal).length() > 0, 10000));
        return vistaDia(principal, dia);
    }

    public static View vistaDia(MainActivity principal, int dia) {
        Fragment dietas = principal.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (!(dietas instanceof DietasFragment) || DietasFragment.tabHost.getCurrentTab() != dia) {
            return null;
        }
        Fragment tab = dietas.getChildFragmentManager().findFragmentByTag(DietasFragment.tabHost.getCurrentTabTag());
        return tab == null ? null : tab.getView();
    }

    public static String texto(View vista, int id) {
        return vista == null ? "" : ((TextView) vista.findViewById(id)).getText().toString();
    }

    /** The Monday of the week the day tabs show first: today's Monday-to-Sunday week. */
    public static LocalDate lunes() {
        return LocalDate.now().with(DayOfWeek.MONDAY);
    }

    /** Today's tab index, as DietasFragment selects it. */
    public static int hoy() {
        return LocalDate.now().getDayOfWeek().getValue() - 1;
    }

    /** Saves a meal of that day as eaten, through url_guardar_progreso_dieta as the day detail does. */
    public static void comer(String ingesta, String kcal, LocalDate dia, int vasos) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences login = app.getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
        JSONObject fecha = new JSONObject().put("year", String.valueOf(dia.getYear()))
                .put("month", String.format("%02d", dia.getMonthValue())).put("day", String.format("%02d", dia.getDayOfMonth()))
                .put("hour", "9").put("min", "0");
        RestClient cliente = new RestClient(app.getString(R.string.url_guardar_progreso_dieta), app);
        cliente.addParam("accessToken", login.getString("accessToken", ""));
        cliente.addParam("idCentro", String.valueOf(login.getInt("idCentro", 0)));
        cliente.addParamObject("progreso", new JSONObject().put("vasosAgua", vasos).put("diaSemanaIngesta", String.valueOf(dia.getDayOfWeek().getValue() - 1))
                .put("ingestaValidacion", ingesta).put("caloriasIngesta", kcal).put("fecha", fecha).put("isDeportiva", true));
        assertTrue(cliente.executePost().contains("Result"));
    }

    /** The intent the last tap started from that activity. */
    public static Intent iniciada(AppCompatActivity actividad) {
        return shadowOf(actividad).getNextStartedActivity();
    }
}
