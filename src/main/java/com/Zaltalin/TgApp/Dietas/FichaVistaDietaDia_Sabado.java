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

/**
 * Fragment showing the diet progress for the Saturday of a week: kcal consumed, kcal target and
 * remaining, macronutrient percentages and a circular graph. The arrows move the shown date a week
 * at a time.
 */
public class FichaVistaDietaDia_Sabado extends Fragment {
    private ImageView btn_atras_fecha, btn_avanzar_fecha;
    private TextView txt_dia_semana,txt_val_kcal_consumidas,txt_leyenda_kcal_consumidas,txt_val_kcal_quemadas,
                     txt_leyenda_kcal_quemadas, txt_titulo_proteinas, txt_val_proteinas,txt_titulo_carbohidratos,
                     txt_val_carbohidratos,txt_titulo_grasas, txt_val_grasas,txt_kcal_restantes, txt_val_kcal,
                     txt_val_fecha_grafica, txt_IntervaloFecha;
    private CircularProgressBar_GraficaDietas grafica_calorias;
    private Button btn_ver_detalles;
    Fragment fragmentDietaCaducada;
    Fragment fragmentSinDatos;
    /**
     * Week offset shared by all four week helpers; 0 is the starting week. onResume resets it to
     * 0 together with the shown date.
     */
    private int weekDaysCount = 0;
    private String[] diasSemanaNext, diasSemanaPrev, DiasSemanaActual;
    private int tiempo[];
    private Date date;
    static boolean errored = false;
    private String fecha, fechaConvertida;
    String day, month, year;
    public static String converDate;
    String[] partsCalendar;
    private String fechaRecibida, fechaRecibidaConvertida, fechaPrevNext;
    private String urlGetProgresoDieta = "";
    private String accesToken;
    private int idCentro;
    private int[] obtenerTiempo;
    public static ArrayList listLunes       = new ArrayList();
    public static ArrayList listMartes      = new ArrayList();
    public static ArrayList listMiercoles   = new ArrayList();
    public static ArrayList listJueves      = new ArrayList();
    public static ArrayList listViernes     = new ArrayList();
    public static ArrayList listSabado      = new ArrayList();
    public static ArrayList listDomingo     = new ArrayList();
    private String[] formatFecha;
    private String result, valorKcal;
    private String tareaGetProgresoDieta = "tareaGetProgresoDieta";
    private JsonObjectRequest peticionProgresoDieta;
    private ArrayList listIngestas;
    private float valSumaKcalConsumidas;
    private int resultado;
    private String urlBaseDieta;
    private String tokenDieta;
    private int diaSelect;

    private Model_Pos0_ArrayObjects_Dieta itemDieta;
    private String respuestaDieta;
    private String loginDieta;
    private String acd;
    private String passDieta;
    private String idSocioDieta, tmb, vasosAgua, caloriasConsumidasEntreno, idDietaGeneral, integracionDieta;
    private SimpleDateFormat sdfr;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {

        //carga el diseno
        View view = inflater.inflate(R.layout.fragment_vista_dieta_dia,container, false);
        try{
            initWidgetPrincipales(view);//inizializa los widget principales
        }catch(Exception e){
            e.printStackTrace();
        }


        return view;
    }

private void initWidgetPrincipales(View view){
    try{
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
        btn_atras_fecha=(ImageView) view.findViewById(R.id.btn_atras_fecha);
        btn_avanzar_fecha=(ImageView) view.findViewById(R.id.btn_avanzar_fecha);
        txt_dia_semana=(TextView) view.findViewById(R.id.txt_dia_semana);
        Funciones.setFont(getActivity(), txt_dia_semana);
        txt_IntervaloFecha=(TextView) view.findViewById(R.id.txt_IntervaloFecha);
        Funciones.setFont(getActivity(), txt_IntervaloFecha);
        txt_kcal_restantes = (TextView) view.findViewById(R.id.txt_kcal_restantes);
        Funciones.setFont(getActivity(), txt_kcal_restantes);
        txt_val_kcal = (TextView) view.findViewById(R.id.txt_val_kcal);
        Funciones.setFont(getActivity(), txt_val_kcal);
        txt_val_fecha_grafica = (TextView) view.findViewById(R.id.txt_val_fecha_grafica);
        Funciones.setFont(getActivity(), txt_val_fecha_grafica);

    }catch(Exception e){
        e.printStackTrace();
    }
}

    /**
     * Returns seven yyyy-MM-dd dates of the current week, Monday first, so index 5 is Saturday.
     */
    public String[] getDiasSemana(){
        Calendar now = Calendar.getInstance(); // Gets the current date and time

        SimpleDateFormat sdfr = new SimpleDateFormat("yyyy-MM-dd");
        String[] days = new String[7];
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so 2 - day moves back to Monday. On a
        // Wednesday (4) delta is -2. On a Sunday (1) delta is -6, so the returned week ends on
        // that day.
        int delta = (now.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) ? -6 : -now.get(Calendar.DAY_OF_WEEK) + 2; //add 2 if your week start on monday
        now.add(Calendar.DAY_OF_MONTH, delta );
        for (int i = 0; i < 7; i++)
        {
            days[i] = sdfr.format(now.getTime());
            now.add(Calendar.DAY_OF_MONTH, 1);
        }

        return days;
    }

    /**
     * The counter is bumped before use, and the week is always computed from today plus
     * weekDaysCount weeks, never from the last result. With the counter at 0, the first call
     * returns next week's Monday to Sunday.
     */
    @SuppressLint("SimpleDateFormat")
    public String[] getDiasSemanaNext(){
        //anadimos +1 a la cuenta semanal (por defecto es 0)
        weekDaysCount++;

        Calendar today = Calendar.getInstance(); //Gets the current date and time
        Calendar now = (Calendar)today.clone();
        SimpleDateFormat sdfr = new SimpleDateFormat("yyyy-MM-dd");

        String[] days = new String[7];

        int delta = (now.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) ? -6 : -now.get(Calendar.DAY_OF_WEEK) + 2; //add 2 if your week start on monday
        // Adding whole weeks keeps the weekday, so the delta taken from today still lands on a
        // Monday after the shift.
        now.add(Calendar.WEEK_OF_YEAR, weekDaysCount);
        now.add(Calendar.DAY_OF_MONTH, delta );

        for (int i = 0; i < 7; i++)
        {
            days[i] = sdfr.format(now.getTime());
            now.add(Calendar.DAY_OF_MONTH, 1);
        }

        return days;
    }

    /**
     * Mirror of getDiasSemanaNext, decrementing the counter first.
     */
    @SuppressLint("SimpleDateFormat")
    public String[] getDiasSemanaPrev(){
        //anadimos -1 a la cuenta semanal (por defecto es 0)
        weekDaysCount--;

        Calendar today = Calendar.getInstance(); //Gets the current date and time
        Calendar now = (Calendar)today.clone();
        SimpleDateFormat sdfr = new SimpleDateFormat("yyyy-MM-dd");

        String[] days = new String[7];

        int delta = (now.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) ? -6 : -now.get(Calendar.DAY_OF_WEEK) + 2; //add 2 if your week start on monday
        now.add(Calendar.WEEK_OF_YEAR, weekDaysCount);
        now.add(Calendar.DAY_OF_MONTH, delta );

        for (int i = 0; i < 7; i++)
        {
            days[i] = sdfr.format(now.getTime());
            now.add(Calendar.DAY_OF_MONTH, 1);
        }

        return days;
    }

    /**
     * @param valFecha: fecha de partida en formato yyyy-MM-dd
     * @return reultado: array con los 7 dias consecutivos a partir de la fecha desplazada segun la cuenta semanal
     */
    private String[] getDiasSemanasNext2(String valFecha){
        //anadimos +1 a la cuenta semanal (por defecto es 0)
        String[] result =  new  String[7];
        // The counter changes before parsing. If valFecha cannot be parsed it stays changed, and
        // every entry of the returned array is null.
        weekDaysCount++;

        try{
            Calendar today;
            SimpleDateFormat sdfr;
            String[] days = new String[7];
            Calendar now;
            int i;

            sdfr = new SimpleDateFormat("yyyy-MM-dd");
            Date fechaConvertida = sdfr.parse(valFecha);

            today = Calendar.getInstance(); //Gets the current date and time
            today.setTime(fechaConvertida);

            // now and today are the same Calendar object.
            now = today;

            // The shift is the whole accumulated count, not one week, and the seven days start at
            // valFecha itself with no Monday alignment. With fecha unchanged, the first click
            // gives valFecha+7 days, and the second gives +14.
            now.add(Calendar.WEEK_OF_YEAR, weekDaysCount);

            for (i = 0; i < 7; i++)
            {
                days[i] = sdfr.format(now.getTime());
                now.add(Calendar.DAY_OF_MONTH, 1);
            }

            result = days;


        } catch(Exception e){
            e.printStackTrace();
        }

        return result;
    }

    /**
     * @param valFecha: fecha de partida en formato yyyy-MM-dd
     * @return reultado: array con los 7 dias consecutivos a partir de la fecha desplazada segun la cuenta semanal
     */
    private String[] getDiasSemanaPrev2(String valFecha){
        //anadimos -1 a la cuenta semanal (por defecto es 0)
        String[] result =  new  String[7];
        // Same as getDiasSemanasNext2, but the counter is decremented.
        weekDaysCount--;

        try{
            Calendar today;
            SimpleDateFormat sdfr;
            String[] days = new String[7];
            Calendar now;
            int i;

            sdfr = new SimpleDateFormat("yyyy-MM-dd");
            Date fechaConvertida = sdfr.parse(valFecha);

            today = Calendar.getInstance(); //Gets the current date and time
            today.setTime(fechaConvertida);

            now = today;

            now.add(Calendar.WEEK_OF_YEAR, weekDaysCount);

            for (i = 0; i < 7; i++)
            {
                days[i] = sdfr.format(now.getTime());
                now.add(Calendar.DAY_OF_MONTH, 1);
            }

            result = days;


        } catch(Exception e){
            e.printStackTrace();
        }

        return result;
    }


    private void cargarTxtIntervaloFecha(String valor){
        txt_IntervaloFecha.setText(valor);
    }

    /**
     * Fills the macros with a "%" suffix and copies the current label into the graph date, so the
     * label must already be set. valKcal becomes the text that procesarDatosGetProgresoDieta
     * parses back as an int.
     */
    private void cargarDatos(Model_Pos0_ArrayObjects_Dieta itemDatos, String valKcal){
        try{
            //cargamos los datos en el txt_val_proteinas del primer elemento
            txt_val_proteinas.setText(itemDatos.getProteinas_porciento()+"%");

            //cargamos los datos en el txt_val_carbohidratos del primer elemento
            txt_val_carbohidratos.setText(itemDatos.getHidratos_porciento()+"%");

            //cargamos los datos en el txt_val_grasas del primer elemento
            txt_val_grasas.setText(itemDatos.getGrasas_porciento()+"%");

            //cargamos la fecha mostrada en el txt_val_fecha_grafica
            txt_val_fecha_grafica.setText(txt_IntervaloFecha.getText().toString());

            //cargamos las kcal en el txt_val_kcal_quemadas
            txt_val_kcal_quemadas.setText(valKcal);

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume(){
        super.onResume();

        try{

            // Cogemos los datos almacenados en el SharedPreferences
            try {
                // Mode 0 is MODE_PRIVATE. A missing token is sent as "valor_por_defecto", and a
                // missing centre as 0.
                SharedPreferences prefes = getActivity().getSharedPreferences("PreferenciaLogin", 0);
                accesToken = prefes.getString("accessToken", "valor_por_defecto");
                idCentro = prefes.getInt("idCentro", 0);


            } catch (Exception e) {
                e.printStackTrace();
            }

            //obtenemos la URL de la llamada de getProgresoDieta del socio autentificado
            urlGetProgresoDieta = getResources().getString(R.string.url_base_servicios)+"/getProgresoDieta" +
                    "?deportiva=" + FuncionesComunes.isDeportiva(getActivity());

            //Asignamos el nombre del dia(sabado) para el dia inicial
            txt_dia_semana.setText(getResources().getString(R.string.txt_dia_semana_sabado));

            // diaSelect = 0(Lunes), 1(Martes), ..., 5(Sabado), 6(Domingo)
            diaSelect = 5;

            // La fecha mostrada vuelve a la inicial, asi que la cuenta semanal tambien
            weekDaysCount = 0;

            // ###################################################

            fechaRecibidaConvertida = null;
            // A non-null static date from FichaVistaCalendarioDieta selects the branch. Its
            // diasSemana must have at least six entries, because index 5 is read.
            fechaRecibidaConvertida = FichaVistaCalendarioDieta.fecha;

            // In this branch the arrows change the label and request the data for it. fecha is
            // never reassigned here.
            if(fechaRecibidaConvertida != null){
                // hacer lo que tendremos que hacer cuando se recibe  la fecha

                // obtenemos los dias de la semana de la fecha recibida
                DiasSemanaActual = FichaVistaCalendarioDieta.diasSemana;

                // establecer a 5 para coger el Sabado
                fecha = Funciones.obtenerDiaSemana(DiasSemanaActual[diaSelect]) + "/" + Funciones.obtenerFechaMes(DiasSemanaActual[diaSelect])
                        + "/" + Funciones.obtenerFechaYear(DiasSemanaActual[diaSelect]);


                //cargar el texto de txt_IntervaloFecha con la fecha recibida
                cargarTxtIntervaloFecha(fecha);

                // Asignar el listener al boton btn_atras_fecha segun la fecha inicial
                btn_atras_fecha.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v){

                        // obtenemos los datos de la fecha
                        partsCalendar = fecha.split("/");
                        // fecha is day/month/year; it is rebuilt as yyyy-MM-dd for the parser in
                        // the week helpers.
                        year = partsCalendar[2];
                        month = partsCalendar[1];
                        day = partsCalendar[0];
                        fechaConvertida = year + "-" + month + "-" + day;

                        // Obtener el dia anterior(previo)
                        diasSemanaPrev = getDiasSemanaPrev2(fechaConvertida);
                        // Index 0 is used because the helper starts its seven days at the shifted
                        // date itself.
                        fechaPrevNext = Funciones.obtenerDiaSemana(diasSemanaPrev[0]) + "/" + Funciones.obtenerFechaMes(diasSemanaPrev[0])
                                + "/" + Funciones.obtenerFechaYear(diasSemanaPrev[0]);


                        //cargar el nuevo texto del txt_IntervaloFecha
                        cargarTxtIntervaloFecha(fechaPrevNext);

                        // Llamada a getProgresoDieta con la fecha anterior
                        try {
                            llamadaGetProgresoDieta(urlGetProgresoDieta,
                                    accesToken,
                                    String.valueOf(idCentro),
                                    txt_IntervaloFecha.getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                // Asignar el listener al boton btn_avanzar_fecha segun la fecha inicial
                btn_avanzar_fecha.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v){

                        // obtenemos los datos de la fecha
                        partsCalendar = fecha.split("/");
                        year = partsCalendar[2];
                        month = partsCalendar[1];
                        day = partsCalendar[0];
                        fechaConvertida = year + "-" + month + "-" + day;

                        // Obtener el dia siguiente
                        diasSemanaNext = getDiasSemanasNext2(fechaConvertida);
                        fechaPrevNext = Funciones.obtenerDiaSemana(diasSemanaNext[0]) + "/" + Funciones.obtenerFechaMes(diasSemanaNext[0])
                                + "/" + Funciones.obtenerFechaYear(diasSemanaNext[0]);

                        //cargar el nuevo texto del txt_IntervaloFecha
                        cargarTxtIntervaloFecha(fechaPrevNext);

                        // Llamada a getProgresoDieta con la fecha siguiente
                        try {
                            llamadaGetProgresoDieta(urlGetProgresoDieta,
                                    accesToken,
                                    String.valueOf(idCentro),
                                    txt_IntervaloFecha.getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });


            }else{
                // hacer lo que tendremos que hacer si no existe la fecha
                // Obtenemos los dias de la semana de la fecha actual
                DiasSemanaActual = getDiasSemana();

                // establecer a 5 para coger el Sabado
                fecha = Funciones.obtenerDiaSemana(DiasSemanaActual[diaSelect]) + "/" + Funciones.obtenerFechaMes(DiasSemanaActual[diaSelect])
                        + "/" + Funciones.obtenerFechaYear(DiasSemanaActual[diaSelect]);


                //cargar el texto de txt_IntervaloFecha con la fecha actual
                cargarTxtIntervaloFecha(fecha);

                // Asignar el listener al boton btn_atras_fecha segun la fecha inicial
                btn_atras_fecha.setOnClickListener(new View.OnClickListener(){
                    // This helper counts from the current week, not from the label. onResume resets
                    // weekDaysCount, so a click moves to the week next to the label.
                    @Override
                    public void onClick(View v){

                        // Obtener el dia anterior(previo)
                        diasSemanaPrev = getDiasSemanaPrev();
                        // Here fecha is reassigned, so later clicks and the request below use the
                        // new Saturday.
                        fecha = Funciones.obtenerDiaSemana(diasSemanaPrev[diaSelect]) + "/" + Funciones.obtenerFechaMes(diasSemanaPrev[diaSelect])
                                + "/" + Funciones.obtenerFechaYear(diasSemanaPrev[diaSelect]);

                        //cargar el nuevo texto del txt_IntervaloFecha
                        cargarTxtIntervaloFecha(fecha);


                        // Llamada a getProgresoDieta con la fecha anterior
                        try {
                            // The label text is sent; llamadaGetProgresoDieta needs it as
                            // day/month/year.
                            llamadaGetProgresoDieta(urlGetProgresoDieta,
                                    accesToken,
                                    String.valueOf(idCentro),
                                    txt_IntervaloFecha.getText().toString());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                // Asignar el listener al boton btn_avanzar_fecha segun la fecha inicial
                btn_avanzar_fecha.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){

                        // Obtener el dia siguiente
                        diasSemanaNext = getDiasSemanaNext();
                        fecha = Funciones.obtenerDiaSemana(diasSemanaNext[diaSelect]) + "/"
                                + Funciones.obtenerFechaMes(diasSemanaNext[diaSelect]) + "/"
                                + Funciones.obtenerFechaYear(diasSemanaNext[diaSelect]);

                        //cargar el nuevo texto del txt_IntervaloFecha
                        cargarTxtIntervaloFecha(fecha);

                        // Llamada a getProgresoDieta con la fecha siguiente
                        try {
                            llamadaGetProgresoDieta(urlGetProgresoDieta,
                                    accesToken,
                                    String.valueOf(idCentro),
                                    txt_IntervaloFecha.getText().toString());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });


            }

            // ###################################################


            if(Vista_Detalle_Dieta.valRefressActivity == 1){

                // Both branches of the valRefressActivity check send the same request. The label
                // set above decides which date is loaded on every resume.
                try{

                    // Llamada a getProgresoDieta
                    llamadaGetProgresoDieta(urlGetProgresoDieta,
                            accesToken,
                            String.valueOf(idCentro),
                            txt_IntervaloFecha.getText().toString());

                } catch(Exception e){e.printStackTrace();}

            } else{

                try{

                    // Llamada a getProgresoDieta
                    llamadaGetProgresoDieta(urlGetProgresoDieta,
                            accesToken,
                            String.valueOf(idCentro),
                            txt_IntervaloFecha.getText().toString());

                } catch(Exception e){e.printStackTrace();}

            }



        }catch(Exception e){e.printStackTrace();}

    }

    @Override
    public void onDestroy(){
        super.onDestroy();

    }


    /**
     * Local device time, with hour 0-23 and minute 0-59. Each call replaces tiempo with a new
     * array.
     */
    private int [] obtenerHora() {
        tiempo = new int[2];

        Time today = new Time();
        today.setToNow();
        tiempo[0] = today.hour;
        tiempo[1] = today.minute;
        return tiempo;
    }


    // Ingestas
    private void procesarArrayIngestas(JSONArray jsArrayDatos){

        try{
            // Room for at least 10 intakes, more when more arrive; unused slots stay 0 and do not
            // affect the sum. A decimal "calorias" is rounded; a non-numeric one throws. The
            // exception is caught, and valSumaKcalConsumidas keeps its previous value. For
            // example, 500, 700 and 300 sum to 1500.
            int[] result_kcal = new int[Math.max(10, jsArrayDatos.length())];

            for(int i = 0; i < jsArrayDatos.length(); i++){
                JSONObject mJsonObject = jsArrayDatos.getJSONObject(i);
                int valKcal = Math.round(Float.parseFloat(mJsonObject.getString("calorias")));

                // Guardamos las calorias de la ingesta consumida en la posicion de su indice
                result_kcal[i] = valKcal;
            }

            // sumamos las calorias
            valSumaKcalConsumidas = sumarKcalConsumidas(result_kcal);


        }catch(Exception e){
            e.printStackTrace();
        }

    }

    private float sumarKcalConsumidas(int[] datos){
        int suma = 0;
        int tamano = datos.length;
        for(int i=0; i<tamano; i++){
            suma += datos[i];
        }
        // The int total is widened to float, so String.valueOf later shows 1500 as "1500.0".
        return suma;
    }

    private int kcalRestantes(int a, float b){
        // Truncates toward zero: 2000 - 1500.0 gives 500. The result is negative when consumption
        // exceeds the target; the caller shows 0 instead.
        return (int) (a-b);
    }

    /**
     * Posts {"accessToken", "idCentro", "fecha":{"year","month","day","hour","min"}}. Every value
     * is a string, and the hour and minute are taken when the request is built.
     */
    private void llamadaGetProgresoDieta(String valUrl, String valToken, String valIdCentro,String valFecha){

        try{
            // Creamos el JSON
            JSONObject params = new JSONObject();

            // Introducimos cada dato
            params.put("accessToken", valToken);
            params.put("idCentro", valIdCentro);

            // Obtemos la hora actual del dispositivo
            obtenerTiempo = obtenerHora();

            // Separamos el valor de la fecha
            formatFecha = valFecha.split("/");
            // A label with fewer than three "/" parts throws here. The outer catch then drops the
            // call, and no request is queued.
            year = formatFecha[2];
            month = formatFecha[1];
            day = formatFecha[0];

            JSONObject jsonObjFecha = new JSONObject();
            jsonObjFecha.put("year", year);
            jsonObjFecha.put("month", month);
            jsonObjFecha.put("day", day);
            // Incluimos la hora al JsonObject
            jsonObjFecha.put("hour", String.valueOf(obtenerTiempo[0]));
            jsonObjFecha.put("min", String.valueOf(obtenerTiempo[1]));
            // Incluimos la fecha al JsonObject
            params.put("fecha", jsonObjFecha);

            // Creamos la peticion post para el POST request

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                    Request.Method.POST,
                    valUrl,
                    params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try{
                                procesarDatosGetProgresoDieta(response);

                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // getActivity() is null once detached; the catch absorbs the resulting
                            // exception.
                            try{
                                //Mensaje error generico
                                Toast.makeText(getActivity(), getResources().getString(R.string.msg_exception1_login), Toast.LENGTH_SHORT).show();
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
            );

            // Initial timeout of 60 s. With Volley's default retry count (1) and multiplier (1.0),
            // the retry waits up to 120 s, so the error toast can take about three minutes.
            int socketTimeout = 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);
            if(peticionProgresoDieta != null)
                peticionProgresoDieta.cancel();
            peticionProgresoDieta = jsonObjReq;

            //add the json request to the queue
            ClassApplication.getInstance().addToRequestQueue(jsonObjReq, tareaGetProgresoDieta);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The response is decoded in layers. "d" holds a JSON string whose "Result" selects the
     * outcome. On "0", its own "d" is another JSON string, and "ingestas" inside it is a JSON
     * array kept as a string.
     */
    private void procesarDatosGetProgresoDieta(JSONObject valJson){

        try{
            String valD = valJson.getString("d");

            JSONObject jsonObjD = new JSONObject(valD);

            result = jsonObjD.getString("Result");

            // "0" fills the view; "60" swaps in Fragment_Dieta_Caducada; any other code swaps in
            // Fragment_Sin_Datos_Dieta.
            if (result.equals("0")) {

                String d = jsonObjD.getString("d");
                JSONObject vald = new JSONObject(d);

                final boolean isDeportiva = vald.getBoolean("isDeportiva");
                vasosAgua = vald.getString("vasosAgua");
                String ingestas = vald.getString("ingestas");

                // Order matters below. The intake sum must exist before the totals are built, and
                // cargarDatos fills txt_val_kcal_quemadas before it is parsed back as an int. A
                // non-integer kcal text throws there, which skips the graph and the details
                // button.
                JSONArray jsArrayIngestas = new JSONArray(ingestas);
                // Procesamos el JSON Array
                procesarArrayIngestas(jsArrayIngestas);


                // Obtenemos los datos del primer elemento(total del dia)
                cargarDatos(DietasFragment.itemDieta, FuncionesComunes.getKcal(getActivity(), isDeportiva));

                // Cargamos las kcal consumidas a la variable txt_val_kcal_consumidas
                txt_val_kcal_consumidas.setText(String.valueOf(valSumaKcalConsumidas));

                // Obtenemos las kcal quemadas de la variable txt_val_kcal_quemadas
                int val_txt_val_kcal_quemadas = Integer.parseInt(txt_val_kcal_quemadas.getText().toString());

                // Obtenemos las kcal restantes
                int kcalRestantes = kcalRestantes(val_txt_val_kcal_quemadas, valSumaKcalConsumidas);

                // Cargamos las kcal restantes
                if(kcalRestantes > 0){
                    txt_val_kcal.setText(String.valueOf(kcalRestantes));
                } else {
                    txt_val_kcal.setText("0");
                }

                // Ajustamos el tamano a la grafica circular
                ViewGroup.LayoutParams params = grafica_calorias.getLayoutParams();
                // getDimension returns pixels as a float; the cast truncates.
                params.width = (int) getResources().getDimension(R.dimen.circularprogressbar_dietas_width);
                params.height = (int) getResources().getDimension(R.dimen.circularprogressbar_dietas_height);
                grafica_calorias.setLayoutParams(params);

                // Graficas circulares
                resultado = (int)((valSumaKcalConsumidas*100)/val_txt_val_kcal_quemadas);
                // The percentage uses float division: 1500*100/2000 gives 75, and 2500 consumed of
                // 2000 gives 125. A zero target gives Infinity, which casts to Integer.MAX_VALUE,
                // or NaN, which casts to 0, instead of throwing.
                grafica_calorias.animateProgressTo(0, resultado,
                        new CircularProgressBar_GraficaDietas.ProgressAnimationListener(){
                            @Override
                            public void onAnimationStart(){
                            }

                            @Override
                            public void onAnimationProgress(int progress){
                            }

                            @Override
                            public void onAnimationFinish(){
                            }
                        }
                );

                // The details listener is attached only after a "0" result, so before the first
                // successful response the button has no listener from this class.
                btn_ver_detalles.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {

                        try{

                            // obtenemos los datos del texto del txt_IntervaloFecha
                            partsCalendar = txt_IntervaloFecha.getText().toString().split("/");
                            year = partsCalendar[2];
                            month = partsCalendar[1];
                            day = partsCalendar[0];
                            // The detail screen receives yyyy-MM-dd built from the label, together
                            // with diaSelect 5.
                            fechaConvertida = year + "-" + month + "-" + day;

                            // Creamos un Intent para ir de ventana en ventana
                            Intent intent = new Intent(getActivity(), Vista_Detalle_Dieta.class);

                            // Introducimos la informacion
                            intent.putExtra("DiaSelect", diaSelect);
                            intent.putExtra("FechaCalendario", fechaConvertida);
                            intent.putExtra("isDeportiva", isDeportiva);

                            // Iniciamos la actividad
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);

                        }catch(Exception e){e.printStackTrace();}
                    }
                });

            } else if(result.equals("60")){
                // Creamos el Handler
                new Handler().post(new Runnable() {
                    // The replace is posted to the current thread's looper, so it runs after this
                    // response callback returns. If the activity is gone or its state is saved,
                    // the exception is caught and nothing changes.
                    @Override
                    public void run() {
                        try {
                            // Enviar fragment Dieta Caducada
                            //Asignamos el nuevo fragmento
                            fragmentDietaCaducada = new Fragment_Dieta_Caducada();
                            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

                            //Actualizamos/Cargamos el nuevo framelayout
                            ft.replace(R.id.content_frame, fragmentDietaCaducada);
                            ft.commit();
                        } catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                });

            } else {
                // Creamos el Handler
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Enviar fragment Sin Dietas
                            // Asignamos el nuevo fragmento
                            fragmentSinDatos = new Fragment_Sin_Datos_Dieta();
                            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

                            //Actualizamos/Cargamos el nuevo framelayout
                            ft.replace(R.id.content_frame, fragmentSinDatos);
                            ft.commit();
                        } catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                });

            }


        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        try {
            // Clears the support Fragment's private child manager so the next attach builds a
            // fresh one instead of keeping one bound to the old activity. The field name must
            // match the support library in use; otherwise the rethrown exception crashes the
            // detach.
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
