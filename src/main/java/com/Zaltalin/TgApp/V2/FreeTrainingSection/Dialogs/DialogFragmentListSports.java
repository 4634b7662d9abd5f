package com.Zaltalin.TgApp.V2.FreeTrainingSection.Dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.CustomNumberPicker;
import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.Exercise;

import java.util.ArrayList;

/**
 * Selector de deporte. Devuelve a la actividad la posicion elegida (desde 0) y la lista.
 */
public class DialogFragmentListSports extends DialogFragment {

    OnDialogFragmentListSport listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ArrayList<Exercise> itemsExercises = getArguments().getParcelableArrayList("ITEMS_EXERCISES_FILTER");
        String[] names = new String[itemsExercises.size()];
        for (int i = 0; i < itemsExercises.size(); i++) {
            names[i] = itemsExercises.get(i).getNombre();
        }

        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_picker_list_v2, null);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        Funciones.setFont(getActivity(), tv_title);
        tv_title.setText(getResources().getString(R.string.txt_type_activity));
        final CustomNumberPicker picker = (CustomNumberPicker) v.findViewById(R.id.picker_list);
        Funciones.setDividerColor(picker);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);

        ((Button) v.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCancelButtonClickDialogListSports();
                dismiss();
            }
        });
        ((Button) v.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOkButtonClickDialogListSports(picker.getValue(), itemsExercises);
                dismiss();
            }
        });
        return new AlertDialog.Builder(getActivity()).setView(v).create();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (OnDialogFragmentListSport) context;
    }

    public interface OnDialogFragmentListSport {
        void onOkButtonClickDialogListSports(int positionSelectPicker, ArrayList<Exercise> itemsExercises);

        void onCancelButtonClickDialogListSports();
    }
}
