/*
 * Shows a non-cancelable summary of the user's won, lost and push counts read from Settings,
 * labelled from the shared "appTerms" map with English fallbacks. When the shared links have the
 * real-bet flag "1", a sponsor message, title and continue button are shown; otherwise those three
 * views are hidden and only the close icon remains. The continue button, when online, calls dismis
 * and then starts downloadFGLink with this dialog's progress indicator, and when offline opens a
 * no-internet dialog that dismis later closes too. DownloadUserBets creates and shows this dialog
 * and calls dismis when its task is cancelled.
 */
package com.pririmex.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pririmex.R;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.settings.Settings;
import com.pririmex.util.NetworkConnectionUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

public class BetResultDialog {

    private Context context;
    private Dialog dialog;
    private AVLoadingIndicatorView progressBar;
    /**
     * Both shared values are read when the object is built, not when showDialog runs.
     */
    LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
    private AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
    private NoInternetConnectionDialog noInternetConnectionDialog;

    public BetResultDialog(Context context) {
        this.context = context;
    }

    /**
     * Show Dialog
     */
    public void showDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancel is disabled and the key listener closes the popup on back while consuming every
        // key event.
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
        dialog.setContentView(R.layout.bet_result_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressBar = (AVLoadingIndicatorView) dialog.findViewById(R.id.animation);
        progressBar.setVisibility(View.GONE);

        TextView resultTxt = dialog.findViewById(R.id.result_txt);
        TextView wonTxt = dialog.findViewById(R.id.won_txt);
        TextView loseTxt = dialog.findViewById(R.id.lose_txt);
        TextView drawTxt = dialog.findViewById(R.id.draw_txt);
        TextView historyTxt = dialog.findViewById(R.id.history_txt);
        TextView sponsorNameTxt = dialog.findViewById(R.id.sponsor_name_txt);
        TextView sponsorTxt = dialog.findViewById(R.id.sponsor_txt);
        ImageView closeBtn= dialog.findViewById(R.id.close_btn);
        Button shutDownBtn = (Button) dialog.findViewById(R.id.shut_down_btn);
        shutDownBtn.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));

        String term = appTerms.get("popInfoTitle") != null ? appTerms.get("popInfoTitle").getTerm() : "RESULT";
        resultTxt.setText(term.toUpperCase());
        // A count line is filled only when its stored value is not "0"; a zero leaves the layout's
        // text. The "**" marker is replaced by the count, e.g. term "Won **" with "3" gives "Won
        // 3"; the English fallbacks have no marker, so they show no number.
        if (!Settings.getUserWonGames(context).equals("0")) {
            term = appTerms.get("popInfoWin") != null ? appTerms.get("popInfoWin").getTerm() : "Won";
            wonTxt.setText(term.replace("**", Settings.getUserWonGames(context)));
        }
        if (!Settings.getUserLostGames(context).equals("0")) {
            term = appTerms.get("popInfoLost") != null ? appTerms.get("popInfoLost").getTerm() : "Lost";
            loseTxt.setText(term.replace("**", Settings.getUserLostGames(context)));
        }
        if (!Settings.getUserDrawGames(context).equals("0")) {
            term = appTerms.get("popInfoPush") != null ? appTerms.get("popInfoPush").getTerm() : "Push";
            drawTxt.setText(term.replace("**", Settings.getUserDrawGames(context)));
        }
        term = appTerms.get("popInfoHistory") != null ? appTerms.get("popInfoHistory").getTerm() : "History";
        historyTxt.setText(term);
        if (allLinks.getDroidRealBet().equals("1")) {
            // show sponsor info
            term = appTerms.get("popInfoSponsorMsg") != null ? appTerms.get("popInfoSponsorMsg").getTerm() : "";
            sponsorTxt.setText(term);
            String sponsor = !allLinks.getSponsorTitle().equals("") ?  allLinks.getSponsorTitle(): "";
            sponsorNameTxt.setText(sponsor);
            term = appTerms.get("popInfoSponsorBtn") != null ? appTerms.get("popInfoSponsorBtn").getTerm() : "CONTINUE";
            shutDownBtn.setText(term);
        } else {
            // hide sponsor info
           sponsorTxt.setVisibility(View.GONE);
           sponsorNameTxt.setVisibility(View.GONE);
           shutDownBtn.setVisibility(View.GONE);
        }
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only dismisses this popup; a no-internet dialog opened earlier is
                // left showing.
                dialog.dismiss();
            }
        });
        shutDownBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkConnectionUtil.isNetworkConnected(context)) {
                    // dismis also closes a no-internet dialog left by an earlier offline tap,
                    // before the download starts.
                    dismis();
                    // The links are fetched again from the shared store here instead of using the
                    // field.
                    NetworkConnectionUtil.downloadFGLink(context, progressBar,(AllLinks) MyApplication.getInstance().get("allLinks"));
                } else {
                   noInternetConnectionDialog = new NoInternetConnectionDialog(context);
                   noInternetConnectionDialog.showDialog();
                }
            }
        });
        // dialog size and center
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is 85% of the screen, e.g. 720 px gives 612 px, centred vertically with height
        // following the content.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Dismis Dialog
     */

    public void dismis() {
        // Each null check lets this run before showDialog or when no offline tap ever created the
        // second dialog.
        if (dialog != null)
            dialog.dismiss();
        if (noInternetConnectionDialog != null)
            noInternetConnectionDialog.removeDialog();

    }

}
