/*
 * Shows diet progress for the Monday of a chosen week. Each time the fragment resumes it picks a
 * base week: either the week chosen on the calendar screen or the current week. It shows that
 * week's Monday in txt_IntervaloFecha and posts a progress request for that date. A successful
 * reply fills the calorie and macro labels and animates the circular chart; result "60" and any
 * other non-zero result instead replace the content frame with another fragment. The back and
 * forward arrows shift the week through the shared weekDaysCount counter and send a new request,
 * which cancels the previous one.
 */
package com.Zaltalin.TgApp.Dietas;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgApp.DietasFragment;
import com.Zaltalin.TgApp.Funciones.CircularProgressBar_GraficaDietas;
import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every date this fragment shows or sends is taken from slot diaSelect (0, Monday) of a seven-day
 * array, so the Monday date is the one that drives the labels, the request and the details screen.
 */
public class FichaVistaDietaDia_Lunes extends Fragment {
    private String result;
    public static Model_Pos0_ArrayObjects_Dieta itemDieta;
    private ImageView btn_atras_fecha;
    private ImageView btn_avanzar_fecha;
    private TextView txt_val_kcal_consumidas;
    private TextView txt_leyenda_kcal_consumidas;
    private TextView txt_val_kcal_quemadas;
    private TextView txt_leyenda_kcal_quemadas;
    private TextView txt_titulo_proteinas;
    private TextView txt_val_proteinas;
    private TextView txt_titulo_carbohidratos;
    private TextView txt_val_carbohidratos;
    private TextView txt_titulo_grasas;
    private TextView txt_val_grasas;
    private Button btn_ver_detalles;
    private CircularProgressBar_GraficaDietas grafica_calorias;
    private View view;
    private TextView txt_dia_semana;
    private TextView txt_IntervaloFecha;
    private TextView txt_kcal_restantes;
    private TextView txt_val_kcal;
    private TextView txt_val_fecha_grafica;
    String day;
    String month;
    String year;
    /**
     * Signed offset in weeks from the base week. onResume resets it to 0, and each Next/Prev
     * helper changes it by one before computing, so the arrows move relative to the base week
     * rather than to the last week shown.
     */
    private int weekDaysCount = 0;
    private String[] DiasSemanaActual;
    /**
     * Index into the seven-day arrays; 0 picks the first day, which the week builders align to
     * Monday.
     */
    private int diaSelect;
    private SimpleDateFormat sdfr;
    private Date date;
    private String[] diasSemanaNext;
    private String[] diasSemanaPrev;
    private String fechaPrevNext;
    private int accesoLunes = 1;
    private SharedPreferences.Editor editorAccesoLunes;
    private SharedPreferences prefesAccesoLunes;
    private JSONArray jsArrayDatosIntervenciones;
    private int idCentro;
    private String accesToken;
    private int convertIdSocioDieta;
    private String idSocioDieta;
    private boolean convertTieneDieta;
    private String tieneDieta;
    /**
     * Holds a "/"-separated date split into three parts, read as day at index 0, month at 1 and
     * year at 2.
     */
    String[] partsCalendar;

    private String fechaConvertida;
    /**
     * Date shown for the base week as three "/"-separated parts. In the calendar branch the arrow
     * handlers never reassign it, so every click starts from the same base; in the current-week
     * branch each click overwrites it.
     */
    private String fecha;
    public static String converDate;
    public static String kcal;
    public static ArrayList listLunes = new ArrayList();
    public static ArrayList listMartes = new ArrayList();
    public static ArrayList listMiercoles = new ArrayList();
    public static ArrayList listJueves = new ArrayList();
    public static ArrayList listViernes = new ArrayList();
    public static ArrayList listSabado = new ArrayList();
    public static ArrayList listDomingo = new ArrayList();

    public static ArrayList listLunesDietaNormal = new ArrayList();
    public static ArrayList listMartesDietaNormal = new ArrayList();
    public static ArrayList listMiercolesDietaNormal = new ArrayList();
    public static ArrayList listJuevesDietaNormal = new ArrayList();
    public static ArrayList listViernesDietaNormal = new ArrayList();
    public static ArrayList listSabadoDietaNormal = new ArrayList();
    public static ArrayList listDomingoDietaNormal = new ArrayList();
    private int[] obtenerTiempo;
    private String integracionDieta;
    private String idDietaGeneral;
    private String loginDieta;
    private String passDieta;
    private String tokenDieta;
    private String[] formatFecha;
    private String tmb;
    private String vasosAgua;
    private String caloriasConsumidasEntreno;
    private String respuestaDieta;
    private String urlBaseDieta;
    private String fechaRecibida;
    private String fechaRecibidaConvertida;
    private int resultado;
    private ArrayList listIngestas;
    /**
     * Total calories of the last processed intake array. It is set only by procesarArrayIngestas,
     * so a failed parse leaves the previous total in place.
     */
    private float valSumaKcalConsumidas;
    private int[] tiempo;
    private String acd;
    /**
     * Built in onResume from the base services URL and the deportiva flag; it stays empty until
     * then.
     */
    private String urlGetProgresoDieta = "";
    /**
     * Volley tag under which every progress request is added to the app-wide request queue.
     */
    private String tareaGetProgresoDieta = "tareaGetProgresoDieta";
    /**
     * Last progress request sent. The next call cancels it before queuing a new one, so only one
     * progress request is kept live at a time.
     */
    private JsonObjectRequest peticionProgresoDieta;
    static boolean errored = false;
    Fragment fragmentDietaCaducada;
    Fragment fragmentSinDatos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        view = inflater.inflate(R.layout.fragment_vista_dieta_dia,
                container, false);

        try {
            // Any lookup failure is only printed, so a view is still returned even if some widget
            // fields remain null.
            initWidgetPrincipales(view);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Looks up every widget this fragment writes to and applies the app font via Funciones.setFont
     * to the text widgets; the chart and the two arrow images get no font. This must run before
     * onResume and the response handler, because both use these fields without null checks.
     */
    private void initWidgetPrincipales(View view) {
        try {
            txt_val_kcal_consumidas = (TextView) view.findViewById(R.id.txt_val_kcal_consumidas);
            Funciones.setFont(getActivity(), txt_val_kcal_consumidas);
            txt_leyenda_kcal_consumidas = (TextView) view.findViewById(R.id.txt_leyenda_kcal_consumidas);
            Funciones.setFont(getActivity(), txt_leyenda_kcal_consumidas);
            txt_val_kcal_quemadas = (TextView) view.findViewById(R.id.txt_val_kcal_quemadas);
            Funciones.setFont(getActivity(), txt_val_kcal_quemadas);
            txt_leyenda_kcal_quemadas = (TextView) view.findViewById(R.id.txt_leyenda_kcal_quemadas);
            Funciones.setFont(getActivity(), txt_leyenda_kcal_quemadas);
            txt_titulo_proteinas = (TextView) view.findViewById(R.id.txt_titulo_proteinas);
            Funciones.setFont(getActivity(), txt_titulo_proteinas);
            txt_val_proteinas = (TextView) view.findViewById(R.id.txt_val_proteinas);
            Funciones.setFont(getActivity(), txt_val_proteinas);
            txt_titulo_carbohidratos = (TextView) view.findViewById(R.id.txt_titulo_carbohidratos);
            Funciones.setFont(getActivity(), txt_titulo_carbohidratos);
            txt_val_carbohidratos = (TextView) view.findViewById(R.id.txt_val_carbohidratos);
            Funciones.setFont(getActivity(), txt_val_carbohidratos);
            txt_titulo_grasas = (TextView) view.findViewById(R.id.txt_titulo_grasas);
            Funciones.setFont(getActivity(), txt_titulo_grasas);
            txt_val_grasas = (TextView) view.findViewById(R.id.txt_val_grasas);
            Funciones.setFont(getActivity(), txt_val_grasas);
            btn_ver_detalles = (Button) view.findViewById(R.id.btn_ver_detalles);
            Funciones.setFont(getActivity(), btn_ver_detalles);
            grafica_calorias = (CircularProgressBar_GraficaDietas) view.findViewById(R.id.grafica_calorias);
            btn_atras_fecha = (ImageView) view.findViewById(R.id.btn_atras_fecha);
            btn_avanzar_fecha = (ImageView) view.findViewById(R.id.btn_avanzar_fecha);
            txt_dia_semana = (TextView) view.findViewById(R.id.txt_dia_semana);
            Funciones.setFont(getActivity(), txt_dia_semana);
            txt_IntervaloFecha = (TextView) view.findViewById(R.id.txt_IntervaloFecha);
            Funciones.setFont(getActivity(), txt_IntervaloFecha);
            txt_kcal_restantes = (TextView) view.findViewById(R.id.txt_kcal_restantes);
            Funciones.setFont(getActivity(), txt_kcal_restantes);
            txt_val_kcal = (TextView) view.findViewById(R.id.txt_val_kcal);
            Funciones.setFont(getActivity(), txt_val_kcal);
            txt_val_fecha_grafica = (TextView) view.findViewById(R.id.txt_val_fecha_grafica);
            Funciones.setFont(getActivity(), txt_val_fecha_grafica);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the seven dates, as yyyy-MM-dd, of the current Monday-to-Sunday week, with Monday at
     * index 0.
     */
    public String[] getDiasSemana() {
        Calendar cal = Calendar.getInstance();

        SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
        String[] dias = new String[7];

        // Calendar.SUNDAY is 1 and MONDAY is 2, so this steps back to the Monday of today's week.
        // On a Wednesday (4) delta is -2. On a Sunday (1) delta is -6, so the result is the
        // Monday of the week that ends that Sunday.
        int delta = -((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        // Moving to Monday before the loop is what puts Monday in dias[0].
        cal.add(Calendar.DAY_OF_MONTH, delta);

        // Each step adds one calendar day; Calendar carries the change across month and year ends,
        // so a week that spans a month end still has seven consecutive dates.
        for (int classCounter = 0; classCounter < 7; classCounter++) {
            dias[classCounter] = formato.format(cal.getTime());
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dias;
    }


    /**
     * Increments weekDaysCount first and then builds the Monday-to-Sunday week that many weeks
     * from the current one. Starting at 0, the first click gives next week (offset 1) and a second
     * click gives offset 2. Because the counter is shared with getDiasSemanaPrev, one Prev after
     * one Next lands back on the current week.
     */
    @SuppressLint("SimpleDateFormat")
    public String[] getDiasSemanaNext() {

        weekDaysCount++;

        Calendar calendar = Calendar.getInstance();

        Calendar cal = (Calendar) calendar.clone();

        SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
        String[] dias = new String[7];

        // delta is taken from today's weekday before the week shift; shifting by whole weeks keeps
        // the weekday, so the same delta still reaches Monday.
        int delta = -((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        // The week shift is applied first and the Monday alignment second; both are plain
        // additions, so the order does not change the resulting date.
        cal.add(Calendar.WEEK_OF_YEAR, weekDaysCount);
        cal.add(Calendar.DAY_OF_MONTH, delta);

        for (int classCounter = 0; classCounter < 7; classCounter++) {
            dias[classCounter] = formato.format(cal.getTime());
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dias;
    }

    /**
     * Mirror of getDiasSemanaNext: it decrements weekDaysCount before building the week, so from 0
     * the first click gives last week (offset -1) and a second gives -2.
     */
    @SuppressLint("SimpleDateFormat")
    public String[] getDiasSemanaPrev() {

        weekDaysCount--;

        Calendar calendar = Calendar.getInstance();

        Calendar cal = (Calendar) calendar.clone();

        SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
        String[] dias = new String[7];

        int delta = -((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        cal.add(Calendar.WEEK_OF_YEAR, weekDaysCount);
        cal.add(Calendar.DAY_OF_MONTH, delta);

        for (int classCounter = 0; classCounter < 7; classCounter++) {
            dias[classCounter] = formato.format(cal.getTime());
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dias;
    }

    //Obtenemos los dias semana a partir de una fecha determinada
    public String[] getFecha(String valFecha, int valDiaSelect) {
        // Filled in place, so if parsing fails the array comes back with seven null entries.
        String[] dias = new String[7];


        try {
            SimpleDateFormat sdfch = new SimpleDateFormat("yyyy-MM-dd");

            // valFecha must be yyyy-MM-dd; any other form throws and is caught below.
            Date strDate = sdfch.parse(valFecha);

            Calendar cal = Calendar.getInstance();
            cal.setTime(strDate);


            // Days start at valFecha itself, with no Monday alignment, so dias[0] is exactly the
            // given date.
            for (int classCounter = 0; classCounter < 7; classCounter++) {

                dias[classCounter] = sdfch.format(cal.getTime());
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return dias;
    }

    //Obtenemos los dias semana a partir de una fecha dia semana siguiente (*)
    private String[] getDiasSemanasNext2(String valFecha) {
        // Starts as seven nulls; they stay null if the date cannot be parsed.
        String[] dias = new String[7];

        // The counter changes before the try block, so it moves even when parsing fails.
        weekDaysCount++;

        try {

            SimpleDateFormat sdfch = new SimpleDateFormat("yyyy-MM-dd");

            Date strDate = sdfch.parse(valFecha);

            Calendar cal = Calendar.getInstance();
            cal.setTime(strDate);
            // The given date is offset by the cumulative weekDaysCount, not by one week. With a
            // fixed base this gives base+7 days at count 1 and base+14 days at count 2; one back
            // click then returns to base+7 days. There is no Monday alignment, so the result keeps
            // the base date's weekday.
            cal.add(Calendar.WEEK_OF_YEAR, weekDaysCount);


            for (int classCounter = 0; classCounter < 7; classCounter++) {

                dias[classCounter] = sdfch.format(cal.getTime());
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return dias;
    }

    //Obtenemos los dias semana a partir de una fecha dia semana anterior (*)
    private String[] getDiasSemanaPrev2(String valFecha) {
        String[] dias = new String[7];

        // Decremented before parsing, matching getDiasSemanasNext2, so a Next followed by a Prev
        // brings the offset back to 0 and returns the base date.
        weekDaysCount--;

        try {

            SimpleDateFormat sdfch = new SimpleDateFormat("yyyy-MM-dd");


            Date strDate = sdfch.parse(valFecha);

            Calendar cal = Calendar.getInstance();
            cal.setTime(strDate);
            // A negative count moves backwards; at count -1 the first entry is the base date minus
            // seven days.
            cal.add(Calendar.WEEK_OF_YEAR, weekDaysCount);


            for (int classCounter = 0; classCounter < 7; classCounter++) {

                dias[classCounter] = sdfch.format(cal.getTime());
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return dias;
    }

    /**
     * The label text is read back as the date by every progress request, by cargarDatos and by the
     * details button, so changing it changes what all of them use.
     */
    private void cargarTxtIntervaloFecha(String valor) {
        txt_IntervaloFecha.setText(valor);
    }

    /**
     * Runs on every resume and rebuilds the state, so returning to this screen resets the arrows
     * to the base week and sends a new request.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {

            // A null value here selects the current-week branch below.
            fechaRecibidaConvertida=null;

            try{
            fechaRecibidaConvertida = FichaVistaCalendarioDieta.fecha;
            }catch (Exception ex){
                ex.printStackTrace();
            }

            try {
                SharedPreferences prefes = getActivity()
                        .getSharedPreferences("PreferenciaLogin",
                                Context.MODE_PRIVATE);
                accesToken = prefes.getString("accessToken",
                        "valor_por_defecto");
                // With no stored centre the id defaults to 0 and is still sent.
                idCentro = prefes.getInt("idCentro", 0);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The deportiva query flag comes from FuncionesComunes.isDeportiva and is fixed into
            // the URL until the next resume.
            urlGetProgresoDieta = getResources().getString(R.string.url_base_servicios) + "/" + "getProgresoDieta" +
                    "?deportiva=" + FuncionesComunes.isDeportiva(getActivity());

            //textview IntervaloFecha
            txt_dia_semana.setText(getResources().getString(R.string.txt_dia_semana_lunes));
            diaSelect = 0;//Dia lunes de la semana
            // Reset here so the arrows of the newly chosen branch count from the base week.
            weekDaysCount = 0;

            // A date received from the calendar screen switches both arrows to the date-offset
            // helpers; without one, they use the week builders relative to today.
            if (fechaRecibidaConvertida != null) {

                //asignamos el valor de la fecha seleccionada
                DiasSemanaActual = FichaVistaCalendarioDieta.diasSemana;

                // Only the first entry of the calendar screen's week array is used, as the Monday
                // of the chosen week.
                fecha = Funciones.obtenerDiaSemana(DiasSemanaActual[0]) + "/" + Funciones.obtenerFechaMes(DiasSemanaActual[0]) + "/" + Funciones.obtenerFechaYear(DiasSemanaActual[0]);

                cargarTxtIntervaloFecha(fecha);

                //boton atras
                btn_atras_fecha.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // fecha is never reassigned in this branch, so each click re-splits the
                        // same base date and the distance moved comes only from weekDaysCount.
                        partsCalendar = fecha.split("/");
                        // partsCalendar[0]: dd
                        // partsCalendar[1]: MM
                        // partsCalendar[2]: yyyy

                        year = partsCalendar[2];
                        month = partsCalendar[1];
                        day = partsCalendar[0];

                        // Reassembled as yyyy-MM-dd, the only format getDiasSemanaPrev2 can parse.
                        fechaConvertida = year + "-" + month + "-" + day;

                        diasSemanaPrev = getDiasSemanaPrev2(fechaConvertida);

                        fechaPrevNext = Funciones.obtenerDiaSemana(diasSemanaPrev[0]) + "/" + Funciones.obtenerFechaMes(diasSemanaPrev[0]) + "/" + Funciones.obtenerFechaYear(diasSemanaPrev[0]);
                        cargarTxtIntervaloFecha(fechaPrevNext);

                        try {
                            // The label was just updated, so the request is sent for the date now
                            // on screen.
                            llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                //boton next
                btn_avanzar_fecha.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        partsCalendar = fecha.split("/");
                        // partsCalendar[0]: dd
                        // partsCalendar[1]: MM
                        // partsCalendar[2]: yyyy

                        year = partsCalendar[2];
                        month = partsCalendar[1];
                        day = partsCalendar[0];

                        fechaConvertida = year + "-" + month + "-" + day;

                        // Entry 0 is used directly because getDiasSemanasNext2 returns the offset
                        // date itself as the first day.
                        diasSemanaNext = getDiasSemanasNext2(fechaConvertida);

                        fechaPrevNext = Funciones.obtenerDiaSemana(diasSemanaNext[0]) + "/" + Funciones.obtenerFechaMes(diasSemanaNext[0]) + "/" + Funciones.obtenerFechaYear(diasSemanaNext[0]);
                        cargarTxtIntervaloFecha(fechaPrevNext);

                        try {
                            llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {

                // No calendar date was received, so the week is built from today.
                DiasSemanaActual = getDiasSemana();

                fecha = Funciones.obtenerDiaSemana(DiasSemanaActual[0]) + "/"
                        + Funciones.obtenerFechaMes(DiasSemanaActual[0]) + "/"
                        + Funciones.obtenerFechaYear(DiasSemanaActual[0]);


                cargarTxtIntervaloFecha(fecha);


                //boton atras
                btn_atras_fecha.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        diasSemanaPrev = getDiasSemanaPrev();

                        // Unlike the calendar branch, fecha is overwritten here, though the next
                        // week is still derived from weekDaysCount and today rather than from
                        // fecha.
                        fecha = Funciones.obtenerDiaSemana(diasSemanaPrev[diaSelect]) + "/"
                                + Funciones.obtenerFechaMes(diasSemanaPrev[diaSelect]) + "/"
                                + Funciones.obtenerFechaYear(diasSemanaPrev[diaSelect]);

                        cargarTxtIntervaloFecha(fecha);

                        try {
                            llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                //boton next
                btn_avanzar_fecha.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        diasSemanaNext = getDiasSemanaNext();

                        fecha = Funciones.obtenerDiaSemana(diasSemanaNext[diaSelect]) + "/"
                                + Funciones.obtenerFechaMes(diasSemanaNext[diaSelect]) + "/"
                                + Funciones.obtenerFechaYear(diasSemanaNext[diaSelect]);

                        cargarTxtIntervaloFecha(fecha);

                        try {
                            llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // Both branches send the same request, so the progress is fetched on every resume
            // whatever valRefressActivity holds.
            if(Vista_Detalle_Dieta.valRefressActivity == 1){
                try {
                    llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{

                try {
                llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            }
        }catch (Exception e){
        e.printStackTrace();
    }

    }

    /**
     * Fills the macro percentage labels, copies the selected date to the chart, and writes valKcal
     * into txt_val_kcal_quemadas. The response handler later parses that label as the integer
     * calorie target, so valKcal must be a whole-number string or that parse throws and the rest
     * of the update is skipped.
     */
    private void cargarDatos(Model_Pos0_ArrayObjects_Dieta itemDatos, String valKcal) {
        try {
            //cargamos los datos
            txt_val_proteinas.setText(itemDatos.getProteinas_porciento() + "%");
            txt_val_carbohidratos.setText(itemDatos.getHidratos_porciento() + "%");
            txt_val_grasas.setText(itemDatos.getGrasas_porciento() + "%");
            txt_val_fecha_grafica.setText(txt_IntervaloFecha.getText().toString());
            txt_val_kcal_quemadas.setText(valKcal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //obtenemos la hora del telefono.
    private int[] obtenerHora(){
        // Returns the phone's current hour (0–23) and minute, also storing them in the tiempo
        // field; these are sent with the request alongside the selected date.
        tiempo = new int[2];
        Time time = new Time();
        time.setToNow();
        tiempo[0] = time.hour;
        tiempo[1] = time.minute;

        return tiempo;
    }


    //Procesamos el array ingestas.
    private void procesarArrayIngestas(JSONArray jsArrayDatos) {
        // Rounds each intake's calories and sums them into valSumaKcalConsumidas. For example,
        // intakes of 250.4 and 300.6 become 250 and 301, giving 551. An empty array gives a total
        // of 0.
        try {
            // At least ten slots, more when more intakes arrive; unused slots stay 0, so they add
            // nothing to the sum.
            int datos[] = new int[Math.max(10, jsArrayDatos.length())];
            int cal;
            for (int classCounter = 0; classCounter < jsArrayDatos.length(); classCounter++) {
                // "calorias" is read as a number and rounded; an empty or non-numeric value
                // counts as 0.
                cal = (int) Math.round(jsArrayDatos.getJSONObject(classCounter).optDouble("calorias", 0));
                datos[classCounter]=cal;
            }
            valSumaKcalConsumidas = sumarKcalConsumidas(datos);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //sumamos las calorias consumidas.
    private float sumarKcalConsumidas(int arrayIngestas[]) {
        // Sums into an int and returns it widened to float, so the total never has a fractional
        // part even though it is later shown as a float, such as "551.0".
        int valSuma=0;

        for (int suma : arrayIngestas) {
            valSuma += suma;
        }
        return valSuma;
    }

    //Obtenemos las calorías restantes.
    private int kcalRestantes(int kcalDieta, float sumaKcalConsumidas){
        int kcalRestantes;

        // The difference is truncated toward zero. If consumption exceeds the target it is
        // negative, for example 2000 - 2150.0 gives -150, which the caller shows as 0.
        kcalRestantes = (int) (kcalDieta - sumaKcalConsumidas);

        return kcalRestantes;
    }

    //Llamada Volley para obtener el Progreso de la dieta.
    private void llamadaGetProgresoDieta(String valUrl, final String valToken, final String valIdCentro, String valFecha) {
        try {

            JSONObject jsonParams = new JSONObject();
            jsonParams.put("accessToken", valToken);
            jsonParams.put("idCentro", valIdCentro);

            obtenerTiempo = obtenerHora();
            //Formateo la fecha
            formatFecha = valFecha.split("/");
            year=formatFecha[2];
            month=formatFecha[1];
            day=formatFecha[0];

            JSONObject jsonObjFecha = new JSONObject();
            jsonObjFecha.put("year", year);
            jsonObjFecha.put("month", month);
            jsonObjFecha.put("day", day);
            jsonObjFecha.put("hour", String.valueOf(obtenerTiempo[0]));
            jsonObjFecha.put("min",String.valueOf(obtenerTiempo[1]));

            jsonParams.put("fecha",jsonObjFecha);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    valUrl, jsonParams,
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
                        Toast.makeText(getActivity(),
                                getResources().getString(R.string.msg_exception1_login), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Each attempt may wait up to 60 seconds, with Volley's default retry count and
            // backoff multiplier applied on top.
            int socketTimeout = 60000;//60 segundos
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);
            // Cancelling the earlier request stops its reply from being delivered, so a slow reply
            // for a previous week cannot overwrite the labels after the user has moved to another
            // week.
            if (peticionProgresoDieta != null)
                peticionProgresoDieta.cancel();
            peticionProgresoDieta = jsonObjReq;
            ClassApplication.getInstance().addToRequestQueue(jsonObjReq, tareaGetProgresoDieta);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Procesamos la respuesta del getProgresoDieta, devolvemos todos los resultados correspondientes.
    private void procesarDatosGetProgresoDieta(JSONObject valJson) {
        try {
            //Obtenemos la clave d del objeto json
            String valD = valJson.getString("d");

            //Procesamos el d del json a json
            final JSONObject jsonObjD = new JSONObject(valD);

            result = jsonObjD.getString("Result");

            // Only "0" fills the screen; "60" and every other value, including non-numeric ones,
            // each lead to a fragment replacement below.
            if (result.equals("0")) {

            String datosD = jsonObjD.getString("d");

            JSONObject jsonObjDatos = new JSONObject(datosD);

            final boolean isDeportiva = jsonObjDatos.getBoolean("isDeportiva");

            vasosAgua = jsonObjDatos.getString("vasosAgua");

            String ingestas = jsonObjDatos.getString("ingestas");

            //Procesamos el array json de ingestas
            JSONArray jsArrayIngestas = new JSONArray(ingestas);

            //Procesamos el array jsonarray
            procesarArrayIngestas(jsArrayIngestas);

            //cargamos los datos
            cargarDatos(DietasFragment.itemDieta, FuncionesComunes.getKcal(getActivity(), isDeportiva));

            //CALORIAS CONSUMIDAS:
            txt_val_kcal_consumidas.setText(String.valueOf(valSumaKcalConsumidas));

            //CALORIAS OBJETIVO:
            int valKcalQuemadas = Integer.parseInt(txt_val_kcal_quemadas.getText().toString());

            //CALORIAS RESTANTES:
            int kcalRest = kcalRestantes(valKcalQuemadas, valSumaKcalConsumidas);
            // Negative remaining calories, meaning the target was exceeded, are shown as 0.
            if(kcalRest>0){
                txt_val_kcal.setText(String.valueOf(kcalRest));
            }else{
                txt_val_kcal.setText("0");
            }

            //ajustamos el tamaño del circular progressbar dependiendo del tamaño de dispositivo.
            ViewGroup.LayoutParams layoutParams = grafica_calorias.getLayoutParams();
            layoutParams.width = (int) getResources().getDimension(R.dimen.circularprogressbar_dietas_width);
            layoutParams.height = (int) getResources().getDimension(R.dimen.circularprogressbar_dietas_height);
            grafica_calorias.setLayoutParams(layoutParams);

            //animamos el circular grafic.
            resultado = (int) ((valSumaKcalConsumidas * 100) / valKcalQuemadas);
            // The animation always starts from 0, and the three callbacks do nothing.
            grafica_calorias.animateProgressTo(0, resultado, new CircularProgressBar_GraficaDietas.ProgressAnimationListener() {

                @Override
                public void onAnimationStart() {
                }

                @Override
                public void onAnimationProgress(int progress) {
                }

                @Override
                public void onAnimationFinish() {
                }
            });

            //boton ver detalles
            btn_ver_detalles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The date is read from the label at click time, so it is the week shown
                        // when the button is pressed.
                        partsCalendar = txt_IntervaloFecha.getText().toString().split("/");
                        // partsCalendar[0]: dd
                        // partsCalendar[1]: MM
                        // partsCalendar[2]: yyyy

                        year = partsCalendar[2];
                        month = partsCalendar[1];
                        day = partsCalendar[0];

                        fechaConvertida = year + "-" + month + "-" + day;

                        // 0 tells the details screen that Monday is the selected day.
                        int diaLunes = 0;

                        Intent intent = new Intent(getActivity(), Vista_Detalle_Dieta.class);
                        intent.putExtra("DiaSelect", diaLunes);
                        intent.putExtra("FechaCalendario", fechaConvertida);
                        intent.putExtra("isDeportiva", isDeportiva);

                        startActivity(intent);
                        //Efecto slide
                        getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            }else if(result.equals("60")){
                // The replacement is posted to the main looper rather than committed inside the
                // response callback. If the fragment has been detached by then, getActivity()
                // returns null and the resulting exception is only printed.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                    try {
                        fragmentDietaCaducada = new Fragment_Dieta_Caducada();

                        FragmentTransaction fragmentTransaction = getActivity()
                                .getSupportFragmentManager()
                                .beginTransaction();
                        fragmentTransaction.replace(
                                R.id.content_frame, fragmentDietaCaducada);

                        fragmentTransaction.commit();
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    }
                });
            }else{
                // Any result other than "0" and "60" shows the no-data fragment instead.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            fragmentSinDatos = new Fragment_Sin_Datos_Dieta();

                            FragmentTransaction fragmentTransaction = getActivity()
                                    .getSupportFragmentManager()
                                    .beginTransaction();
                            fragmentTransaction.replace(
                                    R.id.content_frame, fragmentSinDatos);

                           fragmentTransaction.commit();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Limpiamos el FragmentManager hijo al desacoplar el fragment.
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

}
