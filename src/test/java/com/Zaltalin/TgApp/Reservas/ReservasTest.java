/*
 * Opens reservations the way a member does, through the drawer in MainActivity, and checks the
 * weekday tabs, the class lists, the booking screens and the booking history. setUp writes the
 * login and menu preferences before any activity exists, and open builds the host. When a class or
 * a history row is tapped, abrir or the test reads the intent the host started, stops the host and
 * builds that screen by hand. volver then restarts the host so it reloads. A second member is
 * played through direct POSTs to the reservations service. Every wait goes through
 * Screens.idleUntil with a timeout.
 */
package com.Zaltalin.TgApp.Reservas;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.CalendarContract;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.RealTabHost;
import com.Zaltalin.TgApp.ReservasFragment;
import com.Zaltalin.TgApp.Screens;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reservations, as the app opens them: a member's login, MainActivity and its drawer item, against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class ReservasTest {

    // Tab indexes, Monday first.
    private static final int LUNES = 0, MARTES = 1, JUEVES = 3;

    private Backend backend;
    // Access token of the member logged in by setUp.
    private String ana;
    // Null until open runs, so tearDown only closes a host that a test built.
    private ActivityController<MainActivity> host;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        ana = backend.login("ana@tgapp.test");
        login(ana);
        // MainActivity reads these preferences when it is created, so they must be written before
        // open.
        RuntimeEnvironment.getApplication().getSharedPreferences("InfoMenu", Context.MODE_PRIVATE).edit()
                .putString("reservas", "4").commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("TYPE_LOGIN_SELECT", Context.MODE_PRIVATE).edit()
                .putString("TAG", "getLoginUser").commit();
    }

    @After
    public void tearDown() {
        // Takes the host to the end of its lifecycle before the backend stops.
        if (host != null) {
            host.pause().stop().destroy();
        }
        Backend.stop();
    }

    @Test
    public void timetableShowsEachWeekdaysClassesAndMovesByWeek() throws Exception {
        open();
        // Expected class names for each weekday from Monday, compared in upper case through
        // nombres.
        String[][] clases = {{"SPINNING", "PILATES"}, {"BODY PUMP", "YOGA"}, {"SPINNING", "PILATES"},
                {"REMO", "BODY PUMP"}, {"SPINNING", "YOGA"}, {"PILATES", "REMO"}, {"SPINNING", "YOGA"}};
        for (int dia = 0; dia < 7; dia++) {
            tab(dia);
            // Each tab must show at least two rows before its names are read.
            assertEquals(Arrays.asList(clases[dia]), nombres(lista(2)));
        }
        // with(MONDAY) moves to the Monday of the current week, or keeps today if it is Monday.
        LocalDate lunes = LocalDate.now().with(DayOfWeek.MONDAY);
        tab(LUNES);
        semana(R.id.btn_avanzar_fecha);
        assertEquals(fecha(lunes.plusWeeks(1)), texto(R.id.txt_IntervaloFecha));
        semana(R.id.btn_atras_fecha);
        assertEquals(fecha(lunes), texto(R.id.txt_IntervaloFecha));
    }

    @Test
    public void bookingWithoutSeatTakesAPlaceOffersTheCalendarAndCancelGivesItBack() throws Exception {
        open();
        tab(LUNES);
        semana(R.id.btn_avanzar_fecha);
        // The row columns are time, class, room and places left over total; row 1, Pilates, has 9
        // of 12 left.
        assertEquals(Arrays.asList("09:00-09:45", "SPINNING", "Sala Ciclo", "8/10"), fila(1, 0));
        assertEquals("9/12", fila(2, 1).get(3));

        Activity ficha = abrir(1, Ficha_Reserva_Sin_Asientos.class);
        // The no-seat screen shows the 9 places left.
        assertTrue(Screens.texts(ficha.findViewById(R.id.container_currentStatus)).contains("9"));
        Intent calendario = pulsar(ficha, R.id.btn_accept);
        SendCalendarData datos = (SendCalendarData) calendario.getSerializableExtra("CALENDAR_DATA");
        LocalDate lunes = LocalDate.now().with(DayOfWeek.MONDAY).plusWeeks(1);
        // The booked class is next Monday from 19:00 to 20:00, which is passed on to the calendar
        // screen.
        assertEquals(Arrays.asList("Pilates", lunes.getYear(), lunes.getMonthValue(), lunes.getDayOfMonth(), 19, 0, 20, 0),
                Arrays.asList(datos.getNombre(), datos.getYear(), datos.getMonth(), datos.getDay(),
                        datos.getHoraInicio(), datos.getMinutoInicio(), datos.getHoraFin(), datos.getMinutoFin()));

        Activity guardar = Robolectric.buildActivity(SaveEventCalendarActivity.class, calendario).setup().get();
        Intent evento = pulsar(guardar, R.id.btn_accept);
        assertEquals(Intent.ACTION_INSERT, evento.getAction());
        assertEquals("Pilates", evento.getStringExtra(CalendarContract.Events.TITLE));
        // 3600000 ms is the one hour between 19:00 and 20:00.
        assertEquals(3600000, evento.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0)
                - evento.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));

        volver();
        // After booking, one place fewer is left and the row is marked RESERVADA.
        assertEquals(Arrays.asList("19:00-20:00", "PILATES", "Sala 2", "8/12", "RESERVADA"), fila(2, 1));
        ficha = abrir(1, Ficha_Reserva_Sin_Asientos.class);
        assertEquals(View.VISIBLE, ficha.findViewById(R.id.btn_cancelReservations).getVisibility());
        pulsarYEsperarFin(ficha, R.id.btn_cancelReservations);
        volver();
        // Cancelling gives the place back and the mark disappears.
        assertEquals(Arrays.asList("19:00-20:00", "PILATES", "Sala 2", "9/12"), fila(2, 1));
    }

    @Test
    public void seatBookingShowsTheRoomAndTakesTheSeatForEveryone() throws Exception {
        open();
        tab(LUNES);
        semana(R.id.btn_avanzar_fecha);
        Activity ficha = abrir(0, Ficha_Reserva_Con_Asientos.class);
        // room of 10 where seats 2 and 5 are taken: every seat shown, the taken ones in their colour
        GridView grid = rejilla(ficha);
        // Positions are zero-based, so taken seats 2 and 5 sit at positions 1 and 4.
        assertEquals(Arrays.asList(1, 2, 1, 1, 2, 1, 1, 1, 1, 1), estados(grid));

        // a taken seat can't be chosen; a free one can, but another member books it first
        elegir(grid, 1);
        elegir(grid, 2);
        String luis = backend.login("luis@tgapp.test");
        assertEquals("0", post(luis, "reservar", sesion("301", 9, 0).put("puesto", "3")).getString("Result"));
        assertEquals("El puesto elegido ya está ocupado.", error(ficha, R.id.btn_accept));

        volver();
        ficha = abrir(0, Ficha_Reserva_Con_Asientos.class);
        grid = rejilla(ficha);
        // On reopening, seat 3 shows as taken too.
        assertEquals(Arrays.asList(1, 2, 2, 1, 2, 1, 1, 1, 1, 1), estados(grid));
        // Position 3 is seat 4, which this member books.
        elegir(grid, 3);
        pulsar(ficha, R.id.btn_accept);
        JSONObject puestos = new JSONObject(post(luis, "puestosHorarioApp", sesion("301", 9, 0)).getString("d"));
        // The seats taken by both members and the two already taken: 2, 3, 4 and 5.
        assertEquals("[2,3,4,5]", puestos.getString("puestosOcupados"));

        volver();
        ficha = abrir(0, Ficha_Reserva_Con_Asientos.class);
        grid = rejilla(ficha);
        // the member's own seat in red, and only cancelling is offered
        assertEquals(Arrays.asList(1, 2, 2, 3, 2, 1, 1, 1, 1, 1), estados(grid));
        assertEquals(View.VISIBLE, ficha.findViewById(R.id.btn_cancelReservations).getVisibility());
        assertEquals(View.GONE, ficha.findViewById(R.id.btn_accept).getVisibility());
    }

    @Test
    public void historyListsTheBookingsByDayAndCancellingFreesThePlaceAndSeat() throws Exception {
        ReservasFragment fragment = open();
        // The history list and its empty message live in the reservations fragment, under the same
        // parent.
        ListView historial = (ListView) fragment.getView().findViewById(R.id.list_historial_reservas);
        TextView sinDatos = ((View) historial.getParent()).findViewById(R.id.txt_msg_sin_datos_titulo);
        assertTrue(Screens.idleUntil(() -> sinDatos.getText().toString().equals("No tienes reservas."), 5000));

        // Both bookings are made directly through the service, behind the app's back.
        assertEquals("0", post(ana, "reservar", sesion("301", 9, 0).put("puesto", "4")).getString("Result"));
        assertEquals("0", post(ana, "reservar", sesion("302", 19, 0)).getString("Result"));
        // Stopping and then restarting the host makes the fragment read the history again.
        host.pause().stop();
        volver();
        // Three rows: a date header for next Monday, then the two bookings.
        assertTrue(Screens.idleUntil(() -> historial.getAdapter() != null && historial.getAdapter().getCount() == 3, 5000));
        assertEquals(View.VISIBLE, historial.getVisibility());
        LocalDate lunes = LocalDate.now().with(DayOfWeek.MONDAY).plusWeeks(1);
        assertEquals(Arrays.asList(fecha(lunes)), Screens.texts(historial.getAdapter().getView(0, null, historial)));
        assertEquals(Arrays.asList("09:00-09:45", "SPINNING", "Sala Ciclo", "Puesto 4"),
                Screens.texts(historial.getAdapter().getView(1, null, historial)));

        historial.performItemClick(null, 1, 1);
        // Robolectric records the started intent instead of opening the screen, so the cancel
        // screen is built from it.
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        host.pause().stop();
        Activity ficha = Robolectric.buildActivity(Ficha_Detalle_Cancelar_Reserva.class, intent).setup().get();
        assertEquals("09:00-09:45", ((TextView) ficha.findViewById(R.id.tv_hour)).getText().toString());
        pulsarYEsperarFin(ficha, R.id.btn_cancelReservations);

        JSONObject puestos = new JSONObject(post(ana, "puestosHorarioApp", sesion("301", 9, 0)).getString("d"));
        // Cancelling frees seat 4, leaving only seats 2 and 5.
        assertEquals("[2,5]", puestos.getString("puestosOcupados"));
        volver();
        // The header and the remaining Pilates booking are left.
        assertTrue(Screens.idleUntil(() -> historial.getAdapter().getCount() == 2, 5000));
    }

    @Test
    public void cancellingFromTheHistoryEndsWhenTheScreenIsStoppedMeanwhile() throws Exception {
        // Booking before opening means the history already holds a header and one booking.
        assertEquals("0", post(ana, "reservar", sesion("302", 19, 0)).getString("Result"));
        ListView historial = (ListView) open().getView().findViewById(R.id.list_historial_reservas);
        assertTrue(Screens.idleUntil(() -> historial.getAdapter() != null && historial.getAdapter().getCount() == 2, 5000));
        historial.performItemClick(null, 1, 1);
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        host.pause().stop();
        ActivityController<Ficha_Detalle_Cancelar_Reserva> ficha =
                Robolectric.buildActivity(Ficha_Detalle_Cancelar_Reserva.class, intent).setup();
        // the member leaves the app while the cancellation is on its way
        ficha.get().findViewById(R.id.btn_cancelReservations).performClick();
        // The screen is paused and stopped before the reply can arrive, yet it must still finish
        // once the reply comes.
        ficha.pause().stop();
        assertTrue(Screens.idleUntil(ficha.get()::isFinishing, 5000));
    }

    @Test
    public void aFailedAvailabilityRequestDropsThePreviousWeeksRows() throws Exception {
        open();
        tab(JUEVES);
        // From here on the availability service answers 500, so the next week's load fails.
        backend.route("base_reservas_tg/disponibilidad", call -> Backend.status(500));
        host.get().findViewById(R.id.btn_avanzar_fecha).performClick();
        assertTrue(Screens.idleUntil(() -> host.get().findViewById(R.id.pg_Reservas).getVisibility() != View.VISIBLE, 5000));
        ListAdapter rows = ((ListView) host.get().findViewById(R.id.listado_Reservas)).getAdapter();
        // The Thursday rows loaded before must not stay on screen after the failure.
        assertTrue(rows == null || rows.isEmpty());
    }

    @Test
    public void fullClassAndStartedClassAnswerTheirMessages() throws Exception {
        open();
        tab(MARTES);
        semana(R.id.btn_avanzar_fecha);
        // Next Tuesday's second class is full.
        assertEquals("COMPLETA", fila(2, 1).get(4));
        assertEquals("La clase está completa.", error(abrir(1, Ficha_Reserva_Sin_Asientos.class), R.id.btn_accept));

        volver();
        // Two steps back from next week reach last week, where classes have already started.
        semana(R.id.btn_atras_fecha);
        semana(R.id.btn_atras_fecha);
        assertEquals("La clase ya ha empezado; no se puede reservar.",
                error(abrir(0, Ficha_Reserva_Sin_Asientos.class), R.id.btn_accept));
    }

    @Test
    public void unknownSessionAndMemberWithoutTheCentreAreRefused() throws Exception {
        open();
        tab(LUNES);
        semana(R.id.btn_avanzar_fecha);
        Activity ficha = abrir(1, Ficha_Reserva_Sin_Asientos.class);
        // Swapping the stored token after the screen has opened makes the booking request carry an
        // invalid session.
        login("caducado");
        assertEquals("Tu sesión no es válida. Vuelve a iniciar sesión.", error(ficha, R.id.btn_accept));

        // A member without the centre; the host is restarted so the booking is retried with this
        // token.
        login(backend.login("baja@tgapp.test"));
        volver();
        assertEquals("No tienes acceso a las reservas de este centro.",
                error(abrir(1, Ficha_Reserva_Sin_Asientos.class), R.id.btn_accept));
    }

    // --------------------------------------------------------------------------------------

    private static void login(String token) {
        // the member has let the app read the phone state, so the main screen's chat login asks nothing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        // The stored token, centre and member id are what the app sends; centre 1 matches the
        // header that post sends.
        RuntimeEnvironment.getApplication().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE).edit()
                .putString("accessToken", token).putInt("idCentro", 1).putString("idSocio", "101").commit();
    }

    /** The drawer's "reservations" in the main screen. */
    private ReservasFragment open() {
        // setup runs create, start and resume, so the drawer can be used straight away.
        host = Robolectric.buildActivity(MainActivity.class).setup();
        ((NavigationView) host.get().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_reservations, 0);
        Screens.idleUntil(() -> host.get().findViewById(R.id.listado_Reservas) != null, 3000);
        return (ReservasFragment) host.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private void tab(int dia) {
        TabWidget tabs = host.get().findViewById(android.R.id.tabs);
        // If the tab is already selected, antes is null and any list counts; otherwise the wait
        // lasts until a different list view replaces the current one.
        View antes = tabs.getChildTabViewAt(dia).isSelected() ? null : host.get().findViewById(R.id.listado_Reservas);
        tabs.getChildTabViewAt(dia).performClick();
        assertTrue(Screens.idleUntil(() -> host.get().findViewById(R.id.listado_Reservas) != antes, 3000));
        // Then waits for at least one row and for the progress bar to hide.
        lista(1);
    }

    private void semana(int flecha) {
        String antes = texto(R.id.txt_IntervaloFecha);
        host.get().findViewById(flecha).performClick();
        // The label must change, proving the click took effect, before the reload is awaited.
        assertFalse(antes.equals(texto(R.id.txt_IntervaloFecha)));
        lista(1);
    }

    /** The day's list once it holds at least n rows. */
    private ListView lista(int n) {
        assertTrue(Screens.idleUntil(() -> {
            ListView list = host.get().findViewById(R.id.listado_Reservas);
            // A list counts as ready only once it has enough rows and the progress bar is no
            // longer visible, so rows from a load still running are not read.
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() >= n
                    && host.get().findViewById(R.id.pg_Reservas).getVisibility() != View.VISIBLE;
        }, 5000));
        return host.get().findViewById(R.id.listado_Reservas);
    }

    private static List<String> nombres(ListView list) {
        List<String> nombres = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Upper-casing makes the comparison ignore how the server cases the names.
            nombres.add(((Model_Bloque_Reservas_Diarias) list.getAdapter().getItem(i)).getNombre().toUpperCase());
        }
        return nombres;
    }

    private List<String> fila(int n, int i) {
        ListView list = lista(n);
        // Draws a fresh row view i and returns its texts in order.
        return Screens.texts(list.getAdapter().getView(i, null, list));
    }

    private String texto(int id) {
        return ((TextView) host.get().findViewById(id)).getText().toString();
    }

    /** Taps a class of the day; the host goes to the background under the screen it opens. */
    private Activity abrir(int i, Class<? extends Activity> ficha) {
        ListView list = lista(1);
        list.performItemClick(null, i, i);
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        // The tapped class must open the screen type the test expects.
        assertEquals(ficha.getName(), intent.getComponent().getClassName());
        // The host goes to the background as it would under a new screen; volver brings it back.
        host.pause().stop();
        return Robolectric.buildActivity(ficha, intent).setup().get();
    }

    private void volver() {
        // restart and resume run onRestart, onStart and onResume, which reload the list; the 300
        // ms idle lets that reload begin.
        host.restart().resume();
        Screens.idleUntil(() -> false, 300);
    }

    /** Taps a button that sends a request; returns the screen the app opens after the reply. */
    private static Intent pulsar(Activity activity, int boton) {
        activity.findViewById(boton).performClick();
        Intent[] next = new Intent[1];
        // The intent is assigned inside the condition, so the last poll keeps it.
        assertTrue(Screens.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 5000));
        // The screen must close itself after opening the next one.
        assertTrue(activity.isFinishing());
        return next[0];
    }

    private static void pulsarYEsperarFin(Activity activity, int boton) {
        activity.findViewById(boton).performClick();
        assertTrue(Screens.idleUntil(activity::isFinishing, 5000));
    }

    /** Taps a button and returns the message of the dialog the reply brings. */
    private static String error(Activity activity, int boton) {
        activity.findViewById(boton).performClick();
        List<String> textos = new ArrayList<>();
        assertTrue(Screens.idleUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Cleared on each poll, so only the latest dialog's texts count.
            textos.clear();
            if (dialog != null && dialog.isShowing()) {
                textos.addAll(Screens.texts(dialog.getWindow().getDecorView()));
            }
            // Progress dialogs that start with Cargando or Sincronizando are skipped until the
            // reply's message appears.
            return !textos.isEmpty() && !textos.get(0).startsWith("Cargando") && !textos.get(0).startsWith("Sincronizando");
        }, 10000));
        return textos.get(0);
    }

    /** Taps a seat and lets the grid redraw, as the user sees it before booking. */
    private static void elegir(GridView grid, int puesto) {
        grid.performItemClick(null, puesto, puesto);
        // The fixed 100 ms idle, on a condition that is never true, lets the grid redraw the
        // selection.
        Screens.idleUntil(() -> false, 100);
    }

    private static GridView rejilla(Activity ficha) {
        GridView grid = ficha.findViewById(R.id.gridview);
        assertTrue(Screens.idleUntil(() -> grid.getAdapter() != null, 5000));
        return grid;
    }

    /** Each seat's colour as the grid draws it: 1 free, 2 taken, 3 the member's or the chosen one. */
    private static List<Integer> estados(GridView grid) {
        ListAdapter adapter = grid.getAdapter();
        List<Integer> estados = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View celda = adapter.getView(i, null, grid);
            // Backgrounds are compared by ConstantState, which the drawables inflated from the
            // same resource share.
            Drawable.ConstantState fondo = celda.findViewById(R.id.contenedor).getBackground().getConstantState();
            estados.add(fondo.equals(grid.getContext().getDrawable(R.drawable.selector_esquinas_redondas_gris).getConstantState()) ? 1
                    : fondo.equals(grid.getContext().getDrawable(R.drawable.selector_esquinas_redondas_gris_claro).getConstantState()) ? 2 : 3);
        }
        return estados;
    }

    private static String fecha(LocalDate dia) {
        // Day 5 of month 3 gives "05/03/" followed by the year, the format the screens show.
        return String.format("%02d/%02d/%d", dia.getDayOfMonth(), dia.getMonthValue(), dia.getYear());
    }

    /** The body naming next Monday's session of a class. */
    private static JSONObject sesion(String idHorarioActividad, int hora, int minuto) throws Exception {
        // Next Monday is the week that one forward arrow click reaches in the tests.
        LocalDate lunes = LocalDate.now().with(DayOfWeek.MONDAY).plusWeeks(1);
        // Every value is sent as a string.
        JSONObject fecha = new JSONObject().put("hora", String.valueOf(hora)).put("minuto", String.valueOf(minuto))
                .put("ano", String.valueOf(lunes.getYear())).put("mes", String.valueOf(lunes.getMonthValue()))
                .put("dia", String.valueOf(lunes.getDayOfMonth()));
        return new JSONObject().put("idHorarioActividad", idHorarioActividad).put("fecha", fecha);
    }

    /** A member's own call to the reservations service, in centre 1. */
    private static JSONObject post(String token, String servicio, JSONObject body) throws Exception {
        URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.url_base_reservas_tg) + "/" + servicio);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Token and centre go in headers; centre 1 matches the one that login stores.
        connection.setRequestProperty("accessToken", token);
        connection.setRequestProperty("idCentro", "1");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // readAllBytes reads the whole reply; a non-2xx status makes getInputStream throw
        // IOException.
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }
}
