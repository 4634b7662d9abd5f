/*
 * Turns an incoming push broadcast into an Android notification that opens MainActivity. onReceive
 * reads a JSON string from the intent extra named by KEY_PUSH_DATA, parses the nested data string
 * inside it, and branches on the integer tipo found there. Types 1 and 4 show a plain alert
 * through mostrarNotificacionPushNormal; type 2 first copies the chat fields into the class's
 * static fields and then calls mostrarNotificationChat, which reads them back into the launch
 * intent. Any other type shows nothing. Both notifications use the same notification id and
 * PendingIntent request code, so a new one replaces the one already shown.
 */
package com.Zaltalin.TgApp.Parse;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class ParsePushBroadcastReceiver extends BroadcastReceiver {

    /**
     * Extra name under which the push payload arrives; its value must be a JSON string holding an
     * alert field and a data field.
     */
    public static final String KEY_PUSH_DATA = "com.parse.Data";

    public static int tipoNotificacion;

    NotificationCompat.Builder builder;

    private NotificationManager mNotificationManager;
    Context ctx;

    public static final int NOTIFICATION_ID = 1;
    public static MainActivity mainActivity;

    private String data;
    /**
     * These static fields hold the last payload parsed. They are shared by every receiver instance
     * and overwritten on each chat push, and mostrarNotificationChat reads them after onReceive
     * has filled them.
     */
    public static int tipo;
    public static String titulo;
    public static int idChatOponente;
    public static int idSocio;
    public static String idMonitor;
    public static String idChatGrupoSender;
    public static String nombreSender;
    public static String nombreGrupo;
    public static String mensaje;
    public static String xmmp;
    public static String fotoSender;
    public static String fotoSala;

    /**
     * A single notification id used for both kinds of notification, so each notify call replaces
     * whatever this receiver posted before.
     */
    private static int NOTIF_ALERTA_ID_CHAT = 0;


    @Override
    public void onReceive(Context context, Intent intent) {

        // Stored so the two display methods, which take no Context argument, can build intents and
        // reach system services.
        ctx = context;

        try {
            String pushDataStr = intent.getStringExtra(KEY_PUSH_DATA);
            JSONObject json = null;
            try {
                json = new JSONObject(pushDataStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //Creo un objeto Json, con la propiedad data que viene dentro del objeto json anterioir
            data = json.getString("data");
            //Creo un objeto Json para obtener los datos que vienen en la proiedad data
            JSONObject jdata = null;
            // The payload nests a second JSON object as a string under data; for example
            // {"alert":"Hi","data":"{\"tipo\":\"1\"}"} yields tipo 1 and the alert text Hi.
            try {
                jdata = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // tipo is read as a string and then parsed; a non-numeric value throws
            // NumberFormatException, which the outer catch only prints, so no notification
            // appears.
            tipo = Integer.parseInt(jdata.getString("tipo"));

            //Notificacion Push Normal
            if (tipo == 1) {

                //Obtengo el mensaje
                titulo = json.getString("alert");
                mostrarNotificacionPushNormal(titulo, 1);
                //Notificacion Push Chat
            } else if (tipo == 2) {

                titulo = json.getString("alert");
                //Obtengo los datos para el chat
                idChatOponente = jdata.getInt("idChat");
                // Every chat key must be present; a missing one throws JSONException before any
                // notification is shown, while the static fields assigned before it keep their new
                // values.
                idSocio = jdata.getInt("idSocio");
                idMonitor = jdata.getString("idMonitor");
                idChatGrupoSender = jdata.getString("idChatGrupoSender");
                nombreSender = jdata.getString("nombreSender");
                nombreGrupo = jdata.getString("nombreGrupo");
                mensaje = jdata.getString("mensaje");
                xmmp = jdata.getString("xmmp");
                fotoSender = jdata.getString("fotoSender");
                fotoSala = jdata.getString("fotoSala");

                //Mandar la notificacion
                mostrarNotificationChat(titulo, 2);

            } else if (tipo == 4) {

                //Obtengo el mensaje del evento
                titulo = json.getString("alert");
                // Type 4 also passes 1 as the push type, so MainActivity receives the same value
                // for type 1 and type 4 pushes and cannot tell them apart from it.
                mostrarNotificacionPushNormal(titulo, 1);

            }


        } catch (Exception e) {
            // Any failure while reading the payload, including a missing or unparsable JSON string
            // that leaves json or jdata null, ends here with only a printed stack trace.
            e.printStackTrace();
        }


    }

    //Metodo que muestra la notificacion normal
    private void mostrarNotificacionPushNormal(String msg, int valTipoPush) {
        try {

            boolean notificacionChat = false;

            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's Context;
            // CLEAR_TASK also clears the existing task, so MainActivity starts fresh with these
            // extras.
            Intent abrirNotificaciones = new Intent(ctx, MainActivity.class);
            abrirNotificaciones.putExtra("ValTipoNotificacionPush", valTipoPush);
            abrirNotificaciones.putExtra("ValNotificacionChat", notificacionChat);
            abrirNotificaciones.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Request code 0 with FLAG_UPDATE_CURRENT makes both methods share one PendingIntent
            // and overwrite its extras, so tapping the notification opens MainActivity with the
            // extras set most recently.
            PendingIntent pAbrirNotificaciones = PendingIntent.getActivity(ctx, 0, abrirNotificaciones, PendingIntent.FLAG_UPDATE_CURRENT);


            Bitmap bm = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_launcher);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                mBuilder.setSmallIcon(R.drawable.ic_small_icon_transparent);

            } else {
                mBuilder.setSmallIcon(R.drawable.ic_small_icon);
            }

            mBuilder.setLargeIcon(bm);
            mBuilder.setContentTitle(ctx.getResources().getString(R.string.app_name));
            mBuilder.setContentText(msg);
            // DEFAULT_ALL turns on the default sound, vibration and lights for plain alerts.
            mBuilder.setDefaults(android.app.Notification.DEFAULT_ALL);
            mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(msg));
            mBuilder.setAutoCancel(true);
            mBuilder.setContentIntent(pAbrirNotificaciones);
            mBuilder.setAutoCancel(true);

            NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

            mNotificationManager.notify(NOTIF_ALERTA_ID_CHAT, mBuilder.build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Metodo que muestra la notificacion del chat
    private void mostrarNotificationChat(String msg, int valTipoPush) {
        try {

            boolean notificacionChat = true;
            // The PendingIntent to launch our activity if the user selects the notification
            Intent notIntent =
                    new Intent(ctx, MainActivity.class);
            // Copies the chat fields from the statics into extras that MainActivity reads under
            // these Val keys, alongside the flag that marks this as a chat notification.
            notIntent.putExtra("ValNotificacionChat", notificacionChat);
            notIntent.putExtra("ValIdChatOponente", idChatOponente);
            notIntent.putExtra("ValIdSocio", idSocio);
            notIntent.putExtra("ValIdMonitor", idMonitor);
            notIntent.putExtra("ValIdChatGrupoSender", idChatGrupoSender);
            notIntent.putExtra("ValNombreSender", nombreSender);
            notIntent.putExtra("ValNombreGrupo", nombreGrupo);
            notIntent.putExtra("ValMensaje", mensaje);
            notIntent.putExtra("ValXmmp", xmmp);
            notIntent.putExtra("ValFotoSender", fotoSender);
            notIntent.putExtra("ValTipoNotificacionPush", valTipoPush);
            notIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent contIntent = PendingIntent.getActivity(ctx, 0, notIntent, PendingIntent.FLAG_UPDATE_CURRENT);


            Bitmap bm = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_launcher);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                mBuilder.setSmallIcon(R.drawable.ic_small_icon_transparent);

            } else {
                mBuilder.setSmallIcon(R.drawable.ic_small_icon);
            }

            mBuilder.setLargeIcon(bm);
            mBuilder.setContentTitle(ctx.getResources().getString(R.string.app_name));
            mBuilder.setContentText(msg);
            mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(msg));
            mBuilder.setAutoCancel(true);
            mBuilder.setContentIntent(contIntent);
            mBuilder.setAutoCancel(true);

            NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

            mNotificationManager.notify(NOTIF_ALERTA_ID_CHAT, mBuilder.build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
