/*
 * Offers a choice for one game between a play-money bet and a real-money bet. The constructor
 * keeps the game, team terms, odd and league data, and reads "allLinks" and the fragment manager
 * from shared state. showDialog() builds the labelled dialog and sets "gameShowed" to true. The
 * game button passes the same data to PlaceBetDialog after closing this one. The bet button passes
 * this dialog's loading indicator and the links to NetworkConnectionUtil.downloadFGLink. Both
 * buttons show NoInternetConnectionDialog instead when there is no network.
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
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pririmex.R;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.Games;
import com.pririmex.models.pojo.TeamTerms;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.activities.MainActivity;
import com.pririmex.util.NetworkConnectionUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

public class GameBetDialog {
    private Context context;
    private Dialog dialog;
    private AVLoadingIndicatorView progressBar;
    /**
     * Passed unchanged to PlaceBetDialog.
     */
    private int odd;
    private Games game;
    private String leagueId;
    private String leagueName;
    private LinkedHashMap<String, TeamTerms> teamTerms;
    /**
     * Created fresh on each tap of the game button, so it holds only the latest instance.
     */
    private PlaceBetDialog placeBetDialog;
    /**
     * Read once at construction, so the bet button uses the links present at that moment.
     */
    private AllLinks allLinks;
    private Fragment fragment;
    private FragmentManager fragmentManager;
    private Bundle bundle;

    /**
     * context must be a MainActivity: the constructor casts it to read fragmentManager, and any
     * other Context throws ClassCastException here.
     */
    public GameBetDialog(Context context, final Games game, LinkedHashMap<String, TeamTerms> teamTerms, int odd, String leagueName, String leagueId) {
        this.context = context;
        this.game = game;
        this.teamTerms = teamTerms;
        this.odd = odd;
        this.leagueName = leagueName;
        this.leagueId = leagueId;
        this.allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        this.fragmentManager = ((MainActivity) this.context).fragmentManager;
    }

    public void showDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // The dialog is not cancelable, so the back key is handled here: it dismisses the dialog
        // and clears "gameShowed". Returning true consumes every other key too.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    MyApplication.getInstance().set("gameShowed", false);
                }
                return true;
            }
        });
        dialog.setContentView(R.layout.game_bet_dialog);

        // The loading indicator starts hidden and is later handed to downloadFGLink by the bet
        // button.
        progressBar = (AVLoadingIndicatorView) dialog.findViewById(R.id.animation);
        progressBar.setVisibility(View.GONE);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView infoText = (TextView) dialog.findViewById(R.id.info_text);
        // Each text comes from "appTerms", with a fixed English fallback when its key has no
        // entry.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("realMoneyPopupText") != null) {
            infoText.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("realMoneyPopupText").getTerm());
        } else {
            infoText.setText("Wanna earn some real money?");
        }

        TextView textView = (TextView) dialog.findViewById(R.id.game_bet);
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDlgTitle") != null) {
            textView.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDlgTitle").getTerm());
        } else {
            textView.setText("BET");
        }

        Button buttonGame = (Button) dialog.findViewById(R.id.button_game);

        buttonGame.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));

        Button buttonBet = (Button) dialog.findViewById(R.id.button_bet);

        buttonBet.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDlgBtnGame") != null) {
            buttonGame.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDlgBtnGame").getTerm());
        } else {
            buttonGame.setText("GAME");
        }

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDlgBtnReal") != null) {
            buttonBet.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betDlgBtnReal").getTerm());
        } else {
            buttonBet.setText("BET");
        }

        buttonGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network check runs on each tap. Without a connection this dialog stays open
                // and the no-internet dialog opens over it. With one, this dialog is dismissed and
                // "gameShowed" cleared before PlaceBetDialog is shown with the same game, terms,
                // odd and league.
                if (NetworkConnectionUtil.isNetworkConnected(context)) {
                    removeDialog();
                    placeBetDialog = new PlaceBetDialog(context, game, teamTerms, odd, leagueName, leagueId);
                    placeBetDialog.showDialog();
                } else {
                    new NoInternetConnectionDialog(context).showDialog();
                }
            }
        });

        buttonBet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The version test is evaluated first, so with && short-circuiting,
                // getActiveRealBetSafary() is read only below Android N.
                if (NetworkConnectionUtil.isNetworkConnected(context)) {
                    // Before Android N the dialog is closed first unless the real-bet flag is active
                    if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.N) && !allLinks.getActiveRealBetSafary().equals("1")) {
                        removeDialog();
                        NetworkConnectionUtil.downloadFGLink(context, progressBar , allLinks);
                    } else {
                        // In this branch the dialog stays on screen while downloadFGLink runs with
                        // this dialog's indicator.
                        NetworkConnectionUtil.downloadFGLink(context, progressBar , allLinks);
                    }
                } else {
                    new NoInternetConnectionDialog(context).showDialog();
                }
            }
        });

        // Only gravity, height and width change on a copy of the current attributes. Width is 85%
        // of the screen, so a 720 px screen gives 612 px.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = (int) ((float) context.getResources().getDisplayMetrics().widthPixels * 0.85F);

        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);

        MyApplication.getInstance().set("gameShowed", true);
    }

    public void removeDialog() {
        if (dialog != null) {
            dialog.dismiss();
            MyApplication.getInstance().set("gameShowed", false);
        }
    }
}
