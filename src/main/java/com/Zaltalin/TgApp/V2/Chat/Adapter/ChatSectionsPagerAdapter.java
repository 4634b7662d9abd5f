/*
 * Supplies the chat screen's pages from two parallel lists, with a fragment and its title at the
 * same index.
 */
package com.Zaltalin.TgApp.V2.Chat.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Paginas de la pantalla de chat, en el orden en que se anaden.
 */
public class ChatSectionsPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titulos = new ArrayList<>();

    public ChatSectionsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Pages must be added before the adapter is attached to the pager, or the pager must be told
     * that the data changed.
     */
    public void addFragment(Fragment fragment, String titulo) {
        fragments.add(fragment);
        titulos.add(titulo);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance, so each page keeps one fragment object.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titulos.get(position);
    }
}
