/*
 * Caches the child views of a live-score list row according to its view type. Type 0 rows keep
 * only the header text. Type 1 rows keep the tournament icon, name, arrow, row container and
 * loading animation. The fields belonging to the other type stay null.
 */
package com.pririmex.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pririmex.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LivescoreItemHolder extends RecyclerView.ViewHolder {

    public TextView headerText;

    public ImageView tournamentImageIcon;
    public TextView tournamentName;
    public ImageView arrowRight;
    public RelativeLayout row;
    public AVLoadingIndicatorView animation;

    public LivescoreItemHolder(View itemView, int viewType) {
        super(itemView);
        // Any other viewType leaves every field null, so callers must read only the fields that
        // match the type they created.
        if (viewType == 0) {
            headerText = (TextView) itemView.findViewById(R.id.liveSHeader);
        } else if (viewType == 1){
            tournamentImageIcon = itemView.findViewById(R.id.iv_livescoresleagues);
            tournamentName = itemView.findViewById(R.id.tv_livescoresleagues);
            arrowRight = itemView.findViewById(R.id.iv_nd_arrow);
            row = itemView.findViewById(R.id.row);
            animation = itemView.findViewById(R.id.animation);
        }
    }
}
