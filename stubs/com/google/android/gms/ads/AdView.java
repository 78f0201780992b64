// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the banner view (see BaseAdView).
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
