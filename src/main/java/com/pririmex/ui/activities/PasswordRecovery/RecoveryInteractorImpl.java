/*
 * Checks a recovery email and, when it passes, starts the asynchronous PasswordRecovery task, then
 * turns the task's reply into a listener callback. recoverPassword stores the listener and mail in
 * fields because processFinish, called later as the task's delegate, needs both. Error texts come
 * from the shared appTerms map held by MyApplication, with built-in fallback texts when a key is
 * absent. A flag in MyApplication keeps a second task from starting while one is marked as
 * running.
 */
package com.pririmex.ui.activities.PasswordRecovery;

import android.os.AsyncTask;

import com.pririmex.fantasygame.AsyncResponse;
import com.veldanor.service.main.PasswordRecovery;
import com.veldanor.service.settings.Settings;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.Registration;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.activities.PasswordRecoveryActivity;
import com.pririmex.util.NetworkConnectionUtil;
import com.pririmex.util.StringUtils;

import java.util.LinkedHashMap;

public class RecoveryInteractorImpl implements RecoveryInteractor, AsyncResponse {

    /**
     * Kept so processFinish can copy the requested address into the Registration it reports.
     */
    private String mailFromUSer;
    // Presenter implementation variable.
    private RecoveryPresenterImpl presenter;
    // Recovery Listener variable.
    private OnRecoveryFinishedListener listener;

    private MyApplication myApp;
    private LinkedHashMap<String, AppTerm> appTerms;


    @Override
    public void recoverPassword(final RecoveryPresenterImpl presenter, final PasswordRecoveryActivity activity,
                                final String mail, OnRecoveryFinishedListener listener) {
        this.presenter = presenter;
        this.listener = listener;
        this.mailFromUSer = mail;

        this.myApp = MyApplication.getInstance();
        this.appTerms = (LinkedHashMap<String, AppTerm>) this.myApp.get("appTerms");

        // Checks run in order: connectivity, then empty mail, then format. Only the first failing
        // check is reported, and no request is sent.
        if (NetworkConnectionUtil.isNetworkConnected(activity.getApplicationContext())) {
            if (mail.equals(""))
                if (this.appTerms.get("err_mandatory") != null)
                    listener.onMandatoryFieldsError(appTerms.get("err_mandatory").getTerm());
                else
                    listener.onMandatoryFieldsError("Por favor rellene todos los campos");
            else if (!StringUtils.checkRegex(mail))
                if (this.appTerms.get("err_wrong_email") != null)
                    listener.onEmailError(appTerms.get("err_wrong_email").getTerm());
                else
                    listener.onEmailError("¡Formato de Email incorrecto!");
            else {
                PasswordRecovery passRecov = new PasswordRecovery();

                // Only launches when the shared flag is true. The flag is set to false before the
                // task starts, so a repeated click in the meantime does nothing and reports
                // nothing to the listener.
                if ((boolean) this.myApp.get("RecoveryAsynctaskIsNotRunning")) {
                    this.myApp.set("RecoveryAsynctaskIsNotRunning", false);
                    passRecov.delegate = this;
                    passRecov.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activity, "35",
                            mail, Settings.getLanguage(activity));
                }
            }
        } else {
            // No Internet
            if (this.appTerms.get("networkProblem") != null)
                listener.onNetworkError(this.appTerms.get("networkProblem").getTerm());
            else
                listener.onNetworkError("Este aplicativo requer conexão com a internet.");
        }
    }


    @Override
    public String processFinish(String result) {
        // When explode returns null, the raw reply is compared as a whole, so a plain "OK" still
        // succeeds, with a null response on the Registration.
        String str[] = StringUtils.explode(result);
        if (str != null)
            result = str[0];
        if (result.equals("OK")) {
            Registration reg = new Registration();
            reg.setResponse(str != null ? str[1] : null);
            reg.setEmail(mailFromUSer);
            reg.setPass("");
            this.listener.onSuccess(reg);
        } else {
            this.listener.onError(result);
        }
        return null;
    }
}
