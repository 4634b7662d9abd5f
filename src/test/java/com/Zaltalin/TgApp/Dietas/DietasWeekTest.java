/*
 * Runs the same weekday-tab checks once for each day index from 0 to 6, using
 * ParameterizedRobolectricTestRunner, with a fresh Backend start and stop around each test.
 * abrirDia opens the diets section, waits for its eight tabs, checks that today's tab is selected
 * and clicks the tab for the parameter's day. The tests record intakes through DietasHost before
 * opening, then compare the tab's labels and kcal figures, also after moving by weeks with the
 * arrows.
 */
package com.Zaltalin.TgApp.Dietas;

import android.view.View;

import com.Zaltalin.TgApp.DietasFragment;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.RealTabHost;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import backend.Backend;

import static com.Zaltalin.TgApp.Dietas.DietasHost.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Each weekday tab (FichaVistaDietaDia_Lunes .. Domingo) of the weekly diet. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class DietasWeekTest {

    // Indexed like the tabs, Monday first, so DIAS[dia] is the name expected on tab dia.
    private static final String[] DIAS = {"Lunes", "Martes", "Miércoles", "Jueves", "Viernes", "Sábado", "Domingo"};

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> dias() {
        // Each run receives one Integer from 0 to 6; the name pattern "{0}" shows that index in
        // reports.
        List<Object[]> dias = new ArrayList<>();
        for (int dia = 0; dia < 7; dia++) {
            dias.add(new Object[]{dia});
        }
        return dias;
    }

    private final int dia;
    private Backend backend;
    // Set by abrirDia and reused by later diaCargado calls in the same test.
    private MainActivity principal;

    public DietasWeekTest(int dia) {
        this.dia = dia;
    }

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private View abrirDia() {
        principal = DietasHost.abrir();
        assertTrue(Screens.idleUntil(() -> DietasFragment.tabHost.getTabWidget().getTabCount() == 8, 10000));
        // The section opens on today's tab; clicking the parameter's tab then switches away from
        // it, unless that tab is today's.
        assertEquals(DietasHost.hoy(), DietasFragment.tabHost.getCurrentTab());
        DietasFragment.tabHost.getTabWidget().getChildTabViewAt(dia).performClick();
        return DietasHost.diaCargado(principal, dia);
    }

    @Test
    public void dayTabShowsTargetEatenAndRemainingAndMovesByWeeks() throws Exception {
        DietasHost.entrar(backend, "ana@tgapp.test");
        // DietasHost.lunes() plus dia gives this week's date for the tab under test.
        LocalDate fecha = DietasHost.lunes().plusDays(dia);
        DietasHost.comer("1", "400", fecha, 2);
        // The two intakes, 400 and 650, add up to the 1050.0 that the tab must show as eaten.
        DietasHost.comer("3", "650", fecha, 2);

        View vista = abrirDia();
        assertEquals(DIAS[dia], texto(vista, R.id.txt_dia_semana));
        assertEquals(fecha.format(DietasHost.ETIQUETA), texto(vista, R.id.txt_IntervaloFecha));
        // a sport day (IS_DEPORTIVA starts at 1): the sport diet's target
        assertEquals("2600", texto(vista, R.id.txt_val_kcal_quemadas));
        assertEquals("1050.0", texto(vista, R.id.txt_val_kcal_consumidas));
        // Remaining equals target minus eaten: 2600 − 1050 = 1550.
        assertEquals("1550", texto(vista, R.id.txt_val_kcal));
        // the percentages come from the last diet parsed, the normal one
        assertEquals("25%", texto(vista, R.id.txt_val_proteinas));

        // Next week has no intakes, so the figure drops to 0.0; going back reloads 1050.0.
        vista.findViewById(R.id.btn_avanzar_fecha).performClick();
        assertEquals(fecha.plusWeeks(1).format(DietasHost.ETIQUETA), texto(vista, R.id.txt_IntervaloFecha));
        assertTrue(Screens.idleUntil(() -> texto(vista, R.id.txt_val_kcal_consumidas).equals("0.0"), 10000));
        vista.findViewById(R.id.btn_atras_fecha).performClick();
        assertEquals(fecha.format(DietasHost.ETIQUETA), texto(vista, R.id.txt_IntervaloFecha));
        assertTrue(Screens.idleUntil(() -> texto(vista, R.id.txt_val_kcal_consumidas).equals("1050.0"), 10000));
    }

    @Test
    public void backOnTheTabOneArrowClickMovesOneWeekFromTheWeekShown() {
        DietasHost.entrar(backend, "ana@tgapp.test");
        LocalDate fecha = DietasHost.lunes().plusDays(dia);
        View vista = abrirDia();
        vista.findViewById(R.id.btn_avanzar_fecha).performClick();
        vista.findViewById(R.id.btn_avanzar_fecha).performClick();
        // (dia + 1) % 7 wraps Sunday round to Monday, so every run has another tab to switch to.
        DietasFragment.tabHost.getTabWidget().getChildTabViewAt((dia + 1) % 7).performClick();
        DietasHost.diaCargado(principal, (dia + 1) % 7);
        DietasFragment.tabHost.getTabWidget().getChildTabViewAt(dia).performClick();

        View otra = DietasHost.diaCargado(principal, dia);
        // Coming back to the tab after two forward clicks shows this week again, and one arrow
        // click then moves one week from it.
        assertEquals(fecha.format(DietasHost.ETIQUETA), texto(otra, R.id.txt_IntervaloFecha));
        otra.findViewById(R.id.btn_avanzar_fecha).performClick();
        assertEquals(fecha.plusWeeks(1).format(DietasHost.ETIQUETA), texto(otra, R.id.txt_IntervaloFecha));
    }

    @Test
    public void dayWithElevenIntakesAddsThemAll() throws Exception {
        // a sport diet of eleven intakes a day (breakfast, lunch and the rest twice)
        JsonArray ingestas = new JsonArray();
        // The list holds code 1 twice, which the expected total below depends on.
        for (int ingesta : new int[]{1, 2, 3, 49, 12, 6, 1, 2, 3, 4, 6}) {
            ingestas.add(ingesta);
        }
        // The sport diet's intake list of the member with record 5001 is replaced before logging
        // in, so the app reads the new list.
        backend.state("diets").getAsJsonObject("pacientes").getAsJsonObject("5001")
                .getAsJsonObject("deportiva").add("ingestas", ingestas);
        DietasHost.entrar(backend, "ana@tgapp.test");
        DietasHost.comer("1", "300", DietasHost.lunes().plusDays(dia), 0);

        // 600.0 is the single 300 kcal intake counted once for each of the two places that code 1
        // holds in the list.
        assertEquals("600.0", texto(abrirDia(), R.id.txt_val_kcal_consumidas));
    }
}
