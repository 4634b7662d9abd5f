/*
 * Connects the views of a SentInvitations screen to its bound fields by id, and clears them again.
 * Each lookup requires the view to exist with the declared type and throws otherwise. unbind nulls
 * every field and can run only once; a second call throws IllegalStateException.
 */
package com.Zaltalin.TgApp.TgLoyalti.ViewsMemberPoints.InviteFriends.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;
import com.Zaltalin.TgApp.V2.Common.Component.SegmentedRadioGroup;

public class SentInvitations_ViewBinding implements Unbinder {
  private SentInvitations target;

  @UiThread
  public SentInvitations_ViewBinding(SentInvitations target) {
    // Without an explicit source view, lookups search under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SentInvitations_ViewBinding(SentInvitations target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the view is missing or has
    // another type.
    target.segment_text = Utils.findRequiredViewAsType(source, R.id.segment_text, "field 'segment_text'", SegmentedRadioGroup.class);
    target.radiobtn_pending = Utils.findRequiredViewAsType(source, R.id.radiobtn_pending, "field 'radiobtn_pending'", RadioButton.class);
    target.radiobtn_accepted = Utils.findRequiredViewAsType(source, R.id.radiobtn_accepted, "field 'radiobtn_accepted'", RadioButton.class);
    target.lv_invitations = Utils.findRequiredViewAsType(source, R.id.lv_invitations, "field 'lv_invitations'", ListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SentInvitations target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.segment_text = null;
    target.radiobtn_pending = null;
    target.radiobtn_accepted = null;
    target.lv_invitations = null;
    target.toolbar = null;
  }
}
