/*
 * Builds an alert dialog from a custom layout holding the title, the terms text and two buttons.
 * Each button first calls its own listener method, then dismisses, so the listener runs while the
 * dialog is still shown.
 */
package com.Zaltalin.TgApp.TgLoyalti.Common.Dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;

/**
 * Shows the loyalty terms of use. Ok and Cancel both notify the listener given at construction
 * (the summary tab of members or staff) and close the dialog; it cannot be dismissed otherwise.
 */
public class DialogTermsOfUseLoyalty extends DialogFragment {

    private OnDialogFragmentTermOfUseLoyalty listener;
    private String termsOfUse;

    /**
     * Used when the system recreates the fragment; listener and termsOfUse then stay null, which
     * is why the click handlers check the listener.
     */
    public DialogTermsOfUseLoyalty() {
    }

    public DialogTermsOfUseLoyalty(OnDialogFragmentTermOfUseLoyalty listener, String termsOfUse) {
        this.listener = listener;
        this.termsOfUse = termsOfUse;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getActivity must be non-null here, as the builder, the inflater and the fonts all use
        // it; onCreateDialog runs only while the fragment is attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // There is no parent view yet, so the layout is inflated alone and handed to the builder.
        View v = inflater.inflate(R.layout.dialog_terms_of_use_loyalty, null);
        builder.setView(v);

        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        Funciones.setFont(getActivity(), tv_title);

        TextView tv_termsOfUse = (TextView) v.findViewById(R.id.tv_termsOfUse);
        tv_termsOfUse.setText(termsOfUse);

        Button btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
        Funciones.setFont(getActivity(), btn_cancel);

        Button btn_ok = (Button) v.findViewById(R.id.btn_ok);
        Funciones.setFont(getActivity(), btn_ok);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelButtonClickDialogTermsOfUseLoyalty();
                }
                DialogTermsOfUseLoyalty.this.dismiss();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOkButtonClickDialogTermsOfUseLoyalty();
                }
                DialogTermsOfUseLoyalty.this.dismiss();
            }
        });

        // The terms must be accepted or declined with the buttons.
        setCancelable(false);
        return builder.create();
    }

    /**
     * Callbacks for the two buttons; the dialog dismisses itself after each, so implementers need
     * not close it.
     */
    public interface OnDialogFragmentTermOfUseLoyalty {
        void onOkButtonClickDialogTermsOfUseLoyalty();

        void onCancelButtonClickDialogTermsOfUseLoyalty();
    }
}
