/*
 * Shows one week's activity schedule as a list, with a weekly calendar selector, previous and next
 * week buttons and an empty-data panel. onCreateView binds the views, applies fonts, prepares the
 * calendar and wires the listeners, then creates the presenter and asks it to load the current
 * date. The presenter answers through the IActivities callbacks, which update the date label,
 * list, progress bar, no-data panel and error toasts. Date changes and button clicks go straight
 * to the presenter. A tapped activity row is copied into an AADDProperty and handed to the
 * presenter, and navigateToActivitiesDetails opens the details screen with it.
 */
package com.Zaltalin.TgApp.V2.Activities.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Zaltalin.TgApp.Adapter.BloqueActividadesHorarioAdapter;
import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.Model.BloqueActividades;
import com.Zaltalin.TgApp.Model.Item_Horario;
import com.Zaltalin.TgApp.Model.ObjetoAADD;
import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Activities.Activity.ActivitiesDetailsActivity;
import com.Zaltalin.TgApp.V2.Activities.Data.AADDProperty;
import com.Zaltalin.TgApp.V2.Activities.Presenter.ActivitiesPresenterImpl;
import com.Zaltalin.TgApp.V2.Activities.Presenter.IActivitiesPresenter;
import com.Zaltalin.TgApp.V2.Activities.View.IActivities;
import com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector.CalendarWeekSelector;
import com.Zaltalin.TgApp.V2.Staff.common.calendar_weekly_selector.FirstDayOfWeek;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;

public class ActivitiesFragment extends Fragment implements IActivities, CalendarWeekSelector.CalendarWeekSelectorListener, View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.calendarweek)
    CalendarWeekSelector calendarweek;
    @BindView(R.id.btn_previosWeek)
    ImageView btn_previosWeek;
    @BindView(R.id.tv_dateWeek)
    TextView tv_dateWeek;
    @BindView(R.id.btn_nextWeek)
    ImageView btn_nextWeek;
    @BindView(R.id.lv_generic)
    ListView lv_generic;
    @BindView(R.id.pb_sync)
    ProgressBar pb_sync;
    @BindView(R.id.container_main)
    RelativeLayout container_main;
    @BindView(R.id.container_noData)
    RelativeLayout container_noData;
    @BindView(R.id.tv_titleNoData)
    TextView tv_titleNoData;
    @BindView(R.id.tv_subtitleNoData)
    TextView tv_subtitleNoData;

    /**
     * Kept so onDestroyView can release the bound view fields; calling unbind a second time throws
     * IllegalStateException.
     */
    private Unbinder unbinder;

    /**
     * Null until onCreateView creates it, so every forwarding method depends on onCreateView
     * having run.
     */
    private IActivitiesPresenter presenter;

    public ActivitiesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_actitivities_v2, container, false);
        // Binding must come first, because setFont, setupWeekDaysSelector and listener all read
        // the bound fields.
        initializeComponents(rootView);
        setFont();
        setupWeekDaysSelector(savedInstanceState);
        listener();
        // The first load starts only after the views and listeners are ready, so presenter
        // callbacks find bound widgets.
        presenter = new ActivitiesPresenterImpl(this);
        presenter.onResume(Funciones.getCurrentDate());
        return rootView;
    }

    @Override
    public void initializeComponents(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void setFont() {
        Funciones.setFont(getActivity(), tv_dateWeek);
        Funciones.setFont(getActivity(), tv_titleNoData);
        Funciones.setFont(getActivity(), tv_subtitleNoData);
    }

    @Override
    public void setupWeekDaysSelector(Bundle savedInstanceState) {
        calendarweek.setFirstDayOfWeek(FirstDayOfWeek.Monday);
        calendarweek.setListener(this);
        calendarweek.hideCalendarButton();
        // The saved state and the child fragment manager are passed through so the selector can
        // host and restore its own fragments.
        calendarweek.prepareCalendar(savedInstanceState, getChildFragmentManager());
    }

    @Override
    public void onChangeDateWithCalendarWeekSelectorListener(Date date) {
        presenter.onChangedDate(date);
    }

    @Override
    public void setDayInWeekCalendarWidget(Date date) {
        calendarweek.setDate(date);
    }

    @Override
    public void onError(String message) {
        try {
            // An empty message shows no toast. The interactor reports request-building and
            // response-parsing failures with "", so those stay silent.
            if(!message.isEmpty())
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // A null message throws NullPointerException at isEmpty, and it is only logged here.
            e.printStackTrace();
        }
    }

    @Override
    public void onShowViewWithoutData() {
        // loadListViewData is the only method that switches these two containers back.
        container_main.setVisibility(View.GONE);
        container_noData.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateDateWeekSelector(String date) {
        tv_dateWeek.setText(date);
    }

    @Override
    public void loadListViewData(ArrayList<Item_Horario> itemsProcessedActivities) {
        // An empty list leaves the container visibility as it is, but the empty adapter is still
        // installed below.
        if(!itemsProcessedActivities.isEmpty()){
            container_main.setVisibility(View.VISIBLE);
            container_noData.setVisibility(View.GONE);
        }
        BloqueActividadesHorarioAdapter adapter = new BloqueActividadesHorarioAdapter(getActivity(), itemsProcessedActivities);
        lv_generic.setAdapter(adapter);
    }

    @Override
    public void navigateToActivitiesDetails(AADDProperty aaddProperty) {
        try {
            Intent intent = new Intent(getActivity(), ActivitiesDetailsActivity.class);
            // The details activity must read the same "AADD_PROPERTY" key, and putExtra needs
            // AADDProperty to be Serializable or Parcelable.
            intent.putExtra("AADD_PROPERTY", aaddProperty);
            startActivity(intent);
            // Runs after startActivity so the left_in and left_out slide animations apply to this
            // transition.
            getActivity().overridePendingTransition(R.anim.left_in, R.anim.left_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public AADDProperty createToActivitiesProperty(ObjetoAADD objetoAADD) {
        AADDProperty aaddProperty = new AADDProperty();
        // If any getter throws, the exception is logged and the partly filled property is still
        // returned.
        try{
            aaddProperty.setActividad(objetoAADD.getActividad());
            aaddProperty.setUrlAADD(objetoAADD.getUrlAADD());
            aaddProperty.setDuracion(objetoAADD.getDuracion());
            aaddProperty.setIntensidad(objetoAADD.getIntensidad());
            aaddProperty.setHoraIni(objetoAADD.gethInicio());
            aaddProperty.setHoraFin(objetoAADD.gethFin());
            aaddProperty.setSala(objetoAADD.getSala());
            aaddProperty.setDescripcion(objetoAADD.getDescripcion());
            aaddProperty.setUrlMonitor(objetoAADD.getUrlMonitor());
            aaddProperty.setMonitor(objetoAADD.getMonitor());
            aaddProperty.setApellidos(objetoAADD.getApellidos());
        }catch (Exception e){
            e.printStackTrace();
        }
        return aaddProperty;
    }

    @Override
    public void showProgressBar() {
        pb_sync.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        // INVISIBLE keeps the bar's layout space, so the surrounding views do not shift when it
        // hides.
        pb_sync.setVisibility(View.INVISIBLE);
    }

    @Override
    public void listener() {
        btn_previosWeek.setOnClickListener(this);
        btn_nextWeek.setOnClickListener(this);
        lv_generic.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the view id is passed on, and the presenter maps the previous and next week button
        // ids to actions.
        presenter.onClickListener(view.getId());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The list mixes section headers with activity blocks, so only BloqueActividades rows
            // lead to details and header taps do nothing.
            Item_Horario itemHorario = (Item_Horario)lv_generic.getAdapter().getItem(position);
            if (itemHorario instanceof BloqueActividades) {
                ObjetoAADD objetoAADD = ((BloqueActividades) itemHorario).getObjetoAADD();
                presenter.onItemClickListener(createToActivitiesProperty(objetoAADD));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        // The views are unbound before the presenter is destroyed, and the base class call comes
        // last.
        unbinder.unbind();
        presenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the support Fragment's private mChildFragmentManager field by reflection
            // after detaching; the calendar selector's child fragments live on that manager. If
            // the field does not exist under this name, the lookup fails and the RuntimeException
            // crashes the detach.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
