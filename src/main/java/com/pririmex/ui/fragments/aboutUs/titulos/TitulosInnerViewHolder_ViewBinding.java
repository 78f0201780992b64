/*
 * Finds a carousel page's text view and stores it in the holder, then clears it on unbind. The
 * lookup is required, so a layout without titulos_epoca_text fails at bind time.
 */
package com.pririmex.ui.fragments.aboutUs.titulos;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririmex.R;

public class TitulosInnerViewHolder_ViewBinding implements Unbinder {
  private TitulosInnerViewHolder target;

  @UiThread
  public TitulosInnerViewHolder_ViewBinding(TitulosInnerViewHolder target, View source) {
    this.target = target;

    target.titulosText = Utils.findRequiredViewAsType(source, R.id.titulos_epoca_text, "field 'titulosText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitulosInnerViewHolder target = this.target;
    // A repeat unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titulosText = null;
  }
}
