/*
 * Drives a RecyclerView list that mixes section headers, league-name rows, live games, upcoming
 * games and empty-state messages, each an Item subclass told apart by its getTypeItem code. Rows
 * arrive through addItem or refresh, and each bind reads shared values (links, team and app terms,
 * typefaces, placed-bet ids) from the MyApplication key-value store. Upcoming rows with betting
 * switched on wire three outcome buttons to placeBet, which chooses a bet dialog from the user's
 * settings and server flags. Feedback messages go through showDefaultNotification on the
 * MainActivity overlay. Both game binders call loadPictures to fetch club icons with Glide.
 */
package com.pririmex.ui.adapters.homematchesadapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;
import com.pririmex.R;
import com.pririmex.fantasygame.GameBetDialog;
import com.pririmex.fantasygame.PlaceBetDialog;
import com.pririmex.fantasygame.Verification18Dialog;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.Games;
import com.pririmex.models.pojo.TeamTerms;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.activities.MainActivity;
import com.pririmex.util.DateConverterUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * The same type code steers getItemViewType, onCreateViewHolder and onBindViewHolder, so a new row
 * kind needs a matching branch in all three or its cast in the binder will not line up.
 */
public class PredictionMatchesAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * showDefaultNotification casts this to MainActivity, and so does the verification path in
     * placeBet, so the adapter has to be built with that activity as its context.
     */
    private Context context;
    /**
     * Rows in display order; addItem appends to it, while refresh swaps in the caller's list
     * object itself.
     */
    private ArrayList<Item> itemArrayList;
    /**
     * Read once in the constructor, so a value stored under "allLinks" later is not seen here; its
     * flag getters decide whether odds show, which bet dialog opens and how club icon URLs are
     * built.
     */
    private AllLinks allLinks;
    /**
     * Keyed by team id as a string; loadPictures reads each team's getTs value for icon URLs and
     * cache signatures, and every bet dialog receives this same map.
     */
    private LinkedHashMap<String, TeamTerms> teamTerms;
    /**
     * These hold the most recent dialog of each kind that placeBet created; some placeBet branches
     * keep their PlaceBetDialog in a local instead, so the field need not match the dialog on
     * screen.
     */
    private Verification18Dialog verification18Dialog;
    private PlaceBetDialog placeBetDialog;
    private GameBetDialog gameBetDialog;
    private FragmentManager fragmentManager;

    /**
     * Both store lookups happen only here; if a key is missing at this moment the field stays null
     * for the adapter's lifetime.
     */
    public PredictionMatchesAdapter(Context context, FragmentManager fragmentManager) {
        this.context = context;
        itemArrayList = new ArrayList<>();
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance().get("teamTerms");
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getItemViewType(int position) {
        // Codes 0 to 4 map one to one onto view types; any other code leaves the default of -1.
        int viewType = -1;
        if (itemArrayList.get(position).getTypeItem() == 0) {
            viewType = 0;
        } else if (itemArrayList.get(position).getTypeItem() == 1) {
            viewType = 1;
        } else if (itemArrayList.get(position).getTypeItem() == 2) {
            viewType = 2;
        } else if (itemArrayList.get(position).getTypeItem() == 3) {
            viewType = 3;
        } else if (itemArrayList.get(position).getTypeItem() == 4) {
            viewType = 4;
        }
        return viewType;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Type 0 uses the section header layout, 1 the league name, 2 the live game, 3 the
        // upcoming game and 4 the empty message; attachToRoot is false because RecyclerView adds
        // the view to the parent itself.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.header_league, parent, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.header_league_name_matches, parent, false);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.live_game, parent, false);
        } else if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.upcoming_game, parent, false);
        } else if (viewType == 4) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.no_games, parent, false);
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Dispatching through getItemViewType keeps each binder's cast in step with the Item
        // subclass that carries that code.
        switch (getItemViewType(position)) {
            case 0:
                bindLiveUpcoming(holder, position);
                break;
            case 1:
                bindLeagueName(holder, position);
                break;
            case 2:
                bindLiveGame(holder, position);
                break;
            case 3:
                bindUpcomingGame(holder, position);
                break;
            case 4:
                bindNoData(holder, position);
                break;
        }
    }

    /**
     * Empty-state row: the message text comes from the item's header, so the caller decides what
     * an empty section says.
     */
    private void bindNoData(Holder holder, int position) {
        TextView no_data = holder.itemView.findViewById(R.id.no_data);
        NoGameItem noGameItem = (NoGameItem) itemArrayList.get(position);
        no_data.setText(noGameItem.getHeader());
    }

    /**
     * Fills an upcoming-match row: team names, icons, kickoff date and time, and, when betting is
     * switched on, the three outcome buttons. Every listener, alpha and label is set again on each
     * bind because the holder may come from another match.
     */
    private void bindUpcomingGame(Holder holder, int position) {
        View itemView = holder.itemView;
        TextView firstClubNameTextView = (TextView) itemView.findViewById(R.id.first_club_name);
        firstClubNameTextView.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        TextView secondClubNameTextView = (TextView) itemView.findViewById(R.id.second_club_name);
        secondClubNameTextView.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        TextView dateGameTextView = (TextView) itemView.findViewById(R.id.game_date);
        TextView gameMinuteTextView = (TextView) itemView.findViewById(R.id.game_minute);
        gameMinuteTextView.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        ImageView firstClubImageView = (ImageView) itemView.findViewById(R.id.first_club_image);
        ImageView secondClubImageView = (ImageView) itemView.findViewById(R.id.second_club_image);
        LinearLayout live_odds = (LinearLayout) itemView.findViewById(R.id.live_odds);
        RelativeLayout homeOddButton = (RelativeLayout) itemView.findViewById(R.id.home_odd_button);
        RelativeLayout xOddButton = (RelativeLayout) itemView.findViewById(R.id.x_odd_button);
        RelativeLayout awayOddButton = (RelativeLayout) itemView.findViewById(R.id.away_odd_button);
        TextView odd_home = (TextView) itemView.findViewById(R.id.odd_home);
        TextView odd_x = (TextView) itemView.findViewById(R.id.odd_x);
        TextView odd_away = (TextView) itemView.findViewById(R.id.odd_away);
        TextView selecione = (TextView) itemView.findViewById(R.id.selecione);
        GameUpcomingItem gameUpcomingItem = (GameUpcomingItem) itemArrayList.get(position);
        // Only the exact string "1" shows the betting row; any other value, including "0", hides
        // it.
        if (allLinks.getDroidBetGameEnabled().equals("1")) {
            selecione.setVisibility(View.VISIBLE);

            // The hint above the buttons comes from the "homeGameBetInfo" term; when the term is
            // absent it is blanked, and when the whole map is absent the text is left as it was.
            LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
            if (appTerms != null) {
                selecione.setText(
                        appTerms.get("homeGameBetInfo") != null ?
                                ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("homeGameBetInfo").getTerm() : ""
                );
            }
            // Alpha goes back to full and all listeners are cleared before the per-outcome checks,
            // so a recycled row that was dimmed for an earlier match does not carry that state
            // over.
            live_odds.setVisibility(View.VISIBLE);
            odd_home.setAlpha(1.0f);
            odd_x.setAlpha(1.0f);
            odd_away.setAlpha(1.0f);
            homeOddButton.setOnClickListener(null);
            awayOddButton.setOnClickListener(null);
            xOddButton.setOnClickListener(null);

            // A "-" odd marks an outcome with no price; its button only shows the "noOddToBet"
            // term, or the English fallback when the map or that term is missing.
            if (gameUpcomingItem.getGame().getHomeOdd().equals("-")) {
                odd_home.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
                homeOddButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String noOddsMessage = "No odds to bet!";
                        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                        if (appTerms != null && appTerms.get("noOddToBet") != null) {
                            noOddsMessage = appTerms.get("noOddToBet").getTerm();
                        }
                        showDefaultNotification(noOddsMessage);
                    }
                });
            } else {
                if (gameUpcomingItem != null) {
                    // betMatchIds is keyed by match id as a string. If it holds this match the
                    // button is dimmed to 0.3 and only reports the existing bet; if the map is
                    // absent or lacks the match, a tap calls placeBet with outcome index 1 for
                    // home.
                    if (MyApplication.getInstance().get("betMatchIds") != null) {
                        if (((LinkedHashMap<String, Integer>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(gameUpcomingItem.getGame().getMatchID()))) {
                            odd_home.setAlpha(0.3f);
                            homeOddButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String alreadyBet = "Bet already placed!";
                                    LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                                    if (appTerms.get("betAlreadyExists") != null) {
                                        alreadyBet = appTerms.get("betAlreadyExists").getTerm();
                                    }
                                    showDefaultNotification(alreadyBet);
                                }
                            });
                        } else {
                            homeOddButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    placeBet(gameUpcomingItem, 1);
                                }
                            });
                        }
                    } else {
                        homeOddButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                placeBet(gameUpcomingItem, 1);
                            }
                        });
                    }
                }
            }

            // Same three-way check as the home button, with outcome index 3 for the draw.
            if (gameUpcomingItem.getGame().getxOdd().equals("-")) {
                odd_x.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
                xOddButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String noOddsMessage = "No odds to bet!";
                        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                        if (appTerms != null && appTerms.get("noOddToBet") != null) {
                            noOddsMessage = appTerms.get("noOddToBet").getTerm();
                        }
                        showDefaultNotification(noOddsMessage);
                    }
                });
            } else {
                if (MyApplication.getInstance().get("betMatchIds") != null) {
                    if (((LinkedHashMap<String, Integer>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(gameUpcomingItem.getGame().getMatchID()))) {
                        odd_x.setAlpha(0.3f);
                        xOddButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String alreadyBet = "Bet already placed!";
                                LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                                if (appTerms.get("betAlreadyExists") != null) {
                                    alreadyBet = appTerms.get("betAlreadyExists").getTerm();
                                }
                                showDefaultNotification(alreadyBet);
                            }
                        });
                    } else {
                        xOddButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                placeBet(gameUpcomingItem, 3);
                            }
                        });
                    }
                } else {
                    xOddButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            placeBet(gameUpcomingItem, 3);
                        }
                    });
                }
            }
            // Same three-way check again, with outcome index 2 for the away side; the mapping is
            // home 1, away 2, draw 3.
            if (gameUpcomingItem.getGame().getAwayOdd().equals("-")) {
                odd_away.setTextColor(ContextCompat.getColor(context, R.color.main_black_color));
                awayOddButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String noOddsMessage = "No odds to bet!";
                        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                        if (appTerms != null && appTerms.get("noOddToBet") != null) {
                            noOddsMessage = appTerms.get("noOddToBet").getTerm();
                        }
                        showDefaultNotification(noOddsMessage);
                    }
                });
            } else {
                if (MyApplication.getInstance().get("betMatchIds") != null) {
                    if (((LinkedHashMap<String, Integer>) MyApplication.getInstance().get("betMatchIds")).containsKey(String.valueOf(gameUpcomingItem.getGame().getMatchID()))) {
                        odd_away.setAlpha(0.3f);
                        awayOddButton.setOnClickListener(v -> {
                            String alreadyBet = "Bet already placed!";
                            LinkedHashMap<String, AppTerm> terms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
                            if (terms.get("betAlreadyExists") != null) {
                                alreadyBet = terms.get("betAlreadyExists").getTerm();
                            }
                            showDefaultNotification(alreadyBet);
                        });
                    } else {
                        awayOddButton.setOnClickListener(v -> {
                            placeBet(gameUpcomingItem, 2);
                        });
                    }
                } else {
                    awayOddButton.setOnClickListener(v -> {
                        placeBet(gameUpcomingItem, 2);
                    });
                }
            }
            // The buttons are labelled with the home short name, the draw term in upper case and
            // the away short name, not with the odd values. The draw label falls back to "DRAW"
            // when the "betDraw" term is missing, and is left unchanged when appTerms is absent.
            odd_home.setText(gameUpcomingItem.getGame().getHomeShortName());
            LinkedHashMap<String, AppTerm> appTerms2 = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
            if (appTerms2 != null) {
                odd_x.setText(
                        appTerms2.get("betDraw") != null ?
                                ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDraw").getTerm().toUpperCase() : "DRAW"
                );
            }
            odd_away.setText(gameUpcomingItem.getGame().getAwayShortName());
        } else {
            live_odds.setVisibility(View.GONE);
        }

        firstClubNameTextView.setText(gameUpcomingItem.getGame().getHomeName());
        secondClubNameTextView.setText(gameUpcomingItem.getGame().getAwayName());

        loadPictures(gameUpcomingItem.getGame(), itemView, position, firstClubImageView, secondClubImageView);

        // The match time is written out as "yyyy-MM-dd HH:mm:ss" in the default time zone and
        // handed to DateConverterUtil, which returns the Date the Calendar below reads day, month,
        // hour and minute from.
        Date date = gameUpcomingItem.getGame().getDtime();
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter2.format(date);
        Date dateAll = DateConverterUtil.convertDateWithTimezoneToDate(dateString);
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateAll);
        // Calendar.MONTH counts from zero, hence the +1. Values under 10 get a leading zero, so
        // day 7 of month index 2 prints as "07 / 03".
        int txtMonth = cal.get(Calendar.MONTH) + 1;
        int txtDay = cal.get(Calendar.DAY_OF_MONTH);
        String day = txtDay < 10 ? "0" + String.valueOf(txtDay) : String.valueOf(txtDay);
        String month = txtMonth < 10 ? "0" + String.valueOf(txtMonth) : String.valueOf(txtMonth);
        dateGameTextView.setText(day + " / " + month);
        dateGameTextView.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));

        // HOUR_OF_DAY gives the 24-hour clock, so 9:05 in the evening becomes "21:05", and 9:05 in
        // the morning "09:05".
        int minute = cal.get(Calendar.MINUTE);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        String minutes = minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute);
        String hours = hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour);
        gameMinuteTextView.setText(hours + ":" + minutes);
    }

    /**
     * Picks and shows a bet dialog for one match and outcome index. If getUserR is "0", the
     * real-bet flag only decides whether the start-date check runs, and every path ends in
     * PlaceBetDialog. Any other getUserR value first needs a nickname; without one,
     * Verification18Dialog opens. With a nickname, GameBetDialog can open only if real betting is
     * "1", the start date has passed, and the popup rule allows it. A real-bet flag other than "0"
     * or "1" opens nothing.
     */
    private void placeBet(GameUpcomingItem gameUpcomingItem, int index) {
        String isReal = Settings.getUserR(context);
        if (isReal.equals("0")) {
            if (allLinks.getDroidRealBet().equals("1")) {
                SimpleDateFormat tmpDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date activeBadlynxBetFromDate = new Date();
                Calendar.getInstance();
                Date current = new Date();
                try {
                    activeBadlynxBetFromDate = tmpDateFormat.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception e) {

                    e.printStackTrace();

                }
                // The stored start date is parsed as midnight of that day, so the check passes
                // from the first moment after that midnight. An empty string skips it. If parsing
                // fails, the fallback Date was made just before current, so current is not before
                // it. In this branch both outcomes open the same PlaceBetDialog.
                if (!allLinks.getActiveRealBetFromDate().equals("") && !current.after(activeBadlynxBetFromDate)) {
                    PlaceBetDialog placeBetDialog = new PlaceBetDialog(context, gameUpcomingItem.getGame(), teamTerms, index, gameUpcomingItem.getGame().getLeagueName(), gameUpcomingItem.getGame().getTournamentId());
                    placeBetDialog.showDialog();
                } else {
                    placeBetDialog = new PlaceBetDialog(context, gameUpcomingItem.getGame(), teamTerms, index, gameUpcomingItem.getGame().getLeagueName(), gameUpcomingItem.getGame().getTournamentId());
                    placeBetDialog.showDialog();
                }
            } else if (allLinks.getDroidRealBet().equals("0")) {
                PlaceBetDialog placeBetDialog = new PlaceBetDialog(context, gameUpcomingItem.getGame(), teamTerms, index, gameUpcomingItem.getGame().getLeagueName(), gameUpcomingItem.getGame().getTournamentId());
                placeBetDialog.showDialog();
            }
        } else if (!isReal.equals("0")) {
            String nickname = Settings.getNickName(context);
            // An empty nickname always routes to the verification dialog, ahead of every server
            // flag.
            if (nickname.equals("")) {
                verification18Dialog = new Verification18Dialog((MainActivity) context, gameUpcomingItem.getGame(), teamTerms, index, gameUpcomingItem.getGame().getLeagueName(), gameUpcomingItem.getGame().getTournamentId());
                verification18Dialog.showDialog();
            } else {
                if (allLinks.getDroidRealBet().equals("1")) {
                    SimpleDateFormat tmpDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date activeBadlynxBetFromDate = new Date();
                    Calendar.getInstance();
                    Date current = new Date();
                    try {
                        activeBadlynxBetFromDate = tmpDateFormat.parse(allLinks.getActiveRealBetFromDate());
                    } catch (Exception e) {

                        e.printStackTrace();

                    }
                    // Until the real-bet start date has passed only the plain bet dialog is shown
                    if (!allLinks.getActiveRealBetFromDate().equals("") && !current.after(activeBadlynxBetFromDate)) {
                        PlaceBetDialog placeBetDialog = new PlaceBetDialog(context, gameUpcomingItem.getGame(), teamTerms, index, gameUpcomingItem.getGame().getLeagueName(), gameUpcomingItem.getGame().getTournamentId());
                        placeBetDialog.showDialog();
                    } else {
                        // A popup flag of "1" always picks GameBetDialog and "0" always picks
                        // PlaceBetDialog. Any other value is read as a number and compared with
                        // the user's stored bet count.
                        if (allLinks.getDroidBetPopup().equals("1")) {
                            gameBetDialog = new GameBetDialog(context, gameUpcomingItem.getGame(), teamTerms, index, gameUpcomingItem.getGame().getLeagueName(), gameUpcomingItem.getGame().getTournamentId());
                            gameBetDialog.showDialog();
                        } else if (allLinks.getDroidBetPopup().equals("0")) {
                            placeBetDialog = new PlaceBetDialog(context, gameUpcomingItem.getGame(), teamTerms, index, gameUpcomingItem.getGame().getLeagueName(), gameUpcomingItem.getGame().getTournamentId());
                            placeBetDialog.showDialog();
                        } else if ((Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(com.pririmex.settings.Settings.getNUmberUserBets(context)))) {
                            gameBetDialog = new GameBetDialog(context, gameUpcomingItem.getGame(), teamTerms, index, gameUpcomingItem.getGame().getLeagueName(), gameUpcomingItem.getGame().getTournamentId());
                            gameBetDialog.showDialog();
                        } else if ((Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(com.pririmex.settings.Settings.getNUmberUserBets(context)))) {
                            placeBetDialog = new PlaceBetDialog(context, gameUpcomingItem.getGame(), teamTerms, index, gameUpcomingItem.getGame().getLeagueName(), gameUpcomingItem.getGame().getTournamentId());
                            placeBetDialog.showDialog();
                        }
                    }
                } else if (allLinks.getDroidRealBet().equals("0")) {
                    PlaceBetDialog placeBetDialog = new PlaceBetDialog(context, gameUpcomingItem.getGame(), teamTerms, index, gameUpcomingItem.getGame().getLeagueName(), gameUpcomingItem.getGame().getTournamentId());
                    placeBetDialog.showDialog();
                }
            }
        }
    }

    /**
     * Fills a live-match row with the same name, icon and date handling as upcoming rows, adds the
     * score and match state, and sets colors and text size outright so a recycled view shows live
     * styling.
     */
    private void bindLiveGame(Holder holder, int position) {
        View itemView = holder.itemView;
        TextView firstClubNameTextView = (TextView) itemView.findViewById(R.id.first_club_name);
        firstClubNameTextView.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        TextView secondClubNameTextView = (TextView) itemView.findViewById(R.id.second_club_name);
        secondClubNameTextView.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        View littleLine = itemView.findViewById(R.id.litle_line);
        TextView gameResultTextView = (TextView) itemView.findViewById(R.id.game_result);
        gameResultTextView.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));
        TextView gameMinuteTextView = (TextView) itemView.findViewById(R.id.game_minute);
        gameMinuteTextView.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));
        ImageView firstClubImageView = (ImageView) itemView.findViewById(R.id.first_club_image);
        ImageView secondClubImageView = (ImageView) itemView.findViewById(R.id.second_club_image);
        TextView dateGameTextView = (TextView) itemView.findViewById(R.id.game_date);
        TextView whoTheWillView = (TextView) itemView.findViewById(R.id.who_will_win);
        whoTheWillView.setVisibility(View.VISIBLE);
        RelativeLayout linearLayoutRow = (RelativeLayout) itemView.findViewById(R.id.linearLayoutRow);
        GameLiveItem gameLiveItem = (GameLiveItem) itemArrayList.get(position);
        firstClubNameTextView.setText(gameLiveItem.getGame().getHomeName());
        secondClubNameTextView.setText(gameLiveItem.getGame().getAwayName());
        loadPictures(gameLiveItem.getGame(), itemView, position, firstClubImageView, secondClubImageView);
        Date dateLive = gameLiveItem.getGame().getDtime();
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter2.format(dateLive);
        Date dateAll = DateConverterUtil.convertDateWithTimezoneToDate(dateString);
        Calendar calL = Calendar.getInstance();
        calL.setTime(dateAll);
        int txtMonthLive = calL.get(Calendar.MONTH) + 1;
        int txtDayLive = calL.get(Calendar.DAY_OF_MONTH);
        String dayLive = txtDayLive < 10 ? "0" + String.valueOf(txtDayLive) : String.valueOf(txtDayLive);
        String monthLive = txtMonthLive < 10 ? "0" + String.valueOf(txtMonthLive) : String.valueOf(txtMonthLive);
        dateGameTextView.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));
        dateGameTextView.setTextColor(Color.parseColor("#000000"));
        dateGameTextView.setText(String.valueOf(dayLive) + " / " + String.valueOf(monthLive));
        // The date here shows only day and month; the minute field shows the state term instead of
        // a kickoff time.
        String matchState = gameLiveItem.getGame().getMatchState();
        // The match state string is used directly as an appTerms key. The appTerms map must exist,
        // or this line throws. A state without an entry shows no text.
        AppTerm matchStateTerm = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get(matchState);
        gameMinuteTextView.setText(matchStateTerm != null ? matchStateTerm.getTerm() : "");
        gameMinuteTextView.setTextColor(Color.parseColor("#000000"));
        gameMinuteTextView.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        gameResultTextView.setTextColor(Color.parseColor("#DC0000"));
        // The score is the home and away values joined as "home : away", with no padding.
        gameResultTextView.setText(gameLiveItem.getGame().getHomeScore() + " : " + gameLiveItem.getGame().getAwayScore());
        // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
        // avoid scaling it twice.
        gameResultTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._23sp));
        littleLine.setBackgroundColor(Color.parseColor("#DC0000"));
        // The background is reset to white on each bind, so a recycled row does not keep a color
        // set elsewhere.
        itemView.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * League-name row: shows the LeagueName item's header text.
     */
    private void bindLeagueName(Holder holder, int position) {
        TextView headerName = holder.itemView.findViewById(R.id.header_name);
        LeagueName league = (LeagueName) itemArrayList.get(position);
        headerName.setText(league.getHeader());
    }

    /**
     * Section header row (type 0): shows the HeaderLUItem's header text.
     */
    private void bindLiveUpcoming(Holder holder, int position) {
        TextView leagueHeader = holder.itemView.findViewById(R.id.league_header_tekst);
        HeaderLUItem headerLiveUpcoming = (HeaderLUItem) itemArrayList.get(position);
        leagueHeader.setText(headerLiveUpcoming.getHeader());
    }

    /**
     * Each call triggers notifyDataSetChanged, which rebinds every visible row, so adding many
     * items one at a time refreshes the whole list once per item.
     */
    public void addItem(Item item) {
        itemArrayList.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemArrayList.size();
    }

    /**
     * Shows a short message in MainActivity's notification view, but only while that view is GONE,
     * so a second message sent while one is showing is dropped. Height and text size come from the
     * MyApplication store.
     */
    public void showDefaultNotification(String desc) {
        if (((MainActivity) context).notification.getVisibility() == View.GONE) {
            ((MainActivity) context).notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.DEFAULT, context, desc, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), ((MainActivity) context).notification, 2000, 500);
            // The Handler is bound to the calling thread's looper, here the UI thread of the click
            // listeners, and hides the view after 2500 ms so the next message can show.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) context).notification.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }

    /**
     * Loads both club icons into the given ImageViews with a shared placeholder and error image.
     * The URL is built only when the club icon mode is "2" or "3"; otherwise both URLs stay empty
     * and Glide falls to the error image. The position and itemView arguments are not read.
     */
    public void loadPictures(Games gameObj, View itemView, int position, ImageView firstClubImageView, ImageView secondClubImageView) {
        String idHome = gameObj.getHomeID();
        String idaway = gameObj.getAwayID();

        String urlHome = "";
        String urlAway = "";
        if (allLinks != null) {
            if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
                try {
                    // Example: with base URL B, team id "42" and timestamp "t1", the URL is B +
                    // "42.png?pic=t1". Both URLs are built in one try, so a missing home team
                    // leaves the away URL empty too.
                    urlHome = (String) MyApplication.getInstance().get("teamIconURL") + idHome + ".png?pic=" + teamTerms.get(String.valueOf(idHome)).getTs();
                    urlAway = (String) MyApplication.getInstance().get("teamIconURL") + idaway + ".png?pic=" + teamTerms.get(String.valueOf(idaway)).getTs();
                } catch (Exception e) {
                }
            }
        }

        // A non-empty timestamp becomes the Glide signature with source caching, so a new
        // timestamp yields a new cache key and a fresh download. A team missing from teamTerms
        // throws here and ends the method, and no image request is made from that point on.
        try {
            if (teamTerms.get(String.valueOf(idHome)).getTs().equals("")) {
                Glide.with(context).load(urlHome).placeholder(R.drawable.placeholder_clubs).error(R.drawable.placeholder_clubs).into(firstClubImageView);
            } else {
                Glide.with(context).load(urlHome).placeholder(R.drawable.placeholder_clubs).error(R.drawable.placeholder_clubs)
                        .signature(new StringSignature(teamTerms.get(String.valueOf(idHome)).getTs())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(firstClubImageView);
            }
            if (teamTerms.get(String.valueOf(idaway)).getTs().equals("")) {
                Glide.with(context).load(urlAway).placeholder(R.drawable.placeholder_clubs).error(R.drawable.placeholder_clubs).into(secondClubImageView);
            } else {
                Glide.with(context).load(urlAway).placeholder(R.drawable.placeholder_clubs)
                        .error(R.drawable.placeholder_clubs).signature(new StringSignature(teamTerms.get(String.valueOf(idaway)).getTs()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(secondClubImageView);
            }
        } catch (Exception e) {
        }
    }

    /**
     * No copy is made: the adapter keeps the caller's list object, so later changes the caller
     * makes to it show up at the next bind.
     */
    public void refresh(ArrayList<Item> itemArrayList) {
        this.itemArrayList = itemArrayList;
        notifyDataSetChanged();
    }
}
