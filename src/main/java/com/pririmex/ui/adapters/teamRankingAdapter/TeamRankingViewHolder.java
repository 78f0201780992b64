/*
 * Holds the views of one team ranking row, whose fields are filled by
 * TeamRankingViewHolder_ViewBinding from the layout passed in. Because those lookups are required,
 * both row layouts must contain every bound id. The base holder's click and bind hooks are left
 * empty, so the adapter sets text directly on the public fields.
 */
package com.pririmex.ui.adapters.teamRankingAdapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import butterknife.BindView;

import com.pririmex.R;
import com.pririmex.models.pojo.PointData;
import com.pririmex.ui.adapters.base.BaseViewHolder;

public class TeamRankingViewHolder extends BaseViewHolder<PointData> {

    @BindView(R.id.tv_team_ranking_header)
    public TextView tvTeamRankingHeader;
    @BindView(R.id.tv_home_points)
    public TextView tvHomePoints;
    @BindView(R.id.tv_overall_points)
    public TextView tvOverallPoints;
    @BindView(R.id.tv_away_points)
    public TextView tvAwayPoints;
    @BindView(R.id.iv_line)
    public ImageView ivLine;
    @BindView(R.id.topLine)
    public View topLine;

    public TeamRankingViewHolder(@NonNull ViewGroup parent, @LayoutRes int resLayout) {
        super(parent, resLayout);
    }

    @Override
    protected void onClick(View view, PointData viewModel) {

    }

    @Override
    protected void onBind(PointData viewModel, int pos) {

    }
}
