/*
 * Lets the user pick a class by its activity name from the ITEMS_AADD_FILTER list. OK returns the
 * picked value and the same list to the host activity.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.AADD;

import java.util.ArrayList;

/**
 * Selector de clase (AADD). Devuelve a la actividad la posicion elegida (desde 1) y la lista.
 */
public class DialogFragmentList extends DialogFragmentPickerList {

    OnDialogFragmentList listener;
    private ArrayList<AADD> itemsAADD;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        itemsAADD = getArguments().getParcelableArrayList("ITEMS_AADD_FILTER");
        String[] names = new String[itemsAADD.size()];
        for (int i = 0; i < itemsAADD.size(); i++) {
            names[i] = itemsAADD.get(i).getActividad();
        }
        // firstValue 1 shifts every value up by one. For three classes the values run 1 to 3, so
        // the listener must subtract one before indexing itemsAADD.
        return createPickerDialog(R.string.txt_type_activity, names, 1);
    }

    @Override
    void onOkPicked(int position) {
        listener.onOkButtonClickDialogList(position, itemsAADD);
    }

    @Override
    void onCancelPicked() {
        listener.onCancelButtonClickDialogList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement OnDialogFragmentList.
        listener = (OnDialogFragmentList) context;
    }

    public interface OnDialogFragmentList {
        void onOkButtonClickDialogList(int positionSelectPicker, ArrayList<AADD> itemsAADD);

        void onCancelButtonClickDialogList();
    }
}
