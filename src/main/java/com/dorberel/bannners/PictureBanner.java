/*
 * An image view that shows a Banner picture sized to a given width, opens the banner's link when
 * tapped and times how long it stays attached to a window. loadData does all the work when the
 * network is connected: it sets the height, prefixes both URLs when needed, starts the Glide load
 * and adds the click and attach listeners. When offline it collapses the view to zero height
 * instead. The two fields are shared between the attach and detach callbacks.
 */
package com.dorberel.bannners;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.dorberel.OpenWeb;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.Util;

public class PictureBanner extends AppCompatImageView {

    private long startTime;
    private boolean sendData = false;

    /**
     * Every constructor applies the same bounds and FIT_XY scaling, so the picture fills the box
     * that loadData sizes.
     */
    public PictureBanner(Context context) {
        super(context);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_XY);
    }

    public PictureBanner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
        setScaleType(ImageView.ScaleType.FIT_XY);

    }

    public PictureBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAdjustViewBounds(true);
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public void loadData(final Context context, final Banner banner, View view, final int width, final OpenWeb openWeb) {

        if (Util.isNetworkConnected(context)) {

            setAdjustViewBounds(true);
            setScaleType(ScaleType.FIT_XY);
            // Scales by the smaller of width divided by the banner's width and width divided by
            // its height. For a width of 1080 and a 540 by 270 banner, the factor is min(2, 4) =
            // 2, giving 1080 by 540.
            float scaleFactor = (float) Math.min(((float) width) / banner.getWidth(), ((float) width) / banner.getHeight());
            int sizeX = Math.round(banner.getWidth() * scaleFactor);
            int sizeY = Math.round(banner.getHeight() * scaleFactor);

            // Only the computed height is applied, so getLayoutParams must already be set, meaning
            // the view has been inflated or added to a parent.
            this.getLayoutParams().height = sizeY;


            if (!banner.getSourceUrl().contains("http"))
                banner.setSourceUrl("http://" + banner.getSourceUrl());


            // The timestamp goes into both the query string and the Glide signature. A changed
            // timestamp yields a new cache key and a fresh download, while an unchanged one reuses
            // the cached image.
            Glide.with(context).load(banner.getSourceUrl() + "?pic=" + banner.getUrlTimeStamp()).signature(new StringSignature(banner.getUrlTimeStamp())).into(this);


            if (!banner.getTargetUrl().contains("http")) {
                banner.setTargetUrl("http://" + banner.getTargetUrl());
            }
            this.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records the tap through Util with code "4" before the link is opened.
                    Util.collectImpressionsOrClicks(context, banner, "4");
                    openWeb.openLink(banner);
                }
            });

            this.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    startTime = System.currentTimeMillis();
                    sendData = true;
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                    long elapsedTime = System.currentTimeMillis() - startTime;
                    // Milliseconds are cut down to whole seconds, so 5900 ms gives 5, which is not
                    // above 5 and so takes the else branch.
                    long timeVisible = elapsedTime / 1000;
                    if (timeVisible > 5) {

                        if (sendData) {

                            sendData = false;
                        }

                    } else {
                        if (sendData) {
                            Log.i("no_impresion", "no_impresion");
                            sendData = false;
                        }
                    }
                }
            });
        } else {
            // When offline, the banner collapses to no height instead of showing an empty box.
            getLayoutParams().height = 0;
        }

    }
}
