/*
 * Shows the booked class with its start and end, then either hands an insert request to a calendar
 * app or just closes. inicio and fin rebuild the two instants from calendarData on each call, so
 * calendarData must be set in onCreate before any button is pressed. Both buttons end in
 * finishView, which closes the screen with a slide animation.
 */
package com.Zaltalin.TgApp.Reservas;

import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Tras una reserva, ofrece guardar la clase en el calendario del telefono. Recibe la clase en el
 * extra CALENDAR_DATA (SendCalendarData); al aceptar abre la app de calendario con el evento ya
 * relleno (titulo, inicio y fin). En los dos casos vuelve a las reservas.
 */
public class SaveEventCalendarActivity extends AppCompatActivity {

    private SendCalendarData calendarData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_event_calendar);

        // Everything below runs inside one try: if the extra is missing or a lookup fails, the
        // rest of the setup is skipped and only the stack trace is printed, so a failure before
        // the listeners leaves both buttons without a click handler.
        try {
            calendarData = (SendCalendarData) getIntent().getSerializableExtra("CALENDAR_DATA");

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
            Funciones.setFont(this, titleToolbar);
            titleToolbar.setText(getResources().getString(R.string.txt_cabecera_activity_reserva).toUpperCase());
            toolbar.setTitle("");
            setSupportActionBar(toolbar);

            TextView tv_message = (TextView) findViewById(R.id.tv_message);
            TextView tv_event = (TextView) findViewById(R.id.tv_event);
            Button btn_accept = (Button) findViewById(R.id.btn_accept);
            Button btn_cancel = (Button) findViewById(R.id.btn_cancel);
            Funciones.setFont(this, tv_message);
            Funciones.setFont(this, tv_event);
            Funciones.setFont(this, btn_accept);
            Funciones.setFont(this, btn_cancel);

            // Both formatters use the default locale and time zone; a class from 18:30 to 19:15
            // gives a second line of the date, 18:30, a dash and 19:15, with the date printed
            // once.
            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            tv_event.setText(calendarData.getNombre() + "\n" + formato.format(inicio().getTime()) + "-"
                    + new SimpleDateFormat("HH:mm").format(fin().getTime()));

            btn_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guardarEnCalendario();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishView();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Inicio de la clase; SendCalendarData trae el mes de 1 a 12 y Calendar lo cuenta desde 0
    private Calendar inicio() {
        return new GregorianCalendar(calendarData.getYear(), calendarData.getMonth() - 1, calendarData.getDay(),
                calendarData.getHoraInicio(), calendarData.getMinutoInicio());
    }

    /**
     * Same day as inicio with the end hour and minute; no day is added, so an end hour below the
     * start hour gives an end before the start.
     */
    private Calendar fin() {
        return new GregorianCalendar(calendarData.getYear(), calendarData.getMonth() - 1, calendarData.getDay(),
                calendarData.getHoraFin(), calendarData.getMinutoFin());
    }

    /**
     * The calendar app receives begin and end as epoch milliseconds of instants built in the
     * default time zone, plus the class name as title.
     */
    private void guardarEnCalendario() {
        try {
            Intent intent = new Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, inicio().getTimeInMillis())
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, fin().getTimeInMillis())
                    .putExtra(CalendarContract.Events.TITLE, calendarData.getNombre());
            startActivity(intent);
        } catch (Exception e) {
            // Sin app de calendario no se guarda, pero la reserva ya esta hecha
            e.printStackTrace();
        }
        // Runs whether or not a calendar app was found, so the accept button always closes the
        // screen.
        finishView();
    }

    /**
     * overridePendingTransition must come right after finish for this exit animation to apply.
     */
    private void finishView() {
        finish();
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }
}
