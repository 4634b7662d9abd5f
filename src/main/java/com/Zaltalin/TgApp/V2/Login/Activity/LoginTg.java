/*
 * Login screen that picks a layout by screen density, binds its views, and passes every click on
 * the two login buttons and the forgotten-password link to a presenter together with the typed
 * email and password. The presenter answers through the view methods here: a toast for each error
 * or result, a sync dialog while work runs, and navigation to the center list with a TAG extra
 * that tells that list which kind of login to load. onCreate fixes the call order: the layout must
 * exist before views are bound, and views must be bound before fonts, listeners and the presenter
 * use them.
 */
package com.Zaltalin.TgApp.V2.Login.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Login.Dialog.DialogSyncData;
import com.Zaltalin.TgApp.V2.Login.Presenter.ILoginTgPresenter;
import com.Zaltalin.TgApp.V2.Login.Presenter.LoginTgPresenterImpl;
import com.Zaltalin.TgApp.V2.Login.View.ILoginTg;

public class LoginTg extends AppCompatActivity implements ILoginTg, View.OnClickListener {

    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.btn_login_users)
    Button btn_login_users;
    @BindView(R.id.btn_login_staff)
    Button btn_login_staff;
    @BindView(R.id.txt_forgetPassword)
    TextView txt_forgetPassword;

    /**
     * Created anew by each showProgressBar call and dismissed by hideProgressBar; it stays null
     * until the first show.
     */
    private DialogSyncData dialogSyncData;
    FragmentManager fragmentManager = getSupportFragmentManager();

    // MVP
    private ILoginTgPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before ButterKnife.bind, which looks the bound views up in the content view set
        // here; with no layout set, the required views could not be found.
        getResolutionScreen();
        ButterKnife.bind(this, this);
        // Needs btn_login_staff, so it can only run after binding.
        hideBtnLoginStaff();
        setFont();
        listener();
        // Built after binding and setup, so every field the view methods use is already set when
        // the presenter exists.
        presenter = new LoginTgPresenterImpl(this);
    }

    @Override
    public void setFont() {
        Funciones.setFont(this, et_email);
        Funciones.setFont(this, et_password);
        Funciones.setFont(this, btn_login_users);
        Funciones.setFont(this, btn_login_staff);
        Funciones.setFont(this, txt_forgetPassword);
    }

    @Override
    public void listener() {
        btn_login_users.setOnClickListener(this);
        btn_login_staff.setOnClickListener(this);
        txt_forgetPassword.setOnClickListener(this);
    }

    @Override
    public void onError() {
        Toast.makeText(LoginTg.this, getResources().getString(R.string.msg_exception1_login), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void errorLoginUser() {
        Toast.makeText(LoginTg.this, getResources().getString(R.string.msg_exception6_login), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void errorDownUser() {
        Toast.makeText(LoginTg.this, getResources().getString(R.string.msg_exception5_login), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void errorInsertEmail() {
        Toast.makeText(LoginTg.this, getResources().getString(R.string.msg_exception4_login), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void errorInsertPassword() {
        Toast.makeText(LoginTg.this, getResources().getString(R.string.msg_exception9_login), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getResolutionScreen() {
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        float density = getApplicationContext().getResources().getDisplayMetrics().density;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Only medium-density (160 dpi) screens get the mdpi layout; every other density, lower or
        // higher, falls to the default layout.
        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_MEDIUM://MDPI
                setContentView(R.layout.fragment_activity_logintg_mdpi_v2);
                break;
            default://Other densities
                setContentView(R.layout.fragment_activity_logintg_v2);
                break;
        }
    }

    @Override
    public void navigateToCenterActivityUsers(String TAG) {
        try {
            Intent intent = new Intent(LoginTg.this, ViewCenterActivity.class);
            intent.putExtra("TAG", TAG);
            startActivity(intent);
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void navigateToCenterActivityStaff(String TAG) {
        try {
            Intent intent = new Intent(LoginTg.this, ViewCenterActivity.class);
            intent.putExtra("TAG", TAG);
            startActivity(intent);
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccessForgetPassword() {
        try {
            Toast.makeText(LoginTg.this, getResources().getString(R.string.msg_exception8_login), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorForgetPassword() {
        try {
            Toast.makeText(LoginTg.this, getResources().getString(R.string.msg_exception_no_existe_email), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideBtnLoginStaff() {
        // The staff button is shown only when the showLoyalty string resource is exactly "1"; for
        // any other value it keeps the visibility set in the layout.
        if(getResources().getString(R.string.showLoyalty).equals("1")){
            btn_login_staff.setVisibility(Button.VISIBLE);
        }
    }

    @Override
    public void showProgressBar() {
        // Each call makes a new dialog and the field keeps only the latest one, so hideProgressBar
        // dismisses just that one.
        dialogSyncData = new DialogSyncData();
        dialogSyncData.show(fragmentManager, "Dialog Fragment Sync");
    }

    @Override
    public void hideProgressBar() {
        // If no dialog was ever shown, the field is null; the exception is caught and logged,
        // which lets onStop and onDestroy call this in any state.
        try {
            dialogSyncData.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // One handler serves all three registered views; the presenter tells them apart by view id
        // and always gets the current email and password text, even for the forgotten-password
        // link.
        presenter.onClickListener(view.getId(), et_email.getText().toString(), et_password.getText().toString());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home/up closes the screen; any other item goes to the default handling.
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
        super.onResume();
    }

    @Override
    public void onStop() {
        // Dismisses any open sync dialog before the activity stops.
        hideProgressBar();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        hideProgressBar();
        // Lets the presenter release what it holds, after the dialog is dismissed and before the
        // activity is torn down.
        presenter.onDestroy();
        super.onDestroy();
    }
}
