/*
 * Builds the dialog shared by the list pickers: a title, a number wheel that shows names, and OK
 * and Cancel buttons. Subclasses call createPickerDialog from onCreateDialog and receive the
 * result through onOkPicked or onCancelPicked. Each button dismisses the dialog after that
 * callback returns.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.CustomNumberPicker;
import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;

/**
 * Lo comun de los selectores de una lista: el titulo, los nombres en la rueda (numerados desde
 * firstValue) y los botones, que avisan de la posicion elegida o de la cancelacion.
 */
abstract class DialogFragmentPickerList extends DialogFragment {

    /**
     * title is a string resource id. names are shown in order, one per wheel value, starting at
     * firstValue.
     */
    Dialog createPickerDialog(int title, String[] names, int firstValue) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_picker_list_v2, null);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        Funciones.setFont(getActivity(), tv_title);
        tv_title.setText(getResources().getString(title));
        final CustomNumberPicker picker = (CustomNumberPicker) v.findViewById(R.id.picker_list);
        Funciones.setDividerColor(picker);
        picker.setMinValue(firstValue);
        // Gives exactly one value per name. With 4 names and firstValue 1 the range is 1 to 4,
        // which matches the 4 displayed strings.
        picker.setMaxValue(names.length - 1 + firstValue);
        picker.setDisplayedValues(names);

        ((Button) v.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCancelPicked();
                dismiss();
            }
        });
        ((Button) v.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getValue is in the shifted range, so onOkPicked receives the list index plus
                // firstValue. With firstValue 1, the first name arrives as 1.
                onOkPicked(picker.getValue());
                dismiss();
            }
        });
        return new AlertDialog.Builder(getActivity()).setView(v).create();
    }

    abstract void onOkPicked(int position);

    abstract void onCancelPicked();
}
