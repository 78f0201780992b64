/*
 * Connects a LiveScoresPredictionDetailsFragment to its inflated layout. The constructor finds
 * four required views in the given root by resource id, checks each against its expected type, and
 * writes them into the fragment's fields. unbind() later nulls those fields and drops the fragment
 * reference, so each binding is created once and unbound once.
 */
package com.pririmex.ui.fragments.predicitions;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririmex.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LiveScoresPredictionDetailsFragment_ViewBinding implements Unbinder {
  private LiveScoresPredictionDetailsFragment target;

  @UiThread
  public LiveScoresPredictionDetailsFragment_ViewBinding(LiveScoresPredictionDetailsFragment target,
      View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'header'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.livescoredetails, "field 'mRecyclerView'", RecyclerView.class);
    target.animation = Utils.findRequiredViewAsType(source, R.id.animation, "field 'animation'", AVLoadingIndicatorView.class);
    target.rlSplashScreenMessageNotification = Utils.findRequiredViewAsType(source, R.id.rlSplashScreenMessageNotification, "field 'rlSplashScreenMessageNotification'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveScoresPredictionDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means a second unbind() call hits the exception above instead
    // of nulling the fields again.
    this.target = null;

    target.header = null;
    target.mRecyclerView = null;
    target.animation = null;
    target.rlSplashScreenMessageNotification = null;
  }
}
