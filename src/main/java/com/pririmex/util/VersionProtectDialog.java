/*
 * Shows a non-cancelable dialog that blocks the app either for maintenance or to push an update,
 * using the link flags and message terms kept in the app-wide MyApplication store. showDialog
 * reads both at call time, picks the message and whether the store button appears, then sizes and
 * centers the window. closeDialog dismisses the dialog and swaps in a fresh Dialog, so showDialog
 * can run again on a dialog that has no content yet.
 */
package com.pririmex.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pririmex.R;
import com.pririmex.models.pojo.AllLinks;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;

import java.util.LinkedHashMap;

public class VersionProtectDialog {
    private Dialog dialog;
    private Context uiContext;

    public VersionProtectDialog(Context uiContext) {
        this.uiContext = uiContext;
        dialog = new Dialog(uiContext);
    }

    /**
     * Expects "allLinks" and "appTerms" to be present; a missing entry or term throws a
     * NullPointerException. When maintenance is 0 and version protect is 1, neither branch runs,
     * so the message and button keep their layout defaults.
     */
    public void showDialog() {
        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        LinkedHashMap<String, AppTerm> data = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.app_maintenance_version_protect);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        TextView tvUserMessage = dialog.findViewById(R.id.tvMessage);
        Button btUpdate = dialog.findViewById(R.id.btGooglePlayStore);

        if (allLinks.getAppMaintenance() == 0) {        //Maintenance is not active
            if (allLinks.getAppVersionProtect() != 1) {
                tvUserMessage.setText(data.get("app_version_protect").getTerm());
                btUpdate.setVisibility(View.VISIBLE);
                // Tries the Play Store app first. If no app takes the market: intent,
                // startActivity throws and the same intent is retried with the https store page
                // for a browser.
                btUpdate.setOnClickListener(v -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);

                    //check if Google Play is installed on the user's device
                    intent.setData(Uri.parse("market://details?id=" + uiContext.getPackageName()));
                    try {
                        uiContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();

                        //redirect to google play in the browser.
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + uiContext.getPackageName()));
                        uiContext.startActivity(intent);
                    }
                });
            }
        } else {            //maintenance is active
            tvUserMessage.setText(data.get("app_maintenance_mode").getTerm());
            btUpdate.setVisibility(View.GONE);
        }

        //set the specific parameter to show in the center of the screen
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.windowAnimations = R.style.AnimationForUserLoginLogoutMenu;
        lp.gravity = Gravity.CENTER;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is 85% of the screen, so a screen 1080 px wide gives a 918 px dialog.
        lp.width = (int) (uiContext.getResources().getDisplayMetrics().widthPixels * 0.85f);

        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    public void closeDialog() {
        dialog.dismiss();
        // A new Dialog is needed because requestWindowFeature must come before setContentView, and
        // the old dialog already has its content.
        dialog = new Dialog(uiContext);
    }

}
