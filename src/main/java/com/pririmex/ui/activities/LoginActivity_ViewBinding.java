/*
 * Binds the eight annotated view fields of LoginActivity: the constructor looks each one up by ID
 * in a source view and assigns it with its expected type, and unbind sets all of them to null. The
 * one-argument constructor uses the window's decor view as the source, so it only works after
 * setContentView has run.
 */
package com.pririmex.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririmex.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an error naming the field, e.g. "field 'login'", when the ID
    // is missing or the view has another type.
    target.login = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'login'", Button.class);
    target.rlSplashScreenMessageNotification = Utils.findRequiredViewAsType(source, R.id.rlSplashScreenMessageNotification, "field 'rlSplashScreenMessageNotification'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.tv_app_header, "field 'header'", TextView.class);
    target.forgotPassword = Utils.findRequiredViewAsType(source, R.id.forgot_password, "field 'forgotPassword'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.login_email_text, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.login_password_text, "field 'password'", EditText.class);
    target.registerHeaderLayout = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'registerHeaderLayout'", LinearLayout.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'llPassword'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared on the first call, so calling unbind a second time throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login = null;
    target.rlSplashScreenMessageNotification = null;
    target.header = null;
    target.forgotPassword = null;
    target.email = null;
    target.password = null;
    target.registerHeaderLayout = null;
    target.llPassword = null;
  }
}
