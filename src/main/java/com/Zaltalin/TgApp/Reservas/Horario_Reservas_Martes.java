/*
 * A fragment that lists the bookable activity slots for one day and lets the user move to the same
 * day of the previous or next week. On each resume it reads the day at index diaSelect from the
 * week array that Tab_Fragment_Horario_Reservas holds in static fields, shows it as day/month/year
 * and posts that date to the availability URL, sending the access token and centre id from
 * preferences as headers. The response either fills the list with one row per activity or shows an
 * empty-state panel. The arrow buttons swap that shared week array and reload. Tapping a row opens
 * one of two detail screens, chosen by the row's tieneAsientos flag.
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

public class Horario_Reservas_Martes extends Fragment {
    private TextView txt_IntervaloFecha, txt_msg_sin_datos_titulo, txt_msg_sin_datos_subtitulo;
    private ListView listado_Reservas;
    private ImageView btn_atras_fecha, btn_avanzar_fecha, img_sin_datos;
    /**
     * items backs the adapter and is refilled on every successful load, while listEnviarObj holds
     * only the tapped row so it can be sent as a parcelable list extra.
     */
    private ArrayList<Model_Bloque_Reservas_Diarias> items, listEnviarObj;
    private ReservationsAvailableAdapter adapter;
    private Context context;
    private ProgressBar pg_Reservas;
    private SharedPreferences prefes;
    private int idCentro;
    /**
     * urlReservas stays empty until onResume builds it, and tareaReservasLunes is only the tag
     * under which requests join the shared Volley queue.
     */
    private String fechaSelector, result, count, accessToken, urlReservas = "", tareaReservasLunes = "tareaReservasLunes",
            valDay = "", valMonth = "", valYear = "", valFecha, selectorFecha;
    private JSONArray jsArrayZones;
    /**
     * Holds the latest request so that a new load or onStop can cancel it before its callbacks
     * run.
     */
    private JsonObjectRequest peticionReservas;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only views and lists are set up here, because the click listeners and the first request
        // depend on the URL and date that onResume computes.
        View rootView = inflater.inflate(R.layout.fragment_vista_detalle_horario_reservas, container, false);
        try {
            // The application context is kept for font setup, while dialogs, drawables and intents
            // use getActivity().
            context = getActivity().getApplicationContext();
            items = new ArrayList<>();
            listEnviarObj = new ArrayList<>();
            initWidgetPrincipales(rootView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rootView;
    }
    private void initWidgetPrincipales(View view) {
        try {
            pg_Reservas = (ProgressBar) view.findViewById(R.id.pg_Reservas);
            btn_atras_fecha = (ImageView) view.findViewById(R.id.btn_atras_fecha);
            btn_avanzar_fecha = (ImageView) view.findViewById(R.id.btn_avanzar_fecha);
            listado_Reservas = (ListView) view.findViewById(R.id.listado_Reservas);
            txt_IntervaloFecha = (TextView) view.findViewById(R.id.txt_IntervaloFecha);
            Funciones.setFont(context, txt_IntervaloFecha);
            img_sin_datos = (ImageView) view.findViewById(R.id.img_sin_datos);
            // The three empty-state views start hidden and are only shown by
            // mostrarPanelSinDatos(true).
            img_sin_datos.setVisibility(View.INVISIBLE);
            txt_msg_sin_datos_titulo = (TextView) view.findViewById(R.id.txt_msg_sin_datos_titulo);
            Funciones.setFont(context, txt_msg_sin_datos_titulo);
            txt_msg_sin_datos_titulo.setVisibility(View.INVISIBLE);
            txt_msg_sin_datos_subtitulo = (TextView) view.findViewById(R.id.txt_msg_sin_datos_subtitulo);
            Funciones.setFont(context, txt_msg_sin_datos_subtitulo);
            txt_msg_sin_datos_subtitulo.setVisibility(View.INVISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Every date this fragment shows or requests is taken at index 1 of whichever week array is
     * current.
     */
    private int diaSelect = 1;

    private void listener() {
        btn_atras_fecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The previous week also becomes DiasSemanaActual, so a later onResume shows
                    // and reloads that same week instead of the earlier one.
                    Tab_Fragment_Horario_Reservas.diasSemanaPrev = Funciones.getDiasSemanaPrev();
                    Tab_Fragment_Horario_Reservas.DiasSemanaActual = Tab_Fragment_Horario_Reservas.diasSemanaPrev;
                    // Builds the header as day/month/year from the element at diaSelect, in the
                    // same order that onResume uses.
                    fechaSelector = Funciones.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]) + "/" + Funciones.obtenerFechaMes(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]) + "/" + Funciones.obtenerFechaYear(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]);
                    cargarIntervaloFecha(fechaSelector);
                    // valDay, valMonth and valYear are kept in fields because the row click
                    // handler later passes them to the detail screen.
                    valDay = Funciones.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]);
                    valMonth = Funciones.obtenerFechaMes(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]);
                    valYear = Funciones.obtenerFechaYear(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]);
                    // urlReservas is already set here, because listener() is only attached from
                    // onResume after the URL is built.
                    llamadaCargarDatos(urlReservas, valDay, valMonth, valYear);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        btn_avanzar_fecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Mirrors the back button: the next week becomes the current week before the
                    // same day is read and requested.
                    Tab_Fragment_Horario_Reservas.diasSemanaNext = Funciones.getDiasSemanaNext();
                    Tab_Fragment_Horario_Reservas.DiasSemanaActual = Tab_Fragment_Horario_Reservas.diasSemanaNext;
                    fechaSelector = Funciones.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]) + "/" + Funciones.obtenerFechaMes(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]) + "/" + Funciones.obtenerFechaYear(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]);
                    cargarIntervaloFecha(fechaSelector);
                    valDay = Funciones.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]);
                    valMonth = Funciones.obtenerFechaMes(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]);
                    valYear = Funciones.obtenerFechaYear(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]);
                    llamadaCargarDatos(urlReservas, valDay, valMonth, valYear);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    private void cargarIntervaloFecha(String datos) {
        try {
            txt_IntervaloFecha.setText(datos);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Preferences are read again on every call, so a token saved after login is picked up; a
     * missing token sends the default string and a missing centre sends 0.
     */
    private void llamadaCargarDatos(String valUrl, final String valDay, final String valMonth, final String valYear) {
        try {
            prefes = getActivity().getSharedPreferences("PreferenciaLogin", 0);
            accessToken = prefes.getString("accessToken", "valor_por_defecto");
            idCentro = prefes.getInt("idCentro", 0);
            // The body carries only the date parts as strings, for example
            // {"mes":"3","dia":"5","ano":"2024"} built from the values passed in.
            JSONObject params = new JSONObject();
            params.put("mes", valMonth);
            params.put("dia", valDay);
            params.put("ano", valYear);
            // The progress bar is hidden again in both the success and the error callback.
            pg_Reservas.setVisibility(View.VISIBLE);
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                    valUrl, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                pg_Reservas.setVisibility(View.INVISIBLE);
                                procesarDatosPeticion(response);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        pg_Reservas.setVisibility(View.INVISIBLE);
                        // A failed request clears the list and shows a toast, but it leaves the
                        // empty-state panel as it was.
                        listado_Reservas.setAdapter(null);
                        Toast.makeText(getActivity(), getResources().getString(R.string.msg_exception1_login), Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }


            }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("accessToken", accessToken);
                    headers.put("idCentro", String.valueOf(idCentro));
                    return headers;
                }
            };
            // A 60 000 ms timeout with one retry and a backoff multiplier of 1.0 means the retry
            // also waits 60 s, so the worst case is about two minutes before the error callback.
            int socketTimeout = 60000;//60seg
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
            jsonObjReq.setRetryPolicy(policy);
            // Cancelling the older request stops a slow reply for a date the user has already left
            // from filling the list after the newer one.
            if (peticionReservas != null) {
                peticionReservas.cancel();
            }
            peticionReservas = jsonObjReq;
            // Requests go through the application-wide queue under the tag set in the fields.
            ClassApplication.getInstance().addToRequestQueue(jsonObjReq, tareaReservasLunes);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void procesarDatosPeticion(JSONObject valJson) {
        try {
            // "d" holds a JSON string, not an object, so it is parsed a second time to reach count
            // and zones.
            result = valJson.getString("Result");
            String d = valJson.getString("d");
            JSONObject jsonD = new JSONObject(d);
            count = jsonD.getString("count");
            // Rows are only built when Result is "0" and count is non-zero; for example Result "0"
            // with count "4" fills the list, while count "0" or any other Result shows the empty
            // panel.
            if (result.equals("0") && Integer.parseInt(count) != 0) {
                mostrarPanelSinDatos(false);
                jsArrayZones = jsonD.getJSONArray("zones");
                cargarDatos(jsArrayZones);
                // The click listener is attached again after each successful load, and it replaces
                // the previous one on the same ListView.
                listenerListView();
            } else {
                mostrarPanelSinDatos(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // On any parse error, including a count that is not a number, the list is emptied and
            // the empty panel is shown.
            try {
                listado_Reservas.setAdapter(null);
                mostrarPanelSinDatos(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * true hides the list and shows the image with the two messages, and false does the opposite;
     * the image and the texts are set each time the panel is shown.
     */
    private void mostrarPanelSinDatos(boolean estado) {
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
     * Flattens zones into one row per entry of each zone's "datas", and every row carries its
     * zone's "horario". A missing key or a non-numeric reservadoSocio stops the loop, and the list
     * is then emptied.
     */
    private void cargarDatos(JSONArray listDatos) {
        try {
            // Clearing first keeps rows from an earlier date out of the new list, since items is
            // reused across loads.
            items.clear();
            for (int i = 0; i < listDatos.length(); i++) {
                JSONObject json = listDatos.getJSONObject(i);
                String horario = json.getString("horario");
                JSONArray jsArrayDatas = json.getJSONArray("datas");
                for (int j = 0; j < jsArrayDatas.length(); j++) {
                    // A cast is used instead of getJSONObject, so an entry that is not an object
                    // ends the loop through the catch below.
                    JSONObject jsonObj = (JSONObject) jsArrayDatas.get(j);
                    // aforoActividad is prefixed with "/", so 20 becomes "/20" to follow
                    // plazasOnline; plazasOnline is passed twice, and the fifth argument is always
                    // 0.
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
                                    jsonObj.getString("hora")
                            )
                    );
                }
            }
            // A new adapter is built over the refilled list on each load instead of notifying the
            // previous one.
            adapter = new ReservationsAvailableAdapter(getActivity(), items);
            listado_Reservas.setAdapter(adapter);
        } catch (Exception ex) {
            ex.printStackTrace();
            // After a failed parse the list is emptied, while the panel keeps the visibility that
            // procesarDatosPeticion set just before.
            listado_Reservas.setAdapter(null);
        }

    }
    private void listenerListView() {
        listado_Reservas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                try {
                    // The list is cleared on every tap so that exactly one activity is sent to the
                    // detail screen.
                    listEnviarObj.clear();
                    // The row is read from the adapter currently on the list, which is the one
                    // built by the last successful load.
                    Model_Bloque_Reservas_Diarias item = (Model_Bloque_Reservas_Diarias) listado_Reservas.getAdapter().getItem(position);
                    listEnviarObj.add(item);
                    // Only the exact string "true" opens the seated screen; any other value,
                    // including "True", opens the screen without seats.
                    if (item.getTieneAsientos().equals("true")) {
                        Intent intent = new Intent(getActivity(), Ficha_Reserva_Con_Asientos.class);
                        // The date extras are the fields from the last date requested, not values
                        // stored in the tapped row.
                        intent.putExtra("Day", valDay);
                        intent.putExtra("Month", valMonth);
                        intent.putExtra("Year", valYear);
                        intent.putParcelableArrayListExtra("ListaObjActividad", listEnviarObj);
                        startActivity(intent);
                        // The transition is overridden right after startActivity so that the new
                        // screen slides in with the left animations.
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
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    private String obtenerFechaActual() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        return dateFormat.format(date);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // If the shared week array is still null, the catch skips the date update and the
            // request below still goes out with the previous date fields.
            valDay = Funciones.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.DiasSemanaActual[diaSelect]);
            valMonth = Funciones.obtenerFechaMes(Tab_Fragment_Horario_Reservas.DiasSemanaActual[diaSelect]);
            valYear = Funciones.obtenerFechaYear(Tab_Fragment_Horario_Reservas.DiasSemanaActual[diaSelect]);
            txt_IntervaloFecha.setText(valDay + "/" + valMonth + "/" + valYear);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // The endpoint is the base reservations URL resource joined to the availability path
            // resource.
            urlReservas = getResources().getString(R.string.url_base_reservas_tg) + getResources().getString(R.string.url_disponibilidad);
            llamadaCargarDatos(urlReservas, valDay, valMonth, valYear);
            // Listeners are attached on every resume; setOnClickListener replaces the earlier
            // ones, so taps do not stack.
            listener();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling on stop keeps Volley from delivering a response that would update views of a
        // fragment no longer visible.
        if (peticionReservas != null) {
            peticionReservas.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
