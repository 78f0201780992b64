// Stand-in for the Facebook SDK (com.facebook), a sign-in service that is not rebuilt here: the "me" request answers with the profile that the login was given (LoginManager.setProfile).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

public class GraphRequest {
    private final GraphJSONObjectCallback callback;

    private GraphRequest(GraphJSONObjectCallback callback) {
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    /**
     * Parameters are ignored here. The SDK's request sends them.
     */
    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onCompleted(LoginManager.getInstance().getProfile(), new GraphResponse()));
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(org.json.JSONObject object, GraphResponse response);
    }
}
