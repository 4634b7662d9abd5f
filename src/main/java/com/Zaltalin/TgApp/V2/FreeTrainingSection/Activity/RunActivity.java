/*
 * Screen for logging a free-training run: the user types a distance and picks a start time and a
 * duration, and a RunPresenterImpl receives them. The activity is the IRun view for that
 * presenter. It forwards clicks on the hour row, the duration row and the add button to the
 * presenter by view id, and it forwards the picker's ok result unchanged. The IRun methods below
 * fill the form, open the time picker, show picked times and read the form back with
 * loadParametersAddActivityAndSport. The progress dialog is the static Functions.pDialog, which
 * SportsFragmentActivity also uses.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.Functions;
import com.Zaltalin.TgApp.V2.Common.DIalog.DialogFragmentSelectHour;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.ParametersAddActivityAndSport;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Presenter.RunPresenterImpl;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.View.IRun;

public class RunActivity extends AppCompatActivity implements IRun, View.OnClickListener, DialogFragmentSelectHour.OnDialogFragmentSelectHour {
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.tv_subtitle) TextView tv_subtitle;
    @BindView(R.id.tv_header) TextView tv_header;
    @BindView(R.id.tv_unit) TextView tv_unit;
    @BindView(R.id.tv_title_hour) TextView tv_title_hour;
    @BindView(R.id.tv_subtitle_hour) TextView tv_subtitle_hour;
    @BindView(R.id.tv_title_duration) TextView tv_title_duration;
    @BindView(R.id.tv_subtitle_duration) TextView tv_subtitle_duration;
    @BindView(R.id.et_distance) EditText et_distance;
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

    /**
     * Created last in onCreate, so views are bound and listeners are attached before the presenter
     * exists.
     */
    private RunPresenterImpl presenter;
    /**
     * Taken once when the activity object is built, and used by both picker methods to show their
     * dialogs.
     */
    FragmentManager fragmentManager = getSupportFragmentManager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_v2);
        // Every @BindView field stays null until this call, so it must follow setContentView and
        // come before any method that touches the views.
        ButterKnife.bind(this, this);

        setToolbar();
        setFont();
        listener();
        presenter = new RunPresenterImpl(this);
    }

    @Override
    public void setToolbar() {
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(this, titleToolbar);
        titleToolbar.setText(getResources().getString(R.string.txt_run));
        // getDimension returns pixels, so the unit is COMPLEX_UNIT_PX to keep the size from being
        // scaled again as sp.
        titleToolbar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sizeTitleToolbar));
        // Blanks the toolbar's own title so only the custom toolbar_title view shows text once the
        // toolbar becomes the action bar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar may return null, so the back arrow is set only when a bar exists.
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void listener() {
        // Only these three views get clicks; the distance row is edited through its EditText.
        container_hour.setOnClickListener(this);
        container_duration.setOnClickListener(this);
        btn_add_exercise.setOnClickListener(this);
    }

    @Override
    public void setFont() {
        Funciones.setFont(this, tv_title);
        Funciones.setFont(this, tv_subtitle);
        Funciones.setFont(this, tv_header);
        Funciones.setFont(this, et_distance);
        Funciones.setFont(this, tv_subtitle_activity);
        Funciones.setFont(this, tv_title_hour);
        Funciones.setFont(this, tv_subtitle_hour);
        Funciones.setFont(this, tv_subtitle_hour);
        Funciones.setFont(this, tv_title_duration);
        Funciones.setFont(this, tv_subtitle_duration);
        Funciones.setFont(this, btn_add_exercise);
        Funciones.setFont(this, tv_unit);
    }

    @Override
    public void setDataRunView(final String unit) {
        // Both time rows start at this text, and loadParametersAddActivityAndSport sends it as is
        // if the user never picks a time.
        String timeText = "00:00:00";
        iv_header.setImageResource(R.drawable.img_bg_usertab_v2);
        tv_title.setText(getResources().getString(R.string.txt_configuration));
        tv_subtitle.setText(getResources().getString(R.string.txt_run));
        iv_activity.setImageDrawable(ContextCompat.getDrawable(RunActivity.this, R.drawable.ic_run));
        // This is only a hint, so an untouched field reads back as "", which
        // createParametersAddActivityAndSport turns into "0".
        et_distance.setHint("00.000");
        tv_unit.setText(unit);
        tv_subtitle_activity.setText(getResources().getString(R.string.txt_distance).toUpperCase());
        iv_hour.setImageDrawable(ContextCompat.getDrawable(RunActivity.this, R.drawable.ic_shedule_menu));
        tv_title_hour.setText(timeText);
        tv_subtitle_hour.setText(getResources().getString(R.string.txt_hour).toUpperCase());
        iv_duraction.setImageDrawable(ContextCompat.getDrawable(RunActivity.this, R.drawable.ic_duration));
        tv_title_duration.setText(timeText);
        tv_subtitle_duration.setText(getResources().getString(R.string.txt_duration).toUpperCase());

    }

    /**
     * The id goes into the dialog arguments under "ID_PICKER_SELECT"; the ok callback carries an
     * idPickerSelect that is passed unchanged to the presenter.
     */
    @Override
    public void createDialogFragmentHours(int idComponent) {
        Bundle args = new Bundle();
        args.putInt("ID_PICKER_SELECT", idComponent);
        DialogFragmentSelectHour dialogFragmentSelectHour = new DialogFragmentSelectHour();
        dialogFragmentSelectHour.setArguments(args);
        dialogFragmentSelectHour.show(fragmentManager, "Dialog Fragment Timer");
    }

    /**
     * Opens the same dialog class under the same tag as createDialogFragmentHours; only
     * idComponent tells the two uses apart.
     */
    @Override
    public void createDialogFragmentDuration(int idComponent) {
        Bundle args = new Bundle();
        args.putInt("ID_PICKER_SELECT", idComponent);
        DialogFragmentSelectHour dialogFragmentSelectHour = new DialogFragmentSelectHour();
        dialogFragmentSelectHour.setArguments(args);
        dialogFragmentSelectHour.show(fragmentManager, "Dialog Fragment Timer");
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
    public ParametersAddActivityAndSport createParametersAddActivityAndSport(String hour, String duration, String distance) {
        // Integer.parseInt("") throws NumberFormatException, so an empty field is sent as 0. For
        // example, "" gives 0 and "12" gives 12; text such as "1.5" still makes parseInt throw
        // here.
        if (distance.equals("")) distance = "0";
        ParametersAddActivityAndSport dataParametersAddSport = new ParametersAddActivityAndSport();
        // A run is always sent with id 0 and idTypeWorkout 0, and the hour text goes unchanged
        // into dateCompleted.
        dataParametersAddSport.setId(0);
        dataParametersAddSport.setDuration(Funciones.calculateSeconds(duration));
        dataParametersAddSport.setDateCompleted(hour);
        dataParametersAddSport.setIdTypeWorkout(0);
        dataParametersAddSport.setDistance(Integer.parseInt(distance));
        return dataParametersAddSport;
    }

    @Override
    public ParametersAddActivityAndSport loadParametersAddActivityAndSport() {
        // The values are read from the displayed text, so what the screen shows is exactly what
        // gets sent.
        String hour = tv_title_hour.getText().toString();
        String duration = tv_title_duration.getText().toString();
        String distance = et_distance.getText().toString();
        return createParametersAddActivityAndSport(hour, duration, distance);
    }

    @Override
    public void showProgressDialog() {
        Functions.showProgressDialogBasic(this);
    }

    @Override
    public void hideProgressDialog() {
        try {
            // pDialog is a static field of Functions; a null or already detached dialog makes
            // dismiss throw, and the catch only logs it.
            Functions.pDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onError(String text) {
        try {
            // An empty message shows nothing; a null text throws here and is caught.
            if (!text.isEmpty()) {
                Toast.makeText(RunActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        presenter.onClickListener(v.getId());
    }

    @Override
    public void onOkButtonClickDialogHours(int hours, int minutes, int seconds, int idPickerSelect) {
        presenter.setDataDialogPicker(hours, minutes, seconds, idPickerSelect);
    }

    /**
     * Cancelling the picker leaves the shown time unchanged.
     */
    @Override
    public void onCancelButtonClickDialogHours() {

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
            // The shared dialog is dismissed only while it is showing, and before the presenter
            // and the superclass are torn down.
            if (Functions.pDialog != null && Functions.pDialog.isShowing()) hideProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter.onDestroy();
        super.onDestroy();
    }
}
