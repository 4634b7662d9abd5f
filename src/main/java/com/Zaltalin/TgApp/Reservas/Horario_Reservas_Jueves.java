/*
 * Shows the bookable activity slots for one day, taken from index 3 of the week array that
 * Tab_Fragment_Horario_Reservas holds statically, in a ListView. onResume reads that array and the
 * back and forward buttons replace it with the previous or next week before fetching again. Each
 * fetch is a Volley POST with the day, month and year, plus the access token and centre id from
 * shared preferences. A reply with data becomes Model_Bloque_Reservas_Diarias rows, while an empty
 * or unreadable reply shows a "no data" panel. Tapping a row opens one of two detail activities,
 * chosen by the row's seating flag, and passes it the date and that row.
 */
package com.Zaltalin.TgApp.Reservas;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Views are bound in onCreateView, but fetching and the button listeners start only in onResume,
 * so the list is reloaded each time the fragment comes back to the foreground.
 */
public class Horario_Reservas_Jueves extends Fragment {

    private ListView listado_Reservas;
    private ImageView btn_atras_fecha;
    private ImageView btn_avanzar_fecha;
    private TextView txt_IntervaloFecha;
    /**
     * Day/month/year label text built by the week buttons before it is shown in
     * txt_IntervaloFecha.
     */
    private String fechaSelector;
    private String selectorFecha;

    private ImageView img_sin_datos;
    private TextView txt_msg_sin_datos_titulo;
    private TextView txt_msg_sin_datos_subtitulo;

    /**
     * Rows behind the adapter; the same list is cleared and refilled by cargarDatos on every reply
     * that has data.
     */
    private ArrayList<Model_Bloque_Reservas_Diarias> items;

    /**
     * Raw "count" and "Result" strings from the last reply, compared in procesarDatosPeticion.
     */
    private String count;
    private String result;

    private ReservationsAvailableAdapter adapter;
    private Context context;

    /**
     * Stays empty until onResume joins the base and availability URL resources; the week buttons
     * reuse it.
     */
    private String urlReservas = "";

    /**
     * Date parts of the day shown; they go into the request body and are also handed to the detail
     * activities when a row is tapped.
     */
    private String valDay, valMonth, valYear, valFecha;

    /**
     * Position read from every week array used here, whether current, previous or next week.
     */
    private int diaSelect = 3;

    private ProgressBar pg_Reservas;

    /**
     * Token and centre id are reloaded from preferences on every fetch, not cached once.
     */
    private SharedPreferences prefes;
    private String accessToken;
    private int idCentro;

    /**
     * Tag under which each request is added to the application's request queue.
     */
    private String tareaReservasLunes = "tareaReservasLunes";

    private JSONArray jsArrayZones;

    /**
     * One-element list reused to hand the tapped row to the detail activity as a parcelable list.
     */
    private ArrayList<Model_Bloque_Reservas_Diarias> listEnviarObj;

    /**
     * Last queued request, kept so a newer fetch or onStop can cancel it and its reply is then not
     * delivered.
     */
    private JsonObjectRequest peticionReservas;

    /**
     * Inflates the layout, keeps the application context for font setup, binds the widgets and
     * creates empty lists; no network call happens here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_vista_detalle_horario_reservas,
                container, false);

        context = getActivity().getApplicationContext();

        initWidgetPrincipales(rootView);

        items = new ArrayList<Model_Bloque_Reservas_Diarias>();

        listEnviarObj = new ArrayList<>();

        return rootView;
    }

    //region INICIALIZAR WIDGET PRINCIPALES
    private void initWidgetPrincipales(View view) {

        // All lookups share one try, so if one fails the widgets after it stay null and only the
        // stack trace is printed.
        try {

            pg_Reservas = (ProgressBar) view.findViewById(R.id.pg_Reservas);
            btn_atras_fecha = (ImageView) view.findViewById(R.id.btn_atras_fecha);
            btn_avanzar_fecha = (ImageView) view.findViewById(R.id.btn_avanzar_fecha);
            listado_Reservas = (ListView) view.findViewById(R.id.listado_Reservas);
            txt_IntervaloFecha = (TextView) view.findViewById(R.id.txt_IntervaloFecha);
            Funciones.setFont(context, txt_IntervaloFecha);

            //Mensaje No se encontraron Datos.
            img_sin_datos = (ImageView) view.findViewById(R.id.img_sin_datos);
            // The no-data image and both messages start hidden; mostrarPanelSinDatos toggles them
            // later.
            img_sin_datos.setVisibility(View.INVISIBLE);

            txt_msg_sin_datos_titulo = (TextView) view.findViewById(R.id.txt_msg_sin_datos_titulo);
            Funciones.setFont(context, txt_msg_sin_datos_titulo);
            txt_msg_sin_datos_titulo.setVisibility(View.INVISIBLE);

            txt_msg_sin_datos_subtitulo = (TextView) view.findViewById(R.id.txt_msg_sin_datos_subtitulo);
            Funciones.setFont(context, txt_msg_sin_datos_subtitulo);
            txt_msg_sin_datos_subtitulo.setVisibility(View.INVISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //endregion

    //region EVENTO LISTENER
    private void listener() {

        //region BOTON ATRAS
        btn_atras_fecha.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {

                    //Semana Anterior
                    Tab_Fragment_Horario_Reservas.diasSemanaPrev = Funciones.getDiasSemanaPrev();
                    // The previous week becomes the shared current week, so the next onResume,
                    // which reads DiasSemanaActual, shows this week rather than reverting.
                    Tab_Fragment_Horario_Reservas.DiasSemanaActual = Tab_Fragment_Horario_Reservas.diasSemanaPrev;

                    fechaSelector = Funciones.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect])
                            + "/" +
                            Funciones.obtenerFechaMes(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect])
                            + "/" +
                            Funciones.obtenerFechaYear(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]);

                    cargarIntervaloFecha(fechaSelector);

                    valDay = Funciones.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]);
                    valMonth = Funciones.obtenerFechaMes(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]);
                    valYear = Funciones.obtenerFechaYear(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]);

                    // urlReservas is already set here because listener() is only attached after
                    // onResume has built it.
                    llamadaCargarDatos(urlReservas, valDay, valMonth, valYear);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        //endregion

        //region BOTON AVANZAR
        btn_avanzar_fecha.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {

                    //Semana Siguiente
                    Tab_Fragment_Horario_Reservas.diasSemanaNext = Funciones.getDiasSemanaNext();
                    // Same as the back button, but the next week becomes the shared current week.
                    Tab_Fragment_Horario_Reservas.DiasSemanaActual = Tab_Fragment_Horario_Reservas.diasSemanaNext;

                    fechaSelector = Funciones.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect])
                            + "/" +
                            Funciones.obtenerFechaMes(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect])
                            + "/" +
                            Funciones.obtenerFechaYear(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]);

                    cargarIntervaloFecha(fechaSelector);

                    valDay = Funciones.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]);
                    valMonth = Funciones.obtenerFechaMes(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]);
                    valYear = Funciones.obtenerFechaYear(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]);

                    llamadaCargarDatos(urlReservas, valDay, valMonth, valYear);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        //endregion

    }
    //endregion

    //region ACTUALIZAR EL RANGO DE FECHA
    private void cargarIntervaloFecha(String datos) {

        try {

            // Only updates the label text; the date parts used for fetching are set separately by
            // the callers.
            txt_IntervaloFecha.setText(datos);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //endregion

    //region MÉTODO PARA MANDAR UNA PETICION DE FORMA ASINCRONA AL SERVIDOR Y CARGAR LA VISTA CON LOS DATOS OBTENIDOS
    private void llamadaCargarDatos(String valUrl, String valDay, String valMonth, String valYear) {

        try {

            //CARGAR ACCESSTOKEN
            prefes = getActivity().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
            // With no stored login, the placeholder default token and centre 0 are sent as they
            // are, and the server reply decides what is shown.
            accessToken = prefes.getString("accessToken", "valor_por_defecto");
            idCentro = prefes.getInt("idCentro", 0);

            // Body keys are mes, dia and ano, holding the strings returned by Funciones for the
            // selected day.
            JSONObject params = new JSONObject();

            params.put("mes", valMonth);
            params.put("dia", valDay);
            params.put("ano", valYear);

            // The progress bar is hidden again in both the success and error callbacks.
            pg_Reservas.setVisibility(ProgressBar.VISIBLE);

            // Cancelling the earlier request means rapid week taps leave only the latest reply to
            // fill the list.
            if (peticionReservas != null) {
                peticionReservas.cancel();
            }

            // Volley delivers both callbacks on the main thread, so they can change views
            // directly.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, valUrl, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {

                        pg_Reservas.setVisibility(ProgressBar.INVISIBLE);

                        procesarDatosPeticion(response);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    try {

                        pg_Reservas.setVisibility(ProgressBar.INVISIBLE);

                        // On a network error the list is emptied but the no-data panel is not
                        // shown; only a toast explains the failure.
                        listado_Reservas.setAdapter(null);

                        Toast.makeText(getActivity(), getResources().getString(R.string.msg_exception1_login), Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }) {
                // Volley calls this when sending, so it reads accessToken and idCentro at that
                // moment, after this method has reloaded them.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("accessToken", accessToken);
                    headers.put("idCentro", String.valueOf(idCentro));
                    return headers;
                }
            };

            int socketTimeout = 60000;//1 minuto.
            // Volley's DefaultRetryPolicy grows the timeout by timeout times multiplier after a
            // failure, so with one retry the first try waits 60000 ms and the retry 120000 ms, up
            // to 180000 ms in all.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
            jsonObjReq.setRetryPolicy(policy);
            // Stored before queuing so the next call or onStop can cancel it.
            peticionReservas = jsonObjReq;
            ClassApplication.getInstance().addToRequestQueue(jsonObjReq, tareaReservasLunes);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //endregion

    //region PROCESAR DATOS OBTENIDOS
    private void procesarDatosPeticion(JSONObject valJson) {

        try {

            // "d" is itself JSON text and is parsed a second time; any missing key throws and
            // leads to the catch, which shows the empty panel.
            result = valJson.getString("Result");
            String d = valJson.getString("d");
            JSONObject jsonD = new JSONObject(d);
            count = jsonD.getString("count");

                // Only Result "0" with a nonzero count fills the list; for example, Result "0"
                // with count "0", or any other Result, shows the panel, and a non-numeric count
                // throws into the catch.
                if (result.equals("0") && Integer.parseInt(count) != 0) {

                    //Mostrar el Listado de las Disponibilidades
                    mostrarPanelSinDatos(false);

                    jsArrayZones = jsonD.getJSONArray("zones");
                    cargarDatos(jsArrayZones);
                    // Attached on each load; setOnItemClickListener replaces any earlier listener,
                    // so clicks are never handled twice.
                    listenerListView();

                } else {

                    //Mostrar el Panel Sin Datos, Al No Encontrar.
                    mostrarPanelSinDatos(true);

                }

        } catch (Exception e) {
            e.printStackTrace();

            //Depurar Excepcion.
            try {

                // On any parse failure the adapter is removed so stale rows are not left
                // clickable, and the empty-state panel is shown.
                listado_Reservas.setAdapter(null);
                mostrarPanelSinDatos(true);

            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }

    }
    //endregion

    //region MOSTRAR PANEL SIN DATOS
    private void mostrarPanelSinDatos(boolean estado) {

        // true hides the list and shows the image and both fixed messages; false does the reverse.
        // It uses getActivity, so it needs the fragment to be attached.
        if (estado) {

            //OPCIÓN LISTA VACIA - NO HAY DISPONIBILIDADES
            listado_Reservas.setVisibility(View.INVISIBLE);

            img_sin_datos.setVisibility(View.VISIBLE);
            img_sin_datos.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img_ic_bandera_msg_sin_datos));

            txt_msg_sin_datos_titulo.setVisibility(View.VISIBLE);
            txt_msg_sin_datos_titulo.setText(getResources().getString(R.string.msg_actividad_reserva_no_existen_disponibles));

            txt_msg_sin_datos_subtitulo.setVisibility(View.VISIBLE);
            txt_msg_sin_datos_subtitulo.setText(getResources().getString(R.string.msg_actividad_reserva_consulte_centro));

        } else {

            //OPCÓN LISTA LLENA - SI HAY DISPONIBILIDADES.
            listado_Reservas.setVisibility(View.VISIBLE);

            img_sin_datos.setVisibility(View.INVISIBLE);

            txt_msg_sin_datos_titulo.setVisibility(View.INVISIBLE);

            txt_msg_sin_datos_subtitulo.setVisibility(View.INVISIBLE);

        }

    }
    //endregion

    //region LLENAR EL LISTVIEW
    private void cargarDatos(JSONArray listDatos) {

        try {

            // Cleared first so rows from a previous week never mix with new ones; if parsing fails
            // partway, the catch removes the adapter.
            items.clear();

            //ITERAR LA LISTA DE DATOS QUE OBTENEMOS DEL SERVICIO
            for (int i = 0; i < listDatos.length(); i++) {

                JSONObject json = listDatos.getJSONObject(i);

                // Every entry in a zone's "datas" shares that zone's horario, and the rows are
                // flattened; for example, zones with 3 and 2 entries give 5 rows, the first three
                // carrying the first zone's horario.
                String horario = json.getString("horario");
                JSONArray jsArrayDatas = json.getJSONArray("datas");

                for (int j = 0; j < jsArrayDatas.length(); j++) {

                    JSONObject jsonObj = (JSONObject) jsArrayDatas.get(j);
                    // aforoActividad is prefixed with "/", so a value of 20 becomes "/20".
                    // reservadoSocio must parse as an integer, the fifth argument is always 0, the
                    // whole entry is kept as JSON text, and plazasOnline is passed twice. Any
                    // missing key throws and drops the whole list.
                    items.add(new Model_Bloque_Reservas_Diarias(
                            jsonObj.getString("actividad"),
                            jsonObj.getString("plazasOnline"),
                            "/" + jsonObj.getString("aforoActividad"),
                            Integer.parseInt(jsonObj.getString("reservadoSocio")),
                            0,
                            jsonObj.toString(),
                            horario,
                            jsonObj.getString("sala"),
                            jsonObj.getString("idHorarioActividad"),
                            jsonObj.getString("tieneAsientos"),
                            jsonObj.getString("descripcion"),
                            jsonObj.getString("duracion"),
                            jsonObj.getString("reservas"),
                            jsonObj.getString("nombreCompletoMonitor"),
                            jsonObj.getString("idReserva"),
                            jsonObj.getString("plazasOnline"),
                            jsonObj.getString("idEscalaBorg"),
                            jsonObj.getString("idEscalaDificultad"),
                            jsonObj.getString("urlDificultad"),
                            jsonObj.getString("colorCuadrante"),
                            jsonObj.getString("horaFin"),
                            jsonObj.getInt("bookingStateOnline"),
                            jsonObj.getString("fechaActual"),
                            jsonObj.getInt("yearSelected"),
                            jsonObj.getInt("monthSelected"),
                            jsonObj.getInt("daySelected"),
                            jsonObj.getString("hora")));
                }

            }

            // A new adapter wraps the same items list on each load.
            adapter = new ReservationsAvailableAdapter(getActivity(), items);
            listado_Reservas.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
            listado_Reservas.setAdapter(null);
        }

    }
    //endregion

    //region LISTENER DEL LISTVIEW
    private void listenerListView() {

        listado_Reservas.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {

                    // Cleared so only the row just tapped is sent.
                    listEnviarObj.clear();

                    // The row is read from the adapter now set, so it matches what the user sees.
                    Model_Bloque_Reservas_Diarias item = (Model_Bloque_Reservas_Diarias) listado_Reservas.getAdapter().getItem(position);
                    listEnviarObj.add(item);
                    // Only the exact string "true" opens the seating activity; any other value,
                    // including "True", opens the one without seats.
                    if (item.getTieneAsientos().equals("true")) {

                        //ENVIAR AL ACTIVITY DETALLES DE LA ACTIVIDAD - ASIENTOS
                        Intent intent = new Intent(getActivity(), Ficha_Reserva_Con_Asientos.class);

                        // Passes the date parts of the day currently shown, which the week buttons
                        // update before each fetch.
                        intent.putExtra("Day", valDay);
                        intent.putExtra("Month", valMonth);
                        intent.putExtra("Year", valYear);

                        intent.putParcelableArrayListExtra("ListaObjActividad", listEnviarObj);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);

                    } else {

                        //ENVIAR AL ACTIVITY DETALLES DE LA ACTIVIDAD - SIN ASIENTOS
                        Intent intent = new Intent(getActivity(), Ficha_Reserva_Sin_Asientos.class);

                        intent.putExtra("Day", valDay);
                        intent.putExtra("Month", valMonth);
                        intent.putExtra("Year", valYear);

                        intent.putParcelableArrayListExtra("ListaObjActividad", listEnviarObj);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });

    }
    //endregion

    //region VALOR DINAMICO FECHA ACTUAL
    private String obtenerFechaActual() {

        // Formats the device's current date with the default time zone as dd/MM/yyyy: two-digit
        // day and month, then a four-digit year.
        String date_;
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        date_ = sdf.format(date);

        return date_;
    }
    //endregion

    // region CICLO DE VIDA DEL FRAGMENT
    @Override
    public void onResume() {
        super.onResume();

        try {

            // If DiasSemanaActual is null or too short, this block fails alone and the date fields
            // keep their earlier values, which are null on the first resume. The fetch below still
            // runs.
            valDay = Funciones.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.DiasSemanaActual[diaSelect]);
            valMonth = Funciones.obtenerFechaMes(Tab_Fragment_Horario_Reservas.DiasSemanaActual[diaSelect]);
            valYear = Funciones.obtenerFechaYear(Tab_Fragment_Horario_Reservas.DiasSemanaActual[diaSelect]);

            //CARGAR FECHA DEL DIA SELECCIONADO
            txt_IntervaloFecha.setText(valDay + "/" + valMonth + "/" + valYear);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // The base and path resources are joined with no separator added.
            urlReservas = getResources().getString(R.string.url_base_reservas_tg)
                    + getResources().getString(R.string.url_disponibilidad);

            // Fetching on every resume reloads bookings after the user returns from a detail
            // screen.
            llamadaCargarDatos(urlReservas, valDay, valMonth, valYear);

            // Attached after urlReservas is set, so the week buttons never post to an empty URL.
            listener();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here keeps a late reply from touching the views of a stopped fragment.
        if (peticionReservas != null) {
            peticionReservas.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    // endregion

}
