/*
 * Wires the views of a HimnoFragment layout into the fragment's fields and later releases them.
 * The constructor looks up three required views by id, casts each to its expected type and stores
 * it on the target. unbind nulls those fields. Binding must happen before unbind, and unbind may
 * run only once.
 */
package com.pririmex.ui.fragments.aboutUs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririmex.R;

public class HimnoFragment_ViewBinding implements Unbinder {
  private HimnoFragment target;

  @UiThread
  public HimnoFragment_ViewBinding(HimnoFragment target, View source) {
    this.target = target;

    target.headerText = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'headerText'", TextView.class);
    target.himnoYt = Utils.findRequiredViewAsType(source, R.id.himno_yt, "field 'himnoYt'", ImageView.class);
    target.ivStadionMadness = Utils.findRequiredViewAsType(source, R.id.ivStadionMadness, "field 'ivStadionMadness'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HimnoFragment target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
    target.himnoYt = null;
    target.ivStadionMadness = null;
  }
}
