/*
 * Presenter for the staff chat list: onResume loads the users through the interactor with this
 * presenter as listener, onFinished hands them to the view, and item clicks are forwarded to the
 * interactor. onStop and onDestroy both stop the interactor, and onDestroy also drops both
 * references.
 */
package com.Zaltalin.TgApp.V2.Chat.Presenter;

import android.app.Activity;

import com.Zaltalin.TgApp.V2.Chat.Data.ModelDatosUsuariosChat;
import com.Zaltalin.TgApp.V2.Chat.Model.ChatStaffInteractor;
import com.Zaltalin.TgApp.V2.Chat.Model.IChatStaffInteractor;
import com.Zaltalin.TgApp.V2.Chat.View.IChatStaff;

import java.util.ArrayList;

public class ChatStaffPresenterImpl implements IChatStaffPresenter, IChatStaffInteractor.OnFinishedListener {
    private IChatStaff iChatStaff;
    private IChatStaffInteractor iChatStaffInteractor;

    public ChatStaffPresenterImpl(IChatStaff iChatStaff, Activity activity) {
        this.iChatStaff = iChatStaff;
        this.iChatStaffInteractor = new ChatStaffInteractor(activity);
    }

    /**
     * After onDestroy the view is null and this call is skipped, so the nulled interactor is never
     * reached here.
     */
    @Override
    public void onResume() {
        if (iChatStaff != null) {
            iChatStaffInteractor.loadItemsListView(this);
        }
    }

    @Override
    public void onStop() {
        if (iChatStaffInteractor != null) {
            iChatStaffInteractor.onStop();
        }
    }

    /**
     * The interactor is stopped before it is dropped; later clicks are then ignored by the null
     * check, and onFinished from a pending load reaches no view.
     */
    @Override
    public void onDestroy() {
        if (iChatStaffInteractor != null) {
            iChatStaffInteractor.onStop();
            iChatStaffInteractor = null;
        }
        iChatStaff = null;
    }

    @Override
    public void onFinished(ArrayList<ModelDatosUsuariosChat> datosUsuariosChat) {
        if (iChatStaff != null) {
            iChatStaff.setDataListView(datosUsuariosChat);
        }
    }

    @Override
    public void onItemClickAdapterView(Object listItem) {
        if (iChatStaffInteractor != null) {
            iChatStaffInteractor.onItemClickAdapterChat(listItem);
        }
    }
}
