// Stand-in for the Facebook SDK (com.facebook), a sign-in service that is not rebuilt here: the login's result reaches the callback registered on LoginManager directly, so the activity
// result has nothing to carry.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
