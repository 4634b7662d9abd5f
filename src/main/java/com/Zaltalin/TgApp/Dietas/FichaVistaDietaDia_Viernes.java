/*
 * Shows one Friday's diet progress for the date in the header: consumed kilocalories, the daily
 * target, what remains, macro percentages and a circular chart, all fetched from a web service.
 * onResume picks the base week, either the one held by FichaVistaCalendarioDieta or the current
 * Monday-first week. It writes that week's Friday as day/month/year into txt_IntervaloFecha and
 * wires the back and forward arrows. Each request reads its date back from that header text, so
 * the header must be set before llamadaGetProgresoDieta runs. The Volley reply goes to
 * procesarDatosGetProgresoDieta, which sums intakes and fills the views, or replaces the whole
 * content frame with an expired-diet or no-data fragment.
 */
package com.Zaltalin.TgApp.Dietas;

import android.annotation.SuppressLint;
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

public class FichaVistaDietaDia_Viernes extends Fragment {
    private ImageView btn_atras_fecha, btn_avanzar_fecha;
    private Button btn_ver_detalles;

    /**
     * fecha holds the Friday being shown as day/month/year text; the handlers that split it on "/"
     * take parts 2, 1 and 0 as year, month and day.
     */
    private String accesToken, fecha, fechaConvertida, fechaPrevNext, fechaRecibidaConvertida;
    private String urlBaseDieta, urlGetProgresoDieta = "";
    private String idSocioDieta, idDietaGeneral, passDieta, tokenDieta, integracionDieta, respuestaDieta, loginDieta, caloriasConsumidasEntreno, tmb, vasosAgua, valorKcal, result, fechaRecibida, acd;

    private CircularProgressBar_GraficaDietas grafica_calorias;
    private TextView txt_val_carbohidratos, txt_val_proteinas, txt_val_grasas, txt_dia_semana, txt_IntervaloFecha, txt_kcal_restantes, txt_val_kcal_consumidas, txt_val_kcal_quemadas, txt_val_kcal;
    private TextView txt_titulo_carbohidratos, txt_titulo_proteinas, txt_titulo_grasas, txt_leyenda_kcal_consumidas, txt_leyenda_kcal_quemadas, txt_val_fecha_grafica;

    private SimpleDateFormat sdfr;
    private String[] DiasSemanaActual, diasSemanaPrev, diasSemanaNext, formatFecha;
    /**
     * diaSelect indexes a seven-entry Monday-first week array, so 4 picks Friday; weekDaysCount is
     * the running week offset, raised by each forward press and lowered by each back press.
     */
    private int diaSelect, weekDaysCount = 0, resultado;
    private int idCentro;

    private ArrayList listIngestas;
    /**
     * Whole-kilocalorie total of the last successfully parsed intake list, kept as float.
     */
    private float valSumaKcalConsumidas;
    private int[] obtenerTiempo;

    @SuppressLint("SimpleDateFormat")
    private Date date;

    String[] partsCalendar;
    String day, month, year;
    Fragment fragmentDietaCaducada, fragmentSinDatos;

    private String tareaGetProgresoDieta = "tareaGetProgresoDieta";
    /**
     * The request most recently queued; it is cancelled before a new one is queued, so a slow
     * reply for an older date cannot overwrite the views.
     */
    private JsonObjectRequest peticionProgresoDieta;
    static boolean errored = false;
    public static ArrayList listLunes = new ArrayList();
    public static ArrayList listMartes = new ArrayList();
    public static ArrayList listMiercoles = new ArrayList();
    public static ArrayList listJueves = new ArrayList();
    public static ArrayList listViernes = new ArrayList();
    public static ArrayList listSabado = new ArrayList();
    public static ArrayList listDomingo = new ArrayList();

    private Model_Pos0_ArrayObjects_Dieta itemDieta;
    private int[] tiempo;

    public static String converDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_vista_dieta_dia, container, false);
        // Binding errors are only printed, so the view is still returned even if some lookups
        // failed, and those widget fields stay null.
        try {
            initWidgetPrincipales(v);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Looks up every widget the fragment later writes to and applies the Funciones.setFont font to
     * the text widgets; the chart and the two arrow images get no font.
     */
    private void initWidgetPrincipales(View v) {
        try {
            // FindViewById
            txt_val_kcal_consumidas = (TextView) v.findViewById(R.id.txt_val_kcal_consumidas);
            Funciones.setFont(getActivity(), txt_val_kcal_consumidas);
            txt_leyenda_kcal_consumidas = (TextView) v.findViewById(R.id.txt_leyenda_kcal_consumidas);
            Funciones.setFont(getActivity(), txt_leyenda_kcal_consumidas);

            txt_val_kcal_quemadas = (TextView) v.findViewById(R.id.txt_val_kcal_quemadas);
            Funciones.setFont(getActivity(), txt_val_kcal_quemadas);
            txt_leyenda_kcal_quemadas = (TextView) v.findViewById(R.id.txt_leyenda_kcal_quemadas);
            Funciones.setFont(getActivity(), txt_leyenda_kcal_quemadas);

            txt_titulo_proteinas = (TextView) v.findViewById(R.id.txt_titulo_proteinas);
            Funciones.setFont(getActivity(), txt_titulo_proteinas);
            txt_val_proteinas = (TextView) v.findViewById(R.id.txt_val_proteinas);
            Funciones.setFont(getActivity(), txt_val_proteinas);

            txt_titulo_carbohidratos = (TextView) v.findViewById(R.id.txt_titulo_carbohidratos);
            Funciones.setFont(getActivity(), txt_titulo_carbohidratos);
            txt_val_carbohidratos = (TextView) v.findViewById(R.id.txt_val_carbohidratos);
            Funciones.setFont(getActivity(), txt_val_carbohidratos);

            txt_titulo_grasas = (TextView) v.findViewById(R.id.txt_titulo_grasas);
            Funciones.setFont(getActivity(), txt_titulo_grasas);
            txt_val_grasas = (TextView) v.findViewById(R.id.txt_val_grasas);
            Funciones.setFont(getActivity(), txt_val_grasas);

            btn_ver_detalles = (Button) v.findViewById(R.id.btn_ver_detalles);
            Funciones.setFont(getActivity(), btn_ver_detalles);

            grafica_calorias = (CircularProgressBar_GraficaDietas) v.findViewById(R.id.grafica_calorias);
            btn_atras_fecha = (ImageView) v.findViewById(R.id.btn_atras_fecha);
            btn_avanzar_fecha = (ImageView) v.findViewById(R.id.btn_avanzar_fecha);

            txt_dia_semana = (TextView) v.findViewById(R.id.txt_dia_semana);
            Funciones.setFont(getActivity(), txt_dia_semana);

            txt_IntervaloFecha = (TextView) v.findViewById(R.id.txt_IntervaloFecha);
            Funciones.setFont(getActivity(), txt_IntervaloFecha);

            txt_kcal_restantes = (TextView) v.findViewById(R.id.txt_kcal_restantes);
            Funciones.setFont(getActivity(), txt_kcal_restantes);

            txt_val_kcal = (TextView) v.findViewById(R.id.txt_val_kcal);
            Funciones.setFont(getActivity(), txt_val_kcal);
            txt_val_fecha_grafica = (TextView) v.findViewById(R.id.txt_val_fecha_grafica);
            Funciones.setFont(getActivity(), txt_val_fecha_grafica);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the seven yyyy-MM-dd dates of the current week, Monday first. DAY_OF_WEEK runs from
     * 1 for Sunday to 7 for Saturday, so delta = 2 - day; on a Wednesday (4) delta is -2 and steps
     * back to Monday.
     */
    public String[] getDiasSemana() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");
        String[] weekDays = new String[7];
        int delta = -calendar.get(Calendar.DAY_OF_WEEK) + 2; //add 2 if your week start on monday
        // On Sunday delta is +1, which would jump ahead to the next Monday; subtracting 7 gives
        // -6, so Sunday stays in the week that began six days earlier.
        if (delta > 0) delta -= 7;
        calendar.add(Calendar.DAY_OF_MONTH, delta);
        for (int i = 0; i < 7; i++) {
            weekDays[i] = sdformat.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return weekDays;
    }

    /**
     * Same Monday-first week as getDiasSemana, shifted by weekDaysCount weeks after incrementing
     * it, so each call moves one week further from the current week rather than from the last
     * result.
     */
    @SuppressLint("SimpleDateFormat")
    public String[] getDiasSemanaNext() {
        weekDaysCount++;
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar = (Calendar) calendar1.clone();
        SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");
        String[] weekDays = new String[7];

        int delta = -calendar.get(Calendar.DAY_OF_WEEK) + 2; //add 2 if your week start on monday
        if (delta > 0) delta -= 7;
        // Adding whole weeks keeps the weekday, so applying the weeks before the Monday delta
        // (taken from today's weekday) gives the same result as the reverse order.
        calendar.add(Calendar.WEEK_OF_YEAR, weekDaysCount);
        calendar.add(Calendar.DAY_OF_MONTH, delta);
        for (int i = 0; i < 7; i++) {
            weekDays[i] = sdformat.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return weekDays;
    }

    /**
     * Mirror of getDiasSemanaNext that decrements weekDaysCount first; one back press from the
     * base week returns the week starting the previous Monday.
     */
    @SuppressLint("SimpleDateFormat")
    public String[] getDiasSemanaPrev() {
        weekDaysCount--;
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar = (Calendar) calendar1.clone();
        SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");
        String[] weekDays = new String[7];
        int delta = -calendar.get(Calendar.DAY_OF_WEEK) + 2; //add 2 if your week start on monday
        if (delta > 0) delta -= 7;
        calendar.add(Calendar.WEEK_OF_YEAR, weekDaysCount);
        calendar.add(Calendar.DAY_OF_MONTH, delta);
        for (int i = 0; i < 7; i++) {
            weekDays[i] = sdformat.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return weekDays;
    }

    /**
     * Parses valFecha as yyyy-MM-dd, moves weekDaysCount weeks from it after incrementing the
     * counter, and lists seven consecutive days starting at that date with no Monday alignment, so
     * entry 0 falls on the same weekday as valFecha. If parsing fails the exception is printed and
     * all seven entries stay null, but the counter has already changed.
     */
    private String[] getDiasSemanasNext2(String valFecha) {
        String[] weekDays = new String[7];
        weekDaysCount++;
        try {
            SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");
            Date d = sdformat.parse(valFecha);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            // The offset is the running total, not one, so callers must keep passing the same
            // starting date: with a count of 2 the list begins fourteen days after valFecha.
            calendar.add(Calendar.WEEK_OF_YEAR, weekDaysCount);
            for (int i = 0; i < 7; i++) {
                weekDays[i] = sdformat.format(calendar.getTime());
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weekDays;
    }

    /**
     * Same as getDiasSemanasNext2 with the counter decremented, e.g. after two back presses the
     * count is -2 and the list starts fourteen days before valFecha.
     */
    private String[] getDiasSemanaPrev2(String valFecha) {
        String[] weekDays = new String[7];
        weekDaysCount--;
        try {
            SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");
            Date d = sdformat.parse(valFecha);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            calendar.add(Calendar.WEEK_OF_YEAR, weekDaysCount);
            for (int i = 0; i < 7; i++) {
                weekDays[i] = sdformat.format(calendar.getTime());
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weekDays;
    }

    private void cargarTxtIntervaloFecha(String valor) {
        txt_IntervaloFecha.setText(valor);
    }

    /**
     * Fills the macro percentages from the shared DietasFragment item and copies the header date
     * under the chart. It also writes the kilocalorie target into txt_val_kcal_quemadas.
     * procesarDatosGetProgresoDieta parses that text back as an integer, so valKcal has to be a
     * whole-number string.
     */
    private void cargarDatos(Model_Pos0_ArrayObjects_Dieta itemDatos, String valKcal) {
        try {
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
    public void onResume() {
        super.onResume();
        try {
            // The calendar screen's static fecha chooses the base week: non-null uses its
            // diasSemana array, null falls back to the current week.
            fechaRecibidaConvertida = null;
            fechaRecibidaConvertida = FichaVistaCalendarioDieta.fecha;

            try {
                // Missing preferences fall back to "valor_por_defecto" for the token and 0 for the
                // centre; a failure here is printed and the request still goes out with whatever
                // the fields already hold.
                SharedPreferences prefes = getActivity().getSharedPreferences("PreferenciaLogin", 0);
                accesToken = prefes.getString("accessToken", "valor_por_defecto");
                idCentro = prefes.getInt("idCentro", 0);

            } catch (Exception e) {
                e.printStackTrace();
            }

            urlGetProgresoDieta = getResources().getString(R.string.url_base_servicios) + "/getProgresoDieta?deportiva=" + FuncionesComunes.isDeportiva(getActivity());
            txt_dia_semana.setText(getResources().getString(R.string.txt_dia_semana_viernes));
            diaSelect = 4;
            // Resetting the offset on every resume means coming back to this screen always starts
            // again from the base week, not the week last browsed.
            weekDaysCount = 0;

            if (fechaRecibidaConvertida != null) {
                DiasSemanaActual = FichaVistaCalendarioDieta.diasSemana;
                // Entry 4 of the Monday-first array is the Friday; the three Funciones helpers
                // rebuild it as day/month/year, the layout every later split on "/" expects.
                fecha = Funciones.obtenerDiaSemana(DiasSemanaActual[diaSelect]) + "/" + Funciones.obtenerFechaMes(DiasSemanaActual[diaSelect]) + "/" + Funciones.obtenerFechaYear(DiasSemanaActual[diaSelect]);
                cargarTxtIntervaloFecha(fecha);

                btn_atras_fecha.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // This branch never reassigns fecha, so every press converts the same
                        // original Friday to yyyy-MM-dd, and the accumulated weekDaysCount alone
                        // decides how far to move.
                        partsCalendar = fecha.split("/");
                        year = partsCalendar[2];
                        month = partsCalendar[1];
                        day = partsCalendar[0];
                        fechaConvertida = year + "-" + month + "-" + day;
                        diasSemanaPrev = FichaVistaDietaDia_Viernes.this.getDiasSemanaPrev2(fechaConvertida);
                        // Entry 0 is the moved date itself, because getDiasSemanaPrev2 does not
                        // realign to Monday.
                        fechaPrevNext = Funciones.obtenerDiaSemana(diasSemanaPrev[0]) + "/" + Funciones.obtenerFechaMes(diasSemanaPrev[0]) + "/" + Funciones.obtenerFechaYear(diasSemanaPrev[0]);
                        FichaVistaDietaDia_Viernes.this.cargarTxtIntervaloFecha(fechaPrevNext);
                        try {
                            llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                btn_avanzar_fecha.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        partsCalendar = fecha.split("/");
                        year = partsCalendar[2];
                        month = partsCalendar[1];
                        day = partsCalendar[0];
                        fechaConvertida = year + "-" + month + "-" + day;
                        // As with the back arrow, e.g. three forward presses give a count of 3 and
                        // show the Friday three weeks after fecha.
                        diasSemanaNext = getDiasSemanasNext2(fechaConvertida);
                        fechaPrevNext = Funciones.obtenerDiaSemana(diasSemanaNext[0]) + "/" + Funciones.obtenerFechaMes(diasSemanaNext[0]) + "/" + Funciones.obtenerFechaYear(diasSemanaNext[0]);
                        FichaVistaDietaDia_Viernes.this.cargarTxtIntervaloFecha(fechaPrevNext);
                        try {
                            llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else {
                // Without a calendar selection the base is the current week. fecha is reassigned
                // on each press, but each week is still computed from today plus weekDaysCount.
                DiasSemanaActual = getDiasSemana();
                fecha = Funciones.obtenerDiaSemana(DiasSemanaActual[diaSelect]) + "/" + Funciones.obtenerFechaMes(DiasSemanaActual[diaSelect]) + "/" + Funciones.obtenerFechaYear(DiasSemanaActual[diaSelect]);
                cargarTxtIntervaloFecha(fecha);

                btn_atras_fecha.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        diasSemanaPrev = getDiasSemanaPrev();
                        // Indexed by diaSelect here because getDiasSemanaPrev returns
                        // Monday-aligned weeks, unlike the *2 variants.
                        fecha = Funciones.obtenerDiaSemana(diasSemanaPrev[diaSelect]) + "/" + Funciones.obtenerFechaMes(diasSemanaPrev[diaSelect]) + "/" + Funciones.obtenerFechaYear(diasSemanaPrev[diaSelect]);
                        cargarTxtIntervaloFecha(fecha);

                        try {
                            llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                btn_avanzar_fecha.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        diasSemanaNext = getDiasSemanaNext();
                        fecha = Funciones.obtenerDiaSemana(diasSemanaNext[diaSelect]) + "/" + Funciones.obtenerFechaMes(diasSemanaNext[diaSelect]) + "/" + Funciones.obtenerFechaYear(diasSemanaNext[diaSelect]);
                        cargarTxtIntervaloFecha(fecha);

                        try {
                            llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // Either branch requests data for the date now shown in the header.
            if (Vista_Detalle_Dieta.valRefressActivity == 1) {
                try {
                    llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the current local hour (0–23) and minute (0–59), also kept in tiempo;
     * llamadaGetProgresoDieta sends both alongside the date.
     */
    private int[] obtenerHora() {
        tiempo = new int[2];
        Time now = new Time();
        now.setToNow();
        tiempo[0] = now.hour;
        tiempo[1] = now.minute;
        return tiempo;
    }

    private void procesarArrayIngestas(JSONArray jsArrayDatos) {
        try {
            int kcal = 0;
            // At least 10 slots, more when more intakes arrive. A non-numeric "calorias"
            // (NumberFormatException) is caught, and valSumaKcalConsumidas keeps the value from the
            // previous response. Unused slots stay 0, so they add nothing to the sum.
            int arrayKcal[] = new int[Math.max(10, jsArrayDatos.length())];

            for (int a = 0; a < jsArrayDatos.length(); a++) {
                // E.g. a "calorias" of "250.6" rounds to 251; each intake fills the slot matching
                // its own index.
                kcal = Math.round(Float.parseFloat(jsArrayDatos.getJSONObject(a).getString("calorias")));
                arrayKcal[a] = kcal;
            }
            valSumaKcalConsumidas = sumarKcalConsumidas(arrayKcal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds every slot, padding zeros included, so 251 and 480 plus eight zeros give 731; the int
     * total is returned widened to float.
     */
    private float sumarKcalConsumidas(int[] datos) {
        int suma = 0;
        for (int i = 0; i < datos.length; i++) {
            suma = suma + datos[i];
        }
        return suma;
    }

    /**
     * Builds the POST body {accessToken, idCentro, fecha: {year, month, day, hour, min}} with
     * every value as a string, and queues it under the tag tareaGetProgresoDieta.
     */
    private void llamadaGetProgresoDieta(String valUrl, String valToken, String valIdCentro, String valFecha) {
        try {
            JSONObject params = new JSONObject();
            params.put("accessToken", valToken);
            params.put("idCentro", valIdCentro);
            obtenerTiempo = obtenerHora();
            // valFecha needs three "/" parts in day/month/year order; fewer parts make the index
            // reads below throw, which is caught, and no request is sent.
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

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, valUrl, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Volley delivers this callback on the main thread, so
                        // procesarDatosGetProgresoDieta may update views directly.
                        procesarDatosGetProgresoDieta(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // getResources() throws once the fragment is no longer attached; that is
                        // caught and no toast is shown.
                        Toast.makeText(getActivity(), getResources().getString(R.string.msg_exception1_login), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            int socketTimeout = 60000; // 60 seconds
            // The first attempt waits up to 60 seconds. One retry is allowed, and Volley grows the
            // timeout by timeout × 1.0, so the retry waits up to 120 seconds before the error
            // listener runs.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
            jsonObjReq.setRetryPolicy(policy);
            // Cancelling the earlier request stops Volley from delivering its reply, so after
            // rapid arrow presses only the last date asked for is shown.
            if (peticionProgresoDieta != null)
                peticionProgresoDieta.cancel();
            peticionProgresoDieta = jsonObjReq;
            ClassApplication.getInstance().addToRequestQueue(jsonObjReq, tareaGetProgresoDieta);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply is encoded twice. Field "d" is a JSON string holding {Result, d}, and that inner
     * "d" is again a string holding isDeportiva, vasosAgua and ingestas, so each level is parsed
     * separately.
     */
    private void procesarDatosGetProgresoDieta(JSONObject valJson) {
        try {
            String valD = valJson.getString("d");
            JSONObject jsonObjD = new JSONObject(valD);
            result = jsonObjD.getString("Result");

            // "0" means progress data is present; "60" switches to the expired-diet fragment; any
            // other code switches to the no-data fragment.
            if (result.equals("0")) {
                String d = jsonObjD.getString("d");
                JSONObject vald = new JSONObject(d);
                final boolean isDeportiva = vald.getBoolean("isDeportiva");
                vasosAgua = vald.getString("vasosAgua");
                String ingestas = vald.getString("ingestas");
                JSONArray jsArrayIngestas = new JSONArray(ingestas);

                // Must run before valSumaKcalConsumidas is read below; if it fails the previous
                // total is reused.
                procesarArrayIngestas(jsArrayIngestas);

                cargarDatos(DietasFragment.itemDieta, FuncionesComunes.getKcal(getActivity(), isDeportiva));

                // Shown as float text, e.g. "731.0".
                txt_val_kcal_consumidas.setText(String.valueOf(valSumaKcalConsumidas));
                // The target is read back from the text cargarDatos just wrote. A non-integer
                // there throws, and the outer catch then skips everything below, leaving the chart
                // and the detail button as they were.
                int kcalObjectivo = Integer.parseInt(txt_val_kcal_quemadas.getText().toString());

                // E.g. a target of 2000 with 731 consumed leaves 1269; 2300 consumed gives -300,
                // and the label shows 0 instead.
                int resta = kcalRestantes(kcalObjectivo, valSumaKcalConsumidas);

                if (resta > 0) {
                    txt_val_kcal.setText(String.valueOf(resta));
                } else {
                    txt_val_kcal.setText("0");
                }

                ViewGroup.LayoutParams layoutParams = grafica_calorias.getLayoutParams();
                layoutParams.width = (int) getResources().getDimension(R.dimen.circularprogressbar_dietas_width);
                layoutParams.height = (int) getResources().getDimension(R.dimen.circularprogressbar_dietas_height);
                grafica_calorias.setLayoutParams(layoutParams);

                // Percent of the target consumed, truncated: 731 of 2000 gives 36 (from 36.55).
                // With a target of 0 the float division yields infinity, or NaN when nothing was
                // eaten, and the cast turns these into Integer.MAX_VALUE or 0.
                resultado = (int) (valSumaKcalConsumidas * 100.0f / kcalObjectivo);

                // The chart animates from 0 on every reply; the listener callbacks do nothing.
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

                // Set only after a successful reply, so the button does nothing until one arrives;
                // the isDeportiva passed on is the value from this reply.
                btn_ver_detalles.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        try {
                            // Converts the header's day/month/year into yyyy-MM-dd for the detail
                            // screen, which also receives day index 4 for Friday.
                            partsCalendar = txt_IntervaloFecha.getText().toString().split("/");
                            year = partsCalendar[2];
                            month = partsCalendar[1];
                            day = partsCalendar[0];
                            fechaConvertida = year + "-" + month + "-" + day;
                            int diaViernes = 4;
                            Intent i = new Intent(getActivity(), Vista_Detalle_Dieta.class);
                            i.putExtra("DiaSelect", diaViernes);
                            i.putExtra("FechaCalendario", fechaConvertida);
                            i.putExtra("isDeportiva", isDeportiva);
                            startActivity(i);
                            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else if (result.equals("60")) {
                // Posted to the current thread's looper, so the replacement runs after this reply
                // handler returns; getActivity() is read at that later moment, and a detached
                // fragment ends in the caught exception.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            fragmentDietaCaducada = new Fragment_Dieta_Caducada();
                            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                            ft.replace(R.id.content_frame, fragmentDietaCaducada);
                            ft.commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Any Result other than "0" or "60" ends here, replacing content_frame
                            // so this fragment is no longer shown.
                            fragmentSinDatos = new Fragment_Sin_Datos_Dieta();
                            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                            ft.replace(R.id.content_frame, fragmentSinDatos);
                            ft.commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cast truncates toward zero, e.g. 2000 - 731.0 gives 1269.
     */
    private int kcalRestantes(int a, float b) {
        return (int) (a - b);
    }

    @Override
    public void onDetach() {

        super.onDetach();
        try {
            // After the base detach, reflection sets the support Fragment's private
            // mChildFragmentManager to null on this instance; if the field is absent or cannot be
            // written, the error is rethrown unchecked and the app crashes.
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
