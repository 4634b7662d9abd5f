/*
 * List screen of centers shown after login. The TAG extra of the launching intent decides whether
 * it asks the presenter for user centers or staff centers, and it asks again on every resume. The
 * presenter fills the list through setDataLoginUsers or setDataLoginStaff, each of which sets a
 * new adapter. A tap hands the chosen item, cast to the matching type, back to the presenter with
 * the same TAG, and the presenter answers by navigating to the main screen or a tutorial, or with
 * an error toast.
 */
package com.Zaltalin.TgApp.V2.Login.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.IniciarSesion.Usuario;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Login.Adapter.CenterLoginStaffAdapter;
import com.Zaltalin.TgApp.V2.Login.Adapter.CenterLoginUserAdapter;
import com.Zaltalin.TgApp.V2.Login.Data.LoginStaff;
import com.Zaltalin.TgApp.V2.Login.Presenter.IViewCenterPresenter;
import com.Zaltalin.TgApp.V2.Login.Presenter.ViewCenterPresenterImpl;
import com.Zaltalin.TgApp.V2.Login.View.IViewCenter;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.Zaltalin.TgApp.V2.Staff.Tutorials.Activity.ContainerTutorialsLoginStaff;
import com.Zaltalin.TgApp.V2.Tutorials.Activity.ContainerTutorialsLoginUser;

import java.util.List;

public class ViewCenterActivity extends AppCompatActivity implements IViewCenter, AdapterView.OnItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list_centros)
    ListView list_centros;

    private IViewCenterPresenter presenter;
    /**
     * Empty until onResume reads the extra, so a tap before then matches neither branch in
     * onItemClick.
     */
    private String TAG = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android throws if content is
        // already set.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.activity_listado_centros);
        ButterKnife.bind(this, this);
        setToolbar();
        setFont();
        listener();
        presenter = new ViewCenterPresenterImpl(this);
    }

    @Override
    public void setToolbar() {
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(this, titleToolbar);
        titleToolbar.setText(getResources().getString(R.string.app_name));
        // Clears the built-in title so that only the custom title TextView shows the app name.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // The up arrow is handled in onOptionsItemSelected, which finishes the screen.
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void setFont() {
    }

    @Override
    public void listener() {
        list_centros.setOnItemClickListener(this);
    }

    @Override
    public void setDataLoginUsers(List<Usuario> itemsLoginUsers) {
        // Setting a new adapter replaces the whole list; onItemClick relies on these items being
        // Usuario while TAG is getLoginUser.
        list_centros.setAdapter(new CenterLoginUserAdapter(this, itemsLoginUsers));
    }

    @Override
    public void setDataLoginStaff(List<LoginStaff> itemsLoginStaff) {
        list_centros.setAdapter(new CenterLoginStaffAdapter(this, itemsLoginStaff));
    }

    @Override
    public void navigateToMainActivity(String TAG) {
        try {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("TAG", TAG);
            startActivity(intent);
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void navigateToContainerTutorialLoginUser() {
        try {
            Intent intent = new Intent(this, ContainerTutorialsLoginUser.class);
            intent.putExtra("TAG", TAG);
            // CLEAR_TASK together with NEW_TASK empties the task, so Back from the
            // tutorial cannot return to this list.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void navigateToContainerTutorialLoginStaff() {
        try {
            Intent intent = new Intent(this, ContainerTutorialsLoginStaff.class);
            intent.putExtra("TAG", TAG);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorGetMenu() {
        try {
            Toast.makeText(this, getResources().getString(R.string.txt_msg_access_staff_without_loyalty), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (TAG.equals("getLoginUser")) {
            Usuario itemUsuario = (Usuario) list_centros.getAdapter().getItem(position);
            presenter.processDataLoginUsers(itemUsuario, TAG);
        } else if (TAG.equals("getLoginStaff")) {
            LoginStaff itemStaff = (LoginStaff) list_centros.getAdapter().getItem(position);
            presenter.processDataLoginStaff(itemStaff, TAG);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Read again and the list reloaded on every resume; the intent must carry the TAG extra,
        // because a missing extra gives null and the equals call would throw.
        TAG = getIntent().getStringExtra("TAG");
        if (TAG.equals("getLoginUser")) {
            presenter.getLoginUsers();
        } else if (TAG.equals("getLoginStaff")) {
            presenter.getLoginStaff();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Lets the presenter release what it holds before the activity is destroyed.
        presenter.onDestroy();
        super.onDestroy();
    }
}
