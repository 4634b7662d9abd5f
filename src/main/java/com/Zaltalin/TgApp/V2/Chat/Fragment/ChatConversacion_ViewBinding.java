/*
 * Connects ChatConversacion's list, progress bar and empty-state fields to the views in its
 * inflated layout, and disconnects them again. The constructor finds each view by id in the source
 * view and casts it to the field's type. If a view is missing, it fails with an exception naming
 * the field. unbind clears the same five fields.
 */
package com.Zaltalin.TgApp.V2.Chat.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;
import com.baoyz.swipemenulistview.SwipeMenuListView;

public class ChatConversacion_ViewBinding implements Unbinder {
    private ChatConversacion target;

    @UiThread
    public ChatConversacion_ViewBinding(ChatConversacion target, View source) {
        this.target = target;

        // findRequiredViewAsType throws rather than assigning null, so a layout lacking any of
        // these ids fails at bind time instead of later.
        target.list_conversaciones = Utils.findRequiredViewAsType(source, R.id.list_conversaciones, "field 'list_conversaciones'", SwipeMenuListView.class);
        target.pb_sync = Utils.findRequiredViewAsType(source, R.id.pb_sync, "field 'pb_sync'", ProgressBar.class);
        target.img_chat_sin_datos = Utils.findRequiredViewAsType(source, R.id.img_chat_sin_datos, "field 'img_chat_sin_datos'", ImageView.class);
        target.txt_chat_sin_datos_titulo = Utils.findRequiredViewAsType(source, R.id.txt_chat_sin_datos_titulo, "field 'txt_chat_sin_datos_titulo'", TextView.class);
        target.txt_chat_sin_datos_subtitulo = Utils.findRequiredViewAsType(source, R.id.txt_chat_sin_datos_subtitulo, "field 'txt_chat_sin_datos_subtitulo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatConversacion target = this.target;
        // The first unbind sets target to null, so any second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list_conversaciones = null;
        target.pb_sync = null;
        target.img_chat_sin_datos = null;
        target.txt_chat_sin_datos_titulo = null;
        target.txt_chat_sin_datos_subtitulo = null;
    }
}
