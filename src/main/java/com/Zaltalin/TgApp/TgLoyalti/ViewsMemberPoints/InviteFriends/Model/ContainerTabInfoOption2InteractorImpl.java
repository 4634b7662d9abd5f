/*
 * Builds the second tab's data from the first shared referral item: its icon, the uppercased page
 * title and description, and the points as they are, not uppercased.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.DataInfoFrameworkType1;

public class ContainerTabInfoOption2InteractorImpl implements IContainerTabInfoOption2Interactor {

    @Override
    public void getData(onFinishedListener listener) {
        DataInfoFrameworkType1 viewpagerPos1 = new DataInfoFrameworkType1();
        // An empty list or a null field stops the filling and only prints the exception;
        // onSuccessData still receives the partly filled object.
        try {
            viewpagerPos1.setUrlImgActivity(ContainerInviteFriendsInteractorImpl.itemsReferralsItems.get(0).getIcon());
            viewpagerPos1.setTitle(ContainerInviteFriendsInteractorImpl.itemsReferralsItems.get(0).getPageTitle().toUpperCase());
            viewpagerPos1.setSubtitule(ContainerInviteFriendsInteractorImpl.itemsReferralsItems.get(0).getPageDescription().toUpperCase());
            viewpagerPos1.setValue(ContainerInviteFriendsInteractorImpl.itemsReferralsItems.get(0).getPoints().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onSuccessData(viewpagerPos1);
    }
}
