/*
 * Shows a month calendar as a child fragment. Tapping a day works out the Monday-to-Sunday week
 * that holds it, stores those seven dates in diasSemana and the tapped date, reformatted through
 * Funciones, in fecha. It then switches DietasFragment's tab host to that weekday's tab, 0 for
 * Monday through 6 for Sunday. Both fields are public static, so they outlive this instance and
 * any class can read them. Calendar state is saved and restored under "CALDROID_SAVED_STATE".
 */
package com.Zaltalin.TgApp.Dietas;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Zaltalin.TgApp.DietasFragment;
import com.Zaltalin.TgApp.Funciones.Funciones;
import com.Zaltalin.TgApp.R;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FichaVistaCalendarioDieta extends Fragment {
    /**
     * First set as "yyyy-MM-dd" from the tapped date, then replaced by the form built from
     * Funciones helpers.
     */
    public static String fecha;
    private CaldroidFragment caldroidFragment;
    @SuppressWarnings("unused")
    private CaldroidFragment dialogCaldroidFragment;
    /**
     * Seven "yyyy-MM-dd" strings from Monday to Sunday, replaced on each tap and null until the
     * first one.
     */
    public static String[] diasSemana;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vista_calendario_dietas, container, false);
        try {
            // Any failure is only printed; the inflated view is still returned.
            initCalendario(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Inicializar el componente Calendario
     * @param savedInstanceState Bundle
     */
    private void initCalendario(Bundle savedInstanceState) {
        try{
            @SuppressWarnings("unused")
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            caldroidFragment = new CaldroidFragment();
            // On a fresh start the calendar opens on the current month. Calendar.MONTH counts from
            // 0, so it is raised by one for Caldroid, e.g. March is 2 and is passed as 3.
            if (savedInstanceState != null) {
                caldroidFragment.restoreStatesFromKey(savedInstanceState, "CALDROID_SAVED_STATE");
            } else {
                Bundle args = new Bundle();
                Calendar cal = Calendar.getInstance();
                args.putInt(CaldroidFragment.MONTH, cal.get(Calendar.MONTH) + 1);
                args.putInt(CaldroidFragment.YEAR, cal.get(Calendar.YEAR));
                args.putBoolean(CaldroidFragment.ENABLE_SWIPE, true);
                args.putBoolean(CaldroidFragment.SIX_WEEKS_IN_CALENDAR, true);
                caldroidFragment.setArguments(args);
            }
            // The replace is posted to run on a later pass of the main looper, after onCreateView
            // has returned the view that holds R.id.calendar1.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        FragmentTransaction t = getChildFragmentManager().beginTransaction();
                        t.replace(R.id.calendar1, caldroidFragment);
                        t.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            final CaldroidListener listener = new CaldroidListener() {
                @Override
                public void onSelectDate(Date date, View view) {
                    // Date.getDay gives 0 for Sunday to 6 for Saturday. The branches below remap
                    // this to a Monday-first index (day minus one, Sunday becomes 6). Example:
                    // Wednesday is 3, so it becomes 2.
                    int posSelect = date.getDay();
                    SimpleDateFormat sdfr = new SimpleDateFormat("yyyy-MM-dd");
                    fecha = sdfr.format(date);
                    if(posSelect == 0){
                        posSelect = 6;
                        // With that index, getFecha starts the week on Monday, so
                        // diasSemana[index] is the tapped date itself and fecha ends up as that
                        // same date in the new format.
                        diasSemana = getFecha(fecha,6);
                        fecha = Funciones.obtenerDiaSemana(diasSemana[6]) +"/" + Funciones.obtenerFechaMes(diasSemana[6])+ "/"+ Funciones.obtenerFechaYear(diasSemana[6]);
                    }else if(posSelect == 1){
                        posSelect = 0;
                        diasSemana = getFecha(fecha,0);
                        fecha = Funciones.obtenerDiaSemana(diasSemana[0]) +"/" + Funciones.obtenerFechaMes(diasSemana[0])+ "/"+ Funciones.obtenerFechaYear(diasSemana[0]);
                    }else if(posSelect == 2){
                        posSelect = 1;
                        diasSemana = getFecha(fecha,1);
                        fecha = Funciones.obtenerDiaSemana(diasSemana[1]) +"/" + Funciones.obtenerFechaMes(diasSemana[1])+ "/"+ Funciones.obtenerFechaYear(diasSemana[1]);
                    }else if(posSelect == 3){
                        posSelect = 2;
                        diasSemana = getFecha(fecha,2);
                        fecha = Funciones.obtenerDiaSemana(diasSemana[2]) +"/" + Funciones.obtenerFechaMes(diasSemana[2])+ "/"+ Funciones.obtenerFechaYear(diasSemana[2]);
                    }else if(posSelect == 4){
                        posSelect = 3;
                        diasSemana = getFecha(fecha,3);
                        fecha = Funciones.obtenerDiaSemana(diasSemana[3]) +"/" + Funciones.obtenerFechaMes(diasSemana[3])+ "/"+ Funciones.obtenerFechaYear(diasSemana[3]);
                    }else if(posSelect == 5){
                        posSelect = 4;
                        diasSemana = getFecha(fecha,4);
                        fecha = Funciones.obtenerDiaSemana(diasSemana[4]) +"/" + Funciones.obtenerFechaMes(diasSemana[4])+ "/"+ Funciones.obtenerFechaYear(diasSemana[4]);
                    }else if(posSelect == 6){
                        posSelect = 5;
                        diasSemana = getFecha(fecha,5);
                        fecha = Funciones.obtenerDiaSemana(diasSemana[5]) +"/" + Funciones.obtenerFechaMes(diasSemana[5])+ "/"+ Funciones.obtenerFechaYear(diasSemana[5]);
                    }
                    // The tab index is the Monday-first weekday index, so the tabs must be ordered
                    // Monday to Sunday.
                    DietasFragment.tabHost.setCurrentTab(posSelect);
                }

                @Override
                public void onChangeMonth(int month, int year) {}
                @Override
                public void onLongClickDate(Date date, View view) {}

                @Override
                public void onCaldroidViewCreated() {}
            };
            // Registered before the posted transaction runs, so the calendar has its listener once
            // it is shown.
            caldroidFragment.setCaldroidListener(listener);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Obtiene la fecha segun el dia seleccionado.
     * @param valFecha String
     * @param valDiaSelect int
     * @return dias String[]
     */
    public String[] getFecha(String valFecha,int valDiaSelect){
        // Goes back valDiaSelect days from the given date, then writes seven consecutive days.
        // Example: a Wednesday with index 2 starts two days earlier, on Monday, and entry 2 is the
        // input date. If parsing fails, all seven entries stay null.
        String[] dias= new String[7];
        try{
            int N = valDiaSelect;//DiaSelect
            SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
            Date date = formato.parse(valFecha);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // Calendar.add carries across month and year ends, so a week spanning two months is
            // still consecutive.
            c.add(Calendar.DAY_OF_MONTH, -N);
            for(int i=0;i<7;i++){
                dias[i]=formato.format(c.getTime());
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return dias;
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves under the same key that initCalendario restores from.
        if (caldroidFragment != null) {
            caldroidFragment.saveStatesToKey(outState, "CALDROID_SAVED_STATE");
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
