/*
 * Lists the workout templates of one objective family and lets the user assign one as a routine
 * through a confirmation dialog. onResume reads an ObjetivesWorkout from the intent and passes its
 * family id to WorkoutDetailPresenterImpl. The presenter answers with
 * setWorkoutTemplatesFilterIdFamily, which installs the list adapter. A row click sends the
 * template to the presenter, which can open the assign dialog through
 * createDialogFragmentAssignRoutine. The dialog's OK callback sends the template's routine id back
 * for validation, after which the presenter can drive finishedActivity, onError and the progress
 * dialog. That progress dialog lives in the static Functions.pDialog.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.Functions;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Adapter.WorkoutDetailTemplatesAdapter;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.ObjetivesWorkout;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.WorkoutTemplates;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Dialogs.DialogFragmentAssignRoutineWorkoutTemplates;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Presenter.WorkoutDetailPresenterImpl;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.View.IWorkoutDetail;

import java.util.ArrayList;

public class WorkoutDetailActivity extends AppCompatActivity implements IWorkoutDetail, AdapterView.OnItemClickListener, DialogFragmentAssignRoutineWorkoutTemplates.OnDialogFragmentAssignRoutineWorkoutTemplates {

    // Declaracion Variables [Inicio]
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pb_receiving_data)
    ProgressBar pb_receiving_data;
    @BindView(R.id.lv_workout_detail)
    ListView lv_workout_detail;

    /**
     * Initialised when the activity object is constructed, and used only to show the
     * assign-routine dialog.
     */
    FragmentManager fragmentManager = getSupportFragmentManager();

    private WorkoutDetailPresenterImpl presenter;
    /**
     * Set in onResume and handed to every adapter built in setWorkoutTemplatesFilterIdFamily. It
     * is null until the first resume.
     */
    private ObjetivesWorkout itemObjetivesWorkout;
    // Declaracion Variables [Fin]

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_workout_detail_v2);
        ButterKnife.bind(WorkoutDetailActivity.this, WorkoutDetailActivity.this);

        setToolbar();

        lv_workout_detail.setOnItemClickListener(WorkoutDetailActivity.this);

        presenter = new WorkoutDetailPresenterImpl( this);

    }

    // Metodos Heredados / Implementados [Inicio]
    // WorkoutDetail [Inicio]
    @Override
    public void setToolbar() {
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(WorkoutDetailActivity.this, titleToolbar);
        titleToolbar.setText(getResources().getString(R.string.txt_workout));
        titleToolbar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sizeTitleToolbar));

        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null){
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public void setWorkoutTemplatesFilterIdFamily(ArrayList<WorkoutTemplates> itemsWorkoutTemplatesFilterIdFamily) {
        // Each call builds a fresh adapter that replaces the previous list, pairing the templates
        // with the current objective item.
        lv_workout_detail.setAdapter(
                new WorkoutDetailTemplatesAdapter(WorkoutDetailActivity.this, itemsWorkoutTemplatesFilterIdFamily, itemObjetivesWorkout)
        );
    }

    @Override
    public void createDialogFragmentAssignRoutine(WorkoutTemplates itemWorkoutTemplates) {
        Bundle args = new Bundle();
        // The selected template travels to the dialog as a Parcelable under the key
        // ITEM_WORKOUT_TEMPLATE.
        args.putParcelable("ITEM_WORKOUT_TEMPLATE", itemWorkoutTemplates);

        DialogFragmentAssignRoutineWorkoutTemplates dialogFragmentAssignRoutineWorkoutTemplates = new DialogFragmentAssignRoutineWorkoutTemplates();
        dialogFragmentAssignRoutineWorkoutTemplates.setArguments(args);
        dialogFragmentAssignRoutineWorkoutTemplates.show(fragmentManager,
                "Dialog Fragment Assing Workout Routine");
    }

    // WorkoutDetail [Fin]
    // AdapterView.OnItemClickListener [Inicio]
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // If the adapter is missing or its row is not a WorkoutTemplates, the exception is
            // logged and the click is ignored, so the presenter is not called.
            WorkoutTemplates item = (WorkoutTemplates) lv_workout_detail.getAdapter().getItem(position);
            presenter.onItemClickListView(item);
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // AdapterView.OnItemClickListener [Fin]

    // DialogFragmentAssignRoutineWorkoutTemplates.OnDialogFragmentAssignRoutineWorkoutTemplates [Inicio]
    @Override
    public void onOkButtonClickDialogAssignRoutineWorkoutTemplates(WorkoutTemplates itemWorkoutTemplates) {
        // Only the template's routine id is forwarded, and validation is left to the presenter.
        presenter.validateWorkoutRoutine(itemWorkoutTemplates.getIdRutina());
    }

    @Override
    public void onCancelButtonClickDialogAssignRoutineWorkoutTemplates() {
        // Nothing to do when the dialog is cancelled
    }

    // DialogFragmentAssignRoutineWorkoutTemplates.OnDialogFragmentAssignRoutineWorkoutTemplates [Fin]

    @Override
    public void finishedActivity() {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String title) {
        try {
            // An empty title shows nothing. A null title throws on isEmpty and ends in the catch
            // block.
            if (!title.isEmpty())
                Toast.makeText(WorkoutDetailActivity.this, title, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ProgressDialogShowHideMethod [Inicio]
    @Override
    public void showProgressDialog() {
        // The dialog is stored in the static Functions.pDialog, which hideProgressDialog and
        // onDestroy read back.
        Functions.showProgressDialogBasic(WorkoutDetailActivity.this);
    }

    @Override
    public void hideProgressDialog() {
        try {
            // Dismissing when nothing was shown (a null pDialog) throws, and that exception is
            // only logged.
            Functions.pDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // ProgressDialogShowHideMethod [Fin]

    // Metodos Heredados / Implementados [Fin]

    // Ciclo de Vida [Inicio]
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                success = true;
                break;
            default:
                success = super.onOptionsItemSelected(item);
                break;
        }
        return success;
    }

    @Override
    public void onResume() {
        try {
            // The extra is read again on every resume under the key INTEM_OBJETIVES_WORKOUT. If it
            // is absent, getIdFamilia throws, the presenter is not called and the list stays as it
            // was.
            itemObjetivesWorkout = getIntent().getParcelableExtra("INTEM_OBJETIVES_WORKOUT");
            presenter.onResume(itemObjetivesWorkout.getIdFamilia());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        try{
            // A dialog still showing is dismissed before the activity is destroyed, so it is not
            // left attached to a finished window.
            if (Functions.pDialog != null && Functions.pDialog.isShowing())
                hideProgressDialog();
        }catch (Exception e){
            e.printStackTrace();
        }
        // The presenter is released after the dialog check and before the superclass teardown.
        presenter.onDestroy();
        super.onDestroy();
    }
    // Ciclo de Vida [Fin]

}
