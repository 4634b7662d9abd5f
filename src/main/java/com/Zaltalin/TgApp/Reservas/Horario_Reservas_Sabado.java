/*
 * Shows the reservable activity slots for one day of the week and lets the user page that day
 * between weeks. On each resume it reads the date at index diaSelect from the shared week array in
 * Tab_Fragment_Horario_Reservas, sends a POST to the availability URL through Volley, and then
 * installs the button listeners. The response goes through procesarDatosPeticion, which either
 * hands the zones to cargarDatos to fill the list adapter or shows the no-data panel. The back and
 * forward buttons replace the shared week array and send a new request for the same weekday index.
 * At most one request is kept live: each new send cancels the previous one, and onStop cancels the
 * last one.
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

public class Horario_Reservas_Sabado extends Fragment {
  private Context context;
  /**
   * Rows from the last successful parse. cargarDatos clears and refills this list in place, and
   * each new adapter is built over it.
   */
  private ArrayList<Model_Bloque_Reservas_Diarias> items;
  /**
   * Holds only the clicked row, cleared on every click, because the detail screens receive the row
   * as a parcelable list extra.
   */
  private ArrayList<Model_Bloque_Reservas_Diarias> listEnviarObj;
  private ListView listado_Reservas;

  /**
   * Parts of the date being shown. They are set by onResume and the date buttons, sent in each
   * request, and read again by the row click listener for the intent extras.
   */
  private String valDay, valMonth, valYear;
  private TextView txt_IntervaloFecha;
  private ImageView btn_atras_fecha, btn_avanzar_fecha, img_sin_datos;

  /**
   * Tag under which every request from this fragment is added to the application-wide Volley
   * queue.
   */
  private String tareaReservasLunes = "tareaReservasLunes";

  /**
   * Last availability request sent by this fragment, cancelled when a newer one is sent.
   */
  private JsonObjectRequest peticionReservas;

  /**
   * diaSelect is a fixed index into the week arrays and is never changed here. idCentro is re-read
   * from preferences before each request and is 0 when none is stored.
   */
  private int idCentro, diaSelect = 5;
  /**
   * urlReservas stays empty until onResume builds it, and the date buttons reuse it. That is why
   * listener() is only called after the URL is assigned.
   */
  private String valFecha, fechaSelector, urlReservas = "";

  private SharedPreferences prefes;
  private String accessToken;

  private String result;
  private String count;
  private TextView txt_msg_sin_datos_titulo, txt_msg_sin_datos_subtitulo;
  private ReservationsAvailableAdapter adapter;

  private ProgressBar pg_Reservas;

  private String selectorFecha;
  private JSONArray jsArrayZones;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_vista_detalle_horario_reservas, container, false);
    // The application context is only used for fonts here; toasts, drawables and intents use
    // getActivity().
    context = getActivity().getApplicationContext();
    /**
     * Inicializar widgets
     */
    initWidgetPrincipales(rootView);
    items = new ArrayList<>();
    listEnviarObj = new ArrayList<>();
    return rootView;
  }

  /**
   * Inicializar widgets
   */
  private void initWidgetPrincipales(View view) {
    try {

      pg_Reservas = view.findViewById(R.id.pg_Reservas);

      btn_atras_fecha = view.findViewById(R.id.btn_atras_fecha);
      btn_avanzar_fecha = view.findViewById(R.id.btn_avanzar_fecha);
      listado_Reservas = view.findViewById(R.id.listado_Reservas);
      txt_IntervaloFecha = view.findViewById(R.id.txt_IntervaloFecha);
      Funciones.setFont(context, txt_IntervaloFecha);
      img_sin_datos = view.findViewById(R.id.img_sin_datos);
      // The no-data image and texts start hidden until a response decides between the list and the
      // panel.
      img_sin_datos.setVisibility(View.INVISIBLE);
      txt_msg_sin_datos_titulo = view.findViewById(R.id.txt_msg_sin_datos_titulo);
      Funciones.setFont(context, txt_msg_sin_datos_titulo);
      txt_msg_sin_datos_titulo.setVisibility(View.INVISIBLE);
      txt_msg_sin_datos_subtitulo = view.findViewById(R.id.txt_msg_sin_datos_subtitulo);
      Funciones.setFont(context, txt_msg_sin_datos_subtitulo);
      txt_msg_sin_datos_subtitulo.setVisibility(View.INVISIBLE);
    } catch (Exception e) {
      e.printStackTrace();
    }
  } // FIN initWidgetPrincipales

  /**
   * Listener
   */
  private void listener() {
    /**
     * BOTON ATRAS
     */
    btn_atras_fecha.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          // The returned array is also stored in DiasSemanaActual, so the next onResume reloads
          // this week rather than going back to the previous one.
          Tab_Fragment_Horario_Reservas.diasSemanaPrev = Funciones.getDiasSemanaPrev();
          Tab_Fragment_Horario_Reservas.DiasSemanaActual = Tab_Fragment_Horario_Reservas.diasSemanaPrev;
          // Label is day/month/year joined with slashes, e.g. parts "14", "03", "2020" give
          // "14/03/2020".
          fechaSelector =
              Funciones.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]) +
                  "/" + Funciones.obtenerFechaMes(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]) +
                  "/" + Funciones.obtenerFechaYear(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]);
          cargarIntervaloFecha(fechaSelector);
          valDay = Funciones.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]);
          valMonth = Funciones.obtenerFechaMes(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]);
          valYear = Funciones.obtenerFechaYear(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]);
          llamadaCargarDatos(urlReservas, valDay, valMonth, valYear);
        } catch (Exception e) {
          e.printStackTrace();
        }
      } // FIN onClick
    }); // FIN btn_atras_fecha

    /**
     * BOTON AVANZAR
     */
    btn_avanzar_fecha.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          // Mirrors the back button, but with the array from getDiasSemanaNext stored as the
          // current week.
          Tab_Fragment_Horario_Reservas.diasSemanaNext = Funciones.getDiasSemanaNext();
          Tab_Fragment_Horario_Reservas.DiasSemanaActual = Tab_Fragment_Horario_Reservas.diasSemanaNext;
          fechaSelector =
              Funciones.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]) +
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
  } // FIN listener

  /**
   * cargarIntervaloFecha
   */
  private void cargarIntervaloFecha(String datos) {
    try {
      txt_IntervaloFecha.setText(datos);
    } catch (Exception e) {
      e.printStackTrace();
    }
  } // FIN cargarIntervaloFecha

  /**
   * FUNCIONES PROPIAS
   */
  private void llamadaCargarDatos(String valUrl, final String valDay, final String valMonth, final String valYear) {

    try {
      // Token and centre are read again on every call, so values saved after login take effect on
      // the next request. A missing token falls back to the literal default string.
      prefes = getActivity().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
      accessToken = prefes.getString("accessToken", "valor_por_defecto");
      idCentro = prefes.getInt("idCentro", 0);

      // Request body is {"mes": month, "dia": day, "ano": year}, using the same strings shown in
      // the label.
      JSONObject params = new JSONObject();
      params.put("mes", valMonth);
      params.put("dia", valDay);
      params.put("ano", valYear);

      // The success and error callbacks both hide the progress bar again.
      pg_Reservas.setVisibility(View.VISIBLE);

      JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, valUrl, params, new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
          try {
            pg_Reservas.setVisibility(View.INVISIBLE);
            procesarDatosPeticion(response);
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        } // FIN onResponse
      }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
          try {
            pg_Reservas.setVisibility(View.INVISIBLE);
            // Removing the adapter keeps the previous date's rows from staying on screen. The
            // no-data panel is not shown here, so the list area is simply empty next to the toast.
            listado_Reservas.setAdapter(null);
            Toast.makeText(getActivity(),
                getResources().getString(R.string.msg_exception1_login), Toast.LENGTH_SHORT).show();
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }// FIN onErrorResponse
      }) {
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
          Map<String, String> headers = new HashMap<>();
          headers.put("accessToken", accessToken);
          headers.put("idCentro", String.valueOf(idCentro));
          return headers;
        }// FIN getHeaders()
      }; // FIN jsonObjReq

      // Sixty-second socket timeout, combined with Volley's default retry count and backoff
      // multiplier.
      int socketTimeout = 60000;
      RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
      jsonObjReq.setRetryPolicy(policy);
      // Volley does not deliver callbacks for a cancelled request. So when the date buttons are
      // tapped quickly, only the newest date's response reaches procesarDatosPeticion.
      if (peticionReservas != null) {
        peticionReservas.cancel();
      }
      peticionReservas = jsonObjReq;
      ClassApplication.getInstance().addToRequestQueue(jsonObjReq, tareaReservasLunes);
    } catch (Exception e) {
      e.printStackTrace();
    }
  } // FIN llamadaCargarDatos

  /**
   * procesarDatosPeticion
   */
  private void procesarDatosPeticion(JSONObject valJson) {
    String d;
    try {
      // Expected shape is {"Result": ..., "d": ...}, where d is read as text and parsed again as
      // JSON holding "count" and "zones".
      result = valJson.getString("Result");
      d = valJson.getString("d");
      JSONObject jsonD = new JSONObject(d);
      count = jsonD.getString("count");
      // Both conditions must hold: Result "0" with count "3" loads the list, while Result "0" with
      // count "0", or any other Result, shows the panel. In the panel case the old adapter is kept
      // but the list is hidden.
      if (result.equals("0") && Integer.parseInt(count) != 0) {
        mostrarPanelSinDatos(false);
        jsArrayZones = jsonD.getJSONArray("zones");
        cargarDatos(jsArrayZones);
        // Called after every load, and setOnItemClickListener replaces the previous listener, so
        // clicks never fire twice.
        listenerListView();
      } else {
        mostrarPanelSinDatos(true);
      }
    } catch (Exception e) {
      // Any parse failure, including a non-numeric count, drops the adapter so rows from an
      // earlier date do not remain, and the no-data panel is shown.
      e.printStackTrace();
      try {
        listado_Reservas.setAdapter(null);
        mostrarPanelSinDatos(true);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  } // FIN procesarDatosPeticion

  /**
   * mostrarPanelSinDatos
   */
  private void mostrarPanelSinDatos(boolean estado) {

    // true hides the list and shows the flag image with the two "none available / ask the centre"
    // texts. false reverses the visibility and leaves the texts as they are.
    if (estado) {
      listado_Reservas.setVisibility(View.INVISIBLE);
      img_sin_datos.setVisibility(View.VISIBLE);
      img_sin_datos.setImageDrawable(ContextCompat.getDrawable(this.getActivity(), R.drawable.img_ic_bandera_msg_sin_datos));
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
  } // FIN mostrarPanelSinDatos

  /**
   * cargarDatos
   */
  private void cargarDatos(JSONArray listDatos) {
    try {
      // Every key read below is required: one missing field or a non-integer reservadoSocio throws
      // and stops the whole load, and the adapter is then dropped.
      items.clear();
      JSONArray jsArrayDatas;
      JSONObject jsonObj;
      // Flattens zones into one list: each zone has a "horario" and a "datas" array, and each data
      // row becomes one item tagged with its zone's horario. For example, zones with 3 and 1 rows
      // give 4 items, in zone order.
      for (int i = 0; i < listDatos.length(); i++) {
        JSONObject json = listDatos.getJSONObject(i);
        String horario = json.getString("horario");
        jsArrayDatas = json.getJSONArray("datas");
        for (int j = 0; j < jsArrayDatas.length(); j++) {
          jsonObj = (JSONObject) jsArrayDatas.get(j);
          // aforoActividad is stored with a leading slash, e.g. "20" becomes "/20". plazasOnline
          // is passed in two positions, the fifth argument is always 0, and the full row JSON is
          // kept as text.
          items.add(new Model_Bloque_Reservas_Diarias(jsonObj.getString("actividad"),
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
          ));
        }
      }
      // A fresh adapter is built each load over the same items list that was just refilled.
      adapter = new ReservationsAvailableAdapter(getActivity(), items);
      listado_Reservas.setAdapter(adapter);
    } catch (Exception e) {
      e.printStackTrace();
      try {
        listado_Reservas.setAdapter(null);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  } // FIN cargarDatos

  /**
   * listenerListView
   */
  private void listenerListView() {
    listado_Reservas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        try {
          listEnviarObj.clear();
          // The row is taken from whichever adapter is current, so it matches the rows on screen
          // after a reload.
          Model_Bloque_Reservas_Diarias item = (Model_Bloque_Reservas_Diarias) listado_Reservas.getAdapter().getItem(position);
          listEnviarObj.add(item);
          // Only the exact string "true" opens the seat-selection screen. Any other value, e.g.
          // "True" or "1", opens the screen without seats.
          if (item.getTieneAsientos().equals("true")) {
            Intent intent = new Intent(getActivity(), Ficha_Reserva_Con_Asientos.class);
            intent.putExtra("Day", valDay);
            intent.putExtra("Month", valMonth);
            intent.putExtra("Year", valYear);
            intent.putParcelableArrayListExtra("ListaObjActividad", listEnviarObj);
            startActivity(intent);
            // The slide animation is applied after startActivity so that it affects this
            // transition.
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
  } // FIN listenerListView

  /**
   * obtenerFechaActual
   */
  private String obtenerFechaActual() {
    // Formats the current device date as dd/MM/yyyy, e.g. 5 March 2020 gives "05/03/2020".
    Date date = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    return sdf.format(date);
  } // FIN obtenerFechaActual

  @Override
  public void onResume() {
    super.onResume();
    try {
      // If the shared week array is unavailable, this block fails and the label keeps its old
      // text. The second block below still runs with whatever date fields were set before, which
      // are null on first display.
      valDay = Funciones.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.DiasSemanaActual[diaSelect]);
      valMonth = Funciones.obtenerFechaMes(Tab_Fragment_Horario_Reservas.DiasSemanaActual[diaSelect]);
      valYear = Funciones.obtenerFechaYear(Tab_Fragment_Horario_Reservas.DiasSemanaActual[diaSelect]);
      txt_IntervaloFecha.setText(valDay + "/" + valMonth + "/" + valYear);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // Full endpoint is the base URL string followed by the availability path, both taken from
      // resources.
      urlReservas = getResources().getString(R.string.url_base_reservas_tg)
          + getResources().getString(R.string.url_disponibilidad);
      llamadaCargarDatos(urlReservas, valDay, valMonth, valYear);
      // Installed on every resume. setOnClickListener replaces rather than adds, so the buttons
      // still trigger one request per tap.
      listener();
    } catch (Exception e) {
      e.printStackTrace();
    }
  } // FIN onResume

  @Override
  public void onStop() {
    super.onStop();
    // Cancelling here stops callbacks from touching the views while the fragment is not visible.
    // The next onResume sends a fresh request anyway.
    if (peticionReservas != null) {
      peticionReservas.cancel();
    }
  } // FIN onStop()

  @Override
  public void onDestroy() {
    super.onDestroy();
  } // FIN onDestroy

} // FIN
