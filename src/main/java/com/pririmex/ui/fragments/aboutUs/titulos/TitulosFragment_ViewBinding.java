/*
 * Binds TitulosFragment's header text and list views from its layout and sets them back to null on
 * unbind.
 */
package com.pririmex.ui.fragments.aboutUs.titulos;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririmex.R;

public class TitulosFragment_ViewBinding implements Unbinder {
  private TitulosFragment target;

  @UiThread
  public TitulosFragment_ViewBinding(TitulosFragment target, View source) {
    this.target = target;

    // These lookups are required, so binding throws if either id is absent from the layout.
    target.headerText = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'headerText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.titulos_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitulosFragment target = this.target;
    // Unbind can run only once. A repeat call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
    target.recyclerView = null;
  }
}
