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

public class Horario_Reservas_Miercoles extends Fragment {

    // Controles Layout
    private TextView txt_IntervaloFecha, txt_msg_sin_datos_titulo, txt_msg_sin_datos_subtitulo;
    private ImageView btn_atras_fecha, btn_avanzar_fecha, img_sin_datos;
    private ListView listado_Reservas;
    private ProgressBar pg_Reservas;

    // Control Adapter
    private ReservationsAvailableAdapter adapter;

    // propiedades
    private Context context;
    private SharedPreferences prefes;
    private JSONArray jsArrayZones;
    private ArrayList<Model_Bloque_Reservas_Diarias> listEnviarObj;
    /**
     * Every date this fragment shows or requests comes from element 2 of the shared week arrays in
     * Tab_Fragment_Horario_Reservas, so those arrays must hold at least three days.
     */
    private int diaSelect = 2;
    private String valDay, valMonth, valYear, result, count, selectorFecha, fechaSelector, valFecha;
    private String urlReservas = "";
    /**
     * Every availability request is queued with this tag.
     */
    private String tareaReservasLunes = "tareaReservasLunes";
    private String accessToken;
    private int idCentro;
    private ArrayList<Model_Bloque_Reservas_Diarias> items;
    private JsonObjectRequest peticionReservas;

    /**
     * context has to be assigned before initWidgetPrincipales, because the font setup there uses
     * it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.fragment_vista_detalle_horario_reservas,
                container, false);

        // contexto global
        context = this.getActivity().getApplicationContext();
        // procesar los widget principales
        initWidgetPrincipales(rootView);
        // Inicializar el items
        items = new ArrayList<Model_Bloque_Reservas_Diarias>();
        // Objeto para guardar la instancia de la actividad seleccionada y enviarlo
        listEnviarObj = new ArrayList<Model_Bloque_Reservas_Diarias>();
        return rootView;
    }

    /**
     * procesar los widget principales
     *
     * @param view
     */
    private void initWidgetPrincipales(View view) {
        try {
            // Obtener los controles del Layout
            pg_Reservas = (ProgressBar) view.findViewById(R.id.pg_Reservas);
            btn_atras_fecha = (ImageView) view.findViewById(R.id.btn_atras_fecha);
            btn_avanzar_fecha = (ImageView) view.findViewById(R.id.btn_avanzar_fecha);
            listado_Reservas = (ListView) view.findViewById(R.id.listado_Reservas);
            txt_IntervaloFecha = (TextView) view.findViewById(R.id.txt_IntervaloFecha);
            Funciones.setFont(context, txt_IntervaloFecha);
            img_sin_datos = (ImageView) view.findViewById(R.id.img_sin_datos);
            // The empty-state views start hidden so that nothing shows until the first reply comes
            // in.
            img_sin_datos.setVisibility(ImageView.INVISIBLE);
            txt_msg_sin_datos_titulo = (TextView) view.findViewById(R.id.txt_msg_sin_datos_titulo);
            Funciones.setFont(context, txt_msg_sin_datos_titulo);
            txt_msg_sin_datos_titulo.setVisibility(TextView.INVISIBLE);
            txt_msg_sin_datos_subtitulo = (TextView) view.findViewById(R.id.txt_msg_sin_datos_subtitulo);
            Funciones.setFont(context, txt_msg_sin_datos_subtitulo);
            txt_msg_sin_datos_subtitulo.setVisibility(TextView.INVISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The back and forward buttons both move to another week, store it as the shared current week,
     * and reload the same weekday (diaSelect) from that week.
     */
    private void listener() {
        btn_atras_fecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // genero la nueva lista de días
                    Tab_Fragment_Horario_Reservas.diasSemanaPrev = Funciones.getDiasSemanaPrev();
                    // Se actualiza el estado actual de la lista de días a desplegar
                    Tab_Fragment_Horario_Reservas.DiasSemanaActual = Tab_Fragment_Horario_Reservas.diasSemanaPrev;
                    // Colocar la fecha del día seleccionado
                    fechaSelector = Funciones.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]) + "/" + Funciones.obtenerFechaMes(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]) + "/" + Funciones.obtenerFechaYear(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]);
                    // carga el intervalo de fechas.
                    cargarIntervaloFecha(fechaSelector);
                    // carga los valores del día, mes y año
                    valDay = Funciones.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]);
                    valMonth = Funciones.obtenerFechaMes(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]);
                    valYear = Funciones.obtenerFechaYear(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]);
                    // llamada al método para cargar los datos al ListView
                    llamadaCargarDatos(urlReservas, valDay, valMonth, valYear);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        btn_avanzar_fecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // genero la nueva lista de días
                    Tab_Fragment_Horario_Reservas.diasSemanaNext = Funciones.getDiasSemanaNext();
                    // Se actualiza el estado actual de la lista de días a desplegar
                    Tab_Fragment_Horario_Reservas.DiasSemanaActual = Tab_Fragment_Horario_Reservas.diasSemanaNext;
                    // Colocar los siguientes días
                    fechaSelector = Funciones.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]) + "/" + Funciones.obtenerFechaMes(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]) + "/" + Funciones.obtenerFechaYear(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]);
                    // carga el intervalo de fechas.
                    cargarIntervaloFecha(fechaSelector);
                    // carga los valores del día, mes y año
                    valDay = Funciones.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]);
                    valMonth = Funciones.obtenerFechaMes(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]);
                    valYear = Funciones.obtenerFechaYear(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]);
                    // llamada al método para cargar los datos al ListView
                    llamadaCargarDatos(urlReservas, valDay, valMonth, valYear);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    // region Carga los datos al ListView

    private void cargarIntervaloFecha(String datos) {
        try {
            txt_IntervaloFecha.setText(datos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a POST with the selected day, month and year to valUrl. The reply goes through
     * procesarDatosPeticion, and any failure shows a toast. Credentials are read again from
     * preferences on every call, so a new login takes effect on the next request.
     */
    private void llamadaCargarDatos(String valUrl, String valDay, String valMonth, String valYear) {
        try {
            // Se recuperan las preferencias del usuario desde el fichero "PreferenciaLogin"
            prefes = getActivity().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
            // Se obtienen los datos del usuario
            accessToken = prefes.getString("accessToken", "valor_por_defecto");
            // With no stored values, the literal "valor_por_defecto" is sent as the token and "0"
            // as the centre id.
            idCentro = prefes.getInt("idCentro", 0);
            //Crear un nuevo objeto JSON y le agrega los datos del usuario
            JSONObject params = new JSONObject();
            params.put("mes", valMonth);
            params.put("dia", valDay);
            params.put("ano", valYear);
            // activar el progressBar
            pg_Reservas.setVisibility(0);
            // Se hace la llamada al WebService
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, valUrl, params,
                    new Response.Listener<JSONObject>() {
                        /**
                         * proceso para cargar los datos a la lista
                         */
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // desactivar el progressBar
                                pg_Reservas.setVisibility(ProgressBar.INVISIBLE);
                                // Se procesa el JSON recibido
                                procesarDatosPeticion(response);
                            } catch (Exception error) {
                                error.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // desactivar el progressBar
                        pg_Reservas.setVisibility(ProgressBar.INVISIBLE);
                        listado_Reservas.setAdapter(null);
                        Toast.makeText(getActivity(), getResources().getString(R.string.msg_exception1_login),
                                Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }) {
                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // These headers read the fields when the request is sent, so they use the
                    // credentials loaded just above.
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("accessToken", accessToken);
                    headers.put("idCentro", String.valueOf(idCentro));
                    return headers;
                }
            };
            // Timeout 60 segundos
            int socketTimeout = 60000;
            // One retry with multiplier 1f. Volley raises the retry timeout to 60 + 60 = 120 s, so
            // a request with no answer can take about 180 s before onErrorResponse runs.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
            jsonObjReq.setRetryPolicy(policy);
            if (peticionReservas != null) {
                peticionReservas.cancel();
            }
            peticionReservas = jsonObjReq;
            // Añadir peticion al request de la instancia de la clase ClassApplication en la cola
            ClassApplication.getInstance().addToRequestQueue(jsonObjReq, tareaReservasLunes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // endregion

    // region Procesar los datos recibidos

    /**
     * proceso para cargar los datos a la lista
     *
     * @param valJson
     */
    private void procesarDatosPeticion(JSONObject valJson) {
        // The "d" field holds JSON as a string and must be parsed a second time. The list is shown
        // only when Result is "0" and count is above zero. Any other Result or a count of 0 shows
        // the empty panel instead.
        try {
            result = valJson.getString("Result");
            String d = valJson.getString("d");
            JSONObject jsonD = new JSONObject(d);
            count = jsonD.getString("count");
            // A non-numeric count throws here and ends in the catch block below, which clears the
            // list and shows the empty panel.
            if ((!result.equals("0")) || (Integer.parseInt(count) == 0)) {
                mostrarPanelSinDatos(true);
            } else {
                mostrarPanelSinDatos(false);
                jsArrayZones = jsonD.getJSONArray("zones");
                //cargar los datos al listView
                cargarDatos(jsArrayZones);
                // evento click for each ListView item
                listenerListView();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // limpiar ListView cuando ocurre un error en el procedimiento de carga de datos
            try {
                listado_Reservas.setAdapter(null);
                mostrarPanelSinDatos(true);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Mostrar u ocultar panel de listado y panel de datos sin resultados
     *
     * @param estado
     */
    private void mostrarPanelSinDatos(boolean estado) {
        if (estado) {
            // panel sin información
            listado_Reservas.setVisibility(ListView.INVISIBLE);
            img_sin_datos.setVisibility(ImageView.VISIBLE);
            img_sin_datos.setImageDrawable(ContextCompat.getDrawable(this.getActivity(), R.drawable.img_ic_bandera_msg_sin_datos));
            txt_msg_sin_datos_titulo.setVisibility(TextView.VISIBLE);
            txt_msg_sin_datos_titulo.setText(getResources().getString(R.string.msg_actividad_reserva_no_existen_disponibles));
            txt_msg_sin_datos_subtitulo.setVisibility(TextView.VISIBLE);
            txt_msg_sin_datos_subtitulo.setText(getResources().getString(R.string.msg_actividad_reserva_consulte_centro));
        } else {
            // panel para el listado de reservas disponibles
            listado_Reservas.setVisibility(ListView.VISIBLE);
            img_sin_datos.setVisibility(ImageView.INVISIBLE);
            txt_msg_sin_datos_titulo.setVisibility(TextView.INVISIBLE);
            txt_msg_sin_datos_subtitulo.setVisibility(TextView.INVISIBLE);
        }
    }

    /**
     * cargar los datos a la lista desde JSONArray
     *
     * @param listDatos
     */
    private void cargarDatos(JSONArray listDatos) {
        // Builds one item for each entry in each zone's "datas" array, and every item gets its
        // zone's "horario". Items are cleared first, so each reply replaces the list instead of
        // adding to it. A missing key, or a reservadoSocio value that is not an integer, throws
        // and the list is emptied.
        try {
            items.clear();
            for (int i = 0; i < listDatos.length(); i++) {
                JSONObject json = listDatos.getJSONObject(i);
                String horario = json.getString("horario");
                JSONArray jsArrayDatas = json.getJSONArray("datas");
                for (int j = 0; j < jsArrayDatas.length(); j++) {
                    JSONObject jsonObj = (JSONObject) jsArrayDatas.get(j);
                    // aforoActividad gets a "/" prefix: with plazasOnline "5" and aforoActividad
                    // "20", the values passed are "5" and "/20". plazasOnline is passed twice, and
                    // the raw entry is passed as JSON text.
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
                            jsonObj.getString("hora") // hora de la sesion reservada
                    ));
                }
            }
            adapter = new ReservationsAvailableAdapter(getActivity(), items);
            listado_Reservas.setAdapter(adapter);
        } catch (Exception ex) {
            ex.printStackTrace();
            listado_Reservas.setAdapter(null);
        }
    }

    /**
     * Evento Click al ListView desplegado
     */
    private void listenerListView() {
        // listEnviarObj is cleared before adding, so the detail screen always receives exactly one
        // activity.
        listado_Reservas.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Limpiar listEnviarObj
                    listEnviarObj.clear();
                    // Añado el objeto seleccionado a la lista
                    Model_Bloque_Reservas_Diarias obj = (Model_Bloque_Reservas_Diarias) listado_Reservas.getAdapter().getItem(position);
                    listEnviarObj.add(obj);

                    // trasladar hacia la vista detalle dependiendo del objeto seleccionado
                    if (obj.getTieneAsientos().equals("true")) {
                        // INTENT
                        Intent intent = new Intent(getActivity(), Ficha_Reserva_Con_Asientos.class);
                        // The date sent is the last one requested. If a newer request is still
                        // pending, it can differ from the date of the list being shown.
                        intent.putExtra("Day", valDay);
                        intent.putExtra("Month", valMonth);
                        intent.putExtra("Year", valYear);
                        intent.putParcelableArrayListExtra("ListaObjActividad", listEnviarObj);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
                    } else {
                        // INTENT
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

    /**
     * Each resume reads the current week, shows the date, and sends a new availability request.
     * The date comes from the shared DiasSemanaActual, so changes made to the week while the
     * fragment was paused appear here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // If this block throws, the request below still goes out with whatever valDay, valMonth
        // and valYear last held, which is null on the first resume.
        try {
            valDay = Funciones.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.DiasSemanaActual[diaSelect]);
            valMonth = Funciones.obtenerFechaMes(Tab_Fragment_Horario_Reservas.DiasSemanaActual[diaSelect]);
            valYear = Funciones.obtenerFechaYear(Tab_Fragment_Horario_Reservas.DiasSemanaActual[diaSelect]);
            txt_IntervaloFecha.setText(valDay + "/" + valMonth + "/" + valYear);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // URL del WS
            urlReservas = getResources().getString(R.string.url_base_reservas_tg) + getResources().getString(R.string.url_disponibilidad);
            llamadaCargarDatos(urlReservas, valDay, valMonth, valYear);
            // Listener
            listener();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    // endregion

    @Override
    public void onStop() {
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
