/*
 * Fragment for one info tab that shows a header image, a points value, a title and a subtitle.
 * onCreateView inflates the layout, binds the four views through ButterKnife, sets the app font
 * and starts a presenter that is handed this fragment as its view. setDataView then fills the text
 * views from a DataInfoFrameworkType1 and loads the image asynchronously through the application's
 * shared Volley ImageLoader. The bound views exist from onCreateView until onDestroyView unbinds
 * them, while the presenter is kept until onDestroy.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.TgLoyalti.Common.Data.DataInfoFrameworkType1;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Presenter.ContainerTabInfoAttendClubOption3PresenterImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.Presenter.IContainerTabInfoAttendClubOption3Presenter;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.AttendClub.View.IContainerTabInfoAttendClubOption3;
import com.Zaltalin.TgApp.libfuncionescomunestg.ClassApplication;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

public class ContainerTabInfoAttendClubOption3 extends Fragment implements IContainerTabInfoAttendClubOption3 {

    /**
     * Created in onCreateView and released in onDestroy, so onDestroy relies on the view having
     * been created at least once.
     */
    private IContainerTabInfoAttendClubOption3Presenter presenter;
    /**
     * Holds the ButterKnife binding so onDestroyView can null out the view fields. It is reset to
     * null there, so a second unbind cannot happen.
     */
    private Unbinder unbinder;

    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_valuePoints)
    TextView tv_valuePoints;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_subtitle)
    TextView tv_subtitle;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_container_tab_info_option_2_loyalti, container, false);
        // Must run before setFont and before the presenter starts, because both touch the bound
        // view fields.
        unbinder = ButterKnife.bind(this,rootView);
        setFont();

        // A new presenter is created each time the view is created, and it starts loading right
        // away rather than waiting for the fragment's onResume. Any previous presenter is destroyed first.
        if (presenter != null) {
            presenter.onDestroy();
        }
        presenter = new ContainerTabInfoAttendClubOption3PresenterImpl(this);
        presenter.onResume();
        return rootView;
    }



    @Override
    public void setFont() {
        // Only the three text views get the custom font; the ImageView has none to set.
        Funciones.setFont(getActivity(),tv_valuePoints);
        Funciones.setFont(getActivity(),tv_title);
        Funciones.setFont(getActivity(),tv_subtitle);
    }

    @Override
    public void setDataView(DataInfoFrameworkType1 dataInfoFrameworkType1) {
        try{
            // Volley's ImageLoader may call onResponse first with a null bitmap when the image is
            // not cached, then again once it is downloaded.
            ImageLoader imageLoader = ClassApplication.getInstance().getImageLoader();
            // The null check only skips the image request. The texts below are still set when
            // there is no URL.
            if (null != dataInfoFrameworkType1.getUrlImgActivity())
            imageLoader.get(dataInfoFrameworkType1.getUrlImgActivity(), new ImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }

                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    try{
                        // Skips the immediate null-bitmap callback and keeps whatever image is
                        // already shown.
                        if (response.getBitmap()!=null){
                            iv_header.setImageBitmap(response.getBitmap());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            // TextView.setText with a null string shows an empty text, so missing fields clear the
            // view rather than fail.
            tv_title.setText(dataInfoFrameworkType1.getTitle());
            tv_valuePoints.setText(dataInfoFrameworkType1.getValue());
            tv_subtitle.setText(dataInfoFrameworkType1.getSubtitule());

        }catch (Exception e){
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
    public void onDestroyView() {
        if (unbinder != null) {
            // Sets the four bound view fields back to null, so any later callback must not assume
            // they exist.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy so the presenter is released while the fragment is still
        // valid.
        presenter.onDestroy();
        super.onDestroy();
    }
}
