/*
 * Displays an invite-friends info tab with a title, a subtitle and up to three items, each a round
 * image, a title and a value. onCreateView inflates the layout, binds the views, applies the app
 * font, then creates a presenter with the fragment itself as its view and calls its onResume.
 * setDataView fills each item from an InfoDataViewPagerType1 and requests its image through the
 * shared Volley ImageLoader. onError shows a short toast. onDestroy passes teardown to the
 * presenter, so onCreateView must have run before it.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.Common.Data.InfoDataViewPagerType1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter.ContainerTabInfoOption1PresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter.IContainerTabInfoOption1Presenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.View.IContainerTabInfoOption1;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Serves as the view half of the IContainerTabInfoOption1 presenter pair; every view field below
 * is null until ButterKnife.bind runs in onCreateView.
 */
public class ContainerTabInfoInviteFriendsOption1 extends Fragment
        implements IContainerTabInfoOption1 {


    /***
     * Binding View
     */

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;

    @BindView(R.id.iv_item_1)
    CircleImageView iv_item_1;
    @BindView(R.id.tv_title_item_1)
    TextView tv_title_item_1;
    @BindView(R.id.tv_value_item_1)
    TextView tv_value_item_1;

    @BindView(R.id.iv_item_2)
    CircleImageView iv_item_2;
    @BindView(R.id.tv_title_item_2)
    TextView tv_title_item_2;
    @BindView(R.id.tv_value_item_2)
    TextView tv_value_item_2;

    @BindView(R.id.iv_item_3)
    CircleImageView iv_item_3;
    @BindView(R.id.tv_title_item_3)
    TextView tv_title_item_3;
    @BindView(R.id.tv_value_item_3)
    TextView tv_value_item_3;


    /**
     * setDataView only ever switches these containers to VISIBLE, so a later call whose title for
     * an item is empty leaves that item visible with its old text.
     */
    @BindView(R.id.container_option1)
    LinearLayout container_option1;
    @BindView(R.id.container_option2)
    LinearLayout container_option2;
    @BindView(R.id.container_option3)
    LinearLayout container_option3;


    /**
     * Assigned only in onCreateView, so it is null before the first view is built.
     */
    private IContainerTabInfoOption1Presenter presenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_container_tab_info_option_1_loyalti, container, false);
        // Binding has to come before setFont and the presenter call, since both touch fields that
        // are null until this line.
        ButterKnife.bind(this, rootView);

        setFont();

        // Passing this hands the fragment to the presenter as its view, and calling onResume here
        // starts the presenter's work each time a view is created.
        presenter = new ContainerTabInfoOption1PresenterImpl(this);

        presenter.onResume();
        return rootView;
    }

    @Override
    public void setFont() {

        // Applies the font to all eight text views; tv_title and tv_subtitle get only the font,
        // since setDataView never writes their text, which therefore comes from the layout.
        Funciones.setFont(getActivity(), tv_title);
        Funciones.setFont(getActivity(), tv_subtitle);

        Funciones.setFont(getActivity(), tv_title_item_1);
        Funciones.setFont(getActivity(), tv_value_item_1);

        Funciones.setFont(getActivity(), tv_title_item_2);
        Funciones.setFont(getActivity(), tv_value_item_2);

        Funciones.setFont(getActivity(), tv_title_item_3);
        Funciones.setFont(getActivity(), tv_value_item_3);

    }

    @Override
    public void setDataView(InfoDataViewPagerType1 infoInviteFriends) {
        try {
            // The loader comes from the ClassApplication singleton, so all three item requests go
            // through one shared instance.
            ImageLoader imageLoader = ClassApplication.getInstance().getImageLoader();

            //Loading image
            if (null != infoInviteFriends.getTitleItem1() && !infoInviteFriends.getTitleItem1().isEmpty()) {
                // An item's container is made visible only if its title is non-null and non-empty.
                // Otherwise the container keeps the visibility set in the layout. The value is not
                // checked, and the image is requested only when its URL is non-null.
                container_option1.setVisibility(View.VISIBLE);
                if (null != infoInviteFriends.getUrlImgItem1())
                imageLoader.get(infoInviteFriends.getUrlImgItem1(), new ImageListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {

                    }

                    @Override
                    public void onResponse(ImageContainer response, boolean arg1) {
                        try {
                            // Volley can call onResponse at once with isImmediate true and a null
                            // bitmap when the image is not cached, then again once it loads; this
                            // check skips that empty first call.
                            if (null != response.getBitmap())
                                iv_item_1.setImageBitmap(response.getBitmap());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                // Texts are set as soon as the request is queued rather than when the image
                // arrives, so they appear even if the download fails.
                tv_title_item_1.setText(infoInviteFriends.getTitleItem1());
                tv_value_item_1.setText(infoInviteFriends.getValueItem1());
            }

            // Each item is checked on its own: titles "A", "" and "C" make items 1 and 3 visible
            // and leave item 2 as the layout set it.
            if (null != infoInviteFriends.getTitleItem2() && !infoInviteFriends.getTitleItem2().isEmpty()) {
                container_option2.setVisibility(View.VISIBLE);
                if (null != infoInviteFriends.getUrlImgItem2())
                imageLoader.get(infoInviteFriends.getUrlImgItem2(), new ImageListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {

                    }

                    @Override
                    public void onResponse(ImageContainer response, boolean arg1) {
                        try {
                            if (null != response.getBitmap())
                                iv_item_2.setImageBitmap(response.getBitmap());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                tv_title_item_2.setText(infoInviteFriends.getTitleItem2());
                tv_value_item_2.setText(infoInviteFriends.getValueItem2());
            }

            if (null != infoInviteFriends.getTitleItem3() && !infoInviteFriends.getTitleItem3().isEmpty()) {
                container_option3.setVisibility(View.VISIBLE);
                if (null != infoInviteFriends.getUrlImgItem3())
                imageLoader.get(infoInviteFriends.getUrlImgItem3(), new ImageListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {

                    }

                    @Override
                    public void onResponse(ImageContainer response, boolean arg1) {
                        try {
                            if (null != response.getBitmap())
                                iv_item_3.setImageBitmap(response.getBitmap());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                tv_title_item_3.setText(infoInviteFriends.getTitleItem3());
                tv_value_item_3.setText(infoInviteFriends.getValueItem3());
            }


        } catch (Exception e) {
            // Any exception is printed and swallowed, including the NullPointerException thrown
            // when the argument is null; items filled before the failure stay filled.
            e.printStackTrace();
        }
    }

    @Override
    public void onError() {
        // Needs the fragment to be attached, because both getActivity and getResources depend on
        // it; the message is the generic loyalty error string.
        Toast.makeText(getActivity(), getResources().getString(R.string.error_generic_loyalti), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStop() {
        // Adds nothing to the default stop behaviour.
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Tears down the presenter before the framework's own destroy; this needs onCreateView to
        // have assigned it.
        presenter.onDestroy();
        super.onDestroy();
    }

}
