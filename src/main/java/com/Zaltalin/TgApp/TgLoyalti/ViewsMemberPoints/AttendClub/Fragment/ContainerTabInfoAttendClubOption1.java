/*
 * Fills a page with a title from resources and up to two items, each with an optional image, a
 * title and a value. onCreateView inflates the layout, binds the text views and applies the font
 * before it creates the presenter and calls its onResume. Any call the presenter makes into
 * setDataView or onError therefore finds the fields already set. setItem reads the item's
 * container and image from the stored rootView, and images arrive asynchronously through the
 * application's shared Volley ImageLoader.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.Common.Data.InfoDataViewPagerType2;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Presenter.ContainerTabInfoAttendClubOption1PresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Presenter.IContainerTabInfoAttendClubOption1Presenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.View.IContainerTabInfoAttendClubOption1;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * First attendance page: the first two visit items with icon, title and points.
 */
public class ContainerTabInfoAttendClubOption1 extends Fragment implements IContainerTabInfoAttendClubOption1 {

    /**
     * Bound once in onCreateView; setDataView and setItem dereference them, so those methods only
     * work after the view has been created.
     */
    private TextView tv_title, tv_subtitle, tv_title_item_1, tv_value_item_1, tv_title_item_2, tv_value_item_2;
    /**
     * Kept as a field, not a local, because setItem looks up containers and image views in it
     * after onCreateView has returned.
     */
    private View rootView;
    private IContainerTabInfoAttendClubOption1Presenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_container_tab_info_option_1_loyalti, container, false);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        tv_subtitle = (TextView) rootView.findViewById(R.id.tv_subtitle);
        tv_title_item_1 = (TextView) rootView.findViewById(R.id.tv_title_item_1);
        tv_value_item_1 = (TextView) rootView.findViewById(R.id.tv_value_item_1);
        tv_title_item_2 = (TextView) rootView.findViewById(R.id.tv_title_item_2);
        tv_value_item_2 = (TextView) rootView.findViewById(R.id.tv_value_item_2);
        setFont();
        // The presenter is created after every view is bound and the font is applied, because its
        // onResume runs right away and may reach this view's methods.
        presenter = new ContainerTabInfoAttendClubOption1PresenterImpl(this);
        presenter.onResume();
        return rootView;
    }

    @Override
    public void setFont() {
        Funciones.setFont(getActivity(), tv_title);
        Funciones.setFont(getActivity(), tv_subtitle);
        Funciones.setFont(getActivity(), tv_title_item_1);
        Funciones.setFont(getActivity(), tv_value_item_1);
        Funciones.setFont(getActivity(), tv_title_item_2);
        Funciones.setFont(getActivity(), tv_value_item_2);
    }

    @Override
    public void setDataView(InfoDataViewPagerType2 infoDataViewPagerType2) {
        // The page title always comes from a string resource, whatever the data holds. The two
        // items differ only in their ids and in the getters they read.
        tv_title.setText(R.string.title_attend_club);
        setItem(R.id.container_option1, R.id.iv_item_1, tv_title_item_1, tv_value_item_1,
                infoDataViewPagerType2.getUrlImgItem1(), infoDataViewPagerType2.getTitleItem1(), infoDataViewPagerType2.getValueItem1());
        setItem(R.id.container_option2, R.id.iv_item_2, tv_title_item_2, tv_value_item_2,
                infoDataViewPagerType2.getUrlImgItem2(), infoDataViewPagerType2.getTitleItem2(), infoDataViewPagerType2.getValueItem2());
    }

    /**
     * Shows one item's container only when the item has a title.
     */
    private void setItem(int idContainer, int idImage, TextView title, TextView value, String urlImg, String txtTitle, String txtValue) {
        // An item with a null or empty title is skipped entirely. Its container keeps the
        // visibility the layout gives it, and its value and image are left untouched; for example,
        // title "" returns here before setVisibility.
        if (txtTitle == null || txtTitle.isEmpty()) {
            return;
        }
        // The only place a container becomes visible, so a shown item always has a non-empty
        // title.
        rootView.findViewById(idContainer).setVisibility(View.VISIBLE);
        title.setText(txtTitle);
        value.setText(txtValue);
        final ImageView image = (ImageView) rootView.findViewById(idImage);
        // With a null URL the title and value are still shown, and the image view keeps whatever
        // the layout defines.
        if (null != urlImg)
        ClassApplication.getInstance().getImageLoader().get(urlImg, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // Volley's ImageLoader can call onResponse with a null bitmap, for example on the
                // immediate call while the request is still pending. Only a real bitmap replaces
                // the image.
                if (response.getBitmap() != null) {
                    image.setImageBitmap(response.getBitmap());
                }
            }

            // Load failures are ignored, so the item stays visible without its image.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    @Override
    public void onError() {
        // The same generic error toast is used in the invite screens.
        Toast.makeText(getActivity(), getResources().getString(R.string.error_generic_loyalti), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        // Passes the destroy event to the presenter before the fragment's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }
}
