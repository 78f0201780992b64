/*
 * Butter Knife view binding for RegisterSecondActivity. The constructor looks up nine views by id
 * and writes them into the activity's package-visible fields, and unbind sets those fields back to
 * null. findRequiredViewAsType throws when an id is absent or its view has another type, and the
 * quoted field name appears in the error.
 */
package com.pririmex.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririmex.R;

public class RegisterSecondActivity_ViewBinding implements Unbinder {
  private RegisterSecondActivity target;

  @UiThread
  public RegisterSecondActivity_ViewBinding(RegisterSecondActivity target) {
    // Searches the window's decor view, so it works only after setContentView has inflated the
    // layout, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSecondActivity_ViewBinding(RegisterSecondActivity target, View source) {
    this.target = target;

    target.adress1 = Utils.findRequiredViewAsType(source, R.id.tv_adr1, "field 'adress1'", EditText.class);
    target.address2 = Utils.findRequiredViewAsType(source, R.id.tv_adr2, "field 'address2'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'city'", EditText.class);
    target.province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'province'", EditText.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.text_country, "field 'country'", Spinner.class);
    target.countryTV = Utils.findRequiredViewAsType(source, R.id.text_country_tv, "field 'countryTV'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.tv_app_header, "field 'header'", TextView.class);
    target.register = Utils.findRequiredViewAsType(source, R.id.register_continue, "field 'register'", Button.class);
    target.rlSplashScreenMessageNotification = Utils.findRequiredViewAsType(source, R.id.rlSplashScreenMessageNotification, "field 'rlSplashScreenMessageNotification'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSecondActivity target = this.target;
    // Each binding can be cleared only once: target is nulled just below, so a second unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adress1 = null;
    target.address2 = null;
    target.city = null;
    target.province = null;
    target.country = null;
    target.countryTV = null;
    target.header = null;
    target.register = null;
    target.rlSplashScreenMessageNotification = null;
  }
}
