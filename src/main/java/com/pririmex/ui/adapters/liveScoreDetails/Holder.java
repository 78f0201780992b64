/*
 * Caches the view lookups for one row of the match details list, so binding code can reach the
 * club names and images, the separator line, the date, the result and the minute directly. The
 * typeItem passed in decides which extra views are looked up. Type 2 adds the odds container, the
 * three odd buttons, their texts and a selection label. Type 1 takes selection from a different
 * id, and any other value leaves those fields null.
 */
package com.pririmex.ui.adapters.liveScoreDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pririmex.R;

public class Holder extends RecyclerView.ViewHolder {

    protected TextView firstClub, secondClub, gameDate, gameResult, minutes, selection;
    protected ImageView firstClubImage, secondClubImage;
    protected View littleLine;

    protected RelativeLayout homeOdd, xOdd, awayOdd;
    protected TextView homeOddTxt, xOddTxt, awayOddTxt;

    protected LinearLayout liveOdds;

    public Holder(View itemView, int typeItem) {
        super(itemView);


        // findViewById returns null for an id missing from the inflated layout, so each field is
        // usable only with layouts that contain it.
        firstClub = itemView.findViewById(R.id.first_club_name);
        secondClub = itemView.findViewById(R.id.second_club_name);

        firstClubImage = itemView.findViewById(R.id.first_club_image);
        secondClubImage = itemView.findViewById(R.id.second_club_image);

        littleLine = itemView.findViewById(R.id.litle_line);

        gameDate = itemView.findViewById(R.id.game_date);
        gameResult = itemView.findViewById(R.id.game_result);
        minutes = itemView.findViewById(R.id.game_minute);

        // The values 2 and 1 equal Item.TYPE_UPCOMING_GAME and TYPE_LIVE_GAME. The caller must
        // pass the same code it used to pick the layout, or the odds fields stay null and using
        // them throws NullPointerException.
        if (typeItem == 2) {
            liveOdds = itemView.findViewById(R.id.live_odds);

            homeOdd = itemView.findViewById(R.id.home_odd_button);
            xOdd = itemView.findViewById(R.id.x_odd_button);
            awayOdd = itemView.findViewById(R.id.away_odd_button);
            homeOddTxt = itemView.findViewById(R.id.odd_home);
            xOddTxt = itemView.findViewById(R.id.odd_x);
            awayOddTxt = itemView.findViewById(R.id.odd_away);
            selection = itemView.findViewById(R.id.selecione);
        }
        else if (typeItem == 1)
            selection = itemView.findViewById(R.id.who_will_win);
    }
}
