/*
 * Fills RankingsFragment's title and list views by id through findRequiredViewAsType, which throws
 * when a view is absent or of another type. unbind clears them, and a second unbind throws
 * IllegalStateException because the target is nulled on the first call.
 */
package com.pririmex.ui.fragments.rankings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririmex.R;

public class RankingsFragment_ViewBinding implements Unbinder {
  private RankingsFragment target;

  @UiThread
  public RankingsFragment_ViewBinding(RankingsFragment target, View source) {
    this.target = target;

    target.headerTxt = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'headerTxt'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rankingsRecycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTxt = null;
    target.mRecyclerView = null;
  }
}
