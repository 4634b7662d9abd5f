/*
 * Shows one Tuesday's diet progress: the day's consumed kcal against a target, the macro split and
 * a circular chart, with arrows that move the shown Tuesday a week back or forward. On each resume
 * it picks a base week, either the week last chosen in the calendar screen or the current
 * Monday-to-Sunday week, writes that week's Tuesday into the interval label and posts a request
 * for that date. The interval label is the shared state: each request, the chart's date label and
 * the details intent read the date back from it by splitting on "/" into day, month and year. A
 * response either fills the view and arms the details button, or replaces the whole content frame
 * with an expired-diet or a no-data fragment.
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

public class FichaVistaDietaDia_Martes extends Fragment
{
    // DATOS SOCIO
    private String accesToken;
    /**
     * Read from the "PreferenciaLogin" preferences on each resume, 0 when absent, and sent as a
     * string in every request body.
     */
    private int idCentro;

    // WIDGETS
    private TextView txt_dia_semana;
    private ImageView btn_atras_fecha;
    private ImageView btn_avanzar_fecha;
    private TextView txt_IntervaloFecha;
    /**
     * Resized and animated only after a response whose Result is "0".
     */
    private CircularProgressBar_GraficaDietas grafica_calorias;
    private TextView txt_val_kcal;
    private TextView txt_kcal_restantes;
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
    private TextView txt_val_fecha_grafica;
    private Button btn_ver_detalles;

    // VARIABLES SERVICIOS
    private String urlGetProgresoDieta = "", tareaGetProgresoDieta = "tareaGetProgresoDieta";
    /**
     * The last request handed to the queue; each new call cancels it first, so after a quick run
     * of arrow clicks only the newest response is delivered to procesarDatosGetProgresoDieta.
     */
    private JsonObjectRequest peticionProgresoDieta;

    // VARIABLES FECHA
    private int diaSelect;
    /**
     * fecha holds the shown Tuesday as three pieces joined by "/"; code that reads it back splits
     * it as day, month, year. fechaRecibidaConvertida holds the calendar screen's date, or null
     * when none was chosen.
     */
    private String fecha, fechaRecibida, fechaRecibidaConvertida, fechaConvertida, fechaPrevNext;
    String[] partsCalendar;
    private String[] formatFecha;
    String day, month, year;
    private String[] DiasSemanaActual;
    private String[] diasSemanaNext;
    private String[] diasSemanaPrev;
    /**
     * Week offset from the base week, reset to 0 on each resume. Each forward click adds 1 and
     * each back click subtracts 1 before the new week is computed, so two forward clicks and one
     * back click leave it at 1.
     */
    private int weekDaysCount = 0;

    // FRAGMENTS: Gestion Sin Datos Y Dieta Caducada
    Fragment fragmentDietaCaducada, fragmentSinDatos;

    // DATOS DIETA
    private ArrayList listIngestas;
    /**
     * Whole-kcal total of the last processed intakes; it keeps its previous value if an intake
     * fails to parse.
     */
    private float valSumaKcalConsumidas;
    /**
     * Consumed kcal as a whole percentage of the target, passed to the chart animation.
     */
    private int resultado;
    private Model_Pos0_ArrayObjects_Dieta itemDieta;
    private SimpleDateFormat sdfr;
    public static ArrayList listLunes = new ArrayList();
    public static ArrayList listMartes = new ArrayList();
    public static ArrayList listMiercoles = new ArrayList();
    public static ArrayList listJueves = new ArrayList();
    public static ArrayList listViernes = new ArrayList();
    public static ArrayList listSabado = new ArrayList();
    public static ArrayList listDomingo = new ArrayList();
    public static String converDate;
    static boolean errored = false;
    private Date date;

    // VARIABLES HORA
    private int[] tiempo; // [0]=Hora [1]=Minutos
    private int[] obtenerTiempo;
    private String result;

    /**
     * Only inflates the layout and looks up the widgets; click listeners and data are set later in
     * onResume. A failure during lookup is printed and the view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_vista_dieta_dia, container, false);

        try
        {

            this.initWidgetPrincipales(view);

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Looks up each widget and applies the app font through Funciones.setFont to each text widget
     * and the button; the chart and the two arrow images are only looked up. An exception stops
     * the lookups at that point and leaves the later fields null.
     */
    private void initWidgetPrincipales(View view)
    {
        try
        {
            txt_val_kcal_consumidas = (TextView) view.findViewById(R.id.txt_val_kcal_consumidas);
            Funciones.setFont(getActivity(), txt_val_kcal_consumidas);

            //Etiquetas Textos Kcal Consumidas y Kcal Quemadas
            txt_leyenda_kcal_consumidas = (TextView) view.findViewById(R.id.txt_leyenda_kcal_consumidas);
            Funciones.setFont(getActivity(), txt_leyenda_kcal_consumidas);
            txt_val_kcal_quemadas = (TextView) view.findViewById(R.id.txt_val_kcal_quemadas);
            Funciones.setFont(getActivity(), txt_val_kcal_quemadas);
            txt_leyenda_kcal_quemadas = (TextView) view.findViewById(R.id.txt_leyenda_kcal_quemadas);
            Funciones.setFont(getActivity(), txt_leyenda_kcal_quemadas);

            //Etiquetas Titulos Proteinas-Carbohidratos-Grasas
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

            //BOTON VER DETALLES SOBRE LA DIETA
            btn_ver_detalles = (Button) view.findViewById(R.id.btn_ver_detalles);
            Funciones.setFont(getActivity(), btn_ver_detalles);

            //INICIAMOS WIDGET GRAFICA DE CALORIAS
            grafica_calorias = (CircularProgressBar_GraficaDietas) view.findViewById(R.id.grafica_calorias);

            //INICIAMOS FLECHAS GESTION DIAS ACTUAL
            btn_atras_fecha = (ImageView) view.findViewById(R.id.btn_atras_fecha);

            btn_avanzar_fecha = (ImageView) view.findViewById(R.id.btn_avanzar_fecha);

            txt_dia_semana = (TextView) view.findViewById(R.id.txt_dia_semana); //misma fuente fecha
            Funciones.setFont(getActivity(), txt_dia_semana);

            txt_IntervaloFecha = (TextView) view.findViewById(R.id.txt_IntervaloFecha);
            Funciones.setFont(getActivity(), txt_IntervaloFecha);


            //WIDGET GRAFICA CIRCULAR Kcal y Kcal restantes
            txt_kcal_restantes = (TextView) view.findViewById(R.id.txt_kcal_restantes);
            Funciones.setFont(getActivity(), txt_kcal_restantes);

            txt_val_kcal = (TextView) view. findViewById(R.id.txt_val_kcal);
            Funciones.setFont(getActivity(), txt_val_kcal);


            txt_val_fecha_grafica = (TextView) view.findViewById(R.id.txt_val_fecha_grafica);
            Funciones.setFont(getActivity(), txt_val_fecha_grafica);


        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns the seven dates, as "yyyy-MM-dd", of the current week starting on Monday, so index 1
     * is Tuesday. With Calendar's Sunday=1 to Saturday=7, (DAY_OF_WEEK + 5) % 7 is the number of
     * days since Monday: Thursday (5) gives 10 % 7 = 3, so the calendar steps back three days;
     * Sunday (1) gives 6.
     */
    public String[] getDiasSemana()
    {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String[] datesInWeek = new String[7];
        int dct = -((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        cal.add(Calendar.DAY_OF_MONTH, dct);
        for(int i=0; i<7; i++){
            datesInWeek[i] = sdf.format(cal.getTime());
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return datesInWeek;
    }

    /**
     * Increments weekDaysCount and then returns the Monday-first week that lies weekDaysCount
     * weeks from today, so repeated clicks move one more week each time. The offset is computed
     * from today's weekday before the weeks are added; adding whole weeks keeps the weekday, so
     * the two adds give the same Monday in either order.
     */
    @SuppressLint("SimpleDateFormat")
    public String[] getDiasSemanaNext()
    {
        weekDaysCount+=1;
        Calendar currentCalendar = Calendar.getInstance();
        Calendar currentCalendarNextWeek = (Calendar) currentCalendar.clone();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String[] datesInWeek = new String[7];

        int dct1 = -((currentCalendarNextWeek.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        currentCalendarNextWeek.add(Calendar.WEEK_OF_YEAR, weekDaysCount);
        currentCalendarNextWeek.add(Calendar.DAY_OF_MONTH, dct1);

        for(int i=0; i<7; i++)
        {
            datesInWeek[i] = sdf.format(currentCalendarNextWeek.getTime());
            currentCalendarNextWeek.add(Calendar.DAY_OF_MONTH, 1);
        }
        return datesInWeek;
    }

    /**
     * Mirror of getDiasSemanaNext: decrements weekDaysCount first, so from 0 the first click
     * returns last week's Monday-to-Sunday dates, and after one forward click it returns the
     * current week again.
     */
    @SuppressLint("SimpleDateFormat")
    public String[] getDiasSemanaPrev()
    {
        weekDaysCount-=1;
        Calendar currentCalendar = Calendar.getInstance();
        Calendar currentCalendarPrevWeek = (Calendar) currentCalendar.clone();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String[] datesInWeek = new String[7];

        int dct = -((currentCalendarPrevWeek.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        currentCalendarPrevWeek.add(Calendar.WEEK_OF_YEAR, weekDaysCount);
        currentCalendarPrevWeek.add(Calendar.DAY_OF_MONTH, dct);

        for(int i=0; i<7; i++)
        {
            datesInWeek[i] = sdf.format(currentCalendarPrevWeek.getTime());
            currentCalendarPrevWeek.add(Calendar.DAY_OF_MONTH, 1);
        }
        return datesInWeek;
    }

    /**
     * Parses valFecha as "yyyy-MM-dd", increments weekDaysCount, adds that many weeks to the
     * parsed day and returns seven consecutive dates starting from that day itself, with no
     * alignment to Monday. The base date is not moved, so the offset accumulates against the same
     * date: after two calls the first entry lies two weeks after valFecha. If parsing fails, the
     * array keeps seven nulls and the counter has still changed.
     */
    private String[] getDiasSemanasNext2(String valFecha)
    {
        String[] valFechaSiguiente = new String[7];
        weekDaysCount+=1;

        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d = sdf.parse(valFecha);

            Calendar currentCalendarNextWeek = Calendar.getInstance();
            currentCalendarNextWeek.setTime(d);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            currentCalendarNextWeek.add(Calendar.WEEK_OF_YEAR, weekDaysCount);
            for(int i=0; i<7; i++)
            {
                valFechaSiguiente[i] = sdf2.format(currentCalendarNextWeek.getTime());
                currentCalendarNextWeek.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return valFechaSiguiente;
    }

    /**
     * Same as getDiasSemanasNext2 but decrements weekDaysCount first, so one call from 0 gives the
     * seven days starting one week before valFecha.
     */
    private String[] getDiasSemanaPrev2(String valFecha)
    {
        String[] valFechaSiguiente = new String[7];
        weekDaysCount-=1;

        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d = sdf.parse(valFecha);

            Calendar currentCalendarPrevWeek = Calendar.getInstance();
            currentCalendarPrevWeek.setTime(d);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            currentCalendarPrevWeek.add(Calendar.WEEK_OF_YEAR, weekDaysCount);
            for(int i=0; i<7; i++)
            {
                valFechaSiguiente[i] = sdf2.format(currentCalendarPrevWeek.getTime());
                currentCalendarPrevWeek.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return valFechaSiguiente;
    }

    /**
     * The text set here is the date source for the next request, the chart's date label and the
     * details intent.
     */
    private void cargarTxtIntervaloFecha(String valor)
    {
        txt_IntervaloFecha.setText(valor);
    }

    /**
     * Fills the macro percentages from the diet item, copies the interval label to the chart's
     * date label and writes valKcal into the burned-kcal view. procesarDatosGetProgresoDieta then
     * parses that view as the target, so valKcal has to be integer text. A null item throws at the
     * first getter, so none of these five views change.
     */
    private void cargarDatos(Model_Pos0_ArrayObjects_Dieta itemDatos, String valKcal)
    {
        try
        {
            txt_val_proteinas.setText(itemDatos.getProteinas_porciento() + "%");
            txt_val_carbohidratos.setText(itemDatos.getHidratos_porciento() + "%");
            txt_val_grasas.setText(itemDatos.getGrasas_porciento() + "%");
            txt_val_fecha_grafica.setText(txt_IntervaloFecha.getText().toString());
            txt_val_kcal_quemadas.setText(valKcal);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Runs on each return to this screen. It reloads credentials, rebuilds the service URL,
     * chooses the base week, attaches arrow listeners suited to that base and always ends by
     * requesting the date in the interval label.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        try
        {
            SharedPreferences prefes;

            // RECIBIR DATOS DE LA INTERFACE DE CALENDARIO
            this.fechaRecibidaConvertida = null;

            try
            {
                // Static value left by the calendar screen; null means no date was chosen there
                // and the current week is used.
                this.fechaRecibidaConvertida = FichaVistaCalendarioDieta.fecha;
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

            try
            {
                // The token defaults to "valor_por_defecto" and the centre to 0 when the keys are
                // missing; both are sent unchanged in every request.
                prefes = getActivity().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
                accesToken = prefes.getString("accessToken", "valor_por_defecto");
                idCentro = prefes.getInt("idCentro", 0);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

            // IniciarURL Servicios
            urlGetProgresoDieta = getResources().getString(R.string.url_base_servicios) + "/getProgresoDieta?deportiva=" + FuncionesComunes.isDeportiva(getActivity());

            txt_dia_semana.setText(getResources().getString(R.string.txt_dia_semana_martes));

            // En esta ficha el dia seleccionado siempre es el valor 1, es decir, MARTES
            diaSelect = 1;
            // Reset so arrow navigation after a resume starts from the base week again.
            weekDaysCount = 0;

            if(fechaRecibidaConvertida != null)
            {
                // Fecha recibida desde el calendario
                DiasSemanaActual = FichaVistaCalendarioDieta.diasSemana;
                // Uses the calendar screen's week array as the base and takes its Tuesday entry.
                this.fecha = Funciones.obtenerDiaSemana(DiasSemanaActual[diaSelect]) + "/" + Funciones.obtenerFechaMes(DiasSemanaActual[diaSelect]) + "/" + Funciones.obtenerFechaYear(DiasSemanaActual[diaSelect]);
                cargarTxtIntervaloFecha(fecha);

                btn_atras_fecha.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // fecha is not reassigned in this branch, so every click recomputes from
                        // the same calendar Tuesday and only weekDaysCount moves. Two back clicks
                        // give weekDaysCount -2 and a date two weeks before it.
                        partsCalendar = fecha.split("/");
                        year = partsCalendar[2];
                        month = partsCalendar[1];
                        day = partsCalendar[0];
                        fechaConvertida = year +"-"+ month +"-"+ day;

                        diasSemanaPrev = getDiasSemanaPrev2(fechaConvertida);
                        // Entry 0 is used because getDiasSemanaPrev2 starts its seven days on the
                        // given Tuesday rather than on a Monday.
                        fechaPrevNext = Funciones.obtenerDiaSemana(diasSemanaPrev[0]) + "/" + Funciones.obtenerFechaMes(diasSemanaPrev[0]) + "/" + Funciones.obtenerFechaYear(diasSemanaPrev[0]);
                        cargarTxtIntervaloFecha(fechaPrevNext);
                        llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
                    }
                });

                btn_avanzar_fecha.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        partsCalendar = fecha.split("/");
                        year = partsCalendar[2];
                        month = partsCalendar[1];
                        day = partsCalendar[0];
                        fechaConvertida = year +"-"+ month +"-"+ day;

                        diasSemanaNext = getDiasSemanasNext2(fechaConvertida);
                        fechaPrevNext = Funciones.obtenerDiaSemana(diasSemanaNext[0]) + "/" + Funciones.obtenerFechaMes(diasSemanaNext[0]) + "/" + Funciones.obtenerFechaYear(diasSemanaNext[0]);
                        cargarTxtIntervaloFecha(fechaPrevNext);
                        llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
                    }
                });
            }
            else
            {
                // Semana actual, empezando en lunes
                DiasSemanaActual = getDiasSemana();
                // Base is the current week from getDiasSemana, so this is this week's Tuesday.
                this.fecha = Funciones.obtenerDiaSemana(DiasSemanaActual[diaSelect]) + "/" + Funciones.obtenerFechaMes(DiasSemanaActual[diaSelect]) + "/" + Funciones.obtenerFechaYear(DiasSemanaActual[diaSelect]);
                cargarTxtIntervaloFecha(fecha);

                btn_atras_fecha.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        diasSemanaPrev = getDiasSemanaPrev();
                        // Here fecha is reassigned, but getDiasSemanaPrev counts from today, so
                        // the result depends only on weekDaysCount and not on the previous fecha.
                        fecha = Funciones.obtenerDiaSemana(diasSemanaPrev[diaSelect]) + "/" + Funciones.obtenerFechaMes(diasSemanaPrev[diaSelect]) + "/" + Funciones.obtenerFechaYear(diasSemanaPrev[diaSelect]);
                        cargarTxtIntervaloFecha(fecha);

                        try
                        {
                            llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });

                btn_avanzar_fecha.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        diasSemanaNext = getDiasSemanaNext();
                        fecha = Funciones.obtenerDiaSemana(diasSemanaNext[diaSelect]) + "/" + Funciones.obtenerFechaMes(diasSemanaNext[diaSelect]) + "/" + Funciones.obtenerFechaYear(diasSemanaNext[diaSelect]);
                        cargarTxtIntervaloFecha(fecha);

                        try
                        {
                            llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // The request goes out in both branches, so each resume fetches the shown date.
            if(Vista_Detalle_Dieta.valRefressActivity == 1)
            {
                try
                {
                    llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                try
                {
                    llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reads the device clock into the tiempo field and returns that same array, with the hour in
     * 0-23 and the minute in 0-59; the request sends both as strings.
     */
    private int[] obtenerHora()
    {
        this.tiempo = new int[2];
        Time time = new Time();
        time.setToNow();
        tiempo[0] = time.hour;
        tiempo[1] = time.minute;
        return this.tiempo;
    }

    private void procesarArrayIngestas(JSONArray jsArrayDatos)
    {
        try
        {
            // Holds at least 10 intakes, more when more arrive. Slots that are not filled stay 0
            // and add nothing to the sum.
            int[] obtenerKcal = new int [Math.max(10, jsArrayDatos.length())];

            // Each intake i goes to slot i; the array is at least as long as the input, so every
            // intake has a slot.
            for(int i=0; i<jsArrayDatos.length(); i++)
            {
                JSONObject jsObjDatos = jsArrayDatos.getJSONObject(i);

                String Kcal = jsObjDatos.getString("calorias");
                // "calorias" is parsed as a number; a value such as "350.5" is rounded to the
                // nearest whole kcal.
                int x = Math.round(Float.parseFloat(Kcal));
                obtenerKcal[i] = x;
            }

            valSumaKcalConsumidas = sumarKcalConsumidas(obtenerKcal);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Adds every slot, including unfilled zeros, and returns the int total widened to float: slots
     * 300, 450 and eight zeros give 750.0, which the view later shows as "750.0".
     */
    private float sumarKcalConsumidas(int datos[])
    {
        int suma = 0;

        for (int i = 0; i < datos.length; i++)
        {
            suma += datos[i];
        }
        return suma;
    }

    /**
     * Posts {accessToken, idCentro, fecha:{year, month, day, hour, min}} to valUrl, with the date
     * pieces taken from valFecha and the time from the device clock. valFecha must split on "/"
     * into at least three parts; with fewer, the index error is caught and no request is queued,
     * and the previous one is not cancelled.
     */
    private void llamadaGetProgresoDieta(String valUrl, final String valToken, final String valIdCentro, String valFecha)
    {
        try
        {
            JSONObject jsObjRequestDatos = new JSONObject();

            jsObjRequestDatos.put("accessToken", valToken);
            jsObjRequestDatos.put("idCentro", valIdCentro);

            this.obtenerTiempo = obtenerHora();

            // Split as day/month/year, the same layout that fecha and fechaPrevNext are built
            // with.
            this.formatFecha = valFecha.split("/");
            this.year = formatFecha[2];
            this.month = formatFecha[1];
            this.day = formatFecha[0];

            JSONObject jsObjFecha = new JSONObject();
            jsObjFecha.put("year", year);
            jsObjFecha.put("month", month);
            jsObjFecha.put("day", day);
            jsObjFecha.put("hour", String.valueOf(obtenerTiempo[0]));
            jsObjFecha.put("min", String.valueOf(obtenerTiempo[1]));

            jsObjRequestDatos.put("fecha", jsObjFecha);

            // Volley delivers both listeners on the main thread, so they can touch the views
            // directly.
            JsonObjectRequest jsObjReq = new JsonObjectRequest(Request.Method.POST, valUrl, jsObjRequestDatos, new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject response)
                {
                        try
                        {
                            procesarDatosGetProgresoDieta(response);
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    try
                    {
                        // Any network or server failure only shows this short toast; the views
                        // keep their previous values.
                        Toast.makeText(getActivity(), getResources().getString(R.string.msg_exception1_login), Toast.LENGTH_SHORT).show();
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            // Sixty-second socket timeout, with Volley's default retry count and backoff
            // multiplier.
            int socketTimeout = 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsObjReq.setRetryPolicy(policy);
            // Cancels the earlier request so a slower older reply cannot overwrite the data for
            // the newly selected week.
            if(peticionProgresoDieta != null)
                peticionProgresoDieta.cancel();
            peticionProgresoDieta = jsObjReq;
            // Tagged with tareaGetProgresoDieta, so requests from this screen can be found by that
            // tag in the shared queue.
            ClassApplication.getInstance().addToRequestQueue(jsObjReq, tareaGetProgresoDieta);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private String respuestaDieta;
    private String idDietaGeneral;
    private String vasosAgua;
    private String tmb;
    private String valorKcal;
    private String tokenDieta;
    private String acd;
    private String integracionDieta;
    private String urlBaseDieta;
    private String loginDieta;
    private String passDieta;
    private String caloriasConsumidasEntreno;
    private String idSocioDieta;


    /**
     * The response wraps a JSON string under "d" whose "Result" selects the outcome. For "0" a
     * second "d" string holds isDeportiva, vasosAgua and "ingestas", a JSON array also sent as a
     * string; "60" means an expired diet, and any other value means no diet data. A missing key or
     * a string that does not parse throws and is caught, leaving the view as it was.
     */
    private void procesarDatosGetProgresoDieta(JSONObject valJson)
    {
        try
        {
            String valD = valJson.getString("d");
            JSONObject jsObjD = new JSONObject(valD);

            result = jsObjD.getString("Result");
            if(result.equals("0"))
            {
                String d = jsObjD.getString("d");
                JSONObject valD2 = new JSONObject(d);
                boolean isDeportiva = valD2.getBoolean("isDeportiva");
                vasosAgua = valD2.getString("vasosAgua");
                String ingestas = valD2.getString("ingestas");
                JSONArray jsArrayIngestas = new JSONArray(ingestas);

                procesarArrayIngestas(jsArrayIngestas);

                // Must run before the target is parsed below, since it writes the target into
                // txt_val_kcal_quemadas.
                cargarDatos(DietasFragment.itemDieta, FuncionesComunes.getKcal(getActivity(), isDeportiva));

                txt_val_kcal_consumidas.setText(String.valueOf(valSumaKcalConsumidas));

                int resta;
                // A target text that is not an integer throws NumberFormatException; the outer
                // catch then skips the remaining kcal, chart and button steps.
                int kcalObjectivo = Integer.parseInt(txt_val_kcal_quemadas.getText().toString());
                resta  = kcalRestantes(kcalObjectivo, valSumaKcalConsumidas);

                // Remaining kcal are never shown below zero: target 2000 and 2100 consumed give
                // -100, which is shown as "0".
                if(resta > 0)
                    txt_val_kcal.setText(String.valueOf(resta));
                else
                    txt_val_kcal.setText("0");

                //modificacion de las dimensiones de la grafica circular (ProgressBar Customizado)
                ViewGroup.LayoutParams layoutParams = grafica_calorias.getLayoutParams();
                // Width and height come from dimension resources and are set again on each
                // successful response.
                layoutParams.width = (int) getResources().getDimension(R.dimen.circularprogressbar_dietas_width);
                layoutParams.height = (int) getResources().getDimension(R.dimen.circularprogressbar_dietas_height);
                grafica_calorias.setLayoutParams(layoutParams);

                // Porcentaje de kcal consumidas sobre el objetivo
                resultado = (int)(valSumaKcalConsumidas * 100.0f/ kcalObjectivo);

                grafica_calorias.animateProgressTo(0, resultado, new CircularProgressBar_GraficaDietas.ProgressAnimationListener()
                {
                    @Override
                    public void onAnimationStart() {}

                    @Override
                    public void onAnimationProgress(int i) {}

                    @Override
                    public void onAnimationFinish() {}

                });

                // Set again on each successful response, so the click uses this response's
                // isDeportiva flag and the label's date at click time.
                btn_ver_detalles.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        try
                        {
                            // Turns the day/month/year label into "yyyy-MM-dd" for the details
                            // screen.
                            partsCalendar = txt_IntervaloFecha.getText().toString().split("/");
                            year = partsCalendar[2];
                            month = partsCalendar[1];
                            day = partsCalendar[0];
                            fechaConvertida = year +"-"+ month +"-"+ day;

                            // 1 marks Tuesday, the same index as diaSelect.
                            int valDia = 1;
                            Intent intent = new Intent(getActivity(), Vista_Detalle_Dieta.class);
                            intent.putExtra("DiaSelect", valDia);
                            intent.putExtra("FechaCalendario", fechaConvertida);
                            intent.putExtra("isDeportiva", isDeportiva);

                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
            }
            else if(result.equals("60")) //Dieta Caducada
            {
                // The Handler is bound to the main looper that runs this callback, so the fragment
                // swap runs after the current response handling returns.
                final Handler handler = new Handler();
                handler.post(new Runnable()
                {
                    @Override
                    public void run() {
                        try
                        {
                            // Replaces this fragment in content_frame, so this screen is removed
                            // from the container.
                            fragmentDietaCaducada = new Fragment_Dieta_Caducada();
                            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                            ft.replace(R.id.content_frame, fragmentDietaCaducada);
                            ft.commit();
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
            }
            else // Sin datos dieta
            {
                final Handler handler = new Handler();
                handler.post(new Runnable()
                {
                    @Override
                    public void run() {

                        try
                        {
                            // Same swap as the expired case, with the no-data fragment instead.
                            fragmentSinDatos = new Fragment_Sin_Datos_Dieta();
                            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                            ft.replace(R.id.content_frame, fragmentSinDatos);
                            ft.commit();
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Subtracts in float and truncates toward zero: 2000 - 750.5 = 1249.5 gives 1249, and 2000 -
     * 2100.7 = -100.7 gives -100.
     */
    private int kcalRestantes(int a, float b)
    {
        float restado = a - b;//kcal
        return (int) restado;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }


    // Libera el gestor de fragments hijos al desvincularse
    @Override
    public void onDetach()
    {
        super.onDetach();
        try
        {
            // Reflection on the support library Fragment's private mChildFragmentManager field; if
            // the field is missing or cannot be set, the exception is rethrown as a
            // RuntimeException from onDetach.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        }
        catch (NoSuchFieldException e)
        {
            throw new RuntimeException(e);
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }
    }
}
