/*
 * Binds NewsFragment's recycler view and title by id, writing straight into the fragment's fields,
 * and unbind sets both fields back to null. Calling unbind a second time throws
 * IllegalStateException, because target is already null by then.
 */
package com.pririmex.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririmex.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field description appears in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.newsPageRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'header'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.header = null;
  }
}
