/*
 * Shows a configured web page for the user in a JavaScript-enabled WebView and detects when the
 * flow on that page has completed. The presenter is created in onCreate and notified on each
 * resume and destroy, and loadWebViewPrecor builds the page URL from a string resource plus the
 * user id. After each page finishes loading, its URL is checked for the token "code="; on a match
 * a boolean is saved to shared preferences and the activity closes. A progress bar mirrors the
 * loading progress.
 */
package com.Zaltalin.TgApp.V2.FreeTrainingSection.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Presenter.ConfigurationPrecorPresenterImpl;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.Presenter.IConfigurationPrecorPresenter;
import com.Zaltalin.TgApp.V2.FreeTrainingSection.View.IConfigurationPrecor;

public class ConfigurationPrecorActivity extends AppCompatActivity implements IConfigurationPrecor{
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.pg_load_webview)
    ProgressBar pg_load_webview;

    @BindView(R.id.webview_precor)
    WebView webview_precor;

    /**
     * Becomes true only once a loaded URL contains the token, and is then written to preferences.
     */
    private boolean accessPrecor = false;


    private IConfigurationPrecorPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_conf_precor_v2);
        ButterKnife.bind(this,this);
        setToolbar();

        presenter = new ConfigurationPrecorPresenterImpl(this);
    }


    @Override
    public void setToolbar() {
        TextView titleToolbar  = (TextView)toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(this,titleToolbar);
        titleToolbar.setText(getResources().getString(R.string.txt_configuration_precor));
        titleToolbar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sizeTitleToolbar));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        android.support.v7.app.ActionBar ab = getSupportActionBar();

        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public void loadWebViewPrecor(String idUser){
        // The id is appended verbatim to the base URL taken from resources.
        String url = getResources().getString(R.string.url_precor) + idUser;
        WebSettings settings = webview_precor.getSettings();
        settings.setJavaScriptEnabled(true);

        webview_precor.loadUrl(url);

        webview_precor.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself instead of handing it to
                // another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reports the current page URL to the URL handler
                new MyJavaScriptInterface().onUrlChange(url);
                // Clears both memory and disk caches after each finished page.
                view.clearCache(true);

            }
        });


        webview_precor.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    // The bar is reset and then incremented, so it ends up showing exactly
                    // newProgress; for example, 40 becomes 0 and then 40.
                    pg_load_webview.setProgress(0);
                    pg_load_webview.setVisibility(View.VISIBLE);
                    // Activities and WebViews measure progress with different scales.
                    // The progress bar is hidden when loading reaches 100%
                    setProgress(newProgress * 1000);
                    pg_load_webview.incrementProgressBy(newProgress);
                    // At 100 the bar is hidden; any exception in this block is swallowed silently.
                    if (newProgress == 100) {
                        pg_load_webview.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {}
            }
        });
    }


    /**
     * Its method is called directly from onPageFinished on every finished page.
     */
    class MyJavaScriptInterface {


        @android.webkit.JavascriptInterface
        public void onUrlChange(String url) {
            String keyString = "code=";
            // "code=" contains no whitespace, so the split yields that single token; more
            // space-separated tokens would each be tested.
            String[] accessPrecorWord = keyString.split("\\s+");
            for (String item: accessPrecorWord) {
                // This is a substring match anywhere in the URL, so for example "...?code=abc"
                // matches.
                if(url.contains(item)){

                    accessPrecor = true;
                    SharedPreferences prefsInfoPrecor = getSharedPreferences("PREFS_INFO_PRECOR", MODE_PRIVATE);
                    SharedPreferences.Editor editInfoPrecor = prefsInfoPrecor.edit();
                    editInfoPrecor.putBoolean("ACCESS_PRECOR", accessPrecor);
                    // commit writes synchronously, so the flag is stored before finish closes the
                    // screen.
                    editInfoPrecor.commit();

                    finish();
                    // The loop stops at the first match, so preferences are written and finish is
                    // called once per page.
                    break;
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home){
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        presenter.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the framework tears the activity down.
        presenter.onDestroy();
        super.onDestroy();

    }


}
