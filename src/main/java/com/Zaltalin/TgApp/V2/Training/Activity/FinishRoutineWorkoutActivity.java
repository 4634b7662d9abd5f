/*
 * Offers three buttons to end or resume a routine and forwards each tap, by view id, to a
 * presenter that decides the outcome. onCreate binds the views, fonts and listeners and creates
 * the presenter. onResume then passes the presenter the routine's exercise string and summary from
 * the launching intent. The presenter answers with navigateToFinishRoutineWorkout, which opens
 * SummaryWorkoutActivity with those values plus whether all exercises count, or with
 * navigateToContinueRoutine, which only closes this screen.
 */
package com.Zaltalin.TgApp.V2.Training.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Training.Data.SummaryWorkoutRoutine;
import com.Zaltalin.TgApp.V2.Training.Presenter.FinishRoutineWorkoutPresenterImpl;
import com.Zaltalin.TgApp.V2.Training.Presenter.IFinishRoutineWorkoutPresenter;
import com.Zaltalin.TgApp.V2.Training.View.IFinishRoutineWorkout;

/**
 * Pregunta como terminar la rutina: dando por hechos todos los ejercicios, solo los validados, o
 * seguir entrenando.
 */
public class FinishRoutineWorkoutActivity extends AppCompatActivity implements IFinishRoutineWorkout, View.OnClickListener {

    private IFinishRoutineWorkoutPresenter presenter;
    private Button btn_finish, btn_finishValidatedExercises, btn_continue;
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_routine_workout_v2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.txt_finish_routine);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_finish = (Button) findViewById(R.id.btn_finish);
        btn_finishValidatedExercises = (Button) findViewById(R.id.btn_finishValidatedExercises);
        btn_continue = (Button) findViewById(R.id.btn_continue);
        // setFont and listener read the view fields, so they must follow the findViewById calls
        // above.
        setFont();
        listener();
        // The presenter gets no data here; onResume, which always follows onCreate, supplies it.
        presenter = new FinishRoutineWorkoutPresenterImpl(this);
    }

    @Override
    public void setFont() {
        Funciones.setFont(this, tv_title);
        Funciones.setFont(this, btn_finish);
        Funciones.setFont(this, btn_finishValidatedExercises);
        Funciones.setFont(this, btn_continue);
    }

    @Override
    public void listener() {
        btn_finish.setOnClickListener(this);
        btn_finishValidatedExercises.setOnClickListener(this);
        btn_continue.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the view id is passed, so the presenter tells the three buttons apart by their
        // resource ids.
        presenter.onClickListener(view.getId());
    }

    @Override
    public void navigateToFinishRoutineWorkout(String itemsExercisesRoutine, SummaryWorkoutRoutine summaryWorkoutRoutineFinish,
                                               boolean isAllExercises) {
        // These extra keys match the ones SummaryWorkoutActivity reads; it treats a missing
        // IS_ALL_EXERCISES as true.
        Intent intent = new Intent(this, SummaryWorkoutActivity.class);
        intent.putExtra("ITEMS_EXERCISES_ROUTINE", itemsExercisesRoutine);
        intent.putExtra("SUMMARY_WORKOUT_ROUTINE", summaryWorkoutRoutineFinish);
        intent.putExtra("IS_ALL_EXERCISES", isAllExercises);
        startActivity(intent);
        // The transition is set right after startActivity so it applies to this launch. finish
        // then removes this screen, so backing out of the summary does not return here.
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
        finish();
    }

    @Override
    public void navigateToContinueRoutine() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the presenter is given the same intent values again each time
        // the screen comes back to the front.
        presenter.onResume(getIntent().getStringExtra("ITEMS_EXERCISES_ROUTINE"),
                (SummaryWorkoutRoutine) getIntent().getParcelableExtra("SUMMARY_WORKOUT_ROUTINE"));
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
