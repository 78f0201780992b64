/*
 * Connects a TeamRankingViewHolder to its views. The constructor finds each id in the source view
 * and stores the result on the holder's fields, and unbind clears those fields and drops the
 * holder. Every lookup is required, so a layout missing any of the six ids fails when the binding
 * is built.
 */
package com.pririmex.ui.adapters.teamRankingAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririmex.R;

public class TeamRankingViewHolder_ViewBinding implements Unbinder {
  private TeamRankingViewHolder target;

  @UiThread
  public TeamRankingViewHolder_ViewBinding(TeamRankingViewHolder target, View source) {
    this.target = target;

    target.tvTeamRankingHeader = Utils.findRequiredViewAsType(source, R.id.tv_team_ranking_header, "field 'tvTeamRankingHeader'", TextView.class);
    target.tvHomePoints = Utils.findRequiredViewAsType(source, R.id.tv_home_points, "field 'tvHomePoints'", TextView.class);
    target.tvOverallPoints = Utils.findRequiredViewAsType(source, R.id.tv_overall_points, "field 'tvOverallPoints'", TextView.class);
    target.tvAwayPoints = Utils.findRequiredViewAsType(source, R.id.tv_away_points, "field 'tvAwayPoints'", TextView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    // topLine is fetched as a plain View, so no type check is made.
    target.topLine = Utils.findRequiredView(source, R.id.topLine, "field 'topLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamRankingViewHolder target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the binding no longer refers to the holder once unbind returns.
    this.target = null;

    target.tvTeamRankingHeader = null;
    target.tvHomePoints = null;
    target.tvOverallPoints = null;
    target.tvAwayPoints = null;
    target.ivLine = null;
    target.topLine = null;
  }
}
