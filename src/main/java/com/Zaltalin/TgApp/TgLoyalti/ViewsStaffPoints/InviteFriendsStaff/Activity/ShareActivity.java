/*
 * Lets a staff member send an invitation link by WhatsApp or to a typed e-mail address. The
 * invitation text is read once in onCreate, shown as the title and kept in urlInvitationText; the
 * link itself goes straight from the intent to the presenter on each resume. Both click targets
 * funnel into one onClick, which passes the clicked view id, the trimmed address and the text to
 * the presenter. The presenter then calls back into navigateToWhatsapp, the progress methods,
 * onSuccessSendEmail or the two error methods.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.Funciones.ModalCargandoGenerico;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Presenter.ISharePresenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.Presenter.SharePresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsStaffPoints.InviteFriendsStaff.View.IShare;

/**
 * Shares the staff member's invitation link (extras URL_INVITATION, URL_INVITATION_TEXT) by
 * WhatsApp or sends it to an e-mail address.
 */
public class ShareActivity extends AppCompatActivity implements IShare, View.OnClickListener {

    private Toolbar toolbar;
    private TextView tv_title;
    private ImageView iv_whatsapp;
    private EditText et_email;
    private Button btn_sendEmail;
    private ISharePresenter presenter;
    /**
     * Read from the intent in onCreate and reused by both onClick and onResume, so both hand the
     * presenter the same text.
     */
    private String urlInvitationText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_share_loyalti);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_whatsapp = (ImageView) findViewById(R.id.iv_whatsapp);
        et_email = (EditText) findViewById(R.id.et_email);
        btn_sendEmail = (Button) findViewById(R.id.btn_sendEmail);
        actionBar();
        setFont();
        listener();
        // getStringExtra returns null when the extra is absent, and the title then shows no text.
        urlInvitationText = getIntent().getStringExtra("URL_INVITATION_TEXT");
        tv_title.setText(urlInvitationText);
        // Created after urlInvitationText is set, because onResume, which runs after onCreate,
        // passes that field on.
        presenter = new SharePresenterImpl(this);
    }

    @Override
    public void actionBar() {
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(this, titleToolbar);
        titleToolbar.setText(getResources().getString(R.string.txt_title_invitations_staff).toUpperCase());
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void setFont() {
        Funciones.setFont(this, tv_title);
        Funciones.setFont(this, et_email);
        Funciones.setFont(this, btn_sendEmail);
    }

    @Override
    public void listener() {
        iv_whatsapp.setOnClickListener(this);
        btn_sendEmail.setOnClickListener(this);
    }

    @Override
    public void navigateToWhatsapp(String urlInvitation, String urlInvitationText) {
        // ACTION_SEND with setPackage targets only the WhatsApp app and skips the system chooser;
        // the message is the text, a space, then the link, so text Join me and link L become Join
        // me L.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_TEXT, urlInvitationText + " " + urlInvitation);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getResources().getString(R.string.error_whatsapp_loyalti), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgressDialog() {
        ModalCargandoGenerico.modalCargandoActivityStop(this);
    }

    @Override
    public void hideProgressDialog() {
        // Any exception raised by the dismiss is printed and swallowed, so hiding the dialog never
        // ends the screen.
        try {
            ModalCargandoGenerico.pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccessSendEmail(String message) {
        // The field is cleared only on success, so after an error the typed address stays for
        // another try.
        et_email.setText("");
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onErrorEmail() {
        // Marks the e-mail field itself with an error message instead of showing a toast.
        et_email.setError(getResources().getString(R.string.error_email_loyalti));
    }

    @Override
    public void onGenericError() {
        Toast.makeText(this, getResources().getString(R.string.error_generic_loyalti), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_email.getWindowToken(), 0);
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden for both buttons, before the presenter decides what the clicked
        // id means.
        hideKeyboard();
        // The address is trimmed so surrounding spaces never reach the presenter.
        presenter.onClickListener(view.getId(), et_email.getText().toString().trim(), urlInvitationText);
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
    public void onResume() {
        // The link is not stored in the activity; it goes from the intent to the presenter each
        // time the screen resumes.
        presenter.onResume(getIntent().getStringExtra("URL_INVITATION"), urlInvitationText);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the activity's own teardown runs.
        presenter.onDestroy();
        super.onDestroy();
    }
}
