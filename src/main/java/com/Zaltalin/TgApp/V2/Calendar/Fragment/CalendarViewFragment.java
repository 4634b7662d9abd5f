/*
 * Inflates the tab's layout and, on first creation, places a month calendar set to the current
 * month and year into container_calendar.
 */
package com.Zaltalin.TgApp.V2.Calendar.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Zaltalin.TgApp.R;
import com.roomorama.caldroid.CaldroidFragment;

import java.util.Calendar;

/**
 * Calendar view tab: the month calendar (Caldroid) on the current month.
 */
public class CalendarViewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_calendar_view_v2, container, false);
        // After recreation the child fragment manager restores the calendar it already holds, so a
        // new one is added only on a fresh start.
        if (savedInstanceState == null) {
            CaldroidFragment caldroidFragment = new CaldroidFragment();
            Bundle args = new Bundle();
            Calendar cal = Calendar.getInstance();
            // Calendar.MONTH counts from 0 while Caldroid counts from 1: March gives 2 here, which
            // is sent as 3.
            args.putInt(CaldroidFragment.MONTH, cal.get(Calendar.MONTH) + 1);
            args.putInt(CaldroidFragment.YEAR, cal.get(Calendar.YEAR));
            // Always draws six week rows, so the grid height stays the same from month to month.
            args.putBoolean(CaldroidFragment.SIX_WEEKS_IN_CALENDAR, true);
            caldroidFragment.setArguments(args);
            getChildFragmentManager().beginTransaction().replace(R.id.container_calendar, caldroidFragment).commit();
        }
        return rootView;
    }
}
