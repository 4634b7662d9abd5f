/*
 * Lets the user pick a sport by name from the ITEMS_EXERCISES_FILTER list. OK returns the picked
 * value and the same list to the host activity.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.Exercise;

import java.util.ArrayList;

/**
 * Selector de deporte. Devuelve a la actividad la posicion elegida (desde 0) y la lista.
 */
public class DialogFragmentListSports extends DialogFragmentPickerList {

    OnDialogFragmentListSport listener;
    private ArrayList<Exercise> itemsExercises;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The argument must be present, or the size call below throws NullPointerException.
        itemsExercises = getArguments().getParcelableArrayList("ITEMS_EXERCISES_FILTER");
        String[] names = new String[itemsExercises.size()];
        for (int i = 0; i < itemsExercises.size(); i++) {
            names[i] = itemsExercises.get(i).getNombre();
        }
        // firstValue 0 keeps the value equal to the list index. For four sports the values run 0
        // to 3, and itemsExercises.get(position) is the chosen one.
        return createPickerDialog(R.string.txt_type_activity, names, 0);
    }

    @Override
    void onOkPicked(int position) {
        listener.onOkButtonClickDialogListSports(position, itemsExercises);
    }

    @Override
    void onCancelPicked() {
        listener.onCancelButtonClickDialogListSports();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement
        // OnDialogFragmentListSport.
        listener = (OnDialogFragmentListSport) context;
    }

    public interface OnDialogFragmentListSport {
        void onOkButtonClickDialogListSports(int positionSelectPicker, ArrayList<Exercise> itemsExercises);

        void onCancelButtonClickDialogListSports();
    }
}
