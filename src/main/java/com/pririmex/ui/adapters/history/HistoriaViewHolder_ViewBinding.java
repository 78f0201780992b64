/*
 * Connects HistoriaViewHolder's two view fields to views in its layout when constructed, and sets
 * them back to null in unbind.
 */
package com.pririmex.ui.adapters.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririmex.R;

public class HistoriaViewHolder_ViewBinding implements Unbinder {
  private HistoriaViewHolder target;

  @UiThread
  public HistoriaViewHolder_ViewBinding(HistoriaViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type.
    target.historyText = Utils.findRequiredViewAsType(source, R.id.history_text, "field 'historyText'", TextView.class);
    target.historyImg = Utils.findRequiredViewAsType(source, R.id.history_img, "field 'historyImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoriaViewHolder target = this.target;
    // A second unbind finds target null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyText = null;
    target.historyImg = null;
  }
}
