/*
 * Builds the league table as a grid list that mixes header rows and team rows, filled one item at
 * a time through addItem. getItemViewType turns each Item's type into a layout choice in
 * onCreateViewHolder, and onBindViewHolder sends each position to header or team binding. Both
 * bindings size the five stat columns as the same fractions of the screen width, so the titles
 * line up with the values. Team rows read the links config, the icon URL base and the team terms
 * map from the MyApplication store to load a crest, and a tap opens that team's detail fragment in
 * place of the main content. An optional slide-in animation plays as rows appear further down the
 * list.
 */
package com.pririmex.ui.adapters.rankingsAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.pririmex.ui.adapters.Holder;
import com.pririmex.R;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.Standing;
import com.pririmex.models.pojo.TeamTerms;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.settings.Settings;
import com.pririmex.ui.fragments.rankings.TeamRankingScoreFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RankingsAdapter extends RecyclerView.Adapter<Holder> {


    /**
     * Rows in display order. Only addItem changes it, and it only grows.
     */
    private final List<Item> mItemList = new ArrayList<>();
    private final Context mContext;
    private final FragmentManager fragmentManager;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate.
     */
    private int lastPositionAnimation = -1;

    /**
     * Re-read from the store on every team bind, so config changes apply to rows bound later.
     */
    private AllLinks allLinks;

    /**
     * Store used to record which row was tapped.
     */
    private MyApplication myApp = MyApplication.getInstance();
    private boolean animateRecyclerView;
    private int redColor;
    private int whiteColor;
    /**
     * Background of even positions; odd positions get white.
     */
    private int light_gray_Color;
    /**
     * Basis for every column width set in both bind methods.
     */
    private int screenWidth;
    private int blackColor;


    public RankingsAdapter(Context context,
                           GridLayoutManager gridLayoutManager,
                           FragmentManager fragmentManager, boolean animate) {

        mContext = context;

        this.fragmentManager = fragmentManager;

        // Both branches return 1, so headers and team rows each take one span.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return isHeaderType(position) ? 1 : 1;
            }
        });

        // Colours are resolved once here instead of on every bind.
        redColor = ContextCompat.getColor(context, R.color.main_color_red);
        whiteColor = ContextCompat.getColor(context, R.color.main_white_color);
        blackColor = ContextCompat.getColor(context, R.color.main_black_color);

        light_gray_Color = ContextCompat.getColor(context, R.color.light_gray_rankings);
        screenWidth = Settings.getScreenWidth(context);
        animateRecyclerView = animate;

    }

    private boolean isHeaderType(int position) {
        return mItemList.get(position).getTypeItem() == Item.TYPE_HEADER;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;


        // viewType comes from getItemViewType, so header items get rankings_header and all other
        // items get rankings_row.
        if (viewType == Item.TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rankings_header, parent, false);

        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rankings_row, parent, false);
        }


        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {


        if (isHeaderType(position)) {
            bindHeaderItem(holder);
        } else {
            bindGridItem(holder, position);
        }

    }

    /**
     * Precondition: the item at position is a ChildItem; the cast fails for any other non-header
     * subclass.
     */
    private void bindGridItem(Holder holder, final int position) {
        View view = holder.itemView;


        final ChildItem rankItem = (ChildItem) mItemList.get(position);
        ImageView club_image = view.findViewById(R.id.club_image);
        TextView key = view.findViewById(R.id.position);
        TextView value = view.findViewById(R.id.team_name);
        TextView title_point = view.findViewById(R.id.points);
        TextView title_lose_rankings = view.findViewById(R.id.lose_rankings);
        TextView title_draw_rankings = view.findViewById(R.id.draw_rankings);
        TextView title_wins_rankings = view.findViewById(R.id.wins_rankings);
        TextView title_games_played_rankings = view.findViewById(R.id.games_played_rankings);


        // Alternates stripes by adapter position, so header rows also count toward the parity.
        if (position % 2 == 0) {
            view.setBackgroundColor(light_gray_Color);
        } else {
            view.setBackgroundColor(whiteColor);
        }


        RelativeLayout.LayoutParams rlParamTitlePoints = (RelativeLayout.LayoutParams)
                title_point.getLayoutParams();
        // Columns take fixed fractions of the screen width; for a width of 1080 that gives points
        // 194, lost 64, draw 86, wins 86 and played 97 after truncation.
        rlParamTitlePoints.width = (int) (screenWidth * 0.18);
        title_point.setLayoutParams(rlParamTitlePoints);

        RelativeLayout.LayoutParams rlParamTitleLose = (RelativeLayout.LayoutParams)
                title_lose_rankings.getLayoutParams();
        rlParamTitleLose.width = (int) (screenWidth * 0.06);
        title_lose_rankings.setLayoutParams(rlParamTitleLose);

        RelativeLayout.LayoutParams rlParamTitleDraw = (RelativeLayout.LayoutParams)
                title_draw_rankings.getLayoutParams();
        rlParamTitleDraw.width = (int) (screenWidth * 0.08);
        title_draw_rankings.setLayoutParams(rlParamTitleDraw);

        RelativeLayout.LayoutParams rlParamTitleWins = (RelativeLayout.LayoutParams)
                title_wins_rankings.getLayoutParams();
        rlParamTitleWins.width = (int) (screenWidth * 0.08);
        title_wins_rankings.setLayoutParams(rlParamTitleWins);

        RelativeLayout.LayoutParams rlParamTitleGamesPlayed = (RelativeLayout.LayoutParams)
                title_games_played_rankings.getLayoutParams();
        rlParamTitleGamesPlayed.width = (int) (screenWidth * 0.09);
        title_games_played_rankings.setLayoutParams(rlParamTitleGamesPlayed);


        // Shows the raw adapter position, which counts header rows; with one header at the top,
        // the first team shows "1".
        key.setText(String.valueOf(position));
        value.setText(rankItem.getStanding().getTeamName());
        title_point.setText(String.valueOf(rankItem.getStanding().getTotalPoints()));
        title_games_played_rankings.setText(String.valueOf(rankItem.getStanding().getTotalPlayed()));
        title_wins_rankings.setText(String.valueOf(rankItem.getStanding().getTotalWon()));
        title_draw_rankings.setText(String.valueOf(rankItem.getStanding().getTotalDraw()));
        title_lose_rankings.setText(String.valueOf(rankItem.getStanding().getTotalLost()));

        String teamIconURL = (String) MyApplication.getInstance().get("teamIconURL");

        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        String URL = "";
        // Club icon modes "2" and "3" build a crest URL; in any other mode the load gets an empty
        // URL.
        if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
            // The URL is the icon base, then the team id, then ".png?pic=" and the team's ts, e.g.
            // id 42 gives base + "42.png?pic=" + ts. The ts query value changes the URL when ts
            // changes.
            URL = teamIconURL + String.valueOf(rankItem.getStanding().getTeamID()) + ".png" + "?pic=" + ((TeamTerms) ((LinkedHashMap) MyApplication.getInstance().get("teamTerms")).get(String.valueOf(rankItem.getStanding().getTeamID()))).getTs();

        }

        // The cache signature is the team's ts, so a new ts bypasses the cached crest. The
        // teamTerms map must hold an entry under each shown team id as text, because getTs is
        // called on the lookup result.
        Glide.with(mContext)
                .load(URL)
                .signature(new StringSignature(((TeamTerms) ((LinkedHashMap) MyApplication.getInstance().get("teamTerms")).get(String.valueOf(rankItem.getStanding().getTeamID()))).getTs()))
                .placeholder(R.drawable.placeholder_clubs)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(club_image);


        // The listener is reassigned on each bind, so a recycled row opens the team it currently
        // shows.
        view.setOnClickListener(v -> {

            Standing standing = rankItem.getStanding();
            Bundle bundle = new Bundle();
            bundle.putSerializable("Standing", standing);

            // Records the tapped position in the store under "livescoreOrRankingsSecondScreen",
            // where other screens can read it.
            myApp.set("livescoreOrRankingsSecondScreen", position);

            Fragment teamRankingScoreFragment = new TeamRankingScoreFragment();
            teamRankingScoreFragment.setArguments(bundle);
            // Replaces the main container with the team detail and adds it to the back stack, so
            // Back returns to the table.
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                    .replace(R.id.fragment_main, teamRankingScoreFragment)
                    .addToBackStack(null)
                    .commit();
        });


        if (animateRecyclerView)
            setAnimation(holder.itemView, position);


    }

    /**
     * Only positions beyond the highest already animated slide in, so scrolling back up does not
     * replay the effect. The tracker never resets, so each position animates at most once for the
     * life of this adapter.
     */
    private void setAnimation(View viewToAnimate, int position) {

        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPositionAnimation) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPositionAnimation = position;
        }
    }

    /**
     * Stops a running slide-in when the row leaves the window, so the view is not mid-animation
     * when it is reused.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull Holder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    /**
     * Clears any animation again on recycle before the holder is bound to another position.
     */
    @Override
    public void onViewRecycled(@NonNull Holder holder) {
        super.onViewRecycled(holder);
        holder.itemView.clearAnimation();
    }

    /**
     * Applies the same column fractions as bindGridItem so the column titles sit above their
     * values; no text is set here.
     */
    private void bindHeaderItem(Holder holder) {
        View view = holder.itemView;

        TextView title_point = view.findViewById(R.id.points);
        TextView title_lose_rankings = view.findViewById(R.id.lose_rankings);
        TextView title_draw_rankings = view.findViewById(R.id.draw_rankings);
        TextView title_wins_rankings = view.findViewById(R.id.wins_rankings);
        TextView title_games_played_rankings = view.findViewById(R.id.games_played_rankings);

        RelativeLayout.LayoutParams rlParamTitlePoints = (RelativeLayout.LayoutParams)
                title_point.getLayoutParams();
        rlParamTitlePoints.width = (int) (screenWidth * 0.18);
        title_point.setLayoutParams(rlParamTitlePoints);

        RelativeLayout.LayoutParams rlParamTitleLose = (RelativeLayout.LayoutParams)
                title_lose_rankings.getLayoutParams();
        rlParamTitleLose.width = (int) (screenWidth * 0.06);
        title_lose_rankings.setLayoutParams(rlParamTitleLose);

        RelativeLayout.LayoutParams rlParamTitleDraw = (RelativeLayout.LayoutParams)
                title_draw_rankings.getLayoutParams();
        rlParamTitleDraw.width = (int) (screenWidth * 0.08);
        title_draw_rankings.setLayoutParams(rlParamTitleDraw);

        RelativeLayout.LayoutParams rlParamTitleWins = (RelativeLayout.LayoutParams)
                title_wins_rankings.getLayoutParams();
        rlParamTitleWins.width = (int) (screenWidth * 0.08);
        title_wins_rankings.setLayoutParams(rlParamTitleWins);

        RelativeLayout.LayoutParams rlParamTitleGamesPlayed = (RelativeLayout.LayoutParams)
                title_games_played_rankings.getLayoutParams();
        rlParamTitleGamesPlayed.width = (int) (screenWidth * 0.09);
        title_games_played_rankings.setLayoutParams(rlParamTitleGamesPlayed);

    }

    @Override
    public int getItemViewType(int position) {
        // Collapses any item type into header or team, the only two view types onCreateViewHolder
        // knows.
        return mItemList.get(position).getTypeItem() == Item.TYPE_HEADER ? Item.TYPE_HEADER : Item.TYPE_ITEM;

    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }


    /**
     * Appends and redraws the whole list on each call, so adding n items triggers n full
     * refreshes. Items are shown in the order they are added.
     */
    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }


}
