/*
 * Shows the bookable activity slots for one weekday of the week held in the static arrays of
 * Tab_Fragment_Horario_Reservas, and lets the user step to the previous or next week. onResume
 * reads the day from DiasSemanaActual, builds the endpoint URL, posts the date through
 * llamadaCargarDatos and attaches the week buttons. The Volley response goes to
 * procesarDatosPeticion, which either fills the list through cargarDatos and arms the row click
 * handler, or shows the no-data panel. Tapping a row opens one of two detail activities, chosen by
 * whether the activity has seats. Each new request cancels the one stored in peticionReservas, and
 * onStop cancels it too.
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

public class Horario_Reservas_Viernes extends Fragment {

	private Context context;
	private ListView listado_Reservas;
	private ArrayList<Model_Bloque_Reservas_Diarias> items;
	private ReservationsAvailableAdapter adapter;
	private ProgressBar pg_Reservas;

	private ImageView btn_atras_fecha, btn_avanzar_fecha;
	private TextView txt_IntervaloFecha, txt_msg_sin_datos_titulo,
			txt_msg_sin_datos_subtitulo;
	private ImageView img_sin_datos;

	private String valMonth, valYear, valDay;
	/**
	 * Used as the index into diasSemanaPrev, diasSemanaNext and DiasSemanaActual, so each of those
	 * arrays needs at least five entries for this fragment.
	 */
	private int diaSelect = 4; // 0=Lunes 1=Martes 2=Miercoles 3=Jueves 4=Viernes 5=Sabado 6=Domingo
	/**
	 * Empty until onResume fills it, which is why listener() is only attached after that
	 * assignment.
	 */
	private String urlReservas = "";
	/**
	 * Tag under which every request from this fragment is queued.
	 */
	private String tareaReservasLunes = "tareaReservasLunes";
	/**
	 * Last request sent, kept so it can be cancelled by a newer request or by onStop.
	 */
	private JsonObjectRequest peticionReservas;

	private JSONArray jsArrayZones;
	
    private SharedPreferences prefes;
    private String accessToken;
	private int idCentro;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_vista_detalle_horario_reservas, container,
				false);
		// The application context is used only for applying fonts in initWidgetPrincipales.
		context = getActivity().getApplicationContext();
		initWidgetPrincipales(rootView);

		items = new ArrayList<>();
		// Reused on every row click, see listenerListView.
		listEnviarObj = new ArrayList<>();

		return rootView;
	}

	/**
	 * All lookups share one try block, so a failure part way leaves the later widgets null.
	 */
	private void initWidgetPrincipales(View view) {
		try {
			pg_Reservas = (ProgressBar) view.findViewById(R.id.pg_Reservas);

			btn_atras_fecha = (ImageView) view
					.findViewById(R.id.btn_atras_fecha);
			btn_avanzar_fecha = (ImageView) view
					.findViewById(R.id.btn_avanzar_fecha);

			listado_Reservas = (ListView) view
					.findViewById(R.id.listado_Reservas);
			txt_IntervaloFecha = (TextView) view
					.findViewById(R.id.txt_IntervaloFecha);
			Funciones.setFont(context, txt_IntervaloFecha);
			
			img_sin_datos = (ImageView) view
					.findViewById(R.id.img_sin_datos);
			// The no-data widgets start hidden; procesarDatosPeticion decides whether to show
			// them.
			img_sin_datos.setVisibility(View.INVISIBLE);

			txt_msg_sin_datos_titulo = (TextView) view
					.findViewById(R.id.txt_msg_sin_datos_titulo);
			Funciones.setFont(context, txt_msg_sin_datos_titulo);
			txt_msg_sin_datos_titulo.setVisibility(View.INVISIBLE);

			txt_msg_sin_datos_subtitulo = (TextView) view
					.findViewById(R.id.txt_msg_sin_datos_subtitulo);
			Funciones.setFont(context, txt_msg_sin_datos_subtitulo);
			txt_msg_sin_datos_subtitulo.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * fechaSelector holds the day/month/year label composed by the week buttons.
	 */
	private String fechaSelector, selectorFecha;

	/**
	 * Called from every onResume; setOnClickListener replaces the previous handler instead of
	 * adding a second one.
	 */
	private void listener() {
		btn_atras_fecha.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Writing the new week into DiasSemanaActual makes the next onResume reload
					// this same week rather than the one shown before navigating.
					Tab_Fragment_Horario_Reservas.diasSemanaPrev = Funciones.getDiasSemanaPrev();
					Tab_Fragment_Horario_Reservas.DiasSemanaActual = Tab_Fragment_Horario_Reservas.diasSemanaPrev;
					// Label order is day/month/year, matching what onResume writes.
					fechaSelector = Funciones
							.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect])
							+ "/"
							+ Funciones
									.obtenerFechaMes(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect])
							+ "/"
							+ Funciones
									.obtenerFechaYear(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]);
					cargarIntervaloFecha(fechaSelector);
					valDay = Funciones
							.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]);
					valMonth = Funciones
							.obtenerFechaMes(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]);
					valYear = Funciones
							.obtenerFechaYear(Tab_Fragment_Horario_Reservas.diasSemanaPrev[diaSelect]);
					// valDay, valMonth and valYear are kept in fields because the row click
					// handler passes them to the detail screen.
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
					// Mirror of the back button, using the following week instead.
					Tab_Fragment_Horario_Reservas.diasSemanaNext = Funciones.getDiasSemanaNext();
					Tab_Fragment_Horario_Reservas.DiasSemanaActual = Tab_Fragment_Horario_Reservas.diasSemanaNext;
					fechaSelector = Funciones
							.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect])
							+ "/"
							+ Funciones
									.obtenerFechaMes(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect])
							+ "/"
							+ Funciones
									.obtenerFechaYear(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]);
					cargarIntervaloFecha(fechaSelector);
					valDay = Funciones
							.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]);
					valMonth = Funciones
							.obtenerFechaMes(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]);
					valYear = Funciones
							.obtenerFechaYear(Tab_Fragment_Horario_Reservas.diasSemanaNext[diaSelect]);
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
	 * Reads the saved credentials, builds a JSON body with mes, dia and ano, shows the spinner and
	 * queues a POST whose result goes to procesarDatosPeticion.
	 */
	private void llamadaCargarDatos(String valUrl, String valDay,
			String valMonth, String valYear) {
		try {
			// Obtener datos del fichero de la preferencia
			prefes = getActivity().getSharedPreferences("PreferenciaLogin",
					Context.MODE_PRIVATE);
			// If nothing was saved, the headers are still sent, carrying "valor_por_defecto" and
			// 0.
			accessToken = prefes.getString("accessToken", "valor_por_defecto");
			idCentro = prefes.getInt("idCentro", 0);
			
			JSONObject params = new JSONObject();
			params.put("mes", valMonth);
			params.put("dia", valDay);
			params.put("ano", valYear);

			// The spinner stays visible until either the success or the error listener hides it.
			pg_Reservas.setVisibility(View.VISIBLE);

			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
					valUrl, params, new Response.Listener<JSONObject>() {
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
								// On a network or HTTP error the list is emptied and a short toast
								// is shown.
								listado_Reservas.setAdapter(null);
								Toast.makeText(
										getActivity(),
										getResources().getString(
												R.string.msg_exception1_login),
										Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}) {
				// The two headers come from the fields set at the top of this method, read when
				// Volley asks for them.
				@Override
				public Map<String, String> getHeaders()
						throws AuthFailureError {
					HashMap<String, String> headers = new HashMap<>();
					headers.put("accessToken", accessToken);
					headers.put("idCentro", String.valueOf(idCentro));
					return headers;
				}
			};

			// With Volley's default retry count of one and backoff multiplier of 1, the first
			// attempt waits 60000 ms and the retry 60000 + 60000 = 120000 ms.
			int socketTimeout = 60000; // 60 segundos
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
					DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
			jsonObjReq.setRetryPolicy(policy);
			// Cancelling the older request keeps a slow response for a previous week from
			// overwriting the list of the week now shown.
			if (peticionReservas != null) {
				peticionReservas.cancel();
			}
			peticionReservas = jsonObjReq;
			ClassApplication.getInstance().addToRequestQueue(jsonObjReq,
					tareaReservasLunes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String result, count;

	/**
	 * Expects "Result" plus a field "d" that is itself JSON text and is parsed a second time. With
	 * Result "0" and count "3" the list is filled; with count "0" or any other Result the no-data
	 * panel is shown; a non-numeric count throws and ends in the catch below.
	 */
	private void procesarDatosPeticion(JSONObject valJson) {
		try {
			result = valJson.getString("Result");
			String d = valJson.getString("d");
			JSONObject jsonD = new JSONObject(d);
			count = jsonD.getString("count");

			if (result.equals("0") && Integer.parseInt(count) != 0) {
				mostrarPanelSinDatos(false);

				jsArrayZones = jsonD.getJSONArray("zones");
				cargarDatos(jsArrayZones);

				// Set again after each successful load.
				listenerListView();
			} else {
				mostrarPanelSinDatos(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				// On a parse failure the list is emptied and the no-data panel is shown.
				listado_Reservas.setAdapter(null);
				mostrarPanelSinDatos(true);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

	/**
	 * Flattens the zones: each zone has a horario and a datas array, and each data entry becomes
	 * one row tagged with that zone's horario, so zones holding 3 and 1 entries give 4 rows. items
	 * is cleared first so reloads do not accumulate.
	 */
	private void cargarDatos(JSONArray listDatos) {
		try {
			items.clear();
			for (int i = 0; i < listDatos.length(); i++) {
				JSONObject json = listDatos.getJSONObject(i);
				String horario = json.getString("horario");
				JSONArray jsArrayDatas = json.getJSONArray("datas");
				for (int j = 0; j < jsArrayDatas.length(); j++) {
					JSONObject jsonObj = (JSONObject) jsArrayDatas.get(j);
					// The capacity is prefixed with a slash, giving "/20" for aforoActividad "20";
					// reservadoSocio must be numeric text or parseInt throws and the list is
					// cleared. The entry's full JSON text is also stored on the row.
					items.add(new Model_Bloque_Reservas_Diarias(
							jsonObj.getString("actividad"), jsonObj
									.getString("plazasOnline"),
							"/" + jsonObj.getString("aforoActividad"), Integer
									.parseInt(jsonObj
											.getString("reservadoSocio")), 0,
							jsonObj.toString(), horario, jsonObj
									.getString("sala"), jsonObj
									.getString("idHorarioActividad"), jsonObj
									.getString("tieneAsientos"), jsonObj
									.getString("descripcion"), jsonObj
									.getString("duracion"), jsonObj
									.getString("reservas"), jsonObj
									.getString("nombreCompletoMonitor"),
							jsonObj.getString("idReserva"), jsonObj
									.getString("plazasOnline"),

							jsonObj.getString("idEscalaBorg"), jsonObj
									.getString("idEscalaDificultad"), jsonObj
									.getString("urlDificultad"), jsonObj
									.getString("colorCuadrante"), jsonObj
									.getString("horaFin"), jsonObj
									.getInt("bookingStateOnline"), jsonObj
									.getString("fechaActual"), jsonObj
									.getInt("yearSelected"), jsonObj
									.getInt("monthSelected"), jsonObj
									.getInt("daySelected"), jsonObj
									.getString("hora")));
				}
			}

			// A fresh adapter is built on each load over the same items list.
			adapter = new ReservationsAvailableAdapter(getActivity(), items);
			listado_Reservas.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
			// Any missing key or bad value in any entry leaves the list without an adapter.
			listado_Reservas.setAdapter(null);
		}
	}

	private ArrayList<Model_Bloque_Reservas_Diarias> listEnviarObj;

	private void listenerListView() {
		listado_Reservas
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						try {
							// Clearing first means exactly one row, the tapped one, is passed to
							// the detail screen.
							listEnviarObj.clear();
							Model_Bloque_Reservas_Diarias item = (Model_Bloque_Reservas_Diarias) listado_Reservas
									.getAdapter().getItem(position);
							listEnviarObj.add(item);

							// Only the exact text "true" opens the seat screen; any other value,
							// including "True", opens the screen without seats.
							if (item.getTieneAsientos().equals("true")) {
								Intent intent = new Intent(getActivity(),
										Ficha_Reserva_Con_Asientos.class);
								// The extras carry the date currently loaded, so the detail screen
								// refers to the same day as the list.
								intent.putExtra("Day", valDay);
								intent.putExtra("Month", valMonth);
								intent.putExtra("Year", valYear);
								intent.putParcelableArrayListExtra(
										"ListaObjActividad", listEnviarObj);
								startActivity(intent);
								getActivity()
										.overridePendingTransition(
												R.anim.left_in, R.anim.left_out);
							} else {
								Intent intent = new Intent(getActivity(),
										Ficha_Reserva_Sin_Asientos.class);
								intent.putExtra("Day", valDay);
								intent.putExtra("Month", valMonth);
								intent.putExtra("Year", valYear);
								intent.putParcelableArrayListExtra(
										"ListaObjActividad", listEnviarObj);
								startActivity(intent);
								getActivity()
										.overridePendingTransition(
												R.anim.left_in, R.anim.left_out);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	private String obtenerFechaActual() {
		Date date = new Date();
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		return format.format(date);
	}

	/**
	 * true hides the list and shows the image and both messages; false does the reverse.
	 */
	private void mostrarPanelSinDatos(boolean estado) {
		if (estado) {
			listado_Reservas.setVisibility(View.INVISIBLE);
			
			img_sin_datos.setVisibility(View.VISIBLE);
			img_sin_datos
					.setImageDrawable(ContextCompat.getDrawable(getActivity(),
							R.drawable.img_ic_bandera_msg_sin_datos));
			txt_msg_sin_datos_titulo.setVisibility(View.VISIBLE);
			txt_msg_sin_datos_titulo.setText(getResources().getString(
					R.string.msg_actividad_reserva_no_existen_disponibles));
			txt_msg_sin_datos_subtitulo.setVisibility(View.VISIBLE);
			txt_msg_sin_datos_subtitulo.setText(getResources().getString(
					R.string.msg_actividad_reserva_consulte_centro));
		} else {
			listado_Reservas.setVisibility(View.VISIBLE);
			img_sin_datos.setVisibility(View.INVISIBLE);
			txt_msg_sin_datos_titulo.setVisibility(View.INVISIBLE);
			txt_msg_sin_datos_subtitulo.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Runs on every resume, so returning from a detail screen reloads the slots for the day in
	 * DiasSemanaActual.
	 */
	@Override
	public void onResume() {
		super.onResume();
		try {
			valDay = Funciones
					.obtenerDiaSemana(Tab_Fragment_Horario_Reservas.DiasSemanaActual[diaSelect]);
			valMonth = Funciones
					.obtenerFechaMes(Tab_Fragment_Horario_Reservas.DiasSemanaActual[diaSelect]);
			valYear = Funciones
					.obtenerFechaYear(Tab_Fragment_Horario_Reservas.DiasSemanaActual[diaSelect]);
			txt_IntervaloFecha.setText(valDay + "/" + valMonth + "/" + valYear);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// The endpoint is the base URL resource followed directly by the availability path
			// resource.
			urlReservas = getResources().getString(
					R.string.url_base_reservas_tg)
					+ getResources().getString(R.string.url_disponibilidad);
			llamadaCargarDatos(urlReservas, valDay, valMonth, valYear);
            // Buttons are attached after the URL is set, so their reloads use the same endpoint.
            listener();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cancelling here stops the pending response from updating this fragment's views after it has
	 * stopped.
	 */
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
