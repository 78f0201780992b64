// Stand-in for Google Mobile Ads (com.google.android.gms.ads): a request carries nothing, no ad is fetched.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
