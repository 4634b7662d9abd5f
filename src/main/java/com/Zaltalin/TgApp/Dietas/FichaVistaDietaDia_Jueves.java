/*
 * Shows one Thursday of a diet plan: it works out which date to show, posts that date with the
 * stored access token and centre id to the getProgresoDieta web service, and fills a calorie ring,
 * macro percentages and remaining kcal from the reply. onResume takes the starting week either
 * from FichaVistaCalendarioDieta (fecha and diasSemana) or from the current Monday-first week,
 * wires the previous and next arrows, and calls llamadaGetProgresoDieta. Each arrow tap moves
 * weekDaysCount, rewrites txt_IntervaloFecha and requests again, and that label's day/month/year
 * text is the date sent to the service and to the detail screen. Volley replies go to
 * procesarDatosGetProgresoDieta, which sums meal kcal through procesarArrayIngestas and either
 * updates the views or puts an expired-diet or no-data fragment into content_frame.
 */
package com.Zaltalin.TgApp.Dietas;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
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
import com.Zaltalin.TgApp.LlamadaWSRest.RestClient;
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
import org.json.JSONException;
import org.json.JSONObject;

public class FichaVistaDietaDia_Jueves extends Fragment {
	
	
	/**
	 * Declaraciones variables
	 */
	public static String converDate;

	// ArrayList
	public static ArrayList listLunes = new ArrayList();
	public static ArrayList listMartes = new ArrayList();
	public static ArrayList listMiercoles = new ArrayList();
	public static ArrayList listJueves = new ArrayList();
	public static ArrayList listViernes = new ArrayList();
	public static ArrayList listSabado = new ArrayList();
	public static ArrayList listDomingo = new ArrayList();

	// TextView
	private TextView txt_val_kcal_consumidas, txt_leyenda_kcal_consumidas, txt_val_kcal_quemadas, txt_leyenda_kcal_quemadas, txt_titulo_proteinas, txt_val_proteinas;
	private TextView txt_titulo_carbohidratos, txt_val_carbohidratos, txt_titulo_grasas, txt_val_grasas;
	private TextView txt_dia_semana, txt_IntervaloFecha, txt_kcal_restantes, txt_val_kcal, txt_val_fecha_grafica;

	// String
	private String accesToken, loginDieta, passDieta, tokenDieta, urlBaseDieta, tmb, acd, integracionDieta, vasosAgua, idDietaGeneral, idSocioDieta;
	private String result,caloriasConsumidasEntreno,valorKcal;
	private String fechaRecibida,fechaRecibidaConvertida;
	/**
	 * Built in onResume from url_base_servicios plus a deportiva query flag, and passed to every
	 * Volley call from this fragment.
	 */
	private String urlGetProgresoDieta = "";
	/**
	 * Tag under which requests are added to the shared ClassApplication queue.
	 */
	private String tareaGetProgresoDieta = "tareaGetProgresoDieta";
	/**
	 * The most recent queued request, kept so that it can be cancelled when a newer date is
	 * requested.
	 */
	private JsonObjectRequest peticionProgresoDieta;
	private String respuestaDieta;
	private String reset = "0";

	/**
	 * Static flag that the background task sets when postData throws; onPostExecute resets it
	 * after showing the error toast.
	 */
	static boolean errored = false;
	
	// int
	private int idCentro,resultado;
	
	// float
	private float valSumaKcalConsumidas;

	// Integer
	private int[] tiempo, obtenerTiempo;

	// Date
	private Date date;
	
	// Button
	private Button btn_ver_detalles;
	
	// ImageView
	private ImageView btn_atras_fecha, btn_avanzar_fecha;

	// String
	private String fecha;
	
	// int
	private int diaSelect;

	// SimpleDateFormat
	private SimpleDateFormat sdfr;

	// Fragment
	Fragment fragmentDietaCaducada, fragmentSinDatos;

	// Clases
	private TareaObtenerProgresoDieta tareaObtenerProgresoDieta;
	private Model_Pos0_ArrayObjects_Dieta itemDieta;
	/**
	 * Calorie ring that is resized and animated from 0 to the consumed percentage after each
	 * successful reply.
	 */
	private CircularProgressBar_GraficaDietas grafica_calorias;

	// Array String
	private String[] DiasSemanaActual;
	/**
	 * Week arrays returned by the arrow helpers, as yyyy-MM-dd strings.
	 */
	private String[] diasSemanaPrev;
	private String[] diasSemanaNext;
	/**
	 * Parts of a day/month/year label after splitting on "/", used to build the "fecha" request
	 * object.
	 */
	private String[] formatFecha;

	// ArrayList
	private ArrayList listIngestas;
	
	// int
	private int weekDaysCount = 0;

	// Date formateada
    private String fechaConvertida;

    // Converseiones fecha previ/next
    private String fechaPrevNext;

	/**
	 * Scratch split of a day/month/year label that the arrow listeners and the details button
	 * share; index 0 is the day and index 2 is the year.
	 */
	String partsCalendar[];
	/**
	 * Overwritten by each split, both in the listeners and in the request builders.
	 */
	String year, month, day; //Converseiones fecha previ/next

	/**
	 * Ciclo de vida del Fragment
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated outside the try, so a view is returned even when widget binding
		// fails.
		View rootView = inflater.inflate(R.layout.fragment_vista_dieta_dia, container, false);

		// initWidgetPrincipales catches its own exceptions, so this try mostly guards the call
		// itself.
		try {
			// LLamada inicializar widgets principales
			initWidgetPrincipales(rootView);

			return rootView;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rootView;
	}
	
	/**
	 * Metodo que inicializa los widgets principales y setea el font
	 * @param view
	 */
	private void initWidgetPrincipales(View view){
		// Each TextView and the details button get the app font through Funciones.setFont, while
		// the ring and the two arrow ImageViews are only looked up. If an exception occurs, the
		// views after it stay null, because the catch ends the method.
		try {
			txt_val_kcal_consumidas = ((TextView) view.findViewById(R.id.txt_val_kcal_consumidas));
			Funciones.setFont(getActivity(), txt_val_kcal_consumidas);
			txt_leyenda_kcal_consumidas = ((TextView) view.findViewById(R.id.txt_leyenda_kcal_consumidas));
			Funciones.setFont(getActivity(), txt_leyenda_kcal_consumidas);
			txt_val_kcal_quemadas = ((TextView) view.findViewById(R.id.txt_val_kcal_quemadas));
			Funciones.setFont(getActivity(), txt_val_kcal_quemadas);
			txt_leyenda_kcal_quemadas = ((TextView) view.findViewById(R.id.txt_leyenda_kcal_quemadas));
			Funciones.setFont(getActivity(), txt_leyenda_kcal_quemadas);
			txt_titulo_proteinas = ((TextView) view.findViewById(R.id.txt_titulo_proteinas));
			Funciones.setFont(getActivity(), txt_titulo_proteinas);
			txt_val_proteinas = ((TextView) view.findViewById(R.id.txt_val_proteinas));
			Funciones.setFont(getActivity(), txt_val_proteinas);
			txt_titulo_carbohidratos = ((TextView) view.findViewById(R.id.txt_titulo_carbohidratos));
			Funciones.setFont(getActivity(), txt_titulo_carbohidratos);
			txt_val_carbohidratos = ((TextView) view.findViewById(R.id.txt_val_carbohidratos));
			Funciones.setFont(getActivity(), txt_val_carbohidratos);
			txt_titulo_grasas = ((TextView) view.findViewById(R.id.txt_titulo_grasas));
			Funciones.setFont(getActivity(), txt_titulo_grasas);
			txt_val_grasas = ((TextView) view.findViewById(R.id.txt_val_grasas));
			Funciones.setFont(getActivity(), txt_val_grasas);
			btn_ver_detalles = ((Button) view.findViewById(R.id.btn_ver_detalles));
			Funciones.setFont(getActivity(), btn_ver_detalles);
			grafica_calorias = ((CircularProgressBar_GraficaDietas) view.findViewById(R.id.grafica_calorias));
			btn_atras_fecha = ((ImageView) view.findViewById(R.id.btn_atras_fecha));
			btn_avanzar_fecha = ((ImageView) view.findViewById(R.id.btn_avanzar_fecha));
			txt_dia_semana = ((TextView) view.findViewById(R.id.txt_dia_semana));
			Funciones.setFont(getActivity(), txt_dia_semana);
			txt_IntervaloFecha = ((TextView) view.findViewById(R.id.txt_IntervaloFecha));
			Funciones.setFont(getActivity(), txt_IntervaloFecha);
			txt_kcal_restantes = ((TextView) view.findViewById(R.id.txt_kcal_restantes));
			Funciones.setFont(getActivity(), txt_kcal_restantes);
			txt_val_kcal = ((TextView) view.findViewById(R.id.txt_val_kcal));
			Funciones.setFont(getActivity(), txt_val_kcal);
			txt_val_fecha_grafica = ((TextView) view.findViewById(R.id.txt_val_fecha_grafica));
			Funciones.setFont(getActivity(), txt_val_fecha_grafica);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//**** Metodos para obtener la semana actual y moverse ****//
	/**
	 * Metodo para obtener los dias de la semana actual
	 * @return diasDeLaSemana: array con dias de la semana
	 */
	public String[] getDiasSemana() {
		// Builds the seven yyyy-MM-dd dates of the current week, starting on Monday. DAY_OF_WEEK
		// runs from Sunday=1 to Saturday=7, so delta moves back to Monday. For example, Thursday=5
		// gives (5+5)%7=3 and a delta of -3, Monday=2 gives 0, and Sunday=1 gives 6 and goes back
		// to the previous Monday.
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String[] diasDeLaSemana = new String[7];
		int delta = -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7); //week starts on monday
		calendar.add(Calendar.DAY_OF_MONTH, delta );
		for (int i = 0; i < 7; i++)
		{
		    // Index 0 is Monday and index 3 is Thursday, which matches diaSelect = 3 in onResume.
		    diasDeLaSemana[i] = simpleDateFormat.format(calendar.getTime());
		    calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		return diasDeLaSemana;
	}
	
	/**
	 * Metodo para obtener el next
	 * @return diasDeLaSemana: array con los dias de la semana
	 */
	@SuppressLint("SimpleDateFormat")
	public String[] getDiasSemanaNext() {
		
		// weekDaysCount is a running offset from today's week: each call adds one and rebuilds
		// from the current date, so two taps land two weeks ahead rather than one.
		weekDaysCount = weekDaysCount + 1;
		Calendar cal = Calendar.getInstance();
		final Calendar calendar = (Calendar) cal.clone();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String[] diasDeLaSemana = new String[7];
		// delta is computed before the week shift. Adding whole weeks keeps the weekday, so the
		// same delta still lands on that week's Monday.
		int delta = -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7); //week starts on monday
		calendar.add(Calendar.WEEK_OF_YEAR, weekDaysCount);
		calendar.add(Calendar.DAY_OF_MONTH, delta );
		for (int i = 0; i < 7; i++) {
			diasDeLaSemana[i] = simpleDateFormat.format(calendar.getTime());
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		return diasDeLaSemana;
	}
	
	/**
	 * Metodo para obtener el atras
	 * @return diasDeLaSemana: array con los dias de la semana
	 */
	@SuppressLint("SimpleDateFormat")
	public String[] getDiasSemanaPrev() {
		
		// Mirror of getDiasSemanaNext. The running offset goes down by one, and the array is
		// rebuilt from today's date shifted by that many weeks, starting on Monday.
		weekDaysCount = weekDaysCount - 1;
		Calendar cal = Calendar.getInstance();
		final Calendar calendar = (Calendar) cal.clone();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String[] diasDeLaSemana = new String[7];
		int delta = -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7); //week starts on monday
		calendar.add(Calendar.WEEK_OF_YEAR, weekDaysCount);
		calendar.add(Calendar.DAY_OF_MONTH, delta );
		for (int i = 0; i < 7; i++) {
			diasDeLaSemana[i] = simpleDateFormat.format(calendar.getTime());
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		return diasDeLaSemana;
	}
	
	/**
	 * Metodo para obtener el next con parametro de entrada
	 * @param valFecha: parametro recibido gestionado desde el listener
	 * @return diasDeLaSemana: array con los dias de la semana
	 */
	private String[] getDiasSemanasNext2(String valFecha) {

		String[] diasDeLaSemana = new String[7];
		// Unlike getDiasSemanaNext, this starts from valFecha itself with no Monday alignment, so
		// index 0 is valFecha moved by weekDaysCount weeks. Because the caller passes the same
		// base date on every tap, the running offset alone decides how far the result lands: first
		// tap +1 week, second tap +2.
		weekDaysCount = weekDaysCount + 1;

		// valFecha must be yyyy-MM-dd. If it fails to parse, the exception is printed and all
		// seven entries stay null.
		try {
			//Convertir String a tipo Date
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date fechaStringABuscar = simpleDateFormat.parse(valFecha);

			//Convertir el String en un objeto de tipo calendar
			final Calendar calendar = Calendar.getInstance();
			calendar.setTime(fechaStringABuscar);

			//Recorrer la fecha
			calendar.add(Calendar.WEEK_OF_YEAR, weekDaysCount);

			for (int i = 0; i < 7; i++) {
				diasDeLaSemana[i] = simpleDateFormat.format(calendar.getTime());
				calendar.add(Calendar.DAY_OF_MONTH, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return diasDeLaSemana;
	}
	
	/**
	 * Metodo para obtener el atras con parametro de entrada
	 * @param valFecha: parametro recibido gestionado desde el listener
	 * @return diasDeLaSemana: array con los dias de la semana
	 */
	private String[] getDiasSemanaPrev2(String valFecha) {
		
		// Same as getDiasSemanasNext2 with the offset going down; the first tap from a fresh
		// resume gives the base date minus one week at index 0.
		String[] diasDeLaSemana = new String[7];
		weekDaysCount = weekDaysCount - 1;

		try {
			// Convertir String a tipo Date
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date fechaStringABuscar = simpleDateFormat.parse(valFecha);

			// Convertir el String en un objeto de tipo calendar
			final Calendar calendar = Calendar.getInstance();
			calendar.setTime(fechaStringABuscar);

			// Recorrer la fecha
			calendar.add(Calendar.WEEK_OF_YEAR, weekDaysCount);

			for (int i = 0; i < 7; i++) {
				diasDeLaSemana[i] = simpleDateFormat.format(calendar.getTime());
				calendar.add(Calendar.DAY_OF_MONTH, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return diasDeLaSemana;
	}
	
	
	private void cargarTxtIntervaloFecha(String valor){
		// This label is the date source that every request and the details button read back, so it
		// must keep the day/month/year form with "/" separators.
		txt_IntervaloFecha.setText(valor);
	}
	
	/**
	 * Fills the macro percentages from the diet model, copies the date label under the chart, and
	 * writes valKcal into txt_val_kcal_quemadas. procesarDatosGetProgresoDieta later parses that
	 * text as the integer kcal objective, so valKcal must be integer text.
	 */
	private void cargarDatos(Model_Pos0_ArrayObjects_Dieta itemDatos, String valKcal){
		try {
			txt_val_proteinas.setText(itemDatos.getProteinas_porciento() + "%");
			txt_val_carbohidratos.setText(itemDatos.getHidratos_porciento() + "%");
			txt_val_grasas.setText(itemDatos.getGrasas_porciento() + "%");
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
			// The calendar screen's static date is read again on each resume; null means the
			// fragment was opened without a calendar pick.
			fechaRecibidaConvertida = null;
			fechaRecibidaConvertida = FichaVistaCalendarioDieta.fecha;
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			try {
				// LLAMADA OBTENER PREFERENCIAS
				SharedPreferences preferencias = getActivity().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
				accesToken = preferencias.getString("accessToken", "valor_por_defecto");
				idCentro = preferencias.getInt("idCentro", 0);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// SETEAR VALORES
			urlGetProgresoDieta = getResources().getString(R.string.url_base_servicios) + "/getProgresoDieta?deportiva=" + FuncionesComunes.isDeportiva(getActivity());
			txt_dia_semana.setText(getResources().getString(R.string.txt_dia_semana_jueves));
			// Thursday is index 3 in the Monday-first week arrays.
			diaSelect = 3;
			// Resets the arrow offset so that navigation after each resume counts from the week
			// shown now.
			weekDaysCount = 0;
			
			// With a calendar pick, the arrows move relative to the picked week; without one, they
			// move relative to today's week.
			if (fechaRecibidaConvertida != null) {
				// Obtener dias de la semana del calendario
				DiasSemanaActual = FichaVistaCalendarioDieta.diasSemana;

				// Invocar metodos de Fetching datos
				fecha = Funciones.obtenerDiaSemana(DiasSemanaActual[diaSelect]) + "/" + Funciones.obtenerFechaMes(DiasSemanaActual[diaSelect]) + "/"	+ Funciones.obtenerFechaYear(DiasSemanaActual[diaSelect]);
				// Sets the label before any request, because every request below reads the date
				// back from it.
				cargarTxtIntervaloFecha(fecha);

				// *** PREV ***//
				btn_atras_fecha.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Conseguir el Dia
						partsCalendar = fecha.split("/");
						// fecha holds day/month/year here, and it is reordered below into the
						// yyyy-MM-dd form that getDiasSemanaPrev2 parses.
						year = partsCalendar[2];
						month = partsCalendar[1];
						day = partsCalendar[0];

						// Pasar a tipo fecha
						fechaConvertida = year + "-" + month + "-" + day;

						// fecha is not reassigned in this branch, so the base stays the picked
						// Thursday and the running weekDaysCount alone sets how many weeks back
						// the label lands.
						diasSemanaPrev = getDiasSemanaPrev2(fechaConvertida);
						
						// Index 0 is used because the Prev2 array starts at the shifted date
						// itself, which is still a Thursday.
						fechaPrevNext = Funciones.obtenerDiaSemana(diasSemanaPrev[0]) + "/" + Funciones.obtenerFechaMes(diasSemanaPrev[0]) + "/" + Funciones.obtenerFechaYear(diasSemanaPrev[0]);
						cargarTxtIntervaloFecha(fechaPrevNext);
						try {
							// Requests progress for the date just written to the label.
							llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

				// *** NEXT ***//
				btn_avanzar_fecha.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Conseguir el Dia
						partsCalendar = fecha.split("/");
						year = partsCalendar[2];
						month = partsCalendar[1];
						day = partsCalendar[0];

						// Pasar a tipo fecha
						fechaConvertida = year + "-" + month + "-" + day;

						// Same as the previous-arrow listener with the offset going up; the base
						// date stays the picked Thursday.
						diasSemanaNext = getDiasSemanasNext2(fechaConvertida);
						
						// Index 0 of the Next2 array is the picked date moved forward by the
						// running number of weeks.
						fechaPrevNext = Funciones.obtenerDiaSemana(diasSemanaNext[0]) + "/" + Funciones.obtenerFechaMes(diasSemanaNext[0]) + "/" + Funciones.obtenerFechaYear(diasSemanaNext[0]);
						cargarTxtIntervaloFecha(fechaPrevNext);
						try {
							// Requests progress for the date just written to the label.
							llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} else {
				// Obtener dias de la semana actual
				DiasSemanaActual = getDiasSemana();

				// Invocar metodos de Fetching datos
				fecha = Funciones.obtenerDiaSemana(DiasSemanaActual[diaSelect]) + "/" + Funciones.obtenerFechaMes(DiasSemanaActual[diaSelect]) + "/"	+ Funciones.obtenerFechaYear(DiasSemanaActual[diaSelect]);
				cargarTxtIntervaloFecha(fecha);

				// *** PREV ***//
				btn_atras_fecha.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The array is rebuilt from today's week shifted by the running offset,
						// and its Thursday becomes the new label and base date.
						diasSemanaPrev = getDiasSemanaPrev();
						fecha =  Funciones.obtenerDiaSemana(diasSemanaPrev[diaSelect]) + "/" + Funciones.obtenerFechaMes(diasSemanaPrev[diaSelect]) + "/"	+ Funciones.obtenerFechaYear(diasSemanaPrev[diaSelect]);
						cargarTxtIntervaloFecha(fecha);
						try {
							// Requests progress for the Thursday just shown.
							llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken, String.valueOf(idCentro),txt_IntervaloFecha.getText().toString());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

				// *** NEXT ***//
				btn_avanzar_fecha.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Same as the previous-arrow listener, one week later on each tap.
						diasSemanaNext = getDiasSemanaNext();
						fecha = Funciones.obtenerDiaSemana(diasSemanaNext[diaSelect]) + "/" + Funciones.obtenerFechaMes(diasSemanaNext[diaSelect]) + "/"	+ Funciones.obtenerFechaYear(diasSemanaNext[diaSelect]);
						cargarTxtIntervaloFecha(fecha);
						try {
							// Requests progress for the Thursday just shown.
							llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken, String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
			
			// Get Data from Vista_Detalle_Dieta Activity
			if (Vista_Detalle_Dieta.valRefressActivity == 1) {
				try {
					// Both branches make the same request for the label's date, so progress is
					// reloaded on every resume.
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
		// Nothing is released here; the pending Volley request stays in the shared queue.
		super.onDestroy();
	}

	/**
	 * Metodo que envia la informacion de los datos a la clase para hacer la llamada al servicio web REST
	 * @throws JSONException
	 */
	public void postData(String valAccessToken, String valIdCentro, String valFecha) throws JSONException {
		// Cliente REST
		RestClient client = new RestClient(getResources().getString(R.string.url_base_servicios) + "/getProgresoDieta", getActivity());
		
		// Parametros
		client.addParam("accessToken", valAccessToken);
		// Blocking REST variant of the same request: executePost returns the response text
		// directly, so this has to run off the UI thread, as it does in
		// TareaObtenerProgresoDieta.doInBackground.
		client.addParam("idCentro", valIdCentro);

		// JSONObject Fecha
		obtenerTiempo = obtenerHora();
		// valFecha is split as day/month/year, and a label without two "/" separators throws
		// ArrayIndexOutOfBoundsException before any request is made.
		formatFecha = valFecha.split("/");
		year = formatFecha[2];
		month = formatFecha[1];
		day = formatFecha[0];

		// Date parts are sent as strings together with the current hour and minute from
		// obtenerHora.
		JSONObject jsonObjFecha = new JSONObject();
		jsonObjFecha.put("year", year);
		jsonObjFecha.put("month", month);
		jsonObjFecha.put("day", day);
		jsonObjFecha.put("hour", String.valueOf(obtenerTiempo[0]));
		jsonObjFecha.put("min", String.valueOf(obtenerTiempo[1]));
		
		// Add parametro JSONObject
		client.addParamObject("fecha", jsonObjFecha);

		try {
			String response = client.executePost();

			// Procesar JSONObject
			JSONObject obj = new JSONObject(response);

			// JSONObject anidado
			JSONObject jsObjD = obj.getJSONObject("d");
			// This path expects the outer "d" to be an object that holds "Result" and an inner "d"
			// JSON string, whereas the Volley path reads the outer "d" as a string.
			String d = jsObjD.getString("d");
			result = jsObjD.getString("Result");

			// The inner "d" is itself JSON text and is parsed a second time to reach vasosAgua and
			// ingestas.
			JSONObject vald = new JSONObject(d);

			vasosAgua = vald.getString("vasosAgua");

			// JSONArray ArrayDatos
			String ingestas = vald.getString("ingestas");
			JSONArray jsArrayIngestas = new JSONArray(ingestas);
			procesarArrayIngestas(jsArrayIngestas);
		} catch (Exception e) {
			// On any failure, result keeps its earlier value, or stays null if no earlier call set
			// it.
			e.printStackTrace();
		}
	}
	
	/**
	 * Metodo obtener hora
	 * @return tiempo
	 */
	private int[] obtenerHora() {
		// Uses the device's local time; hour is 0 to 23 and minute is 0 to 59. The same array is
		// also kept in the tiempo field.
		tiempo = new int[2];

		// Obetener hora
		Time tiempoAhora = new Time();
		tiempoAhora.setToNow();
		tiempo[0] = tiempoAhora.hour;
		tiempo[1] = tiempoAhora.minute;

		return tiempo;
	}
	
	/**
	 * Metodo para procesar array ingestas
	 * @param jsArrayDatos
	 */
	private void procesarArrayIngestas(final JSONArray jsArrayDatos) {
		try {
			// int array
			final int[] kcalConsumidas = new int[Math.max(10, jsArrayDatos.length())];

			for (int i = 0; i < jsArrayDatos.length(); i++) {
				// Obtener kcal de la ingesta
				int kcal = Math.round(Float.parseFloat(jsArrayDatos.getJSONObject(i).getString("calorias")));

				// Guardado de datos
				kcalConsumidas[i] = kcal;
			}

			// Invocar metodo sumar
			valSumaKcalConsumidas = sumarKcalConsumidas(kcalConsumidas);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Metodo para sumar kcal consumidas
	 * @param datos
	 * @return suma: sumatorio
	 */
	private float sumarKcalConsumidas(int[] datos) {
		
		// The sum is built as an int and returned as a float, so the caller displays it as, for
		// example, "1050.0".
		int suma = 0;

		for (int i = 0; i < datos.length; i++) {
			suma = suma + datos[i];
		}

		return suma;
	}
	
	/**
	 * Metodo para las calorias restantes
	 * @param a
	 * @param b
	 * @return resultado de la resta
	 */
	private int kcalRestantes(int a, float b) {
		// The float difference is truncated toward zero: 2000 - 1050.0 gives 950, and going over
		// the objective gives a negative value that the callers show as "0".
		return (int)(a - b);
	}
	
	/**
	 * Metodo Volley para hacer la llamada al serivicio web REST
	 * @param valUrl
	 * @param valToken
	 * @param valIdCentro
	 * @param valFecha
	 */
	private void llamadaGetProgresoDieta(String valUrl, String valToken, String valIdCentro, String valFecha){
		// Builds the same payload as postData, but as a JSON request body for Volley: accessToken,
		// idCentro and a "fecha" object with day parts and the current hour and minute.
		try {
			// Cargar parametros
			JSONObject params = new JSONObject();

			params.put("accessToken", valToken);
			params.put("idCentro", valIdCentro);

			// JSONObject Fecha
			obtenerTiempo = obtenerHora();
			// The label must be day/month/year; a split with fewer than three parts throws and is
			// caught below, so no request is queued.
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

			params.put("fecha", jsonObjFecha);

			// Volley delivers both listeners on the main thread, so the handlers can update views
			// directly.
			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, valUrl, params, 
			    new Response.Listener<JSONObject>() {
			        @Override
			        public void onResponse(JSONObject response) {
			            try {
			        		// Parsing and UI errors in the reply are printed and not shown to the
			        		// user.
			        		procesarDatosGetProgresoDieta(response);
			            } catch (Exception e) {
			                e.printStackTrace();
			            }
			        }
			    }, new Response.ErrorListener() {
			        @Override
			        public void onErrorResponse(VolleyError error) {
							try {
								// The same generic message is shown for any network, timeout or
								// server error.
								Toast.makeText(getActivity(), getResources().getString(R.string.msg_exception1_login), Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								e.printStackTrace();
							}
			        }
			});
			
			// The timeout is 60 s with one retry. With a backoff multiplier of 1.0, Volley raises
			// the retry's timeout to 60000 + 60000*1.0 = 120000 ms.
			int socketTimeout = 60000;// 60 segundos
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0F);
			jsonObjReq.setRetryPolicy(policy);
			// Cancelling the earlier request keeps a slow reply for an older date from overwriting
			// the views after the user has moved on.
			if (peticionProgresoDieta != null)
				peticionProgresoDieta.cancel();
			peticionProgresoDieta = jsonObjReq;

			// Queued on the app-wide Volley queue under tareaGetProgresoDieta.
			ClassApplication.getInstance().addToRequestQueue(jsonObjReq, tareaGetProgresoDieta);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Metodo procesar datos voley envio
	 * @param valJson
	 */
	private void procesarDatosGetProgresoDieta(final JSONObject valJson){
		try {
			// In this reply the outer "d" is a JSON string. It is parsed to reach "Result", where
			// "0" means data, "60" means an expired diet and any other value means no data.
			String valD = valJson.getString("d");
			
			JSONObject jsonObjD = new JSONObject(valD);
			
			result = jsonObjD.getString("Result");
			
			if(result.equals("0")) {
				String d = jsonObjD.getString("d");
				
				JSONObject vald = new JSONObject(d) ;
	
				// isDeportiva comes from the reply rather than from the URL flag, and it picks the
				// kcal objective and is forwarded to the detail screen.
				boolean isDeportiva = vald.getBoolean("isDeportiva");
				
				vasosAgua = vald.getString("vasosAgua");
				
				// JSONArray ArrayDatos
				String ingestas = vald.getString("ingestas");
				JSONArray jsArrayIngestas = new JSONArray(ingestas);
				procesarArrayIngestas(jsArrayIngestas);
				
				// DietasFragment.itemDieta must already be loaded; if it is not, cargarDatos
				// prints the error and the percentages keep their old text.
				cargarDatos(DietasFragment.itemDieta, FuncionesComunes.getKcal(getActivity(), isDeportiva));
				
				// Shows the float sum, so 1050 appears as "1050.0".
				txt_val_kcal_consumidas.setText(String.valueOf(valSumaKcalConsumidas));

				// Reads back the objective that cargarDatos just wrote; non-integer text throws
				// here and skips the rest of the update.
				int kcalObjectivo = Integer.parseInt(txt_val_kcal_quemadas.getText().toString());
				
				// Kcal restantes, nunca por debajo de 0
				int resta = kcalRestantes(kcalObjectivo, valSumaKcalConsumidas);
				// Remaining kcal is clamped at 0, so eating past the objective shows "0" rather
				// than a negative number.
				if (resta > 0) {
					txt_val_kcal.setText(String.valueOf(resta));
				} else {
					txt_val_kcal.setText("0");
				}
				
				// Modificar el tamano de la grafica
				ViewGroup.LayoutParams layoutParams = grafica_calorias.getLayoutParams();
				// The ring is set to a fixed size from the dimens resources on each reply.
				layoutParams.width = (int) getResources().getDimension(R.dimen.circularprogressbar_dietas_width);
				layoutParams.height = (int) getResources().getDimension(R.dimen.circularprogressbar_dietas_height);
				grafica_calorias.setLayoutParams(layoutParams);

				// Animated
				resultado = (int)((valSumaKcalConsumidas * 100) / kcalObjectivo);

				// Always animates from 0; the listener callbacks are empty.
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

				// LISTENER BOTON VER DETALLES
				btn_ver_detalles.setOnClickListener( new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// The label is read when the button is clicked, so the detail screen
							// gets whatever date the arrows show at that moment.
							try {
								// Conseguir el Dia
								partsCalendar = txt_IntervaloFecha.getText().toString().split("/");
								// Rebuilt as yyyy-MM-dd for the FechaCalendario extra.
								year = partsCalendar[2];
								month = partsCalendar[1];
								day = partsCalendar[0];
		
								// Pasar a tipo fecha
								fechaConvertida = year + "-" + month + "-" + day;
		
								// LLamada Vista Detalle Dieta Activity
								int diaJueves = 3;
								// DiaSelect 3 matches this fragment's Thursday index.
								Intent intent = new Intent(getActivity(), Vista_Detalle_Dieta.class);
								intent.putExtra("DiaSelect", diaJueves);
								intent.putExtra("FechaCalendario", fechaConvertida);
								intent.putExtra("isDeportiva", isDeportiva);
								
								startActivity(intent);
								// The slide animation has to be set right after startActivity to
								// apply to this transition.
								getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
				});
			} else if(result.equals("60")) {
				// The replace is posted to the current thread's looper, so it runs after this
				// response callback returns. It swaps the whole content_frame, which removes this
				// fragment.
				new Handler().post(new Runnable() {		    
		            @Override
					public void run() {
		            	try {
							// Creamos nuevo fragment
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
				// Any Result other than "0" or "60" shows the no-data fragment in the same way.
				new Handler().post(new Runnable() {		    
		            @Override
					public void run() {
		            	try {
							// Creamos nuevo fragment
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
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Background alternative to the Volley path. It runs the blocking postData and reports whether
	 * Result was "0", and onPostExecute then fills the same views.
	 */
	private class TareaObtenerProgresoDieta extends AsyncTask<String, Integer, Boolean> {
		@Override
		protected Boolean doInBackground(String... params) {
    		boolean loginStatus = true;
    		try {
				// params must hold access token, centre id and a day/month/year date, in that
				// order.
				postData(params[0], params[1], params[2]);
				
				// result is the shared field set inside postData; if postData failed before
				// setting it, result is null, and the NullPointerException is caught below as an
				// error.
				if (result.equals("0")) {
					loginStatus = true;
				} else {
					loginStatus = false;
				}
    		} catch (Exception e) {
				e.printStackTrace();
				loginStatus = false;
				errored = true;
			}
			
			return loginStatus;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {			
			// errored is static, so a failure recorded by any instance of this task is reported by
			// the next onPostExecute that runs.
			if(!errored) {
				if(result) {
					txt_val_kcal_consumidas.setText(String.valueOf(valSumaKcalConsumidas));

					// This path does not call cargarDatos, so txt_val_kcal_quemadas must already
					// hold integer objective text from an earlier load.
					int kcalObjectivo = Integer.parseInt(txt_val_kcal_quemadas.getText().toString());
					
					// Kcal restantes, nunca por debajo de 0
					int resta = kcalRestantes(kcalObjectivo, valSumaKcalConsumidas);
					if (resta > 0) {
						txt_val_kcal.setText(String.valueOf(resta));
					} else {
						txt_val_kcal.setText("0");
					}

					// Modificar el tamano de la grafica
					ViewGroup.LayoutParams layoutParams = grafica_calorias.getLayoutParams();
					layoutParams.width = (int) getResources().getDimension(R.dimen.circularprogressbar_dietas_width);
					layoutParams.height = (int) getResources().getDimension(R.dimen.circularprogressbar_dietas_height);
					grafica_calorias.setLayoutParams(layoutParams);

					// Animated
					resultado = (int)((valSumaKcalConsumidas * 100) / kcalObjectivo);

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

					// LISTENER BOTON VER DETALLES
					btn_ver_detalles.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							try {
								// Conseguir el Dia
								partsCalendar = txt_IntervaloFecha.getText().toString().split("/");
								// Day/month/year label reordered to yyyy-MM-dd for the detail
								// screen.
								year = partsCalendar[2];
								month = partsCalendar[1];
								day = partsCalendar[0];
		
								// Pasar a tipo fecha
								fechaConvertida = year + "-" + month + "-" + day;
		
								// LLamada Vista Detalle Dieta Activity
								int diaJueves = 3;
								// Unlike the Volley path, no isDeportiva extra is sent from here.
								Intent intent = new Intent(getActivity(), Vista_Detalle_Dieta.class);
								intent.putExtra("DiaSelect", diaJueves);
								intent.putExtra("FechaCalendario", fechaConvertida);
								
								startActivity(intent);
								getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				} else {
					// Mostrar fragment sin datos
					FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
					// Swaps content_frame to the no-data fragment kept in fragmentSinDatos.
					ft.replace(R.id.content_frame, fragmentSinDatos);
					ft.commit();
				}
			} else {
				errored = false;
				// Resets the flag first, so the next run starts clean, then shows the failure
				// message.
				Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception7_login), Toast.LENGTH_SHORT).show();
			}
		}
		
		@Override
		protected void onPreExecute() {
		}
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Limpiar el child fragment manager interno por reflexion
		try {
			// Clears the support Fragment's private mChildFragmentManager field by reflection
			// after detaching. If the library has no field with that name or denies access, the
			// exception is rethrown as a RuntimeException during detach.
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
