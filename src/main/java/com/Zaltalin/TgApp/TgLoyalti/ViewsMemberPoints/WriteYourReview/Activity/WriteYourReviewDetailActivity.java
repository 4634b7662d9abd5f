/*
 * Lists the reviews the member still has to write. onCreate finds the views by id, then sets up
 * the toolbar, font and click listener, and builds the presenter last. Each onResume reads the
 * pending list and count again from the intent extras and hands them to the presenter, which
 * answers through setDataView. A tap on any row goes to the presenter, which may call
 * navigateToSurvey. The home button closes the screen, and onDestroy tells the presenter before
 * the activity goes.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.Survey.Activity.SurveyActivity;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Adapter.PendingFeedbackAdapter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Data.PendingFeedback;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Presenter.IWriteYourReviewDetailPresenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Presenter.WriteYourReviewDetailPresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.View.IWriteYourReviewDetail;

import java.util.List;

/**
 * The reviews still to write (extras ITEMS_PENDING_FEEDBACK and PENDING_QUALITY); any of them opens
 * the experience survey.
 */
public class WriteYourReviewDetailActivity extends AppCompatActivity implements IWriteYourReviewDetail, AdapterView.OnItemClickListener {

    private Toolbar toolbar;
    private TextView tv_title;
    private ListView lv_pendingFeedback;
    private IWriteYourReviewDetailPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_write_your_review_detail_loyalti);
        // The views must be found before actionBar, setFont and listener, which use them.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tv_title = (TextView) findViewById(R.id.tv_title);
        lv_pendingFeedback = (ListView) findViewById(R.id.lv_pendingFeedback);
        actionBar();
        setFont();
        listener();
        // Created last, after the views it calls back into already exist.
        presenter = new WriteYourReviewDetailPresenterImpl(this);
    }

    @Override
    public void actionBar() {
        // The toolbar uses its own TextView for the title, not the standard one.
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(this, titleToolbar);
        titleToolbar.setText(getResources().getString(R.string.txt_feedback).toUpperCase());
        // The default title is emptied so that only the custom TextView shows a title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar can return null, so the back arrow is set only when it exists.
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_back);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void setFont() {
        Funciones.setFont(this, tv_title);
    }

    @Override
    public void listener() {
        lv_pendingFeedback.setOnItemClickListener(this);
    }

    @Override
    public void setDataView(List<PendingFeedback> itemsPendingFeedback, int pendingQuantity) {
        // The count is formatted into R.string.txt_pending_feedback; 3 pending reviews fills its
        // placeholder with 3.
        tv_title.setText(getString(R.string.txt_pending_feedback, pendingQuantity));
        // Each call sets a new adapter built over the given list.
        lv_pendingFeedback.setAdapter(new PendingFeedbackAdapter(this, itemsPendingFeedback));
    }

    @Override
    public void navigateToSurvey() {
        startActivity(new Intent(this, SurveyActivity.class));
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is ignored: every row leads the presenter to the same survey.
        presenter.onItemClickListener();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen and returns to the one below.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Read on every resume; the list is null when the extra is missing.
        List<PendingFeedback> itemsPendingFeedback = getIntent().getParcelableArrayListExtra("ITEMS_PENDING_FEEDBACK");
        // The count defaults to 0 when the extra is missing.
        presenter.onResume(itemsPendingFeedback, getIntent().getIntExtra("PENDING_QUALITY", 0));
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The presenter is told before super.onDestroy, while the activity is still intact.
        presenter.onDestroy();
        super.onDestroy();
    }
}
