/*
 * Connects the menu-options view to its model: on resume it asks the interactor for the menu,
 * receives the list as the interactor's listener, and pushes it to the view. Clicks are routed to
 * a navigation call by item type. onDestroy cancels the request and drops both references, and
 * later callbacks check the view for null.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuOptions.Presenter;

import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuOptions.Data.MenuOptions;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuOptions.Model.ITabMenuOptionsInteractor;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuOptions.Model.TabMenuOptionsInteractorImpl;
import com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.MenuOptions.View.ITabMenuOptions;

import java.util.List;

public class TabMenuOptionsPresenterImpl implements ITabMenuOptionsPresenter,
        ITabMenuOptionsInteractor.onFinishedListener {

    private ITabMenuOptions iTabMenuOptions;
    private ITabMenuOptionsInteractor iTabMenuOptionsInteractor;

    public TabMenuOptionsPresenterImpl(ITabMenuOptions iTabMenuOptions) {
        this.iTabMenuOptions = iTabMenuOptions;
        this.iTabMenuOptionsInteractor = new TabMenuOptionsInteractorImpl();
    }

    @Override
    public void onResume() {
        // Each resume starts a fresh fetch; after onDestroy the interactor is null and nothing is
        // sent.
        if (iTabMenuOptionsInteractor != null) {
            iTabMenuOptionsInteractor.getMenuOptions(this);
        }
    }

    @Override
    public void onDestroy() {
        if (iTabMenuOptionsInteractor != null) {
            // The pending request is cancelled while the interactor is still held, before both
            // fields are cleared.
            iTabMenuOptionsInteractor.cancelGetPointsRewards();
        }

        if (iTabMenuOptions != null) {
            iTabMenuOptions = null;
        }
        if (iTabMenuOptionsInteractor != null) {
            iTabMenuOptionsInteractor = null;
        }
    }

    @Override
    public void onSuccessGetMenuOptions(List<MenuOptions> itemsMenuOptions) {
        if (iTabMenuOptions != null) {
            iTabMenuOptions.setDataMenuOptions(itemsMenuOptions);
        }
    }

    @Override
    public void onItemClick(MenuOptions itemsMenuOptions) {
        if (iTabMenuOptions != null) {
            // Type codes map 1 invite, 2 club, 3 opinions, 4 level up; for example type 3 calls
            // navigateToOpinions, and any other code does nothing.
            switch (itemsMenuOptions.getType()) {
                case 1:
                    iTabMenuOptions.navigateToInviteFriend();
                    break;
                case 2:
                    iTabMenuOptions.navigateToAttendsClub();
                    break;
                case 3:
                    iTabMenuOptions.navigateToOpinions();
                    break;
                case 4:
                    iTabMenuOptions.navigateToUpLevel();
                    break;
            }
        }
    }
}
