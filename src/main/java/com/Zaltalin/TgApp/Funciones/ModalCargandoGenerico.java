package com.Zaltalin.TgApp.Funciones;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * Modales comunes: el de "cargando" que bloquea la pantalla mientras dura una peticion y los de
 * error de las reservas.
 */
public class ModalCargandoGenerico {

    /**
     * Modal de carga abierto por modalCargandoActivityStop. Es compartido: quien lo abre lo cierra
     * con pd.dismiss() al acabar la peticion.
     */
    public static ProgressDialog pd;

    // Método para mostrar el modal de carga; no se puede cerrar con atras ni tocando fuera
    public static void modalCargandoActivityStop(Activity activity) {
        pd = new ProgressDialog(activity);
        pd.setMessage("Cargando...");
        pd.setIndeterminate(true);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    // Método para mostrar un error de reserva (codigos 401 a 411). Al aceptar se cierra la ficha.
    public static void modalReservasMsgError401(Activity activity, String mensaje) {
        modalReservasMsgError(activity, mensaje);
    }

    // Método para mostrar el error generico de reserva. Al aceptar se cierra la ficha.
    public static void modalReservasMsgError403(Activity activity, String mensaje) {
        modalReservasMsgError(activity, mensaje);
    }

    private static void modalReservasMsgError(final Activity activity, String mensaje) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(mensaje);
        builder.setCancelable(false);
        builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                activity.finish();
            }
        });
        builder.show();
    }
}
