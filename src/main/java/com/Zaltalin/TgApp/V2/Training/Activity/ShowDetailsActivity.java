/*
 * Reads one ExercisePhase from the EXERCISE_PHASE intent extra and fills two text views: the
 * exercise name, upper-cased and in the app font, and a single formatted string of its details.
 */
package com.Zaltalin.TgApp.V2.Training.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;

/**
 * Mas detalles del ejercicio: su ejecucion, grupo muscular y lo que pide la rutina.
 */
public class ShowDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_details_v2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.txt_more_details);
        ExercisePhase exercisePhase = getIntent().getParcelableExtra("EXERCISE_PHASE");
        TextView tv_exercise = (TextView) findViewById(R.id.tv_exercise);
        TextView tv_details = (TextView) findViewById(R.id.tv_details);
        Funciones.setFont(this, tv_exercise);
        // toUpperCase uses the device's default locale.
        tv_exercise.setText(exercisePhase.getExercise().toUpperCase());
        // Fills txt_details_exercise in this order: execution, muscle group, series, repetitions,
        // weight in kg, formatted duration, and rest time converted from seconds by
        // Funciones.formatTimer. The string resource must take these seven arguments in the same
        // order.
        tv_details.setText(getString(R.string.txt_details_exercise, exercisePhase.getExecution(),
                exercisePhase.getGroupMuscle(), exercisePhase.getNumberSerie(), exercisePhase.getNumberRepetition(),
                exercisePhase.getWeightKg(), exercisePhase.getTimeDurationFormat(),
                Funciones.formatTimer(exercisePhase.getTimeRestSeconds())));
    }
}
