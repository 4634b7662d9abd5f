/*
 * Builds the pager data for the first invite-friends tab from the first three shared referral
 * items, taking each one's icon and its uppercased title and points.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Model;

import com.Zaltalin.TgApp.TgLoyalti.Common.Data.InfoDataViewPagerType1;

public class ContainerTabInfoOption1InteractorImpl implements IContainerTabInfoOption1Interactor {

    @Override
    public void getWSInviteFriends(onFinishedListener listener) {

        InfoDataViewPagerType1 infoInviteFriends  = new InfoDataViewPagerType1();
        // If the list has fewer than three items or a field is null, filling stops there and the
        // exception is only printed; with two items, for example, slots 1 and 2 are filled and
        // slot 3 keeps its InfoDataViewPagerType1 defaults.
        try {
            infoInviteFriends.setUrlImgItem1(ContainerInviteFriendsInteractorImpl.itemsReferralsItems.get(0).getIcon());
            infoInviteFriends.setTitleItem1(ContainerInviteFriendsInteractorImpl.itemsReferralsItems.get(0).getTitle().toUpperCase());
            infoInviteFriends.setValueItem1(ContainerInviteFriendsInteractorImpl.itemsReferralsItems.get(0).getPoints().toUpperCase());
            infoInviteFriends.setUrlImgItem2(ContainerInviteFriendsInteractorImpl.itemsReferralsItems.get(1).getIcon());
            infoInviteFriends.setTitleItem2(ContainerInviteFriendsInteractorImpl.itemsReferralsItems.get(1).getTitle().toUpperCase());
            infoInviteFriends.setValueItem2(ContainerInviteFriendsInteractorImpl.itemsReferralsItems.get(1).getPoints().toUpperCase());
            infoInviteFriends.setUrlImgItem3(ContainerInviteFriendsInteractorImpl.itemsReferralsItems.get(2).getIcon());
            infoInviteFriends.setTitleItem3(ContainerInviteFriendsInteractorImpl.itemsReferralsItems.get(2).getTitle().toUpperCase());
            infoInviteFriends.setValueItem3(ContainerInviteFriendsInteractorImpl.itemsReferralsItems.get(2).getPoints().toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Success is reported even after a failure above, so the listener may receive partly empty
        // data.
        listener.onSuccessGetDataInviteFriends(infoInviteFriends);
    }
}
