/*
 * Fills LeaguesFragment's five bound view fields from its inflated layout and clears them again;
 * ButterKnife.bind in LeaguesFragment.onCreateView resolves to this class. The constructor looks
 * up each id with findRequiredViewAsType, which throws if a view is absent or of another type.
 * unbind nulls the stored target first, so a second call throws IllegalStateException.
 */
package com.pririmex.ui.fragments.rankings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorberel.bannners.PictureBanner;
import com.pririmex.R;

public class LeaguesFragment_ViewBinding implements Unbinder {
  private LeaguesFragment target;

  @UiThread
  public LeaguesFragment_ViewBinding(LeaguesFragment target, View source) {
    this.target = target;

    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvHeader'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.liveScoresRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rlNorification = Utils.findRequiredViewAsType(source, R.id.rlSplashScreenMessageNotification, "field 'rlNorification'", RelativeLayout.class);
    target.pictureBanner = Utils.findRequiredViewAsType(source, R.id.banner_picture, "field 'pictureBanner'", PictureBanner.class);
    target.adSpace = Utils.findRequiredViewAsType(source, R.id.adspace, "field 'adSpace'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the binding be marked cleared before the fields are nulled
    // through it.
    LeaguesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.mRecyclerView = null;
    target.rlNorification = null;
    target.pictureBanner = null;
    target.adSpace = null;
  }
}
