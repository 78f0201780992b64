/*
 * Finds four views of the password recovery screen by their layout ids and stores each one, cast
 * to its expected type, in the matching field of PasswordRecoveryActivity. unbind sets those
 * fields back to null. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root.
 */
package com.pririmex.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririmex.R;

public class PasswordRecoveryActivity_ViewBinding implements Unbinder {
  private PasswordRecoveryActivity target;

  @UiThread
  public PasswordRecoveryActivity_ViewBinding(PasswordRecoveryActivity target) {
    // The decor view is the root of the whole window, so every view set through setContentView
    // lies below it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordRecoveryActivity_ViewBinding(PasswordRecoveryActivity target, View source) {
    this.target = target;

    target.passwordRecovery = Utils.findRequiredViewAsType(source, R.id.recover_button, "field 'passwordRecovery'", Button.class);
    target.rlSplashScreenMessageNotification = Utils.findRequiredViewAsType(source, R.id.rlSplashScreenMessageNotification, "field 'rlSplashScreenMessageNotification'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.tv_app_header, "field 'header'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.recover_email_text, "field 'email'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordRecoveryActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordRecovery = null;
    target.rlSplashScreenMessageNotification = null;
    target.header = null;
    target.email = null;
  }
}
