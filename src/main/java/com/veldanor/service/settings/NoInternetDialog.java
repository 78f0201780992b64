/*
 * Shows a non-cancelable "no internet" dialog with two messages, a retry label, and a Wi-Fi image
 * and retry image sized from the screen width. Each tap on the retry image checks connectivity
 * with Utils.isNetworkConnected and passes the result to delegate.checkFinish. The dialog does not
 * close itself, so the caller decides whether to call removeNoInternetDialog.
 */
package com.veldanor.service.settings;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldanor.service.R;

public class NoInternetDialog {
    Dialog dialog = null;
    Context context;
    int screenWidth;
    Typeface bariol;
    /**
     * Must be set before a retry tap, because the click handler calls it without a null check.
     */
    public UtilResponse delegate = null;
    public ImageView retry;
    String noInternetText = "";
    String noInternetSecondText;
    public boolean clickInternetListener = false;
    String retryText1;
    String quitText1;

    public NoInternetDialog(Context context, int screenWidth, Typeface bariol, String noInternetText, String noInternetSecondText, String retryText1, String quitText1) {
        this.context = context;
        this.screenWidth = screenWidth;
        this.bariol = bariol;
        this.noInternetText = noInternetText;
        this.noInternetSecondText = noInternetSecondText;
        this.retryText1 = retryText1;
        this.quitText1 = quitText1;
    }

    public void showNoInternetDialog() {
        dialog = new Dialog(context, R.style.CustomDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_no_internet);
        ///////Pictures
        ImageView wifiPicture = (ImageView) dialog.findViewById(R.id.wifi_picture);
        retry = (ImageView) dialog.findViewById(R.id.retry_picture);

////////Text in Layout
        TextView noInternetView = (TextView) dialog.findViewById(R.id.no_internet);
        TextView noInternetSecondView = (TextView) dialog.findViewById(R.id.no_internet_second);
        TextView retryView = (TextView) dialog.findViewById(R.id.retry);
/////////Text
        retryView.setTypeface(bariol);
        noInternetView.setTypeface(bariol);
        noInternetSecondView.setTypeface(bariol);
        noInternetView.setText(noInternetText);
        noInternetSecondView.setText(noInternetSecondText);
        retryView.setText(retryText1);
/////////Images
        wifiPicture.setImageBitmap(Utils.scaleDown(BitmapFactory.decodeResource(context.getResources(), R.drawable.wifi_x400), screenWidth / 5, false));
        retry.setImageBitmap(Utils.scaleDown(BitmapFactory.decodeResource(context.getResources(), R.drawable.retry_x400), screenWidth / 7, false));
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no guard here, so every tap runs a new check and calls the delegate
                // again, with true when connected and false when not.
                if (Utils.isNetworkConnected(context)) {
                    delegate.checkFinish(true);
                } else {
                    delegate.checkFinish(false);
                }
            }
        });

        dialog.show();
    }

    public void removeNoInternetDialog() {
        // This does nothing if showNoInternetDialog has not run yet.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
