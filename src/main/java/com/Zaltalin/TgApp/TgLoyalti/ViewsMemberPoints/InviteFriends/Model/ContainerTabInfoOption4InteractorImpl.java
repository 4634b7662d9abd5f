/*
 * Builds the data for the tab that ContainerTabInfoInviteFriendsOption4 displays, from the third
 * shared referral item: its icon and the uppercased page title, page description and points.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.DataInfoFrameworkType1;

public class ContainerTabInfoOption4InteractorImpl implements IContainerTabInfoOption4Interactor {

    @Override
    public void getData(onFinishedListener listener) {

        DataInfoFrameworkType1 viewpagerPos3  = new DataInfoFrameworkType1();
        // With fewer than three items or a null field, filling stops and the exception is only
        // printed; onSuccessData still receives the partly filled object.
        try {
            viewpagerPos3.setUrlImgActivity(ContainerInviteFriendsInteractorImpl.itemsReferralsItems.get(2).getIcon());
            viewpagerPos3.setTitle(ContainerInviteFriendsInteractorImpl.itemsReferralsItems.get(2).getPageTitle().toUpperCase());
            viewpagerPos3.setSubtitule(ContainerInviteFriendsInteractorImpl.itemsReferralsItems.get(2).getPageDescription().toUpperCase());
            viewpagerPos3.setValue(ContainerInviteFriendsInteractorImpl.itemsReferralsItems.get(2).getPoints().toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onSuccessData(viewpagerPos3);
    }
}
