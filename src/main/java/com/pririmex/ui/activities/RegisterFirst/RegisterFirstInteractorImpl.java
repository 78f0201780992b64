/*
 * Checks first-page sign-up data and, depending on the configured number of sign-up pages, either
 * hands a filled Registration to a second page or sends the registration through the asynchronous
 * UserRegister task. As the task's delegate, processFinish reads back the mail and pass stored by
 * validateEntry and reports either success or the server's reply. Messages come from the appTerms
 * map in MyApplication, with built-in fallback texts.
 */
package com.pririmex.ui.activities.RegisterFirst;

import android.os.AsyncTask;

import com.pririmex.fantasygame.AsyncResponse;
import com.veldanor.service.main.UserRegister;
import com.veldanor.service.settings.Settings;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.Registration;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.activities.RegisterFirstActivity;
import com.pririmex.util.NetworkConnectionUtil;
import com.pririmex.util.StringUtils;

import java.util.LinkedHashMap;

// Interactor Implementation class
public class RegisterFirstInteractorImpl implements RegisterFirstInteractor, AsyncResponse {


    /**
     * Set only on the one-page path, right before the task starts, and read by processFinish.
     */
    private String mail;

    private String pass;

    private String lastN;

    private String firstN;

    private String mobileP;

    // Registration Listener variable.
    private onRegistrationFirstListener listener;

    // Registration object.
    private Registration reg;
    // Custom Application object.
    private MyApplication myApp;
    // Terms map
    private LinkedHashMap<String, AppTerm> appTerms;


    @Override
    public void validateEntry(final String mail, final String pass, final String lastN, final String firstN,
                              final String mobileP, final onRegistrationFirstListener listener, final RegisterFirstActivity activity) {
        this.listener = listener;
        this.myApp = MyApplication.getInstance();
        this.appTerms = (LinkedHashMap<String, AppTerm>) this.myApp.get("appTerms");

        // Read once here for the one-page branch; the two-page branch reads the setting again.
        String nPages = Settings.getSignUpPages(activity);

        if (NetworkConnectionUtil.isNetworkConnected(activity.getApplicationContext())) {
            // Mail, password, last name and first name are required; the mobile phone may be
            // empty. Checks stop at the first failure, so an empty password is reported as a
            // missing field rather than as a short one.
            if (mail.equals("") || pass.equals("") || lastN.equals("") || firstN.equals("")) {
                if (this.appTerms.get("err_mandatory") != null)
                    listener.onMandatoryFieldsError(appTerms.get("err_mandatory").getTerm());
                else
                    listener.onMandatoryFieldsError("Por favor rellene todos los campos");
            } else if (!StringUtils.checkRegex(mail)) {
                if (this.appTerms.get("err_wrong_email") != null)
                    listener.onEmailError(appTerms.get("err_wrong_email").getTerm());
                else
                    listener.onEmailError("¡Formato de Email incorrecto!");
            } else if (pass.length() < 6) {
                if (this.appTerms.get("err_pass_format") != null)
                    listener.onPasswordError(this.appTerms.get("err_pass_format").getTerm());
                else
                    listener.onPasswordError("¡Contraseña debe ser entre 6 y 30 caracteres!");
            } else {
                // Comprobamos el parámetro "number_of_pages" del settings.
                if (Settings.getSignUpPages(activity).equals("2")) {
                    // The two-page path makes no network call; it only carries every field
                    // forward, including the mobile phone.
                    this.reg = new Registration();
                    this.reg.setEmail(mail);
                    this.reg.setPass(pass);
                    this.reg.setFirstN(firstN);
                    this.reg.setLastN(lastN);
                    this.reg.setmPhone(mobileP);
                    // Open two pages register, if "number_of_pages" is 2.
                    listener.onSuccessTwo(this.reg);
                } else {
                    // Call the Registration Asyntask, if number_of_pages is 1.
                    if (nPages.equals("1")) {
                        this.mail = mail;
                        this.pass = pass;
                        UserRegister user = new UserRegister();
                        // The shared flag guards against a second task. It is cleared before
                        // launch, and while it is false the call returns without notifying the
                        // listener. Any page count other than "1" or "2" also ends without a
                        // callback.
                        if ((boolean) this.myApp.get("RegisterAsynctaskIsNotRunning")) {
                            this.myApp.set("RegisterAsynctaskIsNotRunning", false);
                            user.delegate = this;
                            user.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activity, "35",
                                    mail, pass, lastN, firstN, mobileP, "", "", "", "", "", Settings.getLanguage(activity), "");
                        }
                    }
                }
            }
        } else {    // No internet connection.
            if (this.appTerms.get("networkProblem") != null)
                listener.onNetworkError(this.appTerms.get("networkProblem").getTerm());
            else
                listener.onNetworkError("Este aplicativo requer conexão com a internet.");
        }
    }


    @Override
    public String processFinish(String result) {
        // When explode returns a non-null array, its second element becomes the registration id.
        // Otherwise the whole reply is compared to "OK" and the id stays null.
        String str[] = StringUtils.explode(result);
        String id = null;
        if (str != null) {
            result = str[0];
            id = str[1];
        }
        // Si la respuesta es "OK", notify the successful registration.
        if (result.equals("OK")) {
            // A new Registration is built from the stored mail and pass, not the one built on the
            // two-page path.
            this.reg = new Registration();
            this.reg.setEmail(this.mail);
            this.reg.setPass(this.pass);
            this.reg.setResponse(id);
            this.listener.onSuccessFirst(this.reg);
        } else {
            if (!result.equals("OK"))
                this.listener.onResponseError(result);
        }
        return null;
    }

}
