/*
 * Shows a modal prompt telling the user to register, with texts from the app-wide "appTerms" map
 * and built-in fallbacks when a key has no entry. showDialog() builds, sizes and shows the dialog,
 * then sets the shared "gameShowed" flag to true. The back key and removeDialog() both set the
 * flag back to false. The register button replaces MainActivity with GuestActivity. removeDialog()
 * does nothing until showDialog() has run, because dialog stays null until then.
 */
package com.pririmex.fantasygame;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import com.pririmex.ui.activities.GuestActivity;
import com.pririmex.ui.activities.MainActivity;

import java.util.LinkedHashMap;

public class FantasyLoginDialog {
    /**
     * Typed as MainActivity rather than Context because the register button calls finish() on it.
     */
    private MainActivity context;
    Dialog dialog = null;

    public FantasyLoginDialog(MainActivity context) {
        this.context = context;
    }

    public void showDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // With setCancelable(false) the system does not close the dialog on back, so this listener
        // closes it and clears "gameShowed". Returning true consumes every key, not only back.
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
        dialog.setContentView(R.layout.fantasy_login_dialog);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView textView = (TextView) dialog.findViewById(R.id.register);
        TextView registerHeader = (TextView) dialog.findViewById(R.id.register_header);

        // Each label reads its term from "appTerms" and uses a fixed English string when the key
        // has no entry; "Reg1Title" fills both the button and the header.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("fantasyRegTxt") != null) {
            textView.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("fantasyRegTxt").getTerm());
        } else {
            textView.setText("You need to register first!");
        }

        Button buttonRegister = (Button) dialog.findViewById(R.id.button_register);

        buttonRegister.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("Reg1Title") != null) {
            buttonRegister.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("Reg1Title").getTerm());
            registerHeader.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("Reg1Title").getTerm());
        } else {
            buttonRegister.setText("REGISTRATE");
            registerHeader.setText("REGISTRATE");
        }

        buttonRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent is built before finish() is called, so GuestActivity still starts
                // while MainActivity is finished.
                Intent i = new Intent(context, GuestActivity.class);
                context.finish();
                context.startActivity(i);
            }
        });

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current window attributes keeps every other setting and changes only
        // gravity, height and width. Width is 85% of the screen, so a 1080 px screen gives a 918
        // px dialog.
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
