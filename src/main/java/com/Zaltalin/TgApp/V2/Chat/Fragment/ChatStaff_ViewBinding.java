/*
 * Connects ChatStaff's staff contact list and search field to the views in its layout by id, and
 * clears them again on unbind. A missing view fails at bind time with an exception naming the
 * field, and unbinding twice throws.
 */
package com.Zaltalin.TgApp.V2.Chat.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class ChatStaff_ViewBinding implements Unbinder {
    private ChatStaff target;

    @UiThread
    public ChatStaff_ViewBinding(ChatStaff target, View source) {
        this.target = target;

        // Both lookups check the view's class as well as its presence, so a view of another type
        // with the same id also fails here.
        target.list_contactos_staff = Utils.findRequiredViewAsType(source, R.id.list_contactos_staff, "field 'list_contactos_staff'", ListView.class);
        target.edit_buscador = Utils.findRequiredViewAsType(source, R.id.edit_buscador, "field 'edit_buscador'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatStaff target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list_contactos_staff = null;
        target.edit_buscador = null;
    }
}
