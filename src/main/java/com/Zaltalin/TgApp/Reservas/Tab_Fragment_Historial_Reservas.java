/*
 * Loads the user's reservation history each time the fragment resumes. It sends a Volley POST
 * whose headers carry the access token and centre id read from the "PreferenciaLogin" preferences.
 * The JSON reply's "Result" field chooses between the list and a no-data view. Its "d" field is a
 * nested JSON string that is flattened into day header rows followed by reservation rows for the
 * list adapter. Tapping a row opens Ficha_Detalle_Cancelar_Reserva with that item. Pending
 * requests share one queue tag, so onStop and onDestroy can cancel them.
 */
package com.Zaltalin.TgApp.Reservas;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.Zaltalin.TgApp.LlamadaWSRest.RestClient;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.Data.Item;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tab_Fragment_Historial_Reservas extends Fragment
{
    static boolean errored = false;
    // variables
    private View view;
    private Context context;
    private SharedPreferences prefes;
    private ProgressBar progressBar_CargaDatos_Reservas;
    private ListView list_historial_reservas;
    private ImageView img_sin_datos;
    private TextView txt_msg_sin_datos_titulo;
    private TextView txt_msg_sin_datos_subtitulo;
    private ReservationsHistoryAdapter adapter;
    /**
     * Raw list reused for every tap: it is cleared and then holds only the tapped item when it is
     * sent as the intent extra.
     */
    private ArrayList listObjEnviar;
    /**
     * url stays empty until onResume builds it from two string resources, so a load must never
     * start before onResume.
     */
    private String accessToken, url="";
    private int idCentro;
    /**
     * Flattened adapter rows: for each day, one section header followed by that day's reservation
     * blocks, in response order.
     */
    private ArrayList<Item> items;
    /**
     * arrayD and result keep the "d" and "Result" strings of the last parsed response; postData
     * and procesarDatosPeticion both overwrite them.
     */
    private String arrayD, result, valHoy="1";
    /**
     * One tag shared by the enqueue in llamadaCargarDatos and the cancelAll calls in onStop and
     * onDestroy; all three must use the same value.
     */
    private String tareaHistorialReservas="tareaHistorialReservas";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        //Inflamos la vista
        view= inflater.inflate(R.layout.tab_fragment_historial_reservas, container, false);
        // The application context is used for font setup on the no-data texts in
        // initWidgetPrincipales.
        context=getActivity().getApplicationContext();

        //Iniciamos lista de adaptador
        items = new ArrayList<Item>();
        // Declared as ArrayList because putParcelableArrayListExtra accepts only that type.
        listObjEnviar =new ArrayList();

        // The widgets must exist before onResume, because the load and its callbacks use them
        // without null checks outside the try blocks.
        initWidgetPrincipales(view);

        return view;
    }

    /*
    * Metodo de inicializacion de los widgets principales
    * */
    private void initWidgetPrincipales (View view)
    {
        try
        {
            //Control ProgressBar
            progressBar_CargaDatos_Reservas = (ProgressBar) view.findViewById(R.id.progressBar_CargaDatos_Reservas);

            list_historial_reservas = (ListView) view.findViewById(R.id.list_historial_reservas);
            // Starting state is list visible and no-data image and texts hidden, until a response
            // decides otherwise.
            list_historial_reservas.setVisibility(View.VISIBLE);

            //Control Listado Historial Reservas
            img_sin_datos = (ImageView) view.findViewById(R.id.img_sin_datos);
            img_sin_datos.setVisibility(View.INVISIBLE);

            //Control del mensaje sin datos de reservas
            txt_msg_sin_datos_titulo = (TextView) view.findViewById(R.id.txt_msg_sin_datos_titulo);
            Funciones.setFont(context, txt_msg_sin_datos_titulo);
            txt_msg_sin_datos_titulo.setVisibility(View.INVISIBLE);

            txt_msg_sin_datos_subtitulo = (TextView) view.findViewById(R.id.txt_msg_sin_datos_subtitulo);
            Funciones.setFont(context, txt_msg_sin_datos_subtitulo);
            txt_msg_sin_datos_subtitulo.setVisibility(View.INVISIBLE);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /*
   * Método   : listener
   * Objetivo : Evento del listado del listado de las reservas
   * */
    private void listener()
    {
        // Attached again after each successful load; setOnItemClickListener replaces the previous
        // listener, so only one stays active.
        list_historial_reservas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                try
                {
                    listObjEnviar.clear();
                    // Reads from the adapter currently set, so position indexes the flattened rows
                    // built in procesarArrayD.
                    Model_Bloque_List_Historial_Reservas item1 = (Model_Bloque_List_Historial_Reservas) list_historial_reservas.getAdapter().getItem(position);
                    listObjEnviar.add(item1);

                    //Parametrizamos la lista para enviar de un intent
                    Intent intent = new Intent(getActivity(), Ficha_Detalle_Cancelar_Reserva.class);
                    // The single tapped item goes under the key "ListaObjActividad"; it must be
                    // Parcelable for the extra to be written.
                    intent.putParcelableArrayListExtra("ListaObjActividad", listObjEnviar);
                    startActivity(intent);
                    // The slide animation must follow startActivity to apply to that transition.
                    getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Metodo que realiza la llamada al WEB SEVICE REST
     * */
    public void postData(String valAccessToken, String valIdCentro, String valHoy)
    {
        //  Create Rest Client
        RestClient client = new RestClient(getResources().getString(R.string.url_base_reservas_tg) + getResources().getString(R.string.url_reservas_historial), getActivity());

        //Ejecutamos la llamada
        try
        {
            // Fills the same arrayD and result fields that procesarDatosPeticion reads; a failed
            // call or parse is only logged and leaves the previous values.
            String result = client.executePostReservas();
            JSONObject jsonrootObject = new JSONObject(result);
            arrayD = jsonrootObject.getString("d");
            this.result = jsonrootObject.getString("Result");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Metodo que se procesa el vector D del json
     */
    private void procesarArrayD(String valArrayD)
    {
        try
        {
            //Limpiamos el adaptador
            items.clear();
            // "d" is itself a JSON string, so it is parsed a second time here. For example,
            // {"days":[{"fecha":F,"datas":[a,b]}]} yields three rows: a header for F, then a, then
            // b.
            JSONObject jsonObject = new JSONObject(valArrayD);
            JSONArray jsonArray_days = jsonObject.getJSONArray("days");
            // The bound length()-1 with <= is the same as < length(). An empty "days" array still
            // installs an adapter with no rows, so an empty list shows rather than the no-data
            // view.
            for (int i = 0; i <= jsonArray_days.length()-1; i++)
            {
                JSONObject jsnobject = jsonArray_days.getJSONObject(i);

                items.add(new Model_Seccion_List_Historial_Reservas(jsnobject.getString("fecha")));

                JSONArray jsonArray = jsnobject.getJSONArray("datas");
                for (int j = 0; j <= jsonArray.length()-1; j++)
                {
                    JSONObject jsonObjectDatas = jsonArray.getJSONObject(j);

                    // getString throws if any of these keys is missing, which stops the whole
                    // parse and falls through to the no-data branch in the catch.
                    items.add(new Model_Bloque_List_Historial_Reservas(jsonObjectDatas.getString("hour"), jsonObjectDatas.getString("minute"), jsonObjectDatas.getString("actividad"), jsonObjectDatas.getString("sala"), jsonObjectDatas.getString("idReserva"), jsonObjectDatas.getString("descripcion"), jsonObjectDatas.getString("duracion"), jsonObjectDatas.getString("puestoReservado"), jsonObjectDatas.getString("nombreCompletoMonitor"), jsonObjectDatas.getString("colorCuadrante"), jsonObjectDatas.getString("idEscalaBorg"), jsonObjectDatas.getString("idEscalaDificultad"), jsonObjectDatas.getString("urlDificultad"), jsonObjectDatas.getString("hourEnd"), jsonObjectDatas.getString("minuteEnd")));
                }
            }

            // A new adapter is built on every load, over the shared items list that was just
            // refilled.
            adapter = new ReservationsHistoryAdapter(getActivity(), items);

            //Seteamos el adaptador en la vista
            list_historial_reservas.setAdapter(adapter);
            // Shown again in case an earlier load left the no-data view up
            list_historial_reservas.setVisibility(View.VISIBLE);
            img_sin_datos.setVisibility(View.INVISIBLE);
            txt_msg_sin_datos_titulo.setVisibility(View.INVISIBLE);
            txt_msg_sin_datos_subtitulo.setVisibility(View.INVISIBLE);

            // The click listener is attached only after the adapter is set, so getAdapter() in the
            // listener is never null.
            listener();
        }
        catch (Exception e)
        {
            e.printStackTrace();

            // Any parse failure hides the list and shows the same no-data image and texts as a
            // non-zero Result.
            list_historial_reservas.setVisibility(View.INVISIBLE);

            img_sin_datos.setVisibility(View.VISIBLE);
            img_sin_datos.setImageDrawable(getResources().getDrawable(R.drawable.img_ic_bandera_msg_sin_datos));
            txt_msg_sin_datos_titulo.setVisibility(View.VISIBLE);
            txt_msg_sin_datos_titulo.setText(getResources().getString(R.string.msg_actividad_reserva_sin_datos));
            txt_msg_sin_datos_subtitulo.setVisibility(View.VISIBLE);
        }
    }

    /**
     *  Método   :  llamadaCargarDatos
     *  Objetivo :  Método que realiza la carga del historial de reservas del usuario
     * */
    private void llamadaCargarDatos()
    {
        try
        {
            //Seteamos las preferencias
            prefes =getActivity().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
            accessToken =prefes.getString("accessToken", "valor_por_defecto");
            idCentro = prefes.getInt("idCentro", 0);

            //Enviamos el JSON A TRAVES  DE UN POST
            JSONObject jsonParametros = new JSONObject();

            //Seteamos visible el progress bar
            progressBar_CargaDatos_Reservas.setVisibility(View.VISIBLE);

            //Invocamos al volley
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,url, jsonParametros,
                    new Response.Listener<JSONObject>()
                    {
                        @Override
                        public void onResponse(JSONObject response)
                        {
                            // Volley delivers this on the main thread, so the views can be changed
                            // directly.
                            try
                            {
                                //Ocultamos el progress bar
                                progressBar_CargaDatos_Reservas.setVisibility(View.INVISIBLE);

                                //Procesamos el resultado
                                procesarDatosPeticion(response);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    try
                    {
                        //Ocultamos el progress bar
                        progressBar_CargaDatos_Reservas.setVisibility(View.INVISIBLE);

                        // Any network, timeout or HTTP error shows a toast with the
                        // msg_exception1_login string and leaves the list and no-data views as
                        // they were.
                        Toast.makeText(getActivity(), getResources().getString(R.string.msg_exception1_login), Toast.LENGTH_SHORT).show();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            })
            {
                // Volley calls this when it sends the request, so it reads the accessToken and
                // idCentro fields as they are at that moment.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError
                {
                    HashMap<String, String> headers = new HashMap<String, String>();

                    headers.put("accessToken", accessToken);
                    // Header values must be strings, so the int centre id is concatenated to an
                    // empty string.
                    headers.put("idCentro", idCentro+"");

                    return headers;
                }
            };

            int socketTimeout = 60000;//60 segundos
            // Each attempt may take 60000 ms. Volley's default retry count and backoff multiplier
            // apply on top of that.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);

            //Agregamos el request a la cola de peticiones
            ClassApplication.getInstance().addToRequestQueue(jsonObjReq, tareaHistorialReservas);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /*
        * Metodo que procesa los datos del json de resultado
        * */
    private void procesarDatosPeticion(JSONObject valJson)
    {
        try
        {
            arrayD = valJson.getString("d");
            result = valJson.getString("Result");

            // "0" means data is present and is parsed. Any other value shows the no-data view. A
            // missing "d" or "Result" key throws and is only logged, so the views stay as they
            // were.
            if(result.equals("0"))
            {
                procesarArrayD(arrayD);
            }
            else
            {
                list_historial_reservas.setVisibility(View.INVISIBLE);

                img_sin_datos.setVisibility(View.VISIBLE);
                img_sin_datos.setImageDrawable(getResources().getDrawable(R.drawable.img_ic_bandera_msg_sin_datos));
                txt_msg_sin_datos_titulo.setVisibility(View.VISIBLE);
                txt_msg_sin_datos_titulo.setText(getResources().getString(R.string.msg_actividad_reserva_sin_datos));
                txt_msg_sin_datos_subtitulo.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume()
    {
        super.onResume();

        try
        {
            // Rebuilt on every resume from the same two resources that postData uses.
            url = getResources().getString(R.string.url_base_reservas_tg) + getResources().getString(R.string.url_reservas_historial);

            //Cargamos los datos consumiendo el servicio web
            llamadaCargarDatos();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        try
        {
            // Drops any request still queued or in flight with this tag, so its listeners do not
            // run on a destroyed view.
            ClassApplication.getInstance().getRequestQueue().cancelAll(tareaHistorialReservas);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();

        try
        {
            // Cancelling on stop means a reply that arrives after leaving is discarded; the next
            // onResume starts a fresh request.
            ClassApplication.getInstance().getRequestQueue().cancelAll(tareaHistorialReservas);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
