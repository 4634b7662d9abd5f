/*
 * Lists exercises supplied by a presenter, each row showing the exercise followed by its muscle
 * group in parentheses, and hands the tapped exercise back to that presenter. onCreate builds the
 * views, then gets the presenter from createPresenter and starts it immediately. The presenter
 * answers through loadListView, the progress bar methods, onError and finishedActivity. The
 * toolbar title and the presenter are both overridable hooks, which is how
 * ReplaceExercisesActivity reuses this screen with another presenter.
 */
package com.Zaltalin.TgApp.V2.Training.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.V2.Training.Data.Session;
import com.Zaltalin.TgApp.V2.Training.Presenter.FilterExercisesPresenterImpl;
import com.Zaltalin.TgApp.V2.Training.Presenter.IFilterExercisesPresenter;
import com.Zaltalin.TgApp.V2.Training.View.IFilterExercises;

import java.util.ArrayList;
import java.util.List;

/**
 * Ejercicios del catalogo que se pueden anadir a la rutina; al pulsar uno se anade y se vuelve
 * al listado de la rutina.
 */
public class FilterExercisesActivity extends AppCompatActivity implements IFilterExercises, AdapterView.OnItemClickListener {

    protected IFilterExercisesPresenter presenter;
    private ListView lv_exercises;
    private ProgressBar pb_sync;
    /**
     * Last list passed to loadListView. It is the only map from a tapped row back to its exercise.
     */
    private List<ExercisePhase> itemsExercises = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_exercises_v2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getTitleToolbar());
        lv_exercises = (ListView) findViewById(R.id.lv_exercises);
        pb_sync = (ProgressBar) findViewById(R.id.pb_sync);
        lv_exercises.setOnItemClickListener(this);
        // The presenter's onResume is called here, in onCreate, and nowhere else in this class, so
        // returning to the screen does not reload the data.
        presenter = createPresenter();
        presenter.onResume();
    }

    protected int getTitleToolbar() {
        return R.string.txt_add_exercises;
    }

    protected IFilterExercisesPresenter createPresenter() {
        // Session comes from the ITEM_ROUTINE_SESSION extra; when that extra is absent the
        // presenter receives null.
        return new FilterExercisesPresenterImpl(this, (Session) getIntent().getParcelableExtra("ITEM_ROUTINE_SESSION"));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row position indexes itemsExercises directly. This holds because loadListView builds
        // exactly one row per item, in the same order.
        presenter.onItemClickListener(itemsExercises.get(position));
    }

    @Override
    public void loadListView(List<ExercisePhase> itemsExercises) {
        // The presenter's list is kept as given, not copied. For example, exercise Squat with
        // muscle group Legs is shown as Squat (Legs).
        this.itemsExercises = itemsExercises;
        List<String> names = new ArrayList<>();
        for (ExercisePhase exercise : itemsExercises) {
            names.add(exercise.getExercise() + " (" + exercise.getGroupMuscle() + ")");
        }
        lv_exercises.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void showProgressBar() {
        pb_sync.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        // INVISIBLE rather than GONE keeps the bar's space, so the list does not shift when
        // loading ends.
        pb_sync.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onError(String message) {
        // An empty message means there is nothing to report, and no toast is shown.
        if (!message.isEmpty()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void finishedActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }
}
