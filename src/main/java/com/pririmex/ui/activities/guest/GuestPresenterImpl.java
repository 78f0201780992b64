package com.pririmex.ui.activities.guest;

import android.os.AsyncTask;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.veldanor.service.settings.Settings;
import com.pririmex.network.asynctasks.upload.AsyncUploadFacebookInfo;
import com.pririmex.ui.activities.GuestActivity;

import org.json.JSONException;
import org.json.JSONObject;

// Presenter Implementation class.
public class GuestPresenterImpl implements GuestPresenter {

    /**
     * After a Facebook login the profile is read with a "me" request and uploaded to the user
     * service by AsyncUploadFacebookInfo, which calls onSuccess once the user is logged in.
     */
    private final GuestActivity view;
    // Profile of the login in progress, kept for onSuccess.
    private AsyncUploadFacebookInfo.FBData data;

    public GuestPresenterImpl(GuestActivity view) {
        this.view = view;
    }

    @Override
    public void facebookLogin(CallbackManager callbackManager) {
        // Results reach this callback only through the manager the screen forwards its activity
        // results to.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                requestProfile(loginResult);
            }

            @Override
            public void onCancel() {
                // A cancel shows the same message as an error.
                view.showErrMsg();
            }

            @Override
            public void onError(FacebookException error) {
                error.printStackTrace();
                view.showErrMsg();
            }
        });
    }

    private void requestProfile(LoginResult loginResult) {
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                // A null profile gets its own message, apart from a parse failure.
                if (object == null) {
                    view.showNoFBData();
                    return;
                }
                try {
                    // Throws JSONException when the id or the picture URL is missing.
                    uploadProfile(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.showParseErr();
                }
            }
        });
        Bundle parameters = new Bundle();
        // picture.type(large) nests the URL under picture.data.url, which is how uploadProfile
        // reads it.
        parameters.putString("fields", "id,first_name,last_name,email,gender,birthday,location,picture.type(large)");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * The id and the picture are required. The other fields may be missing (the login asks only
     * for public_profile and email) and are then sent empty, since the upload compares them with
     * "".
     */
    private void uploadProfile(JSONObject object) throws JSONException {
        // Replaced on every attempt, so onSuccess reads the profile of the latest login.
        data = new AsyncUploadFacebookInfo.FBData();
        data.id = object.getString("id");
        data.firstName = object.optString("first_name", "");
        data.lastName = object.optString("last_name", "");
        data.profilePicture = object.getJSONObject("picture").getJSONObject("data").getString("url");
        // The language comes from the veldanor Settings; the picture is stored in the pririmex
        // Settings.
        data.localLanguage = Settings.getLanguage(view);
        // Facebook gives the birthday as MM/DD/YYYY; it is stored as received.
        data.birthDate = object.optString("birthday", "");
        data.gender = object.optString("gender", "");
        data.email = object.optString("email", "");
        JSONObject location = object.optJSONObject("location");
        // A missing location or name both give an empty city.
        data.city = location != null ? location.optString("name", "") : "";

        // The thread pool lets the upload run beside other AsyncTasks instead of queuing behind
        // them on the serial executor.
        new AsyncUploadFacebookInfo(view, data, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Called by AsyncUploadFacebookInfo after the user service accepted the login. The picture URL
     * is stored for the drawer header, which downloads it when it is not "0".
     */
    public void onSuccess() {
        // Stored before navigating, so the home screen can already read the picture URL.
        com.pririmex.settings.Settings.setFacebookProfilePicture(view, data.profilePicture);
        view.navigateHome();
    }
}
