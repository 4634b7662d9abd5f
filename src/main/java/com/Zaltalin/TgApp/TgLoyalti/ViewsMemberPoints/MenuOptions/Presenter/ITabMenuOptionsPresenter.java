/*
 * Lifecycle and click entry points the menu-options view forwards to its presenter.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuOptions.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuOptions.Data.MenuOptions;

public interface ITabMenuOptionsPresenter {
    void onResume();

    void onDestroy();

    void onItemClick(MenuOptions itemsMenuOptions);
}
