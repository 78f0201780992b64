/*
 * Fills a RecyclerView with the user's bets as a flat list of typed rows: a wallet header, active
 * bet rows, a history header, settled bet rows and a "no bets" row. refresh rebuilds that list
 * from the bets held in the MyApplication store. getItemViewType returns each row's type code,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder sends the holder to the
 * matching bind method. Both bet-row binders share loadPictures for club logos and the sponsor
 * banner, and share the two date helpers for match date and time. Labels come from the term map in
 * the store, each with an English fallback, and the wallet header shows whatever amount
 * changeInPlayGames last stored.
 */
package com.pririmex.ui.adapters.predictions;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.pririmex.R;
import com.pririmex.fantasygame.NoInternetConnectionDialog;
import com.pririmex.fantasygame.UserBet;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.TeamTerms;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.settings.Settings;
import com.pririmex.ui.activities.MainActivity;
import com.pririmex.ui.fragments.WebSocialFragment;
import com.pririmex.ui.fragments.predicitions.TurtorialDialog;
import com.pririmex.util.DateConverterUtil;
import com.pririmex.util.NetworkConnectionUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Each row is an Item whose type code picks both the layout and the bind method, so a new row kind
 * needs a case in getItemViewType, onCreateViewHolder and onBindViewHolder alike.
 */
public class PicksAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Rows in display order. refresh rebuilds it and addItem appends to it. Adapter positions
     * index it directly, so the every-third-row banner test in loadPictures counts header rows as
     * well as bets.
     */
    private ArrayList<Item> items = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * Set each time a wallet header is bound, so it holds the most recently bound header's label
     * and is null before the first bind.
     */
    private TextView inPlay;
    /**
     * Two-decimal amount text shown after "$" in the wallet header; until changeInPlayGames is
     * called the header shows "$" alone.
     */
    private String inPlayGames = "";
    /**
     * Only openWeb's pre-N branch uses this and the next field, and it replaces both on each call.
     */
    private Bundle bundle;
    private Fragment fragment;
    private LinkedHashMap<String, AppTerm> appTerms;
    private LinkedHashMap<String, TeamTerms> teamTerms;
    private AllLinks allLinks;
    /**
     * Handed to NetworkConnectionUtil.downloadFGLink when a sponsor banner is tapped.
     */
    private AVLoadingIndicatorView progressBar;

    public PicksAdapter(Context context, FragmentManager fragmentManager, AVLoadingIndicatorView progressBar) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        // Terms, team terms and links are read from the application store here. Terms missing at
        // this point are read again when a bet row is bound; team terms and links are not, so values
        // stored there later are not seen through those fields. Any of them may be null if nothing
        // was stored under that key.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTerms");
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        this.progressBar = progressBar;
    }

    @Override
    public int getItemViewType(int position) {
        // Any type code other than 0, 1, 2, 3 or 10 stays -1, which matches no layout in
        // onCreateViewHolder and no case in onBindViewHolder.
        int viewType = -1;
        if (items.get(position).getTypeItem() == 0)
            viewType = 0;
        else if (items.get(position).getTypeItem() == 1)
            viewType = 1;
        else if (items.get(position).getTypeItem() == 2)
            viewType = 2;
        else if (items.get(position).getTypeItem() == 3)
            viewType = 3;
        else if (items.get(position).getTypeItem() == 10)
            viewType = 10;
        return viewType;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row view itself;
        // for a view type with no layout, the view passed to Holder stays null.
        View view = null;
        if (i == 0)
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.picks_row, viewGroup, false);
        else if (i == 1)
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.picks_row_history, viewGroup, false);
        else if (i == 2)
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.picks_header, viewGroup, false);
        else if (i == 3)
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.no_bets, viewGroup, false);
        else if (i == 10)
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallet_header, viewGroup, false);

        return new Holder(view);
    }


    /**
     * The API 16 requirement comes from bindHistoryPicks, which calls View.setBackground, a method
     * the platform added at that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Recomputed from the item at this position; it gives the same code that chose the layout
        // in onCreateViewHolder.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 0:
                binPicks(holder, position);
                break;
            case 1:
                bindHistoryPicks(holder, position);
                break;
            case 2:
                bindHeaderItem(holder, position);
                break;
            case 3:
                bindNoData(holder, position);
                break;
            case 10:
                bindWalletHeader(holder, position);
                break;
        }
    }

    /**
     * Label text is replaced only when appTerms is non-null; otherwise the layout's own text
     * stays. Within the map, each key falls back to English when missing.
     */
    private void bindWalletHeader(Holder holder, int position) {
        View view = holder.itemView;
        TextView walletTxt = view.findViewById(R.id.wallet_txt);
        inPlay = view.findViewById(R.id.inplay_txt);
        TextView help = view.findViewById(R.id.help_txt);
        TextView walletAmount = view.findViewById(R.id.wallet_amount);
        TextView gameAmount = view.findViewById(R.id.inplay_amount);
        if (appTerms != null) {
            walletTxt.setText((appTerms.get("walletTxt") != null ? appTerms.get("walletTxt").getTerm() : "Wallet") + ": ");
            inPlay.setText((appTerms.get("inPlayTxt") != null ? appTerms.get("inPlayTxt").getTerm() : "In Play") + ": ");
            help.setText(appTerms.get("helpTxt") != null ? appTerms.get("helpTxt").getTerm() : "Help");
        }
        // Wallet is read from Settings on every bind and printed with two decimals in the default
        // locale, e.g. 12.5 becomes "$12.50".
        walletAmount.setText("$" +String.format("%.02f", Settings.getWallet(context)));
        gameAmount.setText("$" +inPlayGames);

        LinearLayout helpLayout = view.findViewById(R.id.help);

        // Tapping help dims the view to 0.2 alpha as press feedback and shows the tutorial dialog
        // through the adapter's FragmentManager.
        helpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.2F);
                v.startAnimation(buttonClick);
                TurtorialDialog turtorialDialog = new TurtorialDialog();
                turtorialDialog.show(fragmentManager, "dialog");
            }
        });

    }

    /**
     * Only stores the formatted text and does not notify, so the header shows it on its next bind,
     * e.g. after refresh or addItem. For example, 3.456 is stored as "3.46".
     */
    public void changeInPlayGames(float inPlayGames){
        this.inPlayGames = String.format("%.02f",inPlayGames);
    }

    /**
     * Reads the term map from the store on each bind, not from the field, so a map stored after
     * construction is used; the store must hold a map under "appTerms" here.
     */
    private void bindNoData(@NonNull Holder holder, int position) {
        TextView noData = holder.itemView.findViewById(R.id.no_data);
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noBetsYet") != null)
            noData.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noBetsYet").getTerm());
        else
            noData.setText("No bets available...");
    }

    /**
     * Same store lookup as bindNoData, for the history section title; the star icon is set on
     * every bind.
     */
    private void bindHeaderItem(@NonNull Holder holder, int position) {
        View view = holder.itemView;
        ImageView historyImage = view.findViewById(R.id.history_image);
        TextView historyTxt = view.findViewById(R.id.history_txt);
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betHistory") != null)
            historyTxt.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betHistory").getTerm());
        else
            historyTxt.setText("History");
        historyImage.setImageResource(R.drawable.history_star);
    }

    /**
     * Binds a past or pending bet: logos, final score, match date and time, chosen side, odds and
     * amount, plus a status block chosen by the bet result.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void bindHistoryPicks(@NonNull Holder holder, int position) {
        View view = holder.itemView;

        final HistoryItem item = (HistoryItem) items.get(position);
        // Loaded lazily in case terms were missing at construction; the lookups below assume the
        // map is present from here on.
        if (appTerms == null)
            appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        ImageView leftLogo = view.findViewById(R.id.left_logo);
        ImageView rightLogo = view.findViewById(R.id.right_logo);
        ImageView sponsorImage = view.findViewById(R.id.sponsor_image);
        // Team ids arrive as strings and must parse as int; a NumberFormatException here is not
        // caught.
        loadPictures(view, Integer.parseInt(item.getUserBet().getHomeTeamId()), Integer.parseInt(item.getUserBet().getAwayTeamId()), leftLogo, rightLogo, sponsorImage, position, 1);

        TextView gameDate = view.findViewById(R.id.game_date);
        TextView gameTime = view.findViewById(R.id.game_time);

        TextView gameResult = view.findViewById(R.id.game_result);
        item.getUserBet().getHomeScore();
        item.getUserBet().getAwayScore();
        // Score reads home first, e.g. "2 : 1".
        gameResult.setText(item.getUserBet().getHomeScore() + " : " + item.getUserBet().getAwayScore());

        // Both helpers pass the match time through DateConverterUtil before formatting, so date
        // and time agree.
        gameDate.setText(setGameDate(item.getUserBet().getMatchTime()));
        gameTime.setText(setGameTime(item.getUserBet().getMatchTime()));

        TextView firstClubName = view.findViewById(R.id.first_club_name);
        // Typeface is shared through the application store rather than created per row.
        firstClubName.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));

        TextView secondClubName = view.findViewById(R.id.second_club_name);
        secondClubName.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));

        firstClubName.setText(item.getUserBet().getHomeTeamName());
        secondClubName.setText(item.getUserBet().getAwayTeamName());


        TextView betOnTeam = view.findViewById(R.id.bet_on_team);
        // Bet value "1" names the home team, "2" the away team and "3" the draw term. For any
        // other value, or when a needed term is missing, this label is not set here.
        if (item.getUserBet().getBetValue().equals("1")) {
            if (appTerms.get("betOnTeam") != null)
                betOnTeam.setText(appTerms.get("betOnTeam").getTerm() + " " + item.getUserBet().getHomeTeamName());
        } else if (item.getUserBet().getBetValue().equals("2")) {
            if (appTerms.get("betOnTeam") != null)
                betOnTeam.setText(appTerms.get("betOnTeam").getTerm()  + " " + item.getUserBet().getAwayTeamName());
        } else if (item.getUserBet().getBetValue().equals("3")) {
            if (appTerms.get("betOnTeam") != null && appTerms.get("betDraw") != null)
                betOnTeam.setText(appTerms.get("betOnTeam").getTerm()  + " " + appTerms.get("betDraw").getTerm());
        }

        TextView gameOdd = view.findViewById(R.id.game_odd);
        // The US odds string is shown as-is, while the win amount is calculated from getBetOdd.
        gameOdd.setText(item.getUserBet().getBetOddUS());


        TextView betAmountTxt = view.findViewById(R.id.bet_amount_txt);
        if (appTerms.get("betAmountTxt") != null)
            betAmountTxt.setText(appTerms.get("betAmountTxt").getTerm());
        else
            betAmountTxt.setText("Bet amount:");

        TextView betAmount = view.findViewById(R.id.bet_amount);
        betAmount.setText("$" + item.getUserBet().getBetAmount());

        TextView toWinTxt = view.findViewById(R.id.to_win_txt);

        // Cleared first because a recycled holder may still show a previous winning row; only the
        // result "1" branch fills these in again.
        toWinTxt.setText("");

        TextView winAmmount = view.findViewById(R.id.win_ammount);

        winAmmount.setText("");
        ImageView imageView = view.findViewById(R.id.image_status);
        TextView gameStand = view.findViewById(R.id.game_standing);

        // Result "0" is pending (blue), "1" win (green, with payout), "2" lost (red); every other
        // code falls to the last branch as a push (black).
        if (item.getUserBet().getBetResult().equals("0")) {
            imageView.setImageResource(R.drawable.pending_blue);
            gameStand.setTextColor(ContextCompat.getColor(context, R.color.gf_notification_blue));
            gameOdd.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_blue_txt));
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betPending") != null)
                gameStand.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betPending").getTerm());
            else
                gameStand.setText("PENDING");
        } else if (item.getUserBet().getBetResult().equals("1")) {
            imageView.setImageResource(R.drawable.wongreen_x4);
            gameStand.setTextColor(ContextCompat.getColor(context, R.color.bet_green));
            gameOdd.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_green_txt));
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betWin") != null)
                gameStand.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betWin").getTerm());
            else
                gameStand.setText("WIN");

            if (appTerms.get("toWinTxt") != null)
                toWinTxt.setText(appTerms.get("toWinTxt").getTerm() );
            else
                toWinTxt.setText("To win:");

            String toWin = "";

            try {
                // Payout is odd times stake plus an oddBoost percent of that product, e.g. odd 1.8
                // and stake 10 give 18, boost 5 adds 0.9, shown "$18.90". If a parse fails or
                // allLinks is null, the exception is logged and "$" appears alone.
                float potentialWin = Float.parseFloat(item.getUserBet().getBetOdd()) * Float.parseFloat(item.getUserBet().getBetAmount());
                float oddBoost = Float.valueOf(allLinks.getOddBoost()) / 100 * potentialWin;
                potentialWin = potentialWin + oddBoost;
                toWin = String.format("%.02f", potentialWin);
            } catch (Exception e) {
                e.printStackTrace();
            }

            winAmmount.setText("$" + toWin);
        } else if (item.getUserBet().getBetResult().equals("2")) {
            imageView.setImageResource(R.drawable.lost_red);
            gameStand.setTextColor(ContextCompat.getColor(context, R.color.bet_red));
            gameOdd.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_red_txt));
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betLost") != null)
                gameStand.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betLost").getTerm());
            else
                gameStand.setText("LOST");
        } else if (!item.getUserBet().getBetResult().equals("0") && !item.getUserBet().getBetResult().equals("1") && !item.getUserBet().getBetResult().equals("2")) {
            imageView.setImageResource(R.drawable.push_x7);
            gameStand.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
            gameOdd.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_black_txt));
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betPush") != null)
                gameStand.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betPush").getTerm());
            else
                gameStand.setText("PUSH");
        }

        LinearLayout gameLayout = view.findViewById(R.id.game);
    }

    /**
     * Binds an active bet: the same layout data as a history row, minus score and status, and it
     * always shows the potential win.
     */
    private void binPicks(@NonNull Holder holder, int position) {
        View view = holder.itemView;

        final LiveItem item = (LiveItem) items.get(position);
        if (appTerms == null)
            appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        ImageView leftLogo = view.findViewById(R.id.left_logo);
        ImageView rightLogo = view.findViewById(R.id.right_logo);
        ImageView sponsorImage = view.findViewById(R.id.sponsor_image);

        // Type flag 0 marks this as a live row.
        loadPictures(view, Integer.parseInt(item.getUserBet().getHomeTeamId()), Integer.parseInt(item.getUserBet().getAwayTeamId()), leftLogo, rightLogo, sponsorImage, position, 0);



        TextView gameDate = view.findViewById(R.id.game_date);
        TextView gameTime = view.findViewById(R.id.game_time);

        gameDate.setText(setGameDate(item.getUserBet().getMatchTime()));
        gameTime.setText(setGameTime(item.getUserBet().getMatchTime()));

        TextView firstClubName = view.findViewById(R.id.first_club_name);
        firstClubName.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));

        TextView secondClubName = view.findViewById(R.id.second_club_name);
        secondClubName.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));

        firstClubName.setText(item.getUserBet().getHomeTeamName());
        secondClubName.setText(item.getUserBet().getAwayTeamName());


        // Same side-selection rule as in bindHistoryPicks: "1" home, "2" away, "3" draw term;
        // otherwise the label is left untouched.
        TextView betOnTeam = view.findViewById(R.id.bet_on_team);
        if (item.getUserBet().getBetValue().equals("1")) {
            if (appTerms.get("betOnTeam") != null)
                betOnTeam.setText(appTerms.get("betOnTeam").getTerm() + " " + item.getUserBet().getHomeTeamName());
        } else if (item.getUserBet().getBetValue().equals("2")) {
            if (appTerms.get("betOnTeam") != null)
                betOnTeam.setText(appTerms.get("betOnTeam").getTerm() + " " + item.getUserBet().getAwayTeamName());
        } else if (item.getUserBet().getBetValue().equals("3")) {
            if (appTerms.get("betOnTeam") != null && appTerms.get("betDraw") != null)
                betOnTeam.setText(appTerms.get("betOnTeam").getTerm() + " " + appTerms.get("betDraw").getTerm());
        }

        TextView gameOdd = view.findViewById(R.id.game_odd);
        gameOdd.setText(item.getUserBet().getBetOddUS());


        TextView betAmountTxt = view.findViewById(R.id.bet_amount_txt);
        if (appTerms.get("betAmountTxt") != null)
            betAmountTxt.setText(appTerms.get("betAmountTxt").getTerm() );
        else
            betAmountTxt.setText("Bet amount:");

        TextView betAmount = view.findViewById(R.id.bet_amount);

        betAmount.setText("$" + item.getUserBet().getBetAmount());


        // Active rows always carry the to-win label, unlike history rows where it appears only for
        // wins.
        TextView toWinTxt = view.findViewById(R.id.to_win_txt);
        if (appTerms.get("toWinTxt") != null)
            toWinTxt.setText(appTerms.get("toWinTxt").getTerm()  );
        else
            toWinTxt.setText("To win:");

        TextView winAmmount = view.findViewById(R.id.win_ammount);

        String toWin = "";

        try {
            // Same payout formula as the win branch of bindHistoryPicks, including the boost
            // percentage from allLinks and the "$"-only result on failure.
            float potentialWin = Float.parseFloat(item.getUserBet().getBetOdd()) * Float.parseFloat(item.getUserBet().getBetAmount());
            float oddBoost = Float.valueOf(allLinks.getOddBoost()) / 100 * potentialWin;
            potentialWin = potentialWin + oddBoost;
            toWin = String.format("%.02f", potentialWin);
        } catch (Exception e) {
            e.printStackTrace();
        }

        winAmmount.setText("$" + toWin);

        LinearLayout gameLayout = view.findViewById(R.id.game);

    }

    /**
     * From Android N upward the link opens in a Custom Tab and openedWebTab is set on the
     * activity, which requires the adapter's context to be a MainActivity. Below N, a
     * WebSocialFragment receiving the link under "link" replaces R.id.fragment_main and is put on
     * the back stack so Back returns to this list.
     */
    public void openWeb(String link, Context c) {
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((MainActivity) context).openedWebTab = true;
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(c, R.color.main_gray_color));
            builder.setStartAnimations(c, R.anim.enter_from_right, R.anim.exit_to_left);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(c, Uri.parse(link));
        } else {
            bundle = new Bundle();
            fragment = new WebSocialFragment();
            bundle.putString("link", link);
            fragment.setArguments(bundle);
            fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * notifyDataSetChanged rebinds every visible row, including the wallet header, so a value
     * stored via changeInPlayGames shows up after this call.
     */
    public void addItem(Item item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * The Date is first formatted in the default time zone to a "yyyy-MM-dd HH:mm:ss" string,
     * which DateConverterUtil turns back into a Date. Hour and minute of that result are then
     * zero-padded in 24-hour form, e.g. 9:05 gives "09:05".
     */
    private String setGameTime(Date gameDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = format.format(gameDate);
        Date gameDateToConvert = DateConverterUtil.convertDateWithTimezoneToDate(dateString);
        String timeString = "";

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(gameDateToConvert);

        int minutesInt = calendar.get(Calendar.MINUTE);
        int hourInt = calendar.get(Calendar.HOUR_OF_DAY);
        String minutes = minutesInt < 10 ? "0" + String.valueOf(minutesInt) : String.valueOf(minutesInt);
        String hours = hourInt < 10 ? "0" + String.valueOf(hourInt) : String.valueOf(hourInt);

        timeString = hours + ":" + minutes;

        return timeString;

    }

    /**
     * Uses the same conversion as setGameTime and returns "dd/MM". Calendar.MONTH is zero-based,
     * hence the +1, so the 7th day of the third month gives "07/03".
     */
    private String setGameDate(Date gameDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = format.format(gameDate);
        Date gameDateToConvert = DateConverterUtil.convertDateWithTimezoneToDate(dateString);
        String dateGame = "";
        int month;
        String monthString = "";
        int day;
        String dayString = "";


        Calendar calendar = Calendar.getInstance();
        calendar.setTime(gameDateToConvert);

        day = calendar.get(Calendar.DAY_OF_MONTH);
        dayString = day < 10 ? "0" + String.valueOf(day) : String.valueOf(day);

        month = calendar.get(Calendar.MONTH) + 1;
        monthString = month < 10 ? "0" + String.valueOf(month) : String.valueOf(month);

        dateGame = dayString + "/" + monthString;

        return dateGame;

    }

    /**
     * For each team, an empty timestamp in teamTerms loads an empty model with the club
     * placeholder. Otherwise, when clubIcons is "2" or "3", the URL is teamIconURL + id +
     * ".png?pic=" + timestamp, e.g. team 42 with timestamp "17" gives ".../42.png?pic=17"; for
     * other clubIcons values the URL stays empty. The timestamp is also the Glide signature, so a
     * changed timestamp bypasses the cached image. A missing team entry or null map throws; the
     * exception is logged and the banner code still runs.
     */
    public void loadPictures(View view, int homeTeamId, int awayTeamId, ImageView leftLogo, ImageView rightLogo, ImageView sponsorImage, int position, int isHistory) {
        try {
            if (teamTerms.get(String.valueOf(homeTeamId)).getTs().equals("")) {
                Glide.with(context).load("").placeholder(R.drawable.placeholder_clubs).error(R.drawable.placeholder_clubs).into(leftLogo);
            } else {
                String urlZaBackend = "";
                if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3"))
                    urlZaBackend = (String) MyApplication.getInstance().get("teamIconURL") + String.valueOf(homeTeamId) + ".png" + "?pic=" + teamTerms.get(String.valueOf(homeTeamId)).getTs();
                Glide.with(context).load(urlZaBackend).placeholder(R.drawable.placeholder_clubs).error(R.drawable.placeholder_clubs).signature(new StringSignature(teamTerms.get(String.valueOf(homeTeamId)).getTs())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(leftLogo);
            }
            if (teamTerms.get(String.valueOf(awayTeamId)).getTs().equals("")) {
                Glide.with(context).load("").placeholder(R.drawable.placeholder_clubs).error(R.drawable.placeholder_clubs).into(rightLogo);
            } else {
                String urlZaBackend = "";
                if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3"))
                    urlZaBackend = (String) MyApplication.getInstance().get("teamIconURL") + String.valueOf(awayTeamId) + ".png" + "?pic=" + teamTerms.get(String.valueOf(awayTeamId)).getTs();
                Glide.with(context).load(urlZaBackend).placeholder(R.drawable.placeholder_clubs).error(R.drawable.placeholder_clubs).signature(new StringSignature(teamTerms.get(String.valueOf(awayTeamId)).getTs())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(rightLogo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sponsor banner is shown on every third row only
        if (position % 3 == 0) {
            // The banner appears only when droidRealBet is "1" and the active-from date is empty
            // or already passed. That date is parsed as "yyyy-MM-dd", i.e. midnight at the start
            // of that day.
            if(allLinks.getDroidRealBet().equals("1")){
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date activeRealBetDate = new Date();
                Calendar cal = Calendar.getInstance();
                Date todayDate = new Date();

                try {
                    activeRealBetDate = simpleDateFormat.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if(allLinks.getActiveRealBetFromDate().equals("") || (todayDate.after(activeRealBetDate))){
                    // The banner timestamp is both a query parameter and the cache signature, so a
                    // new timestamp forces a fresh download.
                    Glide.with(context).load(allLinks.getSponsorBannerLink() + "?pic=" + allLinks.getSponsorBannerLinkTimeStamp()).diskCacheStrategy(DiskCacheStrategy.SOURCE).signature(new StringSignature(allLinks.getSponsorBannerLinkTimeStamp())).into(sponsorImage);

                    // A tap starts the link download only when a network connection is present;
                    // otherwise the no-connection dialog is shown.
                    sponsorImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (NetworkConnectionUtil.isNetworkConnected(context)) {
                                NetworkConnectionUtil.downloadFGLink(context, progressBar, allLinks);
                            } else {
                                NoInternetConnectionDialog noInternetConnectionDialog = new NoInternetConnectionDialog(context);
                                noInternetConnectionDialog.showDialog();
                            }
                        }
                    });
                }
            }
        } else {
            // Non-banner rows clear the image and paint the slot white, so a recycled holder from
            // a banner row does not keep showing the banner.
            sponsorImage.setImageResource(0);
            sponsorImage.setBackgroundColor(ContextCompat.getColor(context, R.color.main_white_color));
        }
    }

    /**
     * Rebuilds every row from the stored bets, always starting with the wallet header, and assumes
     * active bets come before history ones. For example, active A, active B and history C give
     * wallet, A, B, history header, C. History-only bets give wallet, no-bets, header, history
     * rows. Active-only bets give wallet, active rows, header, no-bets. A null or empty list
     * leaves the wallet header alone.
     */
    public void refresh() {
        items.clear();
        ArrayList<UserBet> userBet = (ArrayList<UserBet>) MyApplication.getInstance().get("userBets");

        items.add(new WalletHeaderItem());
        if (userBet != null && userBet.size() > 0) {

            // A first bet already in history means there are no active bets, so the no-bets row
            // appears above the history header.
            if (userBet.get(0).getIsHistory() == 1)
                items.add(new NoBetsItem());

            boolean headerHistory = true;
            for (int i = 0; i < userBet.size(); i++) {
                // Flag 0 is active and 1 is history; bets with any other flag get no row.
                if (userBet.get(i).getIsHistory() == 0) { //ACTIVE
                    items.add(new LiveItem(userBet.get(i)));
                    if (i == userBet.size() + 1)
                        items.add(new HeaderItem());
                } else if (userBet.get(i).getIsHistory() == 1) {  //HISTORY GAMES
                    // The history header is added only once, just before the first history bet.
                    if (headerHistory) {
                        items.add(new HeaderItem());
                        headerHistory = false;
                    }
                    items.add(new HistoryItem(userBet.get(i)));
                }
            }

            // A last bet that is still active means no history exists, so the empty history
            // section is shown as a header followed by the no-bets row.
            if (userBet.get(userBet.size() - 1).getIsHistory() == 0) {
                items.add(new HeaderItem());
                items.add(new NoBetsItem());
            }
        }
        notifyDataSetChanged();
    }
}
