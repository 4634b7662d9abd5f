/*
 * Shows one tab of the invite-friends info pager: a header image, a points value, a title and a
 * subtitle. onCreateView inflates the layout, binds the four views with ButterKnife and applies
 * the font. It then creates the presenter with this fragment as its view and calls the presenter's
 * onResume to start loading. Data comes back through setDataView, the IContainerTabInfoOption4
 * callback, as a DataInfoFrameworkType1 of the kind ContainerTabInfoOption4InteractorImpl builds
 * from the third referral item. onDestroy hands teardown to the presenter before the fragment
 * itself is destroyed.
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
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter.ContainerTabInfoOption4PresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Presenter.IContainerTabInfoOption4Presenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.View.IContainerTabInfoOption4;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

public class ContainerTabInfoInviteFriendsOption4 extends Fragment implements IContainerTabInfoOption4 {

    private IContainerTabInfoOption4Presenter presenter;

    @BindView(R.id.iv_header) ImageView iv_header;
    @BindView(R.id.tv_valuePoints) TextView tv_valuePoints;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.tv_subtitle) TextView tv_subtitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_container_tab_info_option_2_loyalti, container, false);
        // Binding has to come before setFont and before the presenter starts, because both setFont
        // and setDataView read the bound fields.
        ButterKnife.bind(this, rootView);
        setFont();
        presenter = new ContainerTabInfoOption4PresenterImpl(this);
        // Loading is started from onCreateView, not from the fragment's own onResume, so it runs
        // again each time the view is created.
        presenter.onResume();
        return rootView;
    }

    @Override public void setFont() {
        Funciones.setFont(getActivity() ,  tv_valuePoints);
        Funciones.setFont(getActivity() ,  tv_title);
        Funciones.setFont(getActivity() ,  tv_subtitle);
    }

    @Override
    public void setDataView(DataInfoFrameworkType1 dataInfoFrameworkType1) {
        try {
            ImageLoader imageLoader = ClassApplication.getInstance().getImageLoader();
            // Without braces, this null check guards only the image request; the three texts below
            // are set even when there is no image URL.
            if (null != dataInfoFrameworkType1.getUrlImgActivity())
            imageLoader.get(dataInfoFrameworkType1.getUrlImgActivity(), new ImageLoader.ImageListener() {
                // A failed download leaves the header image as it was.
                @Override
                public void onErrorResponse(VolleyError error) {
                }

                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    try {
                        // Volley's ImageLoader may call onResponse first with a null bitmap when
                        // the image is not cached, and again once it loads, so the header changes
                        // only when a bitmap arrives.
                        if (response.getBitmap() != null) {
                            iv_header.setImageBitmap(response.getBitmap());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            tv_title.setText(dataInfoFrameworkType1.getTitle());
            tv_valuePoints.setText(dataInfoFrameworkType1.getValue());
            tv_subtitle.setText(dataInfoFrameworkType1.getSubtitule());
        } catch (Exception e) {
            // A null argument or an unbound view ends up here, and any text not yet set keeps its
            // old value.
            e.printStackTrace();
        }
    }

    @Override
    public void onError() {

    }

    @Override public void onStop() {
        super.onStop();
    }

    @Override public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

}
