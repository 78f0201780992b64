/*
 * Validates and submits the contact form. sendData checks, in order, network, empty fields and
 * email format, reporting the first failure through the listener with a text from "appTerms" or a
 * fixed fallback. Otherwise it starts a SendData task only when the MyApplication running flag is
 * true, clearing that flag first. The task calls processFinish on this instance, which hides
 * progress and reports success or error.
 */
package com.pririmex.ui.fragments.contactUs;

import android.content.Context;
import android.os.AsyncTask;

import com.pririmex.fantasygame.AsyncResponse;
import com.veldanor.service.main.SendData;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.util.NetworkConnectionUtil;
import com.pririmex.util.StringUtils;

import java.util.LinkedHashMap;

public class ContactUsInteractorImpl  implements ContactUsInteractor, AsyncResponse {
    private ContactUsPresenter presenter;
    private OnContactUsFinishedListener listener;
    private LinkedHashMap<String, AppTerm> appTerms;
    private MyApplication myApp;
    private AsyncResponse asyncResponse;

    /**
     * str1 must be the email, since only it goes to checkRegex; a null argument would throw at
     * equals.
     */
    public void sendData(Context ctx, ContactUsPresenterImpl presenter, String str1, String str2, String str3, OnContactUsFinishedListener listener) {
        this.presenter = presenter;
        this.listener = listener;
        myApp  = MyApplication.getInstance();
        appTerms = (LinkedHashMap<String, AppTerm>) myApp.get("appTerms");

        if (NetworkConnectionUtil.isNetworkConnected(ctx)) {
            // Only exactly empty strings fail; a value made of spaces passes this check.
            if (str1.equals("") || str2.equals("") || str3.equals("")) {
                if (appTerms.get("err_mandatory") != null)
                    listener.onMandatoryFieldsError(appTerms.get("err_mandatory").getTerm());
                else
                    listener.onMandatoryFieldsError("Por favor rellene todos los campos");
            } else if (!StringUtils.checkRegex(str1)) {
                if (appTerms.get("err_wrong_email") != null)
                    this.listener.onEmailError(appTerms.get("err_wrong_email").getTerm());
                else {
                    this.listener.onEmailError("¡Formato de Email incorrecto!");
                }
            } else {
                SendData task = new SendData();
                // When the flag is false a task is already running, and the click returns with no
                // callback, so no message is shown.
                if ((boolean) myApp.get("ContactUsAsynctaskIsNotRunning")) {
                    presenter.startProgBar();
                    myApp.set("ContactUsAsynctaskIsNotRunning", false);

                    // delegate is set before execution so the result reaches processFinish on this
                    // instance.
                    task.delegate = this;
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ctx,
                            "35",  str1, str2, str3);
                    presenter.startProgBar();
                }
            }
        } else {
            if (appTerms.get("networkProblem") != null)
                this.listener.onNetworkError(appTerms.get("networkProblem").getTerm());
            else
                this.listener.onNetworkError("Esta aplicación requiere conección a internet.");
        }
    }

    @Override
    public String processFinish(String output) {
        presenter.finishProggBar();
        // Any output containing "OK" counts as success; if explode gives an array its second
        // element is shown, otherwise the whole output, and the inputs are cleared only on
        // success.
        if(output.contains("OK")) {
            String[] msg = StringUtils.explode(output);
            output = (msg != null) ? msg[1] : output;
            this.listener.onSuccess(output);
            this.presenter.startResetET();
        }
        else this.listener.onError(output);
        return null;
    }
}
