/*
 * Connects an EstadioVictoriaFragment to its views. The constructor looks up the required title
 * view by id and stores it in headerText. unbind clears that field and the target, so a later
 * unbind throws IllegalStateException instead of clearing the views twice.
 */
package com.pririmex.ui.fragments.aboutUs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririmex.R;

public class EstadioVictoriaFragment_ViewBinding implements Unbinder {
  private EstadioVictoriaFragment target;

  @UiThread
  public EstadioVictoriaFragment_ViewBinding(EstadioVictoriaFragment target, View source) {
    this.target = target;

    target.headerText = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'headerText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EstadioVictoriaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
  }
}
