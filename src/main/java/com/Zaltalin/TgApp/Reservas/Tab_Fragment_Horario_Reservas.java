/*
 * Hosts a FragmentTabHost with seven weekday schedule tabs, Monday through Sunday, in the child
 * fragment manager. It styles each tab indicator and fills the public static week-day arrays from
 * Funciones. It then selects the tab for today's weekday position. The tab host and the arrays are
 * public static fields that are reassigned on every onCreateView. onDestroy resets
 * Funciones.weekDaysCount to 0 before the fragment is torn down.
 */
package com.Zaltalin.TgApp.Reservas;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class Tab_Fragment_Horario_Reservas extends Fragment
{
    /**
     * Public and static, and reassigned each time the view is created.
     */
    public static FragmentTabHost tabHost;
    private FragmentManager mFragmentManager;
    private int positionDia;
    /**
     * The three week-day arrays are refilled from Funciones in every onCreateView.
     */
    public static String[] diasSemanaPrev;
    public static String[] DiasSemanaActual;
    public static String[] diasSemanaNext;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_horario_reservas, container, false);
        context = getActivity().getApplicationContext();

        initWidgetPrincipales(view);
        // Needs the tabHost that initWidgetPrincipales looks up; if that lookup failed, setup
        // throws and the exception is only logged.
        initComponentes();

        //Lllenamos los días de la semana
        DiasSemanaActual = Funciones.getDiasSemana();
        diasSemanaPrev = Funciones.getDiasSemanaPrev();
        diasSemanaNext = Funciones.getDiasSemanaNext();

        //Dia actual
        Calendar objCalendar = new GregorianCalendar();
        Date fechaHoraActual = objCalendar.getTime();
        // This position value drives the tab selection in cargarTabDia.
        positionDia = Funciones.diaSemana(fechaHoraActual);

        //Cargamos el tabBar con la posicion del dia actual
        cargarTabDia(positionDia);

        return view;
    }

    /**
     * Metodo de inicializacion de los widgets principales del layout
     */
    private void initWidgetPrincipales(View view)
    {
        try
        {
            tabHost = (FragmentTabHost) view.findViewById(android.R.id.tabhost);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Metodo de inicializacion de componentes del tabHost
     */
    private void initComponentes()
    {
        try
        {
            //Llamada a las actividades que pasarán a ser Tabs
            getResources();

            mFragmentManager = getActivity().getSupportFragmentManager();

            // Uses the child fragment manager so the day fragments are nested inside this
            // fragment, with the framework's tabcontent id as their container.
            tabHost.setup(getActivity(), getChildFragmentManager(), android.R.id.tabcontent);

            String intLunes = getResources().getString(R.string.txt_siglas_lunes);
            String intMartes = getResources().getString(R.string.txt_siglas_martes);
            String intMiercoles = getResources().getString(R.string.txt_siglas_miercoles);
            String intJueves = getResources().getString(R.string.txt_siglas_jueves);
            String intViernes = getResources().getString(R.string.txt_siglas_viernes);
            String intSabado = getResources().getString(R.string.txt_siglas_sabado);
            String intDomingo = getResources().getString(R.string.txt_siglas_domingo);

            // Tabs are added in the order Monday (index 0) through Sunday (index 6);
            // cargarTabDia's index mapping depends on this order.
            tabHost.addTab(tabHost.newTabSpec("lunes").setIndicator(intLunes), Horario_Reservas_Lunes.class, null);

            tabHost.addTab(tabHost.newTabSpec("martes").setIndicator(intMartes), Horario_Reservas_Martes.class, null);

            tabHost.addTab(tabHost.newTabSpec("miercoles").setIndicator(intMiercoles), Horario_Reservas_Miercoles.class, null);

            tabHost.addTab(tabHost.newTabSpec("jueves").setIndicator(intJueves), Horario_Reservas_Jueves.class, null);

            tabHost.addTab(tabHost.newTabSpec("viernes").setIndicator(intViernes), Horario_Reservas_Viernes.class, null);

            tabHost.addTab(tabHost.newTabSpec("sabado").setIndicator(intSabado), Horario_Reservas_Sabado.class, null);

            tabHost.addTab(tabHost.newTabSpec("domingo").setIndicator(intDomingo), Horario_Reservas_Domingo.class, null);

            // The fixed count of 7 matches the seven addTab calls above.
            for (int i = 0; i < 7; i++)
            {
                tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tab_selector);
            }

            //Agregamos separador a las pestañas
            tabHost.getTabWidget().setDividerDrawable(R.drawable.divider_tabwidget_entreno_diario);

            for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++)
            {
                // The default indicator built by setIndicator(CharSequence) holds its label in a
                // TextView with the framework id android.R.id.title.
                TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
                tv.setTextSize(11);
                //Agregamos fuente al texto del Tag
                Funciones.setFont(getActivity(), tv);

                // A color state list makes the label color follow each tab's selected state.
                tv.setTextColor(this.getResources().getColorStateList(R.color.text_tab_indicator));
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        try
        {
            // Uses reflection to clear the support Fragment's private mChildFragmentManager field
            // on detach. If that field is absent, the NoSuchFieldException is rethrown as a
            // RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e)
        {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }
    }

    private void cargarTabDia(int posicion)
    {
        try
        {
            // Position 1 selects tab 6 (Sunday), and positions 2 to 7 select tab position minus 2.
            // For example, 4 selects tab 2 (Wednesday). Any other value leaves the current tab
            // unchanged.
            if (posicion == 1)
            {
                tabHost.setCurrentTab(6);
            } else if (posicion == 2)
            {
                // For position 2, all tabs are removed and rebuilt through initComponentes before
                // tab 0 is selected.
                tabHost.clearAllTabs();
                initComponentes();
                tabHost.setCurrentTab(0);
            } else if (posicion == 3)
            {
                tabHost.setCurrentTab(1);
            } else if (posicion == 4)
            {
                tabHost.setCurrentTab(2);
            } else if (posicion == 5)
            {
                tabHost.setCurrentTab(3);
            } else if (posicion == 6)
            {
                tabHost.setCurrentTab(4);
            } else if (posicion == 7)
            {
                tabHost.setCurrentTab(5);
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onDestroy()
    {

        /***************************************************************************************
         * Reiniciamos el contador de días de la semana
         ***************************************************************************************/
        try
        {
            // The static counter is reset before super.onDestroy, so the next time this fragment
            // is created the count starts again from 0.
            Funciones.weekDaysCount = 0;
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        super.onDestroy();
    }
}
