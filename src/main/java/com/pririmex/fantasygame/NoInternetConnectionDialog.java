/*
 * Shows a modal notice that there is no internet connection, with a single close button, using
 * "appTerms" texts and fixed fallbacks. showDialog() sets the shared "gameShowed" flag to true;
 * the close button and removeDialog() both set it back to false. Unlike FantasyLoginDialog and
 * GameBetDialog it sets no key listener, so with setCancelable(false) the back key does not close
 * it.
 */
package com.pririmex.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;

import java.util.LinkedHashMap;

public class NoInternetConnectionDialog {
    private Context context;
    private Dialog dialog;

    /**
     * GameBetDialog makes a new instance for each notice it shows.
     */
    public NoInternetConnectionDialog(Context context) {
        this.context = context;
    }

    public void showDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.no_internet_dialog);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView textView = (TextView) dialog.findViewById(R.id.register);

        // Only the second setTypeface stays in effect, so the text ends up in "BariolDefault".
        textView.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));
        textView.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));

        // Uses a fixed Spanish text when "noInternet1" has no entry in "appTerms".
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noInternet1") != null) {
            textView.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noInternet1").getTerm());
        } else {
            textView.setText("Sin conexión a internet...");
        }

        // The close button uses the view id button_register from the layout.
        Button buttonOk = (Button) dialog.findViewById(R.id.button_register);

        buttonOk.setTypeface((Typeface) MyApplication.getInstance().get("BariolDefault"));

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betClose") != null) {
            buttonOk.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("betClose").getTerm());
        } else {
            buttonOk.setText("CLOSE");
        }

        // This button dismisses the dialog and resets "gameShowed", as removeDialog() does.
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                MyApplication.getInstance().set("gameShowed", false);
            }
        });

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 85% of the screen width, so a 1080 px screen gives 918 px.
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
