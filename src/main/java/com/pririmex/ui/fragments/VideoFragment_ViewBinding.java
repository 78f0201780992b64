/*
 * The constructor is given the fragment and its inflated root, and assigns both view fields at
 * once. unbind may be called only once; after it, both fields are null and a second call throws.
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

/**
 * Fills VideoFragment's bound views from the inflated layout; each lookup throws if its view id is
 * missing or of another type.
 */
public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error thrown when the lookup fails.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.videoPageRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'header'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // Because target is cleared first, a second unbind fails here and does not touch the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.header = null;
  }
}
