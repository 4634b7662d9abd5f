/*
 * Shows the detail screen for one class from the daily booking list that has no seat selection,
 * and lets the user book it or cancel an existing booking through a REST service. onCreate reads
 * the first element of the "ListaObjActividad" parcelable list, the day, month and year extras,
 * and the token and centre id from the "PreferenciaLogin" preferences, binds the views, and then
 * cargarDatos fills them and decides which button to show. Each button starts an AsyncTask whose
 * doInBackground calls one of the two postData overloads. Each overload writes the server's result
 * code into a field (resultRespuesta or resultCancelar) that the task reads afterwards. The static
 * errored flag carries an exception from doInBackground to onPostExecute, where it is reset. A
 * successful booking opens SaveEventCalendarActivity with the class times, and a successful
 * cancellation closes the screen.
 */
package com.Zaltalin.TgApp.Reservas;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgApp.LlamadaWSRest.RestClient;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.Functions;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class Ficha_Reserva_Sin_Asientos extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ic_difficulty)
    ImageView ic_difficulty;
    @BindView(R.id.view_colorDifficulty)
    View view_colorDifficulty;
    @BindView(R.id.tv_activity)
    TextView tv_activity;
    @BindView(R.id.tv_roomValue)
    TextView tv_roomValue;
    @BindView(R.id.tv_instructorValue)
    TextView tv_instructorValue;
    @BindView(R.id.tv_durationValue)
    TextView tv_durationValue;
    @BindView(R.id.tv_statusValue)
    TextView tv_statusValue;
    @BindView(R.id.tv_descripcion)
    TextView tv_descripcion;
    @BindView(R.id.btn_accept)
    Button btn_accept;
    @BindView(R.id.btn_cancelReservations)
    Button btn_cancelReservations;

    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.tv_room)
    TextView tv_room;
    @BindView(R.id.tv_instructor)
    TextView tv_instructor;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_message)
    TextView tv_message;

    private Context context;
    private int idCentro;
    private int resultadoSuma;
    /**
     * Static, so it is shared by every instance and task. doInBackground sets it to true when an
     * exception escapes, and onPostExecute or onCancelled sets it back to false so the next task
     * starts clean.
     */
    static boolean errored = false;

    /**
     * The first element of the list passed in the intent. Its getters feed both the view and the
     * booking request.
     */
    private Model_Bloque_Reservas_Diarias item;
    /**
     * Set to the same object in cargarDatos. onPostExecute of the booking task reads it to build
     * the calendar event.
     */
    private Model_Bloque_Reservas_Diarias  itemAADD;
    private ArrayList listObjActividad;
    /**
     * Result codes written by postData on the background thread and read on the UI thread in
     * onPostExecute. Each is null until a response has been parsed.
     */
    private String resultRespuesta, resultCancelar;
    /**
     * Holds the "horario" string taken from the "d" payload of a booking response.
     */
    private String objHorario;
    /**
     * These stay null until the matching button is pressed. The try blocks in onDestroy absorb the
     * exception that cancel throws on a null reference.
     */
    private TareaConfirmarReserva tareaConfirmarReserva;
    private TareaCancelarReserva tareaCancelarReserva;

    /**
     * Holds "valor_por_defecto" when the preferences have no "accessToken" entry.
     */
    private String accesToken;
    private String plazasTotal;
    private String plazasTotal2;

    //Duration
    private static int MILLIS_PER_SECOND = 1000;
    private long minutes;
    private long seconds;
    private long hours;
    final static long seconds_in_millies = 1000;
    final static long minutes_in_millies = seconds_in_millies * 60;
    /**
     * Each constant is derived from the one above it. For example, hours_in_millies = 1000 * 60 *
     * 60 = 3,600,000.
     */
    final static long hours_in_millies = minutes_in_millies * 60;

    private boolean error101 = false, error100 = false;

    /**
     * Filled from the intent extras and sent as "dia", "mes" and "ano" in the booking request.
     * Each one can be null if its extra is absent.
     */
    private String valDay = "";
    private String valMonth = "";
    private String valYear = "";
    /**
     * Replaced by item.getIdReserva() in cargarDatos and sent as "idReserva" when a booking is
     * cancelled.
     */
    private String idReservations = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservations_without_places_v2);

        try {
            context = getApplicationContext();

            // If the extra is missing, the list is null and get(0) throws. The outer catch
            // swallows that exception, so the inflated layout stays unfilled and no button gets a
            // listener.
            listObjActividad = getIntent().getParcelableArrayListExtra("ListaObjActividad");
            item = (Model_Bloque_Reservas_Diarias) listObjActividad.get(0);

            try {
                valDay    = getIntent().getStringExtra("Day");
                valMonth  = getIntent().getStringExtra("Month");
                valYear   = getIntent().getStringExtra("Year");
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                SharedPreferences prefes = getSharedPreferences("PreferenciaLogin",Context.MODE_PRIVATE);
                accesToken = prefes.getString("accessToken", "valor_por_defecto");
                idCentro = prefes.getInt("idCentro", 0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Binding must happen before cabecera, setFont and cargarDatos run, because all three
            // use the bound views and would throw on null fields.
            ButterKnife.bind(this, this);

            cabecera();

            setFont();

            cargarDatos(item);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void cabecera(){
        // The visible title is a custom TextView inside the toolbar. setTitle("") blanks the
        // default title so that the two titles do not overlap.
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(this, titleToolbar);
        titleToolbar.setText(getResources().getString(R.string.txt_cabecera_activity_reserva).toUpperCase());
        titleToolbar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sizeTitleToolbar));
        toolbar.setTitle("");
        // The toolbar has to be installed as the action bar before getSupportActionBar can return
        // it for the back arrow setup.
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_back); // set a custom icon for the default home button
            ab.setDisplayHomeAsUpEnabled(true); // show or hide the default home button
        }
    }

    private void setFont(){
        Funciones.setFont(this, tv_hour);
        Funciones.setFont(this, tv_activity);
        Funciones.setFont(this, tv_room);
        Funciones.setFont(this, tv_roomValue);
        Funciones.setFont(this, tv_instructor);
        Funciones.setFont(this, tv_instructorValue);
        Funciones.setFont(this, tv_duration);
        Funciones.setFont(this, tv_durationValue);
        Funciones.setFont(this, tv_status);
        Funciones.setFont(this, tv_statusValue);
        Funciones.setFont(this, tv_descripcion);
        Funciones.setFont(this, tv_message);
        Funciones.setFont(this, btn_cancelReservations);
        Funciones.setFont(this, btn_accept);
    }

    private void cargarDatos(Model_Bloque_Reservas_Diarias item){

        try{
            itemAADD = item;

            // The start time comes from getHorario and the end time from getHoraFin, formatted by
            // Funciones.getHourEnd and joined with "-".
            tv_hour.setText( item.getHorario()+ "-" + Funciones.getHourEnd(item.getHoraFin()));

//          Dificultad
            ImageLoader imageLoader = ClassApplication.getInstance().getImageLoader();
            // The difficulty icon loads asynchronously. An error is ignored, so the icon keeps
            // whatever the layout gives it.
            imageLoader.get(item.getUrlDificultad(), new ImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(VolleyError error) {


                }

                @Override
                public void onResponse(ImageLoader.ImageContainer response,
                                       boolean isImmediate) {
                    // The listener can be called immediately with an empty container before the
                    // download finishes, so a null bitmap is skipped.
                    if (response.getBitmap() != null) {

                        ic_difficulty.setImageBitmap(response.getBitmap());

                    }
                }
            });

            // The colour is parsed as an RGB hex string, and adding -16777216 (0xFF000000) makes
            // it fully opaque. For example, "FF0000" gives 16711680 - 16777216 = -65536, which is
            // 0xFFFF0000, opaque red. An eight-digit value overflows parseInt, and the outer catch
            // then skips the rest of this method.
            int hexColorFont = Integer.parseInt(item.getColorCuadrante(), 16) + -16777216;
            view_colorDifficulty.setBackgroundColor(hexColorFont);

            tv_activity.setText(item.getNombre().toUpperCase());
            tv_roomValue.setText(item.getSala().toUpperCase());
            tv_instructorValue.setText(item.getNombreCompletoMonitor().toUpperCase());
            tv_durationValue.setText(item.getDuracion());
            tv_descripcion.setText(item.getDescripcion());

            // State 0 shows the free-place count, and states 1 to 4 show a fixed status text. Any
            // other value leaves both labels as the layout defines them.
            if(item.getBookingStateOnline() == 0){

                tv_status.setText(getResources().getString(R.string.txt_etiqueta_plazas_libres).toUpperCase());
                tv_statusValue.setText(item.getPlazasLibres());

            } else if(item.getBookingStateOnline() == 1){


                tv_status.setText(getResources().getString(R.string.txt_current_status).toUpperCase());
                tv_statusValue.setText(context.getResources().getString(R.string.txt_reservations_available).toUpperCase());

            } else if(item.getBookingStateOnline() == 2) {

                tv_status.setText(getResources().getString(R.string.txt_current_status).toUpperCase());
                tv_statusValue.setText(context.getResources().getString(R.string.txt_reservations_reservered).toUpperCase());

            } else  if(item.getBookingStateOnline() == 3) {

                tv_status.setText(getResources().getString(R.string.txt_current_status).toUpperCase());
                tv_statusValue.setText(context.getResources().getString(R.string.txt_full_booking).toUpperCase());

            } else if(item.getBookingStateOnline() == 4) {

                tv_status.setText(getResources().getString(R.string.txt_current_status).toUpperCase());
                tv_statusValue.setText(context.getResources().getString(R.string.txt_reservations_not_available).toUpperCase());
            }

            idReservations = item.getIdReserva();

            // A non-zero getClaseReservada means the user already holds this class, so only the
            // cancel button is revealed. Otherwise only the accept button is.
            if(item.getClaseReservada() != 0){

                btn_cancelReservations.setVisibility(View.VISIBLE);
            } else {
                btn_accept.setVisibility(View.VISIBLE);
            }

            // Listeners are attached last, so an exception earlier in this method leaves both
            // buttons without click handlers.
            listener();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Turns a count of minutes into "h:m" without zero padding. For example, 90 gives "1:30" and
     * 65 gives "1:5".
     */
    private String convertDuracion(int valDuracion) {
        int hours = valDuracion / 60; //since both are ints, you get an int
        int minutes = valDuracion % 60;

        String valHoras   = String.valueOf(hours);
        String valMinutos = String.valueOf(minutes);

        return valHoras + ":" + valMinutos;
    }

    private boolean isHideCapacityMobile(){
        // Reads the flag from the same "PreferenciaLogin" file as onCreate and returns false when
        // it is absent.
        SharedPreferences prefes = ClassApplication.getContext().getSharedPreferences("PreferenciaLogin", Context.MODE_PRIVATE);
        return prefes.getBoolean("isHideCapacityAndAvailabilityMobile", false);
    }

    private void listener(){

            //Reserva
            btn_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // A new task is created on every click because an AsyncTask instance can
                        // run only once. The arguments follow the order of the four-argument
                        // postData. Each click replaces the field, so onDestroy cancels only the
                        // latest task.
                        tareaConfirmarReserva = new TareaConfirmarReserva();
                        tareaConfirmarReserva.execute(accesToken,
                                String.valueOf(idCentro),
                                item.getIdHorarioActividad(),item.getHorario());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            //CancelarReserva
            btn_cancelReservations.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        tareaCancelarReserva = new TareaCancelarReserva();
                        // The single argument makes the task use the one-argument postData
                        // overload.
                        tareaCancelarReserva.execute(idReservations);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

    }

    public void postData(String valAccessToken, String valIdCentro, String valIdHorarioActividad, String valHora) {
        // The endpoint is the base URL resource followed by the booking path resource.
        RestClient client = new RestClient(getResources().getString(R.string.url_base_reservas_tg)
                +  getResources().getString(R.string.url_reservar) ,Ficha_Reserva_Sin_Asientos.this);

        try {
            // Reset first so that a result left over from an earlier click cannot be read as this
            // request's result.
            resultRespuesta = null;
            // valHora must hold a colon. For example, "09:30" gives hora "09" and minuto "30".
            // Without a colon, horario[1] throws, the catch below runs, and resultRespuesta stays
            // null.
            String[] horario = valHora.split(":");
            String hora      = horario[0];
            String minuto    = horario[1];

            JSONObject jsonObjFecha = new JSONObject();

            jsonObjFecha.put("hora", hora);
            jsonObjFecha.put("minuto", minuto);
            jsonObjFecha.put("ano", valYear);
            jsonObjFecha.put("mes", valMonth);
            jsonObjFecha.put("dia", valDay);

            client.addParam("idHorarioActividad", valIdHorarioActividad);
            client.addParamObject("fecha", jsonObjFecha);

            // The response is expected to be JSON with a "Result" code and a "d" field whose value
            // is itself a JSON string.
            String respuesta = client.executePostReservar();

            JSONObject jsonObj  = new JSONObject(respuesta);

            // The result code is stored before "d" is parsed, so a malformed "d" still leaves the
            // code available to the task.
            resultRespuesta     = jsonObj.getString("Result");
            String d            = jsonObj.getString("d");

            JSONObject jsonObjReserva   = new JSONObject(d);
            objHorario                  = jsonObjReserva.getString("horario");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String obtenerFechaActual() {
        Date date = new Date();
        // Formats the current moment in the device's default time zone as day/month/four-digit
        // year.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

        return format.format(date);
    }

    /**
     * Overload used for cancellation. It posts only the booking id to the cancel endpoint, and any
     * failure leaves resultCancelar null.
     */
    public void postData(String valIdReserva) {
        RestClient client = new RestClient(getResources().getString(R.string.url_base_reservas_tg) +
                getResources().getString(R.string.url_cancelar_reserva)
                ,Ficha_Reserva_Sin_Asientos.this);

        client.addParam("idReserva"     , valIdReserva);

        try {
            // Cleared before the request for the same reason as resultRespuesta in the booking
            // overload.
            resultCancelar = null;
            String respuesta = client.executePostReservas();
            JSONObject jsonObj = new JSONObject(respuesta);

            resultCancelar            = jsonObj.getString("Result");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void navigateToCalendar(SendCalendarData sendCalendarData) {
        try {
            // The calendar screen is started before this one finishes, so the user lands there and
            // this detail screen leaves the back stack.
            Intent intent = new Intent(Ficha_Reserva_Sin_Asientos.this, SaveEventCalendarActivity.class);
            intent.putExtra("CALENDAR_DATA", sendCalendarData);
            startActivity(intent);
            finishView();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //Regreso a Reservas Totales
    private void finishView() {
        try {
            finish();
            // The exit animation has to be set right after finish() to replace the default
            // transition.
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean super_value;

        int id = item.getItemId();

        //respond to menu item selection
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
            super_value = true;
        } else {
            super_value = super.onOptionsItemSelected(item);
        }

        return super_value;
    }

    @Override
    public void onStop() {
        try {
            // Functions.pDialog is a static dialog that is shared across screens, so it is checked
            // for null and visibility before being dismissed.
            if(Functions.pDialog != null && Functions.pDialog.isShowing())
                Functions.pDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The tasks keep running here so that onPostExecute closes the loading modal and shows
        // the result. onDestroy cancels them.
        super.onStop();
    }

    @Override
    public void onDestroy() {
        try {
            // The dialog is dismissed as in onStop, for the case where the activity is destroyed
            // without stopping first. The tasks below are cancelled only here.
            if(Functions.pDialog != null && Functions.pDialog.isShowing())
                Functions.pDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so no result
            // is shown on a destroyed activity, and errored is reset there.
            tareaConfirmarReserva.cancel(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            tareaCancelarReserva.cancel(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.onDestroy();
    }

    //Web Server
    private class TareaCancelarReserva extends AsyncTask<String, Integer, Boolean> {

        /**
         * Returns true only when the server code is "0". A null code, from a request that failed
         * inside postData, throws in equals and lands in the catch, which marks the run as
         * errored.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            boolean loginStatus = true;

            try {
                postData(params[0]);

                if(resultCancelar.equals("0"))
                    loginStatus = true;
                else
                    loginStatus = false;

            } catch (Exception e) {
                e.printStackTrace();
                loginStatus = false;
                Ficha_Reserva_Sin_Asientos.errored = true;
            }

            return loginStatus;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Closes the loading modal opened in onPreExecute before any result or message is
            // shown.
            ModalCargandoGenerico.pd.dismiss();

            // The errored path shows a generic toast instead of a server message and clears the
            // flag for the next task.
            if (!Ficha_Reserva_Sin_Asientos.errored) {
                if (result) {
                    finishView();
                } else {
                    // Codes 401 to 411, except 404, each map to their own message string. Any
                    // other non-zero code, including 404, gets the generic booking message.
                    if(resultCancelar.equals("401")){
                      Functions.showReservationsProgressDialog(Ficha_Reserva_Sin_Asientos.this,
                              getResources().getString(R.string.msg_error_401));
                    } else  if(resultCancelar.equals("402")){
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Sin_Asientos.this,
                                getResources().getString(R.string.msg_error_402));
                    } else  if(resultCancelar.equals("403")){
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Sin_Asientos.this,
                                getResources().getString(R.string.msg_error_403));
                    } else  if(resultCancelar.equals("405")){
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Sin_Asientos.this,
                                getResources().getString(R.string.msg_error_405));
                    } else  if(resultCancelar.equals("406")){
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Sin_Asientos.this,
                                getResources().getString(R.string.msg_error_406));
                    } else if(resultCancelar.equals("407")){
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Sin_Asientos.this,
                                getResources().getString(R.string.msg_error_407));
                    } else  if(resultCancelar.equals("408")){
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Sin_Asientos.this,
                                getResources().getString(R.string.msg_error_408));
                    } else  if(resultCancelar.equals("409")){
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Sin_Asientos.this,
                                getResources().getString(R.string.msg_error_409));
                    } else if(resultCancelar.equals("410")){
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Sin_Asientos.this,
                                getResources().getString(R.string.msg_error_410));
                    } else  if(resultCancelar.equals("411")){
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Sin_Asientos.this,
                                getResources().getString(R.string.msg_error_411));
                    } else {
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Sin_Asientos.this,
                                getResources().getString(R.string.msg_error_reservas_generico));
                    }
                }
            } else {
                Ficha_Reserva_Sin_Asientos.errored = false;
                Toast.makeText(Ficha_Reserva_Sin_Asientos.this, getResources().getText(R.string.msg_exception7_login), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onCancelled(Boolean result) {
            Ficha_Reserva_Sin_Asientos.errored = false;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the loading modal is visible for the
            // whole request.
            ModalCargandoGenerico.modalCargandoActivityStop(Ficha_Reserva_Sin_Asientos.this);
        }
    }

    private class  TareaConfirmarReserva extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            boolean loginStatus = true;

            try {
                postData(params[0],params[1],params[2],params[3]);

                // postData catches its own errors, so a failed request leaves resultRespuesta null.
                // When it is null, equals throws here and the exception path reports the failure.
                // "0" is the only value treated as success.
                if(resultRespuesta.equals("0"))
                    loginStatus = true;
                else
                    loginStatus = false;

            } catch (Exception e) {
                e.printStackTrace();
                loginStatus = false;
                Ficha_Reserva_Sin_Asientos.errored = true;
            }

            return loginStatus;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The modal shown by onPreExecute is dismissed first, on every outcome.
            ModalCargandoGenerico.pd.dismiss();

            if (!Ficha_Reserva_Sin_Asientos.errored) {
                if (result) {
                    // The event uses getHora for the start time and getHoraFin for the end time,
                    // each split into hour and minute by Funciones. The date comes from the item
                    // itself, not from the Day, Month and Year extras.
                    SendCalendarData sendCalendarData = new SendCalendarData(itemAADD.getNombre(),
                                                                             itemAADD.getYear(),
                                                                             itemAADD.getMonth(),
                                                                             itemAADD.getDay(),
                                                                             Funciones.getHour(itemAADD.getHora()),
                                                                             Funciones.getMinute(itemAADD.getHora()),
                                                                             Funciones.getHour(itemAADD.getHoraFin()),
                                                                             Funciones.getMinute(itemAADD.getHoraFin()));
                                                                             navigateToCalendar(sendCalendarData);
                } else {

                    // The same code-to-message mapping as in the cancel task: 401 to 411 except
                    // 404 each have a message, and everything else gets the generic one.
                    if(resultRespuesta.equals("401")){
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Sin_Asientos.this,
                                getResources().getString(R.string.msg_error_401));
                    } else  if(resultRespuesta.equals("402")){
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Sin_Asientos.this,
                                getResources().getString(R.string.msg_error_402));
                    } else  if(resultRespuesta.equals("403")){
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Sin_Asientos.this,
                                getResources().getString(R.string.msg_error_403));
                    } else  if(resultRespuesta.equals("405")){
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Sin_Asientos.this,
                                getResources().getString(R.string.msg_error_405));
                    } else  if(resultRespuesta.equals("406")){
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Sin_Asientos.this,
                                getResources().getString(R.string.msg_error_406));
                    } else if(resultRespuesta.equals("407")){
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Sin_Asientos.this,
                                getResources().getString(R.string.msg_error_407));
                    } else  if(resultRespuesta.equals("408")){
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Sin_Asientos.this,
                                getResources().getString(R.string.msg_error_408));
                    } else  if(resultRespuesta.equals("409")){
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Sin_Asientos.this,
                                getResources().getString(R.string.msg_error_409));
                    } else if(resultRespuesta.equals("410")){
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Sin_Asientos.this,
                                getResources().getString(R.string.msg_error_410));
                    } else  if(resultRespuesta.equals("411")){
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Sin_Asientos.this,
                                getResources().getString(R.string.msg_error_411));
                    } else {
                        Functions.showReservationsProgressDialog(Ficha_Reserva_Sin_Asientos.this,
                                getResources().getString(R.string.msg_error_reservas_generico));
                    }

                }
            } else {
                Ficha_Reserva_Sin_Asientos.errored = false;
                Toast.makeText(Ficha_Reserva_Sin_Asientos.this, getResources().getText(R.string.msg_exception7_login), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onCancelled(Boolean result) {
            // Clears the static flag so that a cancelled run does not mark the next task as
            // errored.
            Ficha_Reserva_Sin_Asientos.errored = false;
        }

        @Override
        protected void onPreExecute() {
            // Shows the loading modal on the UI thread before the booking request starts.
            ModalCargandoGenerico.modalCargandoActivityStop(Ficha_Reserva_Sin_Asientos.this);
        }
    }
}
