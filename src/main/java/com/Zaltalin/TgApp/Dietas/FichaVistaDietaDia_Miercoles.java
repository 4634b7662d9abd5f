/*
 * Shows diet progress for one day in a fragment, using index 2 of a Monday-to-Sunday week.
 * onCreateView binds the widgets, and each onResume picks a base date from one of two sources: the
 * calendar view's static date and week array, or the current week. It then wires back and forward
 * buttons that step by whole weeks through the shared weekDaysCount and fecha. Every date change
 * posts the shown date plus the current hour and minute to getProgresoDieta on the application's
 * Volley queue. A reply with Result "0" sums the ingesta calories and fills the macro percentages,
 * remaining kcal, chart and details button; any other Result replaces content_frame with another
 * fragment.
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

public class FichaVistaDietaDia_Miercoles extends Fragment {
    private String valorKcal;
    /**
     * Week offset from the starting week, shared by all four week-stepping methods and reset to
     * zero on each onResume call. Each step changes it first and then applies the whole offset to the base
     * date.
     */
    private int weekDaysCount = 0;
    private TextView txt_titulo_proteinas;
    private TextView txt_titulo_carbohidratos;
    private TextView txt_titulo_grasas;
    private TextView txt_val_proteinas;
    private TextView txt_val_carbohidratos;
    private TextView txt_val_grasas;
    private TextView txt_val_kcal;
    private TextView txt_val_kcal_consumidas;
    private TextView txt_val_kcal_quemadas;
    private TextView txt_leyenda_kcal_consumidas;
    private TextView txt_leyenda_kcal_quemadas;
    private Button btn_ver_detalles;
    private TextView txt_val_fecha_grafica;
    private CircularProgressBar_GraficaDietas grafica_calorias;
    private ImageView btn_atras_fecha;
    private ImageView btn_avanzar_fecha;

    private TextView txt_dia_semana;
    private TextView txt_IntervaloFecha;
    private TextView txt_kcal_restantes;


    /**
     * Created only when the server reply is not a success; each one replaces whatever sits in
     * content_frame.
     */
    Fragment fragmentSinDatos;
    Fragment fragmentDietaCaducada;


    private ArrayList listIngestas;
    private Model_Pos0_ArrayObjects_Dieta itemDieta;

    /**
     * Sum of the last parsed ingestas; it keeps its old value when a reply's ingestas cannot be
     * parsed.
     */
    private float valSumaKcalConsumidas;

    private String idDietaGeneral;
    private String idSocioDieta;
    private String loginDieta;
    private String passDieta;
    private String integracionDieta;
    private String respuestaDieta;
    private String accesToken;

    private int idCentro;

    private String urlBaseDieta;
    private String acd;
    private String tokenDieta;
    private String result;
    private String fechaRecibida;
    public static String converDate;


    private SimpleDateFormat sdfr;
    private Date date;

    private String[] DiasSemanaActual;
    private String[] diasSemanaPrev;
    private String[] diasSemanaNext;

    /**
     * Date in day/month/year order separated by "/", which every split in this class relies on.
     * The current-week buttons update it; the calendar-branch buttons only read it.
     */
    private String fecha;
    /**
     * Index into the Monday-first week arrays; onResume sets it to 2, the Wednesday slot.
     */
    private int diaSelect;

    private String caloriasConsumidasEntreno;
    private String vasosAgua;
    private String tmb;

    private int resultado;


    private String urlGetProgresoDieta = "";
    private String tareaGetProgresoDieta = "tareaGetProgresoDieta";
    /**
     * The last request enqueued, kept only so the next call can cancel it.
     */
    private JsonObjectRequest peticionProgresoDieta;
    private int[] obtenerTiempo;

    private String fechaConvertida;

    String[] partsCalendar;

    String year;
    String month;
    String day;

    private String[] formatFecha;

    private String fechaRecibidaConvertida;
    private String fechaPrevNext;

    static boolean errored = false;
    public static ArrayList listLunes = new ArrayList();
    public static ArrayList listMartes = new ArrayList();
    public static ArrayList listMiercoles = new ArrayList();
    public static ArrayList listJueves = new ArrayList();
    public static ArrayList listViernes = new ArrayList();
    public static ArrayList listSabado = new ArrayList();
    public static ArrayList listDomingo = new ArrayList();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_vista_dieta_dia, container, false);
        try {
            // A failure is only logged and the view is still returned; a widget left unbound makes
            // the first setText in onResume throw, and onResume's outer catch logs it.
            initWidgetPrincipales(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }


    /**
     * Binds every widget the other methods touch, so it has to run before onResume. The text
     * widgets get Funciones.setFont; the chart and the two arrow images are only looked up.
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


    public String[] getDiasSemana() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String[] dias = new String[7];
        // Calendar.DAY_OF_WEEK counts SUNDAY as 1 and MONDAY as 2, so delta steps back to the
        // Monday of the Monday-to-Sunday week. On a Wednesday (4) delta is -2 and on a Sunday (1)
        // it is -6. The array then runs Monday at index 0 to Sunday at index 6.
        int delta = -((now.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        now.add(Calendar.DAY_OF_MONTH, delta);
        for (int i = 0; i < 7; i++) {
            dias[i] = format.format(now.getTime());
            now.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dias;
    }

    /**
     * Metodo que permite incrementar una semana mas a los dias de la semana actual
     */
    @SuppressLint("SimpleDateFormat")
    public String[] getDiasSemanaNext() {
        // The increment comes first, so the first tap gives offset 1. The offset counts from
        // today, not from the week last shown.
        weekDaysCount++;
        Calendar actual = Calendar.getInstance();
        Calendar now = (Calendar) actual.clone();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String[] days = new String[7];
        // delta comes from today's weekday and is taken before the week shift. Adding WEEK_OF_YEAR
        // keeps the weekday, so the same delta still lands on Monday: on a Wednesday with offset
        // 1, seven days are added and then -2 reaches next week's Monday.
        int delta = -((now.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        now.add(Calendar.WEEK_OF_YEAR, weekDaysCount);
        now.add(Calendar.DAY_OF_MONTH, delta);
        for (int i = 0; i < 7; i++) {
            days[i] = format.format(now.getTime());
            now.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * Metodo que permite retroceder una semana a los dias de la semana actual
     */
    @SuppressLint("SimpleDateFormat")
    public String[] getDiasSemanaPrev() {
        // Mirror of getDiasSemanaNext. One back tap after one forward tap returns the offset to 0,
        // which is the current week again.
        weekDaysCount--;
        Calendar actual = Calendar.getInstance();
        Calendar now = (Calendar) actual.clone();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String[] days = new String[7];
        int delta = -((now.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        now.add(Calendar.WEEK_OF_YEAR, weekDaysCount);
        now.add(Calendar.DAY_OF_MONTH, delta);
        for (int i = 0; i < 7; i++) {
            days[i] = format.format(now.getTime());
            now.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }


    /**
     * Metodo que permite incrementar una semana mas desde una fecha seleccionada en el calendario
     */
    private String[] getDiasSemanasNext2(String valFecha) {
        String[] dias = new String[7];
        // No Monday alignment here. Index 0 is valFecha moved by the whole offset and indices 1 to
        // 6 are the following days: for a Wednesday valFecha and offset 2, index 0 is the
        // Wednesday two weeks later and index 6 the Tuesday after it.
        weekDaysCount++;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // valFecha must be yyyy-MM-dd. If parsing fails, the array comes back with all seven
            // entries null even though weekDaysCount has already moved.
            Date date = format.parse(valFecha);
            Calendar now = Calendar.getInstance();
            now.setTime(date);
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
     * Metodo que permite retroceder una semana desde una fecha seleccionada en el calendario
     */
    private String[] getDiasSemanaPrev2(String valFecha) {
        String[] dias = new String[7];
        // Same as getDiasSemanasNext2, but the offset goes down one week.
        weekDaysCount--;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = format.parse(valFecha);
            Calendar now = Calendar.getInstance();
            now.setTime(date);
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
     * The interval text is where the rest of the class reads the date back: the request, the chart
     * label and the details intent all take it from this view.
     */
    private void cargarTxtIntervaloFecha(String valor) {
        txt_IntervaloFecha.setText(valor);
    }


    /**
     * Any exception, such as a null itemDatos, stops the setters that follow. In that case the
     * kcal target text keeps its previous value, which procesarDatosGetProgresoDieta then parses
     * as the target.
     */
    private void cargarDatos(Model_Pos0_ArrayObjects_Dieta itemDatos, String valKcal) {
        try {
            txt_val_proteinas.setText(itemDatos.getProteinas_porciento() + "%");
            txt_val_carbohidratos.setText(itemDatos.getHidratos_porciento() + "%");
            txt_val_grasas.setText(itemDatos.getGrasas_porciento() + "%");
            // Copies the interval text, so it must run after cargarTxtIntervaloFecha has set the
            // date.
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

            //Recuperamos la fecha recibida de la vista del calendario.
            fechaRecibidaConvertida = null;
            // null means no date came from the calendar view, and the branch below then falls back
            // to the current week.
            fechaRecibidaConvertida = FichaVistaCalendarioDieta.fecha;


            //Recuperamos Token y el id centro
            SharedPreferences prefes;
            try {
                // If a key is missing, the token gets a fixed fallback string and idCentro gets 0.
                // If the lookup throws, the fields keep their previous values.
                prefes = getActivity().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
                accesToken = prefes.getString("accessToken", "valor_por_defecto");
                idCentro = prefes.getInt("idCentro", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Rebuilt on every resume, so the deportiva query parameter follows the current result
            // of isDeportiva.
            urlGetProgresoDieta = getResources().getString(R.string.url_base_servicios) + "/getProgresoDieta?deportiva=" + FuncionesComunes.isDeportiva(getActivity());


            //Iniciamos los valores de los componentes principales.
            txt_dia_semana.setText(getResources().getString(R.string.txt_dia_semana_miercoles));
            diaSelect = 2;
            // Resetting here makes each resume start again from the base week rather than from the
            // last week shown.
            weekDaysCount = 0;

            if (fechaRecibidaConvertida != null) {
                // The calendar's week array is indexed with the same diaSelect, so it needs at
                // least three entries in Monday-first order.
                DiasSemanaActual = FichaVistaCalendarioDieta.diasSemana;
                //Iniciamos la fecha
                fecha = Funciones.obtenerDiaSemana(DiasSemanaActual[diaSelect]) + "/" + Funciones.obtenerFechaMes(DiasSemanaActual[diaSelect]) + "/" + Funciones.obtenerFechaYear(DiasSemanaActual[diaSelect]);
                cargarTxtIntervaloFecha(fecha);

                //Implementamos la funcionalidad de cada btn
                //Boton para ir hacia atras uan semana.
                btn_atras_fecha.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // fecha is never reassigned in this branch. Each tap rebuilds from the
                        // calendar date plus the cumulative weekDaysCount, and index 0 has the
                        // same weekday as fecha.
                        partsCalendar = fecha.split("/");
                        year = partsCalendar[2];
                        month = partsCalendar[1];
                        day = partsCalendar[0];

                        // Reorders day/month/year into the yyyy-MM-dd form that getDiasSemanaPrev2
                        // parses.
                        fechaConvertida = year + "-" + month + "-" + day;


                        diasSemanaPrev = getDiasSemanaPrev2(fechaConvertida);

                        fechaPrevNext = Funciones.obtenerDiaSemana(diasSemanaPrev[0]) + "/" + Funciones.obtenerFechaMes(diasSemanaPrev[0]) + "/" + Funciones.obtenerFechaYear(diasSemanaPrev[0]);
                        cargarTxtIntervaloFecha(fechaPrevNext);

                        try {
                            // The date sent is read back from the text just set, so the request
                            // matches what is displayed.
                            llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });


                //Boton para ir hacia adelante uan semana.
                btn_avanzar_fecha.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        partsCalendar = fecha.split("/");
                        year = partsCalendar[2];
                        month = partsCalendar[1];
                        day = partsCalendar[0];

                        fechaConvertida = year + "-" + month + "-" + day;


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

                //**********************************************************************************
                //Iniciamos la fecha
                //obtenemos el array de los dias de la semana de lunes a domingo
                DiasSemanaActual = getDiasSemana();
                fecha = Funciones.obtenerDiaSemana(DiasSemanaActual[diaSelect]) + "/" + Funciones.obtenerFechaMes(DiasSemanaActual[diaSelect]) + "/" + Funciones.obtenerFechaYear(DiasSemanaActual[diaSelect]);
                cargarTxtIntervaloFecha(fecha);


                //Implementamos la funcionalidad de cada btn
                //Boton para ir hacia atras uan semana.
                btn_atras_fecha.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // getDiasSemanaPrev counts from today's date plus the offset, so fecha
                        // only records the Wednesday of the shifted week for display.
                        diasSemanaPrev = getDiasSemanaPrev();
                        fecha = Funciones.obtenerDiaSemana(diasSemanaPrev[diaSelect]) + "/" + Funciones.obtenerFechaMes(diasSemanaPrev[diaSelect]) + "/" + Funciones.obtenerFechaYear(diasSemanaPrev[diaSelect]);
                        cargarTxtIntervaloFecha(fecha);


                        try {
                            llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });


                //Boton para ir hacia adelante una semana.
                btn_avanzar_fecha.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Same as the back button, but one week ahead of today's week for each
                        // step taken.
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
                //**********************************************************************************
            }


            // Both branches send the same request for the displayed date, so every resume
            // refreshes the data.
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
     * Returns the local hour (0 to 23) and minute. The same array is kept in tiempo and returned,
     * so tiempo and obtenerTiempo point to one array.
     */
    private int[] obtenerHora() {
        tiempo = new int[2];
        Time now = new Time();
        now.setToNow();
        tiempo[0] = now.hour; //Horas
        tiempo[1] = now.minute; //minutos
        return tiempo;
    }


    private void procesarArrayIngestas(JSONArray jsArrayDatos) {
        try {
            int int_kcal;
            // At least 10 ingestas fit, more when more arrive. A decimal "calorias" is rounded; a
            // value that is not a number throws inside the loop. The catch then skips the sum, and
            // valSumaKcalConsumidas keeps its previous value. Unused slots stay 0 and do not
            // change the sum.
            int[] listKcal = new int[Math.max(10, jsArrayDatos.length())];
            for (int i = 0; i < jsArrayDatos.length(); i++) {
                JSONObject jObjArrayRecor = jsArrayDatos.getJSONObject(i);
                int_kcal = Math.round(Float.parseFloat(jObjArrayRecor.getString("calorias")));
                listKcal[i] = int_kcal;
            }

            valSumaKcalConsumidas = sumarKcalConsumidas(listKcal);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Written only by obtenerHora.
     */
    private int[] tiempo;

    /**
     * Adds the ints and returns the total as a float, so it can be stored in valSumaKcalConsumidas
     * directly; empty slots are 0 and add nothing.
     */
    private float sumarKcalConsumidas(int[] datos) {
        int suma = 0;
        for (int i = 0; i < datos.length; i++) {
            suma = suma + datos[i];
        }
        return suma;
    }


    /**
     * Sends a body of accessToken, idCentro and a fecha object with year, month, day, hour and
     * min, all as strings. valFecha must split on "/" into at least three parts; otherwise the
     * indexing throws, the catch logs it and no request is queued.
     */
    private void llamadaGetProgresoDieta(String valUrl, String valToken, String valIdCentro, String valFecha) {
        try {

            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("accessToken", valToken);
            jsonRequest.put("idCentro", valIdCentro);


            //obtenemos el tiempo
            obtenerTiempo = obtenerHora();

            //Recuperamos el año, mes y dia desde el parametro valFecha.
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

            jsonRequest.put("fecha", jsonObjFecha);


            // Volley delivers both callbacks on the main thread, which lets them update views
            // directly.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, valUrl, jsonRequest,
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
                        // A failed request only shows a toast, and every view keeps the values
                        // from the previous reply.
                        Toast.makeText(getActivity(), getResources().getString(R.string.msg_exception1_login), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //Definimos los segundos de tiempo que Volley espera por una respuesta
            int socketTimeout = 60000;//60 seg
            // Waits up to 60000 ms per attempt, with Volley's default retry count and backoff
            // multiplier.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);
            // Cancelling the earlier request keeps a slow reply for a week left behind from
            // overwriting the data for the week now shown.
            if (peticionProgresoDieta != null)
                peticionProgresoDieta.cancel();
            peticionProgresoDieta = jsonObjReq;
            //Encolamos la peticion con el nombre de la tarea
            ClassApplication.getInstance().addToRequestQueue(jsonObjReq, tareaGetProgresoDieta);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The reply's "d" field is a JSON string holding "Result" and a second "d" string. That inner
     * payload carries isDeportiva, vasosAgua and ingestas, and ingestas is itself an array encoded
     * as a string.
     */
    private void procesarDatosGetProgresoDieta(JSONObject valJson) {
        try {
            String valD = valJson.getString("d");
            JSONObject jsonObjD = new JSONObject(valD);
            result = jsonObjD.getString("Result");
            if (result.equals("0")) {
                String d = jsonObjD.getString("d");
                JSONObject vald = new JSONObject(d);
                final boolean isDeportiva = vald.getBoolean("isDeportiva");
                vasosAgua = vald.getString("vasosAgua");
                String ingestas = vald.getString("ingestas");


                JSONArray jsArrayIngestas = new JSONArray(ingestas);
                // Must run before the consumed text is set, because it updates
                // valSumaKcalConsumidas.
                procesarArrayIngestas(jsArrayIngestas);//Procesamos el array de ingestas de forma independiente.


                // Must come before the parseInt below, because cargarDatos writes the kcal target
                // into txt_val_kcal_quemadas.
                cargarDatos(DietasFragment.itemDieta, FuncionesComunes.getKcal(getActivity(), isDeportiva));
                // String.valueOf of a float shows a decimal, so a sum of 1500 displays as
                // "1500.0".
                txt_val_kcal_consumidas.setText(String.valueOf(valSumaKcalConsumidas));

                // Text that is not an integer throws NumberFormatException; the outer catch then
                // skips the remaining kcal, chart and button updates.
                int kcalObjectivo = Integer.parseInt(txt_val_kcal_quemadas.getText().toString());
                // A target of 2000 with 1500 consumed gives 500. With 2100 consumed it gives -100,
                // which is shown as "0".
                int resta = kcalRestantes(kcalObjectivo, valSumaKcalConsumidas);
                if (resta > 0) {
                    txt_val_kcal.setText(String.valueOf(resta));
                } else {
                    txt_val_kcal.setText("0");
                }


                //Controlamos dimensiones de la grafica
                //**************************************************************************************
                ViewGroup.LayoutParams layoutParams = grafica_calorias.getLayoutParams();
                // Sets the chart size from dimension resources on every successful reply.
                layoutParams.width = (int) getResources().getDimension(R.dimen.circularprogressbar_dietas_width);
                layoutParams.height = (int) getResources().getDimension(R.dimen.circularprogressbar_dietas_height);
                grafica_calorias.setLayoutParams(layoutParams);
                //**************************************************************************************


                //Implementa el progreso de la grafica
                //**************************************************************************************
                resultado = (int) ((valSumaKcalConsumidas * 100) / kcalObjectivo);
                // The animation restarts from 0 on each reply, and its listener callbacks do
                // nothing.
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
                //**************************************************************************************


                //Implementa la funcionalidad de ir a otra activity
                //**************************************************************************************
                btn_ver_detalles.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            //recuperamos la fecha del TextView y aplicamos la conversion a formato (año-mes-dia)
                            partsCalendar = txt_IntervaloFecha.getText().toString().split("/");
                            year = partsCalendar[2];
                            month = partsCalendar[1];
                            day = partsCalendar[0];

                            fechaConvertida = year + "-" + month + "-" + day;


                            // Same Wednesday index as diaSelect.
                            int diaMiercoles = 2;

                            Intent intent = new Intent(getActivity(), Vista_Detalle_Dieta.class);
                            intent.putExtra("DiaSelect", diaMiercoles);
                            intent.putExtra("FechaCalendario", fechaConvertida);
                            intent.putExtra("isDeportiva", isDeportiva);

                            startActivity(intent);
                            // Runs after startActivity so the slide transition applies to the
                            // activity just started.
                            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                //**************************************************************************************

            } else {
                // Result "60" leads to Fragment_Dieta_Caducada, and every other non-"0" Result
                // leads to Fragment_Sin_Datos_Dieta.
                if (result.equals("60")) {
                    // Posting moves the transaction to a later main-loop message, after this
                    // response callback has returned.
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
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private int kcalRestantes(int kcalObjectivo, float kcalConsumidas) {
        // The cast truncates toward zero. Because the consumed value is a sum of ints, it has no
        // fraction here.
        return (int) (kcalObjectivo - kcalConsumidas);
    }


    /**
     * Limpia por reflexion el FragmentManager hijo al desacoplar el fragmento.
     */
    @Override
    public void onDetach() {
        // Sets the support Fragment's private mChildFragmentManager field to null by reflection.
        // If that field is not present, the NoSuchFieldException is rethrown as a RuntimeException
        // during detach.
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
