/*
 * Connects a TitulosViewHolder's three view fields to views in its item layout and clears them on
 * unbind. The lookups are optional, so a layout without one of these ids leaves that field null
 * instead of failing.
 */
package com.pririmex.ui.fragments.aboutUs.titulos;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririmex.R;

public class TitulosAdapter$TitulosViewHolder_ViewBinding implements Unbinder {
  private TitulosAdapter.TitulosViewHolder target;

  @UiThread
  public TitulosAdapter$TitulosViewHolder_ViewBinding(TitulosAdapter.TitulosViewHolder target,
      View source) {
    this.target = target;

    target.titulosEpocaRv = Utils.findOptionalViewAsType(source, R.id.titulos_epoca_rv, "field 'titulosEpocaRv'", RecyclerView.class);
    target.titulosNext = Utils.findOptionalViewAsType(source, R.id.titulos_next, "field 'titulosNext'", ImageView.class);
    target.titulosPrevious = Utils.findOptionalViewAsType(source, R.id.titulos_previous, "field 'titulosPrevious'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitulosAdapter.TitulosViewHolder target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titulosEpocaRv = null;
    target.titulosNext = null;
    target.titulosPrevious = null;
  }
}
