/*
 * Screen for logging a free-training sport session: it shows one sport with its image, lets the
 * user choose another from a list dialog, and lets the user set a start time and a duration for an
 * ISportsPresenter. Click listeners are attached only when setDataExercise receives a non-empty
 * list, so the rows do nothing until data arrives. An empty list shows a toast and closes the
 * screen. The shown sport's id is kept in idSport, and loadParametersAddActivityAndSport reads it
 * back with the two displayed times. The list and time dialogs report through callbacks that pass
 * their values unchanged to the presenter. Progress uses both the inline pb_receiving_data bar and
 * the static Functions.pDialog.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.Functions;
import com.Zaltalin.TgApp.V2.Common.DIalog.DialogFragmentSelectHour;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.Exercise;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.ParametersAddActivityAndSport;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Dialogs.DialogFragmentListSports;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Presenter.ISportsPresenter;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Presenter.SportsPresenterImpl;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.View.ISports;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the ISports view, the click handler and the receiver for both dialog callbacks.
 */
public class SportsFragmentActivity extends AppCompatActivity implements ISports, View.OnClickListener, DialogFragmentListSports.OnDialogFragmentListSport, DialogFragmentSelectHour.OnDialogFragmentSelectHour {
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.tv_subtitle) TextView tv_subtitle;
    @BindView(R.id.tv_header) TextView tv_header;
    @BindView(R.id.tv_title_hour) TextView tv_title_hour;
    @BindView(R.id.tv_subtitle_hour) TextView tv_subtitle_hour;
    @BindView(R.id.tv_title_duration) TextView tv_title_duration;
    @BindView(R.id.tv_subtitle_duration) TextView tv_subtitle_duration;
    @BindView(R.id.tv_title_activity) TextView tv_title_activity;
    @BindView(R.id.tv_subtitle_activity) TextView tv_subtitle_activity;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.container_activity) LinearLayout container_activity;
    @BindView(R.id.iv_header) ImageView iv_header;
    @BindView(R.id.iv_activity) ImageView iv_activity;
    @BindView(R.id.iv_hour) ImageView iv_hour;
    @BindView(R.id.iv_duraction) ImageView iv_duraction;
    @BindView(R.id.container_hour) LinearLayout container_hour;
    @BindView(R.id.container_duration) LinearLayout container_duration;
    @BindView(R.id.btn_add_exercise) Button btn_add_exercise;
    @BindView(R.id.pb_receiving_data) ProgressBar pb_receiving_data;

    private ISportsPresenter presenter;
    FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Never reassigned in this class, so setDataExercise always shows the first element of the
     * list it receives.
     */
    private int positionItemExercise = 0;
    /**
     * Stays 0 until setDataExercise runs; it is sent as the id by
     * loadParametersAddActivityAndSport.
     */
    private int idSport;
    private String txtHours = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_sports_v2);
        ButterKnife.bind(this, this);

        setToolbar();
        setFont();
        // Unlike RunActivity, listener() is not called here; clicks are wired only once exercise
        // data arrives.
        presenter = new SportsPresenterImpl(this);
    }


    @Override
    public void setToolbar() {
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(this, titleToolbar);
        titleToolbar.setText(getResources().getString(R.string.txt_action_bar_sports));
        titleToolbar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sizeTitleToolbar));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void setFont() {
        Funciones.setFont(this, tv_title);
        Funciones.setFont(this, tv_subtitle);
        Funciones.setFont(this, tv_header);
        Funciones.setFont(this, tv_title_activity);
        Funciones.setFont(this, tv_subtitle_activity);
        Funciones.setFont(this, tv_title_hour);
        Funciones.setFont(this, tv_subtitle_hour);
        Funciones.setFont(this, tv_subtitle_hour);
        Funciones.setFont(this, tv_title_duration);
        Funciones.setFont(this, tv_subtitle_duration);
        Funciones.setFont(this, btn_add_exercise);
    }

    @Override
    public void setDataExercise(List<Exercise> itemsExercises) {
        // An empty list shows a toast and finishes the screen; any non-empty list takes the second
        // branch.
        if (itemsExercises.isEmpty()) {
            showToastNoData();
        } else if (itemsExercises.size() != 0) {

            // This runs on each successful data load, but setOnClickListener replaces the previous
            // listener, so repeated calls do not stack handlers.
            listener();

            Exercise exercise = itemsExercises.get(positionItemExercise);
            idSport = exercise.getId();
            ImageLoader mImageLoader = ClassApplication.getInstance().getImageLoader();
            // Volley's ImageLoader calls onResponse at once, with a null bitmap when the image is
            // not cached, and again when the download finishes. The placeholder therefore shows
            // first and is then replaced.
            mImageLoader.get(exercise.getEjerIMGURL(), new ImageLoader.ImageListener() {
                // On failure the header keeps whatever image it already shows.
                @Override
                public void onErrorResponse(VolleyError arg0) {
                }

                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
                    if (response.getBitmap() != null) {
                        // load image into imageview
                        iv_header.setImageBitmap(response.getBitmap());
                    } else {
                        iv_header.setImageResource(R.drawable.nofotousuario);
                    }
                }
            });

            tv_title.setText(getResources().getString(R.string.txt_configuration));
            tv_subtitle.setText(getResources().getString(R.string.txt_sports));
            iv_activity.setImageDrawable(ContextCompat.getDrawable(SportsFragmentActivity.this, R.drawable.ic_ball));
            // The sport name is shown upper-cased; a null name would throw here.
            tv_title_activity.setText(exercise.getNombre().toString().toUpperCase());
            tv_subtitle_activity.setText(getResources().getString(R.string.txt_type_activity));
            iv_hour.setImageDrawable(ContextCompat.getDrawable(SportsFragmentActivity.this, R.drawable.ic_shedule_menu));
            // Each data load resets both time rows to "00:00:00", so any times picked earlier are
            // cleared.
            tv_title_hour.setText("00:00:00");
            tv_subtitle_hour.setText(getResources().getString(R.string.txt_hour));
            iv_duraction.setImageDrawable(ContextCompat.getDrawable(SportsFragmentActivity.this, R.drawable.ic_duration));
            tv_title_duration.setText("00:00:00");
            tv_subtitle_duration.setText(getResources().getString(R.string.txt_duration));
        }
    }

    @Override
    public void listener() {
        container_activity.setOnClickListener(this);
        container_hour.setOnClickListener(this);
        container_duration.setOnClickListener(this);
        btn_add_exercise.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        presenter.onClickListener(v.getId());
    }

    @Override
    public void createToDialogListSport(List<Exercise> itemsExerciseScheme) {
        Bundle args = new Bundle();
        // The raw cast requires the list to be an ArrayList at runtime; any other List type throws
        // ClassCastException before the dialog opens.
        args.putParcelableArrayList("ITEMS_EXERCISES_FILTER", (ArrayList) itemsExerciseScheme);
        DialogFragmentListSports dialogFragmentListSports = new DialogFragmentListSports();
        dialogFragmentListSports.setArguments(args);
        dialogFragmentListSports.show(fragmentManager, "Dialog Fragment List Sports");
    }

    @Override
    public void createToDialogHours(int idComponent) {
        Bundle args = new Bundle();
        args.putInt("ID_PICKER_SELECT", idComponent);
        DialogFragmentSelectHour dialogFragmentSelectHour = new DialogFragmentSelectHour();
        dialogFragmentSelectHour.setArguments(args);
        // The tag differs from RunActivity's, but the picker id is passed the same way under
        // "ID_PICKER_SELECT".
        dialogFragmentSelectHour.show(fragmentManager, "Dialog Fragment Timer Sports");
    }

    @Override
    public void recoverAllDataExercises() {
        presenter.recoverAllDataExercises();
    }

    @Override
    public void onOkButtonClickDialogListSports(int position, ArrayList<Exercise> parcelExercises) {
        // The position and the list that the dialog returns go to the presenter untouched.
        presenter.onOkButtonClickDialogListSports(position, parcelExercises);
    }

    @Override
    public void onCancelButtonClickDialogListSports() {
        presenter.onCancelButtonClickDialogListSport();
    }

    @Override
    public void onOkButtonClickDialogHours(int hours, int minutes, int seconds, int idPickerSelect) {
        // idPickerSelect is passed through so the presenter can decide whether the hour row or the
        // duration row gets the picked time.
        presenter.setHour(hours, minutes, seconds, idPickerSelect);
    }

    /**
     * Cancelling the picker leaves both time rows unchanged.
     */
    @Override
    public void onCancelButtonClickDialogHours() {

    }

    @Override
    public void setHour(int hours, int minutes, int seconds) {
        String formattedTimer = Funciones.formatTimer(hours, minutes, seconds);
        tv_title_hour.setText(formattedTimer);
    }

    @Override
    public void setDuration(int hours, int minutes, int seconds) {
        String formattedTimer = Funciones.formatTimer(hours, minutes, seconds);
        tv_title_duration.setText(formattedTimer);
    }

    @Override
    public void showProgressBar() {
        pb_receiving_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        // INVISIBLE keeps the bar's space in the layout, so the screen does not shift when it
        // hides.
        pb_receiving_data.setVisibility(View.INVISIBLE);
    }

    /**
     * A sport always carries distance 0 and idTypeWorkout 0. For example, with idSport 7 and a
     * duration row showing "00:30:00", the id is 7 and the duration is whatever
     * Funciones.calculateSeconds returns for that text.
     */
    @Override
    public ParametersAddActivityAndSport createParametersAddActivityAndSport(int idSport, String hour, String duration) {
        ParametersAddActivityAndSport dataParametersAddSport = new ParametersAddActivityAndSport();
        dataParametersAddSport.setId(idSport);
        dataParametersAddSport.setDuration(Funciones.calculateSeconds(duration));
        dataParametersAddSport.setDateCompleted(hour);
        dataParametersAddSport.setIdTypeWorkout(0);
        dataParametersAddSport.setDistance(0);
        return dataParametersAddSport;
    }

    @Override
    public ParametersAddActivityAndSport loadParametersAddActivityAndSport() {
        String hour = tv_title_hour.getText().toString();
        String duration = tv_title_duration.getText().toString();
        // Uses the idSport field; if setDataExercise never ran, the id sent is 0.
        return createParametersAddActivityAndSport(idSport, hour, duration);
    }

    @Override
    public void finishView() {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgressDialog() {
        Functions.showProgressDialogBasic(this);
    }

    @Override
    public void hideProgressDialog() {
        try {
            // This is the same static dialog that RunActivity dismisses; the catch covers a null
            // or detached dialog.
            Functions.pDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String text) {
        try {
            if (!text.isEmpty()) {
                Toast.makeText(SportsFragmentActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showToastNoData() {
        try {
            // A failure to build the toast is only logged, and the screen still closes on the next
            // line.
            Toast.makeText(SportsFragmentActivity.this, getResources().getString(R.string.txt_no_exercises), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Finishes the screen whether or not the toast was shown.
        finishView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                handled = true;
                break;
        }
        // Only the up arrow is handled here; any other item goes to the superclass.
        return handled || super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        // The presenter is notified before the superclass's onResume runs.
        presenter.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        try {
            // The shared dialog is dismissed only while it is showing, and before
            // presenter.onDestroy and the superclass teardown.
            if (Functions.pDialog != null && Functions.pDialog.isShowing()) hideProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter.onDestroy();
        super.onDestroy();
    }
}
