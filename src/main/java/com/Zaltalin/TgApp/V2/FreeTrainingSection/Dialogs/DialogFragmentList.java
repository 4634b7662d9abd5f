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
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.AADD;

import java.util.ArrayList;

/**
 * Selector de clase (AADD). Devuelve a la actividad la posicion elegida (desde 0) y la lista.
 */
public class DialogFragmentList extends DialogFragment {

    OnDialogFragmentList listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ArrayList<AADD> itemsAADD = getArguments().getParcelableArrayList("ITEMS_AADD_FILTER");
        String[] names = new String[itemsAADD.size()];
        for (int i = 0; i < itemsAADD.size(); i++) {
            names[i] = itemsAADD.get(i).getActividad();
        }

        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_picker_list_v2, null);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        Funciones.setFont(getActivity(), tv_title);
        tv_title.setText(getResources().getString(R.string.txt_type_activity));
        final CustomNumberPicker picker = (CustomNumberPicker) v.findViewById(R.id.picker_list);
        Funciones.setDividerColor(picker);
        picker.setMinValue(1);
        picker.setMaxValue(names.length);
        picker.setDisplayedValues(names);

        ((Button) v.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCancelButtonClickDialogList();
                dismiss();
            }
        });
        ((Button) v.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onOkButtonClickDialogList(picker.getValue(), itemsAADD);
                dismiss();
            }
        });
        return new AlertDialog.Builder(getActivity()).setView(v).create();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (OnDialogFragmentList) context;
    }

    public interface OnDialogFragmentList {
        void onOkButtonClickDialogList(int positionSelectPicker, ArrayList<AADD> itemsAADD);

        void onCancelButtonClickDialogList();
    }
}
