/*
 * Dialog with one wrapping number picker whose range depends on which field opened it and on a
 * strength-panel flag. The arguments carry the opening field's id, an EditSeries and
 * SHOW_PANEL_STRENGTH. For the left-value ids the range is 0–99 either way. For the center-value
 * ids it is 0–230 normally and 0–999 with the panel shown. OK sends the value, the id and the
 * EditSeries back to the host Activity, which must implement onDialogFragmentSelectNumber, then
 * dismisses the dialog. No cancel callback exists.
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

/**
 * Dialog Fragment Picker select a value for the left or center container.
 */
public class DialogFragmentSelectNumber extends DialogFragment {
    /**
     * Cast from the host Activity in onAttach and called only from the OK button.
     */
    onDialogFragmentSelectNumber listener;

    // min-max left container value picker
    private int minLeftContainerValue = 0;
    /**
     * Upper bound for the left value, whether or not the strength panel is shown.
     */
    private int maxLeftContainerValueValue = 99;

    // min-max center container value picker
    private int minCenterContainerValue = 0;
    /**
     * Center bound used when SHOW_PANEL_STRENGTH is false or absent.
     */
    private int maxCenterContainerValue = 230;

    // min-max center container value picker when the strength panel is shown
    private int minCenterContainerValue2 = 0;
    /**
     * Center bound used when the strength panel is shown.
     */
    private int maxCenterContainerValue2 = 999;

    private Activity activity;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A non-null arguments bundle is required, because it is read without a check.
        Bundle args = getArguments();
        int idPickerSelect = args.getInt("ID_PICKER_SELECT");
        EditSeries editSeries = args.getParcelable("ITEM_EDIT_SERIES");
        // getBoolean returns false for a missing key, so the dialog then falls back to the 0–230
        // center range.
        boolean showPanelStrength = args.getBoolean("SHOW_PANEL_STRENGTH");
        return createDialogHours(idPickerSelect, editSeries, showPanelStrength);
    }

    /**
     * The primitive flag is auto-boxed into Boolean here, so it is never null when called from
     * onCreateDialog.
     */
    public Dialog createDialogHours(final int idPickerSelect, final EditSeries editSeries, Boolean showPanelStrength) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.dialog_fragment_select_number_v2, null);

        builder.setView(v);

        final CustomNumberPicker picker_number = (CustomNumberPicker) v.findViewById(R.id.picker_number);
        Funciones.setDividerColor(picker_number);
        // Wrapping is requested before the range is set below.
        picker_number.setWrapSelectorWheel(true);

        // The branches differ only for center ids. For example, et_valueCenter gives 0..999 when
        // the flag is true and 0..230 when it is false.
        if (showPanelStrength) {
            // The tv_ and et_ variants of each field get the same range, so either view can open
            // the picker.
            if (idPickerSelect == R.id.tv_valueLeft) {
                picker_number.setMinValue(minLeftContainerValue);
                picker_number.setMaxValue(maxLeftContainerValueValue);
            } else if (idPickerSelect == R.id.et_valueLeft) {
                picker_number.setMinValue(minLeftContainerValue);
                picker_number.setMaxValue(maxLeftContainerValueValue);
            } else if (idPickerSelect == R.id.tv_valueCenter) {
                picker_number.setMinValue(minCenterContainerValue2);
                picker_number.setMaxValue(maxCenterContainerValue2);
            } else if (idPickerSelect == R.id.et_valueCenter) {
                picker_number.setMinValue(minCenterContainerValue2);
                picker_number.setMaxValue(maxCenterContainerValue2);
            }
        } else {
            if (idPickerSelect == R.id.tv_valueLeft) {
                picker_number.setMinValue(minLeftContainerValue);
                picker_number.setMaxValue(maxLeftContainerValueValue);
            } else if (idPickerSelect == R.id.et_valueLeft) {
                picker_number.setMinValue(minLeftContainerValue);
                picker_number.setMaxValue(maxLeftContainerValueValue);
            } else if (idPickerSelect == R.id.tv_valueCenter) {
                picker_number.setMinValue(minCenterContainerValue);
                picker_number.setMaxValue(maxCenterContainerValue);
            } else if (idPickerSelect == R.id.et_valueCenter) {
                picker_number.setMinValue(minCenterContainerValue);
                picker_number.setMaxValue(maxCenterContainerValue);
            }
        }

        // This is the only button; closing the dialog any other way reports nothing to the host.
        ImageView btn_ok = (ImageView) v.findViewById(R.id.iv_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id and EditSeries are returned as received, so the host can tell which field
                // and series the value belongs to.
                listener.onOkButtonClickDialogNumber(picker_number.getValue(), idPickerSelect, editSeries);
                // Dismissal follows the callback, so the listener runs while the dialog is still
                // shown.
                DialogFragmentSelectNumber.this.dismiss();
            }
        });

        return builder.create();
    }

    /**
     * The host Activity must implement this interface for onAttach to succeed.
     */
    public interface onDialogFragmentSelectNumber {
        void onOkButtonClickDialogNumber(int value, int idPickerSelect, EditSeries editSeries);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            activity = (Activity) context;
            // The cast fails when the host lacks the interface, and the exception is rethrown with
            // a message built from the activity.
            listener = (onDialogFragmentSelectNumber) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " no implement? OnSimpleDialogListener");
        }
    }
}
