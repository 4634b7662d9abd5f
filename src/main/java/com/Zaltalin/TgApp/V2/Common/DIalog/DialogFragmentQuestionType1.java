/*
 * Builds a yes/no AlertDialog whose title and question come from the TITLE and QUESTION_TYPE_1
 * arguments. The two buttons call the listener's accept or cancel method. When no listener was
 * given, as after Android recreates the dialog with the empty constructor, it looks for one among
 * the target fragment, the parent fragment and the activity.
 */
package com.Zaltalin.TgApp.V2.Common.DIalog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.Zaltalin.TgApp.R;

/**
 * Pregunta de si / no con titulo (argumentos TITLE y QUESTION_TYPE_1). La respuesta va al
 * listener que recibe al crearse.
 */
public class DialogFragmentQuestionType1 extends DialogFragment {

    /**
     * May stay null; the buttons then only close the dialog.
     */
    private onDialogFragmentQuestionType1 listener;

    /**
     * Used when Android recreates the fragment; the listener is then found in onCreateDialog.
     */
    public DialogFragmentQuestionType1() {
    }

    public DialogFragmentQuestionType1(onDialogFragmentQuestionType1 listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be set before showing; without them args is null and reading the title
        // fails.
        Bundle args = getArguments();
        // The first that implements the interface wins: target fragment, then parent fragment,
        // then activity.
        if (listener == null) {
            if (getTargetFragment() instanceof onDialogFragmentQuestionType1) {
                listener = (onDialogFragmentQuestionType1) getTargetFragment();
            } else if (getParentFragment() instanceof onDialogFragmentQuestionType1) {
                listener = (onDialogFragmentQuestionType1) getParentFragment();
            } else if (getActivity() instanceof onDialogFragmentQuestionType1) {
                listener = (onDialogFragmentQuestionType1) getActivity();
            }
        }
        // The AlertDialog closes itself after either button is pressed; the listener is called on
        // the way.
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("TITLE"))
                .setMessage(args.getString("QUESTION_TYPE_1"))
                .setPositiveButton(R.string.txt_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onOkButtonClickDialogQuestionType1();
                        }
                    }
                })
                .setNegativeButton(R.string.txt_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancelButtonClickDialogQuestionType1();
                        }
                    }
                })
                .create();
    }

    public interface onDialogFragmentQuestionType1 {

        void onOkButtonClickDialogQuestionType1();

        void onCancelButtonClickDialogQuestionType1();
    }
}
