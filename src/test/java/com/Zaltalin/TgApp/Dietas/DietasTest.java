/*
 * Drives the diets section of MainActivity under Robolectric against a Backend that is started
 * before each test and stopped after it. The DietasHost helpers log a member in, open the section
 * and wait for a day tab to load. Screens that the app only starts as intents, such as the day
 * detail and the food detail, are built by hand from those intents. The tests then read list rows,
 * dialogs and label texts. Static state on DietasFragment, namely tabHost and cacheDieta, carries
 * over between screens, so each test logs in first, then opens the section, then waits for a
 * loaded day before acting. Saves are counted through a listener on the Volley request queue.
 */
package com.Zaltalin.TgApp.Dietas;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.Zaltalin.TgApp.DietasFragment;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.RealTabHost;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.google.gson.JsonObject;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.DateGridFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;
import hirondelle.date4j.DateTime;

import static com.Zaltalin.TgApp.Dietas.DietasHost.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The diets section: consent, calendar, day detail with water and meals, food detail, exchange, no diet. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class DietasTest {

    // Kept so that tests can log in through DietasHost.entrar and read or change the server's
    // state.
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Started before every test and stopped in tearDown, so no test leaves the server running
        // for the next one.
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static boolean conPestanas() {
        // The diet counts as loaded once the static tabHost exists with eight tabs: seven weekday
        // tabs, indexed 0 to 6 from Monday, and the calendar tab at index 7, which
        // elegirEnCalendario clicks.
        return DietasFragment.tabHost != null && DietasFragment.tabHost.getTabWidget().getTabCount() == 8;
    }

    private static Fragment contenido(MainActivity principal) {
        // The section swaps fragments in content_frame, so the type found here tells which screen
        // it chose: the diet, no data or an expired diet.
        return principal.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Opens the section and the day detail of today's tab. */
    private Vista_Detalle_Dieta abrirDetalle() {
        // Opens the section and taps the details button on today's tab once that tab has loaded.
        MainActivity principal = DietasHost.abrir();
        DietasHost.diaCargado(principal, DietasHost.hoy()).findViewById(R.id.btn_ver_detalles).performClick();
        // Robolectric records the started intent rather than launching it, so the detail activity
        // is built from the intent that principal started.
        Vista_Detalle_Dieta detalle = Robolectric.buildActivity(Vista_Detalle_Dieta.class, DietasHost.iniciada(principal)).setup().get();
        // The list adapter appears only after the day's diet has been read, so the wait allows up
        // to 10 s.
        assertTrue(Screens.idleUntil(() -> lista(detalle).getAdapter() != null, 10000));
        return detalle;
    }

    private static ListView lista(Vista_Detalle_Dieta detalle) {
        return detalle.findViewById(R.id.list_dieta);
    }

    /** The list as shown: "# section" rows and meal names. */
    private static List<String> filas(Vista_Detalle_Dieta detalle) {
        List<String> filas = new ArrayList<>();
        for (int i = 0; i < lista(detalle).getAdapter().getCount(); i++) {
            Object fila = lista(detalle).getAdapter().getItem(i);
            // Section headers become "# title" so that filas can tell them from meals. Every other
            // item is cast to Model_Bloque_List_Dieta, so any other row type would throw.
            filas.add(fila instanceof Model_Seccion_List_Dieta ? "# " + ((Model_Seccion_List_Dieta) fila).getTitulo()
                    : ((Model_Bloque_List_Dieta) fila).getTitulo());
        }
        return filas;
    }

    /** The drawn row of the first meal under that section. */
    private static View filaComida(Vista_Detalle_Dieta detalle, String seccion) {
        // If the section is missing, indexOf gives -1, so i becomes 0 and the first row of the
        // list is returned instead of a failure.
        int i = filas(detalle).indexOf("# " + seccion) + 1;
        // A null convertView makes the adapter draw a fresh row, so its toggles show the model's
        // current state.
        return lista(detalle).getAdapter().getView(i, null, lista(detalle));
    }

    /** The consent dialog the diets section shows, once it is up. */
    private static Dialog consentimiento() {
        // A one-element array, because a lambda can only capture effectively final locals.
        Dialog[] dialogo = new Dialog[1];
        assertTrue(Screens.idleUntil(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                // The consent dialog is recognised by its dialog_info view, which skips any other
                // dialog shown; if several match, the last one wins.
                if (shown.isShowing() && shown.findViewById(R.id.dialog_info) != null) {
                    dialogo[0] = shown;
                }
            }
            return dialogo[0] != null;
        }, 5000));
        return dialogo[0];
    }

    private static int guardados(AtomicInteger contador, int esperados) {
        // Waits until the expected count is reached, then idles 500 ms more on a condition that is
        // never true. This lets any extra save arrive, so a duplicate save makes the returned
        // count larger and the caller's equality check fails.
        Screens.idleUntil(() -> contador.get() >= esperados, 5000);
        Screens.idleUntil(() -> false, 500);
        return contador.get();
    }

    @Test
    public void consentAcceptedIsSavedAndTheDietLoads() {
        // The returned member object is read again after the dialog is answered, so the test sees
        // how the server's record of pending terms changes.
        JsonObject carla = DietasHost.entrar(backend, "carla@tgapp.test");
        String terminos = carla.get("lopdDieta").getAsString();
        MainActivity principal = DietasHost.abrir();
        Dialog dialogo = consentimiento();
        assertEquals(terminos, ((TextView) dialogo.findViewById(R.id.dialog_info)).getText().toString());
        // The weekly tabs must not exist while consent is still pending.
        assertFalse(conPestanas());

        dialogo.findViewById(R.id.dialog_ok).performClick();
        // Accepting loads the diet, so the eight tabs appear, and it closes the dialog.
        assertTrue(Screens.idleUntil(DietasTest::conPestanas, 10000));
        assertFalse(dialogo.isShowing());
        // The terms are cleared both on the server and in the InfoMenu preferences, so the dialog
        // is not shown again.
        assertEquals("", carla.get("lopdDieta").getAsString());
        assertEquals("", principal.getSharedPreferences("InfoMenu", Context.MODE_PRIVATE).getString("lopdDieta", null));
        // For this member, today's target on the main tab is 2200 kcal.
        assertEquals("2200", texto(DietasHost.diaCargado(principal, DietasHost.hoy()), R.id.txt_val_kcal_quemadas));
    }

    @Test
    public void consentCancelledShowsNoDietAndStaysPending() {
        JsonObject carla = DietasHost.entrar(backend, "carla@tgapp.test");
        MainActivity principal = DietasHost.abrir();
        consentimiento().findViewById(R.id.dialog_cancel).performClick();

        // Cancelling puts the no-data fragment in content_frame instead of the diet.
        assertTrue(Screens.idleUntil(() -> contenido(principal) instanceof Fragment_Sin_Datos_Dieta, 5000));
        assertTrue(Screens.texts(contenido(principal).getView()).contains("No hay datos de dieta"));
        // The terms stay non-empty on the server, so consent will be asked again.
        assertNotEquals("", carla.get("lopdDieta").getAsString());
    }

    @Test
    public void expiredDietShowsItsMessage() {
        DietasHost.entrar(backend, "luis@tgapp.test");
        MainActivity principal = DietasHost.abrir();
        // This member's diet has already ended, so the expired-diet fragment is shown rather than
        // the tabs.
        assertTrue(Screens.idleUntil(() -> contenido(principal) instanceof Fragment_Dieta_Caducada, 10000));
        assertTrue(Screens.texts(contenido(principal).getView()).contains("Tu dieta ha caducado"));
    }

    @Test
    public void dietNotYetRunningShowsNoDiet() {
        DietasHost.entrar(backend, "baja@tgapp.test");
        MainActivity principal = DietasHost.abrir();
        // A diet whose start lies ahead leads to the same no-data screen that cancelling consent
        // gives.
        assertTrue(Screens.idleUntil(() -> contenido(principal) instanceof Fragment_Sin_Datos_Dieta, 10000));
    }

    /** Picks the date in the diets calendar's month; answers its weekday tab, once loaded. */
    private static View elegirEnCalendario(MainActivity principal, LocalDate fecha) {
        assertTrue(Screens.idleUntil(DietasTest::conPestanas, 10000));
        // Tab 7 is the calendar, which hosts the Caldroid fragment.
        DietasFragment.tabHost.getTabWidget().getChildTabViewAt(7).performClick();
        assertTrue(Screens.idleUntil(() -> caldroid(principal) != null, 5000));
        CaldroidFragment caldroid = caldroid(principal);
        // Caldroid keeps four month fragments in a ring behind its pager, so the current pager
        // item modulo 4 picks the month on screen.
        DateGridFragment mes = caldroid.getFragments().get(caldroid.getDateViewPager().getCurrentItem() % 4);
        List<DateTime> dias = mes.getGridAdapter().getDatetimeList();
        int posicion = 0;
        // The grid also holds days from the neighbouring months. Dates are matched as ISO text; a
        // date missing from the grid runs past the end of the list and throws.
        while (!dias.get(posicion).format("YYYY-MM-DD").equals(fecha.toString())) {
            posicion++;
        }
        GridView rejilla = mes.getGridView();
        rejilla.performItemClick(rejilla, posicion, posicion);
        // getDayOfWeek gives Monday as 1, so subtracting 1 gives the tab index: a Wednesday gives
        // tab 2.
        return DietasHost.diaCargado(principal, fecha.getDayOfWeek().getValue() - 1);
    }

    /** A day of this month outside the current week. */
    private static LocalDate otraSemana() {
        LocalDate hoy = LocalDate.now();
        // Today after the 14th gives the 5th, otherwise the 22nd. The two dates are then at least
        // 8 days apart (today the 14th gives the 22nd), so they never share a week, and both days
        // exist in every month.
        return hoy.withDayOfMonth(hoy.getDayOfMonth() > 14 ? 5 : 22);
    }

    @Test
    public void datePickedInTheCalendarOpensItsWeekdayTab() {
        DietasHost.entrar(backend, "ana@tgapp.test");
        LocalDate fecha = otraSemana();
        View vista = elegirEnCalendario(DietasHost.abrir(), fecha);
        assertEquals(fecha.format(DietasHost.ETIQUETA), texto(vista, R.id.txt_IntervaloFecha));
        // The picked day shows the sport diet's target of 2600 kcal, not the 2200 of the consent
        // test's member.
        assertEquals("2600", texto(vista, R.id.txt_val_kcal_quemadas));
    }

    @Test
    public void afterADatePickedTheArrowLoadsTheShownWeeksProgress() throws Exception {
        DietasHost.entrar(backend, "ana@tgapp.test");
        LocalDate fecha = otraSemana();
        // The intake is recorded a week after the picked date, so the picked week shows nothing
        // eaten.
        DietasHost.comer("1", "400", fecha.plusWeeks(1), 0);
        View vista = elegirEnCalendario(DietasHost.abrir(), fecha);
        assertEquals("0.0", texto(vista, R.id.txt_val_kcal_consumidas));

        // The arrow must move one week from the picked date, not from today; the label and the
        // loaded 400.0 kcal both check this.
        vista.findViewById(R.id.btn_avanzar_fecha).performClick();
        assertEquals(fecha.plusWeeks(1).format(DietasHost.ETIQUETA), texto(vista, R.id.txt_IntervaloFecha));
        assertTrue(Screens.idleUntil(() -> texto(vista, R.id.txt_val_kcal_consumidas).equals("400.0"), 10000));
    }

    private static CaldroidFragment caldroid(MainActivity principal) {
        // The calendar is a child fragment tagged "calendario" inside the content fragment, with
        // Caldroid nested one level deeper. The method returns null until both are attached, so
        // callers can poll it.
        Fragment calendario = contenido(principal).getChildFragmentManager().findFragmentByTag("calendario");
        return calendario == null ? null : (CaldroidFragment) calendario.getChildFragmentManager().findFragmentById(R.id.calendar1);
    }

    @Test
    public void dayDetailSavesWaterAndMealsAndTheNextReadShowsThem() {
        DietasHost.entrar(backend, "ana@tgapp.test");
        Vista_Detalle_Dieta detalle = abrirDetalle();
        assertEquals(LocalDate.now().format(DietasHost.ETIQUETA), texto(detalle.getWindow().getDecorView(), R.id.txt_IntervaloFecha));
        List<String> filas = filas(detalle);
        // a sport day with mid-morning: training in the afternoon
        assertEquals(6, filas.stream().filter(f -> f.startsWith("# ")).count());
        // The Almuerzo header is followed by one meal row, then the Pre-entreno header.
        assertEquals("# Pre-entreno", filas.get(filas.indexOf("# Almuerzo") + 2));
        // No water has been recorded yet, so the counter starts at 0L.
        assertEquals("0L", texto(detalle.getWindow().getDecorView(), R.id.txt_val_agua));

        AtomicInteger guardados = new AtomicInteger();
        ClassApplication.getInstance().getRequestQueue().addRequestFinishedListener(
                request -> guardados.addAndGet("tareaProgresoDieta".equals(request.getTag()) ? 1 : 0));
        detalle.findViewById(R.id.check_vaso_3).performClick();
        // 0.75L is three glasses of 0.25 L, reached by ticking the third glass.
        assertEquals("0.75L", texto(detalle.getWindow().getDecorView(), R.id.txt_val_agua));
        // one tap, one save
        assertEquals(1, guardados(guardados, 1));

        // Item 0 is the first section header, so item 1 is its first meal. Its kcal is kept for
        // the check on the main tab.
        Model_Bloque_List_Dieta desayuno = (Model_Bloque_List_Dieta) lista(detalle).getAdapter().getItem(1);
        ((ToggleButton) filaComida(detalle, "Desayuno").findViewById(R.id.toggleBtn_activar_alimento)).performClick();
        // Toggling the meal is the second save.
        assertEquals(2, guardados(guardados, 2));

        // A second detail screen reads back what the server stored rather than reusing the first
        // screen.
        Vista_Detalle_Dieta otra = abrirDetalle();
        assertTrue(((CheckBox) otra.findViewById(R.id.check_vaso_3)).isChecked());
        assertFalse(((CheckBox) otra.findViewById(R.id.check_vaso_4)).isChecked());
        assertTrue(((ToggleButton) filaComida(otra, "Desayuno").findViewById(R.id.toggleBtn_activar_alimento)).isChecked());
        assertFalse(((ToggleButton) filaComida(otra, "Cena").findViewById(R.id.toggleBtn_activar_alimento)).isChecked());
        // showing the saved glasses saved nothing more
        assertEquals(2, guardados(guardados, 2));
        MainActivity principal = DietasHost.abrir();
        // The consumed figure is printed as a double, so an integer kcal value gains ".0".
        assertEquals(desayuno.getKcal() + ".0", texto(DietasHost.diaCargado(principal, DietasHost.hoy()), R.id.txt_val_kcal_consumidas));
    }

    @Test
    public void mealDrawnAsEatenAndThenUntickedCanBeExchanged() throws Exception {
        DietasHost.entrar(backend, "ana@tgapp.test");
        // The intake recorded for today is what the test expects to make the mid-morning meal
        // appear eaten.
        DietasHost.comer("2", "220", LocalDate.now(), 0);
        Vista_Detalle_Dieta detalle = abrirDetalle();
        View fila = filaComida(detalle, "Media mañana");
        ToggleButton comida = fila.findViewById(R.id.toggleBtn_activar_alimento);
        assertTrue(comida.isChecked());
        String antes = texto(fila, R.id.txt_titulo_bloque);

        // Unticking comes first; the exchange is then expected to swap the meal, which the wait
        // for a new title confirms.
        comida.performClick();
        fila.findViewById(R.id.contenedor_btn_intercambiar).performClick();
        assertTrue(Screens.idleUntil(() -> !texto(filaComida(detalle, "Media mañana"), R.id.txt_titulo_bloque).equals(antes), 10000));
    }

    @Test
    public void restDaySwitchShowsTheRestDietAndItsTarget() {
        DietasHost.entrar(backend, "ana@tgapp.test");
        Vista_Detalle_Dieta detalle = abrirDetalle();
        // On a sport day, the header offers the switch to the rest diet.
        assertEquals(detalle.getString(R.string.txt_btn_cambiar_dieta_descanso), texto(detalle.getWindow().getDecorView(), R.id.txt_titulo_cabecera));

        detalle.findViewById(R.id.check_cambiar_dieta).performClick();
        // The rest diet has a Merienda section and no Pre-entreno, and it is loaded again before
        // it shows.
        assertTrue(Screens.idleUntil(() -> filas(detalle).contains("# Merienda"), 10000));
        assertFalse(filas(detalle).contains("# Pre-entreno"));
        assertEquals(detalle.getString(R.string.txt_btn_cambiar_dieta_deportiva), texto(detalle.getWindow().getDecorView(), R.id.txt_titulo_cabecera));

        MainActivity principal = DietasHost.abrir();
        // Once switched, today's target on the main tab becomes the rest diet's 2100 kcal.
        assertEquals("2100", texto(DietasHost.diaCargado(principal, DietasHost.hoy()), R.id.txt_val_kcal_quemadas));
    }

    @Test
    public void foodDetailShowsKcalMacrosAndPreparation() {
        DietasHost.entrar(backend, "ana@tgapp.test");
        Vista_Detalle_Dieta detalle = abrirDetalle();
        // The row just after the Almuerzo header is its first meal.
        int fila = filas(detalle).indexOf("# Almuerzo") + 1;
        Model_Bloque_List_Dieta comida = (Model_Bloque_List_Dieta) lista(detalle).getAdapter().getItem(fila);
        lista(detalle).performItemClick(null, fila, fila);

        // The food detail is built from the intent that the item click started.
        Intent intent = DietasHost.iniciada(detalle);
        Ficha_Detalle_Alimento_Dieta ficha = Robolectric.buildActivity(Ficha_Detalle_Alimento_Dieta.class, intent).setup().get();
        View vista = ficha.getWindow().getDecorView();
        assertEquals(comida.getTitulo(), texto(vista, R.id.txt_titulo_alimento));
        assertEquals(comida.getKcal() + "Kcal", texto(vista, R.id.txt_val_kcal));
        // Protein grams are shown as the model's value times 10, so "2.5" is shown as "25.0 g".
        assertEquals(Double.parseDouble(comida.getProteinas()) * 10 + " g", texto(vista, R.id.txt_val_grafica_proteinas));
        assertEquals(comida.getPreparacion(), texto(vista, R.id.txt_descripcion_preparacion));
    }

    @Test
    public void exchangedFoodReplacesTheMealAndTheCachedDietIsRefreshed() {
        DietasHost.entrar(backend, "ana@tgapp.test");
        DietasHost.diaCargado(DietasHost.abrir(), DietasHost.hoy());
        // The first visit reads the diet from the network.
        assertFalse(DietasFragment.cacheDieta);
        // the second visit reads the diet from the cache
        DietasHost.diaCargado(DietasHost.abrir(), DietasHost.hoy());
        assertTrue(DietasFragment.cacheDieta);

        // both mid-morning dishes have a "ñ" in their names
        Vista_Detalle_Dieta detalle = abrirDetalle();
        // The position of the first mid-morning meal, used later for the item click.
        int fila = filas(detalle).indexOf("# Media mañana") + 1;
        String antes = texto(filaComida(detalle, "Media mañana"), R.id.txt_titulo_bloque);
        filaComida(detalle, "Media mañana").findViewById(R.id.contenedor_btn_intercambiar).performClick();
        assertTrue(Screens.idleUntil(() -> !texto(filaComida(detalle, "Media mañana"), R.id.txt_titulo_bloque).equals(antes), 10000));
        String despues = texto(filaComida(detalle, "Media mañana"), R.id.txt_titulo_bloque);
        // The new title is passed as the assertion message, so a failure shows it.
        assertTrue(despues, despues.contains("ñ"));
        lista(detalle).performItemClick(null, fila, fila);
        Ficha_Detalle_Alimento_Dieta ficha = Robolectric.buildActivity(Ficha_Detalle_Alimento_Dieta.class, DietasHost.iniciada(detalle)).setup().get();
        // The food detail opened after the exchange must show the new food.
        assertEquals(despues, texto(ficha.getWindow().getDecorView(), R.id.txt_titulo_alimento));

        // after the exchange the diet comes from the network again, with the new food
        Vista_Detalle_Dieta otra = abrirDetalle();
        // The exchange clears the cache flag, so the next detail reads the diet from the network
        // and shows the swapped food.
        assertFalse(DietasFragment.cacheDieta);
        assertEquals(despues, texto(filaComida(otra, "Media mañana"), R.id.txt_titulo_bloque));
    }
}
