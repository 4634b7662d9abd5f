/*
 * Shows one activity's details on a two-tab screen, with a description tab and a monitor tab.
 * onCreate binds the views with ButterKnife, styles the toolbar and texts, builds the tabs and
 * then creates the presenter with this activity as its view. Each onResume passes the
 * "AADD_PROPERTY" parcelable extra to the presenter. setDataView and loadDescription fill the
 * bound views from an AADDProperty. onDestroy notifies the presenter before the activity is torn
 * down.
 */
package com.Zaltalin.TgApp.V2.Activities.Activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Activities.Data.AADDProperty;
import com.Zaltalin.TgApp.V2.Activities.Presenter.ActivitiesDetailsPresenterImpl;
import com.Zaltalin.TgApp.V2.Activities.Presenter.IActivitiesDetailsPresenter;
import com.Zaltalin.TgApp.V2.Activities.View.IActivitiesDetails;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

public class ActivitiesDetailsActivity extends AppCompatActivity implements IActivitiesDetails {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tabHost)
    TabHost tabHost;

    @BindView(R.id.txtTituloAADD)
    TextView txtTituloAADD;

    @BindView(R.id.txt_DescripcionAADD)
    TextView txt_DescripcionAADD;

    @BindView(R.id.txtValorDescripcionAADD)
    TextView txtValorDescripcionAADD;

    @BindView(R.id.img_AADD)
    ImageView img_AADD;

    @BindView(R.id.txtValorHoraIni)
    TextView txtValorHoraIni;

    @BindView(R.id.txtValorHoraFin)
    TextView txtValorHoraFin;

    @BindView(R.id.txtHora)
    TextView txtHora;

    @BindView(R.id.txtValorLugar)
    TextView txtValorLugar;

    @BindView(R.id.txtLugar)
    TextView txtLugar;

    @BindView(R.id.txtDuracionAADD)
    TextView txtDuracionAADD;

    @BindView(R.id.txtValorDuracionAADD)
    TextView txtValorDuracionAADD;

    @BindView(R.id.txtIntensidadAADD)
    TextView txtIntensidadAADD;

    @BindView(R.id.txtValorIntensidadAADD)
    TextView txtValorIntensidadAADD;

    @BindView(R.id.txt_NombreMonitor)
    TextView txt_NombreMonitor;

    @BindView(R.id.img_foto_monitor)
    ImageView img_foto_monitor;

    @BindView(R.id.txt_Instructor)
    TextView txt_Instructor;

    @BindView(R.id.txt_ValApellidos)
    TextView txt_ValApellidos;

    /**
     * Set only at the end of onCreate; onResume and onDestroy dereference it, so both rely on
     * onCreate having completed.
     */
    private IActivitiesDetailsPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities_details_v2);
        // Must run before the setup calls below, because each of them dereferences bound view
        // fields that are null until binding fills them.
        ButterKnife.bind(this, this);
        setToolbar();
        setFont();
        listener();
        initTabHost();
        // Created last, after all views are configured, and before the lifecycle reaches onResume,
        // where it is first used.
        presenter = new ActivitiesDetailsPresenterImpl(this);
    }

    @Override
    public void setToolbar() {
        // The visible title is a custom TextView inside the toolbar; setTitle("") below blanks the
        // built-in title so the two don't both show.
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(this, titleToolbar);
        titleToolbar.setText(getString(R.string.txt_activities_option));
        // getDimension already returns pixels, so the unit is PX to avoid scaling the size a
        // second time.
        titleToolbar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sizeTitleToolbar));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar can return null, so the up arrow is configured only when an action
        // bar exists.
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void setFont() {
        Funciones.setFont(this, txtTituloAADD);
        Funciones.setFont(this, txt_DescripcionAADD);
        Funciones.setFont_HelveticaNeue(this, txtValorDescripcionAADD);
        Funciones.setFont(this, txtValorHoraIni);
        Funciones.setFont(this, txtValorHoraFin);
        Funciones.setFont(this, txtHora);
        Funciones.setFont(this, txtValorLugar);
        Funciones.setFont(this, txtLugar);
        Funciones.setFont(this, txtDuracionAADD);
        Funciones.setFont(this, txtValorDuracionAADD);
        Funciones.setFont(this, txtIntensidadAADD);
        Funciones.setFont(this, txtValorIntensidadAADD);
        Funciones.setFont(this, txt_NombreMonitor);
        Funciones.setFont(this, txt_Instructor);
        Funciones.setFont(this, txt_ValApellidos);
    }

    /**
     * Registers nothing; the only interactive control handled here is the toolbar home button, in
     * onOptionsItemSelected.
     */
    @Override
    public void listener() {
    }

    @Override
    public void initTabHost() {
        // A TabHost that is not hosted by a TabActivity needs setup() before any addTab call.
        tabHost.setup();
        TabHost.TabSpec spec1 = tabHost.newTabSpec("TAB 1");
        spec1.setContent(R.id.tabDescripcionAADD);
        String txtTituloDescripcion = getResources().getString(R.string.txt_tab_descripcion_entreno_diario);
        spec1.setIndicator(txtTituloDescripcion);
        tabHost.addTab(spec1);

        TabHost.TabSpec spec21 = tabHost.newTabSpec("TAB 2");
        spec21.setContent(R.id.tabMonitor);
        String txtTituloMonitor = getResources().getString(R.string.txt_tab_monitor);
        spec21.setIndicator(txtTituloMonitor);
        tabHost.addTab(spec21);
        // Indexes 0 and 1 are the description and monitor tabs, in the order they were just added.
        tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.tab_selector);
        tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.tab_selector);
        tabHost.getTabWidget().setDividerDrawable(R.drawable.divider_tabwidget_entreno_diario);

        // Restyles the title TextView of each tab indicator; setTextSize(16) with no unit is read
        // as scaled pixels.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {//fuente TAGS de cada tab
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            tv.setTextSize(16);
            Funciones.setFont(this, tv);
            tv.setTextColor(ContextCompat.getColor(this, R.color.text_tab_indicator));
        }
    }

    @Override
    public void setDataView(AADDProperty aaddProperty) {
        // Activity name and room are upper-cased, so both must be non-null here.
        txtTituloAADD.setText(aaddProperty.getActividad().toUpperCase());
        txtValorHoraIni.setText(aaddProperty.getHoraIni());
        txtValorHoraFin.setText(aaddProperty.getHoraFin());
        txtValorLugar.setText(aaddProperty.getSala().toUpperCase());
        // String.valueOf turns the duration into text; a raw int passed to setText would be taken
        // as a string resource id.
        txtValorDuracionAADD.setText(String.valueOf(aaddProperty.getDuracion()));
        txtValorIntensidadAADD.setText(aaddProperty.getIntensidad());
        loadDescription(aaddProperty.getDescripcion());
        // Both images come from the application-wide Volley loader and arrive asynchronously,
        // after the text fields are already set.
        ImageLoader imageLoader = ClassApplication.getInstance().getImageLoader();
        imageLoader.get(aaddProperty.getUrlAADD(), new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // Volley can first call back immediately with a null bitmap when the image is not
                // cached, then again once it loads, so only a real bitmap is applied.
                if (response.getBitmap() != null) {
                    img_AADD.setImageBitmap(response.getBitmap());
                }
            }

            // Load errors are ignored, and the image view keeps whatever it showed before.
            @Override
            public void onErrorResponse(VolleyError error) {
            }

        });
        txt_NombreMonitor.setText(aaddProperty.getMonitor());
        txt_ValApellidos.setText(aaddProperty.getApellidos());
        imageLoader.get(aaddProperty.getUrlMonitor(), new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    img_foto_monitor.setImageBitmap(response.getBitmap());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    @Override
    public void loadDescription(String description) {
        // Lets the description TextView scroll its own text when it is longer than the view's
        // height.
        txtValorDescripcionAADD.setMovementMethod(new ScrollingMovementMethod());
        txtValorDescripcionAADD.setText(description);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow closes this screen and returns to the previous one.
            case android.R.id.home: {
                finish();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the presenter receives the same extra again each time the
        // screen returns to the foreground; a failure such as a bad cast is only printed, and the
        // screen stays open.
        try {
            presenter.onResume((AADDProperty) getIntent().getParcelableExtra("AADD_PROPERTY"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The presenter is notified before the activity's own teardown runs.
        presenter.onDestroy();
        super.onDestroy();
    }
}
