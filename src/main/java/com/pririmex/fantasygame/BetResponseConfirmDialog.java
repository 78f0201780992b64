/*
 * Builds and shows a dialog confirming a placed bet, with the chosen outcome, its odds, the bet
 * and win amounts, and an optional sponsor banner. Labels come from the shared "appTerms" map in
 * MyApplication, with English fallbacks when a term is missing. The constructor only stores
 * inputs, and showDialog must be called to build the view. showDialog sets the shared "gameShowed"
 * flag to true, and Back, the cancel icon and removeDialog set it back to false. The "my bets"
 * button switches to a PredictionsFragment, while the bet button and the banner both call
 * NetworkConnectionUtil.downloadFGLink.
 */
package com.pririmex.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.pririmex.R;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.Games;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.activities.MainActivity;
import com.pririmex.ui.fragments.predicitions.PredictionsFragment;
import com.pririmex.util.FragmentUtils;
import com.pririmex.util.NetworkConnectionUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

public class BetResponseConfirmDialog {
    private Dialog dialog;
    private Context context;
    private String betAmount, winAmount;
    private AllLinks allLinks;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private Games game;
    /**
     * Picks the outcome: 1 is home, 2 is away, 3 is draw. Any other value leaves the team label
     * and odds text as the layout defines them.
     */
    private int odd;
    /**
     * The map is read from MyApplication when the object is created. Several labels in showDialog
     * read the map from MyApplication again instead of using this field.
     */
    private LinkedHashMap <String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
    private TextView firstClubName, secondClubName, betAmountTxtBet, betAmountTxt, vsTxt, toWinTxt, winAmountTxt;
    private AVLoadingIndicatorView progressBar;
    private Bundle bundle;

    /**
     * The context must be a MainActivity, because its fragmentManager is read here. Any other
     * context makes the cast throw ClassCastException.
     */
    public BetResponseConfirmDialog(Context context, Games game, int odd, String betAmount, String winAmount) {
        this.context = context;
        this.allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        this.fragmentManager = ((MainActivity)context).fragmentManager;
        this.game = game;
        this.odd = odd;
        this.betAmount = betAmount;
        this.winAmount = winAmount;
    }

    public void showDialog() {
        dialog = new Dialog(context);
        // requestWindowFeature must run before setContentView, which comes later in this method.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches cannot cancel the dialog, but Back still reaches the key listener below,
        // which does its own dismiss.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    arg0.dismiss();
                    MyApplication.getInstance().set("gameShowed", false);
                }
                // Returning true consumes every key while the dialog has focus, not only Back.
                return true;
            }
        });
        dialog.setContentView(R.layout.bet_response_confirm_dialog);
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressBar = dialog.findViewById(R.id.animation);
        // The indicator starts hidden. It is handed to downloadFGLink by the bet button and the
        // banner clicks.
        progressBar.setVisibility(View.GONE);
        TextView placedBet = dialog.findViewById(R.id.placed_bet);
        if (((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betPlaced") == null) {
            placedBet.setText("BET PLACED");
        } else {
            placedBet.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betPlaced").getTerm());
        }
        ImageView cancel = (ImageView) dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view fades from full to 20% opacity as tap feedback.
                AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.2F);
                v.startAnimation(buttonClick);
                // Like Back and removeDialog, this clears "gameShowed".
                dialog.dismiss();
                MyApplication.getInstance().set("gameShowed", false);
            }
        });
        TextView betOnTeam = (TextView) dialog.findViewById(R.id.bet_on_team);
        // The label is the "betOnTeam" term plus a team name. For example, term "Bet on" with odd
        // 2 and away team "Tigres" gives "Bet on Tigres".
        if (odd == 1) {
            if (appTerms.get("betOnTeam")!= null) {
                betOnTeam.setText(appTerms.get("betOnTeam").getTerm() + " " + game.getHomeName());
            } else {
                betOnTeam.setText("Bet on " + game.getHomeName());
            }
        } else if(odd == 2) {
            if (appTerms.get("betOnTeam")!= null) {
                betOnTeam.setText(appTerms.get("betOnTeam").getTerm() + " " + game.getAwayName());
            } else {
                betOnTeam.setText("Bet on " + game.getAwayName());
            }
        } else if(odd == 3){
            // The draw label needs both terms, so if either is missing the whole label falls back
            // to "Bet on Draw".
            if (appTerms.get("betOnTeam")!= null && appTerms.get("betDraw") != null) {
                betOnTeam.setText(appTerms.get("betOnTeam").getTerm() + " " + appTerms.get("betDraw").getTerm());
            } else {
                betOnTeam.setText("Bet on Draw");
            }
        }
        Button button_bets = (Button) dialog.findViewById(R.id.button_bets);
        button_bets.setTypeface(((Typeface) MyApplication.getInstance().get("BariolDefault")));
        if (((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("allMyBets") == null) {
            button_bets.setText("MY BETS");
        } else {
            button_bets.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("allMyBets").getTerm());
        }
        button_bets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.2F);
                v.startAnimation(buttonClick);
                dialog.dismiss();
                boolean networkOK = NetworkConnectionUtil.isNetworkConnected(context);
                if (networkOK) {
                    fragment = new PredictionsFragment();
                    // The back stack is cleared before the replace, and the new transaction is
                    // then added to the back stack.
                    FragmentUtils.clearFragmentBackStack(fragmentManager);
                    fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
                } else {
                    if (((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("networkProblem") != null) {
                        ((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm();
                    }
                    ((MainActivity)context).showNotificationErr();
                }
            }
        });
        Button button_bet = (Button) dialog.findViewById(R.id.button_bet);
        button_bet.setTypeface(((Typeface) MyApplication.getInstance().get("BariolDefault")));
        if (((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betDlgBtnReal") == null) {
            button_bet.setText("BET");
        } else {
            button_bet.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betDlgBtnReal").getTerm());
        }
        button_bet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean networkOK = NetworkConnectionUtil.isNetworkConnected(context);
                if (networkOK) {
                    // On API 24 or higher, or when the active-real-bet flag is "1", the dialog
                    // stays open during the download. Otherwise removeDialog runs first, which
                    // also clears "gameShowed". For example, API 23 with flag "0" removes the
                    // dialog before downloading.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || allLinks.getActiveRealBetSafary().equals("1")) {
                        NetworkConnectionUtil.downloadFGLink(context, progressBar, allLinks);
                    } else {
                        removeDialog();
                        NetworkConnectionUtil.downloadFGLink(context, progressBar, allLinks);
                    }
                } else {
                    // When offline, a NoInternetConnectionDialog opens and this dialog stays where
                    // it is.
                    NoInternetConnectionDialog noInternetConnectionDialog = new NoInternetConnectionDialog(context);
                    noInternetConnectionDialog.showDialog();
                }
            }
        });
        TextView gameOdd = (TextView) dialog.findViewById(R.id.game_odd);
        // Shows the US-format odds of the same outcome that chose the team label.
        if (odd == 1) {
            gameOdd.setText(game.getHomeOddUS());
        } else if(odd == 2) {
            gameOdd.setText(game.getAwayOddUS());
        } else if(odd == 3){
            gameOdd.setText(game.getDrawOddUS());
        }
        firstClubName = (TextView) dialog.findViewById(R.id.club_name_first);
        secondClubName = (TextView) dialog.findViewById(R.id.club_name_second);
        vsTxt = dialog.findViewById(R.id.vs_txt);
        if(appTerms.get("betVSTxt") != null) {
            vsTxt.setText(appTerms.get("betVSTxt").getTerm());
        } else {
            vsTxt.setText("vs");
        }
        firstClubName.setText(game.getHomeName());
        secondClubName.setText(game.getAwayName());
        betAmountTxt = dialog.findViewById(R.id.bet_amount_txt);
        if(appTerms.get("betAmountTxt") != null) {
            betAmountTxt.setText(appTerms.get("betAmountTxt").getTerm());
        } else {
            betAmountTxt.setText("Bet amount:");
        }
        betAmountTxtBet = dialog.findViewById(R.id.bet_amount);
        betAmountTxtBet.setText(betAmount);
        toWinTxt = dialog.findViewById(R.id.to_win_txt);
        if(appTerms.get("toWinTxt") != null) {
            toWinTxt.setText(appTerms.get("toWinTxt").getTerm());
        } else {
            toWinTxt.setText("To win:");
        }
        winAmountTxt = dialog.findViewById(R.id.win_ammount);
        winAmountTxt.setText(winAmount);
        ImageView sponsorImage = (ImageView) dialog.findViewById(R.id.sponsor_image);
        // The banner is considered only when the real-bet flag is "1", and then only after the
        // start-date check.
        if (allLinks.getDroidRealBet().equals("1")) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            Date currentDate = new Date();
            // If parsing fails, the stack trace is printed and date keeps the moment it was
            // created, which is just before currentDate.
            try {
                date = simpleDateFormat.parse(allLinks.getActiveRealBetFromDate());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The banner shows when no start date is set or the current time is after it. A parsed
            // "yyyy-MM-dd" date is midnight at the start of that day, so any moment later that
            // same day already passes.
            if (allLinks.getActiveRealBetFromDate().equals("") || currentDate.after(date)) {
                // The timestamp in the "?pic=" query and in the StringSignature makes Glide treat
                // a new timestamp as a new image. DiskCacheStrategy.SOURCE caches the downloaded
                // original.
                Glide.with(context).load(allLinks.getSponsorBannerLink() + "?pic=" + allLinks.getSponsorBannerLinkTimeStamp()).diskCacheStrategy(DiskCacheStrategy.SOURCE).signature(new StringSignature(allLinks.getSponsorBannerLinkTimeStamp())).into(sponsorImage);
                // A banner tap follows the same network and API-level branches as the bet button.
                sponsorImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean networkOK = NetworkConnectionUtil.isNetworkConnected(context);
                        if (networkOK) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || allLinks.getActiveRealBetSafary().equals("1")) {
                                NetworkConnectionUtil.downloadFGLink(context, progressBar, allLinks);
                            } else {
                                removeDialog();
                                NetworkConnectionUtil.downloadFGLink(context, progressBar, allLinks);
                            }
                        } else {
                            NoInternetConnectionDialog noInternetConnectionDialog = new NoInternetConnectionDialog(context);
                            noInternetConnectionDialog.showDialog();
                        }
                    }
                });
            }
        }
        // The attributes are copied from the window, then the dialog is centered vertically, its
        // height wraps content and its width is 85% of the screen. For example, 1080 px gives 918
        // px.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
        dialog.show();
        dialog.getWindow().setAttributes(lp);
        // Signals to other code reading "gameShowed" that a game dialog is visible.
        MyApplication.getInstance().set("gameShowed", true);
    }

    /**
     * Also resets "gameShowed", as the cancel button does.
     */
    public void removeDialog() {
        // Calling this before showDialog does nothing, because dialog is still null.
        if(dialog != null) {
            dialog.dismiss();
            MyApplication.getInstance().set("gameShowed", false);
        }
    }
}
