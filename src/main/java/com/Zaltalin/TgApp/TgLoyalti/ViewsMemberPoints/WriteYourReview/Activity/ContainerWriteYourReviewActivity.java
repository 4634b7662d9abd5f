/*
 * Hosts the feedback screen: a toolbar with a back arrow, a paging view of feedback tabs with a
 * circle indicator, a progress bar and a button that opens the pending-feedback detail. onCreate
 * binds and styles the widgets and wires the click listener, then builds the presenter with this
 * activity as its view. Every onResume asks the presenter for data, and the results arrive through
 * the view callbacks: setInfoWriteYourReview rebuilds the pager, setErrorWriteYourReview shows a
 * toast, and navigateToViewDetailWriteYourReview opens the detail screen. Clicks on the button are
 * forwarded to the presenter rather than handled here.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Data.Feedback;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Data.PendingFeedback;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Fragment.TabInfoWriteYourReviewOption1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Fragment.TabInfoWriteYourReviewOption2;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Presenter.ContainerWriteYourReviewPresenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Presenter.IContainerWriteYourReviewPresenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.View.IContainerWriteYourReview;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContainerWriteYourReviewActivity extends AppCompatActivity implements
        IContainerWriteYourReview,
        View.OnClickListener {

    //region Widgets
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_detail)
    Button btn_detail;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.pb_sync)
    ProgressBar pb_sync;
    //endregion

    //region Interfaces
    private IContainerWriteYourReviewPresenter presenter;
    //endregion

    //region Override Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_viewpager_generic_type_one_loyalti);
        // Binding must come before actionBar, setFont, setTextBtn and listener, because they all
        // read the annotated widget fields, which are null until bound.
        ButterKnife.bind(this, this);
        actionBar();
        setFont();
        setTextBtn();
        listener();
        // The presenter is created last; onResume always runs after onCreate, so it is non-null
        // when getInfoWriteYourReview is called there.
        presenter = new ContainerWriteYourReviewPresenter(this);
    }

    @Override
    public void actionBar() {

        final TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(this, titleToolbar);
        titleToolbar.setText(getResources().getString(R.string. txt_feedback).toUpperCase());
        // getDimension returns pixels, so the size is applied with the pixel unit.
        titleToolbar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sizeTitleToolbar));

        //Asignamos el Toolbar
        this.toolbar.setTitle("");
        // The default title was blanked just above, so only the custom title TextView inside the
        // toolbar shows text.
        setSupportActionBar(this.toolbar);
        //Mostramos el boton de up
        final ActionBar ab = getSupportActionBar();
        // getSupportActionBar can return null; in that case the back arrow is simply not shown.
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_back); //Ponemos el icono deseado
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void setFont() {
        Funciones.setFont(this, btn_detail);
    }

    @Override
    public void listener() {
        btn_detail.setOnClickListener(this);
    }

    @Override
    public void setTextBtn() {
        btn_detail.setText(R.string.txt_btn_show_survey);
    }

    @Override
    public void initComponents(List<Feedback> itemsFeedback) {
        try {
            // A new adapter is built on each call, and onResume may trigger it repeatedly,
            // replacing the previous pages. A null list throws inside the adapter constructor
            // (size() on null); that, like any failure here, is only printed and leaves the pager
            // as it was.
            FragmentPagerAdapter adapter = new Viewpageradapter(getSupportFragmentManager(), itemsFeedback);
            ViewPager pager = (ViewPager) findViewById(R.id.viewPager);
            pager.setAdapter(adapter);
            indicator.setViewPager(pager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region Methods
    @Override
    public void setInfoWriteYourReview(List<Feedback> itemsFeedback) {
        initComponents(itemsFeedback);
    }

    @Override
    public void setErrorWriteYourReview() {
        Toast.makeText(this, getResources().getString(R.string.error_generic_loyalti), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void navigateToViewDetailWriteYourReview(List<PendingFeedback> itemsPendingFeedback, int pendingQuantity) {
        Intent intent = new Intent(this, WriteYourReviewDetailActivity.class);
        // The raw cast means the list passed in must really be an ArrayList, otherwise a
        // ClassCastException is thrown. The two extra keys must match the keys the detail activity
        // reads.
        intent.putParcelableArrayListExtra("ITEMS_PENDING_FEEDBACK", (ArrayList) itemsPendingFeedback);
        intent.putExtra("PENDING_QUALITY", pendingQuantity);
        startActivity(intent);
        // The slide animation must be set right after startActivity to apply to this transition.
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }


    @Override
    public void showProgressBar() {
        pb_sync.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so nothing shifts when
        // it hides.
        pb_sync.setVisibility(View.INVISIBLE);
    }
    //endregion

    //region Listener
    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only the detail button reaches the presenter, which receives the clicked view's id.
        if (i == R.id.btn_detail) {
            presenter.onClickListener(i);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean onBackPressed;
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            //Click Back
            finish();
            onBackPressed = true;
        } else {
            onBackPressed = super.onOptionsItemSelected(item);
        }
        return onBackPressed;
    }

    @Override
    public void onBackPressed() {
        try {
            // Back only finishes this activity, without calling the superclass handler.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region Lifecycle
    @Override
    public void onResume() {
        // Runs on the first start and on every return, for example coming back from the detail
        // screen, so the data is refreshed each time.
        presenter.getInfoWriteYourReview();
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the activity itself is torn down.
        presenter.onDestroy();
        super.onDestroy();
    }
    //endregion

    //region Clases
    public class Viewpageradapter extends FragmentPagerAdapter implements IconPagerAdapter {
        private List<Feedback> itemsFeedback;
        /**
         * One slot per feedback item; nothing assigns them, so each keeps Java's default 0, and
         * getIconResId returns that.
         */
        private int[] ICONS;

        public Viewpageradapter(FragmentManager fm, List<Feedback> itemsFeedback) {
            super(fm);
            this.itemsFeedback = itemsFeedback;
            ICONS = new int[this.itemsFeedback.size()];
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new TabInfoWriteYourReviewOption1();
                    break;
                case 1:
                    fragment = new TabInfoWriteYourReviewOption2();
                    break;
            }
            return fragment;
        }

        @Override
        public int getIconResId(int index) {
            return ICONS[index];
        }

        /**
         * Example: an empty list gives 1 page, one item gives 2, and five items still give 2.
         */
        @Override
        public int getCount() {
            // One more page than feedback items, but never more than the two pages built above.
            return Math.min(itemsFeedback.size() + 1, 2);
        }
    }
    //endregion
}
