/*
 * Shows a list of PointData rows, using a compact layout for rows flagged as position info and a
 * three-column layout for all other rows. getItemViewType reads each row's flag, and
 * onCreateViewHolder inflates the matching layout. The payload overload of onBindViewHolder writes
 * the header text and points into the holder's public text views, while the two-argument overload
 * does nothing. The list is stored in the base adapter through setItems.
 */
package com.pririmex.ui.adapters.teamRankingAdapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pririmex.R;
import com.pririmex.models.pojo.PointData;
import com.pririmex.ui.adapters.base.BaseAdapter;

import java.util.List;

public class TeamRankingAdapter extends BaseAdapter<PointData, TeamRankingViewHolder> {

    /**
     * POSITION_INF0 and HOME_STATS share the value 0, and OTHER_INF0 and OVERALL_STATS share 1.
     * POSITION_INF0 and OTHER_INF0 are view types, while the others are indexes into a row's
     * points list.
     */
    private static int POSITION_INF0 = 0;
    private static int HOME_STATS = 0;
    private static int AWAY_STATS= 2;
    private static int OTHER_INF0 = 1;
    private static int OVERALL_STATS = 1;


    public TeamRankingAdapter(@NonNull List<PointData> items) {
        setItems(items);
    }

    @NonNull
    @Override
    public TeamRankingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than 0 gets the three-column layout.
        int resLayout = viewType == POSITION_INF0 ?  R.layout.child_team_ranking_position : R.layout.child_team_ranking;
        return new TeamRankingViewHolder(parent, resLayout);
    }

    @Override
    public int getItemViewType(int position) {
        if (getItems().get(position).isPositionInfo()) {
            return POSITION_INF0;
        } else {
            return OTHER_INF0;
        }
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public void onBindViewHolder(@NonNull TeamRankingViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        PointData pd = getItems().get(position);

        holder.tvTeamRankingHeader.setText(pd.getDescription());

        // Position-info rows read only index 1, so their points list needs at least two entries.
        // Other rows read indexes 0, 1 and 2; for example, points [3, 5, 2] show home 3, overall 5
        // and away 2.
        if (pd.isPositionInfo()) {
            holder.tvOverallPoints.setText(pd.getPointsList().get(OVERALL_STATS).toString());
        } else {
            holder.tvHomePoints.setText(pd.getPointsList().get(HOME_STATS).toString());
            holder.tvOverallPoints.setText(pd.getPointsList().get(OVERALL_STATS).toString());
            holder.tvAwayPoints.setText(pd.getPointsList().get(AWAY_STATS).toString());
        }
    }

    /**
     * Empty on purpose, because all binding is done in the payload overload above.
     */
    @Override
    public void onBindViewHolder(@NonNull TeamRankingViewHolder viewHolder, int position) {

    }

}
