/*
 * Shows diet progress for the Sunday of a week and lets the user step between weeks. In onResume
 * the fragment picks a starting date, either from the week array held by FichaVistaCalendarioDieta
 * or from the current Monday-to-Sunday week, and puts it in txt_IntervaloFecha. It then posts a
 * getProgresoDieta request for the date in that label. The response sums the calories of the day's
 * intakes and compares them with the target shown in txt_val_kcal_quemadas, then fills the legend
 * and animates the circular chart; result codes other than "0" swap in another fragment instead.
 * The back and forward arrows share the week counter weekDaysCount and re-request data after each
 * move, so the label text is the state that every request and the details button read back.
 */
package com.Zaltalin.TgApp.Dietas;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import org.json.JSONObject;

/**
 * Widgets are looked up in onCreateView and must exist before onResume, which sets their text and
 * listeners.
 */
public class FichaVistaDietaDia_Domingo extends Fragment{

	/**
	 * Arrows that move the shown date by whole weeks; their click listeners are replaced each time
	 * onResume runs.
	 */
	private ImageView btn_atras_fecha, btn_avanzar_fecha;
	private TextView txt_dia_semana,txt_IntervaloFecha;
	private Date date;	
	/**
	 * Scratch fields shared by the click handlers and llamadaGetProgresoDieta, which overwrite
	 * them on every use.
	 */
	String[] partsCalendar;
	String year, month, day;
	
	/**
	 * fecha holds the base date in the label's slash form with the day first; fechaConvertida
	 * holds the same date rebuilt as yyyy-MM-dd.
	 */
	private String fechaConvertida,fecha;
		
	
	//Fragments
	Fragment fragmentDietaCaducada;
	Fragment fragmentSinDatos;
	//Variables globales
	
		private String[] formatFecha;
		public static String converDate;
		/**
		 * Index into the seven-element Monday-first week arrays, so 6 is the last day; it is also
		 * sent to the details screen as "DiaSelect".
		 */
		private int diaSelect;
		
		//GRafica
		private Button btn_ver_detalles;
		private TextView txt_val_proteinas, txt_val_carbohidratos,txt_val_grasas;
		private TextView txt_val_fecha_grafica, txt_val_kcal_quemadas,txt_val_kcal_consumidas;
		private CircularProgressBar_GraficaDietas grafica_calorias;
		private TextView txt_kcal_restantes,txt_val_kcal;
		private TextView txt_leyenda_kcal_consumidas,txt_leyenda_kcal_quemadas;
		private TextView txt_titulo_proteinas, txt_titulo_carbohidratos, txt_titulo_grasas;
		
	
		//Variables Array con fecha formateada "yyyy-MM-dd"
		private String[] DiasSemanaActual,diasSemanaNext,diasSemanaPrev;
		private String fechaPrevNext;
		
		
		/**
		 * Week offset relative to the starting date, shared by all four week helpers. Each Next
		 * call adds 1 and each Prev call subtracts 1 before it is used, and onResume resets it to
		 * 0, so each visit starts again from the week it shows.
		 */
		private int weekDaysCount=0;
		
		
		public static ArrayList listLunes = new ArrayList();
		public static ArrayList listMartes = new ArrayList();
		public static ArrayList listMiercoles = new ArrayList();
		public static ArrayList listJueves = new ArrayList();
		public static ArrayList listViernes = new ArrayList();
		public static ArrayList listSabado = new ArrayList();
		public static ArrayList listDomingo = new ArrayList();
		
		//INICIO Variables globales WebService
			private String result;
			/**
			 * Filled from SharedPreferences in onResume; when the key is absent it holds the
			 * literal default "valor_por_defecto".
			 */
			private String accesToken; //Variable para almacenar el texto recibido del login y utilizarlo en todas las llamadas de todos los webservices
			private int idCentro;
			private String vasosAgua;		
			private ArrayList listIngestas;
			/**
			 * Written by procesarArrayIngestas and read right after it in
			 * procesarDatosGetProgresoDieta, so it always reflects the latest parsed response.
			 */
			private float valSumaKcalConsumidas;
			private String fechaRecibida;
			private int[] tiempo;
			private int[] obtenerTiempo;
			private String fechaRecibidaConvertida;
			private String valorKcal;
			private String acd;
			
			/**
			 * Built in onResume from the base URL resource plus the deportiva query flag.
			 */
			private String urlGetProgresoDieta = "";
			/**
			 * Tag under which each progress request is added to the shared request queue.
			 */
			private String tareaGetProgresoDieta = "tareaGetProgresoDieta";
			/**
			 * The most recent request sent; it is cancelled before a new one is queued, so a reply
			 * for an older date is not meant to overwrite the chart for the newer one.
			 */
			private JsonObjectRequest peticionProgresoDieta;
										
		//FIN Variables globales WebService
		private int resultado;
		private String idDietaGeneral;
		private String caloriasConsumidasEntreno;
		static boolean errored = false;
		private String idSocioDieta,tokenDieta,passDieta,loginDieta,respuestaDieta;
		private String integracionDieta,urlBaseDieta,tmb;
		private Model_Pos0_ArrayObjects_Dieta itemDieta;
		
		
		private SimpleDateFormat sdfr;
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// The view is returned even when widget setup throws; the error is only printed.
			View view = inflater.inflate(R.layout.fragment_vista_dieta_dia, container, false);
//********INICIALIZAR TODOS LOS WIDGETS UTILIZADOS********//
			try {
				initWidgetPrincipales(view);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			
			return view;
		}			
	
//***************FUNCION PARA INICIALIZAR TODOS LOS WIDGETS UTILIZADOS PARA LA GRAFICA***************//
//***************LEYENDA (Textview, imgview, etc*********
		private void initWidgetPrincipales(View view) {
			// Each text widget and the details button get the shared font from Funciones.setFont
			// right after lookup; the chart and the two arrow images get no font.
			try{
				
					//Textview
					txt_val_kcal_consumidas = (TextView) view.findViewById(R.id.txt_val_kcal_consumidas);
					Funciones.setFont(getActivity(), txt_val_kcal_consumidas);
					txt_leyenda_kcal_consumidas = (TextView) view.findViewById(R.id.txt_leyenda_kcal_consumidas);
					Funciones.setFont(getActivity(), txt_leyenda_kcal_consumidas);
					txt_val_kcal_quemadas = (TextView) view.findViewById(R.id.txt_val_kcal_quemadas);
					Funciones.setFont(getActivity(), txt_val_kcal_quemadas);
					txt_leyenda_kcal_quemadas = (TextView) view.findViewById(R.id.txt_leyenda_kcal_quemadas);
					Funciones.setFont(getActivity(), txt_leyenda_kcal_quemadas);
					
					//Textview-Leyenda (proteinas,carbohidratos,grasas)
					txt_titulo_proteinas = (TextView) view.findViewById(R.id.txt_titulo_proteinas);
					Funciones.setFont(getActivity(), txt_titulo_proteinas);
					txt_val_proteinas = (TextView) view.findViewById(R.id.txt_val_proteinas);
					Funciones.setFont(getActivity(), txt_val_proteinas);
					
					txt_titulo_carbohidratos = (TextView) view.findViewById(R.id.txt_titulo_carbohidratos);
					Funciones.setFont(getActivity(), txt_titulo_carbohidratos);
					txt_val_carbohidratos = (TextView) view.findViewById(R.id.txt_val_carbohidratos);
					Funciones.setFont(getActivity(), txt_val_carbohidratos);
					
					txt_titulo_grasas = (TextView) view.findViewById(R.id.txt_titulo_grasas);
					Funciones.setFont(getActivity(), txt_titulo_grasas);
					txt_val_grasas = (TextView) view.findViewById(R.id.txt_val_grasas);
					Funciones.setFont(getActivity(), txt_val_grasas);
					//Button
					btn_ver_detalles = (Button) view.findViewById(R.id.btn_ver_detalles);
					Funciones.setFont(getActivity(), btn_ver_detalles);
					//Grafica CPB
					grafica_calorias = (CircularProgressBar_GraficaDietas) view.findViewById(R.id.grafica_calorias);
					
					//ImageView (btn siguiente y atras correspondiente a la leyenda del dia de una fecha xx)
					btn_atras_fecha = (ImageView) view.findViewById(R.id.btn_atras_fecha);
					btn_avanzar_fecha = (ImageView) view.findViewById(R.id.btn_avanzar_fecha);
					
					//Texto del dia correspondiente de la fecha (Ejemplo, DOMINGO)
					txt_dia_semana = (TextView) view.findViewById(R.id.txt_dia_semana);
					Funciones.setFont(getActivity(), txt_dia_semana);
					
					//Texto de la fecha (dd/MM/yyyy)
					txt_IntervaloFecha = (TextView) view.findViewById(R.id.txt_IntervaloFecha);
					Funciones.setFont(getActivity(), txt_IntervaloFecha);
					
					txt_kcal_restantes = (TextView) view.findViewById(R.id.txt_kcal_restantes);
					Funciones.setFont(getActivity(), txt_kcal_restantes);
					
					txt_val_kcal = (TextView) view.findViewById(R.id.txt_val_kcal);
					Funciones.setFont(getActivity(), txt_val_kcal);
					
					txt_val_fecha_grafica = (TextView) view.findViewById(R.id.txt_val_fecha_grafica);
					Funciones.setFont(getActivity(), txt_val_fecha_grafica);
				
			}catch (Exception e) {
	    		e.printStackTrace();
	    	}
			
		}
		
		
///*********************Obtener dias de la semana, semanas siguientes y anteriores******************//
			
			public String[] getDiasSemana() {
				// Builds the current week from the device clock, independent of weekDaysCount.
				Calendar c = Calendar.getInstance();
	             SimpleDateFormat sdfr = new SimpleDateFormat("yyyy-MM-dd");
	             String[] diasSemana = new String[7];
	             // Calendar.SUNDAY is 1 and MONDAY is 2, so this moves back to Monday. Wednesday
	             // (4) gives -2. Sunday (1) gives +1, so a week is taken off to reach the Monday before.
	             int offset = -c.get(Calendar.DAY_OF_WEEK) + 2;
	             if (offset > 0) offset -= 7;
	             c.add(Calendar.DATE, offset);
	             // Writes seven consecutive dates starting at Monday, so index 0 is Monday and
	             // index 6 is Sunday. Example: on a Wednesday the offset is -2, c moves back two
	             // days, and the loop writes Monday through Sunday.
	             for (int i = 0; i < 7; i++){
	              diasSemana[i] = sdfr.format(c.getTime());
	              c.add(Calendar.DATE, 1);
	             }
	             return diasSemana;
			}
		
			 // Find the date of the following week 
	    @SuppressLint("SimpleDateFormat")
		public String[]  getDiasSemanaNext(){
	    		// The counter is incremented before use, so from a fresh 0 the first call yields
	    		// the week after the current one.
	    		weekDaysCount++;
	    		Calendar c = Calendar.getInstance();
	            // The clone is what gets shifted; c itself is not changed after this point.
	            Calendar c2 = (Calendar) c.clone();
	            SimpleDateFormat sdfr = new SimpleDateFormat("yyyy-MM-dd");
	             String[] diasSemana = new String[7];
	             int offset = -c2.get(Calendar.DAY_OF_WEEK) + 2;
	             if (offset > 0) offset -= 7;
	             // Shifting by whole weeks keeps the weekday, so the offset computed from today
	             // still lands on the Monday of the target week. Example: count 2 moves two weeks
	             // ahead, then back to that week's Monday.
	             c2.add(Calendar.WEEK_OF_YEAR,weekDaysCount );
	             c2.add(Calendar.DATE, offset);
	             for (int i = 0; i < 7; i++){
	              diasSemana[i] = sdfr.format(c2.getTime());
	              c2.add(Calendar.DATE, 1);
	             }
	       	  return diasSemana;
	    	}
	    @SuppressLint("SimpleDateFormat")
		public String[]  getDiasSemanaPrev(){
	    		// Mirror of getDiasSemanaNext: decrementing first means the first call from 0
	    		// yields the previous week.
	    		weekDaysCount--;
	    		Calendar c = Calendar.getInstance();
	            Calendar c2 = (Calendar) c.clone();
	            SimpleDateFormat sdfr = new SimpleDateFormat("yyyy-MM-dd");
	             String[] diasSemana = new String[7];
	             int offset = -c2.get(Calendar.DAY_OF_WEEK) + 2;
	             if (offset > 0) offset -= 7;
	             c2.add(Calendar.WEEK_OF_YEAR,weekDaysCount );
	             c2.add(Calendar.DATE, offset);
	             for (int i = 0; i < 7; i++){
	              diasSemana[i] = sdfr.format(c2.getTime());
	              c2.add(Calendar.DATE, 1);
	             }
	        	  return diasSemana;
			}
	    
	    /**
	     * Unlike getDiasSemanaNext, this starts from a given yyyy-MM-dd date and does not align to
	     * Monday. Element 0 is valFecha moved by weekDaysCount weeks, and the next six elements
	     * are the days after it. If parsing fails, the exception is printed and an array of seven
	     * nulls is returned.
	     */
	    private String[] getDiasSemanasNext2(String valFecha){
			String[] arrayDiasSemana = new String[7];
			weekDaysCount++;
	        try{
	                  SimpleDateFormat sdfr = new SimpleDateFormat("yyyy-MM-dd");
	                  Date date = sdfr.parse(valFecha);
	                  Calendar c = Calendar.getInstance();
	                  c.setTime(date);
	                  // The counter, not the number of clicks on this date, sets the distance.
	                  // Example: with count 2, a base date moves 14 days ahead.
	                  c.add(Calendar.WEEK_OF_YEAR,weekDaysCount );
	                  
	                  for (int i = 0; i < 7; i++){
	                	  arrayDiasSemana[i] = sdfr.format(c.getTime());
	                       c.add(Calendar.DATE, 1);
	                  } 

	           }
	         catch(Exception e){
	            e.printStackTrace();
	         }		
			return arrayDiasSemana;
	    	}
	    
	    /**
	     * Same as getDiasSemanasNext2 but decrements first, so with count -1 element 0 is valFecha
	     * minus 7 days.
	     */
	    private String[] getDiasSemanaPrev2(String valFecha){
			String[] arrayDiasSemana = new String[7];
			weekDaysCount--;
	        try{
	                  SimpleDateFormat sdfr = new SimpleDateFormat("yyyy-MM-dd");
	                  Date date = sdfr.parse(valFecha);
	                  Calendar c = Calendar.getInstance();
	                  c.setTime(date);
	                  c.add(Calendar.WEEK_OF_YEAR,weekDaysCount );
	                  
	                  for (int i = 0; i < 7; i++){
	                	  arrayDiasSemana[i] = sdfr.format(c.getTime());
	                       c.add(Calendar.DATE, 1);
	                  } 

	           }
	         catch(Exception e){
	            e.printStackTrace();
	         }		
			return arrayDiasSemana;
		}
	    
	    /**
	     * The label is more than display: the service call and the details button both read the
	     * date back from this text.
	     */
	    private void cargarTxtIntervaloFecha(String valor){
	    	txt_IntervaloFecha.setText(valor);
	    	
	    }
		
		@Override
		public void onResume() {
			super.onResume();
			try{
							
				try {
					fechaRecibidaConvertida = null;
					// A null static date selects the current-week branch below; a non-null one
					// means the calendar screen supplied a week.
					fechaRecibidaConvertida = FichaVistaCalendarioDieta.fecha;
				} catch (Exception e3) {
					e3.printStackTrace();
				}
				
					//Recoger Token guardado en las preferencias del login
					  try{
							 
							// idCentro falls back to 0 when the login preferences lack it.
							SharedPreferences Preferencias = getActivity().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
							accesToken = Preferencias.getString("accessToken", "valor_por_defecto");
							idCentro = Preferencias.getInt("idCentro", 0);
								
					  }catch (Exception e) {
							e.printStackTrace();
					  }
					
					// Built on every resume, so a change in the deportiva flag is picked up the
					// next time the fragment shows.
					urlGetProgresoDieta = getResources().getString(R.string.url_base_servicios)+"/getProgresoDieta?deportiva="+FuncionesComunes.isDeportiva(getActivity());			
									
			///*********Llamar funcion para cargar Textview del dia de la semana******//
			txt_dia_semana.setText(getResources().getString(R.string.txt_dia_semana_domingo));
								
	//*********indice del dia de la semana (Domingo = 6)******//						
				   diaSelect = 6;
				   // Resetting here makes each visit count weeks from the date shown on entry, not
				   // from where the last visit ended.
				   weekDaysCount = 0;
				   
			if(fechaRecibidaConvertida != null){
		  // Get days 
			   DiasSemanaActual = FichaVistaCalendarioDieta.diasSemana;
			   // The later splits on "/" read index 0 as day, index 1 as month and index 2 as
			   // year, so the three helper results must come in that order.
			   fecha = (Funciones.obtenerDiaSemana(DiasSemanaActual[diaSelect]))+"/"+(Funciones.obtenerFechaMes(DiasSemanaActual[diaSelect]))+"/"+(Funciones.obtenerFechaYear(DiasSemanaActual[diaSelect]));
				   
			   //***********Clases para cargar los TextView************//
					cargarTxtIntervaloFecha(fecha);
					   
					   
				// Listeners are registered only after fecha is set, because each click splits
				// fecha.
				btn_atras_fecha.setOnClickListener(new View.OnClickListener() {
                          
                          @Override
                          public void onClick(View v) {
                                 
                        	  // Converts the slash date into the yyyy-MM-dd form that
                        	  // getDiasSemanaPrev2 parses.
                        	  partsCalendar = fecha.split("/");
							  year = partsCalendar[2];
							  month = partsCalendar[1];
							  day = partsCalendar[0];	
							  fechaConvertida = year+"-"+month+"-"+day;
																				  
							  // fecha is not reassigned in this branch, so every click starts from
							  // the same base date. The distance moved comes only from
							  // weekDaysCount. The service is then called with the displayed text.
							  diasSemanaPrev = getDiasSemanaPrev2(fechaConvertida);
							  
							  // Element 0 of the shifted array is the base date moved by the
							  // counter. Example: with the counter at -1 after the first back
							  // click, the label shows the base Sunday minus 7 days; a second
							  // click gives minus 14 days.
							  fechaPrevNext = (Funciones.obtenerDiaSemana(diasSemanaPrev[0]))+"/"+(Funciones.obtenerFechaMes(diasSemanaPrev[0]))+"/"+(Funciones.obtenerFechaYear(diasSemanaPrev[0]));
						    
						 	 	cargarTxtIntervaloFecha(fechaPrevNext);
						 	 	try{
						 	 		// The request date comes from the label just written, so the
						 	 		// data matches what the user sees.
						 	 		llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken,String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
						 	 	}catch (Exception e) {
						 	 		e.printStackTrace();
						 	 	}
                          }
                 });
					   
                 btn_avanzar_fecha.setOnClickListener(new View.OnClickListener() {
                          
                          @Override
                          public void onClick(View v) {

							  partsCalendar = fecha.split("/");
							  year = partsCalendar[2];
							  month = partsCalendar[1];
							  day = partsCalendar[0];	
							  fechaConvertida = year+"-"+month+"-"+day;
							  
							  // Shares weekDaysCount with the back arrow, so one back click
							  // followed by one forward click returns the counter to 0 and the
							  // label to the base date.
							  diasSemanaNext = getDiasSemanasNext2(fechaConvertida);
							  
							  fechaPrevNext = (Funciones.obtenerDiaSemana(diasSemanaNext[0]))+"/"+(Funciones.obtenerFechaMes(diasSemanaNext[0]))+"/"+(Funciones.obtenerFechaYear(diasSemanaNext[0]));
						    
						 	  cargarTxtIntervaloFecha(fechaPrevNext);
						 	  try{
						 		  // Same request as the back arrow, for the date now in the label.
						 		  llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken,String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
						 	  }catch (Exception e) {
						 		  e.printStackTrace();
						 	  }
                          }
                 });  
                 
               }else{
            	   // Get days  				   
   				   DiasSemanaActual = getDiasSemana();
   				   // Here the week comes from the device clock, and index 6 gives this week's
   				   // Sunday.
   				   fecha = (Funciones.obtenerDiaSemana(DiasSemanaActual[diaSelect]))+"/"+(Funciones.obtenerFechaMes(DiasSemanaActual[diaSelect]))+"/"+(Funciones.obtenerFechaYear(DiasSemanaActual[diaSelect]));
   					   
   					   cargarTxtIntervaloFecha(fecha);
   					  
   				
						btn_atras_fecha.setOnClickListener(new View.OnClickListener() {
	                             
	                             @Override
	                             public void onClick(View v) {
	                                    
	                     			  // getDiasSemanaPrev counts from today, not from fecha.
	                     			  // Example: from count 0, one click gives count -1 and the
	                     			  // Sunday of last week.
	                     			  diasSemanaPrev = getDiasSemanaPrev();
	                     			  
	                     			  // fecha is reassigned in this branch, so the label always
	                     			  // shows the Sunday of the week the counter points to.
	                     			  fecha = (Funciones.obtenerDiaSemana(diasSemanaPrev[diaSelect]))+"/"+(Funciones.obtenerFechaMes(diasSemanaPrev[diaSelect]))+"/"+(Funciones.obtenerFechaYear(diasSemanaPrev[diaSelect]));
	                     				  											
	                     			  cargarTxtIntervaloFecha(fecha);
	                     			  
	                     			  try{
				  						  llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken,String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
						  			  }catch (Exception e) {
						  					e.printStackTrace();
						  			  }								
	                             }
	                    });
						   
	                    btn_avanzar_fecha.setOnClickListener(new View.OnClickListener() {
	                             
	                             @Override
	                             public void onClick(View v) {

								  // One click from count 0 gives count 1 and next week's Sunday.
								  diasSemanaNext = getDiasSemanaNext();
								  
								  fecha = (Funciones.obtenerDiaSemana(diasSemanaNext[diaSelect]))+"/"+(Funciones.obtenerFechaMes(diasSemanaNext[diaSelect]))+"/"+(Funciones.obtenerFechaYear(diasSemanaNext[diaSelect]));
								  											
								  cargarTxtIntervaloFecha(fecha);
								  try{
  				  						  llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken,String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
  				  			  }catch (Exception e) {
  				  					e.printStackTrace();
  				  			  }						     																																								 	
	                             }
	                    });  
               }
                          
				//***********************_Domingo_ : Grafica Calorias**********************//
				
				  //***********************Llamada al servicio Ingesta te permite acceder a la grafica***********************//
	    		
	    		if(Vista_Detalle_Dieta.valRefressActivity == 1){
	    			try{
						  llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken,String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
				  }catch (Exception e) {
						e.printStackTrace();
				  }	    			
	    		}else{
	    			try{
							  llamadaGetProgresoDieta(urlGetProgresoDieta, accesToken,String.valueOf(idCentro), txt_IntervaloFecha.getText().toString());
					  }catch (Exception e) {
							e.printStackTrace();
					  }	
	    		}
			  					
			}catch(Exception e){
				e.printStackTrace();
			}
		}	

		@Override
		public void onDestroy() {
			super.onDestroy();
		
		}
		
		//HORAS
		private int[] obtenerHora(){
			
			// A new two-element array is made on each call, holding hour (0 to 23) and minute from
			// the device's current local time.
			tiempo = new int[2];
			Time now = new Time();
		    now.setToNow();
		    tiempo[0] = now.hour;
		    tiempo[1] = now.minute;		    
		    return tiempo;
		}
		
	//***************FUNCIONES PARA PROCESAR ARRAYS Y CORRESPONDIENTES DATOS DEL SERVICIO WEB (WS)***************//
	//***************FUNCIONES PARA PROCESAR ARRAYS *********
			private void procesarArrayIngestas(JSONArray jsArrayDatos){
				
				try{
					
					// The array has at least 10 slots. Unused slots stay 0, so they add nothing to
					// the sum. A decimal calorias is rounded. If it is not a number, parseFloat throws,
					// and valSumaKcalConsumidas keeps its previous value.
					int[] arr = new int[Math.max(10, jsArrayDatos.length())];
					for(int x = 0; x < jsArrayDatos.length(); x++){
					    // calorias is read as a string and parsed. Example: "250.6" rounds to 251.
					    int valKcal = Math.round(Float.parseFloat(jsArrayDatos.getJSONObject(x).getString("calorias").toString()));
					    arr[x] = valKcal;
					}
					
					int[] kcalConsumidas = arr;
					valSumaKcalConsumidas = sumarKcalConsumidas(kcalConsumidas);
					
				}catch( Exception e){
					e.printStackTrace();
				}
				
			}
			
	//***************FUNCIONES SUMAR,RESTAR*********
			private float sumarKcalConsumidas(int[] datos){
				
			 	// Adds the int values and returns the total widened to float. Example: {251, 300,
			 	// 0, ...} gives 551.0.
			 	int suma  = 0;
			 	for(int i = 0; i<datos.length; i++){
			 		
			 		suma += datos[i];
			 	}
			 
			 	return suma;
			}
			
			private int  kcalRestantes(int a,float b){
				// The cast drops the fraction. Example: a = 2000, b = 551.0 gives 1449. A negative
				// result means consumption passed the target, and the caller shows 0 instead.
				return (int)(a - b);
			}
			
			
	//***************LLAMADAS AL WEBSERVICE*********
			//**************LLAMADA  getProgresoDieta********//
			private void llamadaGetProgresoDieta(String valUrl, String valToken,final String valIdCentro, String valFecha){
			  		try{
			  			
			  			// Request body: accessToken, idCentro as a string, and a fecha object
			  			// holding the year, month and day of the label plus the current hour and
			  			// minute, all as strings.
			  			JSONObject params = new JSONObject();
			  			params.put("accessToken", valToken);
			  			params.put("idCentro", valIdCentro);
			  			
			  			obtenerTiempo = obtenerHora();
			  			//Obtener la fecha seleccionada de la vista en formato (DD/MM/YYYY)
			  			//y separarla en año, mes y dia
			  		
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
				
						JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
								valUrl, params,
								new Response.Listener<JSONObject>() {

									@Override
									public void onResponse(JSONObject response) {
										try {
											procesarDatosGetProgresoDieta(response);
										 
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}, new Response.ErrorListener() {
									@Override
									public void onErrorResponse(VolleyError error) {
										try {
											// Any network or server error shows only a short
											// toast; the chart keeps whatever it showed before.
											Toast.makeText(getActivity(), getResources().getString(R.string.msg_exception1_login), Toast.LENGTH_SHORT).show();
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								});
						
						// Timeout of 60000 ms, with 1 retry and a backoff multiplier of 1.0, so
						// the retry uses the same timeout.
						int socketTimeout = 60000;//60 seconds
				 	     RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
				 	    jsonObjReq.setRetryPolicy(policy);
						// Cancelling the previous request first means quick arrow clicks leave
						// only the newest date's request active.
						if(peticionProgresoDieta != null)
							peticionProgresoDieta.cancel();
						peticionProgresoDieta = jsonObjReq;
						// Adding request to request queue
						ClassApplication.getInstance().addToRequestQueue(jsonObjReq, tareaGetProgresoDieta);
			  					  										
			  		}catch(Exception e){
			  			e.printStackTrace();
			  		}
			  		
			}
			
			//Procesar respuesta de getProgresoDieta
			private void procesarDatosGetProgresoDieta(JSONObject valJson){
				try{
					
					// The outer "d" value is itself JSON text and must be parsed again; the
					// payload inside carries a second "d" string that is parsed the same way.
					String valD = valJson.getString("d");
			  		
			  		JSONObject jsonObjD = new JSONObject(valD);
			  		
			  		result = jsonObjD.getString("Result");
			  		// "0" means data is present; "60" leads to Fragment_Dieta_Caducada, and any
			  		// other code to Fragment_Sin_Datos_Dieta.
			  		if(result.equals("0")){
			  			String d = jsonObjD.getString("d");
				  		
				  		JSONObject vald = new JSONObject(d);
				  		
				  		//Key "isDeportiva"
						boolean isDeportiva = vald.getBoolean("isDeportiva");
				  		vasosAgua = vald.getString("vasosAgua");
				  		
				  		//Key "ingestas" correspondiente a un Array de objetos.
				  		String ingestas = vald.getString("ingestas");
				  		
				  		JSONArray jsArrayIngestas = new JSONArray(ingestas);
				  		// Must run before the kcal text is set, because it sets
				  		// valSumaKcalConsumidas.
				  		procesarArrayIngestas(jsArrayIngestas);
				  		
				  		// Writes the target kcal into txt_val_kcal_quemadas, which the parse below
				  		// reads back, so this call must come first.
				  		cargarDatos(DietasFragment.itemDieta, FuncionesComunes.getKcal(getActivity(), isDeportiva));
						
						//Cargar en la grafica los datos generales tales como calorias consumidad y calorias restantes								  				
						txt_val_kcal_consumidas.setText(String.valueOf(valSumaKcalConsumidas));
						
						// The target must be a whole number. Text such as "2000.5" throws
						// NumberFormatException, the outer catch prints it, and the chart and
						// details button are then left as they were.
						int kcalObjectivo = Integer.parseInt(txt_val_kcal_quemadas.getText().toString());
						int resta = kcalRestantes(kcalObjectivo, valSumaKcalConsumidas);
						// Example: target 2000 and consumed 551.0 give 1449; consumed 2100 gives
						// -100, shown as "0".
						if(resta > 0){
							txt_val_kcal.setText(String.valueOf(resta));
						}else{
							txt_val_kcal.setText("0");
						}
																		
				//********OBTENER DATOS DE GRAFICA*******//					
						
						//AJUSTAR EL TAMAÑO DE LA GRAFICA CPB DINAMICAMENTE OBTENIENDO LOS DATOS DESDE LOS RECURSOS DIMEN
						ViewGroup.LayoutParams layoutParams = grafica_calorias.getLayoutParams();
						// The chart size comes from dimension resources, so it follows the
						// device's resource qualifiers.
						layoutParams.width = (int)getResources().getDimension(R.dimen.circularprogressbar_dietas_width);
						layoutParams.height = (int)getResources().getDimension(R.dimen.circularprogressbar_dietas_height);
						grafica_calorias.setLayoutParams(layoutParams);
						
						// Percentage of target consumed, truncated. Example: 551.0 * 100 / 2000 =
						// 27.55, giving 27. It goes past 100 when consumption exceeds the target.
						resultado = (int) (((valSumaKcalConsumidas * 100) / kcalObjectivo));
						
						// Animates from 0 each time, so every reload replays the fill; the
						// listener callbacks do nothing.
						grafica_calorias.animateProgressTo(0, resultado, new CircularProgressBar_GraficaDietas.ProgressAnimationListener() {
							//Cuando comience la animación para el circulo
						    @Override
						    public void onAnimationStart() {
						 					
						    }
						    //Durante la animacion para el circulo
						    @Override
						    public void onAnimationProgress(int progress) {

						 			
						    }
						    //Cuando el proceso de la animación del circulo haya finalizado.
						    @Override
						    public void onAnimationFinish() {

						    }
						});
						
									
						//BtnDetalles...Mostrar detalles de la Dieta del dia seleccionado
						btn_ver_detalles.setOnClickListener(new View.OnClickListener() {
								
								@SuppressLint("InlinedApi")
								@Override
								public void onClick(View arg0) {
								
										 try{
											  // Reads the date from the label at click time, not
											  // from when the listener was set, and converts it to
											  // yyyy-MM-dd for the "FechaCalendario" extra.
											  partsCalendar = txt_IntervaloFecha.getText().toString().split("/");
											  year = partsCalendar[2];
											  month = partsCalendar[1];
											  day = partsCalendar[0];	
											  fechaConvertida = year+"-"+month+"-"+day;
											  
						
									  Intent intent = new Intent(getActivity(), Vista_Detalle_Dieta.class);
									  
									  intent.putExtra("DiaSelect", diaSelect);
									  intent.putExtra("FechaCalendario", fechaConvertida);
									  //Intent extra para notificar si la dieta es deportiva
									  intent.putExtra("isDeportiva",isDeportiva);
									  startActivity(intent);
									  // Applies the left_in and left_out slide animations to the
									  // transition into the details screen.
									  getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
									  
										}catch(Exception e){
											 e.printStackTrace();
										 }
								        
								}
						});					  			
				  			
			  		}
			  		else{
			  					if(result.equals("60")){
			  						//Accedo a FragmentDietaCaducada
									new Handler().post(new Runnable(){
			                            public void run(){
			                            	try{
			                        			fragmentDietaCaducada= new Fragment_Dieta_Caducada();
								 				FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
								 				// Swaps the whole content_frame, taking this
								 				// fragment's place in the host layout.
								 				ft.replace(R.id.content_frame,fragmentDietaCaducada);
											    ft.commit();
					    					}catch (Exception e) {
					    						e.printStackTrace();
					    					}
			                            	
			                            }
			                        });
			  					}
			  					else{
			  						//Accedo a FragmentSin Datos
			  						new Handler().post(new Runnable(){
			                            public void run(){
			                            	try{
				    							// Shown for every non-zero result code other than
				    							// "60".
				    							fragmentSinDatos = new Fragment_Sin_Datos_Dieta();
								 				FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
								 				ft.replace(R.id.content_frame,fragmentSinDatos);
											    ft.commit();
				    						}catch (Exception e) {
				    							e.printStackTrace();
				    						}
			                            	
			                            }
			                        });
			  						
			  					}
			  					
			  				}
						
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
			
	//***************************FUNCION CARGAR DATOS EN LOS WIDGET*****************************//
			private void cargarDatos(Model_Pos0_ArrayObjects_Dieta itemDatos, String valKcal){
				try{
							// Percentages come from the item passed in (DietasFragment.itemDieta
							// at the call site). If it is null, the exception is printed and these
							// widgets keep their old text.
							txt_val_proteinas.setText(itemDatos.getProteinas_porciento()+"%");
							txt_val_carbohidratos.setText(itemDatos.getHidratos_porciento()+"%");
							txt_val_grasas.setText(itemDatos.getGrasas_porciento()+"%");
							//FORMATO DE LA FECHA _txt_val_fecha_grafica
							txt_val_fecha_grafica.setText(txt_IntervaloFecha.getText().toString());
							
							// This text is later parsed as the target by
							// procesarDatosGetProgresoDieta, so valKcal must be an integer string.
							txt_val_kcal_quemadas.setText(valKcal);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
			
			@Override
			  public void onDetach()
			  {
			    super.onDetach();

			    try
			    {
			      // Uses reflection to set the support Fragment's private mChildFragmentManager
			      // field to null after detach. If the field is not found or cannot be set, a
			      // RuntimeException is thrown.
			      Field childFragmentManager = Fragment.class
			        .getDeclaredField("mChildFragmentManager");
			      childFragmentManager.setAccessible(true);
			      childFragmentManager.set(this, null);

			    } catch (NoSuchFieldException e)
			    {
			      throw new RuntimeException(e);
			    } catch (IllegalAccessException e)
			    {
			      throw new RuntimeException(e);
			    }
			  }
			
}
