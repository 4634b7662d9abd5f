/*
 * Shows the reservation slots for one date, taken from slot 6 of the week arrays held in static
 * fields of Tab_Fragment_Horario_Reservas, and lets the user step to the previous or next week.
 * onResume reads the date from DiasSemanaActual, builds the endpoint URL, posts the date through
 * Volley and attaches the two arrow listeners. Each arrow stores a week array from Funciones into
 * DiasSemanaActual and posts again. The response becomes Model_Bloque_Reservas_Diarias rows for a
 * ReservationsAvailableAdapter, or the no-data panel is shown instead. Tapping a row opens one of
 * two detail activities with that row and the requested date.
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

public class Horario_Reservas_Domingo extends Fragment {
    /**
     * Application context, used only for the font calls in initWidgetPrincipales; work that needs
     * the activity goes through getActivity() instead.
     */
    private Context context;

    private ProgressBar pg_Reservas;
    private ImageView btn_atras_fecha, btn_avanzar_fecha, img_sin_datos;
    private TextView txt_IntervaloFecha, txt_msg_sin_datos_titulo, txt_msg_sin_datos_subtitulo;
    private ListView listado_Reservas;

    /**
     * Fixed slot read from every week array (DiasSemanaActual, diasSemanaPrev, diasSemanaNext). An
     * array with fewer than seven elements throws ArrayIndexOutOfBoundsException here, which the
     * callers catch and print.
     */
    private int diaSelect = 6;

    /**
     * Rows bound to the adapter; cargarDatos replaces this list with a new one on each load
     * instead of clearing it.
     */
    private ArrayList<Model_Bloque_Reservas_Diarias> items;
    /**
     * Cleared and refilled on every tap, so after a click it holds only the tapped row, in the
     * ArrayList form the parcelable intent extra takes.
     */
    private ArrayList<Model_Bloque_Reservas_Diarias> listEnviarObj;
    private ReservationsAvailableAdapter adapter;

    private SharedPreferences prefes;
    private String accessToken;
    private String fechaSelector, selectorFecha;
    /**
     * Date parts of the most recently requested date. They are set before the request is sent, so
     * a row tapped while a newer response is pending is opened with the newer date.
     */
    private String valDay, valMonth, valYear, valFecha;
    /**
     * Filled in onResume from two string resources; the arrow listeners reuse it, which is why
     * they are only attached after onResume has set it.
     */
    private String urlReservas = "";
    /**
     * Tag passed with each request when it is added to the shared Volley queue.
     */
    private String tareaReservasLunes = "tareaReservasLunes";
    private JSONArray jsArrayZones;
    private String result, count;
    private int idCentro;
    /**
     * Last request queued; it is cancelled before another is queued and in onStop, so a late
     * response for an older date cannot overwrite the list.
     */
    private JsonObjectRequest peticionReservas;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vista_detalle_horario_reservas, container, false);
        context = this.getActivity().getApplicationContext();
        initWidgetPrincipales(rootView);

        // Created empty here so both lists are non-null before the first response arrives.
        items = new ArrayList<Model_Bloque_Reservas_Diarias>();
        listEnviarObj = new ArrayList<Model_Bloque_Reservas_Diarias>();

        return rootView;
    }

    /**
     * Instancio los objetos a utilizar
     */
    private void initWidgetPrincipales(View view) {
        // A failed lookup or cast is printed and skips the remaining assignments, leaving those
        // fields null for later calls.
        try {
            pg_Reservas = (ProgressBar) view.findViewById(R.id.pg_Reservas);
            btn_atras_fecha = (ImageView) view.findViewById(R.id.btn_atras_fecha);
            btn_avanzar_fecha = (ImageView) view.findViewById(R.id.btn_avanzar_fecha);
            listado_Reservas = (ListView) view.findViewById(R.id.listado_Reservas);
            txt_IntervaloFecha = (TextView) view.findViewById(R.id.txt_IntervaloFecha);
            Funciones.setFont(context, txt_IntervaloFecha);

            img_sin_datos = (ImageView) view.findViewById(R.id.img_sin_datos);
            // The no-data image and both messages start hidden; mostrarPanelSinDatos toggles them
            // after each response.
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
     * Configuro los objetos graficos con sus respectivos listener si los tiene
     */
    private void listener() {
        btn_atras_fecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Storing the previous week in DiasSemanaActual as well makes the next
                    // onResume reload this week rather than the one shown before.
                    Tab_Fragment_Horario_Reservas.diasSemanaPrev = Funciones.getDiasSemanaPrev();
                    Tab_Fragment_Horario_Reservas.DiasSemanaActual = Tab_Fragment_Horario_Reservas.diasSemanaPrev;
                    // Label built as day/month/year from the same slot diaSelect that supplies the
                    // request parameters below.
                    fechaSelector = Funciones.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]) +
                            "/" + Funciones.obtenerFechaMes(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]) +
                            "/" + Funciones.obtenerFechaYear(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]);
                    cargarIntervaloFecha(fechaSelector);

                    valDay = Funciones.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]);
                    valMonth = Funciones.obtenerFechaMes(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]);
                    valYear = Funciones.obtenerFechaYear(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]);
                    // Reuses urlReservas from onResume; any pending request is cancelled inside
                    // llamadaCargarDatos before this one is queued.
                    llamadaCargarDatos(urlReservas, valDay, valMonth, valYear);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btn_avanzar_fecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Mirror of the back arrow using the next week's array; DiasSemanaActual is
                    // updated the same way.
                    Tab_Fragment_Horario_Reservas.diasSemanaNext = Funciones.getDiasSemanaNext();
                    Tab_Fragment_Horario_Reservas.DiasSemanaActual = Tab_Fragment_Horario_Reservas.diasSemanaNext;
                    fechaSelector = Funciones.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]) +
                            "/" + Funciones.obtenerFechaMes(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]) +
                            "/" + Funciones.obtenerFechaYear(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]);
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
    }

    /**
     * Cargo la fecha (dd/MM/yyyy) correspondiente a la ultima Posicion
     */
    private void cargarIntervaloFecha(String datos) {
        try {
            txt_IntervaloFecha.setText(datos);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Solicito al servidor las reservas disponibles para la fecha indicada
     */
    private void llamadaCargarDatos(String valUrl, String valDay, String valMonth, String valYear) {
        try {
            // Token and centre are read on every call, so the values stored at call time are used;
            // missing keys give the literal token "valor_por_defecto" and centre 0.
            prefes = getActivity().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
            accessToken = prefes.getString("accessToken", "valor_por_defecto");
            idCentro = prefes.getInt("idCentro", 0);

            // The body holds only the three date strings under mes, dia and ano; token and centre
            // travel in the headers instead.
            JSONObject params = new JSONObject();
            params.put("mes", valMonth);
            params.put("dia", valDay);
            params.put("ano", valYear);

            // The spinner stays visible until one of the two callbacks hides it.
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
                        // On a network or HTTP error the list is emptied and a toast shown, but
                        // the no-data panel is not displayed.
                        listado_Reservas.setAdapter(null);
                        Toast.makeText(getActivity(), getResources().getString(R.string.msg_exception1_login), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }) {


                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("accessToken", accessToken);
                    headers.put("idCentro", String.valueOf(idCentro));
                    return headers;
                }
            };

            // First attempt waits 60000 ms; with one retry and the default backoff multiplier of
            // 1, the retry timeout grows to 60000 + 60000 × 1 = 120000 ms.
            int socketTimeout = 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                    1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);
            // Cancelling the earlier request keeps at most one load from this fragment pending, so
            // rapid arrow taps only show the last date asked for.
            if (peticionReservas != null)
                peticionReservas.cancel();
            peticionReservas = jsonObjReq;
            // The tag only labels the request in the shared queue; cancellation here goes through
            // peticionReservas.
            ClassApplication.getInstance().addToRequestQueue(jsonObjReq, tareaReservasLunes);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Procesa la respuesta de volley y carga los datos en el objeto grafico ListView
     */
    private void procesarDatosPeticion(JSONObject valJson) {
        try {
            // Result and d are read as strings; d holds a JSON document encoded as a string, so it
            // is parsed a second time to reach count and zones.
            result = valJson.getString("Result");
            String d = valJson.getString("d");
            JSONObject jsonD = new JSONObject(d);
            count = jsonD.getString("count");

            // Rows load only when Result is "0" and count is non-zero: Result "0" with count "3"
            // fills the list, count "0" or Result "1" shows the panel with the old adapter still
            // bound but hidden. A non-numeric count throws and reaches the catch below.
            if (result.equals("0") && Integer.parseInt(count) != 0) {
                mostrarPanelSinDatos(false);
                jsArrayZones = jsonD.getJSONArray("zones");
                cargarDatos(jsArrayZones);
                // The item listener is attached only after a successful response and reads rows
                // from whichever adapter is bound when the tap happens.
                listenerListView();

            } else
                mostrarPanelSinDatos(true);

        } catch (Exception e) {
            e.printStackTrace();
            try {
                // On a parse failure the list is emptied and the no-data panel is shown.
                listado_Reservas.setAdapter(null);
                mostrarPanelSinDatos(true);
            } catch (Exception v) {
                v.printStackTrace();
            }
        }
    }

    /**
     * Muestro el panel segun sea el estado
     */
    private void mostrarPanelSinDatos(boolean estado) {
        // true shows the image and both messages and hides the list; false reverses it. INVISIBLE
        // keeps each hidden view's space in the layout.
        if (estado) {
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
     * Insertar los datos en la ListView
     */
    private void cargarDatos(JSONArray listDatos) {
        try {
            // A fresh list per load keeps rows from an earlier date out of the new one.
            items = new ArrayList<Model_Bloque_Reservas_Diarias>();
            // Flattens zones into rows: each zone's horario is copied into every entry of its
            // datas array, so two zones with 3 and 1 entries give 4 rows. aforoActividad gains a
            // leading slash, so "20" becomes "/20".
            for (int i = 0; i < listDatos.length(); i++) {
                JSONObject json = listDatos.getJSONObject(i);
                String horario = json.getString("horario");
                JSONArray jsArrayDatas = json.getJSONArray("datas");
                for (int j = 0; j < jsArrayDatas.length(); j++) {
                    JSONObject jsonObj = (JSONObject) jsArrayDatas.get(j);
                    // Any missing key, or a reservadoSocio that is not an integer, aborts the
                    // whole load before setAdapter. The partly filled list is then dropped and the
                    // no-data panel is shown.
                    items.add(new Model_Bloque_Reservas_Diarias(jsonObj.getString("actividad"),
                            jsonObj.getString("plazasOnline"),
                            "/"+jsonObj.getString("aforoActividad"),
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
                            jsonObj.getString("hora")
                    ));
                }
            }
            // The adapter is built and bound only after every row parsed, so a partial list is
            // never shown.
            adapter = new ReservationsAvailableAdapter(getActivity(), items);
            listado_Reservas.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
            // This catch handles the failure locally, so procesarDatosPeticion still attaches the
            // item listener to the now empty list.
            listado_Reservas.setAdapter(null);
            mostrarPanelSinDatos(true);
        }
    }

    private void listenerListView() {
        listado_Reservas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    listEnviarObj.clear();
                    // getItem returns the row object stored in the adapter's list, not a copy made
                    // here.
                    Model_Bloque_Reservas_Diarias item = (Model_Bloque_Reservas_Diarias) listado_Reservas.getAdapter().getItem(position);
                    listEnviarObj.add(item);
                    // Exact string match: only "true" opens Ficha_Reserva_Con_Asientos; any other
                    // value, such as "True" or "1", opens Ficha_Reserva_Sin_Asientos.
                    if (item.getTieneAsientos().equals("true")) {
                        Intent intent = new Intent(getActivity(), Ficha_Reserva_Con_Asientos.class);
                        intent.putExtra("Day", valDay);
                        intent.putExtra("Month", valMonth);
                        intent.putExtra("Year", valYear);
                        intent.putParcelableArrayListExtra("ListaObjActividad", listEnviarObj);
                        startActivity(intent);
                        // The slide animation is applied after startActivity so it replaces the
                        // default transition for that launch.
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
     * Obtengo la fecha en formato String "dd/MM/yyyy"
     */
    private String obtenerFechaActual() {
        // Uses the device's current time and default time zone, giving a zero-padded two-digit day
        // and month and a four-digit year.
        Date date = new Date();
        final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        return format.format(date);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A null or short DiasSemanaActual throws here; the exception is only printed and the
            // request below still goes out with the previous date fields, which are null on the
            // first resume.
            valDay = Funciones.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.DiasSemanaActual[diaSelect]);
            valMonth = Funciones.obtenerFechaMes(Tab_Fragment_Horario_Reservas.DiasSemanaActual[diaSelect]);
            valYear = Funciones.obtenerFechaYear(Tab_Fragment_Horario_Reservas.DiasSemanaActual[diaSelect]);
            txt_IntervaloFecha.setText(valDay + "/" + valMonth + "/" + valYear);

        } catch (Exception e) {
            try {
                e.printStackTrace();

            } catch (Exception v) {
                v.printStackTrace();
                return;
            }
        }
        try {
            // The URL is rebuilt and the load re-run on every resume, so returning from a detail
            // screen refreshes the list.
            urlReservas = getResources().getString(R.string.url_base_reservas_tg) + getResources().getString(R.string.url_disponibilidad);
            llamadaCargarDatos(urlReservas, valDay, valMonth, valYear);
            // setOnClickListener replaces any earlier listener, so attaching them again on each
            // resume does not stack handlers.
            listener();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Volley does not deliver a cancelled request's response, so no callback touches the views
        // after the fragment stops; onResume starts a fresh load.
        if (peticionReservas != null)
            peticionReservas.cancel();
    }

    @Override
    public void onDestroy() {
        // Nothing is released here; the pending request was already cancelled in onStop.
        super.onDestroy();
    }
}
