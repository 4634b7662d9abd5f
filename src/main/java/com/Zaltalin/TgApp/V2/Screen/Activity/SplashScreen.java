/*
 * Startup screen that clears cached data, asks the presenter to check the login, and routes from
 * the resulting tag. openApp turns that tag into a presenter call. The ISplashScreen callbacks
 * then either open MainActivity at once or open the login or tutorial screen after a timer delay.
 * The timer field is shared between the two scheduling methods and onDestroy, which cancels it.
 */
package com.Zaltalin.TgApp.V2.Screen.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Login.Activity.LoginTg;
import com.Zaltalin.TgApp.V2.Main.Activity.MainActivity;
import com.Zaltalin.TgApp.V2.Screen.Presenter.ISplashScreenPresenter;
import com.Zaltalin.TgApp.V2.Screen.Presenter.SplashScreenPresenterImpl;
import com.Zaltalin.TgApp.V2.Screen.View.ISplashScreen;
import com.Zaltalin.TgApp.V2.Tutorials.Activity.ContainerTutorials;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends AppCompatActivity implements ISplashScreen {

    @BindView(R.id.progressBar_CargaDatos)
    ProgressBar progressBar_CargaDatos;

    /**
     * Created in onCreate and dereferenced by openApp and onDestroy, so it must be assigned before
     * either runs.
     */
    private ISplashScreenPresenter presenter;
    /**
     * Holds the most recently scheduled navigation timer; it stays null until navigateToViewLogin
     * or navigateToTutorialLogin runs, hence the null check in onDestroy.
     */
    private Timer timer;
    /**
     * 2000 ms, so the login or tutorial screen opens about two seconds after it is requested.
     */
    private static final long SPLASH_SCREEN_DELAY = 2000; //milliseconds

    @Override
    public void onCreate(Bundle surveyInstanceState) {
        super.onCreate(surveyInstanceState);
        // Locks the splash to portrait; requestWindowFeature has to come before setContentView, or
        // Android throws when the feature is requested.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //Quitar cabecera
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Layout del Splash Screen
        this.setContentView(R.layout.splash_screen);
        // Binding works only after setContentView, because the progress bar must already exist in
        // the inflated layout.
        ButterKnife.bind(this, this);
        // Instanciar Presenter
        presenter = new SplashScreenPresenterImpl(this);
        presenter.deleteCacheApp();
        presenter.checkLogin();
    }

    @Override
    public void showProgressBar() {
        progressBar_CargaDatos.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so the rest of the
        // splash does not shift.
        progressBar_CargaDatos.setVisibility(View.INVISIBLE);
    }


    @Override
    public void openApp(String TAGLogin) {
        // Calling equals on TAGLogin throws NullPointerException for a null tag. Any other tag
        // falls through to the login screen, for example an empty string or a misspelt value.
        if (TAGLogin.equals("getLoginUser")) {
            presenter.getInfo();
        } else if (TAGLogin.equals("getLoginStaff")) {
            presenter.getMenu();
        } else if (TAGLogin.equals("firtsAccess")) {
            presenter.navigateToTutorialsLogin();
        } else {
            presenter.navigateToViewLogin();
        }
    }

    @Override
    public void accessLoginUser() {
        // Opens the same MainActivity as accessLoginStaff. The splash is finished here, so it
        // does not stay on the back stack.
        try {
            Intent intent = new Intent(SplashScreen.this, MainActivity.class);
            startActivity(intent);
            // overridePendingTransition has to follow startActivity to apply the slide animation
            // to that transition.
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
            finish();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void accessLoginStaff() {
        // Same steps as accessLoginUser: user and staff both land on MainActivity with the left
        // slide animation, and the splash is finished.
        try {
            Intent intent = new Intent(SplashScreen.this, MainActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
            finish();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void navigateToViewLogin() {
        // The task runs on the Timer's own thread after SPLASH_SCREEN_DELAY. finish() removes the
        // splash so Back does not return to it. Each call creates a new Timer that is
        // cancelled when the splash is destroyed.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Mandar login Activity
                Intent loginIntent = new Intent().setClass(SplashScreen.this, LoginTg.class);
                startActivity(loginIntent);
                finish();
            }
        };
        //Programar tarea para que se ejecute en el delay especificado
        timer = new Timer();
        timer.schedule(task, SPLASH_SCREEN_DELAY);
    }

    @Override
    public void navigateToTutorialLogin() {
        try {
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // Mandar ContainerTutorials Activity
                    Intent intent = new Intent(SplashScreen.this, ContainerTutorials.class);
                    // Unlike navigateToViewLogin, this task does not call finish(), so the splash
                    // stays beneath the tutorial screen on the back stack.
                    startActivity(intent);
                    overridePendingTransition(R.anim.left_in, R.anim.left_out);
                }
            };
            //Programar tarea para que se ejecute en el delay especificado
            timer = new Timer();
            timer.schedule(task, SPLASH_SCREEN_DELAY);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError() {
        try {
            // Any exception while building or showing the toast is only printed.
            Toast.makeText(SplashScreen.this, getResources().getString(R.string.msg_exception1_login), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorGetMenu() {
        try {
            Toast.makeText(SplashScreen.this, getResources().getString(R.string.txt_msg_access_staff_without_loyalty), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cancelling drops a navigation task that has not fired yet, so no screen is started after
        // the splash is gone; a task that is already running is not stopped.
        if (timer != null) {
            timer.cancel();
        }
        // Called before super.onDestroy, while the activity is still intact.
        presenter.onDestroy();
        super.onDestroy();
    }
}
