/*
 * Presenter for the chat container fragment. selectFragment switches both the shown fragment and
 * the floating action button using the same id. onResume asks the interactor for data with this
 * presenter as listener, and onFinishedProcessData then tells the view to set its data.
 */
package com.Zaltalin.TgApp.V2.Chat.Presenter;

import android.content.Context;

import com.Zaltalin.TgApp.V2.Chat.Model.ChatFragmentInteractorImpl;
import com.Zaltalin.TgApp.V2.Chat.Model.IChatFragmentInteractor;
import com.Zaltalin.TgApp.V2.Chat.View.IChatFragment;

public class ChatFragmentPresenterImpl implements IChatFragmentPresenter, IChatFragmentInteractor.onFinishedListener {
    private IChatFragment iChatFragment;
    private IChatFragmentInteractor iChatFragmentInteractor;

    private Context context;

    public ChatFragmentPresenterImpl(IChatFragment iChatFragment, Context context) {
        this.iChatFragment = iChatFragment;
        iChatFragmentInteractor = new ChatFragmentInteractorImpl();
        this.context = context;
    }

    /**
     * Uses the view without a null check, so this must be called before onDestroy.
     */
    @Override
    public void selectFragment(int fragmentID) {
        iChatFragment.changeFragment(fragmentID);
        iChatFragment.changeFab(fragmentID);
    }

    /**
     * Skips the request once onDestroy has cleared the view.
     */
    @Override
    public void onResume() {
        if (iChatFragment != null) {
            iChatFragmentInteractor.getData(this);
        }
    }

    @Override
    public void onDestroy() {

        iChatFragment = null;
    }

    @Override
    public void onFinishedProcessData() {
        iChatFragment.setDataChatFragment();
    }
}
