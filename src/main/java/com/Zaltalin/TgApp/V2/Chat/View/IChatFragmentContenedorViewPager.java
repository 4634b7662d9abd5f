/*
 * Single callback asking the implementer to switch to the fragment at a position.
 */
package com.Zaltalin.TgApp.V2.Chat.View;

public interface IChatFragmentContenedorViewPager {

    void changeFragment(int position);
}
