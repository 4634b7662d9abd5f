/*
 * Drives a settings screen with one toggle, toggleBtn_precor, and hands every decision about it to
 * an ISyncAppPresenter. onCreate binds the views, styles the toolbar and texts, registers the
 * toggle listener and then creates the presenter. A user tap goes to the presenter in one of two
 * ways, chosen by accessPrecor: deleteConfPrecor when the flag is set, and onCheckedChangeListener
 * otherwise. The presenter reports the real state back through checkedStatePrecor and can open
 * ConfigurationPrecorActivity through navigateToConfigurationPrecor. onResume and onDestroy are
 * forwarded to the presenter before the superclass runs.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Presenter.ISyncAppPresenter;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Presenter.SyncAppPresenterImpl;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.View.ISyncApp;

public class SyncAppActivity extends AppCompatActivity implements ISyncApp, CompoundButton.OnCheckedChangeListener {

    // Declaracion Variables [Inicio]
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.tv_title_precor)
    TextView tv_title_precor;
    @BindView(R.id.tv_subtitle_precor)
    TextView tv_subtitle_precor;
    @BindView(R.id.toggleBtn_precor)
    ToggleButton toggleBtn_precor;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;

    private ISyncAppPresenter presenter;
    /**
     * Mirrors the last state the presenter reported and decides what a user tap means. It starts
     * false, so a tap before any report goes to onCheckedChangeListener.
     */
    private boolean accessPrecor = false;
    // Declaracion Variables [Fin]

    // Ciclo de Vida [Inicio]
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_sync_app_v2);
        // Must run before setToolbar, setFont and setListener, because they dereference the bound
        // fields, which are null until this call.
        ButterKnife.bind(SyncAppActivity.this, SyncAppActivity.this);

        setToolbar();
        setFont();
        setListener();

        presenter = new SyncAppPresenterImpl( this);
    }
    // Ciclo de Vida [Fin]

    // Metodos heredados / implementados [Inicio]
    @Override
    public void setToolbar() {
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(SyncAppActivity.this, titleToolbar);
        titleToolbar.setText(getResources().getString(R.string.txt_sync_app));
        // getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        titleToolbar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sizeTitleToolbar));

        // The empty title leaves only the custom toolbar_title TextView visible.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null){
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void setFont() {
        Funciones.setFont(SyncAppActivity.this, tv_header);
        Funciones.setFont(SyncAppActivity.this, tv_title_precor);
        Funciones.setFont(SyncAppActivity.this, tv_subtitle_precor);
        Funciones.setFont(SyncAppActivity.this, tv_title);
        Funciones.setFont(SyncAppActivity.this, tv_subtitle);
    }

    @Override
    public void setListener() {
        toggleBtn_precor.setOnCheckedChangeListener(SyncAppActivity.this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
       // Only react to changes made by the user, not to setChecked calls
       if (((ToggleButton) buttonView).isPressed()){
           if (buttonView.getId() == R.id.toggleBtn_precor){
               // When access is already on, a tap means turning it off: the flag is cleared
               // locally before the presenter is asked to delete the configuration.
               if (accessPrecor) {
                   accessPrecor = false;
                   presenter.deleteConfPrecor();
               }
               else
                   presenter.onCheckedChangeListener(buttonView.getId());
           }
       }
    }

    @Override public void navigateToConfigurationPrecor() {
        // Launch failures are only logged, and the user stays on this screen.
        try {
            Intent intent = new Intent(SyncAppActivity.this, ConfigurationPrecorActivity.class);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkedStatePrecor(boolean trueOrFalse) {
        // The flag is stored before setChecked. The listener then ignores the resulting
        // onCheckedChanged call because isPressed is false, so a report never loops back into the
        // presenter.
        accessPrecor = trueOrFalse;
        if (trueOrFalse)
            toggleBtn_precor.setChecked(true);
        else
            toggleBtn_precor.setChecked(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success;
        // Home (the back arrow set in setToolbar) closes the screen and reports the item as
        // handled. Any other item goes to the superclass.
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

    // Metodos heredados / implementados [Fin]

    @Override
    public void onResume() {
        // The presenter is notified before super.onResume, on every return to this screen.
        presenter.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the activity itself is torn down.
        presenter.onDestroy();
        super.onDestroy();
    }

}
