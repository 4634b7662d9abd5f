/*
 * Shows one weekday of a stored diet plan beside a per-date water and intake progress record kept
 * on a server, and sends each change the user makes back to it. onCreate reads a weekday index and
 * a start date from the Intent, shows a day/month/year date in the header and asks the server for
 * that date's progress. The reply sets the eight water glasses, then the meal list is rebuilt from
 * a JSON array stored in SharedPreferences for that weekday, matched against the intakes in the
 * reply. Glass taps, meal toggles and the diet-type check box each post either a save or a new
 * progress request built from the header date, the stored token and centre id, and the deportiva
 * flag. The inner adapter draws header and meal rows and can ask a second service to swap a meal,
 * rewriting that row in place.
 */
package com.Zaltalin.TgApp.Dietas;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.Time;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.DietasFragment;
import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgApp.LlamadaWSRest.RestClient;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One screen holds the whole flow: a date header with week arrows, eight water glasses, a
 * diet-type check box and the meal list. Most methods wrap their body in a try that prints and
 * swallows the exception, so a failure leaves the views as they were instead of closing the
 * screen; expect silent partial states rather than crashes when changing this code.
 */
public class Vista_Detalle_Dieta extends AppCompatActivity {

    /**
     * The application context, taken in onCreate; the fonts, the list adapter and one preference
     * read in the swap reply use it rather than the activity.
     */
    private Context context;
    private ImageView btn_atras_fecha, btn_avanzar_fecha;
    private CheckBox check_cambiar_dieta;
    /**
     * Public, and the single source of the shown date: every progress request and every meal block
     * reads its text, which later code splits on '/' and parses as day/month/year.
     */
    public TextView txt_IntervaloFecha;
    private TextView txt_dia_semana, txt_titulo_cabecera, txt_titulo_agua;
    private ListView list_dieta;
    private CheckBox check_vaso_1, check_vaso_2, check_vaso_3, check_vaso_4, check_vaso_5, check_vaso_6,
            check_vaso_7, check_vaso_8;
    /**
     * Set equal to diaSelect in onCreate and not changed afterwards; it only feeds indiceRestaDia.
     */
    private int diaActual;
    /**
     * Last date written to the header by onCreate or an arrow tap; handed out through fechaEnviada
     * when the screen closes.
     */
    private String fecha;
    /**
     * Seven consecutive yyyy-MM-dd dates starting at the received date (diasSemana) or a whole
     * number of weeks away from it (the arrow arrays); only the entry at indiceRestaDia is read.
     */
    private String[] diasSemana, diasSemanaNext, diasSemanaPrev;
    /**
     * Scratch parts of the last date split done by a request builder; each request overwrites them
     * before reading them back.
     */
    private String[] formatFecha;
    private String day, month, year;

    /**
     * Raw JSON text last read from a weekday's preference store in cargarDatos, kept only between
     * the read and the parse.
     */
    private String representacionListLunes, representacionListMartes, representacionListMiercoles,
            representacionListJueves, representacionListViernes, representacionListSabado, representacionListDomingo;
    /**
     * Rows handed to the list adapter: section headers and meal blocks in display order. It is
     * cleared and refilled on each load, and each adapter gets this same list for its superclass
     * as well as taking its own copies.
     */
    private ArrayList items = new ArrayList();

    /**
     * Static so the value outlives this activity: set to the shown date, with valRefressActivity
     * set to 1, when the user leaves by the up arrow or the back key.
     */
    public static String fechaEnviada;
    public static int valRefressActivity;
    /**
     * Start date from the Intent in yyyy-MM-dd form; week navigation always offsets from this
     * value, never from the date currently shown.
     */
    private String fechaRecibida;
    /**
     * Weekday index from the Intent, 0 to 6 per the label switch in onCreate; 10 when the extra is
     * absent, which leaves both the weekday label and the meal list unset.
     */
    public int diaSelect;
    /**
     * Holds only the tapped block when a row is opened; it is cleared before each add so the
     * detail screen always gets a one-element list.
     */
    private ArrayList ingestaDietaSelect = new ArrayList();
    /**
     * Replaced by a new instance on every load of the list.
     */
    private Adapter_ListDiaDieta_Nutricion adapter;

    private Typeface tradeGothicFont;
    private boolean errored = false;
    /**
     * Always 0 once onCreate has run, because diaActual was just set to diaSelect; every date
     * array is therefore read at its first element, the received date or its week offset.
     */
    private int indiceRestaDia;

    /**
     * Text flag first taken from the server reply, then set to "true" or "false" by mostrarDatos
     * from deportiva before cargarDatos reads it.
     */
    private String valorInicialDeportiva = "true";

    /**
     * Week offset from fechaRecibida: each forward tap adds one, each back tap subtracts one,
     * before the dates are built. Example: forward, forward, back leaves 1, so the header shows
     * the received date plus seven days.
     */
    private int weekDaysCount = 0;
    private int[] obtenerTiempo;
    /**
     * Intake entries from the last progress reply (id, hour, calories, weekday). A meal section
     * shows a block only when this list holds an entry with the same intake id, so it must be
     * filled before the list is built.
     */
    private ArrayList listIngestas;
    /**
     * valAgua is the glass count from the last progress reply; vasosAguaSelect is the count last
     * sent in a save, derived from the water text.
     */
    private int valAgua, vasosAguaSelect;
    // Set while the glasses are being changed by code, so their listeners do nothing.
    private boolean cambiandoVasos = false;
    /**
     * Glass count text from the last progress reply, parsed by mostrarDatos.
     */
    private String vasosAgua;

    /**
     * Layout switches set in cargarDatosDietaJsonArray: both true gives the five-section day,
     * exactly one true chooses where the training sections go.
     */
    private boolean dietaTarde = false, dietaManana = false;
    /**
     * Intake ids of the loaded day, searched only for the values 12 and 2; slots past the last
     * entry stay 0.
     */
    private int[] idIngestasDieta = new int[10];
    public TextView txt_val_agua;

    /**
     * dietaDeportiva is true when the loaded day holds an entry with ingesta 12; existeMediaManana
     * when it holds one with ingesta 2.
     */
    private boolean dietaDeportiva = false, dietaNormal = false;
    private boolean existeMediaManana = false;

    /**
     * Chooses the preference store in cargarDatos: false reads the plain weekday store, true the
     * DietaNormal one. mostrarDatos sets it from deportiva on each reply, and onStop and onDestroy
     * clear it.
     */
    private boolean cambiarDieta = false;
    /**
     * Token and centre id from the PreferenciaLogin store, read in onCreate after the arrow
     * listeners are attached; the listeners read these fields only when tapped, so they see the
     * loaded values.
     */
    public String accesToken;
    public int idCentro;
    private int[] tiempo;
    private String idDietaGeneral;

    /**
     * Query values for getProgresoDieta. reset starts at "0" and becomes "1" on the first
     * diet-type toggle; nothing in this class sets it back. deportiva holds "1" or "0", flips on
     * each toggle, and is parsed to an int for every save.
     */
    private String reset = "0", deportiva = "1";
    private String result;

    /**
     * Request URLs, rebuilt from string resources right before each call.
     */
    private String urlIntercambiar = "", urlGetProgresoDieta = "", urlGuardarProgresoDieta = "";
    /**
     * Tags handed to the request queue together with each request of that kind.
     */
    private String tareaIntercambiar = "tareaIntercambiar", tareaGetProgresoDieta = "tareaGetProgresoDieta",
            tareaGuardarProgresoDieta = "tareaProgresoDieta";

    /**
     * Intent flag read in onCreate, default true; it only picks the first deportiva value.
     */
    private boolean isDeportiva = true;

    /**
     * Bound by ButterKnife.bind in onCreate; cabecera reads it, so the bind has to come first.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Order matters here: views are looked up before anything writes to them, the header date is
     * set before the first request reads it back, and the token is read before the first progress
     * request. The meal list is not built in this method; it appears only when the progress reply
     * arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_vista_detalle_dieta);

        try {

            // Application context for fonts and the adapter; toasts and the swap client below use
            // the activity itself.
            context = getApplicationContext();
            tradeGothicFont = Typeface.createFromAsset(context.getAssets(), "fonts/tradegothicltstd_bdcn20.otf");

            // Must run before cabecera, which reads the bound toolbar.
            ButterKnife.bind(this, this);
            cabecera();

            // Inicializamos los widget Principales
            initWidgetPrincipales();

            //Obtenemos los datos enviados en el Intent
            listIngestas = new ArrayList<Model_ArrayIngestas_WS>();
            // 10 is the fallback when the Intent lacks the extra; no branch of the label switch
            // matches it.
            diaSelect = getIntent().getIntExtra("DiaSelect", 10);
            // Expected as yyyy-MM-dd, the pattern getFecha and both arrow handlers parse it with.
            fechaRecibida = getIntent().getStringExtra("FechaCalendario");

            // Sets the weekday label once; the arrows change only the date, so the label and the
            // weekday whose meals are loaded stay fixed for the life of the screen.
            if (diaSelect == 0) {
                txt_dia_semana.setText(getResources().getString(R.string.txt_dia_semana_lunes));
            } else if (diaSelect == 1) {
                txt_dia_semana.setText(getResources().getString(R.string.txt_dia_semana_martes));
            } else if (diaSelect == 2) {
                txt_dia_semana.setText(getResources().getString(R.string.txt_dia_semana_miercoles));
            } else if (diaSelect == 3) {
                txt_dia_semana.setText(getResources().getString(R.string.txt_dia_semana_jueves));
            } else if (diaSelect == 4) {
                txt_dia_semana.setText(getResources().getString(R.string.txt_dia_semana_viernes));
            } else if (diaSelect == 5) {
                txt_dia_semana.setText(getResources().getString(R.string.txt_dia_semana_sabado));
            } else if (diaSelect == 6) {
                txt_dia_semana.setText(getResources().getString(R.string.txt_dia_semana_domingo));
            }

            //Generamos siete dias consecutivos a partir de la fecha recibida
            diasSemana = getFecha(fechaRecibida);

            //Definimos el dia actual
            diaActual = diaSelect;

            //Indice dentro del array de dias de la semana, a partir del dia seleccionado lunes=0 - domingo=6
            indiceRestaDia = diaActual - diaSelect;

            //Obtenemos la fecha del dia seleccionado
            fecha = Funciones.obtenerDiaSemana(diasSemana[indiceRestaDia]) + "/" + Funciones.obtenerFechaMes(diasSemana[indiceRestaDia]) + "/" + Funciones.obtenerFechaYear(diasSemana[indiceRestaDia]);
            // The header now shows the received date itself (index 0) in the day/month/year form
            // built by the Funciones helpers; the first request reads it back from the view.
            cargarTxtIntervaloFecha(fecha);

            // Back arrow: moves to the week before the last one shown, counted from fechaRecibida,
            // and asks the server for that date's progress with the current reset and deportiva
            // values.
            btn_atras_fecha.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getDiasSemanaPrev2 lowers weekDaysCount before building, so successive taps
                    // step back one more week each time.
                    diasSemanaPrev = getDiasSemanaPrev2(fechaRecibida);
                    fecha = Funciones.obtenerDiaSemana(diasSemanaPrev[indiceRestaDia]) + "/" + Funciones.obtenerFechaMes(diasSemanaPrev[indiceRestaDia]) + "/" + Funciones.obtenerFechaYear(diasSemanaPrev[indiceRestaDia]);
                    cargarTxtIntervaloFecha(fecha);

                    // Método para obtener el progreso de las dietas
                    try {
                        // Built again on each tap so it carries reset and deportiva as they are
                        // now, after any diet-type toggle.
                        urlGetProgresoDieta = getResources().getString(R.string.url_base_servicios) + "/getProgresoDieta?reset=" + reset
                                + "&deportiva=" + deportiva;
                        llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Forward arrow: the mirror of the back arrow, one week later per tap.
            btn_avanzar_fecha.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getDiasSemanasNext2 raises weekDaysCount first, so the first tap already
                    // lands seven days after the received date.
                    diasSemanaNext = getDiasSemanasNext2(fechaRecibida);
                    fecha = Funciones.obtenerDiaSemana(diasSemanaNext[indiceRestaDia]) + "/" + Funciones.obtenerFechaMes(diasSemanaNext[indiceRestaDia]) + "/" + Funciones.obtenerFechaYear(diasSemanaNext[indiceRestaDia]);
                    cargarTxtIntervaloFecha(fecha);

                    // Método para obtener el progreso de las dietas
                    try {
                        urlGetProgresoDieta = getResources().getString(R.string.url_base_servicios) + "/getProgresoDieta?reset=" + reset
                                + "&deportiva=" + deportiva;
                        llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Sets the box before listenerCambiarDieta attaches its listener, which only happens
            // once a list has loaded, so this change sends no request.
            if (FuncionesComunes.isDeportiva(getApplicationContext()) == 1) {
                check_cambiar_dieta.setChecked(true);
            } else {
                check_cambiar_dieta.setChecked(false);
            }

            // Método para obtener el progreso de las dietas

            try {

                // The token falls back to the text "valor_por_defecto" and the centre id to 0 when
                // the login store lacks them; both are sent as they are.
                SharedPreferences prefes = getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
                accesToken = prefes.getString("accessToken", "valor_por_defecto");
                idCentro = prefes.getInt("idCentro", 0);

                // The Intent flag alone sets the first deportiva value; the check box state set
                // above plays no part in it.
                isDeportiva = getIntent().getBooleanExtra("isDeportiva", true);

                if (isDeportiva) {
                    deportiva = "1";
                } else {
                    deportiva = "0";
                }

                urlGetProgresoDieta = getResources().getString(R.string.url_base_servicios) + "/getProgresoDieta?reset=" + reset
                        + "&deportiva=" + deportiva;
                // First progress request; its reply drives mostrarDatos, which fills the glasses
                // and builds the list.
                llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Puts the title in the toolbar's own text view, empties the toolbar's built-in title so only
     * that view shows, and turns on the up arrow that onOptionsItemSelected handles as
     * android.R.id.home.
     */
    private void cabecera() {
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(this, titleToolbar);
        titleToolbar.setText(getResources().getString(R.string.txt_cabecera_action_bar_dietas).toUpperCase());
        // COMPLEX_UNIT_PX because getDimension already returns pixels; the default sp unit would
        // scale the size a second time.
        titleToolbar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sizeTitleToolbar));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar returns this toolbar only after setSupportActionBar; the null check
        // keeps a missing bar from throwing.
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }


    // Metodo que inicializa los widget princiales
    private void initWidgetPrincipales() {

        // Looks up the header views, the eight glasses and the list, and wires the glass
        // listeners. The glasses keep one rule: the checked ones always form a run from glass 1 up
        // to glass n, and the water text reads n times 0.25 L. Each handler restores that run from
        // the tapped glass and posts one save.
        try {

            check_cambiar_dieta = (CheckBox) findViewById(R.id.check_cambiar_dieta);
            txt_titulo_cabecera = (TextView) findViewById(R.id.txt_titulo_cabecera);
            Funciones.setFont(context, txt_titulo_cabecera);
            btn_atras_fecha = (ImageView) findViewById(R.id.btn_atras_fecha);
            btn_avanzar_fecha = (ImageView) findViewById(R.id.btn_avanzar_fecha);
            txt_IntervaloFecha = (TextView) findViewById(R.id.txt_IntervaloFecha);
            Funciones.setFont(context, txt_IntervaloFecha);
            txt_dia_semana = (TextView) findViewById(R.id.txt_dia_semana);
            Funciones.setFont(context, txt_dia_semana);

            txt_titulo_agua = (TextView) findViewById(R.id.txt_titulo_agua);
            Funciones.setFont(context, txt_titulo_agua);
            txt_val_agua = (TextView) findViewById(R.id.txt_val_agua);
            Funciones.setFont(context, txt_val_agua);

            // Glass k stands for k * 0.25 L; the water texts set below must match the table in
            // llamadaGuardarProgresoDieta character for character, or the save sends a stale
            // count.
            check_vaso_1 = (CheckBox) findViewById(R.id.check_vaso_1);
            check_vaso_2 = (CheckBox) findViewById(R.id.check_vaso_2);
            check_vaso_3 = (CheckBox) findViewById(R.id.check_vaso_3);
            check_vaso_4 = (CheckBox) findViewById(R.id.check_vaso_4);
            check_vaso_5 = (CheckBox) findViewById(R.id.check_vaso_5);
            check_vaso_6 = (CheckBox) findViewById(R.id.check_vaso_6);
            check_vaso_7 = (CheckBox) findViewById(R.id.check_vaso_7);
            check_vaso_8 = (CheckBox) findViewById(R.id.check_vaso_8);

            // setChecked on another glass fires that box's own listener whenever it changes the
            // box's state. cambiandoVasos makes those nested calls return at once, so one tap runs
            // one handler and sends one save request.
            check_vaso_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (cambiandoVasos) return;
                    cambiandoVasos = true;
                    // Glass 1 checked: it becomes the only checked glass, 0.25 L. This handler
                    // also clears glasses 2 to 8 outright, so one glass remains whatever the state
                    // before.
                    if (isChecked) {
                        check_vaso_1.setChecked(true);
                        check_vaso_2.setChecked(false);
                        check_vaso_3.setChecked(false);
                        check_vaso_4.setChecked(false);
                        check_vaso_5.setChecked(false);
                        check_vaso_6.setChecked(false);
                        check_vaso_7.setChecked(false);
                        check_vaso_8.setChecked(false);
                        txt_val_agua.setText("0.25"+"L");

                        try {
                            urlGuardarProgresoDieta = getResources().getString(R.string.url_guardar_progreso_dieta);
                            // Water saves send intake validation "0", calories "0" and the weekday
                            // index; the water text just set is mapped back to a glass count
                            // inside the call.
                            llamadaGuardarProgresoDieta(urlGuardarProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString(),
                                    txt_val_agua.getText().toString(), "0", String.valueOf(diaSelect), "0", Integer.parseInt(deportiva));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Glass 1 unchecked means no water at all: every box is cleared and 0 L is
                        // saved.
                        check_vaso_1.setChecked(false);
                        check_vaso_2.setChecked(false);
                        check_vaso_3.setChecked(false);
                        check_vaso_4.setChecked(false);
                        check_vaso_5.setChecked(false);
                        check_vaso_6.setChecked(false);
                        check_vaso_7.setChecked(false);
                        check_vaso_8.setChecked(false);
                        txt_val_agua.setText("0"+"L");

                        try {
                            urlGuardarProgresoDieta = getResources().getString(R.string.url_guardar_progreso_dieta);
                            llamadaGuardarProgresoDieta(urlGuardarProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString(),
                                    txt_val_agua.getText().toString(), "0", String.valueOf(diaSelect), "0", Integer.parseInt(deportiva));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // Cleared last so the next user tap runs its handler again; it is reached on
                    // both branches because the save calls catch their own exceptions.
                    cambiandoVasos = false;
                }
            });

            check_vaso_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (cambiandoVasos) return;
                    cambiandoVasos = true;

                    // Glass 2 checked: it was unchecked before, so by the run rule 3 to 8 were
                    // too; checking 1 and 2 gives the run 1..2, so 2 * 0.25 = 0.50 L.
                    if (isChecked) {
                        check_vaso_1.setChecked(true);
                        check_vaso_2.setChecked(true);
                        txt_val_agua.setText("0.50"+"L");

                        try {
                            urlGuardarProgresoDieta = getResources().getString(R.string.url_guardar_progreso_dieta);
                            llamadaGuardarProgresoDieta(urlGuardarProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString(),
                                    txt_val_agua.getText().toString(), "0", String.valueOf(diaSelect), "0", Integer.parseInt(deportiva));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Glass 2 unchecked: everything above it is cleared, leaving glass 1
                        // alone, 1 * 0.25 = 0.25 L.
                        check_vaso_3.setChecked(false);
                        check_vaso_4.setChecked(false);
                        check_vaso_5.setChecked(false);
                        check_vaso_6.setChecked(false);
                        check_vaso_7.setChecked(false);
                        check_vaso_8.setChecked(false);

                        txt_val_agua.setText("0.25"+"L");

                        try {
                            urlGuardarProgresoDieta = getResources().getString(R.string.url_guardar_progreso_dieta);
                            llamadaGuardarProgresoDieta(urlGuardarProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString(),
                                    txt_val_agua.getText().toString(), "0", String.valueOf(diaSelect), "0", Integer.parseInt(deportiva));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    cambiandoVasos = false;
                }
            });

            check_vaso_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (cambiandoVasos) return;
                    cambiandoVasos = true;
                    // Glass 3 follows the same pattern: checked gives 3 * 0.25 = 0.75 L, unchecked
                    // trims the run to 1..2 at 0.50 L.
                    if (isChecked) {
                        check_vaso_1.setChecked(true);
                        check_vaso_2.setChecked(true);
                        check_vaso_3.setChecked(true);
                        txt_val_agua.setText("0.75"+"L");

                        try {
                            urlGuardarProgresoDieta = getResources().getString(R.string.url_guardar_progreso_dieta);
                            llamadaGuardarProgresoDieta(urlGuardarProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString(),
                                    txt_val_agua.getText().toString(), "0", String.valueOf(diaSelect), "0", Integer.parseInt(deportiva));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        check_vaso_4.setChecked(false);
                        check_vaso_5.setChecked(false);
                        check_vaso_6.setChecked(false);
                        check_vaso_7.setChecked(false);
                        check_vaso_8.setChecked(false);
                        txt_val_agua.setText("0.50"+"L");

                        try {
                            urlGuardarProgresoDieta = getResources().getString(R.string.url_guardar_progreso_dieta);
                            llamadaGuardarProgresoDieta(urlGuardarProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString(),
                                    txt_val_agua.getText().toString(), "0", String.valueOf(diaSelect), "0", Integer.parseInt(deportiva));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    cambiandoVasos = false;
                }
            });

            check_vaso_4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (cambiandoVasos) return;
                    cambiandoVasos = true;
                    // Glass 4 checked gives 4 * 0.25 = 1 L. The text is "1L", not "1.00L", because
                    // that is the form the save table expects.
                    if (isChecked) {
                        check_vaso_1.setChecked(true);
                        check_vaso_2.setChecked(true);
                        check_vaso_3.setChecked(true);
                        check_vaso_4.setChecked(true);
                        txt_val_agua.setText("1"+"L");

                        try {
                            urlGuardarProgresoDieta = getResources().getString(R.string.url_guardar_progreso_dieta);
                            llamadaGuardarProgresoDieta(urlGuardarProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString(),
                                    txt_val_agua.getText().toString(), "0", String.valueOf(diaSelect), "0", Integer.parseInt(deportiva));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Unchecking glass 4 trims the run to 1..3, 0.75 L.
                        check_vaso_5.setChecked(false);
                        check_vaso_6.setChecked(false);
                        check_vaso_7.setChecked(false);
                        check_vaso_8.setChecked(false);
                        txt_val_agua.setText("0.75"+"L");

                        try {
                            urlGuardarProgresoDieta = getResources().getString(R.string.url_guardar_progreso_dieta);
                            llamadaGuardarProgresoDieta(urlGuardarProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString(),
                                    txt_val_agua.getText().toString(), "0", String.valueOf(diaSelect), "0", Integer.parseInt(deportiva));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    cambiandoVasos = false;
                }
            });

            check_vaso_5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (cambiandoVasos) return;
                    cambiandoVasos = true;
                    // Glass 5: 1.25 L when checked; when unchecked 6 to 8 are cleared and 1 L
                    // remains.
                    if (isChecked) {
                        check_vaso_1.setChecked(true);
                        check_vaso_2.setChecked(true);
                        check_vaso_3.setChecked(true);
                        check_vaso_4.setChecked(true);
                        check_vaso_5.setChecked(true);
                        txt_val_agua.setText("1.25"+"L");

                        try {
                            urlGuardarProgresoDieta = getResources().getString(R.string.url_guardar_progreso_dieta);
                            llamadaGuardarProgresoDieta(urlGuardarProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString(),
                                    txt_val_agua.getText().toString(), "0", String.valueOf(diaSelect), "0", Integer.parseInt(deportiva));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        check_vaso_6.setChecked(false);
                        check_vaso_7.setChecked(false);
                        check_vaso_8.setChecked(false);
                        txt_val_agua.setText("1"+"L");

                        try {
                            urlGuardarProgresoDieta = getResources().getString(R.string.url_guardar_progreso_dieta);
                            llamadaGuardarProgresoDieta(urlGuardarProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString(),
                                    txt_val_agua.getText().toString(), "0", String.valueOf(diaSelect), "0", Integer.parseInt(deportiva));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    cambiandoVasos = false;
                }
            });

            check_vaso_6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (cambiandoVasos) return;
                    cambiandoVasos = true;
                    // Glass 6: 1.50 L when checked, written with two decimals as in the save
                    // table; unchecking clears 7 and 8 for 1.25 L.
                    if (isChecked) {
                        check_vaso_1.setChecked(true);
                        check_vaso_2.setChecked(true);
                        check_vaso_3.setChecked(true);
                        check_vaso_4.setChecked(true);
                        check_vaso_5.setChecked(true);
                        check_vaso_6.setChecked(true);
                        txt_val_agua.setText("1.50"+"L");

                        try {
                            urlGuardarProgresoDieta = getResources().getString(R.string.url_guardar_progreso_dieta);
                            llamadaGuardarProgresoDieta(urlGuardarProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString(),
                                    txt_val_agua.getText().toString(), "0", String.valueOf(diaSelect), "0", Integer.parseInt(deportiva));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        check_vaso_7.setChecked(false);
                        check_vaso_8.setChecked(false);
                        txt_val_agua.setText("1.25"+"L");

                        try {
                            urlGuardarProgresoDieta = getResources().getString(R.string.url_guardar_progreso_dieta);
                            llamadaGuardarProgresoDieta(urlGuardarProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString(),
                                    txt_val_agua.getText().toString(), "0", String.valueOf(diaSelect), "0", Integer.parseInt(deportiva));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    cambiandoVasos = false;
                }
            });

            check_vaso_7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (cambiandoVasos) return;
                    cambiandoVasos = true;
                    // Glass 7: 1.75 L when checked; unchecking clears only glass 8, leaving 1.50
                    // L.
                    if (isChecked) {
                        check_vaso_1.setChecked(true);
                        check_vaso_2.setChecked(true);
                        check_vaso_3.setChecked(true);
                        check_vaso_4.setChecked(true);
                        check_vaso_5.setChecked(true);
                        check_vaso_6.setChecked(true);
                        check_vaso_7.setChecked(true);
                        txt_val_agua.setText("1.75"+"L");

                        try {
                            urlGuardarProgresoDieta = getResources().getString(R.string.url_guardar_progreso_dieta);
                            llamadaGuardarProgresoDieta(urlGuardarProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString(),
                                    txt_val_agua.getText().toString(), "0", String.valueOf(diaSelect), "0", Integer.parseInt(deportiva));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        check_vaso_8.setChecked(false);
                        txt_val_agua.setText("1.50"+"L");

                        try {
                            urlGuardarProgresoDieta = getResources().getString(R.string.url_guardar_progreso_dieta);
                            llamadaGuardarProgresoDieta(urlGuardarProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString(),
                                    txt_val_agua.getText().toString(), "0", String.valueOf(diaSelect), "0", Integer.parseInt(deportiva));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    cambiandoVasos = false;
                }
            });

            check_vaso_8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (cambiandoVasos) return;
                    cambiandoVasos = true;
                    // Glass 8 checked fills all eight, 8 * 0.25 = 2 L, the top of the scale.
                    if (isChecked) {
                        check_vaso_1.setChecked(true);
                        check_vaso_2.setChecked(true);
                        check_vaso_3.setChecked(true);
                        check_vaso_4.setChecked(true);
                        check_vaso_5.setChecked(true);
                        check_vaso_6.setChecked(true);
                        check_vaso_7.setChecked(true);
                        check_vaso_8.setChecked(true);
                        txt_val_agua.setText("2"+"L");

                        try {
                            urlGuardarProgresoDieta = getResources().getString(R.string.url_guardar_progreso_dieta);
                            llamadaGuardarProgresoDieta(urlGuardarProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString(),
                                    txt_val_agua.getText().toString(), "0", String.valueOf(diaSelect), "0", Integer.parseInt(deportiva));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // No glass lies above 8, so unchecking it only changes the text, to 1.75
                        // L.
                        txt_val_agua.setText("1.75"+"L");

                        try {
                            urlGuardarProgresoDieta = getResources().getString(R.string.url_guardar_progreso_dieta);
                            llamadaGuardarProgresoDieta(urlGuardarProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString(),
                                    txt_val_agua.getText().toString(), "0", String.valueOf(diaSelect), "0", Integer.parseInt(deportiva));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    cambiandoVasos = false;
                }
            });

            // Looked up last; only cargarDatosDietaJsonArray uses it, after a reply.
            list_dieta = (ListView) findViewById(R.id.list_dieta);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Método que permite obtener siete dias consecutivos a partir de la fecha enviada
     * como parametro en formato yyyy-MM-dd
     */
    public String[] getFecha(String valFecha) {

        // Seven slots; all stay null if the date text cannot be parsed.
        String[] dias = new String[7];

        try {
            // Parsing and formatting go through the same instance, so the calendar day read is the
            // day written back.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = format.parse(valFecha);


            Calendar now = Calendar.getInstance();

            now.setTime(date);

            for (int i = 0; i < 7; i++) {
                dias[i] = format.format(now.getTime());
                // Calendar.add carries over month and year ends, so a start on the last day of a
                // month continues on the 1st of the next.
                now.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dias;
    }


    /**
     * Raises the week offset first, then builds seven days starting weekDaysCount weeks after
     * valFecha. Example: with the counter at 0, one tap makes it 1 and the first day is valFecha
     * plus seven days. The counter rises even when parsing fails.
     */
    private String[] getDiasSemanasNext2(String valFecha) {

        String[] dias = new String[7];

        weekDaysCount++;

        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = format.parse(valFecha);

            Calendar now = Calendar.getInstance();

            now.setTime(date);

            // WEEK_OF_YEAR steps are whole weeks, so adding n moves the start 7 * n days; a
            // negative n moves it back.
            now.add(Calendar.WEEK_OF_YEAR, weekDaysCount);

            for (int i = 0; i < 7; i++) {
                dias[i] = format.format(now.getTime());
                now.add(Calendar.DAY_OF_MONTH, 1);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dias;
    }


    /**
     * Mirror of getDiasSemanasNext2: lowers the counter first, so from 0 one tap makes it -1 and
     * the first day is seven days before valFecha. The counter drops even when parsing fails.
     */
    private String[] getDiasSemanaPrev2(String valFecha) {

        String[] dias = new String[7];

        weekDaysCount--;

        try {

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = format.parse(valFecha);

            Calendar now = Calendar.getInstance();

            now.setTime(date);

            // A negative counter adds a negative number of weeks, moving the start earlier.
            now.add(Calendar.WEEK_OF_YEAR, weekDaysCount);

            for (int i = 0; i < 7; i++) {
                dias[i] = format.format(now.getTime());
                now.add(Calendar.DAY_OF_MONTH, 1);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dias;
    }


    // Metodo que carga un valor en el textView del intervalo de Fecha
    private void cargarTxtIntervaloFecha(String valor) {

        // Every request and every meal block built after this reads the date from this view, so it
        // has to be set before them.
        txt_IntervaloFecha.setText(valor);
    }


    // Metodo que accede a las Shared Preferences y carga los datos si Hubiera
    private void cargarDatos(int valDiaSelect) {

        // Reads the day's meal array, stored as JSON text, from one of fourteen preference files:
        // seven weekdays, each with a plain store and a DietaNormal store. With cambiarDieta
        // false, as mostrarDatos leaves it for deportiva "1", the plain store is read; with it
        // true, the DietaNormal one.
        try {

            // Index 0 to 6 as in the label switch; any other value loads nothing and the list
            // keeps its last content.
            if (valDiaSelect == 0) {

                if (!cambiarDieta && !valorInicialDeportiva.equals(false)) {
                    SharedPreferences prefsList_Lunes = getSharedPreferences("PrefsListLunes", Context.MODE_PRIVATE);
                    representacionListLunes = prefsList_Lunes.getString("ListLunes", "");
                    JSONArray jsArrayDatos;
                    // If the stored text is not a JSON array the constructor throws, the catch at
                    // the end swallows it, and the list stays as it was.
                    jsArrayDatos = new JSONArray(representacionListLunes);
                    // Metodo que se encarga de cargar la lista
                    cargarDatosDietaJsonArray(jsArrayDatos, valDiaSelect);
                } else {
                    // DietaNormal store for the same weekday, read when cambiarDieta is true.
                    SharedPreferences prefsList_Lunes_Dieta_Normal = getSharedPreferences("PrefsListLunesDietaNormal", Context.MODE_PRIVATE);
                    representacionListLunes = prefsList_Lunes_Dieta_Normal.getString("ListLunesDietaNormal", "");
                    JSONArray jsArrayDatos;
                    jsArrayDatos = new JSONArray(representacionListLunes);
                    // Metodo que se encarga de cargar la lista
                    cargarDatosDietaJsonArray(jsArrayDatos, valDiaSelect);
                }

            } else if (valDiaSelect == 1) {

                if (!cambiarDieta && !valorInicialDeportiva.equals(false)) {
                    SharedPreferences prefsList_Martes = getSharedPreferences("PrefsListMartes", Context.MODE_PRIVATE);
                    representacionListMartes = prefsList_Martes.getString("ListMartes", "");
                    JSONArray jsArrayDatos;
                    jsArrayDatos = new JSONArray(representacionListMartes);
                    // Metodo que se encarga de cargar la lista
                    cargarDatosDietaJsonArray(jsArrayDatos, valDiaSelect);
                } else {
                    SharedPreferences prefsList_Martes_Dieta_Normal = getSharedPreferences("PrefsListMartesDietaNormal", Context.MODE_PRIVATE);
                    representacionListMartes = prefsList_Martes_Dieta_Normal.getString("ListMartesDietaNormal", "");
                    JSONArray jsArrayDatos;
                    jsArrayDatos = new JSONArray(representacionListMartes);
                    // Metodo que se encarga de cargar la lista
                    cargarDatosDietaJsonArray(jsArrayDatos, valDiaSelect);
                }

            } else if (valDiaSelect == 2) {

                if (!cambiarDieta && !valorInicialDeportiva.equals(false)) {
                    SharedPreferences prefsList_Miercoles = getSharedPreferences("PrefsListMiercoles", Context.MODE_PRIVATE);
                    representacionListMiercoles = prefsList_Miercoles.getString("ListMiercoles", "");
                    JSONArray jsArrayDatos;
                    jsArrayDatos = new JSONArray(representacionListMiercoles);
                    // Metodo que se encarga de cargar la lista
                    cargarDatosDietaJsonArray(jsArrayDatos, valDiaSelect);
                } else {
                    SharedPreferences prefsList_Miercoles_Dieta_Normal = getSharedPreferences("PrefsListMiercolesDietaNormal", Context.MODE_PRIVATE);
                    representacionListMiercoles = prefsList_Miercoles_Dieta_Normal.getString("ListMiercolesDietaNormal", "");
                    JSONArray jsArrayDatos;
                    jsArrayDatos = new JSONArray(representacionListMiercoles);
                    // Metodo que se encarga de cargar la lista
                    cargarDatosDietaJsonArray(jsArrayDatos, valDiaSelect);
                }

            } else if (valDiaSelect == 3) {

                if (!cambiarDieta && !valorInicialDeportiva.equals(false)) {
                    SharedPreferences prefsList_Jueves = getSharedPreferences("PrefsListJueves", Context.MODE_PRIVATE);
                    representacionListJueves = prefsList_Jueves.getString("ListJueves", "");
                    JSONArray jsArrayDatos;
                    jsArrayDatos = new JSONArray(representacionListJueves);
                    // Metodo que se encarga de cargar la lista
                    cargarDatosDietaJsonArray(jsArrayDatos, valDiaSelect);
                } else {
                    SharedPreferences prefsList_Jueves_Dieta_Normal = getSharedPreferences("PrefsListJuevesDietaNormal", Context.MODE_PRIVATE);
                    representacionListJueves = prefsList_Jueves_Dieta_Normal.getString("ListJuevesDietaNormal", "");
                    JSONArray jsArrayDatos;
                    jsArrayDatos = new JSONArray(representacionListJueves);
                    // Metodo que se encarga de cargar la lista
                    cargarDatosDietaJsonArray(jsArrayDatos, valDiaSelect);
                }

            } else if (valDiaSelect == 4) {

                if (!cambiarDieta && !valorInicialDeportiva.equals(false)) {
                    SharedPreferences prefsList_Viernes = getSharedPreferences("PrefsListViernes", Context.MODE_PRIVATE);
                    representacionListViernes = prefsList_Viernes.getString("ListViernes", "");
                    JSONArray jsArrayDatos;
                    jsArrayDatos = new JSONArray(representacionListViernes);
                    // Metodo que se encarga de cargar la lista
                    cargarDatosDietaJsonArray(jsArrayDatos, valDiaSelect);
                } else {
                    SharedPreferences prefsList_Viernes_Dieta_Normal = getSharedPreferences("PrefsListViernesDietaNormal", Context.MODE_PRIVATE);
                    representacionListViernes = prefsList_Viernes_Dieta_Normal.getString("ListViernesDietaNormal", "");
                    JSONArray jsArrayDatos;
                    jsArrayDatos = new JSONArray(representacionListViernes);
                    // Metodo que se encarga de cargar la lista
                    cargarDatosDietaJsonArray(jsArrayDatos, valDiaSelect);
                }

            } else if (valDiaSelect == 5) {

                if (!cambiarDieta && !valorInicialDeportiva.equals(false)) {
                    SharedPreferences prefsList_Sabado = getSharedPreferences("PrefsListSabado", Context.MODE_PRIVATE);
                    representacionListSabado = prefsList_Sabado.getString("ListSabado", "");
                    JSONArray jsArrayDatos;
                    jsArrayDatos = new JSONArray(representacionListSabado);
                    // Metodo que se encarga de cargar la lista
                    cargarDatosDietaJsonArray(jsArrayDatos, valDiaSelect);
                } else {
                    SharedPreferences prefsList_Sabado_Dieta_Normal = getSharedPreferences("PrefsListSabadoDietaNormal", Context.MODE_PRIVATE);
                    representacionListSabado = prefsList_Sabado_Dieta_Normal.getString("ListSabadoDietaNormal", "");
                    JSONArray jsArrayDatos;
                    jsArrayDatos = new JSONArray(representacionListSabado);
                    // Metodo que se encarga de cargar la lista
                    cargarDatosDietaJsonArray(jsArrayDatos, valDiaSelect);
                }

            } else if (valDiaSelect == 6) {

                if (!cambiarDieta && !valorInicialDeportiva.equals(false)) {
                    SharedPreferences prefsList_Domingo = getSharedPreferences("PrefsListDomingo", Context.MODE_PRIVATE);
                    representacionListDomingo = prefsList_Domingo.getString("ListDomingo", "");
                    JSONArray jsArrayDatos;
                    jsArrayDatos = new JSONArray(representacionListDomingo);
                    // Metodo que se encarga de cargar la lista
                    cargarDatosDietaJsonArray(jsArrayDatos, valDiaSelect);
                } else {
                    SharedPreferences prefsList_Domingo_Dieta_Normal = getSharedPreferences("PrefsListDomingoDietaNormal", Context.MODE_PRIVATE);
                    representacionListDomingo = prefsList_Domingo_Dieta_Normal.getString("ListDomingoDietaNormal", "");
                    JSONArray jsArrayDatos;
                    jsArrayDatos = new JSONArray(representacionListDomingo);
                    // Metodo que se encarga de cargar la lista
                    cargarDatosDietaJsonArray(jsArrayDatos, valDiaSelect);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // Metodo que se encarga de activar el cambio de dieta y guardarlo
    private void listenerCambiarDieta() {

        // Replaces any earlier listener on the check box; it is installed again after every load.
        // Each change flips deportiva whatever isChecked says, sets reset to "1" for this and
        // every later progress request, stores the new value through FuncionesComunes and reloads
        // the progress for the shown date.
        check_cambiar_dieta.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                reset = "1";
                if (deportiva.equals("1")) {
                    deportiva = "0";
                } else {
                    deportiva = "1";
                }

                // Método para guardar el control de la dieta deportiva o no
                FuncionesComunes.actualizarControlDietaDeportiva(getApplicationContext(), Integer.parseInt(deportiva));

                // Método para obtener el progreso de las dietas
                urlGetProgresoDieta = getResources().getString(R.string.url_base_servicios) + "/getProgresoDieta?reset=" + reset
                        + "&deportiva=" + deportiva;
                // Its reply runs mostrarDatos, which sets cambiarDieta from the new deportiva and
                // loads the other preference store.
                llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());

            }
        });
    }

    /**
     * Builds the list rows for one day. It scans the entry ids to pick one of three section
     * orders, then each cargarIngesta method adds its header plus the blocks whose intake id
     * matches both a day entry and an intake in listIngestas.
     */
    private void cargarDatosDietaJsonArray(JSONArray listDatos, int valDiaSelect) {

        try {

            // A fresh array for each load, with a slot for every entry, so no id from an
            // earlier load counts in getTipoDieta.
            idIngestasDieta = new int[Math.max(10, listDatos.length())];
            // Each entry must carry a numeric "ingesta"; a non-numeric one throws here, nothing
            // below runs, and the previous list stays on screen.
            for (int i = 0; i < listDatos.length(); i++) {
                JSONObject jsonObj = listDatos.getJSONObject(i);
                idIngestasDieta[i] = Integer.parseInt(jsonObj.getString("ingesta"));
            }

            // Three cases: no id 12 gives the five plain sections; id 12 together with id 2 places
            // PreEntreno and PostEntreno after Almuerzo and drops Merienda; id 12 without id 2
            // places them right after Desayuno and drops MediaManana.
            dietaDeportiva = getTipoDieta(idIngestasDieta, 12);

            if (dietaDeportiva) {

                existeMediaManana = getTipoDieta(idIngestasDieta, 2);
                if (existeMediaManana) {
                    dietaManana = false;
                    dietaTarde = true;
                } else {
                    dietaManana = true;
                    dietaTarde = false;
                }
            } else {
                dietaManana = true;
                dietaTarde = true;
            }

            // Cleared here because the previous adapter was handed this same list; the new rows
            // replace the old ones in place.
            items.clear();

            // The section methods append to items, so the call order in each branch is the order
            // on screen.
            if (dietaManana && dietaTarde) {
                cargarIngestaDesayuno(listDatos, valDiaSelect);
                cargarIngestaMediaManana(listDatos, valDiaSelect);
                cargarIngestaAlmuerzo(listDatos, valDiaSelect);
                cargarIngestaMerienda(listDatos, valDiaSelect);
                cargarIngestaCena(listDatos, valDiaSelect);
            } else if (!dietaManana && dietaTarde) {
                cargarIngestaDesayuno(listDatos, valDiaSelect);
                cargarIngestaMediaManana(listDatos, valDiaSelect);
                cargarIngestaAlmuerzo(listDatos, valDiaSelect);
                cargarIngestaPreEntreno(listDatos, valDiaSelect);
                cargarIngestaPostEntreno(listDatos, valDiaSelect);
                cargarIngestaCena(listDatos, valDiaSelect);
            } else {
                cargarIngestaDesayuno(listDatos, valDiaSelect);
                cargarIngestaPreEntreno(listDatos, valDiaSelect);
                cargarIngestaPostEntreno(listDatos, valDiaSelect);
                cargarIngestaAlmuerzo(listDatos, valDiaSelect);
                cargarIngestaMerienda(listDatos, valDiaSelect);
                cargarIngestaCena(listDatos, valDiaSelect);
            }

            // A new adapter per load; it keeps its own copies of the rows for drawing, and a meal
            // swap edits those copies.
            adapter = new Adapter_ListDiaDieta_Nutricion(context, items);
            list_dieta.setAdapter(adapter);
            // Opens the detail screen for a tapped meal block. A header row fails the cast, the
            // catch swallows it, and nothing opens.
            list_dieta.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        ingestaDietaSelect.clear();
                        Model_Bloque_List_Dieta item = (Model_Bloque_List_Dieta) list_dieta.getAdapter().getItem(position);
                        ingestaDietaSelect.add(item);
                        Intent intent = new Intent(Vista_Detalle_Dieta.this, Ficha_Detalle_Alimento_Dieta.class);
                        // Sent as a parcelable list under "IngestaDietaSelect", and the slide-in
                        // animation is applied after the start.
                        intent.putParcelableArrayListExtra("IngestaDietaSelect", ingestaDietaSelect);
                        startActivity(intent);
                        overridePendingTransition(R.anim.left_in, R.anim.left_out);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Attached only now, after a load, so the check box state set in onCreate sent
            // nothing; every later load attaches it again.
            listenerCambiarDieta();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search: true on the first slot equal to id, false after a full pass without a match.
     */
    private boolean getTipoDieta(int[] datos, int id) {
        boolean existe = false;
        try {
            for (int valId : datos) {

                if (valId == id) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return existe;
    }


    /**
     * Adds the header for intake id 1, then one block for each pairing of a day entry with ingesta
     * 1 and a listIngestas item with idIngesta 1. With no matching listIngestas item the header
     * stands alone; with two matching items, each entry appears twice.
     */
    private void cargarIngestaDesayuno(JSONArray listDatos, int valDiaSelect) {

        try {
            // The header goes in before the loop, so it is shown even when the day has no such
            // entry.
            items.add(new Model_Seccion_List_Dieta(getResources().getString(R.string.txt_cabecera_desayuno), ""));

            for (int i = 0; i < listDatos.length(); i++) {

                JSONObject json = listDatos.getJSONObject(i);

                if (Integer.parseInt(json.getString("ingesta")) == 1) {

                    String menu = json.getString("menu");
                    // menu holds a further JSON object as text; it supplies the name, macros and
                    // preparation, while kcals, id and idDietaGeneral come from the outer entry.
                    JSONObject jsonObj = new JSONObject(menu);

                    for (int j = 0; j < listIngestas.size(); j++) {

                        Model_ArrayIngestas_WS item = (Model_ArrayIngestas_WS) listIngestas.get(j);

                        // Matched against the server's intake list; the block takes that item's
                        // calories, which getView later reads to draw the toggle.
                        if (Integer.parseInt(item.getIdIngesta()) == 1) {
                            // The block captures the token, centre id, header date, water text and
                            // weekday as they are at build time; a date change rebuilds every
                            // block once the new reply arrives.
                            items.add(new Model_Bloque_List_Dieta(jsonObj.getString("nombre"), json.getString("kcals"),
                                    jsonObj.getString("proteinas"), jsonObj.getString("hidratos"), jsonObj.getString("grasas"),
                                    jsonObj.getString("preparacion"), item.getCalorias(), "1", accesToken, String.valueOf(idCentro),
                                    txt_IntervaloFecha.getText().toString(), txt_val_agua.getText().toString(), String.valueOf(diaSelect),
                                    json.getString("id"), json.getString("idDietaGeneral"), valDiaSelect));
                        }
                    }
                }
            }

        } catch (Exception e) {
            // A bad entry ends this section's loop only: the header and any blocks added so far
            // stay, and the caller goes on to the next section.
            e.printStackTrace();
        }
    }


    /**
     * Same steps as cargarIngestaDesayuno for intake id 2; called in the plain layout and when ids
     * 12 and 2 both occur.
     */
    private void cargarIngestaMediaManana(JSONArray listDatos, int valDiaSelect) {

        try {

            items.add(new Model_Seccion_List_Dieta(getResources().getString(R.string.txt_cabecera_media_manana), ""));

            for (int i = 0; i < listDatos.length(); i++) {

                JSONObject json = listDatos.getJSONObject(i);

                // Entries with another intake id are skipped; a non-numeric one throws and ends
                // this section.
                if (Integer.parseInt(json.getString("ingesta")) == 2) {

                    String menu = json.getString("menu");
                    JSONObject jsonObj = new JSONObject(menu);

                    for (int j = 0; j < listIngestas.size(); j++) {

                        Model_ArrayIngestas_WS item = (Model_ArrayIngestas_WS) listIngestas.get(j);

                        if (Integer.parseInt(item.getIdIngesta()) == 2) {
                            items.add(new Model_Bloque_List_Dieta(jsonObj.getString("nombre"), json.getString("kcals"),
                                    jsonObj.getString("proteinas"), jsonObj.getString("hidratos"), jsonObj.getString("grasas"),
                                    jsonObj.getString("preparacion"), item.getCalorias(), "2", accesToken, String.valueOf(idCentro),
                                    txt_IntervaloFecha.getText().toString(), txt_val_agua.getText().toString(), String.valueOf(diaSelect),
                                    json.getString("id"), json.getString("idDietaGeneral"), valDiaSelect));
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Intake id 3; present in all three layouts.
     */
    private void cargarIngestaAlmuerzo(JSONArray listDatos, int valDiaSelect) {

        try {

            items.add(new Model_Seccion_List_Dieta(getResources().getString(R.string.txt_cabecera_almuerzo), ""));

            for (int i = 0; i < listDatos.length(); i++) {

                JSONObject json = listDatos.getJSONObject(i);

                if (Integer.parseInt(json.getString("ingesta")) == 3) {

                    String menu = json.getString("menu");
                    JSONObject jsonObj = new JSONObject(menu);

                    for (int j = 0; j < listIngestas.size(); j++) {

                        Model_ArrayIngestas_WS item = (Model_ArrayIngestas_WS) listIngestas.get(j);
                        // Only listIngestas items with idIngesta 3 produce a block for this entry.
                        if (Integer.parseInt(item.getIdIngesta()) == 3) {
                            items.add(new Model_Bloque_List_Dieta(jsonObj.getString("nombre"), json.getString("kcals"),
                                    jsonObj.getString("proteinas"), jsonObj.getString("hidratos"), jsonObj.getString("grasas"),
                                    jsonObj.getString("preparacion"), item.getCalorias(), "3", accesToken, String.valueOf(idCentro),
                                    txt_IntervaloFecha.getText().toString(), txt_val_agua.getText().toString(), String.valueOf(diaSelect),
                                    json.getString("id"), json.getString("idDietaGeneral"), valDiaSelect));
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Intake id 4; called in the plain layout and when id 12 occurs without id 2.
     */
    private void cargarIngestaMerienda(JSONArray listDatos, int valDiaSelect) {

        try {

            items.add(new Model_Seccion_List_Dieta(getResources().getString(R.string.txt_cabecera_merienda), ""));

            for (int i = 0; i < listDatos.length(); i++) {

                JSONObject json = listDatos.getJSONObject(i);

                if (Integer.parseInt(json.getString("ingesta")) == 4) {
                    String menu = json.getString("menu");
                    JSONObject jsonObj = new JSONObject(menu);

                    for (int j = 0; j < listIngestas.size(); j++) {

                        Model_ArrayIngestas_WS item = (Model_ArrayIngestas_WS) listIngestas.get(j);

                        if (Integer.parseInt(item.getIdIngesta()) == 4) {
                            items.add(new Model_Bloque_List_Dieta(jsonObj.getString("nombre"), json.getString("kcals"),
                                    jsonObj.getString("proteinas"), jsonObj.getString("hidratos"), jsonObj.getString("grasas"),
                                    jsonObj.getString("preparacion"), item.getCalorias(), "4", accesToken, String.valueOf(idCentro),
                                    txt_IntervaloFecha.getText().toString(), txt_val_agua.getText().toString(), String.valueOf(diaSelect),
                                    json.getString("id"), json.getString("idDietaGeneral"), valDiaSelect));
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Intake id 49; called only when the day holds an id 12 entry.
     */
    private void cargarIngestaPreEntreno(JSONArray listDatos, int valDiaSelect) {

        try {

            items.add(new Model_Seccion_List_Dieta(getResources().getString(R.string.txt_cabecera_pre_entreno), ""));

            for (int i = 0; i < listDatos.length(); i++) {

                JSONObject json = listDatos.getJSONObject(i);

                if (Integer.parseInt(json.getString("ingesta")) == 49) {
                    String menu = json.getString("menu");
                    JSONObject jsonObj = new JSONObject(menu);

                    for (int j = 0; j < listIngestas.size(); j++) {

                        Model_ArrayIngestas_WS item = (Model_ArrayIngestas_WS) listIngestas.get(j);

                        if (Integer.parseInt(item.getIdIngesta()) == 49) {
                            items.add(new Model_Bloque_List_Dieta(jsonObj.getString("nombre"), json.getString("kcals"),
                                    jsonObj.getString("proteinas"), jsonObj.getString("hidratos"), jsonObj.getString("grasas"),
                                    jsonObj.getString("preparacion"), item.getCalorias(), "49", accesToken, String.valueOf(idCentro),
                                    txt_IntervaloFecha.getText().toString(), txt_val_agua.getText().toString(), String.valueOf(diaSelect),
                                    json.getString("id"), json.getString("idDietaGeneral"), valDiaSelect));
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Intake id 12, the same id whose presence switches on the two training layouts.
     */
    private void cargarIngestaPostEntreno(JSONArray listDatos, int valDiaSelect) {

        try {

            items.add(new Model_Seccion_List_Dieta(getResources().getString(R.string.txt_cabecera_post_entreno), ""));

            for (int i = 0; i < listDatos.length(); i++) {

                JSONObject json = listDatos.getJSONObject(i);

                if (Integer.parseInt(json.getString("ingesta")) == 12) {

                    String menu = json.getString("menu");
                    JSONObject jsonObj = new JSONObject(menu);

                    for (int j = 0; j < listIngestas.size(); j++) {

                        Model_ArrayIngestas_WS item = (Model_ArrayIngestas_WS) listIngestas.get(j);

                        if (Integer.parseInt(item.getIdIngesta()) == 12) {
                            items.add(new Model_Bloque_List_Dieta(jsonObj.getString("nombre"), json.getString("kcals"),
                                    jsonObj.getString("proteinas"), jsonObj.getString("hidratos"), jsonObj.getString("grasas"),
                                    jsonObj.getString("preparacion"), item.getCalorias(), "12", accesToken, String.valueOf(idCentro),
                                    txt_IntervaloFecha.getText().toString(), txt_val_agua.getText().toString(), String.valueOf(diaSelect),
                                    json.getString("id"), json.getString("idDietaGeneral"), valDiaSelect));
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Intake id 6; the last section in every layout.
     */
    private void cargarIngestaCena(JSONArray listDatos, int valDiaSelect) {

        try {

            items.add(new Model_Seccion_List_Dieta(getResources().getString(R.string.txt_cabecera_cena), ""));

            for (int i = 0; i < listDatos.length(); i++) {

                JSONObject json = listDatos.getJSONObject(i);

                if (Integer.parseInt(json.getString("ingesta")) == 6) {

                    String menu = json.getString("menu");
                    JSONObject jsonObj = new JSONObject(menu);

                    for (int j = 0; j < listIngestas.size(); j++) {

                        Model_ArrayIngestas_WS item = (Model_ArrayIngestas_WS) listIngestas.get(j);

                        if (Integer.parseInt(item.getIdIngesta()) == 6) {
                            items.add(new Model_Bloque_List_Dieta(jsonObj.getString("nombre"), json.getString("kcals"),
                                    jsonObj.getString("proteinas"), jsonObj.getString("hidratos"), jsonObj.getString("grasas"),
                                    jsonObj.getString("preparacion"), item.getCalorias(), "6", accesToken, String.valueOf(idCentro),
                                    txt_IntervaloFecha.getText().toString(), txt_val_agua.getText().toString(), String.valueOf(diaSelect),
                                    json.getString("id"), json.getString("idDietaGeneral"), valDiaSelect));
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Metodo que permite obtener la hora actual del dispositivo Android
    private int[] obtenerHora() {

        // Fills the shared tiempo field and returns it: hour 0 to 23 and minute of the device's
        // current time in its default time zone. Each request sends these as the moment of the
        // action, beside the shown date.
        tiempo = new int[2];
        Time now = new Time();
        now.setToNow();
        tiempo[0] = now.hour;
        tiempo[1] = now.minute;

        return tiempo;
    }

    /**
     * Rebuilds listIngestas from the reply's ingestas array. Each element needs idIngesta, hora,
     * calorias and diaSemanaIngesta; a missing key stops the loop and keeps only the items read
     * before it.
     */
    private void procesarArrayIngestas(JSONArray jsArrayDatos) {

        try {

            // Cleared first so the intakes of a previously shown date do not leak into this one.
            listIngestas.clear();

            for (int i = 0; i < jsArrayDatos.length(); i++) {
                JSONObject json = jsArrayDatos.getJSONObject(i);
                Model_ArrayIngestas_WS item = new Model_ArrayIngestas_WS(json.getString("idIngesta"), json.getString("hora"),
                        json.getString("calorias"), json.getString("diaSemanaIngesta"));
                listIngestas.add(item);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the token, centre id and a fecha object for the shown date with the current hour and
     * minute, then hands the reply to procesarDatosGetProgresoDieta. Example: a header text d/m/y
     * splits into year = part 2, month = part 1, day = part 0, each sent as a string.
     */
    private void llamadaGetProgresoDieta(String valUrl, String valToken, String valIdCentro, String valFecha) {
        try {
            JSONObject params = new JSONObject();
            params.put("accessToken", valToken);
            params.put("idCentro", valIdCentro);

            obtenerTiempo = obtenerHora();
            // Needs at least three '/'-separated parts; fewer throws before the request is queued,
            // so nothing is sent and no toast appears.
            formatFecha = valFecha.split("/");
            year = formatFecha[2];
            month = formatFecha[1];
            day = formatFecha[0];

            JSONObject jsonObjFecha = new JSONObject();
            jsonObjFecha.put("year", year);
            jsonObjFecha.put("month", month);
            jsonObjFecha.put("day", day);
            jsonObjFecha.put("hour", String.valueOf(obtenerTiempo[0]));
            jsonObjFecha.put("min", String.valueOf(obtenerTiempo[1]));

            params.put("fecha", jsonObjFecha);

            // POST with a JSON body; a network error, timeout or error status goes to the error
            // listener, which only shows a toast.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, valUrl, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                procesarDatosGetProgresoDieta(response);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // A failed progress request leaves glasses and list as they were.
                        Toast.makeText(Vista_Detalle_Dieta.this, getResources().getString(R.string.msg_exception1_login), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Como tiempo maximo esperaremos 60 segundos antes de dar error de tiempo de espera.
            // El valor 1, indica que solo volveremos a lanzar la petición una vez.
            int socketTimeout = 60000;
            // The backoff multiplier of 1 doubles the timeout for the retry: Volley adds timeout *
            // multiplier, so the second attempt waits 60000 + 60000 = 120000 ms, up to 180000 ms
            // in all.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
            jsonObjReq.setRetryPolicy(policy);

            // Queued on the shared application queue under this request kind's tag.
            ClassApplication.getInstance().addToRequestQueue(jsonObjReq, tareaGetProgresoDieta);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Método que se encarga de porcesar los datos
     */
    private void procesarDatosGetProgresoDieta(JSONObject valJson) {

        try {
            // The reply nests JSON as text twice: top-level "d" holds an object with "Result" and
            // another "d", and that inner object carries vasosAgua, deportiva and ingestas. Any
            // missing key throws and the screen stays unchanged.
            String valD = valJson.getString("d");
            JSONObject jsonObjD = new JSONObject(valD);


            //Obtenemos el Result para validarlo, 0 indica una respuesta correcta
            result = jsonObjD.getString("Result");
            if (result.equals("0")) {

                // Read only after Result is "0", so an error reply need not carry the inner "d".
                String d = jsonObjD.getString("d");
                JSONObject vald = new JSONObject(d);

                vasosAgua = vald.getString("vasosAgua");
                // Stored, but mostrarDatos replaces it from the local deportiva before the list is
                // loaded.
                valorInicialDeportiva = vald.getString("deportiva");

                // TRABAJAMOS CON EL ARRAY DE INGESTAS
                String ingestas = vald.getString("ingestas");
                JSONArray jsArrayIngestas = new JSONArray(ingestas);

                // Has to come before mostrarDatos, since the section builders match against
                // listIngestas.
                procesarArrayIngestas(jsArrayIngestas);
                // Mostramos los datos
                mostrarDatos(vasosAgua, diaSelect);

            } else {
                // Any Result other than "0" only shows a toast; glasses and list keep their
                // previous state.
                Toast.makeText(this, getResources().getText(R.string.msg_exception7_login), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a progress reply: glass count n (0 to 8) becomes boxes 1..n checked and n * 0.25 L
     * shown, then the header text and cambiarDieta are set from deportiva and the weekday's list
     * is loaded. Example: "5" checks boxes 1 to 5 and shows 1.25L.
     */
    private void mostrarDatos(String valorAgua, int valDiaSelect) {

        try {

            // A non-numeric count throws here, before cambiandoVasos is raised, so neither the
            // glasses nor the list change.
            valAgua = Integer.parseInt(valorAgua);
            cambiandoVasos = true;

            // A count outside 0 to 8 matches no branch and leaves the glasses as they were, but
            // the list below still loads.
            if (valAgua == 0) {
                // cambiandoVasos keeps these setChecked calls from sending saves: showing the
                // server's value saves nothing.
                txt_val_agua.setText("0L");

                check_vaso_1.setChecked(false);
                check_vaso_2.setChecked(false);
                check_vaso_3.setChecked(false);
                check_vaso_4.setChecked(false);
                check_vaso_5.setChecked(false);
                check_vaso_6.setChecked(false);
                check_vaso_7.setChecked(false);
                check_vaso_8.setChecked(false);

            } else if (valAgua == 1) {
                txt_val_agua.setText("0.25L");

                check_vaso_1.setChecked(true);
                check_vaso_2.setChecked(false);
                check_vaso_3.setChecked(false);
                check_vaso_4.setChecked(false);
                check_vaso_5.setChecked(false);
                check_vaso_6.setChecked(false);
                check_vaso_7.setChecked(false);
                check_vaso_8.setChecked(false);
            } else if (valAgua == 2) {
                txt_val_agua.setText("0.50L");

                check_vaso_1.setChecked(true);
                check_vaso_2.setChecked(true);
                check_vaso_3.setChecked(false);
                check_vaso_4.setChecked(false);
                check_vaso_5.setChecked(false);
                check_vaso_6.setChecked(false);
                check_vaso_7.setChecked(false);
                check_vaso_8.setChecked(false);
            } else if (valAgua == 3) {
                txt_val_agua.setText("0.75L");
                check_vaso_1.setChecked(true);
                check_vaso_2.setChecked(true);
                check_vaso_3.setChecked(true);
                check_vaso_4.setChecked(false);
                check_vaso_5.setChecked(false);
                check_vaso_6.setChecked(false);
                check_vaso_7.setChecked(false);
                check_vaso_8.setChecked(false);
            } else if (valAgua == 4) {
                txt_val_agua.setText("1L");
                check_vaso_1.setChecked(true);
                check_vaso_2.setChecked(true);
                check_vaso_3.setChecked(true);
                check_vaso_4.setChecked(true);
                check_vaso_5.setChecked(false);
                check_vaso_6.setChecked(false);
                check_vaso_7.setChecked(false);
                check_vaso_8.setChecked(false);
            } else if (valAgua == 5) {
                txt_val_agua.setText("1.25L");
                check_vaso_1.setChecked(true);
                check_vaso_2.setChecked(true);
                check_vaso_3.setChecked(true);
                check_vaso_4.setChecked(true);
                check_vaso_5.setChecked(true);
                check_vaso_6.setChecked(false);
                check_vaso_7.setChecked(false);
                check_vaso_8.setChecked(false);
            } else if (valAgua == 6) {
                txt_val_agua.setText("1.50L");
                check_vaso_1.setChecked(true);
                check_vaso_2.setChecked(true);
                check_vaso_3.setChecked(true);
                check_vaso_4.setChecked(true);
                check_vaso_5.setChecked(true);
                check_vaso_6.setChecked(true);
                check_vaso_7.setChecked(false);
                check_vaso_8.setChecked(false);
            } else if (valAgua == 7) {
                txt_val_agua.setText("1.75L");
                check_vaso_1.setChecked(true);
                check_vaso_2.setChecked(true);
                check_vaso_3.setChecked(true);
                check_vaso_4.setChecked(true);
                check_vaso_5.setChecked(true);
                check_vaso_6.setChecked(true);
                check_vaso_7.setChecked(true);
                check_vaso_8.setChecked(false);
            } else if (valAgua == 8) {
                txt_val_agua.setText("2L");
                check_vaso_1.setChecked(true);
                check_vaso_2.setChecked(true);
                check_vaso_3.setChecked(true);
                check_vaso_4.setChecked(true);
                check_vaso_5.setChecked(true);
                check_vaso_6.setChecked(true);
                check_vaso_7.setChecked(true);
                check_vaso_8.setChecked(true);
            }
            // Lowered before the list loads, so later user taps on glasses save again.
            cambiandoVasos = false;

            // Mostramos el txt de la cabecera principal si es o no deportiva la dieta y cargamos los datos
            if (deportiva.equals("1")) {
                // deportiva "1": cambiarDieta false makes cargarDatos read the plain weekday
                // store.
                txt_titulo_cabecera.setText(getResources().getString(R.string.txt_btn_cambiar_dieta_descanso));
                cambiarDieta = false;
                valorInicialDeportiva = "true";
                cargarDatos(valDiaSelect);

            } else {
                // deportiva "0": cambiarDieta true makes cargarDatos read the DietaNormal store.
                txt_titulo_cabecera.setText(getResources().getString(R.string.txt_btn_cambiar_dieta_deportiva));
                cambiarDieta = true;
                valorInicialDeportiva = "false";
                cargarDatos(valDiaSelect);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts one progress save: the token, centre id and a progreso object holding the glass count,
     * weekday, intake id, calories, the shown date with the current time, and a boolean sports
     * flag. Water saves pass "0" for intake and calories; toggle saves pass the row's intake id
     * and kcal, or "0" calories to undo.
     */
    private void llamadaGuardarProgresoDieta(String valUrl, String valToken, String valIdCentro, String valFecha,
                                             String valVasosAgua, String valIngestaValidacion, String valDiaSemanaIngesta,
                                             String valCaloriasIngesta, int isDeportiva) {
        try {
            JSONObject params = new JSONObject();
            params.put("accessToken", valToken);
            params.put("idCentro", valIdCentro);

            obtenerTiempo = obtenerHora();
            // Same day/month/year split as the progress request; a text with fewer than three
            // parts throws and nothing is sent.
            formatFecha = valFecha.split("/");
            year = formatFecha[2];
            month = formatFecha[1];
            day = formatFecha[0];

            JSONObject jsonObjFecha = new JSONObject();
            jsonObjFecha.put("year", year);
            jsonObjFecha.put("month", month);
            jsonObjFecha.put("day", day);
            jsonObjFecha.put("hour", String.valueOf(obtenerTiempo[0]));
            jsonObjFecha.put("min", String.valueOf(obtenerTiempo[1]));

            // Maps the water text back to a glass count. Example: "1.25L" gives 5. A text missing
            // from this table leaves vasosAguaSelect at its last value, 0 before any save, so the
            // texts set by the glass handlers and mostrarDatos must stay identical to these.
            if (valVasosAgua.equals("0.25"+"L")) {
                vasosAguaSelect = 1;
            } else if (valVasosAgua.equals("0.50"+"L")) {
                vasosAguaSelect = 2;
            } else if (valVasosAgua.equals("0.75"+"L")) {
                vasosAguaSelect = 3;
            } else if (valVasosAgua.equals("1"+"L")) {
                vasosAguaSelect = 4;
            } else if (valVasosAgua.equals("1.25"+"L")) {
                vasosAguaSelect = 5;
            } else if (valVasosAgua.equals("1.50"+"L")) {
                vasosAguaSelect = 6;
            } else if (valVasosAgua.equals("1.75"+"L")) {
                vasosAguaSelect = 7;
            } else if (valVasosAgua.equals("2"+"L")) {
                vasosAguaSelect = 8;
            } else if (valVasosAgua.equals("0"+"L")) {
                vasosAguaSelect = 0;
            }

            JSONObject jsonObjProgreso = new JSONObject();
            // Sent as a number, unlike the string fields beside it.
            jsonObjProgreso.put("vasosAgua", vasosAguaSelect);
            jsonObjProgreso.put("diaSemanaIngesta", valDiaSemanaIngesta);
            jsonObjProgreso.put("ingestaValidacion", valIngestaValidacion);
            jsonObjProgreso.put("caloriasIngesta", valCaloriasIngesta);
            jsonObjProgreso.put("fecha", jsonObjFecha);

            // The int parsed from deportiva becomes a JSON boolean: 1 gives true, anything else
            // false.
            if (isDeportiva == 1) {
                jsonObjProgreso.put("isDeportiva", true);
            } else {
                jsonObjProgreso.put("isDeportiva", false);
            }

            params.put("progreso", jsonObjProgreso);

            // The reply is checked in procesarDatosGuardarDieta; the error listener shows
            // msg_exception7_login.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, valUrl, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                procesarDatosGuardarDieta(response);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        Toast.makeText(Vista_Detalle_Dieta.this, getResources().getString(R.string.msg_exception7_login), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Como tiempo maximo esperaremos 60 segundos antes de dar error de tiempo de espera.
            // El valor 1, indica que solo volveremos a lanzar la petición una vez.
            int socketTimeout = 60000;
            // Same policy as the progress request: a 60 s first try and one retry at 120 s.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
            jsonObjReq.setRetryPolicy(policy);

            ClassApplication.getInstance().addToRequestQueue(jsonObjReq, tareaGuardarProgresoDieta);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Método que se encarga de porcesar los datos
     */
    private void procesarDatosGuardarDieta(JSONObject valJson) {

        try {
            // A save reply has the same double nesting as the progress reply. Result "0" counts as
            // success and the inner "d" is only parsed; a malformed inner text just prints a stack
            // trace.
            String d = valJson.getString("d");
            JSONObject jsonObjD = new JSONObject(d);


            //Obtenemos el Result para validarlo, 0 indica una respuesta correcta
            result = jsonObjD.getString("Result");
            if (result.equals("0")) {

                String valD = jsonObjD.getString("d");
                new JSONObject(valD);

            } else {
                // Nothing is rolled back on failure: the glasses or toggle already show the new
                // state.
                Toast.makeText(this, getResources().getString(R.string.msg_exception7_login), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Up arrow: hands fecha and 1 to the static fields, closes the screen and plays the right-side
     * exit animation; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean resultado = true;
        if (item.getItemId() == android.R.id.home) {

            // fecha follows arrow navigation, so this is the last date shown, not the received
            // one.
            fechaEnviada = fecha;
            valRefressActivity = 1;
            finish();
            overridePendingTransition(R.anim.right_in, R.anim.right_out);

        } else {
            resultado = super.onOptionsItemSelected(item);
        }
        return resultado;
    }

    /**
     * Back key: same static handoff as the up arrow, set after the superclass has started closing
     * the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        fechaEnviada = fecha;
        valRefressActivity = 1;
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // mostrarDatos sets cambiarDieta again from deportiva on the next reply, before any
            // load reads it.
            cambiarDieta = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Same reset as onStop, for when the screen is destroyed.
            cambiarDieta = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Draws rows as header or meal rows, inflating each row fresh on every getView. It keeps two
     * copies of the rows: _items is what gets drawn, mList is edited by a meal swap and then
     * copied back into _items. Its row count comes from the list given to the superclass.
     */
    public class Adapter_ListDiaDieta_Nutricion extends ArrayAdapter<Model_Item_List_Dieta> {

        private Context _context;
        private boolean errored = false;
        /**
         * Both lists hold the same row objects as the activity's items list, so editing a row
         * through mList changes what _items draws.
         */
        private ArrayList<Model_Item_List_Dieta> _items, mList;
        private LayoutInflater vi;
        /**
         * Last "entrada" text from a swap reply: the new meal as JSON text.
         */
        private String respuestaEntradaIngesta;
        /**
         * getIdDieta of the row whose swap is in flight; the reply is applied to rows with this
         * id. A second swap started before the first reply overwrites it.
         */
        private String idIngesta;
        private String day, month, year;

        private String result;
        private String[] formatFecha;
        private int[] obtenerTiempo;
        private ProgressDialog dialogAdapter;
        /**
         * Read once from the TokenRegistroDietas store in the constructor, empty if absent.
         */
        private String tokenDieta;
        private int[] tiempo;
        private int vasosAguaSelect;

        public Adapter_ListDiaDieta_Nutricion(Context context, ArrayList<Model_Item_List_Dieta> items) {
            // Resource id 0: getView inflates its own layouts, so ArrayAdapter's default row view
            // is never used.
            super(context, 0, items);
            _context = context;
            _items = new ArrayList<Model_Item_List_Dieta>();
            _items.addAll(items);
            mList = new ArrayList<Model_Item_List_Dieta>();
            mList.addAll(items);

            vi = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            try {
                // A failed read only leaves tokenDieta unset; the adapter still works.
                SharedPreferences prefsDieta = _context.getSharedPreferences("TokenRegistroDietas", Context.MODE_PRIVATE);
                tokenDieta = prefsDieta.getString("TokenRegistroDieta", "");

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Builds one row per call and ignores convertView, so each row gets its own holder and
         * listeners and no state carries between rows. Header rows show a title and value; meal
         * rows show a title, a done toggle and a swap button.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View v = null;

            // A new holder each call; the listeners below capture this one, so they always act on
            // the views of this row.
            final ViewHolder holder = new ViewHolder();

            // Rows are read from _items, which a swap refreshes from the edited mList.
            final Model_Item_List_Dieta i = _items.get(position);
            if (i != null) {
                if (i.isSecction()) {
                    final Model_Seccion_List_Dieta ms = (Model_Seccion_List_Dieta) i;
                    // Inflated with a null parent, so the root's layout params from the XML are
                    // dropped and the list applies its own.
                    v = vi.inflate(R.layout.xml_item_seccion_list_dieta, null);
                    // Header rows take no click or long press of their own.
                    v.setOnClickListener(null);
                    v.setOnLongClickListener(null);
                    v.setLongClickable(false);

                    final TextView sectionView = (TextView) v.findViewById(R.id.txt_titulo_seccion);
                    holder.tituloSeccion = sectionView;

                    if (holder.tituloSeccion != null) {
                        holder.tituloSeccion.setText(ms.getTitulo());
                    }

                    final TextView sectionValorView = (TextView) v.findViewById(R.id.txt_valor_seccion);
                    holder.valorSeccion = sectionValorView;

                    if (holder.valorSeccion != null) {
                        holder.valorSeccion.setText(ms.getValor());
                    }

                } else {
                    // Any row that is not a section is treated as a meal block.
                    final Model_Bloque_List_Dieta mb = (Model_Bloque_List_Dieta) i;
                    v = vi.inflate(R.layout.xml_item_bloque_list_dieta, null);

                    holder.contenedor_btn_intercambiar = (RelativeLayout) v.findViewById(R.id.contenedor_btn_intercambiar);
                    // Mostramos el toggle para activar o desactivar el tipo de Alimento seleccionado
                    holder.toggleBtn_activar_alimento = (ToggleButton) v.findViewById(R.id.toggleBtn_activar_alimento);


                    // Comprobamos si se muestra o no los datos dependiendo si es fecha pasada o no.
                    String fechaRecibida = mb.getFecha();
                    // Today's date, compared below with the row's date to decide whether the
                    // toggle is shown.
                    String fechaActual = obtenerFechaActual(mb.getDiaSelect());

                    // Both texts go through the same pattern, so each becomes the start of its day
                    // and the comparison is by whole days.
                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                    Date date, date2;

                    try {
                        date = formatter.parse(fechaRecibida);
                        date2 = formatter.parse(fechaActual);

                        // A past or current day shows the toggle; a future day hides it while
                        // keeping its space (INVISIBLE, not GONE). If either date fails to parse,
                        // the toggle keeps its visibility as inflated.
                        if (date.before(date2)) {

                            holder.toggleBtn_activar_alimento.setVisibility(View.VISIBLE);

                        } else if (date.after(date2)) {

                            holder.toggleBtn_activar_alimento.setVisibility(View.INVISIBLE);

                        } else {

                            holder.toggleBtn_activar_alimento.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }


                    // Preguntamos si es null
                    if (holder.toggleBtn_activar_alimento != null) {

                        // mb.getCalorias() must be a number string; a decimal such as "350.5" is
                        // accepted. Non-zero means the intake is already recorded. Any other text
                        // throws out of getView, because this call sits outside a try.
                        if (Double.parseDouble(mb.getCalorias()) != 0) {
                            holder.toggleBtn_activar_alimento.setChecked(true);
                        } else {
                            holder.toggleBtn_activar_alimento.setChecked(false);
                        }

                        // Attached after the setChecked above, so drawing the initial state sends
                        // no save; only a user tap reaches this listener.
                        holder.toggleBtn_activar_alimento.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    try {
                                        // Sets the row's calories non-zero, the value getView
                                        // reads to draw the toggle on after a redraw.
                                        mb.setCalorias("1");
                                        urlGuardarProgresoDieta = getResources().getString(R.string.url_guardar_progreso_dieta);
                                        // The water sent is the current glass count, not the
                                        // text captured when the block was built.
                                        llamadaGuardarProgresoDieta(urlGuardarProgresoDieta, mb.getAccessToken(), mb.getIdCentro(), mb.getFecha(),
                                                txt_val_agua.getText().toString(), mb.getIdTipoIngesta(), mb.getDiaSemanaIngesta(),
                                                mb.getKcal(), Integer.parseInt(deportiva));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // A marked meal hides its swap button; unmarking shows it
                                    // again.
                                    holder.contenedor_btn_intercambiar.setVisibility(View.INVISIBLE);
                                } else {
                                    try {
                                        // Zero makes a redraw show the toggle off; the save sends
                                        // "0" calories for this intake.
                                        mb.setCalorias("0");
                                        urlGuardarProgresoDieta = getResources().getString(R.string.url_guardar_progreso_dieta);
                                        llamadaGuardarProgresoDieta(urlGuardarProgresoDieta, mb.getAccessToken(), mb.getIdCentro(), mb.getFecha(),
                                                txt_val_agua.getText().toString(), mb.getIdTipoIngesta(), mb.getDiaSemanaIngesta(),
                                                "0", Integer.parseInt(deportiva));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Only the container is shown here. Its click handler is
                                    // set whenever the row is drawn.
                                    holder.contenedor_btn_intercambiar.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }


                    final TextView titleView = (TextView) v.findViewById(R.id.txt_titulo_bloque);
                    holder.tituloBloque = titleView;

                    if (holder.tituloBloque != null) {
                        try {
                            // The title is shown either raw or through convertTxtUtf8 depending on
                            // DietasFragment.cacheDieta; a failure leaves the layout's default
                            // text.
                            if (DietasFragment.cacheDieta) {
                                holder.tituloBloque.setText(Funciones.convertTxtUtf8(mb.getTitulo()));
                            } else {
                                holder.tituloBloque.setText(mb.getTitulo());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    // The swap button shows only while the toggle is off, the same rule the toggle
                    // listener applies on taps.
                    if (holder.toggleBtn_activar_alimento.isChecked()) {
                        holder.contenedor_btn_intercambiar.setVisibility(View.INVISIBLE);
                    } else {
                        holder.contenedor_btn_intercambiar.setVisibility(View.VISIBLE);
                    }

                        // Swap button: drops the cached patient query, then asks the diet service
                        // for a replacement of this meal unless its idDietaGeneral is the text
                        // "null".
                        holder.contenedor_btn_intercambiar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    SharedPreferences prefsDietas;
                                    prefsDietas = _context.getSharedPreferences("InfoDietas", Context.MODE_PRIVATE);
                                    String valPaciente = prefsDietas.getString("idSocioDieta", "");
                                    String valAppKeyDieta = prefsDietas.getString("appKeyDieta", "");
                                    String valLoginDieta = prefsDietas.getString("loginDieta", "");

                                    // Built the same way as in procesarDatosPeticionIntercambiar;
                                    // both must produce the identical URL for the cache removal to
                                    // find the entry.
                                    String urlBaseDieta = prefsDietas.getString("urlBaseDieta", "") + _context.getResources().getString(R.string.consultar_paciente_url_dietas) + valPaciente
                                            + "&api_key=" + valAppKeyDieta + "&username=" + valLoginDieta;
                                    // Dropping this Volley cache entry (a POST reply, kept under
                                    // "<method>-<url>") makes the next request for that URL go to
                                    // the network instead of returning the stored response.
                                    ClassApplication.getInstance().getRequestQueue().getCache().remove(Request.Method.POST + "-" + urlBaseDieta);

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                try {
                                    SharedPreferences prefsDietas;
                                    prefsDietas = _context.getSharedPreferences("InfoDietas", Context.MODE_PRIVATE);
                                    String urlBaseDieta = prefsDietas.getString("urlBaseDieta", "");

                                    // Argument order: idDietaGeneral goes in as valIdDieta, the
                                    // row's weekday as valDia, its intake id as valIngesta, and
                                    // getIdDieta as valIdIngesta, which marks the row the reply
                                    // will update.
                                    if (!mb.getIdDietaGeneral().equals("null")) {
                                        llamadaIntercambiarAlimento(urlBaseDieta, _context.getResources().getString(R.string.intercambiar_ingesta_url_dietas),
                                                tokenDieta, mb.getCarbohidratos(), mb.getProteinas(), mb.getGrasas(), mb.getIdDietaGeneral(),
                                                mb.getDiaSemanaIngesta(), mb.getIdTipoIngesta(), mb.getIdDieta());
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            }
                        });
                }
            }

            return v;
        }

        /**
         * Returns today as dd/MM/yyyy in the default time zone; valDiaSelect plays no part in the
         * result.
         */
        private String obtenerFechaActual(int valDiaSelect) {

            Date date = new Date();
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

            return format.format(date);
        }

        // Metodo que permite obtener la hora actual del dispositivo Android
        private int[] obtenerHora() {

            // Same as the activity's obtenerHora, but writes this adapter's own tiempo field.
            tiempo = new int[2];
            Time now = new Time();
            now.setToNow();
            tiempo[0] = now.hour;
            tiempo[1] = now.minute;

            return tiempo;
        }


        // Metodo que solicita el intercambio de ingesta y guarda la entrada de la respuesta
        public void postDataIntercambiarIngestaDieta(String baseURL, String metodoURL, String tokenDieta, String valHidratos, String valProteinas, String valGrasas,
                                                     String valIdDieta, String valDia, String valIngesta) throws JSONException {

            // Asks RestClient for a swap with the given macros, diet id, day and intake, and keeps
            // the reply's "entrada" text in respuestaEntradaIngesta. Unlike the Volley path, no
            // row is updated. The declared JSONException is caught inside.
            try {
                RestClient client = new RestClient(Vista_Detalle_Dieta.this);
                String response = client.executeGetIntercambiarIngesta(baseURL, metodoURL, tokenDieta, valHidratos, valProteinas, valGrasas,
                        valIdDieta, valDia, valIngesta);

                JSONObject jsonObject = new JSONObject(response);
                respuestaEntradaIngesta = jsonObject.getString("entrada");

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Sends the swap as a GET carrying every value in the query string, after noting which row
         * asked. Example: base + method +
         * "&ih=<carbs>&ip=<proteins>&ig=<fats>&count=1&id_dieta=...&dia=...&ingesta=...&api_key=...&username=...".
         * Values are appended as they are, so each must already be query-safe.
         */
        private void llamadaIntercambiarAlimento(String valBaseURL, String metodoURL, String tokenDieta, String valHidratos, String valProteinas, String valGrasas,
                                                 String valIdDieta, String valDia, String valIngesta, String valIdIngesta) {

            try {

                // App key and login come from the InfoDietas store, empty if absent.
                SharedPreferences prefsDietas = getSharedPreferences("InfoDietas", Context.MODE_PRIVATE);
                String valAppKeyDieta = prefsDietas.getString("appKeyDieta", "");
                String valLoginDieta = prefsDietas.getString("loginDieta", "");

                // Stored before the request so the reply handler knows which row to rewrite.
                idIngesta = valIdIngesta;
                String url = valBaseURL + metodoURL + "&ih=" + valHidratos + "&ip=" + valProteinas + "&ig=" + valGrasas + "&count=1"
                        + "&id_dieta=" + valIdDieta + "&dia=" + valDia + "&ingesta=" + valIngesta
                        + "&api_key=" + valAppKeyDieta + "&username=" + valLoginDieta;

                try {
                    // Called before queueing; both reply paths below dismiss
                    // ModalCargandoGenerico.pd.
                    ModalCargandoGenerico.modalCargandoActivityStop(Vista_Detalle_Dieta.this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                StringRequest jsonObjReq = new StringRequest(Request.Method.GET, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    // Dismissed in its own try so a missing dialog does not stop
                                    // the reply from being applied.
                                    ModalCargandoGenerico.pd.dismiss();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                procesarDatosPeticionIntercambiar(response);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            // On error only the dialog is dismissed: no toast, and the row keeps
                            // its meal.
                            ModalCargandoGenerico.pd.dismiss();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });

                // Como tiempo maximo esperaremos 60 segundos antes de dar error de tiempo de espera.
                // El valor 1, indica que solo volveremos a lanzar la petición una vez.
                int socketTimeout = 60000;
                // Same 60 s timeout and single retry as the other requests.
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
                jsonObjReq.setRetryPolicy(policy);

                // Queued under the tareaIntercambiar tag.
                ClassApplication.getInstance().addToRequestQueue(jsonObjReq, tareaIntercambiar);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


        /**
         * Applies a swap reply: "entrada" holds the new meal as JSON text with an id and a nested
         * menu. Every meal row whose id equals idIngesta gets the new id, name, macros and
         * preparation; kcal, calories and the toggle stay as they were. The list is then redrawn
         * and the cached patient query dropped.
         */
        private void procesarDatosPeticionIntercambiar(String response) {

            try {
                JSONObject jsonObject = new JSONObject(response);
                respuestaEntradaIngesta = jsonObject.getString("entrada");


                // An empty entrada skips the row update but still drops the cache below; a missing
                // entrada throws and skips both.
                if (!respuestaEntradaIngesta.isEmpty()) {

                    for (int i = 0; i < mList.size(); i++) {

                        Model_Item_List_Dieta obj = mList.get(i);

                        if (!obj.isSecction()) {

                            Model_Bloque_List_Dieta item = (Model_Bloque_List_Dieta) obj;
                            // Compared as integers, so "07" and "7" match; a non-numeric id throws
                            // and stops the whole update, redraw and cache removal included.
                            if (Integer.parseInt(idIngesta) == Integer.parseInt(item.getIdDieta())) {
                                JSONObject json = new JSONObject(respuestaEntradaIngesta);
                                String menu = json.getString("menu");
                                JSONObject jsonObj = new JSONObject(menu);

                                String id = json.getString("id");
                                // A diet read from the cache keeps its texts as read (ISO-8859-1)
                                // and shows them through convertTxtUtf8: the reply's decoded texts
                                // are kept in that same form, so they are not garbled there.
                                String charset = DietasFragment.cacheDieta ? "ISO-8859-1" : "UTF-8";
                                // The row takes the new id, so a later swap of the same row is
                                // matched by this id.
                                item.setIdDieta(id);
                                // Example with cacheDieta set: "ñ" becomes two UTF-8 bytes, read
                                // back as the two ISO-8859-1 characters "Ã±"; without it the round
                                // trip returns the same text.
                                item.setTitulo(new String(jsonObj.getString("nombre").getBytes("UTF-8"), charset));
                                item.setProteinas(jsonObj.getString("proteinas"));
                                item.setGrasas(jsonObj.getString("grasas"));
                                item.setCarbohidratos(jsonObj.getString("hidratos"));
                                item.setPreparacion(new String(jsonObj.getString("preparacion").getBytes("UTF-8"), charset));

                            }
                        }
                    }


                    // _items and mList already share the edited objects; the copy keeps _items
                    // identical to mList before notifyDataSetChanged redraws.
                    _items.clear();
                    _items.addAll(mList);
                    notifyDataSetChanged();

                }

                try {
                    SharedPreferences prefsDietas;
                    prefsDietas = context.getSharedPreferences("InfoDietas", Context.MODE_PRIVATE);
                    String valAppKeyDieta = prefsDietas.getString("appKeyDieta", "");
                    String valLoginDieta = prefsDietas.getString("loginDieta", "");
                    String valPaciente = prefsDietas.getString("idSocioDieta", "");

                    // Same URL as the swap button builds before the request, so this removal
                    // targets the same cache entry.
                    String urlBaseDieta = prefsDietas.getString("urlBaseDieta", "") + getResources().getString(R.string.consultar_paciente_url_dietas)
                            + valPaciente + "&api_key=" + valAppKeyDieta + "&username=" + valLoginDieta;
                    ClassApplication.getInstance().getRequestQueue().getCache().remove(Request.Method.POST + "-" + urlBaseDieta);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } catch (Exception es) {
                es.printStackTrace();
            }

        }


        /**
         * Views of one row, filled in getView and captured by that row's listeners.
         */
        class ViewHolder {

            private TextView tituloSeccion;
            private TextView valorSeccion;
            private RelativeLayout contenedor_btn_intercambiar;
            private ToggleButton toggleBtn_activar_alimento;
            private TextView tituloBloque;
            private TextView valorBloque;

        }

    }

}
