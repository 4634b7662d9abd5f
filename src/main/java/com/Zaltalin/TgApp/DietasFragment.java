/*
 * Shows a patient's weekly diet as eight tabs, one per weekday plus a calendar, after fetching it
 * from the diet server or from Volley's cache. onCreateView reads the login and menu preferences;
 * a non-empty stored consent text first opens a dialog whose accept button posts the consent,
 * clears that text and then loads, while cancel swaps in a no-data fragment. Loaded JSON goes
 * through procesarDatosPeticion and procesarDatosDieta, which fill public static per-day lists for
 * the sport diet (element 0) and the normal diet (element 1), save each list to its own
 * preferences file, build the tabs once and select today's tab.
 */
package com.Zaltalin.TgApp;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgApp.Dietas.FichaVistaCalendarioDieta;
import com.Zaltalin.TgApp.Dietas.FichaVistaDietaDia_Domingo;
import com.Zaltalin.TgApp.Dietas.FichaVistaDietaDia_Jueves;
import com.Zaltalin.TgApp.Dietas.FichaVistaDietaDia_Lunes;
import com.Zaltalin.TgApp.Dietas.FichaVistaDietaDia_Martes;
import com.Zaltalin.TgApp.Dietas.FichaVistaDietaDia_Miercoles;
import com.Zaltalin.TgApp.Dietas.FichaVistaDietaDia_Sabado;
import com.Zaltalin.TgApp.Dietas.FichaVistaDietaDia_Viernes;
import com.Zaltalin.TgApp.Dietas.Fragment_Sin_Datos_Dieta;
import com.Zaltalin.TgApp.Dietas.FuncionesComunes;
import com.Zaltalin.TgApp.Dietas.Model_DatosEntrada_Dieta;
import com.Zaltalin.TgApp.Dietas.Model_Pos0_ArrayObjects_Dieta;
import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.Cache;
import com.android.volley.Cache.Entry;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The public static fields below hold the parsed diet beyond the life of one instance; every load
 * overwrites them, so they always reflect the last processed response.
 */
public class DietasFragment extends Fragment {

	/**
	 * Assigned in onCreateView; being static, it is replaced each time a view is created and is
	 * null before the first one.
	 */
	public static FragmentTabHost tabHost;	
	private FragmentManager mFragmentManager;	
	private ProgressBar pb_sync;
	private SharedPreferences prefsInfoSocio, prefsInfoMenu;
	private Editor editorInfoMenu;
	private int idCentro;
	/**
	 * Calendar day of week for today, 1 for Sunday through 7 for Saturday, set in
	 * procesarDatosDieta.
	 */
	private int positionDia;
	/**
	 * Kept in a field so the OK and cancel handlers and the network callbacks can all dismiss the
	 * same dialog.
	 */
	private Dialog dialog;
	
	/**
	 * Tag passed along when the diet request is queued.
	 */
	private String tareaCargarDieta = "tareaCargarDieta";
	/**
	 * Last diet request sent over the network; stays null when the data came from the cache, and
	 * onDestroyView cancels and clears it.
	 */
	private JsonObjectRequest peticionCargarDieta;
	/**
	 * Calorie values taken from the first medidas entry of the sport and normal diets, passed
	 * together to FuncionesComunes.guardarControlDietas.
	 */
	private String kcalDeportiva,kcalDescanso;
	private String accesToken;
	private String urlAceptarLopdDieta = "";
	private String tareaAceptarLopdDieta = "tareaAceptarLopdDieta";
	private String idDietaGeneral;
	/**
	 * Consent text stored under lopdDieta in InfoMenu; an empty value means no consent is pending
	 * and the diet loads at once.
	 */
	private String lopdDieta = "";
	/**
	 * Header of the last processed diet; because the normal diet is processed after the sport one,
	 * a full load leaves the normal diet's header here.
	 */
	public static Model_Pos0_ArrayObjects_Dieta itemDieta;
	
	/**
	 * Two slots: index 0 receives the sport diet's id and index 1 the normal diet's id; the array
	 * is recreated on every onCreateView.
	 */
	public static String[] idDietas;
	public static int diaSelect ;
	public static String copiaKcal;
	/**
	 * Written by both diet parsers, so after a full load it holds the normal diet's kcal value.
	 */
	public static String kcal;
	/**
	 * Sport diet entries split by day: entries whose dia is 0 go to the Monday list, through 6 for
	 * the Sunday list.
	 */
	public static ArrayList  listLunes = new ArrayList<Model_DatosEntrada_Dieta>();
	public static ArrayList  listMartes = new ArrayList<Model_DatosEntrada_Dieta>();
	public static ArrayList  listMiercoles = new ArrayList<Model_DatosEntrada_Dieta>();
	public static ArrayList  listJueves = new ArrayList<Model_DatosEntrada_Dieta>();
	public static ArrayList  listViernes= new ArrayList<Model_DatosEntrada_Dieta>();
	public static ArrayList  listSabado = new ArrayList<Model_DatosEntrada_Dieta>();
	public static ArrayList  listDomingo = new ArrayList<Model_DatosEntrada_Dieta>();
	
	/**
	 * Same per-day split for the normal diet, taken from element 1 of intervenciones.
	 */
	public static ArrayList  listLunesDietaNormal = new ArrayList<Model_DatosEntrada_Dieta>();
	public static ArrayList  listMartesDietaNormal = new ArrayList<Model_DatosEntrada_Dieta>();
	public static ArrayList  listMiercolesDietaNormal = new ArrayList<Model_DatosEntrada_Dieta>();
	public static ArrayList  listJuevesDietaNormal = new ArrayList<Model_DatosEntrada_Dieta>();
	public static ArrayList  listViernesDietaNormal= new ArrayList<Model_DatosEntrada_Dieta>();
	public static ArrayList  listSabadoDietaNormal = new ArrayList<Model_DatosEntrada_Dieta>();
	public static ArrayList  listDomingoDietaNormal = new ArrayList<Model_DatosEntrada_Dieta>();
	
	/**
	 * True when the last load came from Volley's cache, false when a network request was sent; it
	 * is set before parsing, so it is true even if the cached data then fails to parse.
	 */
	public static boolean cacheDieta = false;
	Fragment fragmentSinDatos = new Fragment_Sin_Datos_Dieta();
	protected TextView customFont;
	private Typeface tradeGothicFont;
	/**
	 * Guards iniciarComponentes so the tabs are added once per instance; onDestroy resets it.
	 */
	private boolean cargarTab=false;
	Resources res;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) 
	{ 
		View view = inflater.inflate(R.layout.fragment_dietas, container, false); 

		// Every setup step sits in catch blocks that only print the error, so a failure here still
		// returns the inflated view, possibly with no tabs.
		try {
			tabHost = (FragmentTabHost) view.findViewById(android.R.id.tabhost);
			mFragmentManager = getActivity().getSupportFragmentManager();
			// The tab contents are child fragments of this fragment, managed by
			// getChildFragmentManager rather than by the activity's manager.
			tabHost.setup(getActivity(), getChildFragmentManager(), android.R.id.tabcontent);
			pb_sync = (ProgressBar) view.findViewById(R.id.pb_sync);

			//Recupero datos del login del socio.
			prefsInfoSocio = getActivity().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
			// The token and center id are used only by the consent acceptance request.
			accesToken = prefsInfoSocio.getString("accessToken", "valordefecto");
			idCentro = prefsInfoSocio.getInt("idCentro", 0);
			urlAceptarLopdDieta = getResources().getString(R.string.url_aceptar_lopd_dieta);

			//Creo el array idDietas con 2 id (el 1 a dieta
			//	deportiva y el 2 a dieta normal) para que este bien
			//	posicionado.
			try {
				// Created before either branch so the parsers can write both slots whichever path
				// eventually loads the diet.
				idDietas = new String[2];

				try {
					prefsInfoMenu = getActivity().getSharedPreferences("InfoMenu", Context.MODE_PRIVATE);
					lopdDieta = prefsInfoMenu.getString("lopdDieta", "");

				} catch (Exception e) {
					e.printStackTrace();
					lopdDieta = "";
				}

				// A read failure above leaves lopdDieta empty, so the diet then loads without
				// asking for consent.
				if(lopdDieta.equals(""))
				{
					//Si la aplicacion ha cerrado el fragment y se vuelve a abrir mas tarde
					//	se cargaran los datos de la dieta con cache
					llamadaCargarDatos();
				}
				else
				{
					// Loading waits for this dialog; its OK path loads the diet once the
					// acceptance succeeds.
					mostrarTerminoLopdDieta(getActivity(), lopdDieta);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}				

		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	} 


	/**
	 * Adds the tabs in a fixed order, indices 0 to 6 for Monday to Sunday and 7 for the calendar;
	 * procesarDatosDieta relies on this order when it selects today's tab.
	 */
	private void iniciarComponentes() 
	{

		try {
			try {				        
				Resources res = getResources();
				String lunes = getResources().getString(R.string.txt_siglas_lunes);
				String martes = getResources().getString(R.string.txt_siglas_martes);
				String miercoles = getResources().getString(R.string.txt_siglas_miercoles);
				String jueves = getResources().getString(R.string.txt_siglas_jueves);
				String viernes = getResources().getString(R.string.txt_siglas_viernes);
				String sabado = getResources().getString(R.string.txt_siglas_sabado);
				String domingo = getResources().getString(R.string.txt_siglas_domingo);

				tabHost.addTab(tabHost.newTabSpec("lunes")
						.setIndicator(lunes), FichaVistaDietaDia_Lunes.class, null);		
				tabHost.addTab(tabHost.newTabSpec("martes")
						.setIndicator(martes), FichaVistaDietaDia_Martes.class, null);
				tabHost.addTab(tabHost.newTabSpec("miercoles")
						.setIndicator(miercoles), FichaVistaDietaDia_Miercoles.class, null);
				tabHost.addTab(tabHost.newTabSpec("jueves")
						.setIndicator(jueves), FichaVistaDietaDia_Jueves.class, null);
				tabHost.addTab(tabHost.newTabSpec("viernes")
						.setIndicator(viernes), FichaVistaDietaDia_Viernes.class, null);
				tabHost.addTab(tabHost.newTabSpec("sabado")
						.setIndicator(sabado), FichaVistaDietaDia_Sabado.class, null);
				tabHost.addTab(tabHost.newTabSpec("domingo")
						.setIndicator(domingo), FichaVistaDietaDia_Domingo.class, null);
				tabHost.addTab(tabHost.newTabSpec("calendario")
						.setIndicator("",res.getDrawable(R.drawable.ic_calendario_dietas)), FichaVistaCalendarioDieta.class, null);

				// Child indices 0 to 7 match the eight tabs just added, so adding or removing a
				// tab requires changing these lines too.
				tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.tab_selector);
				tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.tab_selector);
				tabHost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.tab_selector);
				tabHost.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.tab_selector);
				tabHost.getTabWidget().getChildAt(4).setBackgroundResource(R.drawable.tab_selector);
				tabHost.getTabWidget().getChildAt(5).setBackgroundResource(R.drawable.tab_selector);
				tabHost.getTabWidget().getChildAt(6).setBackgroundResource(R.drawable.tab_selector);
				tabHost.getTabWidget().getChildAt(7).setBackgroundResource(R.drawable.tab_selector);
				tabHost.getTabWidget().setDividerDrawable( R.drawable.divider_tabwidget_entreno_diario);


				// Styles the title view of every tab, the calendar tab included even though its
				// label is an empty string.
				for(int i=0;i<tabHost.getTabWidget().getChildCount();i++)
				{
					TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
					tv.setTextSize(11);
					Funciones.setFont(getActivity(), tv);
					tv.setTextColor(this.getResources().getColorStateList(R.color.text_tab_indicator));

				}
				// Set only after all tabs are added and styled; an exception earlier leaves it
				// false, so the next processed load clears and rebuilds the tabs.
				cargarTab=true;
			} catch (Exception e) {
				e.printStackTrace();
			}


		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Serves the diet from Volley's cache when an entry exists under the request key, otherwise
	 * posts an empty JSON body to the server; either way the reply reaches procesarDatosPeticion.
	 * Each URL part comes from the InfoDietas preferences and defaults to an empty string.
	 */
	private void llamadaCargarDatos()
	{
		try {

			SharedPreferences prefsDietas = null;

			prefsDietas = getActivity().getSharedPreferences(
					"InfoDietas", Context.MODE_PRIVATE);
			String valAppKeyDieta = prefsDietas.getString(
					"appKeyDieta", "");
			String valLoginDieta = prefsDietas.getString(
					"loginDieta", "");
			String valPaciente = prefsDietas.getString(
					"idSocioDieta", "");
			// The request URL and the cache key are built from the same string. Changing the order
			// or any parameter here also changes which cached entry is found. Volley keeps a POST
			// reply under "<method>-<url>".
			String valUrlBaseDieta = prefsDietas.getString(
					"urlBaseDieta", "")+
					getResources().getString(R.string.consultar_paciente_url_dietas)
					+valPaciente
					+"&api_key="+valAppKeyDieta
					+"&username="+valLoginDieta;
			Cache cache = ClassApplication.getInstance().getRequestQueue().getCache();
			// A cache hit skips the network entirely, so the cached diet keeps being shown for as
			// long as that entry stays in the cache.
			Entry entry = cache.get(Method.POST + "-" + valUrlBaseDieta);
			if (entry != null){
				try {
					String data = "";
					try {
						// The cached bytes are decoded as ISO-8859-1; if decoding throws, data
						// stays empty and the JSONObject constructor below throws, which the outer
						// catch prints.
						data = new String(entry.data, "ISO-8859-1");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					cacheDieta = true;			
					JSONObject jsonObj = new JSONObject(data);				
					procesarDatosPeticion( jsonObj);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else{     // Cached response doesn't exists. Request data from network
				//Volley
				cacheDieta = false;
				JSONObject params = new JSONObject();
				// Shown here and hidden again in both the success and the error listener.
				pb_sync.setVisibility(View.VISIBLE);

				JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST,
						valUrlBaseDieta, params,
						new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {   

							pb_sync.setVisibility(View.INVISIBLE);
							// Volley delivers responses on the main thread by default, which is
							// why the progress bar can be changed directly in this listener.
							procesarDatosPeticion(response);							

						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

						try {  
							pb_sync.setVisibility(View.INVISIBLE);
							Toast.makeText(getActivity(), 
									getResources().getString(R.string.msg_exception1_login), 
									Toast.LENGTH_SHORT).show();

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				//Para no obtener el timeout
				int socketTimeout = 60000;
				// 60000 ms per attempt, with Volley's default retry count and backoff multiplier.
				RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
				jsonObjReq.setRetryPolicy(policy);
				// Adding request to request queue
				peticionCargarDieta = jsonObjReq;
				ClassApplication.getInstance().addToRequestQueue(jsonObjReq, tareaCargarDieta);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void procesarDatosPeticion(JSONObject valJson) 
	{
		try {
			// The reply must contain an intervenciones array; without it getJSONArray throws and
			// nothing is processed.
			JSONArray jsArrayDatosIntervenciones = valJson.getJSONArray("intervenciones");
			procesarDatosDieta(jsArrayDatosIntervenciones);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Element 0 is treated as the sport diet and element 1 as the normal diet. An array with a
	 * single element processes the sport diet and then throws at get(1), which skips the calorie
	 * save and the tab setup.
	 */
	private void procesarDatosDieta(JSONArray jsDatos) 
	{
		try {
			JSONObject jsonObjDeportiva=(JSONObject) jsDatos.get(0);
			procesarDietaDeportiva(jsonObjDeportiva);

			JSONObject jsonObjNormal=(JSONObject) jsDatos.get(1);
			procesarDietaNormal(jsonObjNormal);

			// Placed after both parsers so kcalDeportiva and kcalDescanso both come from this
			// response.
			FuncionesComunes.guardarControlDietas(getActivity(), kcalDeportiva, kcalDescanso, FuncionesComunes.isDeportiva(getActivity()));


			Calendar cal = new GregorianCalendar();
			java.util.Date date = cal.getTime();

			// The first load builds the tabs; clearAllTabs removes any partial tabs left by a
			// failed earlier attempt before they are added again.
			if(!cargarTab)
			{
				if(tabHost!=null)
				{
					tabHost.clearAllTabs();
				}

				iniciarComponentes();
			}

			// Maps Calendar's numbering to the tab order. Example: on a Wednesday obtenerDiaSemana
			// returns 4, so tab 2 (miercoles) is selected; Sunday returns 1 and selects tab 6. The
			// calendar tab, index 7, is never selected here.
			positionDia = obtenerDiaSemana(date);
			if(positionDia==1){
				tabHost.setCurrentTab(6);
			}else if(positionDia==2){
				tabHost.setCurrentTab(0);
			}else if(positionDia==3){
				tabHost.setCurrentTab(1);
			}else if(positionDia==4){
				tabHost.setCurrentTab(2);
			}else if(positionDia==5){
				tabHost.setCurrentTab(3);
			}else if(positionDia==6){
				tabHost.setCurrentTab(4);
			}else if(positionDia==7){
				tabHost.setCurrentTab(5);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Dia de la semana de Calendar (1 = domingo ... 7 = sabado)
	public  static int obtenerDiaSemana(Date d) 
	{
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(d);
		// The constant 7 is Calendar.DAY_OF_WEEK.
		return cal.get(7);
	}

	/**
	 * The dieta and medidas fields hold JSON as strings, so each is parsed a second time. Only the
	 * first element of medidas.entradas and of dieta.objects is used; an empty array throws before
	 * the day lists are cleared, leaving the previous lists in place.
	 */
	private void procesarDietaDeportiva(JSONObject jsonObj)
	{
		try {

			String dieta = jsonObj.getString("dieta");
			String medidas = jsonObj.getString("medidas");

			JSONObject jsonObjMedidas = new JSONObject(medidas);

			JSONArray jsArrayMedidas = jsonObjMedidas.getJSONArray("entradas");

			JSONObject jsonMedidasPos0=(JSONObject) jsArrayMedidas.get(0);

			kcalDeportiva = jsonMedidasPos0.getString("kcal");
			kcal = jsonMedidasPos0.getString("kcal");

			JSONObject jsonObjDieta = new JSONObject(dieta);

			JSONArray jsArrayDieta = jsonObjDieta.getJSONArray("objects");

			JSONObject jsonPos0=(JSONObject) jsArrayDieta.get(0);

			//Se crea itemDieta con los datos del JSONObject de la posicion 0.
			itemDieta=new Model_Pos0_ArrayObjects_Dieta(jsonPos0.getString("date"),
					jsonPos0.getString("entradas"),
					jsonPos0.getString("grasas_porciento"),
					jsonPos0.getString("hidratos_porciento"), 
					jsonPos0.getString("id"),
					jsonPos0.getString("ingestas"),
					jsonPos0.getString("proteinas_porciento"),
					jsonPos0.getString("resource_uri"));

			// Slot 0 of idDietas is the sport diet; idDietaGeneral is copied into every entry
			// built in the loop below.
			idDietas[0] = itemDieta.getId();
			idDietaGeneral = itemDieta.getId();
			String entradas = itemDieta.getEntradas();

			//Get Entradas de itemDieta.
			JSONArray jsArrayEntradas = new JSONArray(entradas);
			
			// Cleared before the loop so a reload replaces the previous entries instead of
			// appending to them.
			listLunes.clear();
			listMartes.clear();
			listMiercoles.clear();
			listJueves.clear();
			listViernes.clear();
			listSabado.clear();
			listDomingo.clear();
			
			for (int i = 0; i < jsArrayEntradas.length(); i++) 
			{ 
				JSONObject jsonObjEntradas = jsArrayEntradas.getJSONObject(i);

				//Recorro itemDieta.entradas, creo el objeto itemEntrada ;
				//añadiendo los datos del JsonObject a la lista clear.

				Model_DatosEntrada_Dieta itemEntrada = new Model_DatosEntrada_Dieta(
						jsonObjEntradas.getString("date"),
						jsonObjEntradas.getString("dia"),
						jsonObjEntradas.getString("id"),
						jsonObjEntradas.getString("ingesta"),
						jsonObjEntradas.getString("kcals"),
						jsonObjEntradas.getString("menu"),
						jsonObjEntradas.getString("resource_uri"),
						idDietaGeneral);

				// dia values 0 to 6 go to the Monday to Sunday lists; any other number matches no
				// branch and the entry is dropped, while a non-numeric dia throws and ends the
				// loop, keeping the entries added so far.
				if(Integer.parseInt(jsonObjEntradas.getString("dia")) == 0) 
				{
				
						listLunes.add(itemEntrada);

						// The whole day list is serialized and committed again each time it gains
						// an entry, so after the loop each file holds that day's full list. A day
						// with no entries in this response keeps its previously saved file even
						// though its in-memory list is now empty.
						Gson itemsServicios = new GsonBuilder().setPrettyPrinting().create();
						String representacionListLunes = itemsServicios.toJson(listLunes);
						Editor editorListLunes = null;
						editorListLunes = getActivity().getSharedPreferences("PrefsListLunes", 0).edit();
						editorListLunes.putString("ListLunes", representacionListLunes);
						editorListLunes.commit();
					}
				else if(Integer.parseInt(jsonObjEntradas.getString("dia")) == 1) 
				{
					
						listMartes.add(itemEntrada);

						Gson itemsServicios = new GsonBuilder().setPrettyPrinting().create();
						String representacionListMartes = itemsServicios.toJson(listMartes);
						Editor editorListMartes = null;
						editorListMartes = getActivity().getSharedPreferences("PrefsListMartes", 0).edit();
						editorListMartes.putString("ListMartes", representacionListMartes);
						editorListMartes.commit();
					}
				else if(Integer.parseInt(jsonObjEntradas.getString("dia")) == 2) 
				{
					
						listMiercoles.add(itemEntrada);

						Gson itemsServicios = new GsonBuilder().setPrettyPrinting().create();
						String representacionListMiercoles = itemsServicios.toJson(listMiercoles);
						Editor editorListMiercoles = null;
						editorListMiercoles = getActivity().getSharedPreferences("PrefsListMiercoles",0).edit();
						editorListMiercoles.putString("ListMiercoles", representacionListMiercoles);
						editorListMiercoles.commit();
					}
				else if(Integer.parseInt(jsonObjEntradas.getString("dia")) == 3) 
				{
					
						listJueves.add(itemEntrada);
						
						Gson itemsServicios = new GsonBuilder().setPrettyPrinting().create();
						String representacionListJueves = itemsServicios.toJson(listJueves);
						Editor editorListJueves = null;
						editorListJueves = getActivity().getSharedPreferences("PrefsListJueves", 0).edit();
						editorListJueves.putString("ListJueves", representacionListJueves);
						editorListJueves.commit();
					}
				else if(Integer.parseInt(jsonObjEntradas.getString("dia")) == 4) 
				{
					
						listViernes.add(itemEntrada);

						Gson itemsServicios = new GsonBuilder().setPrettyPrinting().create();
						String representacionListViernes = itemsServicios.toJson(listViernes);
						Editor editorListViernes = null;
						editorListViernes = getActivity().getSharedPreferences("PrefsListViernes", 0).edit();
						editorListViernes.putString("ListViernes", representacionListViernes);
						editorListViernes.commit();
					}
				else if(Integer.parseInt(jsonObjEntradas.getString("dia")) == 5) 
				{
					
						listSabado.add(itemEntrada);

						Gson itemsServicios = new GsonBuilder().setPrettyPrinting().create();
						String representacionListSabado = itemsServicios.toJson(listSabado);
						Editor editorListSabado = null;
						editorListSabado = getActivity().getSharedPreferences("PrefsListSabado", 0).edit();
						editorListSabado.putString("ListSabado", representacionListSabado);
						editorListSabado.commit();
					}
				else if(Integer.parseInt(jsonObjEntradas.getString("dia")) == 6) 
				{
					
						listDomingo.add(itemEntrada);

						Gson itemsServicios = new GsonBuilder().setPrettyPrinting().create();
						String representacionListDomingo = itemsServicios.toJson(listDomingo);
						Editor editorListDomingo = null;
						editorListDomingo = getActivity().getSharedPreferences("PrefsListDomingo", 0).edit();
						editorListDomingo.putString("ListDomingo", representacionListDomingo);
						editorListDomingo.commit();
					}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * Same parsing as procesarDietaDeportiva, but it writes idDietas[1], kcalDescanso, the
	 * DietaNormal lists and the preferences files whose names end in DietaNormal.
	 */
	private void procesarDietaNormal(JSONObject jsonObj) 
	{
		try {

			String dieta = jsonObj.getString("dieta");
			String medidas = jsonObj.getString("medidas");

			JSONObject jsonObjMedidas = new JSONObject(medidas);

			JSONArray jsArrayMedidas = jsonObjMedidas.getJSONArray("entradas");

			JSONObject jsonMedidasPos0=(JSONObject) jsArrayMedidas.get(0);

			kcalDescanso = jsonMedidasPos0.getString("kcal");
			// Overwrites the value the sport diet set, which is why kcal ends up holding the
			// normal diet's calories.
			kcal = jsonMedidasPos0.getString("kcal");

			JSONObject jsonObjDieta = new JSONObject(dieta);

			JSONArray jsArrayDieta = jsonObjDieta.getJSONArray("objects");

			JSONObject jsonPos0=(JSONObject) jsArrayDieta.get(0);

			//Se crea itemDieta con los datos del JSONObject de la posicion 0.
			itemDieta=new Model_Pos0_ArrayObjects_Dieta(jsonPos0.getString("date"),
					jsonPos0.getString("entradas"),
					jsonPos0.getString("grasas_porciento"),
					jsonPos0.getString("hidratos_porciento"), 
					jsonPos0.getString("id"),
					jsonPos0.getString("ingestas"),
					jsonPos0.getString("proteinas_porciento"),
					jsonPos0.getString("resource_uri"));

			// Slot 1 is the normal diet; idDietaGeneral now switches to this diet's id for the
			// entries built below.
			idDietas[1] = itemDieta.getId();
			idDietaGeneral = itemDieta.getId();
			String entradas = itemDieta.getEntradas();

			//Get Entradas de itemDieta.
			JSONArray jsArrayEntradas = new JSONArray(entradas);
			
			listLunesDietaNormal.clear();
			listMartesDietaNormal.clear();
			listMiercolesDietaNormal.clear();
			listJuevesDietaNormal.clear();
			listViernesDietaNormal.clear();
			listSabadoDietaNormal.clear();
			listDomingoDietaNormal.clear();
			
			for (int i = 0; i < jsArrayEntradas.length(); i++) 
			{ 
				JSONObject jsonObjEntradas = jsArrayEntradas.getJSONObject(i);

				//Recorro itemDieta.entradas, creo el objeto itemEntrada ;
				//añadiendo los datos del JsonObject a la lista clear.

				Model_DatosEntrada_Dieta itemEntrada = new Model_DatosEntrada_Dieta(
						jsonObjEntradas.getString("date"),
						jsonObjEntradas.getString("dia"),
						jsonObjEntradas.getString("id"),
						jsonObjEntradas.getString("ingesta"),
						jsonObjEntradas.getString("kcals"),
						jsonObjEntradas.getString("menu"),
						jsonObjEntradas.getString("resource_uri"),
						idDietaGeneral);

				// Same day mapping and per-entry save as the sport diet, with the same handling of
				// out-of-range and non-numeric dia values.
				if(Integer.parseInt(jsonObjEntradas.getString("dia")) == 0) 
				{
					
						listLunesDietaNormal.add(itemEntrada);


						Gson itemsServicios = new GsonBuilder().setPrettyPrinting().create();
						String representacionListLunes = itemsServicios.toJson(listLunesDietaNormal);
						Editor editorListLunes = null;
						editorListLunes = getActivity().getSharedPreferences("PrefsListLunesDietaNormal", 0).edit();
						editorListLunes.putString("ListLunesDietaNormal", representacionListLunes);
						editorListLunes.commit();
					}
				else if(Integer.parseInt(jsonObjEntradas.getString("dia")) == 1)
				{
					
						listMartesDietaNormal.add(itemEntrada);

						Gson itemsServicios = new GsonBuilder().setPrettyPrinting().create();
						String representacionListMartes = itemsServicios.toJson(listMartesDietaNormal);
						Editor editorListMartes = null;
						editorListMartes = getActivity().getSharedPreferences("PrefsListMartesDietaNormal", 0).edit();
						editorListMartes.putString("ListMartesDietaNormal", representacionListMartes);
						editorListMartes.commit();
					}
				else if(Integer.parseInt(jsonObjEntradas.getString("dia")) == 2) 
				{
					
						listMiercolesDietaNormal.add(itemEntrada);

						Gson itemsServicios = new GsonBuilder().setPrettyPrinting().create();
						String representacionListMiercoles = itemsServicios.toJson(listMiercolesDietaNormal);
						Editor editorListMiercoles = null;
						editorListMiercoles = getActivity().getSharedPreferences("PrefsListMiercolesDietaNormal",0).edit();
						editorListMiercoles.putString("ListMiercolesDietaNormal", representacionListMiercoles);
						editorListMiercoles.commit();
					}
				else if(Integer.parseInt(jsonObjEntradas.getString("dia")) == 3) 
				{
					
						listJuevesDietaNormal.add(itemEntrada);

						Gson itemsServicios = new GsonBuilder().setPrettyPrinting().create();
						String representacionListJueves = itemsServicios.toJson(listJuevesDietaNormal);
						Editor editorListJueves = null;
						editorListJueves = getActivity().getSharedPreferences("PrefsListJuevesDietaNormal", 0).edit();
						editorListJueves.putString("ListJuevesDietaNormal", representacionListJueves);
						editorListJueves.commit();
					}
				else if(Integer.parseInt(jsonObjEntradas.getString("dia")) == 4) 
				{
					
						listViernesDietaNormal.add(itemEntrada);

						Gson itemsServicios = new GsonBuilder().setPrettyPrinting().create();
						String representacionListViernes = itemsServicios.toJson(listViernesDietaNormal);
						Editor editorListViernes = null;
						editorListViernes = getActivity().getSharedPreferences("PrefsListViernesDietaNormal", 0).edit();
						editorListViernes.putString("ListViernesDietaNormal", representacionListViernes);
						editorListViernes.commit();
					}
				else if(Integer.parseInt(jsonObjEntradas.getString("dia")) == 5) 
				{
					
						listSabadoDietaNormal.add(itemEntrada);

						Gson itemsServicios = new GsonBuilder().setPrettyPrinting().create();
						String representacionListSabado = itemsServicios.toJson(listSabadoDietaNormal);
						Editor editorListSabado = null;
						editorListSabado = getActivity().getSharedPreferences("PrefsListSabadoDietaNormal", 0).edit();
						editorListSabado.putString("ListSabadoDietaNormal", representacionListSabado);
						editorListSabado.commit();
					}
				else if(Integer.parseInt(jsonObjEntradas.getString("dia")) == 6) 
				{
					
						listDomingoDietaNormal.add(itemEntrada);
					

						Gson itemsServicios = new GsonBuilder().setPrettyPrinting().create();
						String representacionListDomingo = itemsServicios.toJson(listDomingoDietaNormal);
						Editor editorListDomingo = null;
						editorListDomingo = getActivity().getSharedPreferences("PrefsListDomingoDietaNormal", 0).edit();
						editorListDomingo.putString("ListDomingoDietaNormal", representacionListDomingo);
						editorListDomingo.commit();
					}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * After detaching, sets the support Fragment's private mChildFragmentManager to null through
	 * reflection, so a later getChildFragmentManager call creates a new manager instead of reusing
	 * the one bound to the old host. If that field is absent in the support library in use, the
	 * RuntimeException propagates out of onDetach.
	 */
	@Override
	public void onDetach() {

		super.onDetach();
		try 
		{
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}

	}

	@Override
	public void onResume() 
	{
		super.onResume();		
	}

	@Override
	public void onDestroyView() 
	{
		// onCreateView loads the diet again when the view is recreated.
		if (peticionCargarDieta != null) {
			// A cancelled Volley request delivers neither onResponse nor onErrorResponse, so its
			// listeners never touch pb_sync after the view is gone.
			peticionCargarDieta.cancel();
			peticionCargarDieta = null;
		}
		super.onDestroyView();
	}


	/**
	 * Shows the consent text in a dialog that touching outside can't close. OK sends the
	 * acceptance when a connection is available; cancel closes the dialog and replaces the screen
	 * with the no-data fragment.
	 */
	public void mostrarTerminoLopdDieta(final Context ctx, String valTextLopd) 
	{		
		try 
		{
			dialog = new Dialog(ctx);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

			LayoutInflater inflater = (LayoutInflater) ctx.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.custom_alert_dialog_terminos_condiciones, null);

			// Limit dialog to not be canceled clicking outside dialog
			dialog.setCanceledOnTouchOutside(false);
			dialog.setContentView(view);
			//set background transparent
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			TextView txt_cabcera = (TextView) view.findViewById(R.id.txt_cabcera);
			Funciones.setFont(ctx, txt_cabcera);

			TextView dialog_info = (TextView) view.findViewById(R.id.dialog_info);
			Funciones.setFont_HelveticaNeue(ctx, dialog_info);
			dialog_info.setText(valTextLopd);
			// Lets long consent texts scroll inside the fixed dialog layout.
			dialog_info.setMovementMethod(new ScrollingMovementMethod());

			final Button dialog_cancel = (Button) view.findViewById(R.id.dialog_cancel);
			Funciones.setFont(ctx, dialog_cancel);

			Button dialog_ok = (Button) view.findViewById(R.id.dialog_ok);
			Funciones.setFont(ctx, dialog_ok);


			dialog_ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// Cancel is disabled before sending so it can't be pressed while the
					// acceptance request is pending.
					dialog_cancel.setEnabled(false);
					if (Funciones.verificaConexion(ctx)) 
					{
						try {
							// Uses the token and center id read from PreferenciaLogin in
							// onCreateView.
							llamadaAceptarLopdDieta(urlAceptarLopdDieta, accesToken, idCentro);
						} catch (Exception e) {
							e.printStackTrace();
						}

					} else {
						Toast.makeText(ctx,							
								ctx.getResources().getString(R.string.msg_exception7_login),
								Toast.LENGTH_SHORT).show();
					}
				}
			});
			dialog_cancel.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{			
					try 
					{			

						dialog.dismiss();
						mostrarPanelSinDatos();

					} catch (Exception e) 
					{
						e.printStackTrace();			
					}
				}
			});
			//show dialog on screen
			dialog.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Posts accessToken and idCentro as a JSON body. Any successful reply counts as acceptance; on
	 * error the user gets a toast, the no-data fragment replaces the screen and the dialog closes.
	 */
	private void llamadaAceptarLopdDieta(String valUrl, String val_accesToken, int val_idCentro) 
	{
		try {

			JSONObject params = new JSONObject();
			params.put("accessToken", val_accesToken);
			params.put("idCentro", val_idCentro);

			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST,
					valUrl, params,
					new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					try {

						procesarPeticionLopdDieta(response);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {

					try {
						Toast.makeText(getActivity(), 
								getResources().getString(R.string.msg_exception1_login), 
								Toast.LENGTH_SHORT).show();

						mostrarPanelSinDatos();
						dialog.dismiss();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			//Para no obtener el timeout
			int socketTimeout = 60000;
			// Same 60000 ms per-attempt timeout policy as the diet request.
			RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
			jsonObjReq.setRetryPolicy(policy);
			// Adding request to request queue
			ClassApplication.getInstance().addToRequestQueue(jsonObjReq, tareaAceptarLopdDieta);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The reply body is not read. The stored consent text is cleared first so a later onCreateView
	 * loads the diet directly; then the diet loads and the dialog closes.
	 */
	private void procesarPeticionLopdDieta(JSONObject valJson) 
	{

		try {
			editorInfoMenu = prefsInfoMenu.edit();
			editorInfoMenu.putString("lopdDieta", "");
			editorInfoMenu.commit();			

			llamadaCargarDatos();
			dialog.dismiss();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void mostrarPanelSinDatos() 
	{		
		try {

			// Posts to the current thread's looper so the transaction runs after the calling
			// handler returns; it uses the activity's fragment manager on R.id.content_frame, not
			// the child manager that holds the tabs.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					try 
					{

						FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
						ft.replace(R.id.content_frame, fragmentSinDatos);
						ft.commit();				

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onDestroy() 
	{	
		// Reset so the next processed load clears and re-adds the tabs.
		cargarTab=false;
		super.onDestroy();
	}

}
