/*
 * Shows the bookable activity slots for one day of the week, read at index diaSelect from the week
 * arrays held statically in Tab_Fragment_Horario_Reservas. onResume takes the day, month and year
 * from the current week, sets the date label, builds the availability URL from string resources
 * and posts a request. The response handler either fills the ListView through cargarDatos or shows
 * the no-data panel. The back and forward buttons swap the shared current-week array for the
 * previous or next week and reload the same weekday. Tapping a row opens one of two detail
 * activities, chosen by whether the slot has seats, and onStop cancels any request still pending.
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

public class Horario_Reservas_Lunes extends Fragment {
    /**
     * Index into the week arrays of Tab_Fragment_Horario_Reservas; every date this fragment shows
     * or sends is read at this position.
     */
    private int diaSelect = 0;
    private String fechaSelector;
    private ProgressBar pg_Reservas;
    private ImageView btn_atras_fecha;
    private ImageView btn_avanzar_fecha;
    private ListView listado_Reservas;
    private TextView txt_IntervaloFecha;
    private ImageView img_sin_datos;
    private TextView txt_msg_sin_datos_titulo;
    private TextView txt_msg_sin_datos_subtitulo;
    /**
     * Holds only the tapped row, because the detail activities receive it as a parcelable list
     * extra.
     */
    private ArrayList<Model_Bloque_Reservas_Diarias> listEnviarObj;
    private SharedPreferences prefes;
    private String accessToken;
    private String valDay;
    private String valMonth;
    private String valYear;
    private Context context;
    private ReservationsAvailableAdapter adapter;
    /**
     * Backs the adapter; cargarDatos clears and refills it on each successful load.
     */
    private ArrayList<Model_Bloque_Reservas_Diarias> items;

    private String result;
    private String count;
    private JSONArray jsArrayZones;
    private int idCentro;
    /**
     * Empty until onResume builds it from resources; the date buttons reuse it, and they get their
     * listeners only after it is set.
     */
    private String urlReservas = "";
    /**
     * Tag under which this fragment's requests are put on the shared application queue.
     */
    private String tareaReservasLunes = "tareaReservasLunes";
    /**
     * Most recent request sent, kept so that a new load or onStop can cancel it.
     */
    private JsonObjectRequest peticionReservas;
    private String valFecha;
    private String selectorFecha;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vista_detalle_horario_reservas, container, false);
        // Stored before initWidgetPrincipales runs, because Funciones.setFont there needs it.
        context = getActivity().getApplicationContext();

        initWidgetPrincipales(rootView);
        items = new ArrayList();
        listEnviarObj = new ArrayList<Model_Bloque_Reservas_Diarias>();

        return rootView;
    }

    /**
     * Looks up the views, applies the font and hides the no-data image and texts until a response
     * decides what to show. An exception is printed and skipped, leaving any later fields null.
     */
    private void initWidgetPrincipales(View view) {
        try {
            pg_Reservas = (ProgressBar) view.findViewById(R.id.pg_Reservas);

            btn_atras_fecha = (ImageView) view.findViewById(R.id.btn_atras_fecha);
            btn_avanzar_fecha = (ImageView) view.findViewById(R.id.btn_avanzar_fecha);
            listado_Reservas = (ListView) view.findViewById(R.id.listado_Reservas);
            txt_IntervaloFecha = (TextView) view.findViewById(R.id.txt_IntervaloFecha);

            Funciones.setFont(context, txt_IntervaloFecha);

            //imagen sin datos
            img_sin_datos = (ImageView) view.findViewById(R.id.img_sin_datos);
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

    /**
     * Wires the previous and next week buttons; each one recomputes the date at diaSelect in the
     * new week and reloads it.
     */
    private void listener() {

        btn_atras_fecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The previous week is also stored as DiasSemanaActual, so a later onResume
                    // reloads this week rather than the one shown before.
                    Tab_Fragment_Horario_Reservas.diasSemanaPrev = Funciones.getDiasSemanaPrev();
                    Tab_Fragment_Horario_Reservas.DiasSemanaActual = Tab_Fragment_Horario_Reservas.diasSemanaPrev;

                    // The label and the request fields come from the same array element, so the
                    // text shown always matches the date sent.
                    fechaSelector = Funciones.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]) + "/" +
                            Funciones.obtenerFechaMes(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]) + "/" +
                            Funciones.obtenerFechaYear(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]);
                    cargarIntervaloFecha(fechaSelector);

                    //obtenemos fecha
                    valDay = Funciones.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]);
                    valMonth = Funciones.obtenerFechaMes(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]);
                    valYear = Funciones.obtenerFechaYear(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]);

                    // Reuses the URL that onResume built.
                    llamadaCargarDatos(urlReservas, valDay, valMonth, valYear);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        btn_avanzar_fecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Same steps as the back button, but with the following week's array.
                    Tab_Fragment_Horario_Reservas.diasSemanaNext = Funciones.getDiasSemanaNext();
                    Tab_Fragment_Horario_Reservas.DiasSemanaActual = Tab_Fragment_Horario_Reservas.diasSemanaNext;

                    fechaSelector = Funciones.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]) + "/" +
                            Funciones.obtenerFechaMes(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]) + "/" +
                            Funciones.obtenerFechaYear(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]);
                    cargarIntervaloFecha(fechaSelector);

                    //obtenemos fecha
                    valDay = Funciones.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]);
                    valMonth = Funciones.obtenerFechaMes(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]);
                    valYear = Funciones.obtenerFechaYear(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]);


                    llamadaCargarDatos(urlReservas, valDay, valMonth, valYear);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void cargarIntervaloFecha(String datos) {
        try {
            txt_IntervaloFecha.setText(datos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the selected date as a JSON body with keys mes, dia and ano, and sends the login token
     * and centre id from preferences as headers. The progress bar stays visible until one of the
     * two callbacks hides it.
     */
    private void llamadaCargarDatos(String valUrl, String valDay, String valMonth, String valYear) {
        try {
            prefes = getActivity().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
            // Falls back to the literal default string and centre 0 when nothing is stored under
            // these keys.
            accessToken = prefes.getString("accessToken", "valor_por_defecto");
            idCentro = prefes.getInt("idCentro", 0);

            JSONObject params = new JSONObject();
            params.put("mes", valMonth);
            params.put("dia", valDay);
            params.put("ano", valYear);

            pg_Reservas.setVisibility(View.VISIBLE);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, valUrl, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                pg_Reservas.setVisibility(View.INVISIBLE);
                                procesarDatosPeticion(response);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        pg_Reservas.setVisibility(View.INVISIBLE);
                        // On a network or server error the list is emptied and a short toast is
                        // shown, but the no-data panel is not.
                        listado_Reservas.setAdapter(null);
                        Toast.makeText(getActivity(),
                                getResources().getString(R.string.msg_exception1_login),
                                Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {

                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("accessToken", accessToken);
                    headers.put("idCentro", String.valueOf(idCentro));


                    return headers;
                }
            };

            //modificacion de la politicas
            int socketTimeout = 60000;//60 seconds
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);

            // Cancelling the earlier request stops a slow response for a previous date from
            // overwriting the list after the user has moved on.
            if (peticionReservas != null) {
                peticionReservas.cancel();
            }
            peticionReservas = jsonObjReq;

            ClassApplication.getInstance().addToRequestQueue(jsonObjReq, tareaReservasLunes);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The "d" field arrives as a string containing JSON, so it is parsed a second time before
     * "count" and "zones" are read.
     */
    private void procesarDatosPeticion(JSONObject valJson) {

        try {


            result = valJson.getString("Result");
            String d = valJson.getString("d");
            JSONObject jsonD = new JSONObject(d);

            count = jsonD.getString("count");


            // Result "0" with count "3" fills the list; Result "0" with count "0", or any other
            // Result, shows the panel; a non-numeric count throws and lands in the catch below.
            if (result.equals("0") && Integer.parseInt(count) != 0) {
                mostrarPanelSinDatos(false);
                jsArrayZones = jsonD.getJSONArray("zones");

                cargarDatos(jsArrayZones);
                // Attaches the click handler only once data is loaded; setting it again on each
                // load replaces the earlier one.
                listenerListView();

            } else {
                mostrarPanelSinDatos(true);
            }


        } catch (Exception e) {
            e.printStackTrace();

            try {

                // On a malformed response the list is emptied and the no-data panel is shown.
                listado_Reservas.setAdapter(null);
                mostrarPanelSinDatos(true);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }
    }

    /**
     * true hides the list and shows the image with its title and subtitle texts; false does the
     * reverse.
     */
    private void mostrarPanelSinDatos(boolean estado) {

        if (estado == true) {
            listado_Reservas.setVisibility(View.INVISIBLE);
            img_sin_datos.setVisibility(View.VISIBLE);
            img_sin_datos.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.img_ic_bandera_msg_sin_datos));
            txt_msg_sin_datos_titulo.setVisibility(View.VISIBLE);
            txt_msg_sin_datos_titulo.setText(getResources().getString(R.string.msg_actividad_reserva_no_existen_disponibles));
            txt_msg_sin_datos_subtitulo.setVisibility(View.VISIBLE);
            txt_msg_sin_datos_subtitulo.setText(getResources().getString(R.string.msg_actividad_reserva_consulte_centro));

        } else {
            listado_Reservas.setVisibility(View.VISIBLE);
            img_sin_datos.setVisibility(View.INVISIBLE);
            txt_msg_sin_datos_titulo.setVisibility(View.INVISIBLE);
            txt_msg_sin_datos_subtitulo.setVisibility(View.INVISIBLE);

        }
    }


    /**
     * Flattens the zones into one list: each zone gives its "horario" to every entry in its
     * "datas" array. Example: two zones with 3 and 2 entries give 5 rows, in response order.
     */
    private void cargarDatos(JSONArray listDatos) {
        try {

            // Cleared first so that a reload replaces the rows instead of adding to them.
            items.clear();
            for (int i = 0; i < listDatos.length(); i++) {

                JSONObject json = listDatos.getJSONObject(i);
                String horario = json.getString("horario");
                JSONArray jsArrayDatas = json.getJSONArray("datas");

                for (int j = 0; j < jsArrayDatas.length(); j++) {
                    JSONObject jsonObj = (JSONObject) jsArrayDatas.get(j);
                    // One row per entry in "datas", each tagged with its zone's "horario".
                    // aforoActividad gets a leading slash for display next to the places, e.g. "5"
                    // and "/20". Any missing or non-numeric field throws, and the catch then
                    // empties the list.
                    items.add(new Model_Bloque_Reservas_Diarias(jsonObj.getString("actividad"), jsonObj.getString("plazasOnline"), "/" + jsonObj.getString("aforoActividad"), Integer.parseInt(jsonObj.getString("reservadoSocio")), 0, jsonObj.toString(), horario, jsonObj.getString("sala"), jsonObj.getString("idHorarioActividad"), jsonObj.getString("tieneAsientos"), jsonObj.getString("descripcion"), jsonObj.getString("duracion"), jsonObj.getString("reservas"), jsonObj.getString("nombreCompletoMonitor"), jsonObj.getString("idReserva"), jsonObj.getString("plazasOnline"), jsonObj.getString("idEscalaBorg"), jsonObj.getString("idEscalaDificultad"), jsonObj.getString("urlDificultad"), jsonObj.getString("colorCuadrante"), jsonObj.getString("horaFin"), jsonObj.getInt("bookingStateOnline"), jsonObj.getString("fechaActual"), jsonObj.getInt("yearSelected"), jsonObj.getInt("monthSelected"), jsonObj.getInt("daySelected"), jsonObj.getString("hora")));
                }

            }

            // A new adapter is built on every load rather than notifying the old one.
            adapter = new ReservationsAvailableAdapter(getActivity(), items);
            listado_Reservas.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
            // On any parse failure the list is emptied, even if some rows were already read.
            listado_Reservas.setAdapter(null);
        }
    }

    private void listenerListView() {
        listado_Reservas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                try {

                    listEnviarObj.clear();
                    // The row comes from the adapter currently on the list, so it matches what the
                    // user sees.
                    Model_Bloque_Reservas_Diarias item = (Model_Bloque_Reservas_Diarias) listado_Reservas.getAdapter().getItem(position);
                    listEnviarObj.add(item);
                    // Exact string match: only the value "true" opens the seat-selection activity;
                    // anything else, including "True", opens the one without seats.
                    if (item.getTieneAsientos().equals("true")) {


                        Intent intent = new Intent(getActivity(), Ficha_Reserva_Con_Asientos.class);

                        // Day, month and year are the fields last set by onResume or a date
                        // button, i.e. the date whose list is showing.
                        intent.putExtra("Day", valDay);
                        intent.putExtra("Month", valMonth);
                        intent.putExtra("Year", valYear);
                        intent.putParcelableArrayListExtra("ListaObjActividad", listEnviarObj);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);

                    } else {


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

    /**
     * Returns today's date in the default time zone as a two-digit day, two-digit month and
     * four-digit year separated by slashes.
     */
    private String obtenerFechaActual() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

        return format.format(date);
    }


    /**
     * Reloads on every resume, so coming back from a detail screen refreshes the slot list for the
     * same date.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {

            // Reads DiasSemanaActual, which the date buttons update, so the week chosen before
            // leaving is kept.
            valDay = Funciones.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.DiasSemanaActual[diaSelect]);
            valMonth = Funciones.obtenerFechaMes(Tab_Fragment_Horario_Reservas.DiasSemanaActual[diaSelect]);
            valYear = Funciones.obtenerFechaYear(Tab_Fragment_Horario_Reservas.DiasSemanaActual[diaSelect]);

            txt_IntervaloFecha.setText(valDay + "/" + valMonth + "/" + valYear);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A separate try block, so the request still goes out if the date step failed, using
        // whatever values the fields held before.
        try {


            urlReservas = getResources().getString(R.string.url_base_reservas_tg) + getResources().getString(R.string.url_disponibilidad);

            llamadaCargarDatos(urlReservas, valDay, valMonth, valYear);
            // Listeners are attached here, after urlReservas is set, so a button tap never sends
            // to the empty URL.
            listener();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStop() {
        // Cancels the pending request so its callbacks do not run against views of a fragment that
        // is no longer visible.
        super.onStop();
        if (peticionReservas != null) {
            peticionReservas.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
