package com.pririmex.ui.activities.login;

import android.content.Context;
import android.os.AsyncTask;

import com.veldanor.service.settings.Settings;
import com.pririmex.fantasygame.AsyncResponse;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.activities.LoginActivity;
import com.pririmex.util.NetworkConnectionUtil;
import com.pririmex.util.StringUtils;

import com.veldanor.service.main.UserService;
import com.veldanor.service.settings.Constants;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Checks the network and the entered e-mail and password, then sends the login to the user
 * service and receives its answer in processFinish.
 */
public class LoginPresenterImpl implements LoginPresenter, AsyncResponse {

    private final LoginActivity view;
    private MyApplication myApp;
    private LinkedHashMap<String, AppTerm> appTerms;

    public LoginPresenterImpl(LoginActivity view) {
        this.view = view;
    }

    @Override
    public void onLoginClick(String email, String password) {
        this.myApp = MyApplication.getInstance();
        // Read on every click, so terms loaded after the screen opened are used. The map must be
        // present.
        this.appTerms = (LinkedHashMap<String, AppTerm>) this.myApp.get("appTerms");

        if (NetworkConnectionUtil.isNetworkConnected(view.getApplicationContext())) {
            // The checks run in order: connectivity, required fields, then e-mail format.
            if (email.equals("") || password.equals("")) {
                // A fixed text is shown when the term is missing from the map.
                if (this.appTerms.get("err_mandatory") != null)
                    view.showErrMsg(appTerms.get("err_mandatory").getTerm());
                else
                    view.showErrMsg("Por favor rellene todos los campos");
            } else if (!StringUtils.checkRegex(email)) {
                if (this.appTerms.get("err_wrong_email") != null)
                    view.showErrMsg(appTerms.get("err_wrong_email").getTerm());
                else
                    view.showErrMsg("¡Formato de Email incorrecto!");
            } else {
                // The app-wide flag lets only one login request run at a time; LoginActivity sets
                // it again on setup and after an error.
                if ((boolean) this.myApp.get("LoginAsynctaskIsNotRunning")) {
                    // Cleared before the task starts, so taps during the request start nothing.
                    this.myApp.set("LoginAsynctaskIsNotRunning", false);
                    // The task gets the application context, not the activity.
                    UserLogin userLogin = new UserLogin(view.getApplicationContext(), email, password);
                    userLogin.delegate = this;
                    // The thread pool keeps the login from queuing behind other AsyncTasks.
                    userLogin.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        } else {
            if (this.appTerms.get("networkProblem") != null)
                view.showErrMsg(this.appTerms.get("networkProblem").getTerm());
            else
                view.showErrMsg("Este aplicativo requer conexão com a internet.");
        }
    }

    /**
     * A reply of "OK", user id, name and nickname on separate lines logs the user in, as the
     * Facebook login does. Any other reply is shown as the error text.
     */
    @Override
    public String processFinish(String result) {
        String[] data = StringUtils.explode(result);
        // The reply "OK\n42\nName\nnick" stores user 42, name "Name" and nickname "nick"; an empty
        // second line is rejected.
        if (data != null && data[0].equalsIgnoreCase("OK") && StringUtils.isPopulated(data[1])) {
            Settings.setUserR(view, data[1]);
            // Name and nickname are optional; a two-line reply keeps the stored ones.
            if (data.length > 2)
                Settings.setName(view, data[2]);
            if (data.length > 3)
                Settings.setNickName(view, data[3]);
            // Set before navigating, so the home screen sees the user as logged in.
            Settings.setLoggedIn(view, true);
            view.navigateHome();
        } else {
            // The raw reply is the message; showErrMsg also frees the login flag.
            view.showErrMsg(result);
        }
        // The return value carries nothing; it is always null.
        return null;
    }

    /**
     * Posts the e-mail login to the user service off the main thread and hands the reply to the
     * delegate.
     */
    private static class UserLogin extends AsyncTask<Object, Object, String> {
        AsyncResponse delegate;
        private final Context context;
        private final String email;
        private final String password;

        UserLogin(Context context, String email, String password) {
            this.context = context;
            this.email = email;
            this.password = password;
        }

        @Override
        protected String doInBackground(Object... params) {
            List<NameValuePair> fields = new ArrayList<>();
            fields.add(new BasicNameValuePair("key", Constants.userLoginScriptKey));
            fields.add(new BasicNameValuePair("user_d", Settings.getUserD(context)));
            fields.add(new BasicNameValuePair("device_id", Settings.getDeviceId(context)));
            // action 2 is the Facebook login (AsyncUploadFacebookInfo), 1 the e-mail login.
            fields.add(new BasicNameValuePair("action", "1"));
            fields.add(new BasicNameValuePair("app_id", "YOUR_APP_ID"));
            fields.add(new BasicNameValuePair("email", email));
            fields.add(new BasicNameValuePair("password", password));
            // Blocking post, safe here because doInBackground runs off the main thread.
            return UserService.post(Constants.userLogin, fields);
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, so the delegate may update views.
            delegate.processFinish(result);
        }
    }
}
