/*
 * Looks up LevelUpDetailActivity's nine annotated view fields by id in its inflated layout and
 * clears them on unbind. The one-argument constructor uses the window's decor view as the search
 * root and passes it on. unbind may run only once.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.LevelUp.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class LevelUpDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set while the views are bound; nulled by unbind so that a second call can be detected.
     */
    private LevelUpDetailActivity target;

    @UiThread
    public LevelUpDetailActivity_ViewBinding(LevelUpDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LevelUpDetailActivity_ViewBinding(LevelUpDetailActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong class throws with the
        // quoted field name in the message, so the layout and the fields must stay in step.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_titleHeaderPointer = Utils.findRequiredViewAsType(source, R.id.tv_titleHeaderPointer, "field 'tv_titleHeaderPointer'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_valueCategoryPoints = Utils.findRequiredViewAsType(source, R.id.tv_valueCategoryPoints, "field 'tv_valueCategoryPoints'", TextView.class);
        target.tv_titleNextLevel = Utils.findRequiredViewAsType(source, R.id.tv_titleNextLevel, "field 'tv_titleNextLevel'", TextView.class);
        target.tv_valueNextLevel = Utils.findRequiredViewAsType(source, R.id.tv_valueNextLevel, "field 'tv_valueNextLevel'", TextView.class);
        target.tv_titleTimeLeft = Utils.findRequiredViewAsType(source, R.id.tv_titleTimeLeft, "field 'tv_titleTimeLeft'", TextView.class);
        target.tv_valueTimeLeft = Utils.findRequiredViewAsType(source, R.id.tv_valueTimeLeft, "field 'tv_valueTimeLeft'", TextView.class);
        target.iv_user_level_up = Utils.findRequiredViewAsType(source, R.id.iv_user_level_up, "field 'iv_user_level_up'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LevelUpDetailActivity target = this.target;
        // Throws on a second unbind instead of ignoring it.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the guard above catches any later call.
        this.target = null;

        // Nulling each reference lets the detail layout be collected after unbinding.
        target.toolbar = null;
        target.tv_titleHeaderPointer = null;
        target.tv_title = null;
        target.tv_valueCategoryPoints = null;
        target.tv_titleNextLevel = null;
        target.tv_valueNextLevel = null;
        target.tv_titleTimeLeft = null;
        target.tv_valueTimeLeft = null;
        target.iv_user_level_up = null;
    }
}
