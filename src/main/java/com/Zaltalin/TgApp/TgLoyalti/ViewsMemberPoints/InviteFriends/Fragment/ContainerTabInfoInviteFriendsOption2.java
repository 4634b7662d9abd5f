/*
 * Shows a header image with a title, a points value and a subtitle, all taken from one
 * DataInfoFrameworkType1. onCreateView inflates the option-2 layout, binds the four views, applies
 * the font, and builds a ContainerTabInfoOption2PresenterImpl with the fragment as its view before
 * calling its onResume. setDataView writes the three texts at once and fills the header when the
 * Volley ImageLoader returns a bitmap. onError does nothing, and onDestroy hands teardown to the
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
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter.ContainerTabInfoOption2PresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter.IContainerTabInfoOption2Presenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.View.IContainerTabInfoOption2;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

/***
 * Fragment showing a header image with title, points value and subtitle
 */
public class ContainerTabInfoInviteFriendsOption2 extends Fragment implements IContainerTabInfoOption2 {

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

    private IContainerTabInfoOption2Presenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_container_tab_info_option_2_loyalti, container, false);
        // Must precede setFont and the presenter, which both use the bound fields.
        ButterKnife.bind(this, rootView);

        setFont();

        presenter = new ContainerTabInfoOption2PresenterImpl(this);
        presenter.onResume();
        return rootView;
    }

    @Override
    public void setFont() {

        // Only the three text views get the font; the header image needs none.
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
                        // Skips Volley's immediate callback, which can carry a null bitmap before
                        // the image has loaded.
                        if (null != response.getBitmap())
                            iv_header.setImageBitmap(response.getBitmap());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // Texts are set whatever happens to the image request, so they show even if it fails.
            tv_title.setText(dataInfoFrameworkType1.getTitle());
            tv_valuePoints.setText(dataInfoFrameworkType1.getValue());
            tv_subtitle.setText(dataInfoFrameworkType1.getSubtitule());

        } catch (Exception e) {
            // A null argument throws at the URL check, before any view changes; it is printed here
            // and the screen stays as the layout set it.
            e.printStackTrace();
        }
    }

    /**
     * Reported errors leave the screen unchanged and show no message.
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
        // Relies on onCreateView having created the presenter.
        presenter.onDestroy();
        super.onDestroy();
    }
}
