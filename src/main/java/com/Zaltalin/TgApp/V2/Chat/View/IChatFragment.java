/*
 * Declares the calls a tabbed chat view implements: ViewPager and tab setup, listeners,
 * per-position fragment and floating-button changes, permission lookup and hiding UI.
 */
package com.Zaltalin.TgApp.V2.Chat.View;

import android.support.v4.view.ViewPager;

public interface IChatFragment {
    void setupViewPager(ViewPager viewPager);

    void setupTabLayout(ViewPager viewPager);

    void listener();

    void changeFragment(int position);

    void setDataChatFragment();

    void changeFab(int position);

    String getPermissionChat();

    void hideUI(boolean hide);
}
