/*
 * Shows the details of one reservation and lets the user cancel it with a REST call. onCreate
 * reads a list from the intent, binds the views, styles the toolbar and texts, then fills the
 * screen from the first item and wires the cancel button to that item's reservation id. A click
 * runs TareaCancelarReserva: it shows a progress dialog on the UI thread, then postData runs on a
 * background thread and stores the server's "Result" code in resultCancelar. onPostExecute then
 * closes the screen on "0" or shows a message dialog chosen by the code. Any exception sets the
 * static errored flag, so onPostExecute shows a toast instead and clears the flag again.
 */
package com.Zaltalin.TgApp.Reservas;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.LlamadaWSRest.RestClient;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.Functions;
import com.Zaltalin.TgApp.V2.Login.Dialog.DialogSyncData;

import java.util.ArrayList;

import org.json.JSONObject;

public class Ficha_Detalle_Cancelar_Reserva extends AppCompatActivity {
    ////////////////////
    ////// OBJETOS /////
    ////////////////////
    private Context context;
    private FragmentManager fragmentManager;
    private DialogSyncData dialogSyncData;
    /**
     * Holds the most recently started task, so onDestroy cancels that one. Each click replaces it
     * with a new instance.
     */
    private TareaCancelarReserva tareaCancelarReserva;
    /**
     * Static, so it is shared by every instance of this activity. It is set from the background
     * thread in doInBackground or postData and read and cleared on the UI thread in onPostExecute
     * or onCancelled.
     */
    static boolean errored = false;
    /**
     * Written by postData on the background thread and read in onPostExecute. It stays null if the
     * request or JSON parsing fails before the assignment.
     */
    private String resultCancelar;
    ////////////////////
    //////  LISTAS  ////
    ////////////////////
    private ArrayList listObjActividad;
    ////////////////////
    //// VIEWS ASOCIADOS //
    ////////////////////
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.container_currentStatus)
    RelativeLayout container_currentStatus;
    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.view_colorDifficulty)
    View view_colorDifficulty;
    @BindView(R.id.ic_difficulty)
    ImageView ic_difficulty;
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
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_statusValue)
    TextView tv_statusValue;
    @BindView(R.id.tv_descripcion)
    TextView tv_descripcion;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.btn_cancelReservations)
    Button btn_cancelReservations;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservations_without_places_v2);
        // If any step throws, the steps after it are skipped. For example, a failed bind leaves
        // the button with no click listener.
        try {
            // Context
            context = getApplicationContext();
            // List
            listObjActividad = getIntent().getParcelableArrayListExtra("ListaObjActividad");
            // FragmetManager de Dialogs
            fragmentManager = getSupportFragmentManager();
            // Butter Knife
            ButterKnife.bind(this, this);
            // FUNCIONES //
            // configuración de toolbar
            cabecera();
            // fuentes textView
            setFont();
            // carga de datos
            cargarDatos(listObjActividad);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //////////////////////////////////////////
    ////// CONFIGURACION DE TOOLBAR //////////
    //////////////////////////////////////////

    private void cabecera() {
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
        Funciones.setFont(this, tv_status);
        Funciones.setFont(this, tv_statusValue);
        Funciones.setFont(this, tv_descripcion);
        Funciones.setFont(this, tv_message);
        Funciones.setFont(this, btn_cancelReservations);
    }

    /**
     * Only the element at index 0 is read. An empty list throws IndexOutOfBoundsException, which
     * is caught, so the views stay empty and the button gets no listener.
     */
    private void cargarDatos(ArrayList listDatos) {
        try {
            Model_Bloque_List_Historial_Reservas item1 = (Model_Bloque_List_Historial_Reservas) listDatos.get(0);
            // The four parts are joined as they come. For example, "9", "00", "10", "00" give
            // "9:00-10:00".
            tv_hour.setText(item1.getHora() + ":" + item1.getMinutos() + "-" + item1.getHoraFin() + ":" + item1.getMinutosFin());
            // Subtracting 0x1000000 turns a six-digit RGB hex into an opaque ARGB int. For
            // example, "FF0000" parses to 16711680, and 16711680 - 16777216 = -65536, which is
            // 0xFFFF0000, opaque red. A non-hex string throws and skips every line below.
            int hexColorFont = Integer.parseInt(item1.getColorCuadrante(), 16) - 16777216;
            view_colorDifficulty.setBackgroundColor(hexColorFont);
            tv_activity.setText(item1.getNombre().toUpperCase());
            tv_roomValue.setText(item1.getSala().toUpperCase());
            tv_instructorValue.setText(item1.getNombreCompletoMonitor().toUpperCase());
            tv_durationValue.setText(item1.getDuracion());
            tv_descripcion.setText(item1.getDescripcion());
            // The status block is hidden and the cancel button shown, so this screen always offers
            // cancellation.
            container_currentStatus.setVisibility(View.GONE);
            btn_cancelReservations.setVisibility(View.VISIBLE);
            listener(item1.getIdReserva());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The id is captured as final so that every click sends the same reservation.
     */
    private void listener(final String valIdReserva) {
        btn_cancelReservations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A new task is built per click because an AsyncTask instance can only be
                    // executed once. A second click while one is running starts a second request.
                    tareaCancelarReserva = new TareaCancelarReserva();
                    tareaCancelarReserva.execute(valIdReserva);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    ///////////////////////////////////////////////
    ////// LLAMADA A CANCELAR RESERVA /////////////
    ///////////////////////////////////////////////

    private class TareaCancelarReserva extends AsyncTask<String, Integer, Boolean> {
        protected Boolean doInBackground(String... datos) {
            // Holds whether the server answered "0". It is returned to onPostExecute as result.
            boolean loginStatus = false;
            try {
                postData(datos[0]);
                // "0" is the only success code. If postData failed it has set errored, so the
                // error toast is shown; a null resultCancelar throws into the catch below, which
                // sets errored too.
                if (resultCancelar.equals("0")) {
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

        /**
         * Runs on the UI thread after doInBackground. The dialog is hidden first, whatever the
         * outcome.
         */
        protected void onPostExecute(Boolean result) {
            hideProgressBar();
            // When errored is false and result is false, resultCancelar cannot be null, because a
            // null would have thrown in doInBackground and set errored. So the equals calls below
            // are reached only with a server code.
            if (!errored) {
                if (result) {
                    finishView();
                } else {
                    if (resultCancelar.equals("401")) {
                        Functions.showReservationsProgressDialog(Ficha_Detalle_Cancelar_Reserva.this, getResources().getString(R.string.msg_error_401));
                    } else if (resultCancelar.equals("402")) {
                        Functions.showReservationsProgressDialog(Ficha_Detalle_Cancelar_Reserva.this, getResources().getString(R.string.msg_error_402));
                    } else if (resultCancelar.equals("403")) {
                        Functions.showReservationsProgressDialog(Ficha_Detalle_Cancelar_Reserva.this, getResources().getString(R.string.msg_error_403));
                    } else if (resultCancelar.equals("405")) {
                        Functions.showReservationsProgressDialog(Ficha_Detalle_Cancelar_Reserva.this, getResources().getString(R.string.msg_error_405));
                    } else if (resultCancelar.equals("406")) {
                        Functions.showReservationsProgressDialog(Ficha_Detalle_Cancelar_Reserva.this, getResources().getString(R.string.msg_error_406));
                    } else if (resultCancelar.equals("407")) {
                        Functions.showReservationsProgressDialog(Ficha_Detalle_Cancelar_Reserva.this, getResources().getString(R.string.msg_error_407));
                    } else if (resultCancelar.equals("408")) {
                        Functions.showReservationsProgressDialog(Ficha_Detalle_Cancelar_Reserva.this, getResources().getString(R.string.msg_error_408));
                    } else if (resultCancelar.equals("409")) {
                        Functions.showReservationsProgressDialog(Ficha_Detalle_Cancelar_Reserva.this, getResources().getString(R.string.msg_error_409));
                    } else if (resultCancelar.equals("410")) {
                        Functions.showReservationsProgressDialog(Ficha_Detalle_Cancelar_Reserva.this, getResources().getString(R.string.msg_error_410));
                    } else if (resultCancelar.equals("411")) {
                        Functions.showReservationsProgressDialog(Ficha_Detalle_Cancelar_Reserva.this, getResources().getString(R.string.msg_error_411));
                    } else {
                        Functions.showReservationsProgressDialog(Ficha_Detalle_Cancelar_Reserva.this, getResources().getString(R.string.msg_error_reservas_generico));
                    }
                }
            } else {
                // Cleared before the toast so the next task starts without a stale error.
                errored = false;
                Toast.makeText(
                        Ficha_Detalle_Cancelar_Reserva.this,
                        getResources().getText(R.string.msg_exception7_login),
                        Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Called instead of onPostExecute after cancel(true), so only the flag is reset here. The
         * dialog is hidden by onDestroy.
         */
        protected void onCancelled(Boolean result) {
            errored = false;
        }

        /**
         * Runs on the UI thread before doInBackground, so the dialog is up before the request
         * starts.
         */
        protected void onPreExecute() {
            showProgressBar();
        }
    }

    /**
     * Runs on the background thread from doInBackground, so it must not touch views. The URL is
     * the base-reservations string resource followed by the cancel-reservation resource.
     */
    public void postData(String valIdReserva) {
        RestClient client = new RestClient(getResources().getString(R.string.url_base_reservas_tg) +
                getResources().getString(R.string.url_cancelar_reserva),
                Ficha_Detalle_Cancelar_Reserva.this);
        client.addParam("idReserva", valIdReserva);
        try {
            String json = client.executePostReservas();
            JSONObject cancelar = new JSONObject(json);
            // A missing "Result" key throws, and the catch raises errored so the error toast is
            // shown.
            resultCancelar = cancelar.getString("Result");
        } catch (Exception e) {
            e.printStackTrace();
            // Setting errored here makes doInBackground's outcome irrelevant, because
            // onPostExecute checks the flag first.
            errored = true;
        }
    }

    private void showProgressBar() {
        // A new dialog per task, so hideProgressBar dismisses only the latest one.
        dialogSyncData = new DialogSyncData();
        dialogSyncData.show(fragmentManager, "Dialog Fragment Sync");
    }

    private void hideProgressBar() {
        // dialogSyncData is null if no task was started, as when onDestroy runs without a click.
        // The resulting NullPointerException is caught here.
        try {
            dialogSyncData.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used only after a "0" result. The transition is set after finish so the closing animation
     * applies to this screen.
     */
    private void finishView() {
        try {
            finish();
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //////////CAPTURA DE BOTON DE VOLVER ATRAS//////
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the screen with the same animation as a successful
        // cancellation. Returning true marks the item as handled.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    ///////////CONTROL DE CICLO DE VIDA ACTIVITY///////////
    @Override
    public void onStop() {
        // The task keeps running here so that onPostExecute hides the progress dialog and
        // shows the result. onDestroy cancels it.
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The dialog is hidden before the cancel call, because tareaCancelarReserva is null when
        // the button was never pressed. That NullPointerException would otherwise skip the
        // dismissal.
        try {
            hideProgressBar();
            // Passing true asks for the background thread to be interrupted, and onCancelled then
            // runs instead of onPostExecute.
            tareaCancelarReserva.cancel(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
