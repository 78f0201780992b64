/*
 * Builds and runs a modal bet slip for one outcome of one match. It fills a dialog with the
 * league, the kickoff date and time, team names and crests, the chosen outcome's odds and the
 * wallet balance, then lets the user type a whole-number stake. A text watcher recomputes the
 * potential payout on every edit. The confirm button repeats the wallet and 2000 limits before
 * starting a SendBetData task with this object as its delegate. When the reply arrives,
 * processFinish hides the spinner and shows a result dialog; on success it also updates shared
 * state held in MyApplication (bet counter, bet match ids, user bet list, wallet) and refreshes
 * the current screen if it is one of four known types. showDialog must run before any listener or
 * processFinish, because they use the views and the dialog it creates.
 */
package com.pririmex.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.dorberel.settings.Util;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Utils;
import com.pririmex.R;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.Games;
import com.pririmex.models.pojo.TeamTerms;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.settings.Settings;
import com.pririmex.ui.activities.MainActivity;
import com.pririmex.ui.adapters.liveScoreDetails.LiveScoresDetailsAdapter;
import com.pririmex.ui.fragments.SportsRadarFragment;
import com.pririmex.ui.fragments.home_swipe.NewsHomeFragment;
import com.pririmex.ui.fragments.livescores.LiveScoresDetailsFragment;
import com.pririmex.ui.fragments.sports_radar.HomeScreenSR;
import com.pririmex.util.DateConverterUtil;
import com.pririmex.util.NetworkConnectionUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * Implements AsyncResponse so the bet-sending task can hand the server reply back through
 * processFinish.
 */
public class PlaceBetDialog implements AsyncResponse {

    /**
     * The match being shown and bet on; its ids, names, odds and kickoff time feed the views, the
     * request and the stored UserBet.
     */
    private Games game;
    /**
     * Team data keyed by team id string; only each entry's timestamp is read, to build crest URLs
     * and cache signatures.
     */
    private LinkedHashMap<String, TeamTerms> teamTerms;
    /**
     * Selected outcome: 1 is home, 2 is away and 3 is draw. Any other value leaves the outcome
     * labels unset and makes the confirm button send nothing.
     */
    private int odd;
    private String leagueName;
    private String leagueId;

    /**
     * Spinner shown while the bet request runs and hidden again in processFinish; it is also
     * handed to the sponsor download call.
     */
    private AVLoadingIndicatorView progressBar;

    /**
     * Created anew by each showDialog call; it stays null until then, which is why removeDialog
     * checks it.
     */
    private Dialog dialog;
    private Context context;
    /**
     * Stake field. processFinish reads its text again, so the recorded amount and the wallet
     * deduction use whatever the field holds when the reply arrives.
     */
    private EditText betAmount;
    private Bundle bundle;
    /**
     * Localized terms keyed by name. Each lookup in this class falls back to an English literal
     * when its key is missing.
     */
    private LinkedHashMap<String, AppTerm> appTerms;
    /**
     * Remote configuration whose flags are compared as strings such as "1", "0", "2" or "3".
     */
    private AllLinks allLinks;
    /**
     * Last formatted payout produced by the text watcher, passed to the result dialogs. It stays
     * "" if no stake ever passed both limits while allLinks was present.
     */
    private String winAmountString = "";
    /**
     * Container inside the dialog layout that showNotification uses to show error banners.
     */
    private RelativeLayout notification;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    /**
     * Reference to this instance, so the anonymous click listener can set the task delegate
     * without a qualified this.
     */
    private AsyncResponse asyncResponse;

    /**
     * The context must be a MainActivity, because it is cast below. Any other context type throws
     * ClassCastException here.
     */
    public PlaceBetDialog(Context context, Games game, LinkedHashMap<String, TeamTerms> teamTerms, int odd, String leagueName,
                          String leagueId) {
        this.context = context;
        this.game = game;
        this.teamTerms = teamTerms;
        this.odd = odd;
        this.leagueName = leagueName;
        this.leagueName = leagueName;
        this.leagueId = leagueId;
        // Unchecked cast: whatever MyApplication holds under "appTerms" must be this map type, or
        // the failure only appears when a value is used.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        asyncResponse = this;
        // The activity's fragmentManager and fragment are captured here; processFinish decides
        // what to refresh from the "fragment" entry in MyApplication instead.
        MainActivity activity = (MainActivity) context;
        fragmentManager = activity.fragmentManager;
        fragment = activity.fragment;
    }

    public void showDialog() {
        dialog = new Dialog(context);
        // requestWindowFeature has to come before setContentView; Android throws if a window
        // feature is requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not close it. Only the back key handler, the cancel button
        // and the result paths dismiss it.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // The handler dismisses on the back key but returns false, so the key event is
                // still passed on and not consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    arg0.dismiss();
                }

                return false;
            }
        });
        dialog.setContentView(R.layout.place_bet_dialog);

        // A transparent window background lets only the layout's own drawn background show,
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        notification = (RelativeLayout) dialog
                .findViewById(R.id.rlSplashScreenMessageNotification);

        progressBar = (AVLoadingIndicatorView) dialog
                .findViewById(R.id.animation);
        // Kept hidden until a bet request is started.
        progressBar.setVisibility(View.GONE);

        TextView league_name = (TextView) dialog.findViewById(R.id.league_name);
        league_name.setText(leagueName);

        TextView game_date = (TextView) dialog.findViewById(R.id.game_date);
        TextView game_time = (TextView) dialog.findViewById(R.id.game_time);

        // Date and time both come from the same kickoff value, each passed through the timezone
        // conversion in its helper.
        game_date.setText(setGameDate(game.getDtime()));
        game_time.setText(setGameTime(game.getDtime()));

        TextView firstClubName = (TextView) dialog
                .findViewById(R.id.first_club_name);
        // The shared typeface is fetched from MyApplication under "BariolDefault" and cast; the
        // same one is used for both team names and both buttons.
        firstClubName.setTypeface((Typeface) MyApplication.getInstance().get(
                "BariolDefault"));
        TextView secondClubName = (TextView) dialog
                .findViewById(R.id.second_club_name);
        secondClubName.setTypeface((Typeface) MyApplication.getInstance().get(
                "BariolDefault"));

        ImageView firstClubImage = (ImageView) dialog
                .findViewById(R.id.first_club_image);
        ImageView secondClubImage = (ImageView) dialog
                .findViewById(R.id.second_club_image);

        firstClubName.setText(game.getHomeName());
        secondClubName.setText(game.getAwayName());

        // Crest loading runs asynchronously and fails quietly, so missing team data only leaves
        // placeholders.
        loadPictures(game, firstClubImage, secondClubImage);

        TextView betOnTeam = (TextView) dialog.findViewById(R.id.bet_on_team);

        // The header text pairs the outcome with a localized prefix. For a draw, the "betDraw"
        // term is read when both "betOnTeam" and "betDraw" exist.
        if (odd == 1) {
            if (appTerms.get("betOnTeam") != null) {
                betOnTeam.setText(appTerms.get("betOnTeam").getTerm() + " "
                        + game.getHomeName());
            } else {
                betOnTeam.setText("Bet on " + game.getHomeName());
            }
        } else if (odd == 2) {
            if (appTerms.get("betOnTeam") != null) {
                betOnTeam.setText(appTerms.get("betOnTeam").getTerm() + " "
                        + game.getAwayName());
            } else {
                betOnTeam.setText("Bet on " + game.getAwayName());
            }
        } else if (odd == 3) {
            if (appTerms.get("betOnTeam") != null && appTerms.get("betDraw") != null) {
                betOnTeam.setText(appTerms.get("betOnTeam").getTerm() + " "
                        + appTerms.get("betDraw").getTerm());
            } else {
                betOnTeam.setText("Bet on Draw");
            }
        }

        // The odds labels show the US-format strings, while the payout maths and the request use
        // the decimal odds from getHomeOdd, getAwayOdd and getxOdd.
        TextView gameOdd = (TextView) dialog.findViewById(R.id.game_odd);

        if (odd == 1) {
            gameOdd.setText(game.getHomeOddUS());
        } else if (odd == 2) {
            gameOdd.setText(game.getAwayOddUS());
        } else if (odd == 3) {
            gameOdd.setText(game.getDrawOddUS());
        }

        TextView walletTxt = (TextView) dialog.findViewById(R.id.wallet_txt);

        if (appTerms.get("walletTxt") != null) {
            walletTxt.setText(appTerms.get("walletTxt").getTerm());
        } else {
            walletTxt.setText("Wallet:");
        }

        TextView walletAmmount = (TextView) dialog
                .findViewById(R.id.wallet_ammount);
        Settings.getWallet(context);

        // When the dollar flag is "1" the balance gets a "$" prefix; a wallet of 150.5 shows
        // "$150.50". If allLinks is null the label keeps its layout text.
        if (allLinks != null) {
            walletAmmount
                    .setText(allLinks.getBetGameDollarEnabled().equals("1") ? "$" + String.format("%.02f",
                            Settings.getWallet(context))
                            : String.format("%.02f", Settings.getWallet(context)));
        }

        TextView betAmountTxt = (TextView) dialog
                .findViewById(R.id.bet_amount_txt);

        if (appTerms.get("betAmountTxt") != null) {
            betAmountTxt.setText(appTerms.get("betAmountTxt").getTerm());
        } else {
            betAmountTxt.setText("Bet amount:");
        }

        TextView oddTxt = (TextView) dialog.findViewById(R.id.odd_txt);

        if (appTerms.get("oddTxt") != null) {
            oddTxt.setText(appTerms.get("oddTxt").getTerm());
        } else {
            oddTxt.setText("Odd:");
        }

        TextView oddAmount = (TextView) dialog.findViewById(R.id.odd_amount);

        if (odd == 1) {
            oddAmount.setText(game.getHomeOddUS());
        } else if (odd == 2) {
            oddAmount.setText(game.getAwayOddUS());
        } else if (odd == 3) {
            oddAmount.setText(game.getDrawOddUS());
        }

        TextView toWinTxt = (TextView) dialog.findViewById(R.id.to_win_txt);

        if (appTerms.get("toWinTxt") != null) {
            toWinTxt.setText(appTerms.get("toWinTxt").getTerm());
        } else {
            toWinTxt.setText("To win:");
        }

        final TextView winAmount = (TextView) dialog
                .findViewById(R.id.win_ammount);

        // Placeholder shown until the first edit triggers the watcher.
        winAmount.setText("$ 0");

        betAmount = (EditText) dialog.findViewById(R.id.edit_text);
        // TYPE_CLASS_NUMBER has no decimal flag, so the keyboard offers whole numbers, which
        // matches the Integer.parseInt in the watcher.
        betAmount.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);

        // The keyboard is raised in the show listener, because the field can only take focus once
        // the dialog window exists.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) betAmount.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(betAmount, InputMethodManager.SHOW_IMPLICIT);
                betAmount.requestFocus();
            }
        });

        betAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks run in a fixed order: wallet first, then the 2000 cap, and only then the
                // payout. For example, a stake of 100 on home odds "1.85" with oddBoost "10" gives
                // 100 × 1.85 = 185, plus 10% = 203.5, shown as "$ 203.50" when the dollar flag is
                // "1".
                try {
                    // The stake is parsed as an int and widened to float. Text that is empty or
                    // outside int range throws and lands in the catch below.
                    float winingValue = Integer.parseInt(s.toString().trim());

                    // Because the wallet is checked first, a stake above both the wallet and 2000
                    // shows only the wallet message.
                    if (winingValue > Settings.getWallet(context)) {
                        // With a null appTerms neither limit message is written, and the label
                        // keeps its previous text.
                        if (appTerms != null) {
                            if (appTerms.get("amountBiggerWallet") != null) {
                                winAmount
                                        .setText(appTerms.get("amountBiggerWallet")
                                                .getTerm());
                            } else {
                                winAmount
                                        .setText("Amount can’t be bigger than wallet!");
                            }
                            winAmount.setTextColor(ContextCompat.getColor(context,
                                    R.color.bet_red));
                        }
                    } else {
                        if (winingValue > 2000) {
                            if (appTerms != null) {
                                // "*1*" is the currency slot: it is replaced by "$" when the
                                // dollar flag is "1", giving "Amount can’t be bigger than $
                                // 2000!", and by nothing otherwise.
                                String bigValue = "Amount can’t be bigger than *1* 2000!";
                                if (appTerms.get("amountBiggerValue") != null) {
                                    bigValue = appTerms
                                            .get("amountBiggerValue").getTerm();
                                }
                                String finalValue = bigValue.replace("*1*",
                                        allLinks.getBetGameDollarEnabled().equals("1") ? "$" : "");
                                winAmount.setText(finalValue);
                                winAmount.setTextColor(ContextCompat.getColor(context,
                                        R.color.bet_red));
                            }
                        } else {
                            // Inside each branch the local odd shadows the field. The branch test
                            // still reads the selected outcome, while the multiplication uses the
                            // decimal price parsed from the game.
                            if (odd == 1) {
                                float odd = Float.parseFloat(game.getHomeOdd());
                                winingValue = winingValue * odd;
                            } else if (odd == 2) {
                                float odd = Float.parseFloat(game.getAwayOdd());
                                winingValue = winingValue * odd;
                            } else if (odd == 3) {
                                float odd = Float.parseFloat(game.getxOdd());
                                winingValue = winingValue * odd;
                            }

                            // oddBoost is a percentage added on top of stake × odds. A boost of
                            // "0" leaves the payout unchanged. When allLinks is null the label
                            // text is not updated, though its color is still reset.
                            if (allLinks != null) {
                                winingValue = winingValue
                                        + (((Float.valueOf(allLinks.getOddBoost()))
                                        / 100) * winingValue);
                                winAmount
                                        .setText(allLinks.getBetGameDollarEnabled().equals("1") ? String.format("$ %.02f",
                                                winingValue)
                                                : String.format("%.02f", winingValue));
                                // The same string is stored so the result dialogs can show the
                                // payout without recomputing it.
                                winAmountString = allLinks
                                        .getBetGameDollarEnabled().equals("1") ? String.format("$ %.02f", winingValue)
                                        : String.format("%.02f", winingValue);
                            }
                            winAmount.setTextColor(ContextCompat.getColor(context,
                                    R.color.main_black_color));
                        }
                    }
                } catch (Exception ex) {
                    // Deleting the last digit, or an odds string that will not parse as a float,
                    // ends here, and the label resets to zero in the configured currency format.
                    ex.printStackTrace();
                    winAmount.setText(allLinks.getBetGameDollarEnabled().equals("1") ? String.format("$ %.02f", 0.00f)
                            : String.format("%.02f", 0.00f));
                }
            }
        });

        Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
        cancelButton.setTypeface((Typeface) MyApplication.getInstance().get(
                "BariolDefault"));

        if (appTerms.get("betCancel") != null) {
            cancelButton.setText(appTerms.get("betCancel").getTerm());
        } else {
            cancelButton.setText("CANCEL");
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; no request has been sent at this point.
                removeDialog();
            }
        });

        Button confirmButton = (Button) dialog
                .findViewById(R.id.confirm_button);
        confirmButton.setTypeface((Typeface) MyApplication.getInstance().get(
                "BariolDefault"));

        if (appTerms.get("betConfirm") != null) {
            confirmButton.setText(appTerms.get("betConfirm").getTerm());
        } else {
            confirmButton.setText("CONFIRM");
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks run in order: network, login state, non-empty stake, wallet, the 2000
                // cap, and only then the request. The first failing check shows its message and
                // stops.
                if (Util.isNetworkConnected(context)) {
                    // A stored user value of "0" opens the login dialog instead of betting, and
                    // the bet slip stays open behind it.
                    if ((com.veldanor.service.settings.Settings.getUserR(context)).equals("0")) {
                        FantasyLoginDialog fantasyLoginDialog = new FantasyLoginDialog(
                                (MainActivity) context);
                        fantasyLoginDialog.showDialog();
                    } else {
                        if (betAmount.getText().toString().length() > 0) {
                            // The stake is parsed as a float here. A wallet of 50 with a stake of
                            // 60 shows the wallet message and sends nothing.
                            if (Settings.getWallet(context) < Float
                                    .parseFloat(betAmount.getText().toString()
                                            .trim())) {
                                if (appTerms != null) {
                                    if (appTerms.get("amountBiggerWallet") != null) {
                                        showNotification(appTerms
                                                .get("amountBiggerWallet").getTerm());
                                    } else {
                                        showNotification("Amount can’t be bigger than wallet!");
                                    }
                                }
                            } else {
                                // The cap is exclusive of 2000: a stake of exactly 2000 passes and
                                // is sent.
                                if (Float.parseFloat(betAmount.getText()
                                        .toString().trim()) > 2000) {
                                    if (appTerms != null) {

                                        String bigValue = "Amount can’t be bigger than *1* 2000!";
                                        if (appTerms.get("amountBiggerValue") != null) {
                                            bigValue = appTerms
                                                    .get("amountBiggerValue")
                                                    .getTerm();
                                        }
                                        String finalValue = bigValue
                                                .replace(
                                                        "*1*",
                                                        allLinks.getBetGameDollarEnabled().equals("1") ? "$" : "");
                                        showNotification(finalValue);
                                    }
                                } else {
                                    if (odd == 1) {
                                        // The task gets the match id, the outcome code as a
                                        // string, the decimal odds and the raw stake text, in that
                                        // order.
                                        SendBetData sendBetData = new SendBetData(
                                                context, String.valueOf(game
                                                .getMatchID()), String
                                                .valueOf(1), String
                                                .valueOf(game.getHomeOdd()),
                                                betAmount.getText().toString());
                                        // The delegate must be set before execution so the reply
                                        // reaches processFinish on this instance.
                                        sendBetData.delegate = asyncResponse;
                                        // THREAD_POOL_EXECUTOR lets the request run alongside
                                        // other AsyncTasks instead of queuing behind them on the
                                        // default serial executor.
                                        sendBetData
                                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        progressBar.setVisibility(View.VISIBLE);
                                    } else if (odd == 2) {
                                        SendBetData sendBetData = new SendBetData(
                                                context, String.valueOf(game
                                                .getMatchID()), String
                                                .valueOf(2), String
                                                .valueOf(game.getAwayOdd()),
                                                betAmount.getText().toString());
                                        sendBetData.delegate = asyncResponse;
                                        sendBetData
                                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        progressBar.setVisibility(View.VISIBLE);
                                    } else if (odd == 3) {
                                        SendBetData sendBetData = new SendBetData(
                                                context, String.valueOf(game
                                                .getMatchID()), String
                                                .valueOf(3), String.valueOf(game
                                                .getxOdd()), betAmount.getText()
                                                .toString());
                                        sendBetData.delegate = asyncResponse;
                                        sendBetData
                                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        progressBar.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else {
                            // An empty field reaches this branch; with a null appTerms no message
                            // is shown at all.
                            if (appTerms != null) {
                                if (appTerms.get("amountEmpty") != null) {
                                    showNotification(appTerms.get("amountEmpty")
                                            .getTerm());
                                } else {
                                    showNotification("Amount can’t be empty!");
                                }
                            }
                        }
                    }
                } else {
                    // Without a network connection nothing is validated; only the no-connection
                    // dialog is shown.
                    NoInternetConnectionDialog noInternetConnectionDialog = new NoInternetConnectionDialog(
                            context);
                    noInternetConnectionDialog.showDialog();
                }

            }
        });

        // region sponsor image
        ImageView sponsorImage = (ImageView) dialog
                .findViewById(R.id.sponsor_image);

        // The sponsor banner appears only when the real-bet flag is "1" and the start date is
        // empty or already past. The date is parsed as yyyy-MM-dd at local midnight, so the banner
        // shows from just after that midnight. The banner URL carries its timestamp as a query
        // value and as the cache signature, so a new timestamp forces a fresh download.
        if (allLinks.getDroidRealBet().equals("1")) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date realBetDate = new Date();
            Calendar cal = Calendar.getInstance();
            Date currentDate = new Date();

            try {
                // An empty from-date makes parse throw. The exception is caught here, and the
                // empty-string test below still shows the banner.
                realBetDate = sdf.parse(allLinks.getActiveRealBetFromDate());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (allLinks.getActiveRealBetFromDate().equals("")
                    || currentDate.after(realBetDate)) {
                // sponsor image
                Glide.with(context)
                        .load(allLinks.getSponsorBannerLink() + "?pic="
                                + allLinks.getSponsorBannerLinkTimeStamp())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .signature(
                                new StringSignature(allLinks
                                        .getSponsorBannerLinkTimeStamp()))
                        .into(sponsorImage);

                sponsorImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // download fantasy game link
                        if (Util.isNetworkConnected(context)) {
                            // Below API level 24, when the safary flag is not "1", the bet slip is
                            // closed before the download starts. Otherwise it stays open during
                            // the download.
                            if ((Build.VERSION.SDK_INT < 24)
                                    && !allLinks.getActiveRealBetSafary()
                                    .equals("1")) {
                                removeDialog();
                                NetworkConnectionUtil.downloadFGLink(context,
                                        progressBar, allLinks);
                            } else {
                                NetworkConnectionUtil.downloadFGLink(context,
                                        progressBar, allLinks);
                            }
                        } else {
                            NoInternetConnectionDialog noInternetConnectionDialog = new NoInternetConnectionDialog(
                                    context);
                            noInternetConnectionDialog.showDialog();
                        }
                    }
                });
            }
        }
        // endregion

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Current window attributes are copied so that only gravity, height and width change. On a
        // 1080-pixel-wide screen the width becomes 918 pixels.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);

        dialog.show();
        // The attributes are applied after show(), once the dialog's window has been set up, so
        // the computed width replaces the default dialog width.
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Formats the kickoff time as text, passes it to DateConverterUtil, and reads hour and minute
     * from the returned Date. For example, 9:05 becomes "09:05". A null kickoff value throws in
     * format.
     */
    private String setGameTime(Date dateTimeObject) {
        String gameTimeText = "";

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDateText = format.format(dateTimeObject);

        Date reportDate = DateConverterUtil
                .convertDateWithTimezoneToDate(currentDateText);

        Calendar cal = Calendar.getInstance();
        cal.setTime(reportDate);
        int minute = cal.get(Calendar.MINUTE);

        // Manual zero padding keeps both fields two digits wide, so 7 minutes becomes "07".
        String minuteText = minute < 10 ? "0" + String.valueOf(minute) : String
                .valueOf(minute);

        int hour = cal.get(Calendar.HOUR_OF_DAY);

        String hourText = hour < 10 ? "0" + String.valueOf(hour) : String
                .valueOf(hour);

        gameTimeText = hourText + ":" + minuteText;

        return gameTimeText;
    }

    /**
     * Same conversion as setGameTime, but returns day and month as "dd/MM". For example, the
     * seventh day of the third month gives "07/03".
     */
    private String setGameDate(Date dateTimeObject) {
        String gameDateText = "";

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDateText = format.format(dateTimeObject);

        Date reportDate = DateConverterUtil
                .convertDateWithTimezoneToDate(currentDateText);

        Calendar cal = Calendar.getInstance();
        cal.setTime(reportDate);

        // Calendar months count from zero, so 1 is added to get the calendar month number.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);

        String dayText = day < 10 ? "0" + String.valueOf(day) : String
                .valueOf(day);
        String monthText = month < 10 ? "0" + String.valueOf(month) : String
                .valueOf(month);
        gameDateText = dayText + "/" + monthText;

        return gameDateText;
    }

    /**
     * Does nothing if called before showDialog has created the dialog.
     */
    public void removeDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * For each team, an empty timestamp loads an empty URL so the placeholder shows. A non-empty
     * timestamp with clubIcons "2" or "3" loads base URL + id + ".png?pic=" + timestamp; for
     * example, id "42" with timestamp "7" gives base + "42.png?pic=7". The timestamp is also the
     * cache signature, so a cached crest is reused until the timestamp changes. Home is handled
     * before away, so any exception on the home team also leaves the away crest unloaded.
     */
    public void loadPictures(Games game, ImageView imageViewHome,
                             ImageView imageViewAway) {
        String teamIconURL = "";
        String fantasyGameTeamIconImageTS = "";
        String homeTeamId = game.getHomeID();
        String awayTeamId = game.getAwayID();

        try {
            // A home team missing from teamTerms throws here and is swallowed by the catch below.
            fantasyGameTeamIconImageTS = teamTerms.get(
                    String.valueOf(homeTeamId)).getTs();

            if (teamTerms.get(String.valueOf(homeTeamId)).getTs()
                    .equals("")) {
                Glide.with(context)
                        .load(teamIconURL)
                        .placeholder(R.drawable.placeholder_clubs)
                        .error(R.drawable.placeholder_clubs)
                        .into(imageViewHome);
            } else {
                if (allLinks.getClubIcons().equals("2")
                        || allLinks.getClubIcons().equals("3")) {
                    // The base URL is fetched again for each team, so the home team's suffix never
                    // carries into the away URL.
                    teamIconURL = (String) MyApplication.getInstance().get(
                            "teamIconURL");

                    teamIconURL += homeTeamId + ".png?pic="
                            + fantasyGameTeamIconImageTS;
                } else {
                    // For any other clubIcons value the URL is empty, so Glide shows the error
                    // placeholder.
                    teamIconURL = "";
                }

                Glide.with(context)
                        .load(teamIconURL)
                        .placeholder(R.drawable.placeholder_clubs)
                        .error(R.drawable.placeholder_clubs)
                        .signature(
                                new StringSignature(teamTerms.get(
                                        String.valueOf(homeTeamId)).getTs()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageViewHome);
            }

            // The away entry goes through the same lookup; a missing away team throws here and is
            // swallowed by the same catch.
            fantasyGameTeamIconImageTS = teamTerms.get(
                    String.valueOf(awayTeamId)).getTs();

            if (teamTerms.get(String.valueOf(awayTeamId)).getTs()
                    .equals("")) {
                Glide.with(context)
                        .load("")
                        .placeholder(R.drawable.placeholder_clubs)
                        .error(R.drawable.placeholder_clubs)
                        .into(imageViewAway);
            } else {
                if (allLinks.getClubIcons().equals("2")
                        || allLinks.getClubIcons().equals("3")) {
                    teamIconURL = (String) MyApplication.getInstance().get(
                            "teamIconURL");

                    teamIconURL += awayTeamId + ".png?pic="
                            + fantasyGameTeamIconImageTS;
                } else {
                    teamIconURL = "";
                }

                Glide.with(context)
                        .load(teamIconURL)
                        .placeholder(R.drawable.placeholder_clubs)
                        .error(R.drawable.placeholder_clubs)
                        .signature(
                                new StringSignature(teamTerms.get(
                                        String.valueOf(awayTeamId)).getTs()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageViewAway);
            }

        } catch (Exception ex) {

        }
    }

    /**
     * The reply is matched against three exact strings. Any other reply only hides the spinner and
     * leaves the dialog open, so the user can try again.
     */
    @Override
    public String processFinish(String output) {
        progressBar.setVisibility(View.GONE);

        if (output.equals("OK")) {
            // The bet counter is incremented before the popup choice, so the comparisons below
            // count this bet. With DroidConfBetPopup "3", bets one to three get the plain message
            // and the fourth and later get the confirm dialog.
            Settings.setNumberUserBets(context,
                    String.valueOf(Integer.parseInt(Settings
                            .getNUmberUserBets(context)) + 1));

            // Choosing the popup: "1" always gives the confirm dialog and "0" the plain message.
            // Any other number acts as a threshold on the bet counter. It applies only while the
            // real-bet flag is "1" and the start date is empty or past; every other case gets the
            // plain message.
            if (allLinks.getDroidRealBet().equals("1")) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date realBetDate = new Date();
                Calendar cal = Calendar.getInstance();
                Date currentDate = new Date();

                try {
                    // An unparsable date is ignored here, as in showDialog; the empty-string test
                    // still decides the empty case.
                    realBetDate = sdf.parse(allLinks.getActiveRealBetFromDate());
                } catch (Exception ex) {

                }

                if (allLinks.getActiveRealBetFromDate().equals("")
                        || currentDate.after(realBetDate)) {
                    if (allLinks.getDroidConfBetPopup().equals("1")) {
                        dialog.dismiss();

                        BetResponseConfirmDialog betResponseConfirmDialog = new BetResponseConfirmDialog(
                                context, game, odd, betAmount.getText().toString(),
                                winAmountString);
                        betResponseConfirmDialog.showDialog();
                    } else if (allLinks.getDroidConfBetPopup().equals("0")) {
                        dialog.dismiss();

                        String betPlacedText = "Your bet has been placed!";

                        if (appTerms.get("betPlaced") != null) {
                            betPlacedText = appTerms.get("betPlaced").getTerm();
                        }

                        BetResponseNoConfirmDialog betResponseNoConfirmDialog = new BetResponseNoConfirmDialog(
                                context, betPlacedText, game, odd, betAmount.getText().toString(), winAmountString);
                        betResponseNoConfirmDialog.showDialog();
                    } else if (Integer.parseInt(allLinks.getDroidConfBetPopup()) < Integer
                            .parseInt(Settings.getNUmberUserBets(context))) {
                        dialog.dismiss();

                        BetResponseConfirmDialog betResponseConfirmDialog = new BetResponseConfirmDialog(
                                context, game, odd, betAmount.getText().toString(),
                                winAmountString);
                        betResponseConfirmDialog.showDialog();
                    } else if (Integer.parseInt(allLinks.getDroidConfBetPopup()) >= Integer
                            .parseInt(Settings.getNUmberUserBets(context))) {
                        dialog.dismiss();

                        String betPlacedText = "Your bet has been placed!";

                        if (appTerms.get("betPlaced") != null) {
                            betPlacedText = appTerms.get("betPlaced").getTerm();
                        }

                        BetResponseNoConfirmDialog betResponseNoConfirmDialog = new BetResponseNoConfirmDialog(
                                context, betPlacedText, game, odd, betAmount.getText().toString(), winAmountString);
                        betResponseNoConfirmDialog.showDialog();
                    }
                } else {
                    // The real-bet period has not started yet, so the plain placed message is
                    // shown whatever the popup setting.
                    dialog.dismiss();
                    String betPlacedText = "Your bet has been placed!";

                    if (appTerms.get("betPlaced") != null) {
                        betPlacedText = appTerms.get("betPlaced").getTerm();
                    }
                    BetResponseNoConfirmDialog betResponseNoConfirmDialog = new BetResponseNoConfirmDialog(
                            context, betPlacedText, game, odd, betAmount.getText().toString(), winAmountString);
                    betResponseNoConfirmDialog.showDialog();
                }
            } else {
                dialog.dismiss();
                String betPlacedText = "Your bet has been placed!";

                if (appTerms.get("betPlaced") != null) {
                    betPlacedText = appTerms.get("betPlaced").getTerm();
                }

                BetResponseNoConfirmDialog betResponseNoConfirmDialog = new BetResponseNoConfirmDialog(
                        context , betPlacedText, game, odd, betAmount.getText().toString(), winAmountString);
                betResponseNoConfirmDialog.showDialog();
            }

            // Records the match id as both key and value, so repeated bets on one match leave a
            // single entry for screens that mark bet matches.
            LinkedHashMap<String, String> matchesAlreadyBet = (LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds");
            matchesAlreadyBet.put(String.valueOf(game.getMatchID()),
                    String.valueOf(game.getMatchID()));


            // Refresh targets come from the "fragment" entry in MyApplication. Only these four
            // screen types are refreshed; any other screen is left alone.
            if (MyApplication.getInstance().get("fragment") instanceof LiveScoresDetailsFragment) {
                LiveScoresDetailsAdapter liveScoresDetailsAdapter = (LiveScoresDetailsAdapter) MyApplication.getInstance().get("liveScoresDetailsAdapter");
                liveScoresDetailsAdapter
                        .refreshList((ArrayList) MyApplication.getInstance().get("historyGames"));
            }

            if (MyApplication.getInstance().get("fragment") instanceof NewsHomeFragment) {
                ((NewsHomeFragment) MyApplication.getInstance().get("fragment"))
                        .refreshHeader();
            }

            if (MyApplication.getInstance().get("fragment") instanceof SportsRadarFragment) {
                ((SportsRadarFragment) MyApplication.getInstance().get("fragment"))
                        .refreshPicks();
            }

            if (MyApplication.getInstance().get("fragment") instanceof HomeScreenSR) {
                ((HomeScreenSR) MyApplication.getInstance().get("fragment"))
                        .refreshPicks();
            }

            // add bet details to list
            if (game != null) {
                // The new bet starts unresolved, with result "0" and not in history. It is
                // inserted at index 0, so the shared list keeps the newest bet first.
                UserBet userBet = new UserBet();
                userBet.setMatchId(String.valueOf(game.getMatchID()));
                userBet.setBetValue(String.valueOf(odd));
                userBet.setMatchTime(game.getDtime());
                userBet.setBetResult(String.valueOf(0));
                userBet.setTournamentName(leagueName);
                userBet.setHomeTeamId(game.getHomeID());
                userBet.setAwayTeamId(game.getAwayID());
                userBet.setHomeTeamName(game.getHomeName());
                userBet.setAwayTeamName(game.getAwayName());
                userBet.setIsHistory(0);
                userBet.setTournamentId(leagueId);
                userBet.setBetAmount(betAmount.getText().toString());
                // The odds and crowd percentage stored match the chosen outcome. For an outcome
                // outside 1 to 3 both stay unset.
                if (odd == 1) {
                    userBet.setBetOdd(String.valueOf(game.getHomeOdd()));
                    userBet.setBetPercent(String.valueOf(game.getPercentHome()));
                }
                if (odd == 2) {
                    userBet.setBetOdd(String.valueOf(game.getAwayOdd()));
                    userBet.setBetPercent(String.valueOf(game.getPercentAway()));
                }
                if (odd == 3) {
                    userBet.setBetOdd(String.valueOf(game.getxOdd()));
                    userBet.setBetPercent(String.valueOf(game.getPercentX()));
                }

                ArrayList<UserBet> userBets = (ArrayList<UserBet>) MyApplication.getInstance().get("userBets");
                userBets.add(0, userBet);
            }

            // The local wallet is reduced by the stake text. If that text does not parse, the
            // exception is caught and the wallet keeps its old value.
            try {
                float wallet = Settings.getWallet(context)
                        - Float.parseFloat(betAmount.getText().toString());
                Settings.setWallet(context, wallet);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (output.equals("Error! Bet exists.")) {
            // A duplicate bet closes the slip and shows the localized "already exists" text, read
            // fresh from MyApplication rather than from the field.
            dialog.dismiss();

            String betExists = "This bet already exist!";
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get(
                    "appTerms")).get("betAlreadyExists") != null) {
                betExists = ((LinkedHashMap<String, AppTerm>) MyApplication
                        .getInstance().get("appTerms"))
                        .get("betAlreadyExists").getTerm();
            }

            BetResponseDialog betResponseDialog = new BetResponseDialog(
                    context, betExists);
            betResponseDialog.showDialog();
        } else if (output.equals("Error! Wrong parameters.")) {
            // A parameter error closes the slip and shows the generic error text, falling back to
            // English when "basicErrorTxt" is missing.
            String betError = "Something is wrong, please try again later";
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get(
                    "appTerms")).get("basicErrorTxt") != null) {
                betError = ((LinkedHashMap<String, AppTerm>) MyApplication
                        .getInstance().get("appTerms"))
                        .get("basicErrorTxt").getTerm();
            }

            dialog.dismiss();

            BetResponseDialog betResponseDialog = new BetResponseDialog(
                    context, betError);
            betResponseDialog.showDialog();
        }

        // The return value is always null; the reply is handled entirely through the side effects
        // above.
        return null;
    }

    /**
     * Shows an error-style banner inside the dialog's notification container, using the height and
     * text size stored in MyApplication. The two cast lookups must hold a Long and an Integer.
     */
    private void showNotification(String message) {
        Utils.makeNotification(
                GFMinimalNotificationStyle.ERROR, context, message,
                (Long) MyApplication.getInstance().get(
                        "notificationHeight"), (Integer) MyApplication
                        .getInstance().get("textSizeNotification"),
                notification, 2000, 500);
    }
}
