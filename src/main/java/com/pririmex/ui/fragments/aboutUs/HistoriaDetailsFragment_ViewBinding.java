/*
 * Binds HistoriaDetailsFragment's headerText to the tvTitle view under the given root and clears
 * it on unbind. The target reference is dropped first, so a second unbind throws.
 */
package com.pririmex.ui.fragments.aboutUs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririmex.R;

public class HistoriaDetailsFragment_ViewBinding implements Unbinder {
  private HistoriaDetailsFragment target;

  @UiThread
  public HistoriaDetailsFragment_ViewBinding(HistoriaDetailsFragment target, View source) {
    this.target = target;

    // Fails if the inflated layout lacks a tvTitle TextView, so every layout onCreateView may pick
    // must contain one.
    target.headerText = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'headerText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoriaDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
  }
}
