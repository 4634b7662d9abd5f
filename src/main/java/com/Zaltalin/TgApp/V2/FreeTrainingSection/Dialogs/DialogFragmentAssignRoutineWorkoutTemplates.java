/*
 * Asks the user to confirm assigning a routine template and reports the answer to the host
 * activity. The template comes from the ITEM_WORKOUT_TEMPLATE argument, its name becomes the
 * title, and a fixed question is shown below it. onAttach stores the listener before any button
 * can be pressed. Each button calls that listener first and then dismisses the dialog.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.WorkoutTemplates;

/**
 * Pregunta si se asigna la plantilla de rutina al socio; Aceptar la devuelve a la actividad.
 */
public class DialogFragmentAssignRoutineWorkoutTemplates extends DialogFragment {

    OnDialogFragmentAssignRoutineWorkoutTemplates listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Final so the OK handler can hand this same object back. If the ITEM_WORKOUT_TEMPLATE
        // argument is not set, getNombre below throws NullPointerException.
        final WorkoutTemplates itemWorkoutTemplates = getArguments().getParcelable("ITEM_WORKOUT_TEMPLATE");

        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_assign_routine_v2, null);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        TextView tv_question = (TextView) v.findViewById(R.id.tv_question);
        Funciones.setFont(getActivity(), tv_title);
        Funciones.setFont(getActivity(), tv_question);
        tv_title.setText(itemWorkoutTemplates.getNombre());
        tv_question.setText(getResources().getString(R.string.txt_question_assign_routine));

        ((Button) v.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCancelButtonClickDialogAssignRoutineWorkoutTemplates();
                dismiss();
            }
        });
        ((Button) v.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the template before dismiss, while the dialog is still
                // attached.
                listener.onOkButtonClickDialogAssignRoutineWorkoutTemplates(itemWorkoutTemplates);
                dismiss();
            }
        });
        return new AlertDialog.Builder(getActivity()).setView(v).create();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnDialogFragmentAssignRoutineWorkoutTemplates.
        // Otherwise this cast throws ClassCastException when the dialog is attached.
        listener = (OnDialogFragmentAssignRoutineWorkoutTemplates) context;
    }

    public interface OnDialogFragmentAssignRoutineWorkoutTemplates {
        void onOkButtonClickDialogAssignRoutineWorkoutTemplates(WorkoutTemplates itemWorkoutTemplates);

        void onCancelButtonClickDialogAssignRoutineWorkoutTemplates();
    }
}
