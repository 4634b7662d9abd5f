/*
 * Shows the header of the write-your-review tabs: a header image loaded from a URL, a points
 * value, a title and a subtitle. onCreateView inflates the layout, binds views, applies fonts,
 * then builds the presenter and calls its onResume straight away. setDataView copies the data
 * object onto the views. onError leaves the screen unchanged, and onDestroy passes teardown to the
 * presenter first.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Fragment;

import android.graphics.Bitmap;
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
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Presenter.ITabInfoWriteYourReviewOption2Presenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Presenter.TabInfoWriteYourReviewOption2Presenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.View.ITabInfoWriteYourReviewOption2;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

public class TabInfoWriteYourReviewOption2 extends Fragment implements ITabInfoWriteYourReviewOption2{


    /**
     * Filled by ButterKnife.bind in onCreateView, and null until then.
     */
    @BindView(R.id.iv_header)
    ImageView iv_header;

    @BindView(R.id.tv_valuePoints)
    TextView tv_valuePoints;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;


    private ITabInfoWriteYourReviewOption2Presenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_container_tab_info_option_2_loyalti, container, false);
        // Must run before setFont and the presenter, which both use the bound views.
        ButterKnife.bind(this, rootView);
        setFont();
        // One presenter per created view. Its onResume is invoked here, not from the fragment's
        // onResume.
        presenter = new TabInfoWriteYourReviewOption2Presenter(this);
        presenter.onResume();
        return rootView;
    }

    @Override
    public void setFont() {
        Funciones.setFont(getActivity(),tv_valuePoints);
        Funciones.setFont(getActivity(),tv_title);
        Funciones.setFont(getActivity(),tv_subtitle);
    }

    @Override
    public void setDataView(DataInfoFrameworkType1 dataInfoFrameworkType1) {
        try
        {
            // The shared image loader from the application singleton.
            ImageLoader imageLoader = ClassApplication.getInstance().getImageLoader();
            // Without a URL no image request is made and iv_header keeps the layout's drawable.
            if (null != dataInfoFrameworkType1.getUrlImgActivity())
            imageLoader.get(dataInfoFrameworkType1.getUrlImgActivity(), new ImageLoader.ImageListener() {
                // Volley may deliver a null bitmap first when the image is not cached and the real
                // one later. Only a non-null bitmap is shown.
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    try
                    {
                        if (response.getBitmap() != null) {
                            Bitmap b = response.getBitmap();
                            iv_header.setImageBitmap(b);
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                // Load failures keep the current header image.
                public void onErrorResponse(VolleyError error) {

                }
            });

            // The texts are set right after the image request is queued, without waiting for the
            // image. tv_valuePoints shows getValue and tv_subtitle shows getSubtitule.
            tv_title.setText(dataInfoFrameworkType1.getTitle());
            tv_valuePoints.setText(dataInfoFrameworkType1.getValue());
            tv_subtitle.setText(dataInfoFrameworkType1.getSubtitule());

        }
        catch (Exception e)
        {
            // An exception here, such as a null data object, is printed, and any views not yet set
            // keep their previous text.
            e.printStackTrace();
        }



    }

    @Override
    public void onError() {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The presenter is told before the fragment's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }
}
