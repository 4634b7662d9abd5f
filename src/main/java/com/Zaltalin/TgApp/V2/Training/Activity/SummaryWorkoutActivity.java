/*
 * Shows the outcome of a finished routine. onCreate hands the exercise string, the summary and the
 * all-exercises flag from the intent to a presenter, which reports back through the progress bar
 * methods, loadSummary or onError. Opening the screen sets the static accessSummaryWorkoutActivity
 * flag, which other code can read after this activity is gone. The accept button only closes the
 * screen.
 */
package com.Zaltalin.TgApp.V2.Training.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Training.Data.SummaryWorkoutRoutine;
import com.Zaltalin.TgApp.V2.Training.Presenter.ISummaryWorkoutPresenter;
import com.Zaltalin.TgApp.V2.Training.Presenter.SummaryWorkoutPresenterImpl;
import com.Zaltalin.TgApp.V2.Training.View.ISummaryWorkout;

/**
 * Resumen de la rutina terminada: la sesion se finaliza en el servidor al abrir la pantalla. Al
 * volver, el reproductor de ejercicios se cierra (accessSummaryWorkoutActivity).
 */
public class SummaryWorkoutActivity extends AppCompatActivity implements ISummaryWorkout {

    /**
     * Static, so it is shared across the process and outlives this activity. This class only ever
     * sets it to true.
     */
    public static boolean accessSummaryWorkoutActivity = false;

    private ISummaryWorkoutPresenter presenter;
    private ProgressBar pb_sync;
    private TextView tv_titleSummary, tv_exercisesCompleted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary_workout_v2);
        // The flag is raised before any view or presenter work, so it is set even if loading the
        // summary fails.
        accessSummaryWorkoutActivity = true;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.txt_summary_workout);
        pb_sync = (ProgressBar) findViewById(R.id.pb_sync);
        tv_titleSummary = (TextView) findViewById(R.id.tv_titleSummary);
        tv_exercisesCompleted = (TextView) findViewById(R.id.tv_exercisesCompleted);
        Funciones.setFont(this, tv_titleSummary);
        Funciones.setFont(this, tv_exercisesCompleted);
        Button btn_accept = (Button) findViewById(R.id.btn_accept);
        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter = new SummaryWorkoutPresenterImpl(this);
        // A missing IS_ALL_EXERCISES extra counts as true. The presenter is created and started
        // only in onCreate, so it runs once per activity instance.
        presenter.onCreate(getIntent().getStringExtra("ITEMS_EXERCISES_ROUTINE"),
                (SummaryWorkoutRoutine) getIntent().getParcelableExtra("SUMMARY_WORKOUT_ROUTINE"),
                getIntent().getBooleanExtra("IS_ALL_EXERCISES", true));
    }

    @Override
    public void showProgressBar() {
        pb_sync.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        pb_sync.setVisibility(View.INVISIBLE);
    }

    @Override
    public void loadSummary(int numberSession, int numberSessionWeek, int exercisesCompleted, int totalExercises) {
        // For example, numberSession 3 and numberSessionWeek 2 fill the two arguments of
        // txt_summary_session in that order; the exercise counts fill txt_summary_exercises the
        // same way.
        tv_titleSummary.setText(getString(R.string.txt_summary_session, numberSession, numberSessionWeek));
        tv_exercisesCompleted.setText(getString(R.string.txt_summary_exercises, exercisesCompleted, totalExercises));
    }

    @Override
    public void onError(String message) {
        // The title switches to the error text even when the message is empty, so a failure always
        // shows on screen; the toast appears only for a non-empty message.
        tv_titleSummary.setText(R.string.txt_summary_error);
        if (!message.isEmpty()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }
}
