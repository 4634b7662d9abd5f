/*
 * Static helpers that show MaterialDialog dialogs in the app's typeface. Both methods write the
 * dialog they show into the shared static pDialog, so only the most recent one is reachable there.
 * The first shows an indeterminate loading spinner and leaves closing it to the caller. The second
 * shows a text message, then closes it and finishes the calling Activity about two seconds later.
 */
package com.Zaltalin.TgApp.V2.Common.CommonFuctions;

import android.app.Activity;
import android.content.Context;

import com.Zaltalin.TgApp.R;
import com.afollestad.materialdialogs.MaterialDialog;

public class Functions {

    /**
     * Each call of either method overwrites this, so an earlier dialog can no longer be reached
     * here.
     */
    public static MaterialDialog pDialog;

    /**
     * progress(true, 0) makes the spinner indeterminate; if building or showing throws, the error
     * is printed and pDialog keeps its previous value.
     */
    public static void showProgressDialogBasic(Context context){
        try {
            pDialog = new MaterialDialog.Builder(context)
                    .content(R.string.txt_modal_cargando_generico)
                    .progress(true, 0)
                    .typeface("tradegothicltstd_bdcn20.otf", "tradegothicltstd_bdcn20.otf")
                    .show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The context must be an Activity, because it is cast to one to post the dismissal and to
     * finish it.
     */
    public static void showReservationsProgressDialog(final Context context, String text){
        try {
            final MaterialDialog dialog = pDialog = new MaterialDialog.Builder(context)
                    .content(text)
                    .typeface("tradegothicltstd_bdcn20.otf", "tradegothicltstd_bdcn20.otf")
                    .show();

            // The two-second wait runs on its own thread so the UI thread is not blocked, and the
            // dismissal is posted back with runOnUiThread.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e1) {
                        // If interrupted, the wait ends early and the dismissal still goes ahead.
                        e1.printStackTrace();
                    }
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                // The dialog is dismissed before the Activity is finished; if
                                // dismiss throws, finish is skipped and the error is only printed.
                                dialog.dismiss();
                                ((Activity) context).finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            }).start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
