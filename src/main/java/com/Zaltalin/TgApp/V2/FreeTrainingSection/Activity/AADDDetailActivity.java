/*
 * Shows one AADD item's activity, start hour and duration, and lets the user change them. The
 * activity is a passive MVP view: clicks are forwarded to the presenter as view ids, and the
 * presenter calls back into setDataAADDDetail, the dialog creators and the progress methods. Order
 * matters: onCreate binds views before styling them and creates the presenter last, then each
 * onResume hands the item from the launching Intent to the presenter. Two AADD fields are kept
 * apart: aadd is the current pick, used for the hour lookup, and aaddSelected is the item last
 * shown, used to build save parameters.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.CommonFuctions.Functions;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.AADD;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Data.ParametersAddActivityAndSport;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Dialogs.DialogFragmentHours;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Dialogs.DialogFragmentList;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Presenter.AADDDetailPresenterImpl;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Presenter.IAADDDetailPresenter;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.View.IAADDDetail;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;

public class AADDDetailActivity extends AppCompatActivity implements IAADDDetail, View.OnClickListener, DialogFragmentList.OnDialogFragmentList, DialogFragmentHours.OnDialogFragmentHours {
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_header)
    TextView tv_header;

    @BindView(R.id.iv_activity)
    ImageView iv_activity;
    @BindView(R.id.tv_title_activity)
    TextView tv_title_activity;
    @BindView(R.id.tv_subtitle_activity)
    TextView tv_subtitle_activity;

    @BindView(R.id.iv_hour)
    ImageView iv_hour;
    @BindView(R.id.tv_title_hour)
    TextView tv_title_hour;
    @BindView(R.id.tv_subtitle_hour)
    TextView tv_subtitle_hour;

    @BindView(R.id.iv_duraction)
    ImageView iv_duraction;
    @BindView(R.id.tv_title_duration)
    TextView tv_title_duration;
     @BindView(R.id.tv_subtitle_duration)
    TextView tv_subtitle_duration;

    @BindView(R.id.btn_add_exercise)
    Button btn_add_exercise;

    @BindView(R.id.container_activity)
    LinearLayout container_activity;
    @BindView(R.id.container_hour)
    LinearLayout container_hour;
    @BindView(R.id.container_duration)
    LinearLayout container_duration;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private IAADDDetailPresenter presenter;
    private AADD aaddSelected;

    private AADD aadd;
    /**
     * Obtained when the activity object is constructed and shared by both dialog-showing methods.
     */
    FragmentManager fragmentManager = getSupportFragmentManager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aadd_detail_v2);
        // Must run before setToolbar, setFont and listener, because they dereference the bound
        // view fields, which would still be null.
        ButterKnife.bind(this,this);
        setToolbar();
        setFont();
        listener();
        // Created last; onResume runs after onCreate and relies on this presenter existing.
        presenter = new AADDDetailPresenterImpl(this);
    }


    @Override
    public void setDataAADDDetail(final AADD aadd) {
        // Kept so loadParametersAddActivityAndSport later builds its result from the item
        // currently on screen.
        this.aaddSelected = aadd;
        ImageLoader imageLoader = ClassApplication.getInstance().getImageLoader();
        // The header image loads asynchronously through the shared Volley loader; a failed load is
        // ignored and leaves the header as laid out.
        imageLoader.get(aadd.getUrlAADD(), new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // Volley may call onResponse at once with a null bitmap while the download is
                // still pending, so only a real bitmap replaces the header.
                if (response.getBitmap() != null) {
                    iv_header.setImageBitmap(response.getBitmap());
                }
            }
        });
        tv_title.setText(getResources().getString(R.string.txt_configuration));
        tv_subtitle.setText(getResources().getString(R.string.txt_aadd));

        iv_activity.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_shoe));
        tv_title_activity.setText(aadd.getActividad().toString().toUpperCase());
        tv_subtitle_activity.setText(getResources().getString(R.string.txt_type_activity).toUpperCase());

        iv_hour.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_shedule_menu));
        tv_title_hour.setText(aadd.gethInicio().toString().toUpperCase());
        tv_subtitle_hour.setText(getResources().getString(R.string.txt_hour).toUpperCase());

        iv_duraction.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_duration));
        tv_title_duration.setText(Funciones.formatTimer(aadd.getDuracion()));
        tv_subtitle_duration.setText(getResources().getString(R.string.txt_duration).toUpperCase());

    }

    @Override
    public void setToolbar() {
        TextView titleToolbar  = (TextView)toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(this,titleToolbar);
        titleToolbar.setText(getResources().getString(R.string.txt_action_bar_aadd));
        // getDimension already returns a pixel value scaled for the screen, so the size is applied
        // as raw pixels to avoid scaling it twice.
        titleToolbar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sizeTitleToolbar));
        // Cleared so only the custom centred TextView shows a title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar ab = getSupportActionBar();

        // getSupportActionBar can return null, so the back arrow is configured only when an action
        // bar exists.
        if (ab != null){
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public void setFont(){
        Funciones.setFont(this,tv_title);
        Funciones.setFont(this,tv_subtitle);
        Funciones.setFont(this,tv_header);
        Funciones.setFont(this,tv_title_activity);
        Funciones.setFont(this,tv_subtitle_activity);
        Funciones.setFont(this,tv_title_hour);
        Funciones.setFont(this,tv_subtitle_hour);
        Funciones.setFont(this,tv_subtitle_hour);
        Funciones.setFont(this,tv_title_duration);
        Funciones.setFont(this,tv_subtitle_duration);
        Funciones.setFont(this,btn_add_exercise);
    }

    @Override
    public void listener(){
        // All four targets share this activity as listener, and onClick tells them apart only by
        // view id.
        container_activity.setOnClickListener(this);
        container_hour.setOnClickListener(this);
        container_duration.setOnClickListener(this);
        btn_add_exercise.setOnClickListener(this);
    }

    @Override
    public void createDialogAADD(ArrayList<AADD> itemsAADD) {
        Bundle args = new Bundle();
        // Both dialogs receive the list under the same key.
        args.putParcelableArrayList("ITEMS_AADD_FILTER", itemsAADD);
        DialogFragmentList dialogFragmentList = new DialogFragmentList();
        dialogFragmentList.setArguments(args);
        dialogFragmentList.show(fragmentManager, "Dialog Fragment List");
    }

    @Override
    public void createDialogHour(ArrayList<AADD> itemsAADD) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("ITEMS_AADD_FILTER", itemsAADD);
        DialogFragmentHours dialogHoursFragment = new DialogFragmentHours();
        dialogHoursFragment.setArguments(args);
        dialogHoursFragment.show(fragmentManager, "Dialog Fragment Hours");

    }

    @Override
    public void recoverDataItemsAADDHours(int idDialogSelect) {
        // Uses the id of aadd, which is either the item from the Intent or the last item picked in
        // the list dialog.
        presenter.recoverDataItemsAADDHours(aadd.getId(), idDialogSelect);
    }

    @Override
    public void recoverAllDataItemsAADD() {
        presenter.recoverAllDataItemsAADD();
    }

    @Override
    public void onError(String message) {
        try {
            // Empty messages are suppressed; a null message throws inside the try and is only
            // logged.
            if (!message.isEmpty()) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ParametersAddActivityAndSport createParametersAddActivityAndSport(AADD aaddSelected) {
        ParametersAddActivityAndSport parametersAddActivityAndSport = new ParametersAddActivityAndSport();
        // The start hour becomes the completion date, and the workout type and distance are always
        // sent as 0.
        parametersAddActivityAndSport.setId(aaddSelected.getId());
        parametersAddActivityAndSport.setDuration(aaddSelected.getDuracion());
        parametersAddActivityAndSport.setDateCompleted(aaddSelected.gethInicio());
        parametersAddActivityAndSport.setIdTypeWorkout(0);
        parametersAddActivityAndSport.setDistance(0);
        return parametersAddActivityAndSport;
    }

    @Override
    public ParametersAddActivityAndSport loadParametersAddActivityAndSport() {
        // Precondition: setDataAADDDetail must have run first, otherwise aaddSelected is null and
        // building the parameters throws.
        return createParametersAddActivityAndSport(aaddSelected);
    }


    @Override
    public void showProgressDialog() {
        Functions.showProgressDialogBasic(this);
    }

    @Override
    public void hideProgressDialog() {

        try {

            // pDialog is a static dialog shared through Functions; any exception here, such as no
            // dialog ever having been created, is only logged.
            Functions.pDialog.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        presenter.onClickListener(view.getId());
    }

    @Override
    public void onOkButtonClickDialogList(int positionSelectPicker, ArrayList<AADD> itemsAADD) {
        // The picker position is one-based, so position 1 maps to index 0. The pick is cached
        // before forwarding so that a later hour lookup uses its id.
        aadd = itemsAADD.get(positionSelectPicker-1);
        presenter.onOkButtonClickDialogList(positionSelectPicker, itemsAADD);
    }

    @Override
    public void onCancelButtonClickDialogList() {
        presenter.onCancelButtonClickDialogList();
    }

    @Override
    public void onOkButtonClickDialogHours(int positionSelectPicker, ArrayList<AADD> itemsAADD) {
        presenter.onOkButtonClickDialogHours(positionSelectPicker, itemsAADD);
    }

    @Override
    public void onCancelButtonClickDialogHours() {
        presenter.onCancelButtonClickDialogHours();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home){
            // The toolbar back arrow simply closes the screen.
            finish();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Re-read on every resume, so returning to this screen resets aadd to the Intent's item
        // and replaces any earlier list pick.
        aadd = (AADD)getIntent().getParcelableExtra("OBJECT_AADD");
        presenter.onResume(aadd);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        try {
            // A dialog still showing is dismissed before the activity goes away, so it does not
            // outlive its window.
            if (Functions.pDialog != null && Functions.pDialog.isShowing()) {
                hideProgressDialog();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        presenter.onDestroy();
        super.onDestroy();
    }

}
