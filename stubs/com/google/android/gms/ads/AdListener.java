// Stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service that no registry
// serves here and that is not rebuilt: the listener the app's ad views report to.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
