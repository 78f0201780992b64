/*
 * Shows a non-cancelable "no data" dialog with two messages, a retry label, and two images sized
 * from the screen width. Tapping the retry image starts an endless spin and calls
 * delegate.checkData(true), once only. After that, clickListener stays true, because nothing in
 * this class resets it, so the caller must clear it to allow another retry. removeNoDataDialog
 * dismisses the dialog.
 */
package com.veldanor.service.settings;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldanor.service.R;

public class NoDataDialog {
    Dialog dialog = null;
    Context context;
    Typeface bariol;
    int screenWidth;
    String noDataSecondText;
    String retryText1;
    /**
     * Must be assigned before the retry image is tapped, because the click handler calls it
     * without a null check.
     */
    public DataDialogResponse delegate = null;
    public ImageView retry;
    String noDataText = "";
    /**
     * Guards the retry tap. It is set on the first tap and is public so the caller can reset it.
     */
    public boolean clickListener = false;

    public NoDataDialog(Context context, Typeface bariol, int screenWidth, String noDataText, String noDataSecondText, String retryText1) {
        this.context = context;
        this.bariol = bariol;
        this.screenWidth = screenWidth;
        this.noDataSecondText = noDataSecondText;
        this.noDataText = noDataText;
        this.retryText1 = retryText1;
    }

    public void noDataDialog() {
        dialog = new Dialog(context, R.style.CustomDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_no_data);
        ///////Pictures
        ImageView dataPicture = (ImageView) dialog.findViewById(R.id.data_picture);
        retry = (ImageView) dialog.findViewById(R.id.retry_picture);
        ////////Text in Layout
        TextView noDataView = (TextView) dialog.findViewById(R.id.no_data);
        TextView noDataSecondView = (TextView) dialog.findViewById(R.id.no_data_second);
        TextView retryView = (TextView) dialog.findViewById(R.id.retry);
        /////////Text
        noDataView.setTypeface(bariol);
        noDataSecondView.setTypeface(bariol);
        retryView.setTypeface(bariol);
        noDataView.setText(noDataText);
        noDataSecondView.setText(noDataSecondText);
        retryView.setText(retryText1);
        /////////Images
        dataPicture.setImageBitmap(Utils.scaleDown(BitmapFactory.decodeResource(context.getResources(), R.drawable.no_data), screenWidth / 5, false));
        retry.setImageBitmap(Utils.scaleDown(BitmapFactory.decodeResource(context.getResources(), R.drawable.retry_x400), screenWidth / 7, false));
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickListener) {
                    // The image spins around its own center at one turn every 3 seconds, repeating
                    // indefinitely.
                    RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setInterpolator(new LinearInterpolator());
                    rotate.setDuration(3000);
                    rotate.setRepeatCount(Animation.INFINITE);
                    v.startAnimation(rotate);
                    clickListener = true;
                    // The flag is set before the delegate call, so a tap during that call is
                    // ignored.
                    delegate.checkData(true);
                }
            }
        });
        dialog.show();
    }

    public void removeNoDataDialog() {
        if (dialog != null) {
            // Only dismisses the dialog. clickListener and the retry image state are left as they
            // are.
            dialog.dismiss();
        }
    }
}
