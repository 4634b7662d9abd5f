/*
 * Screen contract for the menu-options tab: receive the menu list to display and open one of four
 * destination screens chosen by the presenter.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuOptions.View;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuOptions.Data.MenuOptions;

import java.util.List;

public interface ITabMenuOptions {
    void navigateToAttendsClub();

    void navigateToInviteFriend();

    void navigateToOpinions();

    void navigateToUpLevel();

    void setDataMenuOptions(List<MenuOptions> itemsMenuOptions);
}
