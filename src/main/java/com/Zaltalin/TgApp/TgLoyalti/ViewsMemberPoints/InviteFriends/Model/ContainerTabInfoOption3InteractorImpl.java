/*
 * Builds the third tab's data from the second shared referral item: its icon and the uppercased
 * page title, page description and points.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.DataInfoFrameworkType1;

public class ContainerTabInfoOption3InteractorImpl implements IContainerTabInfoOption3Interactor {

    @Override
    public void getData(onFinishedListener listener) {

        DataInfoFrameworkType1 viewpagerPos2  = new DataInfoFrameworkType1();
        // With fewer than two items or a null field, filling stops and the exception is only
        // printed; onSuccessData still receives the partly filled object.
        try {
            viewpagerPos2.setUrlImgActivity(ContainerInviteFriendsInteractorImpl.itemsReferralsItems.get(1).getIcon());
            viewpagerPos2.setTitle(ContainerInviteFriendsInteractorImpl.itemsReferralsItems.get(1).getPageTitle().toUpperCase());
            viewpagerPos2.setSubtitule(ContainerInviteFriendsInteractorImpl.itemsReferralsItems.get(1).getPageDescription().toUpperCase());
            viewpagerPos2.setValue(ContainerInviteFriendsInteractorImpl.itemsReferralsItems.get(1).getPoints().toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onSuccessData(viewpagerPos2);

    }
}
