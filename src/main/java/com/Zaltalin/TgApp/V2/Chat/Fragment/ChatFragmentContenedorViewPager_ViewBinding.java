/*
 * Connects ChatFragmentContenedorViewPager's container field to the ConstraintLayout with id
 * contenedor_viewpager, failing with an exception if that view is missing or has another type.
 * unbind clears the field again.
 */
package com.Zaltalin.TgApp.V2.Chat.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class ChatFragmentContenedorViewPager_ViewBinding implements Unbinder {
    private ChatFragmentContenedorViewPager target;

    @UiThread
    public ChatFragmentContenedorViewPager_ViewBinding(ChatFragmentContenedorViewPager target, View source) {
        this.target = target;

        target.contenedor_viewpager = Utils.findRequiredViewAsType(source, R.id.contenedor_viewpager, "field 'contenedor_viewpager'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatFragmentContenedorViewPager target = this.target;
        // The first unbind sets target to null, so a later call throws here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contenedor_viewpager = null;
    }
}
