/*
 * Shows one class session with its seat map and lets the member book a chosen seat or cancel an
 * existing booking. onResume reads the session list from the intent and starts a background
 * request for seat data. When that request succeeds, cargarDatos fills the header views, builds
 * one grid cell per seat and attaches the click handlers. The accept button books the selected
 * seat through a second task and, on success, passes the session times to a calendar screen. The
 * cancel button sends the stored reservation id through a third task and closes the screen on
 * success. All three tasks share the static errored flag, and each writes its own result field on
 * a background thread before onPostExecute reads it.
 */
package com.Zaltalin.TgApp.Reservas;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Adapter.Adapter_GridView_Reservas_Puestos;
import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgApp.LlamadaWSRest.RestClient;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.Functions;
import com.Zaltalin.TgApp.V2.Common.Component.MyGridView;
import com.Zaltalin.TgApp.V2.Login.Dialog.DialogSyncData;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Day, Month and Year extras give the date sent with every request. The ListaObjActividad
 * extra supplies the session, and only its first element is ever read.
 */
public class Ficha_Reserva_Con_Asientos extends AppCompatActivity {

    private Context context;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.containerHorizontalPlaces)
    HorizontalScrollView containerHorizontalPlaces;

    @BindView(R.id.btn_cancelReservations)
    Button btn_cancelReservations;

    @BindView(R.id.btn_accept)
    Button btn_accept;

    @BindView(R.id.gridview)
    MyGridView gridview;

    @BindView(R.id.sv_view)
    ScrollView sv_view;

    @BindView(R.id.pb_sync)
    ProgressBar pb_sync;

    @BindView(R.id.ic_difficulty)
    ImageView ic_difficulty;

    @BindView(R.id.view_colorDifficulty)
    View view_colorDifficulty;

    @BindView(R.id.tv_selectPlaces)
    TextView tv_selectPlaces;

    @BindView(R.id.tv_message)
    TextView tv_message;

    @BindView(R.id.tv_placesFree)
    TextView tv_placesFree;

    @BindView(R.id.tv_occupiedPlaces)
    TextView tv_occupiedPlaces;

    @BindView(R.id.tv_hour)
    TextView tv_hour;

    @BindView(R.id.tv_activity)
    TextView tv_activity;

    @BindView(R.id.tv_room)
    TextView tv_room;

    @BindView(R.id.tv_roomValue)
    TextView tv_roomValue;

    @BindView(R.id.tv_instructor)
    TextView tv_instructor;

    @BindView(R.id.tv_instructorValue)
    TextView tv_instructorValue;

    @BindView(R.id.tv_duration)
    TextView tv_duration;

    @BindView(R.id.tv_durationValue)
    TextView tv_durationValue;

    @BindView(R.id.tv_descripcion)
    TextView tv_descripcion;

    private Adapter_GridView_Reservas_Puestos adapterGridView;

    /**
     * Holds one Model_GridView_Puestos per seat, in seat order. The accept handler scans this list
     * for the selected seat, so it must stay aligned with the adapter positions.
     */
    private ArrayList listPuestos;

    private ArrayList listObjActividad;

    /**
     * Set in onResume from the intent list. The booking request reads its schedule id and start
     * time from it.
     */
    private Model_Bloque_Reservas_Diarias itemObjActividad;

    /**
     * Set in cargarDatos from the same first list element that itemObjActividad holds. The booking
     * task later reads the session name, date and start and end times from it for the calendar
     * screen.
     */
    private Model_Bloque_Reservas_Diarias itemAADD;

    /**
     * Result code of the seat-data request. postData sets it to null before the call, and only "0"
     * counts as success.
     */
    private String result;

    /**
     * Result code of the booking request, written by postData2 on the background thread and read
     * again in onPostExecute to pick an error message.
     */
    private String resultRespuesta;

    /**
     * Raw JSON string taken from the "d" field of the seat-data response. cargarDatos parses it
     * for capacity and occupied seats.
     */
    private String valD;

    /**
     * Seat states indexed from 0: 0 free, 1 taken by someone else, 2 the member's own seat. Its
     * length is the capacity.
     */
    private int puestos[];

    private String valDActualizarPuestos;

    private String valIdReserva = "";

    private String valDay = "";
    private String valMonth = "";
    private String valYear = "";

    /**
     * Id of the member's existing booking. It stays "0" until cargarDatos copies it from the
     * session, and it is what the cancel button sends.
     */
    private String idReservations = "0";

    private TareaInfoReservaPuesto tareaInfoReservaPuesto;

    private TareaConfirmarReserva tareaConfirmarReserva;

    private TareaCancelarReserva tareaCancelarReserva;

    private FragmentManager fragmentManager;

    private DialogSyncData dialogSyncData;

    /**
     * Static, so it is shared by all three tasks and by every instance of this activity.
     * doInBackground raises it on an exception, and onPostExecute or onCancelled clears it, so a
     * flag left set by one task can surface as another task's toast.
     */
    static boolean errored = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservations_with_places_v2);

        try {
            this.context = getApplicationContext();
            listPuestos = new ArrayList();
            fragmentManager = getSupportFragmentManager();
            try {
                // getStringExtra returns null for a missing extra, which replaces the "" default.
                // Every request then carries null for that date part.
                valDay = getIntent().getStringExtra("Day");
                valMonth = getIntent().getStringExtra("Month");
                valYear = getIntent().getStringExtra("Year");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The binding must happen before cabecera, setFont and adjustGridviewSize, because all
            // three use the bound views.
            ButterKnife.bind(this, this);
            cabecera();
            setFont();
            adjustGridviewSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cabecera() {
        // The toolbar's own title is blanked, and a custom TextView inside the toolbar carries the
        // upper-cased title instead.
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(this, titleToolbar);
        titleToolbar.setText(getResources().getString(R.string.txt_cabecera_activity_reserva).toUpperCase());
        titleToolbar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sizeTitleToolbar));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setFont() {
        Funciones.setFont(this, tv_hour);
        Funciones.setFont(this, tv_activity);
        Funciones.setFont(this, tv_room);
        Funciones.setFont(this, tv_roomValue);
        Funciones.setFont(this, tv_instructor);
        Funciones.setFont(this, tv_instructorValue);
        Funciones.setFont(this, tv_duration);
        Funciones.setFont(this, tv_durationValue);
        Funciones.setFont(this, tv_descripcion);
        Funciones.setFont(this, tv_message);
        Funciones.setFont(this, btn_cancelReservations);
        Funciones.setFont(this, btn_accept);
        Funciones.setFont(this, tv_selectPlaces);
        Funciones.setFont(this, tv_placesFree);
        Funciones.setFont(this, tv_occupiedPlaces);
    }

    private void showProgress() {
        pb_sync.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        pb_sync.setVisibility(View.INVISIBLE);
    }

    private void adjustGridviewSize() {
        // The grid is fixed at five columns. Its width is five column widths, so with a 60px
        // dimension it is 300px wide inside the horizontal scroll view. The cast requires the
        // grid's parent to be a LinearLayout. Otherwise the ClassCastException is caught in
        // onCreate and the sizing is skipped.
        gridview.setNumColumns(5);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) gridview.getLayoutParams();
        linearParams.width = (int)(getResources().getDimension(R.dimen.witdh_gridview) * 5);
        gridview.setLayoutParams(linearParams);
        gridview.setColumnWidth((int) getResources().getDimension(R.dimen.witdh_gridview));
    }

    /**
     * Reads only the first element of listDatos. Any exception, from a bad colour string, bad JSON
     * or a seat number outside the capacity, is caught at the end, and then no adapter and no
     * click handlers are set.
     */
    private void cargarDatos(ArrayList listDatos, String valD) {
        try {
            Model_Bloque_Reservas_Diarias item = (Model_Bloque_Reservas_Diarias) listDatos.get(0);
            itemAADD = item;
            tv_hour.setText(item.getHorario() + "-" + Funciones.getHourEnd(item.getHoraFin()));
            ImageLoader mImageLoader = ClassApplication.getInstance().getImageLoader();
            // Volley's ImageLoader can call onResponse first with a null bitmap while it fetches,
            // then again with the image. The null check keeps the first call from clearing the
            // icon. Load errors are ignored.
            mImageLoader.get(item.getUrlDificultad(), new ImageLoader.ImageListener() {
                public void onErrorResponse(VolleyError error) {
                }

                public void onResponse(final ImageLoader.ImageContainer response, boolean isCached) {
                    if (response.getBitmap() != null) {
                        ic_difficulty.setImageBitmap(response.getBitmap());
                    }
                }
            });
            // Subtracting 2^24 from a 24-bit colour sets the top alpha byte to full opacity in
            // two's complement. For example, "FF0000" parses to 16711680, and 16711680 - 16777216
            // = -65536, which is 0xFFFF0000, opaque red.
            int hexColorFont = Integer.parseInt(item.getColorCuadrante(), 16) - 16777216;
            view_colorDifficulty.setBackgroundColor(hexColorFont);
            tv_activity.setText(item.getNombre().toUpperCase());
            tv_roomValue.setText(item.getSala().toUpperCase());
            tv_instructorValue.setText(item.getNombreCompletoMonitor().toUpperCase());
            tv_durationValue.setText(item.getDuracion());

            tv_descripcion.setText(item.getDescripcion());
            idReservations = item.getIdReserva();
            // Only one of the two buttons is made visible here. A non-zero reserved flag offers
            // cancel, and zero offers booking.
            if(item.getClaseReservada()!=0){
                btn_cancelReservations.setVisibility(View.VISIBLE);
            }else {
                btn_accept.setVisibility(View.VISIBLE);
            }

            String valAforo = "";
            String valPuestosOcupados = "";

            // listPuestos is cleared before refilling, so a second load from a later onResume does
            // not append duplicate seats.
            JSONObject jsonObj = new JSONObject(valD);
            listPuestos.clear();
            int puestoReservadoSocio = jsonObj.getInt("puestoReservadoSocio");
            valAforo = jsonObj.getString("aforo");
            valPuestosOcupados = jsonObj.getString("puestosOcupados");

            JSONArray jsArrayPuestosOcupados = new JSONArray(valPuestosOcupados);

            // One state per seat, as the grid adapter reads it by position: the occupied list holds
            // seat numbers (1-based), marked 1 (taken) or 2 (the member's own seat).
            puestos = new int[Integer.parseInt(valAforo)];

            // Worked case: capacity "20", occupied [3,7] and member seat 7 give puestos[2]=1,
            // puestos[6]=2 and 0 elsewhere. Each entry is cast straight to int, so it must parse
            // as an Integer. A string entry throws ClassCastException.
            for (int i=0; i<jsArrayPuestosOcupados.length(); i++) {
                int valor = (int) jsArrayPuestosOcupados.get(i);
                puestos[valor - 1] = valor == puestoReservadoSocio ? 2 : 1;
            }

            // Each seat model stores its 0-based index as a string. The accept handler adds 1 to
            // turn that index back into a seat number.
            for(int i=0;i<Integer.parseInt(valAforo);i++){
                listPuestos.add(new Model_GridView_Puestos(
                                                            jsonObj.getString("aforo"),
                                                            jsonObj.getString("plazasOnline"),
                                                            jsonObj.getString("puestosOcupados"),
                                                            String.valueOf(i),""));
            }

            // The adapter receives the same listPuestos instance, so selection state that it sets
            // on these models can be read back by the accept handler.
            adapterGridView = new Adapter_GridView_Reservas_Puestos(this, listPuestos, puestos, puestoReservadoSocio);
            gridview.setAdapter(adapterGridView);
            sv_view.smoothScrollBy(0, 0);
            listener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void listener() {
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // After the selection is marked, the adapter is set again on the grid so that
                    // every cell redraws with the new highlight.
                    adapterGridView
                            .setSelectedItem(position);
                    gridview.setAdapter(adapterGridView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int valNumPuestoReservar = 0;
                    // Takes the first model whose selection flag reads "true". If none is
                    // selected, seat 0 is sent. For example, tapping position 4 sends seat "5".
                    for (int i = 0; i < listPuestos.size(); i++) {
                        Model_GridView_Puestos item = (Model_GridView_Puestos) listPuestos
                                .get(i);
                        if (item.getPuestoSelect().equals("true")) {
                            valNumPuestoReservar = Integer.parseInt(item
                                    .getNumPuesto()) + 1;
                            break;
                        }
                    }
                    tareaConfirmarReserva = new TareaConfirmarReserva();
                    // The schedule id and start time come from itemObjActividad. The start time
                    // must contain a colon, or postData2 cannot split it.
                    tareaConfirmarReserva.execute(itemObjActividad.getIdHorarioActividad(), itemObjActividad.getHorario(), String.valueOf(valNumPuestoReservar));
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        btn_cancelReservations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    tareaCancelarReserva = new TareaCancelarReserva();
                    // Sends whatever idReservations holds. Before a successful load that is still
                    // "0".
                    tareaCancelarReserva.execute(idReservations);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on the seat-data task's background thread. The date is sent as a nested "fecha" object
     * holding hour, minute, year, month and day, alongside the schedule id and a fixed
     * puestosActivos of "1".
     */
    public void postData(String valIdHorarioActividad, String valHora)  {
        RestClient client = new RestClient(getResources().getString(R.string.url_base_reservas_tg) +
                                            getResources().getString(R.string.url_puestosHorarioApp), this);
        try {
            result = null;
            // valHora must be "HH:mm". Without a colon, hora[1] throws, the request is never sent,
            // and result stays null.
            String hora[] = valHora.split(":");
            String varHora = hora[0];
            String varMinuto = hora[1];
            JSONObject jsonObjFecha = new JSONObject();
            jsonObjFecha.put("hora", varHora);
            jsonObjFecha.put("minuto", varMinuto);
            /*FECHA PARA CADA DIA*/
            jsonObjFecha.put("ano", valYear);
            jsonObjFecha.put("mes", valMonth);
            jsonObjFecha.put("dia", valDay);

            client.addParam("puestosActivos", "1");
            client.addParam("idHorarioActividad", valIdHorarioActividad);
            client.addParamObject("fecha", jsonObjFecha);

            String response = client.executePostReservas();

            JSONObject jsonObj = new JSONObject(response);

            // valD is read before result. If "d" is absent, getString throws, so result stays null
            // and the task reports an error.
            valD = jsonObj.getString("d");
            result = jsonObj.getString("Result");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats the current device date as a two-digit day and month and a four-digit year,
     * separated by slashes.
     */
    private String obtenerFechaActual(){
        Date fechaActual = new Date();
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        return formato.format(fechaActual);
    }

    /**
     * Builds the same "fecha" object as the seat-data request, plus the chosen seat number. It
     * runs on the booking task's background thread and fills resultRespuesta,
     * valDActualizarPuestos and valIdReserva.
     */
    public void postData2(String valIdHorarioActividad, String valHora, String valNumPuesto) {
        RestClient client = new RestClient(getResources().getString(R.string.url_base_reservas_tg) +
                                    getResources().getString(R.string.url_reservar), this);
        try {
            resultRespuesta = null;

            String hora[] = valHora.split(":");
            String varHora = hora[0];
            String varMinuto = hora[1];
            JSONObject jsonObjFecha = new JSONObject();
            jsonObjFecha.put("hora", varHora);
            jsonObjFecha.put("minuto", varMinuto);

            /*FECHA PARA CADA DIA*/
            jsonObjFecha.put("ano", valYear);
            jsonObjFecha.put("mes", valMonth);
            jsonObjFecha.put("dia", valDay);

            client.addParam("idHorarioActividad", valIdHorarioActividad);
            client.addParamObject("fecha", jsonObjFecha);
            client.addParam("puesto", valNumPuesto);

            String respuesta = client.executePostReservar();

            JSONObject jsonObj = new JSONObject(respuesta);

            // The fields are read in order Result, d, Id. A missing "d" or "Id" throws after
            // resultRespuesta is already set, so the booking task still sees that code.
            resultRespuesta = jsonObj.getString("Result");
            valDActualizarPuestos = jsonObj.getString("d");
            valIdReserva = jsonObj.getString("Id");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The calendar data goes as an extra, and this screen then closes, so going back skips the
     * seat map.
     */
    private void navigateToCalendar(SendCalendarData sendCalendarData) {
        try {

            Intent intent = new Intent(this, SaveEventCalendarActivity.class);
            intent.putExtra("CALENDAR_DATA", sendCalendarData);

            startActivity(intent);
            finishView();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void finishView() {
        try {
            finish();
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Cancellation overload, chosen by its single argument. The RestClient is built and its
     * parameter added outside the try block, so an exception there would reach the cancel task's
     * own catch and set errored.
     */
    public void postData(String valIdReserva) {
        RestClient client = new RestClient(getResources().getString(R.string.url_base_reservas_tg) + getResources().getString(R.string.url_cancelar_reserva), this);
        client.addParam("idReserva", valIdReserva);
        try {
            resultCancelar = "";
            String response = client.executePostReservas();
            JSONObject jsonObj = new JSONObject(response);
            resultCancelar = jsonObj.getString("Result");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result code of the cancel request. "0" is success, and the codes from "401" to "411" select
     * specific messages.
     */
    private String resultCancelar = "";

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // The toolbar's up arrow closes the screen with the same slide animation that finishView
        // uses.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * A modal DialogSyncData is used for booking and cancelling, while the seat-data load only
     * toggles the inline pb_sync bar.
     */
    private void showProgressBar() {
        dialogSyncData = new DialogSyncData();
        dialogSyncData.show(fragmentManager, "Dialog Fragment Sync");
    }

    private void hideProgressBar() {
        try {
            // If no booking or cancel task ever ran, dialogSyncData is null. The resulting
            // NullPointerException from onDestroy is caught here.
            dialogSyncData.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The intent list is read again on every resume. If it is missing or empty, the
            // exception is caught and no load starts.
            listObjActividad = getIntent().getParcelableArrayListExtra("ListaObjActividad");
            itemObjActividad = (Model_Bloque_Reservas_Diarias) listObjActividad.get(0);
            tareaInfoReservaPuesto = new TareaInfoReservaPuesto();
            tareaInfoReservaPuesto.execute(itemObjActividad.getIdHorarioActividad(), itemObjActividad.getHorario());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Each cancel has its own try block, because a task that was never created is null. Its
        // NullPointerException must not stop the others from being cancelled.
        try {
            tareaInfoReservaPuesto.cancel(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            tareaConfirmarReserva.cancel(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            tareaCancelarReserva.cancel(true);
        }catch (Exception e){
            e.printStackTrace();
        }
        hideProgressBar();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Only the seat-data task stops here, as onResume starts it again. The booking and cancel
        // tasks keep running so that onPostExecute shows their result. onDestroy cancels them.
        try {
            tareaInfoReservaPuesto.cancel(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }
    /**
     * Sends the reservation id from idReservations and closes the screen when the result code is
     * "0".
     */
    private class TareaCancelarReserva extends AsyncTask<String, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            boolean loginStatus = false;
            try {
                postData(params[0]);
                // postData resets resultCancelar to "", so a failed request falls through to the
                // generic error dialog rather than the errored toast. "0" is the only success code.
                loginStatus = resultCancelar.equals("0") ? true : false;
            } catch (Exception e) {
                e.printStackTrace();
                errored = true;
            }
            return loginStatus;
        }

        @Override
        protected void onPreExecute() {
            showProgressBar();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            hideProgressBar();
            // An exception in doInBackground takes priority over any result code and shows a
            // generic toast. The flag is cleared first, so the next task starts clean.
            if (errored) {
                errored = false;
                Toast.makeText(Ficha_Reserva_Con_Asientos.this, getResources().getText(R.string.msg_exception7_login), Toast.LENGTH_SHORT).show();
            } else {
                if(result){
                    finishView();
                }else {
                    // Each code from 401 to 411, except 404, has its own string resource. Any
                    // other code, including the "" left by a failed request, shows the generic
                    // reservations message.
                    if (resultCancelar.equals("401")) {
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Con_Asientos.this, getResources().getString(R.string.msg_error_401));
                    } else if (resultCancelar.equals("402")) {
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Con_Asientos.this, getResources().getString(R.string.msg_error_402));
                    } else if (resultCancelar.equals("403")) {
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Con_Asientos.this, getResources().getString(R.string.msg_error_403));
                    } else if (resultCancelar.equals("405")) {
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Con_Asientos.this, getResources().getString(R.string.msg_error_405));
                    } else if (resultCancelar.equals("406")) {
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Con_Asientos.this, getResources().getString(R.string.msg_error_406));
                    } else if (resultCancelar.equals("407")) {
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Con_Asientos.this, getResources().getString(R.string.msg_error_407));
                    } else if (resultCancelar.equals("408")) {
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Con_Asientos.this, getResources().getString(R.string.msg_error_408));
                    } else if (resultCancelar.equals("409")) {
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Con_Asientos.this, getResources().getString(R.string.msg_error_409));
                    } else if (resultCancelar.equals("410")) {
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Con_Asientos.this, getResources().getString(R.string.msg_error_410));
                    } else if (resultCancelar.equals("411")) {
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Con_Asientos.this, getResources().getString(R.string.msg_error_411));
                    } else {
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Con_Asientos.this, getResources().getString(R.string.msg_error_reservas_generico));
                    }
                }

            }
        }

        /**
         * A cancelled task never reaches onPostExecute, so clearing the flag here keeps it from
         * leaking into the next task's result.
         */
        @Override
        protected void onCancelled(Boolean result) {
            errored = false;
        }
    }

    /**
     * Books the seat number passed as the third parameter. When the code is "0", it opens the
     * calendar screen with the session's date and times.
     */
    private class TareaConfirmarReserva extends AsyncTask<String, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            boolean loginStatus = false;
            try {
                postData2(params[0], params[1], params[2]);
                // postData2 resets resultRespuesta to null. A failed booking request ends here with
                // a NullPointerException, which routes to the errored toast.
                loginStatus = resultRespuesta.equals("0") ? true : false;
            } catch (Exception e) {
                e.printStackTrace();
                errored = true;
            }
            return loginStatus;
        }

        @Override
        protected void onPreExecute() {
            showProgressBar();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            hideProgressBar();
            if (errored) {
                errored = false;
                Toast.makeText(Ficha_Reserva_Con_Asientos.this, getResources().getText(R.string.msg_exception7_login), Toast.LENGTH_SHORT).show();
            } else {
                // Start and end hour and minute are split out of the session's getHora and
                // getHoraFin values. The year, month and day come from the session model, not from
                // the intent extras.
                if(result){
                    SendCalendarData sendCalendarData = new SendCalendarData(itemAADD.getNombre(),
                            itemAADD.getYear(),
                            itemAADD.getMonth(),
                            itemAADD.getDay(),
                            Funciones.getHour(itemAADD.getHora()),
                            Funciones.getMinute(itemAADD.getHora()),
                            Funciones.getHour(itemAADD.getHoraFin()),
                            Funciones.getMinute(itemAADD.getHoraFin()));
                    navigateToCalendar(sendCalendarData);
                }
                else {
                    // The codes 401 to 411, except 404, each pick their own message but share the
                    // same modal. Any other non-zero code uses the generic message with a
                    // different modal.
                    if (resultRespuesta.equals("401")) {
                        ModalCargandoGenerico.modalReservasMsgError401(Ficha_Reserva_Con_Asientos.this, getResources().getString(R.string.msg_error_401));
                    } else if (resultRespuesta.equals("402")) {
                        ModalCargandoGenerico.modalReservasMsgError401(Ficha_Reserva_Con_Asientos.this, getResources().getString(R.string.msg_error_402));
                    } else if (resultRespuesta.equals("403")) {
                        ModalCargandoGenerico.modalReservasMsgError401(Ficha_Reserva_Con_Asientos.this, getResources().getString(R.string.msg_error_403));
                    } else if (resultRespuesta.equals("405")) {
                        ModalCargandoGenerico.modalReservasMsgError401(Ficha_Reserva_Con_Asientos.this, getResources().getString(R.string.msg_error_405));
                    } else if (resultRespuesta.equals("406")) {
                        ModalCargandoGenerico.modalReservasMsgError401(Ficha_Reserva_Con_Asientos.this, getResources().getString(R.string.msg_error_406));
                    } else if (resultRespuesta.equals("407")) {
                        ModalCargandoGenerico.modalReservasMsgError401(Ficha_Reserva_Con_Asientos.this, getResources().getString(R.string.msg_error_407));
                    } else if (resultRespuesta.equals("408")) {
                        ModalCargandoGenerico.modalReservasMsgError401(Ficha_Reserva_Con_Asientos.this, getResources().getString(R.string.msg_error_408));
                    } else if (resultRespuesta.equals("409")) {
                        ModalCargandoGenerico.modalReservasMsgError401(Ficha_Reserva_Con_Asientos.this, getResources().getString(R.string.msg_error_409));
                    } else if (resultRespuesta.equals("410")) {
                        ModalCargandoGenerico.modalReservasMsgError401(Ficha_Reserva_Con_Asientos.this, getResources().getString(R.string.msg_error_410));
                    } else if (resultRespuesta.equals("411")) {
                        ModalCargandoGenerico.modalReservasMsgError401(Ficha_Reserva_Con_Asientos.this, getResources().getString(R.string.msg_error_411));
                    } else {
                        ModalCargandoGenerico.modalReservasMsgError403(Ficha_Reserva_Con_Asientos.this, getResources().getString(R.string.msg_error_reservas_generico));
                    }
                }

            }
        }

        @Override
        protected void onCancelled(Boolean result) {
            errored = false;
        }
    }

    /**
     * Loads capacity and occupied seats for the session and, on success, hands valD to
     * cargarDatos. It is started by every onResume and cancelled in onStop and onDestroy.
     */
    private class TareaInfoReservaPuesto extends AsyncTask<String, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            boolean loginStatus = false;
            try {
                postData(params[0], params[1]);
                // postData catches its own errors, so errored is raised here only when result is
                // null. postData leaves it null when its request fails.
                loginStatus = result.equals("0") ? true : false;
            } catch (Exception e) {
                e.printStackTrace();
                errored = true;
            }
            return loginStatus;
        }

        @Override
        protected void onPreExecute() {
            showProgress();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The inline progress bar goes INVISIBLE rather than GONE, so the layout keeps its
            // space.
            hideProgress();
            if (errored) {
                errored = false;
                Toast.makeText(Ficha_Reserva_Con_Asientos.this, getResources().getText(R.string.msg_exception7_login), Toast.LENGTH_SHORT).show();
            } else {
                // A non-"0" result without an exception leaves the screen as it is, with no
                // message.
                if (result) {
                    try {
                        cargarDatos(listObjActividad, valD);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Clearing the flag here matters most for this task, because onStop cancels it each time
         * the screen leaves view.
         */
        @Override
        protected void onCancelled(Boolean result) {
            errored = false;
        }
    }
}
