/*
 * Finds the fifteen views of the first registration page by layout id, casts each to its expected
 * type and stores it in the matching field of RegisterFirstActivity. The ids match the @BindView
 * annotations on those fields. unbind nulls all fifteen again, and the one-argument constructor
 * searches from the window's decor view.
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

public class RegisterFirstActivity_ViewBinding implements Unbinder {
  private RegisterFirstActivity target;

  @UiThread
  public RegisterFirstActivity_ViewBinding(RegisterFirstActivity target) {
    // The decor view is the root of the whole window, so every view set through setContentView can
    // be found below it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterFirstActivity_ViewBinding(RegisterFirstActivity target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the quoted field in its message, when the id is absent or
    // the view has another type, so a layout mismatch surfaces here rather than as a later null
    // field.
    target.email = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.text_password, "field 'password'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.text_lastName, "field 'lastName'", EditText.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.text_firstName, "field 'firstName'", EditText.class);
    target.mobilePhone = Utils.findRequiredViewAsType(source, R.id.text_mobile, "field 'mobilePhone'", EditText.class);
    target.rlMail = Utils.findRequiredViewAsType(source, R.id.rl_mail, "field 'rlMail'", LinearLayout.class);
    target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rlPassword'", LinearLayout.class);
    target.rlLastName = Utils.findRequiredViewAsType(source, R.id.rl_lastName, "field 'rlLastName'", LinearLayout.class);
    target.rlFirstName = Utils.findRequiredViewAsType(source, R.id.rl_firstName, "field 'rlFirstName'", LinearLayout.class);
    target.rlMobile = Utils.findRequiredViewAsType(source, R.id.rl_mobile, "field 'rlMobile'", LinearLayout.class);
    target.mandatory = Utils.findRequiredViewAsType(source, R.id.mandatory, "field 'mandatory'", TextView.class);
    target.registerHeader = Utils.findRequiredViewAsType(source, R.id.header_register, "field 'registerHeader'", TextView.class);
    target.registerHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_regristration, "field 'registerHeaderLayout'", RelativeLayout.class);
    target.registerContinue = Utils.findRequiredViewAsType(source, R.id.register_continue, "field 'registerContinue'", Button.class);
    target.rlSplashScreenMessageNotification = Utils.findRequiredViewAsType(source, R.id.rlSplashScreenMessageNotification, "field 'rlSplashScreenMessageNotification'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFirstActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so code in the activity must not read them
    // once unbind has run.
    target.email = null;
    target.password = null;
    target.lastName = null;
    target.firstName = null;
    target.mobilePhone = null;
    target.rlMail = null;
    target.rlPassword = null;
    target.rlLastName = null;
    target.rlFirstName = null;
    target.rlMobile = null;
    target.mandatory = null;
    target.registerHeader = null;
    target.registerHeaderLayout = null;
    target.registerContinue = null;
    target.rlSplashScreenMessageNotification = null;
  }
}
