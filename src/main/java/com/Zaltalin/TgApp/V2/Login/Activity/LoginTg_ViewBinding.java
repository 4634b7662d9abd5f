/*
 * ButterKnife binding class for LoginTg. Its constructor looks up each required view by id in a
 * source view, which is the window's decor view by default, and writes it into the activity's
 * package-private fields. unbind clears those fields again.
 */
package com.Zaltalin.TgApp.V2.Login.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Zaltalin.TgApp.R;

public class LoginTg_ViewBinding implements Unbinder {
  private LoginTg target;

  @UiThread
  public LoginTg_ViewBinding(LoginTg target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginTg_ViewBinding(LoginTg target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so both layouts LoginTg can choose must contain all five views.
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.btn_login_users = Utils.findRequiredViewAsType(source, R.id.btn_login_users, "field 'btn_login_users'", Button.class);
    target.btn_login_staff = Utils.findRequiredViewAsType(source, R.id.btn_login_staff, "field 'btn_login_staff'", Button.class);
    target.txt_forgetPassword = Utils.findRequiredViewAsType(source, R.id.txt_forgetPassword, "field 'txt_forgetPassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginTg target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_email = null;
    target.et_password = null;
    target.btn_login_users = null;
    target.btn_login_staff = null;
    target.txt_forgetPassword = null;
  }
}
