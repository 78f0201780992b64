/*
 * Shows a bonus notice in the fantasy_login_dialog layout, taking its title and message from the
 * shared "appTerms" map (falling back to "Bonus" and an empty message) with a fixed "OK" button
 * that closes it. While open it keeps the shared "gameShowed" flag true, and closing by back or
 * removeDialog sets it back to false. Right after showing, it refreshes the stored PicksAdapter
 * when the stored fragment is a PicksFragment. DownloadUserBets creates it when a nonzero bonus is
 * stored.
 */
package com.pririmex.fantasygame;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.activities.MainActivity;
import com.pririmex.ui.adapters.predictions.PicksAdapter;
import com.pririmex.ui.fragments.predicitions.PicksFragment;

import java.util.LinkedHashMap;

public class BonusAwardDialog {
    /**
     * Typed as MainActivity because callers cast their context to it; only its resources and
     * Dialog parent role are used here.
     */
    private MainActivity context;
    Dialog dialog = null;

    public BonusAwardDialog(MainActivity context) {
        this.context = context;
    }

    /**
     * Show Dialog
     */
    public void showDialog() {
        dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey (DialogInterface arg0, int keyCode, KeyEvent event){
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    arg0.dismiss();
                    // Back both dismisses and clears the flag, matching removeDialog, so the flag
                    // does not stay true after the popup closes.
                    MyApplication.getInstance().set("gameShowed", false);
                }
                return true;
            }
        });
        dialog.setContentView(R.layout.fantasy_login_dialog);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // The layout's register views are reused as the bonus message and header.
        TextView registerTxt = (TextView) dialog.findViewById(R.id.register);
        TextView registerHeader = (TextView) dialog.findViewById(R.id.register_header);
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("bonusTitle") == null) {
            registerHeader.setText("Bonus");
        } else {
            registerHeader.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("bonusTitle").getTerm());
        }

        // A missing bonusMessage term leaves the message empty.
        registerTxt.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("bonusMessage") != null ? ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("bonusMessage").getTerm() : "");

        Button registerButton = (Button) dialog.findViewById(R.id.button_register);
        registerButton.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));
        registerButton.setText("OK");
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeDialog();
            }
        });
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL;

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);

        dialog.show();
        dialog.getWindow().setAttributes(lp);
        // The flag is set only after the dialog is actually shown.
        MyApplication.getInstance().set("gameShowed", true);
        // The refresh runs only when both shared entries match: the current fragment is a
        // PicksFragment and the stored adapter is a PicksAdapter.
        if(MyApplication.getInstance().get("fragment") instanceof PicksFragment && MyApplication.getInstance().get("adapter") != null && MyApplication.getInstance().get("adapter") instanceof PicksAdapter){
            ((PicksAdapter)MyApplication.getInstance().get("adapter")).refresh();
        }

    }

    /**
     * Remove the Dialog
     */
    public void removeDialog() {
        // The flag is reset only when a dialog exists, so calling this before showDialog changes
        // nothing.
        if (dialog != null) {
            dialog.dismiss();
            MyApplication.getInstance().set("gameShowed", false);
        }
    }
}
