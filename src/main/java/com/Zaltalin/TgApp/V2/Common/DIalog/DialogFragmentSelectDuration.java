/*
 * Dialog that picks a duration with three wrapping pickers: hours 0–7, minutes 0–59 and seconds
 * 0–59. It reads a picker id and an EditSeries from its arguments. On OK it hands both back,
 * untouched, to the host Activity along with the three picked values, then dismisses itself. The
 * host must implement onDialogFragmentSelectDuration, which is cast in onAttach before
 * onCreateDialog builds the view. There is no cancel callback, so closing the dialog any other way
 * reports nothing.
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
import android.widget.ImageView;

import com.Zaltalin.TgApp.Funciones.CustomNumberPicker;
import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Training.Data.EditSeries;

public class DialogFragmentSelectDuration extends DialogFragment {

    /**
     * Set in onAttach from the host Activity; it receives the OK result.
     */
    onDialogFragmentSelectDuration listener;
    private Activity activity;

    //min-max value picker hour
    private int minHourValue = 0;
    /**
     * Caps the hour picker, so the longest selectable duration is 7 h 59 min 59 s.
     */
    private int maxHourValue = 7;

    //min-max value picker minute
    private int minMinuteValue = 0;
    private int maxMinuteValue = 59;

    //min-max value picker seconds
    private int minSecondValue = 0;
    private int maxSecondValue = 59;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The dialog must be shown with an arguments bundle, because values are read from it
        // without a null check.
        Bundle args = getArguments();
        // getInt yields 0 when the key is absent; the value is only echoed back to the listener.
        int idPickerSelect = args.getInt("ID_PICKER_SELECT");
        // getParcelable yields null when the key is absent, and that null is passed to the
        // listener unchanged.
        EditSeries editSeries = args.getParcelable("ITEM_EDIT_SERIES");

        return createDialogDuration(idPickerSelect, editSeries);
    }

    /**
     * Relies on getActivity(), so it is only usable while the fragment is attached.
     */
    public Dialog createDialogDuration(final int idPickerSelect, final EditSeries editSeries) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated without a parent because setView attaches it to the dialog.
        View v = inflater.inflate(R.layout.dialog_fragment_select_duration_v2, null);

        builder.setView(v);

        final CustomNumberPicker picker_hours = (CustomNumberPicker) v.findViewById(R.id.picker_hours);
        final CustomNumberPicker picker_minutes = (CustomNumberPicker) v.findViewById(R.id.picker_minutes);
        final CustomNumberPicker picker_seconds = (CustomNumberPicker) v.findViewById(R.id.picker_seconds);

        Funciones.setDividerColor(picker_hours);
        picker_hours.setWrapSelectorWheel(true);

        Funciones.setDividerColor(picker_minutes);
        picker_minutes.setWrapSelectorWheel(true);

        Funciones.setDividerColor(picker_seconds);
        picker_seconds.setWrapSelectorWheel(true);

        // Ranges come from the fields above; for example, hours 0..7 give eight choices.
        picker_hours.setMinValue(minHourValue);
        picker_hours.setMaxValue(maxHourValue);

        picker_minutes.setMinValue(minMinuteValue);
        picker_minutes.setMaxValue(maxMinuteValue);

        picker_seconds.setMinValue(minSecondValue);
        picker_seconds.setMaxValue(maxSecondValue);

        ImageView btn_ok = (ImageView) v.findViewById(R.id.iv_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three values arrive separately; for example, 1, 30 and 0 mean 1 h 30 min and
                // are not combined into 5400 seconds here.
                listener.onOkButtonClickDialogDuration(picker_hours.getValue(), picker_minutes.getValue(), picker_seconds.getValue(), idPickerSelect, editSeries);
                // Dismissal comes after the callback, so the listener runs while the dialog is
                // still showing.
                DialogFragmentSelectDuration.this.dismiss();
            }
        });

        return builder.create();
    }

    /**
     * The host Activity must implement this, or onAttach throws.
     */
    public interface onDialogFragmentSelectDuration {
        void onOkButtonClickDialogDuration(int newVal_hours, int newVal_minutes, int newVal_seconds, int idPickerSelect, EditSeries editSeries);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            activity = (Activity) context;
            // A host that does not implement the interface fails this cast, and the
            // ClassCastException is rethrown with a message built from the activity.
            listener = (onDialogFragmentSelectDuration) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " no implement? OnSimpleDialogListener");
        }
    }
}
