/*
 * Screen that shows invite-friends information in a paged view with a circle indicator, plus a
 * button that leads to the invitations detail. It creates its presenter in onCreate and asks it
 * for data on every onResume. The presenter answers through setInfoInviteFriends, which builds the
 * pager, or setErrorInviteFriends, which shows a toast. A click on the button goes to the
 * presenter, which can call navigateToViewSponsored to open the sponsored screen with the
 * invitation data as intent extras.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.ReferralItems;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Data.ReferredData;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Fragment.ContainerTabInfoInviteFriendsOption1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Fragment.ContainerTabInfoInviteFriendsOption2;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Fragment.ContainerTabInfoInviteFriendsOption3;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Fragment.ContainerTabInfoInviteFriendsOption4;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter.ContainerInviteFriendsPresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.View.IContainerInviteFriends;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContainerInviteFriendsActivity extends AppCompatActivity implements IContainerInviteFriends, View.OnClickListener {
    @BindView(R.id.btn_detail)
    Button btn_detail;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.pb_sync)
    ProgressBar pb_sync;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private ContainerInviteFriendsPresenterImpl presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity_viewpager_generic_type_one_loyalti);
        // Views are bound before actionBar, setFont, setTextBtn and listener run, since all of
        // them use the bound fields. The presenter is created last, so it exists before onResume
        // uses it.
        ButterKnife.bind(this,this);
        actionBar();
        setFont();
        setTextBtn();
        listener();
        presenter = new ContainerInviteFriendsPresenterImpl(this);
    }

    @Override
    public void actionBar() {
        TextView titleToolbar = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Funciones.setFont(this, titleToolbar);
        titleToolbar.setText(getResources().getString(R.string.title_invite_friends).toUpperCase());
        titleToolbar.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sizeTitleToolbar));
        // The empty title stops the toolbar's own title from showing beside the custom title view
        // set above.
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
        Funciones.setFont(this, btn_detail);
    }

    @Override
    public void listener() {
        btn_detail.setOnClickListener(this);
    }

    @Override
    public void setTextBtn() {
        btn_detail.setText(R.string.txt_btn_invitations);
    }

    @Override
    public void initComponents(List<ReferralItems> itemsReferralsItems){
        try {
            // Any exception while the pager is built is printed, and the pager keeps no new
            // adapter. For example, a null item list fails in the adapter constructor.
            FragmentPagerAdapter adapter = new Viewpageradapter(getSupportFragmentManager(),itemsReferralsItems);
            ViewPager pager = (ViewPager) findViewById(R.id.viewPager);
            pager.setAdapter(adapter);
            // CirclePageIndicator rejects a pager that has no adapter, so this call stays after
            // setAdapter.
            indicator.setViewPager(pager);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setInfoInviteFriends(List<ReferralItems> itemsReferralsItems) {
        initComponents(itemsReferralsItems);
    }

    @Override
    public void setErrorInviteFriends() {
        Toast.makeText(this, getResources().getString(R.string.error_generic_loyalti), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void navigateToViewSponsored(String urlInvitation, String urlInvitationText, String invitationsHistory, List<ReferredData> itemsReferredData, String details) {
        try {
            Intent intent = new Intent(this, SponsoredActivity.class);
            intent.putExtra("URL_INVITATION", urlInvitation);
            intent.putExtra("URL_INVITATION_TEXT", urlInvitationText);
            intent.putExtra("INVITATIONS_HISTORY", invitationsHistory);
            // The cast works only when the presenter hands over an ArrayList. Any other List type
            // throws ClassCastException, which is caught, so no screen opens.
            intent.putParcelableArrayListExtra("ITEMS_REFERRED_DATA", (ArrayList<? extends Parcelable>) itemsReferredData);
            intent.putExtra("DETAILS", details);

            startActivity(intent);
            // The custom enter and exit animations apply to this transition because the call comes
            // right after startActivity.
            overridePendingTransition(R.anim.left_in, R.anim.left_out);

        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgressBar() {
        pb_sync.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so nothing shifts when
        // it toggles.
        pb_sync.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the detail button is forwarded, and its view id is passed on unchanged.
        if (id == R.id.btn_detail)
            presenter.onClickListener(id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean resultOK;
        if (item.getItemId() == android.R.id.home) {
            finish();
            resultOK = true;
        } else {
            resultOK = super.onOptionsItemSelected(item);
        }
        return resultOK;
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
        // Data is requested on each resume, including the first one after onCreate, so the data is
        // fetched again whenever the screen comes back.
        presenter.getInfoInviteFriends();
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Presenter teardown runs before the activity's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Pager adapter with up to four fixed fragment pages. The item list only sets how many pages
     * show, through the ICONS array sized to it in the constructor.
     */
    public class Viewpageradapter extends FragmentPagerAdapter implements IconPagerAdapter {
        private List<ReferralItems> itemsReferralsItems;
        private int[] ICONS;

        public Viewpageradapter(FragmentManager fm, List<ReferralItems> itemsReferralsItems) {
            super(fm);
            this.itemsReferralsItems = itemsReferralsItems;
            // ICONS gets one slot per referral item, and getCount reads its length. The page count
            // is therefore fixed at construction, and later changes to the list do not alter it.
            this.ICONS = new int[this.itemsReferralsItems.size()];
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;

            // Positions map one to one onto the four option fragments. Any other position returns
            // null, but getCount's cap of four keeps those positions from being requested.
            switch (position) {
                case 0:
                    //option1
                    fragment = new ContainerTabInfoInviteFriendsOption1();
                    break;
                case 1:
                    //option2
                    fragment = new ContainerTabInfoInviteFriendsOption2();
                    break;
                case 2:
                    //option3
                    fragment = new ContainerTabInfoInviteFriendsOption3();
                    break;
                case 3:
                    //option4
                    fragment = new ContainerTabInfoInviteFriendsOption4();
                    break;
            }
            return fragment;
        }

        @Override
        public int getIconResId(int index) {
            return ICONS[index];
        }

        @Override
        public int getCount() {
            // One more page than there are referral items, up to the four fixed pages. For example,
            // 3 items give 4 pages.
            return Math.min(ICONS.length+1, 4);
        }
    }
}
