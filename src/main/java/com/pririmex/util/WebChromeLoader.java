package com.pririmex.util;

import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.pririmex.R;

/**
 * Opens a URL in a Chrome Custom Tab as soon as it is constructed, styled like the app (the same
 * tab SponsorsFragment opens). Callers keep track of webSocialBool themselves.
 */
public class WebChromeLoader {

    public WebChromeLoader(String url, Context context) {
        // All the work happens in the constructor. The instance is not used afterwards.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.main_blue_color));
        // The tab enters from the right. On exit, the platform slide animations reverse the
        // movement.
        builder.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
        builder.setExitAnimations(context, android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
        CustomTabsIntent customTabsIntent = builder.build();
        // Opens at once, on whatever thread and context the caller provides.
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }
}
