/*
 * Dialog that picks a time of day with three wrapping pickers: hours 0–23, minutes 0–59 and
 * seconds 0–59. It reads a picker id from its arguments and returns it with the picked values. The
 * host Activity must implement OnDialogFragmentSelectHour; onAttach casts it before onCreateDialog
 * builds the view. OK sends the three values and the id, and Cancel sends a separate notice. Both
 * then dismiss the dialog. The title and both buttons get the app font through Funciones.setFont.
 */
package com.Zaltalin.TgApp.V2.Common.DIalog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.CustomNumberPicker;
import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;

public class DialogFragmentSelectHour extends DialogFragment {

    /**
     * Assigned in onAttach from the host Activity; both buttons call it.
     */
    OnDialogFragmentSelectHour listener;
    private Activity activity;
    private String[] dataExercises;


    //hour
    private int minHourValue = 0;
    /**
     * A 24-hour range, unlike the duration dialog's 0–7.
     */
    private int maxHourValue = 23;
    //minute
    private int minMinuteValue = 0;
    private int maxMinuteValue = 59;
    //seconds
    private int minSecondValue = 0;
    private int maxSecondValue = 59;

    private int maxValue, minValue;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // getArguments() must be non-null here. getInt gives 0 for a missing key, and the id is
        // only echoed back.
        int idPickerSelect = getArguments().getInt("ID_PICKER_SELECT");

        return createDialogHours(idPickerSelect);
    }

    /**
     * Needs an attached fragment, because it calls getActivity() for the builder and the inflater.
     */
    public Dialog createDialogHours(final int idPickerSelect) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // No parent is given because setView attaches the view to the dialog.
        View v = inflater.inflate(R.layout.dialog_picker_select_hour_v2, null);

        builder.setView(v);

        // The title text comes from the layout; only its font is set here.
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        Funciones.setFont(getActivity(), tv_title);

        final CustomNumberPicker picker_hours = (CustomNumberPicker) v.findViewById(R.id.picker_hours);
        final CustomNumberPicker picker_minutes = (CustomNumberPicker) v.findViewById(R.id.picker_minutes);
        final CustomNumberPicker picker_seconds = (CustomNumberPicker) v.findViewById(R.id.picker_seconds);

        Funciones.setDividerColor(picker_hours);
        picker_hours.setWrapSelectorWheel(true);

        Funciones.setDividerColor(picker_minutes);
        picker_minutes.setWrapSelectorWheel(true);

        Funciones.setDividerColor(picker_seconds);
        picker_seconds.setWrapSelectorWheel(true);


        // For example, hours 0..23 give 24 choices, and minutes and seconds 0..59 give 60 each.
        picker_hours.setMinValue(minHourValue);
        picker_hours.setMaxValue(maxHourValue);

        picker_minutes.setMinValue(minMinuteValue);
        picker_minutes.setMaxValue(maxMinuteValue);

        picker_seconds.setMinValue(minSecondValue);
        picker_seconds.setMaxValue(maxSecondValue);

        Button btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
        Funciones.setFont(getActivity(), btn_cancel);

        Button btn_ok = (Button) v.findViewById(R.id.btn_ok);
        Funciones.setFont(getActivity(), btn_ok);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told about cancel before the dismiss, mirroring the OK path.
                listener.onCancelButtonClickDialogHours();
                DialogFragmentSelectHour.this.dismiss();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are passed raw; for example, 14, 5 and 0 mean 14:05:00 and are not
                // converted into a single number.
                listener.onOkButtonClickDialogHours(picker_hours.getValue(), picker_minutes.getValue(), picker_seconds.getValue(), idPickerSelect);
                DialogFragmentSelectHour.this.dismiss();
            }
        });

        return builder.create();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            activity = (Activity) context;
            // The cast fails if the host does not implement OnDialogFragmentSelectHour, and the
            // error is rethrown with a message built from the activity.
            listener = (OnDialogFragmentSelectHour) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " no implement? OnSimpleDialogListener");
        }
    }

    /**
     * Both methods must be handled by the host: one carries the picked time and id, the other only
     * signals cancel.
     */
    public interface OnDialogFragmentSelectHour {
        void onOkButtonClickDialogHours(int newVal_hours, int newVal_minutes, int newVal_seconds, int idPickerSelect);

        void onCancelButtonClickDialogHours();
    }
}
