/*
 * Shows the bet-users ranking, one bet_ranking_row per user in list order, numbered from 1. Each
 * bind reads shared objects from the MyApplication store: the registered bet user, to pick which
 * row gets the highlight colour, and the links config, to decide whether a logo is shown. The list
 * comes from the constructor and can be replaced by the store's "betuserslist" entry through
 * refresh, which redraws every row. Child views are looked up on each bind rather than cached in
 * the holder.
 */
package com.pririmex.ui.adapters.prognosticosrankings;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.pririmex.R;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.BetUsers;
import com.pririmex.models.storage.MyApplication;

import java.util.ArrayList;

public class PrognosticosrankingAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Used for colour lookups and as the Glide context for logo loads.
     */
    private Context context;
    /**
     * Users in display order; the row number is index plus one. The constructor keeps the caller's
     * list reference, so changes to that list show up after a notify.
     */
    private ArrayList<BetUsers> betUserses;


    public PrognosticosrankingAdapter(Context context,
                                      ArrayList<BetUsers> arrayList) {
        this.context = context;
        this.betUserses = arrayList;

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.bet_ranking_row, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        View view = holder.itemView;
        TextView ranking_number = view.findViewById(R.id.ranking_number);
        TextView name = view.findViewById(R.id.name);
        TextView points = view.findViewById(R.id.points);
        // The label is one-based, e.g. position 0 shows "1. ".
        ranking_number.setText(String.valueOf(position + 1) + ". ");

        // Compares the one-based row number as text with the registered user's rank string, e.g.
        // rank "3" matches position 2, and that row's name turns red.
        if (String.valueOf(position + 1).equals(((BetUsers) MyApplication.getInstance().get("registerBetuser")).getUserRank())) {

            name.setTextColor(ContextCompat.getColor(context, R.color.main_color_red));
            ranking_number.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
            points.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
        } else {
            // The colours are set in both branches because a recycled row may still carry the
            // highlight from its previous bind.
            name.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
            ranking_number.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
            points.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));

        }

        // With no list, the row shows fixed "No data" placeholders instead of user fields.
        if (betUserses != null) {
            // An empty nick or score clears the recycled view's previous text.
            if (!betUserses.get(position).getUserNick().isEmpty()) {
                // Shrinks long nicks to fit: up to 10 characters gets 18sp, 11 to 13 gets 14sp, 14
                // or more gets 12sp; e.g. "PlayerNumber1" has 13 characters, so it is drawn at
                // 14sp.
                if (betUserses.get(position).getUserNick().length() > 10 && betUserses.get(position).getUserNick().length() < 14) {
                    name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else if (betUserses.get(position).getUserNick().length() > 13) {
                    name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else {
                    name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }
                name.setText(betUserses.get(position).getUserNick());
            } else {
                name.setText("");
            }
            if (!betUserses.get(position).getScore().isEmpty()) {
                points.setText(betUserses.get(position).getScore());
            } else {
                points.setText("");
            }
        } else {
            name.setText("No data");
            points.setText("No Data");
        }

        ImageView logo_club = view.findViewById(R.id.logo_club);
        // Made visible first so a row that was hidden on an earlier bind is reset before the
        // config check.
        logo_club.setVisibility(View.VISIBLE);
        // A DroidGameIcons value of "0" in the links config hides the logo column; any other value
        // loads a logo per row.
        if (!((AllLinks) MyApplication.getInstance().get("allLinks")).getDroidGameIcons().equals("0")) {
            logo_club.setVisibility(View.VISIBLE);
            // The logo URL is the user's app id placed between a fixed prefix and ".png".
            String path = "http://www.esports-content.example/esports/content/special/logos/logo_" + betUserses.get(position).getAppId() + ".png";
            // The constant signature gives every load the same extra cache key, so a cached logo
            // is reused across binds. The placeholder shows both while loading and on error.
            Glide.with(context)
                    .load(path)
                    .placeholder(R.drawable.placeholder_clubs)
                    .error(R.drawable.placeholder_clubs)
                    .signature(new StringSignature("timestamp"))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(logo_club);
        } else {
            logo_club.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // One row per user.
        return betUserses.size();
    }

    /**
     * Replaces the list with the store's "betuserslist" entry and redraws every row, so that entry
     * must already be set.
     */
    public void refresh() {
        betUserses = (ArrayList<BetUsers>) MyApplication.getInstance().get("betuserslist");
        notifyDataSetChanged();
    }
}
