/*
 * Binds a list of games into RecyclerView rows, picking the layout from each game's flag: 0
 * finished, 1 live, 2 upcoming, 3 banner. Rows read the game list given to the constructor or
 * refreshList, plus shared lookups from the MyApplication singleton: team terms, app terms, link
 * settings, bet match ids and banners. On upcoming rows the three odds cells call placeBet, which
 * picks a bet or age-verification dialog from user and link settings. Cells with no odds, or whose
 * match already has a bet, show a short notification through MainActivity instead. The constructor
 * decides once whether banner rows get a configured picture banner or an AdMob ad.
 */
package com.pririmex.ui.adapters.liveScoreDetails;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorberel.Commercial;
import com.dorberel.bannners.PictureBanner;
import com.dorberel.pojo.Banner;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pririmex.R;
import com.pririmex.fantasygame.GameBetDialog;
import com.pririmex.fantasygame.PlaceBetDialog;
import com.pririmex.fantasygame.Verification18Dialog;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.Games;
import com.pririmex.models.pojo.TeamTerms;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.ui.activities.MainActivity;
import com.pririmex.util.DateConverterUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The Context passed in must be a MainActivity: banner rows, the notification helper and the
 * verification dialog all cast it to MainActivity to reach openWeb and its notification view.
 */
public class LiveScoresDetailsAdapter extends RecyclerView.Adapter<Holder> {

    /**
     * Bet types passed to the dialogs. Draw is 3 and away is 2, so the numbers do not follow the
     * on-screen order home, draw, away.
     */
    private static int HOME_BET = 1;
    private static int DRAW_BET = 3;
    private static int AWAY_BET = 2;
    private static String BET_ERROR = "Can't bet on live match";
    private final List<Item> mItemList = new ArrayList<>();
    private final Context mContext;
    private final FragmentManager fragmentManager;
    private final LinkedHashMap<String, TeamTerms> teamTerms;
    private final LinkedHashMap<String, AppTerm> appTerms;
    /**
     * Backs getItemCount and every binder. A row's position indexes straight into this list, so
     * banner rows are list entries with flag 3, not extra rows.
     */
    private ArrayList<Games> allGames;
    /**
     * One shared fade from full to 0.2 alpha, started on any odds cell when it is tapped.
     */
    private Animation animation;
    private GameBetDialog gameBetDialog;
    private PlaceBetDialog placeBetDialog;
    private Verification18Dialog verification18Dialog;
    private AllLinks allLinks;
    private InterstitialAd clickInterstitialAdMob;
    private ArrayList<Banner> banners;
    /**
     * Set by the constructor only when a banner matches its type, page and position test;
     * otherwise null, which sends bindBannerItem to the AdMob branch.
     */
    private Banner banner;
    private boolean adMobBanner;
    private String leagueName = "";
    private boolean animateRecyclerView;
    /**
     * Created lazily by the first banner row that is bound, then kept for the rest of the
     * adapter's life.
     */
    private Commercial commercial = null;
    private MyApplication myApp = MyApplication.getInstance();
    private int lastPosition;
    private String leagueId;
    /**
     * Highest position faded in so far. Starting at -1 lets position 0 animate.
     */
    private int lastPositionAnimation = -1;


    /**
     * Reads the shared term maps and links once at construction, then scans the cached banners to
     * choose between a picture banner and AdMob. The GridLayoutManager argument is not stored.
     */
    public LiveScoresDetailsAdapter(Context mContext, GridLayoutManager context, FragmentManager fragmentManager,
                                    ArrayList<Games> allGames, String leagueName, boolean animateRecyclerView) {

        adMobBanner = false;
        boolean fromMap = false;
        String status = "";
        this.leagueName = leagueName;
        this.mContext = mContext;
        this.fragmentManager = fragmentManager;
        teamTerms = (LinkedHashMap<String, TeamTerms>) MyApplication.getInstance()
                .get("teamTerms");
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance()
                .get("appTerms");
        this.allGames = allGames;
        animation = new AlphaAnimation(1, 0.2f);
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        // Prefer a configured picture banner for this page; otherwise fall back to AdMob when enabled
        if (banners != null) {
            // The loop stops at the first banner whose type is "1", page index "5001" and position
            // "0". Each pass resets banner to null, so banner is non-null only after such a match.
            if (banners.size() > 0) {
                for (int i = 0; i < banners.size(); i++) {
                    // status is overwritten on every pass. When nothing matches, it ends up
                    // holding the last banner's AdMob status. Example: banners A (type "2", status
                    // "0") and B (type "1", another page, status "1") give no match, status "1",
                    // so adMobBanner becomes true.
                    status = banners.get(i).getGoogleAdMobStatus();
                    banner = null;
                    if (banners.get(i).getBannerType().equals("1")
                            && banners.get(i).getAppPageIndex().equals("5001")
                            && banners.get(i).getPosition().equals("0")) {
                        fromMap = true;
                        banner = banners.get(i);
                        adMobBanner = false;
                        break;
                    }
                }

                // AdMob is chosen only when no picture banner matched. If banners is null or
                // empty, adMobBanner stays false and banner stays null.
                if (!fromMap) {
                    if (status.equals("1")) {
                        adMobBanner = true;
                    }
                }
            }
        }
        this.animateRecyclerView = animateRecyclerView;
    }

    /**
     * Flags 0 to 3 map to the same view type, and any other flag gives -1. onCreateViewHolder and
     * onBindViewHolder both switch on this value.
     */
    @Override
    public int getItemViewType(int pos) {
        return allGames.get(pos).getFlag() == 0 ? 0 : allGames.get(pos).getFlag() == 1 ? 1 : allGames.get(pos).getFlag() == 2 ? 2 :
                (allGames.get(pos).getFlag() == 3 ? 3 : -1);

    }

    /**
     * The same view type numbers choose the layout here and the binder in onBindViewHolder, so the
     * two switches must stay in step.
     */
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;

        if (viewType == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_game, parent, false);
        } else if (viewType == 1) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_game, parent, false);
        } else if (viewType == 2) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.upcoming_game, parent, false);
        } else if (viewType == 3) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_holder, parent, false);
        }
        return new Holder(v, viewType);
    }

    /**
     * The view type is worked out again from allGames at bind time. If the list is replaced
     * without a refresh, the holder's layout and the binder chosen here could disagree.
     */
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 0:
                bindHistoryGame(holder, position);
                break;
            case 1:
                bindLiveGame(holder, position);
                break;
            case 2:
                bindUpomingGame(holder, position);
                break;
            case 3:
                bindBannerItem(holder, position);
                break;
        }
    }

    /**
     * Fills an upcoming-match row (flag 2). When betting is enabled, each odds cell gets one of
     * three click behaviours: no odds, bet already placed, or open a bet dialog. The row then gets
     * team names, icons, date and kick-off time.
     */
    private void bindUpomingGame(Holder viewHolder, final int position) {
        View view = viewHolder.itemView;
        TextView firstClub = viewHolder.firstClub;
        TextView secondClub = viewHolder.secondClub;
        TextView gameDate = viewHolder.gameDate;
        TextView minutes = viewHolder.minutes;
        TextView textOdds1 = viewHolder.homeOddTxt;
        TextView textOddsX = viewHolder.xOddTxt;
        TextView textOdds2 = viewHolder.awayOddTxt;
        TextView selection = viewHolder.selection;
        ImageView picture1 = viewHolder.firstClubImage;
        ImageView picture2 = viewHolder.secondClubImage;
        LinearLayout linearLayoutOdds = viewHolder.liveOdds;
        RelativeLayout linearLayout1 = viewHolder.homeOdd;
        RelativeLayout linearLayoutX = viewHolder.xOdd;
        RelativeLayout linearLayout2 = viewHolder.awayOdd;

        String homeGameInfoTerm = "";
        if (appTerms != null) {
            if (appTerms.get("homeGameBetInfo") != null) {
                homeGameInfoTerm = appTerms.get("homeGameBetInfo").getTerm();
            }
            selection.setText(homeGameInfoTerm);
        }

        // Odds are shown only when the link setting is "1". Any other value hides the odds row and
        // the selection text.
        if (allLinks.getDroidBetGameEnabled().equals("1")) {
            linearLayoutOdds.setVisibility(View.VISIBLE);
            // Holders are recycled, so alpha and click listeners are reset first. Without this, a
            // row dimmed by noBet or placedBet, or one still holding another match's listener,
            // would carry that state over.
            linearLayoutOdds.setAlpha(1);
            selection.setVisibility(View.VISIBLE);

            linearLayout1.setOnClickListener(null);
            linearLayout2.setOnClickListener(null);
            linearLayoutX.setOnClickListener(null);

            // The odd "-" means there is no price. noBet then dims the whole odds row and the tap
            // only shows a message.
            if (allGames.get(position).getHomeOdd().equals("-")) {
                noBet(linearLayout1, linearLayoutOdds);
            } else {
                // betMatchIds is a shared map keyed by match id as a string. If it holds this
                // match, the cell only reports that the bet exists. If the map is absent, every
                // priced cell opens a bet.
                if (MyApplication.getInstance().get("betMatchIds") != null) {
                    if (((LinkedHashMap<?, ?>) MyApplication.getInstance().get("betMatchIds"))
                            .containsKey(String.valueOf(allGames.get(position).getMatchID()))) {
                        placedBet(linearLayout1, linearLayoutOdds);
                    } else {
                        // The tap fades the cell, opens the bet flow for the home side and records
                        // the tapped position in MyApplication under lastKnownPosition.
                        linearLayout1.setOnClickListener(v -> {
                            v.startAnimation(animation);
                            placeBet(position, HOME_BET);
                            MyApplication.getInstance().set("lastKnownPosition", position);
                        });
                    }
                } else {
                    linearLayout1.setOnClickListener(v -> {
                        v.startAnimation(animation);
                        placeBet(position, HOME_BET);
                        MyApplication.getInstance().set("lastKnownPosition", position);
                    });
                }
            }

            // The draw cell follows the same three cases as the home cell, using the x odd and
            // DRAW_BET.
            if (allGames.get(position).getxOdd().equals("-")) {
                noBet(linearLayoutX, linearLayoutOdds);
            } else {
                if (MyApplication.getInstance().get("betMatchIds") != null) {
                    if (((LinkedHashMap<?, ?>) MyApplication.getInstance().get("betMatchIds"))
                            .containsKey(String.valueOf(allGames.get(position).getMatchID()))) {
                        placedBet(linearLayoutX, linearLayoutOdds);
                    } else {
                        linearLayoutX.setOnClickListener(v -> {
                            v.startAnimation(animation);
                            placeBet(position, DRAW_BET);
                            MyApplication.getInstance().set("lastKnownPosition", position);
                        });
                    }
                } else {
                    linearLayoutX.setOnClickListener(v -> {
                        v.startAnimation(animation);
                        placeBet(position, DRAW_BET);
                        MyApplication.getInstance().set("lastKnownPosition", position);
                    });
                }
            }

            // The away cell follows the same three cases, using the away odd and AWAY_BET.
            if (allGames.get(position).getAwayOdd().equals("-")) {
                noBet(linearLayout2, linearLayoutOdds);
            } else {
                if (MyApplication.getInstance().get("betMatchIds") != null) {
                    if (((LinkedHashMap<?, ?>) MyApplication.getInstance().get("betMatchIds"))
                            .containsKey(String.valueOf(allGames.get(position).getMatchID()))) {
                        placedBet(linearLayout2, linearLayoutOdds);
                    } else {
                        linearLayout2.setOnClickListener(v -> {
                            v.startAnimation(animation);
                            placeBet(position, AWAY_BET);
                            MyApplication.getInstance().set("lastKnownPosition", position);
                        });
                    }
                } else {
                    linearLayout2.setOnClickListener(v -> {
                        v.startAnimation(animation);
                        placeBet(position, AWAY_BET);
                        MyApplication.getInstance().set("lastKnownPosition", position);
                    });
                }
            }

            // The outer odds cells show the teams' short names, not the odds values.
            textOdds1.setText(allGames.get(position).getHomeShortName());

            // The draw label falls back to "DRAW". A term from appTerms is upper-cased, and the
            // label is set only when appTerms exists.
            String betDraw = "DRAW";
            if (appTerms != null) {
                if (appTerms.get("betDraw") != null) {
                    betDraw = appTerms.get("betDraw").getTerm().toUpperCase();
                }
                textOddsX.setText(betDraw);
            }

            textOdds2.setText(allGames.get(position).getAwayShortName());
        } else {
            linearLayoutOdds.setVisibility(View.GONE);
            selection.setVisibility(View.GONE);
        }

        String picturePath;

        firstClub.setText(allGames.get(position).getHomeName());
        secondClub.setText(allGames.get(position).getAwayName());

        // The game time is formatted as "yyyy-MM-dd HH:mm:ss" and passed through
        // DateConverterUtil. The Calendar below reads day, month and time from the converted Date.
        Date betDate = allGames.get(position).getDtime();
        betDate = DateConverterUtil.convertDateWithTimezoneToDate(
                (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(betDate)));

        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(betDate);
        // Calendar.MONTH counts from zero, so March gives 2 + 1 = 3. Day and month are padded to
        // two digits, so day 7 and month 3 display as "07 / 03".
        int month = c.get(java.util.Calendar.MONTH) + 1;
        int day = c.get(java.util.Calendar.DATE);
        String dayNumber = day < 10 ? "0" + String.valueOf(day) : String.valueOf(day);
        String monthNumber = month < 10 ? "0" + String.valueOf(month) : String.valueOf(month);

        // Team ids are parsed before the try block, so a non-numeric id throws out of the bind
        // instead of being caught below.
        int homeId = Integer.parseInt(allGames.get(position).getHomeID());
        int awayId = Integer.parseInt(allGames.get(position).getAwayID());

        try {
            allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

            // Icons are loaded remotely only when clubIcons is "2" or "3". For team 17 the URL is
            // teamIconURL + "17.png?pic=" + ts. The ts query changes the URL whenever the team's
            // timestamp changes, so a new icon is fetched instead of the cached one. A team
            // missing from teamTerms has no ts.
            if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
                picturePath = MyApplication.getInstance().get("teamIconURL") +
                        String.valueOf(homeId) + ".png?pic=" + iconTs(homeId);
            } else {
                picturePath = "";
            }

            // The placeholder stays in view until Glide delivers the icon.
            // DiskCacheStrategy.SOURCE keeps the downloaded source data on disk.
            Glide.with(mContext)
                    .load(picturePath)
                    .placeholder(R.drawable.placeholder_clubs)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(picture1);

            // When icons are not remote, picturePath keeps the "" set for the home team, so both
            // teams load the same empty path.
            if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
                picturePath = MyApplication.getInstance().get("teamIconURL") +
                        String.valueOf(awayId) + ".png?pic=" + iconTs(awayId);
            }

            Glide.with(mContext)
                    .load(picturePath)
                    .placeholder(R.drawable.placeholder_clubs)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(picture2);

            // Date and time are filled only for flag 2.
            if (allGames.get(position).getFlag() == 2) {
                // Time is padded like the date, so 9:05 shows as "09:05" in 24-hour form.
                gameDate.setText(dayNumber + " / " + monthNumber);
                int minutesInt = c.get(java.util.Calendar.MINUTE);
                int hours = c.get(java.util.Calendar.HOUR_OF_DAY);
                String minutesString = minutesInt < 10 ? "0" + minutesInt : String.valueOf(minutesInt);
                String hourString = hours < 10 ? "0" + hours : String.valueOf(hours);
                minutes.setText(hourString + ":" + minutesString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setAnimation(viewHolder.itemView, position);
    }


    /** The team's icon timestamp, or "" for a team missing from teamTerms. */
    private String iconTs(int teamId) {
        // teamTerms is keyed by the team id as a string, which is why the int id is converted
        // before each lookup.
        return teamTerms.get(String.valueOf(teamId)) != null ? teamTerms.get(String.valueOf(teamId)).getTs() : "";
    }

    /**
     * Fades a row in only when its position is beyond every position animated so far, and only if
     * animation was requested. After rows 0 to 5 have faded in, scrolling back to 3 does nothing
     * and row 6 fades. lastPositionAnimation only grows here.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPositionAnimation && animateRecyclerView) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.view_fade);
            viewToAnimate.startAnimation(animation);
            lastPositionAnimation = position;
        }
    }

    /**
     * Clearing the animation on detach and on recycle stops a half-finished fade from following
     * the view into a different position.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull Holder holder) {
        super.onViewDetachedFromWindow(holder);
        if (animateRecyclerView)
            holder.itemView.clearAnimation();
    }

    @Override
    public void onViewRecycled(@NonNull Holder holder) {
        super.onViewRecycled(holder);
        if (animateRecyclerView)
            holder.itemView.clearAnimation();
    }

    /**
     * Chooses and shows the dialog for a tap on an odds cell. The first branch depends on the
     * stored user flag, the second on the nickname, and the rest on the link settings for real
     * betting and the bet popup.
     */
    private void placeBet(int position, int betType) {
        // When the user flag is "0", a PlaceBetDialog opens if the real-bet setting is "1" or "0".
        // Any other value opens nothing.
        if (Settings.getUserR(mContext).equals("0")) {
            if (allLinks.getDroidRealBet().equals("1")) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date realBetDate = new Date();
                Calendar currentDate = Calendar.getInstance();
                Date currentDateReal = new Date();

                try {
                    // An empty or unparsable start date makes parse throw. The exception is
                    // swallowed and realBetDate keeps the Date made a few lines above.
                    realBetDate = dateFormat.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception e) {
                }

                // The branch is taken when no start date is set or the start date has passed.
                // Example: a start date a day ago parses to midnight of that day, so now is after
                // it.
                if (allLinks.getActiveRealBetFromDate().equals("") || currentDateReal.after(realBetDate)) {
                    placeBetDialog = new PlaceBetDialog(mContext,
                            allGames.get(position),
                            teamTerms, betType, leagueName, leagueId);
                    placeBetDialog.showDialog();
                } else {
                    placeBetDialog = new PlaceBetDialog(mContext,
                            allGames.get(position),
                            teamTerms, betType, leagueName, leagueId);
                    placeBetDialog.showDialog();
                }
            } else if (allLinks.getDroidRealBet().equals("0")) {
                placeBetDialog = new PlaceBetDialog(mContext,
                        allGames.get(position),
                        teamTerms, betType, leagueName, leagueId);
                placeBetDialog.showDialog();
            }
        } else if (!Settings.getUserR(mContext).equals("0")) {
            // A user with a non-"0" flag but no nickname is sent to Verification18Dialog before
            // any bet dialog.
            if (Settings.getNickName(mContext).equals("")) {
                verification18Dialog = new Verification18Dialog((MainActivity) mContext,
                        allGames.get(position), teamTerms, betType, leagueName, leagueId);
                verification18Dialog.showDialog();
            } else {
                // With real betting "1" and its start date passed or empty, the popup setting
                // picks the dialog. Before that date, or with real betting "0", a PlaceBetDialog
                // opens. Other values open nothing.
                if (allLinks.getDroidRealBet().equals("1")) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date realBetDate = new Date();
                    Calendar currentDate = Calendar.getInstance();
                    Date currentDateReal = new Date();

                    try {
                        realBetDate = dateFormat.parse(allLinks.getActiveRealBetFromDate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (allLinks.getActiveRealBetFromDate().equals("") || currentDateReal.after(realBetDate)) {
                        // A popup value of "1" means GameBetDialog and "0" means PlaceBetDialog.
                        // Any other value is read as a number and compared with the user's stored
                        // bet count. For popup 3, a count of 5 gives GameBetDialog and a count of
                        // 2 gives PlaceBetDialog. A non-numeric value makes Integer.parseInt
                        // throw.
                        if (allLinks.getDroidBetPopup().equals("1")) {
                            gameBetDialog = new GameBetDialog(mContext,
                                    allGames.get(position),
                                    teamTerms, betType, leagueName, leagueId);
                            gameBetDialog.showDialog();
                        } else if (allLinks.getDroidBetPopup().equals("0")) {
                            placeBetDialog = new PlaceBetDialog(mContext,
                                    allGames.get(position),
                                    teamTerms, betType, leagueName, leagueId);
                            placeBetDialog.showDialog();
                        } else if (Integer.parseInt(allLinks.getDroidBetPopup()) < Integer.parseInt(
                                com.pririmex.settings.Settings.getNUmberUserBets(mContext))) {
                            gameBetDialog = new GameBetDialog(mContext,
                                    allGames.get(position),
                                    teamTerms, betType, leagueName, leagueId);
                            gameBetDialog.showDialog();
                        } else if (Integer.parseInt(allLinks.getDroidBetPopup()) >= Integer.parseInt(
                                com.pririmex.settings.Settings.getNUmberUserBets(mContext))) {
                            placeBetDialog = new PlaceBetDialog(mContext,
                                    allGames.get(position),
                                    teamTerms, betType, leagueName, leagueId);
                            placeBetDialog.showDialog();
                        }
                    } else {
                        new PlaceBetDialog(mContext, allGames.get(position),
                                teamTerms, betType, leagueName, leagueId).showDialog();
                    }
                } else if (allLinks.getDroidRealBet().equals("0")) {
                    new PlaceBetDialog(mContext, allGames.get(position),
                            teamTerms, betType, leagueName, leagueId).showDialog();
                }
            }
        }
    }

    /**
     * Marks a cell whose match already has a bet. The whole odds row is dimmed, and a tap shows
     * the betAlreadyExists term or an English default.
     */
    private void placedBet(RelativeLayout text, LinearLayout odds) {
        odds.setAlpha((float) 0.3);
        text.setOnClickListener(v -> {
            v.startAnimation(animation);

            String terem = "Bet already placed!";

            // This reads appTerms from MyApplication again rather than the field, so it needs that
            // map to be present when the cell is tapped.
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).
                    get("betAlreadyExists") != null) {
                terem = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).
                        get("betAlreadyExists").getTerm();
            }
            showDefaultNotification(terem);
        });
    }

    /**
     * Marks a cell with no odds: the row is dimmed, and a tap shows the noOddToBet term or an
     * English default.
     */
    private void noBet(RelativeLayout text, LinearLayout odds) {
        odds.setAlpha((float) 0.3);
        text.setOnClickListener(v -> {
            v.startAnimation(animation);

            String terem = "No odds to bet!";

            // The presence check uses the field, while the text comes from the map in
            // MyApplication. Both must hold the key for the term to show.
            if (appTerms.get("noOddToBet") != null) {
                terem = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).
                        get("noOddToBet").getTerm();
            }

            showDefaultNotification(terem);
        });
    }


    /**
     * Fills a finished-match row (flag 0): team names, icons, date and the final score, coloured
     * by which side won.
     */
    private void bindHistoryGame(Holder viewHolder, final int position) {
        View view = viewHolder.itemView;
        TextView firstClub = viewHolder.firstClub;
        TextView secondClub = viewHolder.secondClub;
        TextView gameDate = viewHolder.gameDate;
        // The two score views are looked up by id at each bind, unlike the other views, which come
        // from fields on the holder.
        TextView gameResult1 = (TextView) view.findViewById(R.id.game_result_1);
        TextView gameResult2 = (TextView) view.findViewById(R.id.game_result_2);
        ImageView picture1 = viewHolder.firstClubImage;
        ImageView picture2 = viewHolder.secondClubImage;
        String picturePath;
        int betterScore = 0;

        firstClub.setText(allGames.get(position).getHomeName());
        secondClub.setText(allGames.get(position).getAwayName());

        Date betDate = allGames.get(position).getDtime();
        betDate = DateConverterUtil.convertDateWithTimezoneToDate((new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(betDate)));
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(betDate);
        int month = c.get(java.util.Calendar.MONTH) + 1;
        int day = c.get(java.util.Calendar.DATE);
        String dayNumber = day < 10 ? "0" + String.valueOf(day) : String.valueOf(day);
        String monthNumber = month < 10 ? "0" + String.valueOf(month) : String.valueOf(month);

        int homeId = Integer.parseInt(allGames.get(position).getHomeID());
        int awayId = Integer.parseInt(allGames.get(position).getAwayID());

        try {
            allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

            if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
                picturePath = MyApplication.getInstance().get("teamIconURL") +
                        String.valueOf(homeId) + ".png?pic=" + iconTs(homeId);
            } else {
                picturePath = "";
            }

            Glide.with(mContext)
                    .load(picturePath)
                    .placeholder(R.drawable.placeholder_clubs)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(picture1);

            if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
                picturePath = MyApplication.getInstance().get("teamIconURL") +
                        String.valueOf(awayId) + ".png?pic=" + iconTs(awayId);
            }

            Glide.with(mContext)
                    .load(picturePath)
                    .placeholder(R.drawable.placeholder_clubs)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(picture2);

            // Date and score are written only for flag 0. Because the bind is chosen by that same
            // flag, this test holds whenever the method runs.
            if (allGames.get(position).getFlag() == 0) {
                gameDate.setText(dayNumber + " / " + monthNumber);

                // When both scores are empty, the views are cleared below, so a recycled row does
                // not keep the previous match's result.
                if (!allGames.get(position).getHomeScore().isEmpty() && !allGames.get(position).getAwayScore().isEmpty()) {
                    betterScore = betterScore(allGames.get(position).getHomeScore(), allGames.get(position).getAwayScore());
                    // The padding spaces separate the two numbers, which sit in separate views.
                    gameResult1.setText(allGames.get(position).getHomeScore() + " ");
                    gameResult2.setText(" " + allGames.get(position).getAwayScore());

                    // The winner is shown in the main red and the loser in grey, and a draw is
                    // grey on both sides. For "2" and "1", betterScore returns 1, so the home
                    // score is red.
                    if (betterScore == 1) {
                        gameResult1.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.main_color_red));
                        gameResult2.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.main_gray_color));
                    } else if (betterScore == 2) {
                        gameResult1.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.main_gray_color));
                        gameResult2.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.main_color_red));
                    } else {
                        if (betterScore == 3) {
                            gameResult1.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.main_gray_color));
                            gameResult2.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.main_gray_color));
                        }
                    }
                } else {
                    gameResult1.setText("");
                    gameResult2.setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setAnimation(viewHolder.itemView, position);
    }

    /**
     * Compares the two scores as integers and returns 1 when home leads, 2 when away leads and 3
     * when they are equal. Because these cover every pair of ints, 0 is never returned. A
     * non-numeric score throws, and the caller's catch handles it.
     */
    private int betterScore(String result1, String result2) {
        SpannableStringBuilder builderResult2 = new SpannableStringBuilder();

        int homeScore = Integer.parseInt(result1);
        int awayScore = Integer.parseInt(result2);

        if (homeScore > awayScore) {
            return 1;
        } else if (homeScore < awayScore) {
            return 2;
        } else if (homeScore == awayScore) {
            return 3;
        }
        return 0;
    }

    /**
     * Fills an in-play row (flag 1): a prompt text, team names, icons, the current score, the date
     * and a match-state label in the minutes view.
     */
    private void bindLiveGame(Holder viewHolder, final int position) {
        View view = viewHolder.itemView;
        TextView firstClub = viewHolder.firstClub;
        TextView secondClub = viewHolder.secondClub;
        TextView gameDate = viewHolder.gameDate;
        TextView gameResult2 = viewHolder.gameResult;
        TextView minutes = viewHolder.minutes;
        ImageView picture1 = viewHolder.firstClubImage;
        ImageView picture2 = viewHolder.secondClubImage;
        String picturePath;
        // The prompt falls back to the English text. The term key is looked up exactly as written,
        // and the text is set only when appTerms exists.
        String whoWillWin = "Who will win?";

        if (appTerms != null) {
            if (appTerms.get("whoWillWinn") != null) {
                whoWillWin = appTerms.get("whoWillWinn").getTerm();
            }
            viewHolder.selection.setText(whoWillWin);
        }

        firstClub.setText(allGames.get(position).getHomeName());
        secondClub.setText(allGames.get(position).getAwayName());

        Date betDate = allGames.get(position).getDtime();
        betDate = DateConverterUtil.convertDateWithTimezoneToDate((new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(betDate)));
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(betDate);
        int month = c.get(java.util.Calendar.MONTH) + 1;
        int day = c.get(java.util.Calendar.DATE);
        String dayNumber = day < 10 ? "0" + String.valueOf(day) : String.valueOf(day);
        String monthNumber = month < 10 ? "0" + String.valueOf(month) : String.valueOf(month);

        int homeId = Integer.parseInt(allGames.get(position).getHomeID());
        int awayId = Integer.parseInt(allGames.get(position).getAwayID());

        try {
            allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

            if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
                picturePath = MyApplication.getInstance().get("teamIconURL") +
                        String.valueOf(homeId) + ".png?pic=" + iconTs(homeId);
            } else {
                picturePath = "";
            }

            Glide.with(mContext)
                    .load(picturePath)
                    .placeholder(R.drawable.placeholder_clubs)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(picture1);

            if (allLinks.getClubIcons().equals("2") || allLinks.getClubIcons().equals("3")) {
                picturePath = MyApplication.getInstance().get("teamIconURL") +
                        String.valueOf(awayId) + ".png?pic=" + iconTs(awayId);
            }

            Glide.with(mContext)
                    .load(picturePath)
                    .placeholder(R.drawable.placeholder_clubs)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(picture2);

            if (allGames.get(position).getFlag() == 1) {
                String minutesToSet="";
                String matchState = allGames.get(position).getMatchState();

                // The match state string itself is the key into appTerms. A state with no term
                // leaves the minutes view empty rather than keeping old text.
                if(appTerms.get(matchState)!=null){
                    minutesToSet = appTerms.get(matchState).getTerm();
                }
                minutes.setText(minutesToSet);

                Typeface typeface = Typeface.defaultFromStyle(Typeface.ITALIC);
                minutes.setTypeface(typeface, Typeface.ITALIC);
                // The live score is shown in one view as "home : away", for example "2 : 1".
                gameResult2.setText(allGames.get(position).getHomeScore() + " : " + allGames.get(position).getAwayScore());
                gameDate.setText(dayNumber + " / " + monthNumber);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setAnimation(viewHolder.itemView, position);
    }

    /**
     * Fills a banner row (flag 3) using the choice the constructor made. A picture banner wins
     * when one matched. Otherwise an AdMob large banner is requested if adMobBanner is set. With
     * no cached banners, nothing is shown.
     */
    private void bindBannerItem(Holder viewHolder, int position) {
        View view = viewHolder.itemView;
        PictureBanner pictureBanner = (PictureBanner) view.findViewById(R.id.banner_picture);
        RelativeLayout adSpace = (RelativeLayout) view.findViewById(R.id.adspace);

        if (banners != null) {
            if (banners.size() > 0) {
                // The AdView is created on every bind, even when the picture banner is used
                // instead.
                AdView homeHeaderAdMob = new AdView(view.getContext());

                if (banner != null) {
                    pictureBanner.setVisibility(View.VISIBLE);
                    // Only the first bound banner row creates the Commercial, tied to that row's
                    // PictureBanner view. Later banner rows make the view visible but do not
                    // create a new Commercial.
                    if (commercial == null) {
                        commercial = new Commercial(mContext, banner, pictureBanner, ((MainActivity) mContext).openWeb);
                        commercial.loadData(5);
                    }
                } else {
                    if (adMobBanner) {
                        pictureBanner.setVisibility(View.GONE);
                        adSpace.setVisibility(View.VISIBLE);
                        homeHeaderAdMob.setAdSize(AdSize.LARGE_BANNER);
                        homeHeaderAdMob.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                        AdRequest adRequestAdmob = new AdRequest.Builder().build();
                        adRequestAdmob.isTestDevice(mContext);
                        homeHeaderAdMob.loadAd(adRequestAdmob);
                        // The ad is added to the layout only after it has loaded, so a failed
                        // request leaves adSpace as it was.
                        homeHeaderAdMob.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                // Removing old children first keeps one ad per slot when the same
                                // holder is bound again.
                                adSpace.removeAllViews();
                                adSpace.addView(homeHeaderAdMob);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Counts only allGames, so items added through addItem do not change the row count.
     */
    @Override
    public int getItemCount() {
        return allGames.size();
    }

    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Replaces the game list and reloads the shared links, so the next binds use the current
     * betting and icon settings. Every row is redrawn, and the fade-in counter is not reset.
     */
    public void refreshList(ArrayList<Games> allGames) {
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");

        this.allGames = allGames;
        notifyDataSetChanged();
    }

    /**
     * Shows the message in MainActivity's notification view only when that view is hidden. A
     * second tap while a message is showing is ignored.
     */
    public void showDefaultNotification(String terem) {
        if (((MainActivity) mContext).notification.getVisibility() == View.GONE) {
            ((MainActivity) mContext).notification.setVisibility(View.VISIBLE);

            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, mContext, terem,
                    (Long) MyApplication.getInstance().get("notificationHeight"),
                    (Integer) MyApplication.getInstance().get("textSizeNotification"),
                    ((MainActivity) mContext).notification, 2000, 500);

            // The no-argument Handler uses the calling thread's looper. Here that is the UI thread
            // that runs the click listeners, and it hides the view again after 2500 ms so the next
            // message can show.
            Handler handler = new Handler();
            handler.postDelayed(() -> ((MainActivity) mContext).notification.setVisibility(View.GONE), 2500);
        }
    }
}
