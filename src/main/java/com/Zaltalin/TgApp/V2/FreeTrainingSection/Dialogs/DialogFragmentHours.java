/*
 * Lets the user pick one class from the ITEMS_AADD_FILTER list by its start hour. OK returns the
 * picked value together with that same list, so the host activity can look up the chosen class.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.AADD;

import java.util.ArrayList;

/**
 * Selector de hora de una clase (AADD). Devuelve a la actividad la posicion elegida (desde 0) y la lista.
 */
public class DialogFragmentHours extends DialogFragmentPickerList {

    OnDialogFragmentHours listener;
    private ArrayList<AADD> itemsAADD;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        itemsAADD = getArguments().getParcelableArrayList("ITEMS_AADD_FILTER");
        String[] names = new String[itemsAADD.size()];
        for (int i = 0; i < itemsAADD.size(); i++) {
            names[i] = itemsAADD.get(i).gethInicio();
        }
        // firstValue 0 makes the picker value equal to the list index. For three classes the
        // values run 0 to 2, so itemsAADD.get(position) is the picked row.
        return createPickerDialog(R.string.txt_hour, names, 0);
    }

    @Override
    void onOkPicked(int position) {
        listener.onOkButtonClickDialogHours(position, itemsAADD);
    }

    @Override
    void onCancelPicked() {
        listener.onCancelButtonClickDialogHours();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement OnDialogFragmentHours.
        listener = (OnDialogFragmentHours) context;
    }

    public interface OnDialogFragmentHours {
        void onOkButtonClickDialogHours(int positionSelectPicker, ArrayList<AADD> itemsAADD);

        void onCancelButtonClickDialogHours();
    }
}
