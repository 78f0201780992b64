/*
 * Shows a message dialog with a response string and one close button, using the
 * fantasy_login_dialog layout. showDialog must be called to build it, and it sets the shared
 * "gameShowed" flag to true.
 */
package com.pririmex.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import java.util.LinkedHashMap;

public class BetResponseDialog {
    private Dialog dialog;
    private Context context;
    private String response;

    /**
     * The response text is shown as given in the layout's register text view.
     */
    public BetResponseDialog(Context context, String response) {
        this.context = context;
        this.response = response;
    }

    public void showDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // setCancelable(false) stops outside-touch cancels, but Back still reaches this listener.
        // It dismisses the dialog and clears "gameShowed".
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    arg0.dismiss();
                    MyApplication.getInstance().set("gameShowed", false);
                }
                // Returning true consumes every key, so nothing else handles key presses while the
                // dialog has focus.
                return true;
            }
        });
        // The login layout is reused, so its register view holds the message and its register
        // button serves as the close button.
        dialog.setContentView(R.layout.fantasy_login_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView registerText = (TextView) dialog.findViewById(R.id.register);
        registerText.setText(response);
        Button button_register = (Button) dialog.findViewById(R.id.button_register);
        button_register.setTypeface(((Typeface) MyApplication.getInstance().get("BariolDefault")));
        // The button label is the "betClose" term, or "CLOSE" when that term is missing.
        if (((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betClose") == null) {
            button_register.setText("CLOSE");
        } else {
            button_register.setText(((LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms")).get("betClose").getTerm());
        }
        button_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This closes the dialog and clears "gameShowed", like Back and
                // removeDialog.
                dialog.dismiss();
                MyApplication.getInstance().set("gameShowed", false);
            }
        });
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is 85% of the screen, for example 612 px on a 720 px display, and the height
        // wraps content.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
        dialog.show();
        dialog.getWindow().setAttributes(lp);
        // Marks a game dialog as visible; the close button, the Back key and removeDialog reset this.
        MyApplication.getInstance().set("gameShowed", true);
    }

    public void removeDialog() {
        // This does nothing before showDialog, since dialog is still null.
        if(dialog != null) {
            dialog.dismiss();
            MyApplication.getInstance().set("gameShowed", false);
        }
    }
}
