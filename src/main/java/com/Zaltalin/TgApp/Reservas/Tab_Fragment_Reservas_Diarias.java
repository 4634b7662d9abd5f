/*
 * Loads today's bookable activities for the user's centre from a web service and shows them as a
 * list, or shows a no-data message instead. On every resume, onResume splits the current date into
 * day, month and year and calls llamadaCargarDatos. That method posts a Volley request with the
 * access token and centre id from the "PreferenciaLogin" preferences, and its response goes to
 * procesarDatosPeticion, which calls cargarDatos and listenerListView when there is data. Tapping
 * a row opens one of two booking screens with that row and the date parts. A second path, an
 * AsyncTask calling postData, shares the fields result, count and jsArrayZones and the static
 * flags errored and loginFalse.
 */
package com.Zaltalin.TgApp.Reservas;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgApp.Funciones.Fragment_Sin_Datos_Entreno_Diario;
import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.LlamadaWSRest.RestClient;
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

public class Tab_Fragment_Reservas_Diarias extends Fragment{

	/**
	 * Being static, both flags are shared by every instance of this fragment; errored is set only
	 * by the AsyncTask and cleared just before its error toast.
	 */
	static boolean errored=false;
	/**
	 * Set by postData when the blocking call or its parsing throws, read by the AsyncTask, and
	 * reset to false in onStop and onDestroy.
	 */
	static boolean loginFalse=false;
	private String url = "";
	/**
	 * Tag for every request this fragment adds to the shared queue, so cancelAll in onStop and
	 * onDestroy drops only this screen's pending requests.
	 */
	private String tareaReservasDiarias = "tareasReservasDiarias"; //para agrupar peticiones en volley

	private Context context;
	private View view;
	private Typeface tradeGothicFont;

    private ArrayList<Model_Array_Disponibilidad_WS> itemsDatosReservas ;
	private String idReserva;	
	private String idHorarioActividad;
	private String count;
	private String d;
	private String actividad;
	private String sala;
	private String fechaHora;
	private String valD;
	private String validada;
	private String puesto_Reservado;
	private String idSocio;
	private String idActividad;
	private String idSala;
	/**
	 * Display rows rebuilt by cargarDatos on each load and handed to the adapter; created in
	 * onCreateView, so a reload replaces the rows instead of starting from null.
	 */
	private ArrayList<Model_Bloque_Reservas_Diarias> items;

    private TextView txt_msg_sin_datos_titulo,txt_msg_sin_datos_subtitulo;
    private ImageView img_sin_datos;
    private JSONArray jsArrayZones;
    /**
     * Holds only the tapped row; it is cleared on every click so the booking screen always
     * receives a one-element list.
     */
    private ArrayList<Model_Bloque_Reservas_Diarias> listEnviarObj;
    Fragment_Sin_Datos_Entreno_Diario fragmentSinDatos = new Fragment_Sin_Datos_Entreno_Diario();

    private SharedPreferences prefes;
    private int idCentro;
    private String accessToken;

    /**
     * Filled in by onResume from the device date and forwarded as Intent extras; they stay empty
     * strings until the first resume.
     */
    private String valDay="";
    private String valMonth="";
    private String valYear="";

    private ReservationsAvailableAdapter adapter;
    private ListView list_reservas;
    private ProgressBar progressBar_CargaDatos_Reservas;
    private RelativeLayout cabecera;
    private TextView txt_fecha_reserva;






    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The false argument leaves attaching the view to the fragment framework, which adds the
        // returned view to container itself.
        view = inflater.inflate(R.layout.fragment_reservas_diario, container, false);
        context= getActivity();
        tradeGothicFont= Typeface.createFromAsset(context.getAssets(),"fonts/tradegothicltstd_bdcn20.otf");
        items = new ArrayList<Model_Bloque_Reservas_Diarias>();
        listEnviarObj=new ArrayList<Model_Bloque_Reservas_Diarias>();

        // The widgets must be looked up here, before onResume runs, because llamadaCargarDatos and
        // the response handlers use them.
        initWidgetPrincipales(view);
        return view;
    }


    /**
     * Starts with the header, date label and list visible and the no-data image and texts hidden;
     * if a lookup throws, the later fields stay null and their later uses fail inside their own
     * try blocks.
     */
    private void initWidgetPrincipales(View rootView) {

        /**
         * Formulario
         */
        try {
            progressBar_CargaDatos_Reservas = (ProgressBar) rootView.findViewById(R.id.progressBar_CargaDatos_Reservas);

            cabecera=(RelativeLayout) rootView.findViewById(R.id.cabecera);
            cabecera.setVisibility(View.VISIBLE);

            txt_fecha_reserva = (TextView) rootView.findViewById(R.id.txt_fecha_reserva);
            Funciones.setFont(context, txt_fecha_reserva);
            txt_fecha_reserva.setVisibility(View.VISIBLE);

            list_reservas = (ListView) rootView.findViewById(R.id.list_reservas);
            list_reservas.setVisibility(View.VISIBLE);

            img_sin_datos = (ImageView) rootView.findViewById(R.id.img_sin_datos);
            img_sin_datos.setVisibility(View.INVISIBLE);

            txt_msg_sin_datos_titulo = (TextView) rootView.findViewById(R.id.txt_msg_sin_datos_titulo);
            Funciones.setFont(context, txt_msg_sin_datos_titulo);
            txt_msg_sin_datos_titulo.setVisibility(View.INVISIBLE);

            txt_msg_sin_datos_subtitulo = (TextView) rootView.findViewById(R.id.txt_msg_sin_datos_subtitulo);
            Funciones.setFont(context, txt_msg_sin_datos_subtitulo);
            txt_msg_sin_datos_subtitulo.setVisibility(View.INVISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Flattens the "zones" array: each zone has a "horario" and a "datas" array, and every datas
     * entry becomes one row, so two zones with 3 and 2 entries give 5 rows.
     */
    private void cargarDatos(JSONArray listDatos) {

	try {
        // The label shows the device's current date, not a date taken from the response.
        txt_fecha_reserva.setText(getResources().getString(R.string.txt_etiqueta_fecha)+" "+obtenerFechaActual());


        // Clearing first makes a reload replace the rows; without it each resume would append
        // duplicates.
        items.clear();
		for (int i = 0; i < listDatos.length(); i++) {
			JSONObject json = listDatos.getJSONObject(i);
			String horario = json.getString("horario");
			JSONArray jsArrayDatas = json.getJSONArray("datas"); 
			for (int j = 0; j < jsArrayDatas.length(); j++) {
				JSONObject jsonObj = (JSONObject) jsArrayDatas.get(j);
				
					// Each entry of "datas" becomes one row that carries its parent's horario.
					// aforoActividad gets a leading "/" so it can be shown after plazasOnline, for
					// example "5" and "/20". One missing key or a non-numeric reservadoSocio
					// aborts the whole loop, and the catch then empties the list.
					items.add(new Model_Bloque_Reservas_Diarias(
											jsonObj.getString("actividad"),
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

		
		// A new adapter is built on every load, so the list always shows the current contents of
		// items.
		adapter = new ReservationsAvailableAdapter(
				getActivity(), items
				);
		list_reservas.setAdapter(adapter);
				
	} catch (Exception e) {
		e.printStackTrace();
		// Removing the adapter hides any rows that were parsed before the failure, although they
		// stay in items until the next load.
		list_reservas.setAdapter(null);
	}
}

	/**
	 * Formats the device clock as two-digit day, two-digit month and four-digit year separated by
	 * "/", which onResume splits into three parts.
	 */
	private String obtenerFechaActual() {
        Date date = new Date();
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        return formato.format(date);
    }
	

	/**
	 * Called after each successful load; a new listener replaces the previous one, and it reads
	 * the row from the current adapter, so the click always matches the row shown.
	 */
	private void listenerListView() {
		
		list_reservas.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			
			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long id) {
				Intent intent = null;
				try {
                    listEnviarObj.clear();
					 Model_Bloque_Reservas_Diarias item = (Model_Bloque_Reservas_Diarias)list_reservas.getAdapter().getItem(position);
					   listEnviarObj.add(item);
					 // Only the exact string "true" opens the screen with seats; any other value
					 // goes to the screen without seats, and a null value throws, which the catch
					 // below swallows.
					 if(item.getTieneAsientos().equals("true")){
					
						 intent = new Intent(getActivity(), Ficha_Reserva_Con_Asientos.class);
						 intent.putExtra("Day", valDay);
						 intent.putExtra("Month", valMonth);
						 intent.putExtra("Year", valYear);
                         // Both branches pass the same extras (Day, Month, Year and
                         // ListaObjActividad), so the two booking screens receive the same data;
                         // the row type must be Parcelable for this call.
                         intent.putParcelableArrayListExtra("ListaObjActividad", listEnviarObj);
                         startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
					 }else{
						 intent = new Intent(getActivity(), Ficha_Reserva_Sin_Asientos.class);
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
	 * Makes a blocking network call, so it may only run off the main thread, as doInBackground
	 * does; on success it stores result, count and jsArrayZones for the caller to read.
	 */
	public void postData (String valAccessToken, String valIdCentro,String valHoy) {
		RestClient client = new RestClient(
				getResources().getString(R.string.url_base_reservas_tg) + getResources().getString(R.string.url_disponibilidad),getActivity());
 
		try {
		    String response = client.executePostReservas();
		   
		    JSONObject jsonObj = new JSONObject(response);			
    		// "d" holds JSON as a string, so it is parsed a second time to reach count and zones.
    		valD = jsonObj.getString("d");
    		// result is shared with procesarDatosPeticion; whichever path finishes last leaves its
    		// value here.
    		result = jsonObj.getString("Result");
			
    		JSONObject jsonD = new JSONObject(valD);
    		count = jsonD.getString("count");
    		jsArrayZones = jsonD.getJSONArray("zones");		    
		    
		} catch (Exception e) {
			loginFalse=true;
			e.printStackTrace();
		}
	}
	
	private String result;
	private boolean loginStatus = false;
	private String hoy ="1";

    @Override
    public void onResume() {
        super.onResume();
        try {

            // Index 0 is the day, 1 the month and 2 the year, following the dd/MM/yyyy pattern.
            String[] fecha = obtenerFechaActual().split("/");
            valYear = fecha[2];
            valMonth  = fecha[1];
            valDay = fecha[0];

            //Rest de Volley
            url = getResources().getString(R.string.url_base_reservas_tg) + getResources().getString(R.string.url_disponibilidad);
            // Data is reloaded on every resume, so returning from a booking screen refreshes the
            // availability shown.
            llamadaCargarDatos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Cancelling here keeps a late response from touching the views after the fragment is
            // gone.
            ClassApplication.getInstance().getRequestQueue().cancelAll(tareaReservasDiarias);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Because the flag is static, this resets it for every instance, not just this one.
            loginFalse = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            ClassApplication.getInstance().getRequestQueue().cancelAll(tareaReservasDiarias);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            loginFalse = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void llamadaCargarDatos(){
        try {
            //Obtenemos los valores de msi sharePreference
            prefes = getActivity().getSharedPreferences("PreferenciaLogin", 0);
            // If the keys are missing, the request still goes out with the default token string
            // and centre id 0.
            accessToken = prefes.getString("accessToken", "valor_por_defecto");
            idCentro = prefes.getInt("idCentro", 0);

                /*Parametros de Envio Ws Socios*/
            JSONObject params = new JSONObject();

            progressBar_CargaDatos_Reservas.setVisibility(View.VISIBLE);
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url , params,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // The progress bar is hidden before processing, so it disappears
                                // even when parsing fails.
                                progressBar_CargaDatos_Reservas.setVisibility(View.INVISIBLE);
                                procesarDatosPeticion(response);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        progressBar_CargaDatos_Reservas.setVisibility(View.INVISIBLE);
                        // Every Volley failure, whether timeout, error status or no network, shows
                        // this same toast and leaves the views as they were.
                        Toast.makeText(getActivity(), getResources().getString(R.string.msg_exception1_login),
                                Toast.LENGTH_SHORT).show();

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

            // 60000 ms is the first timeout; DefaultRetryPolicy then retries the default number of
            // times and multiplies the timeout by the default backoff factor on each retry.
            int socketTimeout = 60000;//60 seconds
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);


            // Adding request to request queue
            ClassApplication.getInstance().addToRequestQueue(jsonObjReq, tareaReservasDiarias);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //procesar resultados
    private void procesarDatosPeticion(JSONObject valJson){
        try {

            //Comprobacion de resultados
            result = valJson.getString("Result");
            String d = valJson.getString("d");
            JSONObject jsonD = new JSONObject(d);
            count = jsonD.getString("count");
            // A missing key or a non-numeric count throws before either branch runs, so the views
            // keep their previous state.
            if (result.equals("0") && Integer.parseInt(count)!= 0) {
                cabecera.setVisibility(View.VISIBLE);
                txt_fecha_reserva.setVisibility(View.VISIBLE);
                list_reservas.setVisibility(View.VISIBLE);
                img_sin_datos.setVisibility(View.INVISIBLE);
                txt_msg_sin_datos_titulo.setVisibility(View.INVISIBLE);
                txt_msg_sin_datos_subtitulo.setVisibility(View.INVISIBLE);
                jsArrayZones = jsonD.getJSONArray("zones");
                cargarDatos(jsArrayZones);
                // The listener is attached after the adapter is set, so clicks read the newly
                // loaded rows.
                listenerListView();
            }else{
                /**Fragmento Actividad Sin Datos**/
                cabecera.setVisibility(View.INVISIBLE);
                txt_fecha_reserva.setVisibility(View.INVISIBLE);
                list_reservas.setVisibility(View.INVISIBLE);
                img_sin_datos.setVisibility(View.VISIBLE);
                img_sin_datos.setImageDrawable(getResources().getDrawable(R.drawable.img_ic_bandera_msg_sin_datos));
                txt_msg_sin_datos_titulo.setVisibility(View.VISIBLE);
                txt_msg_sin_datos_titulo.setText(getResources().getString(R.string.msg_actividad_reserva_no_existen_disponibles));
                txt_msg_sin_datos_subtitulo.setVisibility(View.VISIBLE);
                txt_msg_sin_datos_subtitulo.setText(getResources().getString(R.string.msg_actividad_reserva_consulte_centro));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*****
     * Asyntask para cargue de datos*
     ***********************/
    private class TareaConsultaReservasDiarias extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {

            loginStatus = false;
            try {

                postData(params[0], params[1], params[2]);
                // When postData failed, result and count may be null or stale, so the flag check
                // comes first and avoids reading them.
                if (!loginFalse) {
                    // This is the same success test procesarDatosPeticion uses: Result "0" and a
                    // non-zero count.
                    if (result.equals("0") && Integer.parseInt(count)!= 0) {
                        loginStatus =true;

                    }else{
                        loginStatus = false;
                    }
                }
                else
                    loginStatus = false;

            } catch (Exception e) {
                e.printStackTrace();
                loginStatus=false;
                // errored is static, so it stays set until the next onPostExecute clears it, even
                // across instances.
                errored=true;
            }
            return loginStatus;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            progressBar_CargaDatos_Reservas.setVisibility(View.INVISIBLE);

            // An error takes precedence over success; the flag is cleared before the toast so the
            // next run starts fresh.
            if(!errored){
                if (success) {
                    try {

                        // jsArrayZones was written by postData on the worker thread; AsyncTask
                        // runs onPostExecute after doInBackground, so the value written there is
                        // visible here.
                        cargarDatos(jsArrayZones);
                        listenerListView();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    /**Fragmento Actividad Sin Datos**/
                    cabecera.setVisibility(View.INVISIBLE);
                    txt_fecha_reserva.setVisibility(View.INVISIBLE);
                    list_reservas.setVisibility(View.INVISIBLE);
                    img_sin_datos.setVisibility(View.VISIBLE);
                    img_sin_datos.setImageDrawable(getResources().getDrawable(R.drawable.img_ic_bandera_msg_sin_datos));
                    txt_msg_sin_datos_titulo.setVisibility(View.VISIBLE);
                    txt_msg_sin_datos_titulo.setText(getResources().getString(R.string.msg_actividad_reserva_no_existen_disponibles));
                    txt_msg_sin_datos_subtitulo.setVisibility(View.VISIBLE);
                    txt_msg_sin_datos_subtitulo.setText(getResources().getString(R.string.msg_actividad_reserva_consulte_centro));

                }
            }else{
                errored = false;
                Toast.makeText(getActivity(), getResources().getText(R.string.msg_exception7_login),Toast.LENGTH_SHORT).show();
            }


        }

        @Override
        protected void onPreExecute() {
            progressBar_CargaDatos_Reservas.setVisibility(View.VISIBLE);
        }

    }


}
