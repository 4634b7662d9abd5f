/*
 * Shows one feedback item as a tab page: a round icon loaded from a URL, a title and a points
 * value. onCreateView inflates the layout, binds the view fields, applies the app font and then
 * creates the presenter and calls its onResume at once, so data may be requested before the view
 * is attached. setDataView fills the item views from the data object, and onError shows a toast.
 * onDestroy hands teardown to the presenter before the fragment's own.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.Common.Data.InfoDataViewPagerType2;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Presenter.ITabInfoWriteYourReviewOption1Presenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Presenter.TabInfoWriteYourReviewOption1Presenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.View.ITabInfoWriteYourReviewOption1;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class TabInfoWriteYourReviewOption1 extends Fragment implements ITabInfoWriteYourReviewOption1 {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and are null before it. tv_title
     * and tv_subtitle get the font but no text from setDataView, so they show whatever the layout
     * holds.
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

    private ITabInfoWriteYourReviewOption1Presenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_container_tab_info_option_1_type_3_loyalti, container, false);
        // Binding must come before setFont and the presenter, since both read the view fields.
        ButterKnife.bind(this, rootView);
        setFont();
        // A new presenter is made each time the view is created. Its onResume runs here rather
        // than in the fragment's own onResume.
        presenter = new TabInfoWriteYourReviewOption1Presenter(this);
        presenter.onResume();
        return rootView;
    }

    @Override
    public void setFont() {
        Funciones.setFont(getActivity(),tv_title);
        Funciones.setFont(getActivity(),tv_subtitle);
        Funciones.setFont(getActivity(),tv_title_item_1);
        Funciones.setFont(getActivity(),tv_value_item_1);
    }

    @Override
    public void setDataView(InfoDataViewPagerType2 infoWriteYourReview) {
        try
        {
            // The image loader comes from the application singleton, so its cache is shared across
            // screens.
            ImageLoader imageLoader = ClassApplication.getInstance().getImageLoader();
            // A null URL skips the request and leaves iv_item_1 with the layout's image, while the
            // texts below are still set.
            if (null != infoWriteYourReview.getUrlImgItem1())
            imageLoader.get(infoWriteYourReview.getUrlImgItem1(), new ImageLoader.ImageListener() {
                // Volley's ImageLoader may call this first with a null bitmap when the image is
                // not cached, and again once it loads. The null check skips that first call.
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    try {
                        if (response.getBitmap() != null) {
                            iv_item_1.setImageBitmap(response.getBitmap());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A failed load leaves the icon as it is.
                public void onErrorResponse(VolleyError error) {

                }
            });

            // The texts are set right after the image request (if any) is queued, without waiting
            // for the image.
            tv_title_item_1.setText(infoWriteYourReview.getTitleItem1());
            tv_value_item_1.setText(infoWriteYourReview.getValueItem1());

        }
        catch (Exception e)
        {
            // Any exception, for example a null data object, is printed, and the views not yet set
            // keep their earlier content.
            e.printStackTrace();
        }

    }

    @Override
    public void onError() {
        // getResources requires the fragment to be attached to an activity when this runs.
        Toast.makeText(getActivity(),getResources().getString(R.string.error_generic_loyalti),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The presenter is told before super.onDestroy runs the fragment's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }
}
