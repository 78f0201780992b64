/*
 * Attaches a TeamRankingScoreFragment's eight view fields to views found by id under a source
 * view, and later detaches them. The constructor fills each field through ButterKnife's
 * findRequiredViewAsType, so every listed id must exist in the layout with the matching view type.
 * unbind is meant to run once, after which the fragment holds no view references.
 */
package com.pririmex.ui.fragments.rankings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririmex.R;

public class TeamRankingScoreFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null here means the bindings are already
   * cleared.
   */
  private TeamRankingScoreFragment target;

  @UiThread
  public TeamRankingScoreFragment_ViewBinding(TeamRankingScoreFragment target, View source) {
    this.target = target;

    target.tvClubName = Utils.findRequiredViewAsType(source, R.id.tv_clubName, "field 'tvClubName'", TextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvHeader'", TextView.class);
    target.tvRankingHome = Utils.findRequiredViewAsType(source, R.id.tv_ranking_home, "field 'tvRankingHome'", TextView.class);
    target.tvRankingOverall = Utils.findRequiredViewAsType(source, R.id.tv_ranking_overall, "field 'tvRankingOverall'", TextView.class);
    target.tvRankingAway = Utils.findRequiredViewAsType(source, R.id.tv_ranking_away, "field 'tvRankingAway'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.teamRankingLogo, "field 'imageView'", ImageView.class);
    target.recyclerViewDetails = Utils.findRequiredViewAsType(source, R.id.rv_ranking_details, "field 'recyclerViewDetails'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamRankingScoreFragment target = this.target;
    // A second unbind call fails here rather than passing without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views of a layout it no longer shows.
    target.tvClubName = null;
    target.tvHeader = null;
    target.tvRankingHome = null;
    target.tvRankingOverall = null;
    target.tvRankingAway = null;
    target.tvPosition = null;
    target.imageView = null;
    target.recyclerViewDetails = null;
  }
}
