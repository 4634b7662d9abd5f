package com.Zaltalin.TgApp.V2.Staff.Tutorials.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.Zaltalin.TgApp.V2.Staff.Tutorials.Presenter.ContainerTutorialsLoginStaffPresenterImpl;
import com.Zaltalin.TgApp.V2.Staff.Tutorials.Presenter.IContainerTutorialsLoginStaffPresenter;
import com.Zaltalin.TgApp.V2.Staff.Tutorials.View.IContainerTutorialsLoginStaff;

/**
 * Tutorial tras el login de personal. El personal no tiene páginas de tutorial, así que, como el
 * tutorial de usuario sin páginas, pasa directamente a la pantalla principal.
 */
public class ContainerTutorialsLoginStaff extends AppCompatActivity implements IContainerTutorialsLoginStaff {

    private IContainerTutorialsLoginStaffPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ContainerTutorialsLoginStaffPresenterImpl(this);
        presenter.onResume();
        initViewPager();
    }

    @Override
    public void initViewPager() {
        // Sin páginas: se abre MainActivity y este contenedor vacío no queda debajo
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
        finish();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
