/*
 * Shows a non-cancelable popup after a bet is placed, filled from the game, odd choice and amounts
 * given to the constructor, with labels from the shared "appTerms" map and English fallbacks. The
 * constructor only stores inputs, the shared "allLinks" and the hosting activity's fragment
 * manager; every view is created in showDialog, so removeDialog does nothing until showDialog has
 * run. The "my bets" button dismisses the popup and, when online, opens the predictions screen.
 * When the shared links enable it, a sponsor banner is loaded with Glide and a tap on it starts
 * NetworkConnectionUtil.downloadFGLink with this dialog's progress indicator.
 */
package com.pririmex.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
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

public class BetResponseNoConfirmDialog {

    private Context context;
    private Dialog dialog;
    private String response;
    private Fragment fragment;
    private FragmentManager fragmentManager;
    private AllLinks allLinks;
    private AVLoadingIndicatorView progressBar;
    private Games game;
    private TextView winAmountTxtBet, firstClubName, secondClubName, vsTxt, toWinTxt, betAmountTxt, betAmountTxtBet;
    /**
     * Side of the bet: 1 home, 2 away, 3 draw; any other value sets neither the odd text nor the
     * team label, so both keep the layout's content.
     */
    private int odd;
    private String betAmount;
    /**
     * Captured when the object is built; several lookups in showDialog fetch the map from the
     * shared store again at call time instead of using this field.
     */
    private LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
    private String winAmount = "";

    public BetResponseNoConfirmDialog(Context context, String response, Games game, int odd, String betAmount, String winAmount) {
        this.context = context;
        this.response = response;
        this.allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        this.game = game;
        this.odd = odd;
        this.betAmount = betAmount;
        this.winAmount = winAmount;
        // The cast requires the context to be a MainActivity; any other context throws
        // ClassCastException in the constructor.
        fragmentManager = ((MainActivity) context).fragmentManager;
    }


    /**
     * Show the Dialog
     */
    public void showDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel disabled, touches outside do not close the popup; the key listener below
        // closes it on back and returns true, consuming every key event the dialog receives.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    arg0.dismiss();
                }
                return true;
            }
        });
        dialog.setContentView(R.layout.bet_response_noconfrim_dialog);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressBar = (AVLoadingIndicatorView) dialog.findViewById(R.id.animation);
        // Hidden at start; it is only handed to downloadFGLink from the sponsor banner's click
        // handler.
        progressBar.setVisibility(View.GONE);

        TextView placedBetTxt = (TextView) dialog.findViewById(R.id.placed_bet);

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betPlaced") == null) {
            placedBetTxt.setText("BET PLACED");
        } else {
            placedBetTxt.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betPlaced").getTerm());
        }

        ImageView cancel = (ImageView) dialog.findViewById(R.id.cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(new AlphaAnimation(1f, 0.2f));
                dialog.dismiss();
            }
        });

        TextView gameOddTxt = (TextView) dialog.findViewById(R.id.game_odd);

        // Picks the US-format odd string of the chosen side, e.g. odd 2 shows game.getAwayOddUS().
        if (odd == 1)
            gameOddTxt.setText(game.getHomeOddUS());
        else if (odd == 2)
            gameOddTxt.setText(game.getAwayOddUS());
        else if (odd == 3)
            gameOddTxt.setText(game.getDrawOddUS());

        TextView betOnTeamTxt = (TextView) dialog.findViewById(R.id.bet_on_team);


        // Each branch falls back to an English label when the server term is missing. The draw
        // branch also falls back when betDraw is missing.
        if (odd == 1)
            if (appTerms.get("betOnTeam") != null)
                betOnTeamTxt.setText(appTerms.get("betOnTeam").getTerm() + " " + game.getHomeName());
            else
                betOnTeamTxt.setText("Bet on " + game.getHomeName());
        else if (odd == 2)
            if (appTerms.get("betOnTeam") != null)
                betOnTeamTxt.setText(appTerms.get("betOnTeam").getTerm() + " " + game.getAwayName());
            else
                betOnTeamTxt.setText("Bet on " + game.getAwayName());
        else if (odd == 3)
            if (appTerms.get("betOnTeam") != null && appTerms.get("betDraw") != null)
                betOnTeamTxt.setText(appTerms.get("betOnTeam").getTerm() + " " + appTerms.get("betDraw").getTerm());
            else
                betOnTeamTxt.setText("Bet on Draw");

        firstClubName = (TextView) dialog.findViewById(R.id.club_name_first);
        secondClubName = (TextView) dialog.findViewById(R.id.club_name_second);
        vsTxt = (TextView) dialog.findViewById(R.id.vs_txt);

        // Same pattern for each label: the server term when present, else a fixed English text.
        if (appTerms.get("betVSTxt") != null)
            vsTxt.setText(appTerms.get("betVSTxt").getTerm());
        else
            vsTxt.setText("vs");

        firstClubName.setText(game.getHomeName());
        secondClubName.setText(game.getAwayName());

        betAmountTxt = (TextView) dialog.findViewById(R.id.bet_amount_txt);

        if (appTerms.get("betAmountTxt") != null)
            betAmountTxt.setText(appTerms.get("betAmountTxt").getTerm());
        else
            betAmountTxt.setText("Bet amount:");

        toWinTxt = (TextView) dialog.findViewById(R.id.to_win_txt);

        if (appTerms.get("toWinTxt") != null)
            toWinTxt.setText(appTerms.get("toWinTxt").getTerm());
        else
            toWinTxt.setText("To win:");

        // Win and bet amounts are shown exactly as passed to the constructor, with no formatting
        // here.
        winAmountTxtBet = (TextView) dialog.findViewById(R.id.win_ammount);
        winAmountTxtBet.setText(winAmount);

        betAmountTxtBet = (TextView) dialog.findViewById(R.id.bet_amount);
        betAmountTxtBet.setText(betAmount);


        Button myBetsButton = (Button) dialog.findViewById(R.id.button_bets);
        myBetsButton.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("allMyBets") == null) {

            myBetsButton.setText("MY BETS");
        } else {

            myBetsButton.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("allMyBets").getTerm());
        }

        myBetsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(new AlphaAnimation(1f, 0.2f));
                // The popup is closed before navigating or reporting a network error, so it never
                // stays over the next screen.
                dialog.dismiss();
                if (NetworkConnectionUtil.isNetworkConnected(context)) {
                    fragment = new PredictionsFragment();

                    // The back stack is cleared first, then the predictions screen replaces
                    // fragment_main in a transaction added to the back stack.
                    FragmentUtils.clearFragmentBackStack(fragmentManager);

                    fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

                } else {
                    if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem") != null) {
                        ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm();
                    }

                    ((MainActivity) context).showNotificationErr();
                }
            }
        });

        ImageView sponsorImage = (ImageView) dialog.findViewById(R.id.sponsor_image);
        // The banner is set up only when the flag is "1"; otherwise the image keeps the layout's
        // content and gets no click listener.
        if (allLinks.getDroidRealBet().equals("1")) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date activeDate = new Date(); // temp values
            Calendar calendar = Calendar.getInstance();
            Date currentDate = new Date();
            try {
                // The start date is parsed as yyyy-MM-dd, giving midnight of that day in the
                // device's time zone.
                activeDate = dateFormat.parse(allLinks.getActiveRealBetFromDate());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty start date makes the banner active at once; otherwise the current time must
            // be strictly after the parsed midnight.
            if (allLinks.getActiveRealBetFromDate().equals("") || currentDate.after(activeDate)) {
                // sponsor banner is active
                Glide.with(context).load(allLinks.getSponsorBannerLink() + "?pic=" + allLinks.getSponsorBannerLinkTimeStamp()).diskCacheStrategy(DiskCacheStrategy.SOURCE).signature(new StringSignature(allLinks.getSponsorBannerLinkTimeStamp())).into(sponsorImage);
                sponsorImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NetworkConnectionUtil.isNetworkConnected(context)) {
                            // Below API 24 without the flag "1" the popup is closed before the
                            // download starts; otherwise it stays open, so the indicator passed in
                            // belongs to a visible dialog.
                            if (Build.VERSION.SDK_INT < 24 && !allLinks.getActiveRealBetSafary().equals("1")) {
                                // under ver 24 without the Safari flag
                                removeDialog();
                                NetworkConnectionUtil.downloadFGLink(context, progressBar, allLinks);
                            } else {
                                // ver 24 or more, or Safari flag set
                                NetworkConnectionUtil.downloadFGLink(context, progressBar, allLinks);
                            }
                        } else {
                            // Each offline tap creates and shows a new no-internet dialog.
                            NoInternetConnectionDialog noInternetConnectionDialog = new NoInternetConnectionDialog(context);
                            noInternetConnectionDialog.showDialog();
                        }
                    }
                });
            }
        }

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL;

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is 85% of the screen, e.g. 1080 px gives 918 px; height follows the content.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);

        dialog.show();
        // The centred size is applied after show(), overriding the window's default attributes.
        dialog.getWindow().setAttributes(lp);


    }

    /**
     * Remove the Dialog
     */
    public void removeDialog() {
        // The null check makes this a no-op before showDialog has created the dialog.
        if (dialog != null)
            dialog.dismiss();
    }
}
