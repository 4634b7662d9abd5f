/*
 * Shows the free-training screen as one sectioned list and turns row taps into navigation. The
 * fragment passes itself to its presenter as the IFreeTraining view. The presenter is created in
 * onCreateView, asked to reload in onResume, and released in onDestroyView. The show, hide, load,
 * navigate and error methods are the calls that view receives from the presenter.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Activity.AADDDetailActivity;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Activity.RunActivity;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Activity.SportsFragmentActivity;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Activity.WorkoutDetailActivity;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Adapter.FreeTrainingAdapter;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.AADD;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.ObjetivesWorkout;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Presenter.FreeTrainingPresenterImpl;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Presenter.IFreeTrainingPresenter;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.View.IFreeTraining;

import java.util.ArrayList;

/**
 * Entreno libre (ViewContainerActivity, opcion 15): correr, deportes, las clases de hoy, los
 * objetivos de entreno con sus plantillas de rutina, y lo que el socio ya ha registrado.
 */
public class FreeTrainingFragment extends Fragment implements IFreeTraining, AdapterView.OnItemClickListener {

    private ListView lv_generic;
    private ProgressBar pb_sync;

    /**
     * Lives from onCreateView to onDestroyView. onResume relies on it already existing.
     */
    private IFreeTrainingPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_free_training_v2, container, false);
        lv_generic = (ListView) rootView.findViewById(R.id.lv_generic);
        pb_sync = (ProgressBar) rootView.findViewById(R.id.pb_sync);
        lv_generic.setOnItemClickListener(this);
        // Created after the click listener is set and before onResume, which runs later in the
        // lifecycle and calls into it.
        presenter = new FreeTrainingPresenterImpl(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Se recarga al volver de registrar una actividad
        presenter.onResume();
    }

    @Override
    public void showProgressBar() {
        pb_sync.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        // INVISIBLE keeps the bar's space in the layout, so the list does not shift when it hides.
        pb_sync.setVisibility(View.INVISIBLE);
    }

    @Override
    public void loadListView(ArrayList<ISecctionListView> items) {
        // Each load installs a new adapter, which replaces the previous list completely.
        lv_generic.setAdapter(new FreeTrainingAdapter(getActivity(), items));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Sends the adapter's item at the tapped position, section headers included. The presenter
        // decides what a tap on each kind of row does.
        presenter.onItemClickListener((ISecctionListView) lv_generic.getAdapter().getItem(position));
    }

    @Override
    public void navigateToRun() {
        startActivity(new Intent(getActivity(), RunActivity.class));
    }

    @Override
    public void navigateToSports() {
        startActivity(new Intent(getActivity(), SportsFragmentActivity.class));
    }

    @Override
    public void navigateToAADDDetail(AADD aadd) {
        Intent intent = new Intent(getActivity(), AADDDetailActivity.class);
        // The key OBJECT_AADD must match the one AADDDetailActivity reads from its intent.
        intent.putExtra("OBJECT_AADD", aadd);
        startActivity(intent);
    }

    @Override
    public void navigateToWorkoutDetail(ObjetivesWorkout objetivesWorkout) {
        Intent intent = new Intent(getActivity(), WorkoutDetailActivity.class);
        // The key INTEM_OBJETIVES_WORKOUT must stay spelled exactly like the one
        // WorkoutDetailActivity reads.
        intent.putExtra("INTEM_OBJETIVES_WORKOUT", objetivesWorkout);
        startActivity(intent);
    }

    @Override
    public void onError(String message) {
        // An empty message shows no toast. A null message would throw NullPointerException here.
        if (!message.isEmpty()) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is released before the superclass tears down the view.
        presenter.onDestroy();
        super.onDestroyView();
    }
}
