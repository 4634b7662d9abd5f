/*
 * Screen for the series done in one exercise of a session, driven by a presenter that receives
 * every tap and dialog result and calls back into the view. The presenter decides which panel is
 * shown, strength and flexibility or cardio. That flag sets what the left and centre values mean,
 * which dialog arguments are sent and how the series list is drawn. Values chosen for the new
 * series are kept in fields so iv_add can build it, and the list's adapter reports taps on its
 * values and delete icons back to onClick.
 */
package com.Zaltalin.TgApp.V2.Training.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.DIalog.DialogFragmentSelectDuration;
import com.Zaltalin.TgApp.V2.Common.DIalog.DialogFragmentSelectNumber;
import com.Zaltalin.TgApp.V2.Training.Adapter.StatisticHistoryAdapter;
import com.Zaltalin.TgApp.V2.Training.Data.EditSeries;
import com.Zaltalin.TgApp.V2.Training.Data.ExercisePhase;
import com.Zaltalin.TgApp.V2.Training.Data.Session;
import com.Zaltalin.TgApp.V2.Training.Presenter.EditSeriesExercisePresenterImpl;
import com.Zaltalin.TgApp.V2.Training.Presenter.IEditSeriesExercisePresenter;
import com.Zaltalin.TgApp.V2.Training.View.IEditSeriesExercise;

import java.util.ArrayList;
import java.util.List;

/**
 * Series realizadas de un ejercicio. Arriba la serie nueva (sus valores se eligen con los
 * selectores y se envia con iv_add); debajo el listado, donde cada valor pulsado se edita y se
 * guarda al momento, y cada serie se puede borrar.
 */
public class EditSeriesExerciseActivity extends AppCompatActivity implements IEditSeriesExercise, View.OnClickListener,
        DialogFragmentSelectNumber.onDialogFragmentSelectNumber, DialogFragmentSelectDuration.onDialogFragmentSelectDuration {

    /**
     * Created in onCreate and released in onDestroy; it is built with this activity as its view.
     */
    private IEditSeriesExercisePresenter presenter;
    private ExercisePhase exercisePhase;
    private Session itemSession;
    private TextView tv_titleLeft, tv_titleCenter, tv_titleRight;
    private TextView et_valueLeft, et_valueCenter, et_valueRight;
    private ListView lv_series;
    private ProgressBar pb_sync;
    /**
     * Replaced by loadListView, and its size gives the index of the next new series.
     */
    private List<EditSeries> itemsSeries = new ArrayList<>();
    /**
     * TRUE: panel de fuerza y flexibilidad; FALSE: panel de cardio.
     */
    private boolean showPanelStrengthAndFlexiblity = true;
    // Valores de la serie nueva
    private int valueLeft, valueCenter, hours, minutes, seconds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_series_exercise_v2);
        // Both parcelables come from the starting intent; the title below reads from
        // exercisePhase, so it must be present.
        exercisePhase = getIntent().getParcelableExtra("EXERCISE_PHASE");
        itemSession = getIntent().getParcelableExtra("ITEM_SESSION");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.txt_edit_series);
        TextView tv_titleExercise = (TextView) findViewById(R.id.tv_titleExercise);
        tv_titleExercise.setText(exercisePhase.getExercise().toUpperCase());
        Funciones.setFont(this, tv_titleExercise);
        tv_titleLeft = (TextView) findViewById(R.id.tv_titleLeft);
        tv_titleCenter = (TextView) findViewById(R.id.tv_titleCenter);
        tv_titleRight = (TextView) findViewById(R.id.tv_titleRight);
        et_valueLeft = (TextView) findViewById(R.id.et_valueLeft);
        et_valueCenter = (TextView) findViewById(R.id.et_valueCenter);
        et_valueRight = (TextView) findViewById(R.id.et_valueRight);
        lv_series = (ListView) findViewById(R.id.lv_series);
        pb_sync = (ProgressBar) findViewById(R.id.pb_sync);
        et_valueLeft.setOnClickListener(this);
        et_valueCenter.setOnClickListener(this);
        et_valueRight.setOnClickListener(this);
        findViewById(R.id.iv_add).setOnClickListener(this);
        presenter = new EditSeriesExercisePresenterImpl(this);
        // The first load is requested once here, at creation, with the exercise and session from
        // the intent.
        presenter.onResume(exercisePhase, itemSession);
    }

    /**
     * Los valores del listado llevan su serie en el tag; iv_add envia la serie nueva.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_delete) {
            presenter.deleteSerie((EditSeries) view.getTag());
        } else if (view.getId() == R.id.iv_add) {
            // The new series is built from the stored values at the moment of the tap.
            presenter.onClickListener(view.getId(), newSeries(), showPanelStrengthAndFlexiblity);
        } else {
            // Any other view reaching here must carry its EditSeries in the tag; the presenter
            // also receives the view id and the panel flag.
            presenter.onClickListener(view.getId(), (EditSeries) view.getTag(), showPanelStrengthAndFlexiblity);
        }
    }

    private EditSeries newSeries() {
        // Its index is the current list size: with three series listed, the new one gets 3.
        EditSeries editSeries = new EditSeries(itemsSeries.size(), exercisePhase.getIdExerciseDetail());
        // Strength stores left as repetitions (as text) and centre as load; cardio stores them as
        // distance and pulse.
        if (showPanelStrengthAndFlexiblity) {
            editSeries.setNumberRepetition(String.valueOf(valueLeft));
            editSeries.setLoad(valueCenter);
        } else {
            editSeries.setDistance(valueLeft);
            editSeries.setPulse(valueCenter);
        }
        // Time is stored the same way for both panels, from the last hours, minutes and seconds
        // set.
        editSeries.setDuration(Funciones.processDuration(hours, minutes, seconds));
        return editSeries;
    }

    @Override
    public void createDialogFragmentNumberSelector(int id, EditSeries editSeries) {
        Bundle args = new Bundle();
        args.putInt("ID_PICKER_SELECT", id);
        args.putParcelable("ITEM_EDIT_SERIES", editSeries);
        // The panel flag is passed only to the number dialog, not to the duration dialog.
        args.putBoolean("SHOW_PANEL_STRENGTH", showPanelStrengthAndFlexiblity);
        DialogFragmentSelectNumber dialog = new DialogFragmentSelectNumber();
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "DialogFragmentSelectNumber");
    }

    @Override
    public void showDurationPicker(int id, EditSeries editSeries) {
        Bundle args = new Bundle();
        args.putInt("ID_PICKER_SELECT", id);
        args.putParcelable("ITEM_EDIT_SERIES", editSeries);
        DialogFragmentSelectDuration dialog = new DialogFragmentSelectDuration();
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "DialogFragmentSelectDuration");
    }

    // Los selectores devuelven (valor, id); el presenter los recibe como (id, valor)
    @Override
    public void onOkButtonClickDialogNumber(int value, int idPickerSelect, EditSeries editSeries) {
        presenter.onButtonClickDialogNumber(idPickerSelect, value, editSeries, showPanelStrengthAndFlexiblity);
    }

    @Override
    public void onOkButtonClickDialogDuration(int newVal_hours, int newVal_minutes, int newVal_seconds, int idPickerSelect,
                                              EditSeries editSeries) {
        // The dialog returns hours, minutes, seconds and then the id; the presenter takes the id
        // first and the panel flag last.
        presenter.onButtonClickDialogDuration(idPickerSelect, newVal_hours, newVal_minutes, newVal_seconds, editSeries,
                showPanelStrengthAndFlexiblity);
    }

    @Override
    public void showProgressBar() {
        pb_sync.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        // INVISIBLE rather than GONE, so hiding the bar does not shift the layout.
        pb_sync.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setTextValueLeft(int value) {
        // The field and the text stay in step, so a later iv_add uses exactly what is shown.
        valueLeft = value;
        et_valueLeft.setText(String.valueOf(value));
    }

    @Override
    public void setTextValueCenter(int value) {
        valueCenter = value;
        et_valueCenter.setText(String.valueOf(value));
    }

    @Override
    public void setTextValueRight(int hours, int minutes, int seconds) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        // The three parts are kept separate for newSeries and joined only for display.
        et_valueRight.setText(Funciones.formatTimer(hours, minutes, seconds));
    }

    @Override
    public void showPanelStrengthAndFlexiblity() {
        // The adapter's mode is taken from this flag when loadListView runs, so a panel change
        // after loading does not reach a list that is already built.
        showPanelStrengthAndFlexiblity = true;
        tv_titleLeft.setText(R.string.txt_repeticiones_editar_ejer);
        tv_titleCenter.setText(R.string.txt_carga_edicion_ejercicio);
        tv_titleRight.setText(R.string.txt_tiempo);
    }

    @Override
    public void showPanelCardio() {
        showPanelStrengthAndFlexiblity = false;
        tv_titleLeft.setText(R.string.txt_distance);
        tv_titleCenter.setText(R.string.txt_pulse);
        tv_titleRight.setText(R.string.txt_tiempo);
    }

    @Override
    public void loadListView(List<EditSeries> itemsSeries) {
        this.itemsSeries = itemsSeries;
        StatisticHistoryAdapter adapter = new StatisticHistoryAdapter(this, itemsSeries,
                showPanelStrengthAndFlexiblity ? 5 : 6);
        // The activity is the value listener, so taps inside rows come back to onClick.
        adapter.setOnClickValueListener(this);
        lv_series.setAdapter(adapter);
    }

    @Override
    public void onError(String message) {
        // Null or empty messages show nothing.
        if (message != null && !message.isEmpty()) {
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
