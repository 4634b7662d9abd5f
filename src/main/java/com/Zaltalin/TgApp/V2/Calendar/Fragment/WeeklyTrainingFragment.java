/*
 * Shows the weekly training list and hands taps to its presenter. onCreateView wires the views,
 * creates the presenter and starts the load at once, and the progress bar stays shown until the
 * presenter calls hideProgressBar on success or on error. Tapped rows go to the presenter, which
 * calls navigateToSession only for session rows, and onDestroyView releases the presenter before
 * the views go away.
 */
package com.Zaltalin.TgApp.V2.Calendar.Fragment;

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
import com.Zaltalin.TgApp.V2.Calendar.Adapter.WeeklyTrainingAdapter;
import com.Zaltalin.TgApp.V2.Calendar.Presenter.IWeeklyTrainingPresenter;
import com.Zaltalin.TgApp.V2.Calendar.Presenter.WeeklyTrainingPresenterImpl;
import com.Zaltalin.TgApp.V2.Calendar.View.IWeeklyTraining;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Model.ISecctionListView;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Activity.ViewContainerActivity;
import com.Zaltalin.TgApp.V2.Training.Data.InfoGeneralSession;
import com.Zaltalin.TgApp.V2.Training.Data.Session;

import java.util.ArrayList;

/**
 * Weekly training tab of the calendar: the assigned workout's sessions by week and day. A session
 * opens its routine in the section container (option 3, train now) with ORIGIN 1 and the session.
 */
public class WeeklyTrainingFragment extends Fragment implements IWeeklyTraining, AdapterView.OnItemClickListener {

    private static final int TRAIN_NOW_POSITION = 3;

    private ListView lv_generic;
    private ProgressBar pb_sync;

    private IWeeklyTrainingPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_weekly_training_v2, container, false);
        lv_generic = (ListView) rootView.findViewById(R.id.lv_generic);
        pb_sync = (ProgressBar) rootView.findViewById(R.id.pb_sync);
        lv_generic.setOnItemClickListener(this);
        // A new presenter is made for each created view, so each recreation of the view loads the
        // sessions again.
        presenter = new WeeklyTrainingPresenterImpl(this);
        presenter.onResume();
        return rootView;
    }

    @Override
    public void showProgressBar() {
        pb_sync.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        // INVISIBLE keeps the bar's space, so the list does not shift when loading ends.
        pb_sync.setVisibility(View.INVISIBLE);
    }

    @Override
    public void loadListView(ArrayList<ISecctionListView> itemsListSessionWorkouts) {
        // A new adapter for each load replaces the previous list entirely.
        lv_generic.setAdapter(new WeeklyTrainingAdapter(getActivity(), itemsListSessionWorkouts));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        presenter.onItemClickListener((ISecctionListView) lv_generic.getAdapter().getItem(position));
    }

    @Override
    public void navigateToSession(Session session, InfoGeneralSession infoGeneralSession) {
        Intent intent = new Intent(getActivity(), ViewContainerActivity.class);
        intent.putExtra("OPTION_MENU", TRAIN_NOW_POSITION);
        intent.putExtra("ORIGIN", 1);
        intent.putExtra("SESSIONS_TRAINING", session);
        intent.putExtra("INFO_GENERAL_SESSION", infoGeneralSession);
        startActivity(intent);
        // Called after startActivity so that the slide animation applies to this transition.
        getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public void onError(String message) {
        // A null or empty message shows no toast, so such an error only hides the progress bar.
        if (message != null && !message.isEmpty()) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending request and drops the view reference before the views are destroyed,
        // so a late reply is ignored.
        presenter.onDestroy();
        super.onDestroyView();
    }
}
