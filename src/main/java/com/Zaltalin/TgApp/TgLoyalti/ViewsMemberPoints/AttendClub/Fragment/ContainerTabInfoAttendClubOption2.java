/*
 * Shows one item as a header image, with a points value, a title and a subtitle. onCreateView
 * binds the four views and applies the font, then creates the presenter and calls its onResume.
 * setDataView is the entry point for the data. It writes the texts at once, and the header image
 * follows later through the application's shared Volley ImageLoader.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.Common.Data.DataInfoFrameworkType1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Presenter.ContainerTabInfoAttendClubOption2PresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Presenter.IContainerTabInfoAttendClubOption2Presenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.View.IContainerTabInfoAttendClubOption2;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Second attendance page: the first visit item as header image, points, title and description.
 */
public class ContainerTabInfoAttendClubOption2 extends Fragment implements IContainerTabInfoAttendClubOption2 {

    private ImageView iv_header;
    private TextView tv_valuePoints, tv_title, tv_subtitle;
    private IContainerTabInfoAttendClubOption2Presenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A local is enough here, unlike the first page, because every lookup happens inside
        // onCreateView.
        View rootView = inflater.inflate(R.layout.fragment_container_tab_info_option_2_loyalti, container, false);
        iv_header = (ImageView) rootView.findViewById(R.id.iv_header);
        tv_valuePoints = (TextView) rootView.findViewById(R.id.tv_valuePoints);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        tv_subtitle = (TextView) rootView.findViewById(R.id.tv_subtitle);
        setFont();
        presenter = new ContainerTabInfoAttendClubOption2PresenterImpl(this);
        // Called only after the fields are bound, since the presenter's onResume can reach
        // setDataView straight away.
        presenter.onResume();
        return rootView;
    }

    @Override
    public void setFont() {
        Funciones.setFont(getActivity(), tv_valuePoints);
        Funciones.setFont(getActivity(), tv_title);
        Funciones.setFont(getActivity(), tv_subtitle);
    }

    @Override
    public void setDataView(DataInfoFrameworkType1 dataInfo) {
        tv_title.setText(dataInfo.getTitle());
        tv_valuePoints.setText(dataInfo.getValue());
        tv_subtitle.setText(dataInfo.getSubtitule());
        // A null URL leaves the header as the layout defines it, while the three texts are already
        // set.
        if (null != dataInfo.getUrlImgActivity())
        ClassApplication.getInstance().getImageLoader().get(dataInfo.getUrlImgActivity(), new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // The listener can be called with a null bitmap while the request is pending, so
                // the header changes only when a bitmap is present.
                if (response.getBitmap() != null) {
                    iv_header.setImageBitmap(response.getBitmap());
                }
            }

            // A failed load is silent: the texts stay and the header keeps its previous image.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Errors show nothing on this page, and the views keep their layout contents.
     */
    @Override
    public void onError() {
    }

    @Override
    public void onDestroy() {
        // Hands the destroy event to the presenter before the fragment's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }
}
