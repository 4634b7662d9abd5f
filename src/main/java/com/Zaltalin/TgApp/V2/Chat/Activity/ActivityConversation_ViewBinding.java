/*
 * Connects each view field of ActivityConversation to its view in the layout and later clears
 * those fields. The constructor looks up every id in the given root view, by default the window's
 * decor view, and stores the typed view on the target. unbind sets the same fields back to null
 * and may be called only once.
 */
package com.Zaltalin.TgApp.V2.Chat.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class ActivityConversation_ViewBinding implements Unbinder {
    private ActivityConversation target;

    @UiThread
    public ActivityConversation_ViewBinding(ActivityConversation target) {
        // The decor view is the root of the whole window, so every id from the layout set with
        // setContentView can be found below it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityConversation_ViewBinding(ActivityConversation target, View source) {
        this.target = target;

        // Each lookup checks both the id and the view type. The text names the field for the error
        // reported if the view is missing or of another type.
        target.txt_TituloNombreUsuario = Utils.findRequiredViewAsType(source, R.id.txt_TituloNombreUsuario, "field 'txt_TituloNombreUsuario'", TextView.class);
        target.txt_EstadoEscribiendo = Utils.findRequiredViewAsType(source, R.id.txt_EstadoEscribiendo, "field 'txt_EstadoEscribiendo'", TextView.class);
        target.img_fotoUsuario_ConversacionChat = Utils.findRequiredViewAsType(source, R.id.img_fotoUsuario_ConversacionChat, "field 'img_fotoUsuario_ConversacionChat'", ImageView.class);
        target.et_messageEdit = Utils.findRequiredViewAsType(source, R.id.et_messageEdit, "field 'et_messageEdit'", EditText.class);
        target.lv_messagesContainer = Utils.findRequiredViewAsType(source, R.id.lv_messagesContainer, "field 'lv_messagesContainer'", ListView.class);
        target.btn_chatSendButton = Utils.findRequiredViewAsType(source, R.id.btn_chatSendButton, "field 'btn_chatSendButton'", Button.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityConversation target = this.target;
        // target is cleared before the fields, so a second unbind call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.txt_TituloNombreUsuario = null;
        target.txt_EstadoEscribiendo = null;
        target.img_fotoUsuario_ConversacionChat = null;
        target.et_messageEdit = null;
        target.lv_messagesContainer = null;
        target.btn_chatSendButton = null;
        target.progressBar = null;
        target.toolbar = null;
    }
}
