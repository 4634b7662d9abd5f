/*
 * Hosts one section screen chosen by an integer extra. onCreate sets up the toolbar and creates
 * the presenter, and on a first start only hands it the number. The presenter answers by calling
 * one navigateTo method and may set the title through setTileToolbar. Each navigateTo swaps a
 * fresh fragment into content_frame, except navigateToDevice, which opens another activity and
 * closes this one. The up arrow finishes the activity, and onDestroy releases the presenter.
 */
package com.Zaltalin.TgApp.V2.SeccionUsuario.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.Zaltalin.TgApp.DietasFragment;
import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.PremiosFragment;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.ReservasFragment;
import com.Zaltalin.TgApp.SaludFragment;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuTabs.Fragment.MemberPointsFragment;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.MenuTabsStaff.Fragment.StaffPointsFragment;
import com.Zaltalin.TgApp.V2.Activities.Fragment.ActivitiesFragment;
import com.Zaltalin.TgApp.V2.Calendar.Fragment.CalendarFragment;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Activity.SyncAppActivity;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Fragment.FreeTrainingFragment;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Presenter.IViewContainerPresenter;
import com.Zaltalin.TgApp.V2.SeccionUsuario.Presenter.ViewContainerPresenterImpl;
import com.Zaltalin.TgApp.V2.SeccionUsuario.View.IViewContainer;
import com.Zaltalin.TgApp.V2.Training.Activity.ExercisesRoutineActivity;

/**
 * Contenedor de una sección abierta desde la pestaña de usuario o desde la rutina: el extra
 * OPTION_MENU dice cuál (ViewContainerPresenterImpl) y la sección se pone bajo su propia toolbar.
 */
public class ViewContainerActivity extends AppCompatActivity implements IViewContainer {

    private TextView titleToolbar;
    private IViewContainerPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_container_v2);
        setToolbar();
        presenter = new ViewContainerPresenterImpl(this);
        // La sección se pone una vez; al recrearse la restaura el FragmentManager
        if (savedInstanceState == null) {
            // A missing OPTION_MENU extra reaches the presenter as 0.
            presenter.onResume(getIntent().getIntExtra("OPTION_MENU", 0));
        }
    }

    @Override
    public void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // titleToolbar is kept for setTileToolbar, so setToolbar must run before the presenter
        // sets any title.
        titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(this, titleToolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void setTileToolbar(String title) {
        titleToolbar.setText(title);
    }

    private void changeFragment(Fragment fragment) {
        // replace removes whatever fragment is in content_frame, so only one section shows at a
        // time. commit is asynchronous, so the fragment is attached on a later main-thread pass.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    @Override
    public void navigateToSchedule() {
        // Each navigateTo call builds a new fragment instance, so no section keeps state between
        // openings.
        changeFragment(new ActivitiesFragment());
    }

    @Override
    public void navigateToTrainFree() {
        changeFragment(new FreeTrainingFragment());
    }

    @Override
    public void navigateToAwards(String origenIconDrawer) {
        // Los puntos del personal o los del socio, según con qué perfil se entró
        if (origenIconDrawer.equals("getLoginStaff")) {
            changeFragment(new StaffPointsFragment());
        } else {
            changeFragment(new MemberPointsFragment());
        }
    }

    @Override
    public void navigateToCalendar() {
        changeFragment(new CalendarFragment());
    }

    /**
     * Los dispositivos se sincronizan en su propia pantalla, que sustituye al contenedor.
     */
    @Override
    public void navigateToDevice() {
        startActivity(new Intent(this, SyncAppActivity.class));
        // The transition override must follow startActivity to apply to that launch.
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
        // Finishing removes the container from the back stack, so going back from the sync screen
        // skips it.
        finish();
    }

    @Override
    public void navigateToAchievements() {
        changeFragment(new PremiosFragment());
    }

    @Override
    public void navigateToNutrition() {
        changeFragment(new DietasFragment());
    }

    @Override
    public void navigateToReservations() {
        changeFragment(new ReservasFragment());
    }

    @Override
    public void navigateToTrainNow() {
        changeFragment(new ExercisesRoutineActivity());
    }

    @Override
    public void navigateToHealth() {
        changeFragment(new SaludFragment());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow finishes instead of navigating to a parent, which returns to whichever
            // screen opened this one.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
