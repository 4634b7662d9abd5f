/*
 * Shows a header image with a title, a points value and a subtitle from a DataInfoFrameworkType1.
 * It works like the option-2 fragment but is driven by a ContainerTabInfoOption3PresenterImpl.
 * onCreateView inflates, binds, sets fonts, then creates the presenter with this fragment as its
 * view and calls onResume. setDataView fills the texts straight away and the header once the
 * shared Volley ImageLoader delivers a bitmap. onError is empty, and onDestroy delegates to the
 * presenter.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.Common.Data.DataInfoFrameworkType1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter.ContainerTabInfoOption3PresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter.IContainerTabInfoOption3Presenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.View.IContainerTabInfoOption3;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

/***
 * Fragment showing a header image with title, points value and subtitle
 */
public class ContainerTabInfoInviteFriendsOption3 extends Fragment implements IContainerTabInfoOption3 {

    /***
     * Binding View
     */
    @BindView(R.id.iv_header)
    ImageView iv_header;


    @BindView(R.id.tv_valuePoints)
    TextView tv_valuePoints;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;

    private IContainerTabInfoOption3Presenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout resource as ContainerTabInfoInviteFriendsOption2, so the four
        // bound ids must exist in that layout.
        View rootView = inflater.inflate(R.layout.fragment_container_tab_info_option_2_loyalti, container, false);
        ButterKnife.bind(this, rootView);

        setFont();

        // The presenter gets this fragment as its view; onResume runs each time the view is
        // created.
        presenter = new ContainerTabInfoOption3PresenterImpl(this);

        presenter.onResume();
        return rootView;
    }

    @Override
    public void setFont() {
        // The font goes to the three text views only.
        Funciones.setFont(getActivity(), tv_valuePoints);
        Funciones.setFont(getActivity(), tv_title);
        Funciones.setFont(getActivity(), tv_subtitle);

    }

    @Override
    public void setDataView(DataInfoFrameworkType1 dataInfoFrameworkType1) {
        try {

            ImageLoader imageLoader = ClassApplication.getInstance().getImageLoader();

            //Loading image
            if (null != dataInfoFrameworkType1.getUrlImgActivity())
            imageLoader.get(dataInfoFrameworkType1.getUrlImgActivity(), new ImageListener() {
                @Override
                public void onErrorResponse(VolleyError arg0) {

                }

                @Override
                public void onResponse(ImageContainer response, boolean arg1) {
                    try {
                        // The null check skips the first, immediate callback that Volley may make
                        // with no bitmap yet.
                        if (null != response.getBitmap())
                            iv_header.setImageBitmap(response.getBitmap());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // Set right after the request is queued, independent of the image result.
            tv_title.setText(dataInfoFrameworkType1.getTitle());
            tv_valuePoints.setText(dataInfoFrameworkType1.getValue());
            tv_subtitle.setText(dataInfoFrameworkType1.getSubtitule());


        } catch (Exception e) {
            // Exceptions are printed and swallowed; with a null argument the failure happens
            // before any view is touched.
            e.printStackTrace();
        }
    }

    /**
     * Errors reported here change nothing on screen.
     */
    @Override
    public void onError() {
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The presenter exists only if onCreateView ran, and it is torn down before the
        // framework's own destroy.
        presenter.onDestroy();
        super.onDestroy();
    }
}
