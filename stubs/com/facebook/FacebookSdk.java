// Stand-in for the Facebook SDK (com.facebook), a sign-in service that is not rebuilt here: nothing to initialise.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
