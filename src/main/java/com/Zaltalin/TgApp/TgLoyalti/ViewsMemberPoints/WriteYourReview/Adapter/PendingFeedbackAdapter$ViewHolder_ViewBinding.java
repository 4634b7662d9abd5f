/*
 * Attaches the three views of a pending-feedback row to its holder and detaches them again. The
 * constructor finds each id in the row view and assigns it, typed, to the holder field, and unbind
 * clears those fields along with the stored holder reference.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.WriteYourReview.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PendingFeedbackAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PendingFeedbackAdapter.ViewHolder target;

    @UiThread
    public PendingFeedbackAdapter$ViewHolder_ViewBinding(PendingFeedbackAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the row or is of another type;
        // the quoted field name appears in that error.
        target.iv_item_1 = Utils.findRequiredViewAsType(source, R.id.iv_item_1, "field 'iv_item_1'", CircleImageView.class);
        target.tv_title_item_1 = Utils.findRequiredViewAsType(source, R.id.tv_title_item_1, "field 'tv_title_item_1'", TextView.class);
        target.tv_value_item_1 = Utils.findRequiredViewAsType(source, R.id.tv_value_item_1, "field 'tv_value_item_1'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PendingFeedbackAdapter.ViewHolder target = this.target;
        // Because target is cleared on the next line, a second unbind call always throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_item_1 = null;
        target.tv_title_item_1 = null;
        target.tv_value_item_1 = null;
    }
}
