/*
 * Forwards the first registration form to RegisterFirstInteractorImpl, with itself as the listener
 * and the activity as the context, then routes the results back to the activity. Both kinds of
 * success carry a Registration: a one-page sign-up calls register, and a two-page one opens the
 * second page. Every error callback uses the same error message display.
 */
package com.pririmex.ui.activities.RegisterFirst;

import com.pririmex.models.pojo.Registration;
import com.pririmex.ui.activities.RegisterFirstActivity;

// Presenter Implementation class.
public class RegisterFirstPresenterImpl implements RegisterFirstPresenter, RegisterFirstInteractor.onRegistrationFirstListener {

    private final RegisterFirstInteractor interactor;
    private final RegisterFirstActivity registerActivity;

    public RegisterFirstPresenterImpl(RegisterFirstActivity registerActivity) {
        this.registerActivity = registerActivity;
        // Each presenter owns its own interactor, whose fields hold the pending mail and pass
        // until the server replies.
        this.interactor = new RegisterFirstInteractorImpl();
    }


    @Override
    public void validation(String mail, String pass, String lastN, String firstN, String mobileP) {
        // Field order must match validateEntry: mail, pass, last name, first name, mobile phone.
        this.interactor.validateEntry(mail, pass, lastN, firstN, mobileP, this, this.registerActivity);
    }

    @Override
    public void onError(String err) {
        this.registerActivity.showErrMsg(err);
    }

    @Override
    public void onPasswordError(String err) {
        this.registerActivity.showErrMsg(err);
    }

    @Override
    public void onEmailError(String err) {
        this.registerActivity.showErrMsg(err);
    }

    @Override
    public void onMandatoryFieldsError(String err) {
        this.registerActivity.showErrMsg(err);
    }

    @Override
    public void onNetworkError(String err) {
        this.registerActivity.showErrMsg(err);
    }

    @Override
    public void onSuccessFirst(Registration reg) {
        this.registerActivity.register(reg);
    }

    @Override
    public void onSuccessTwo(Registration reg) {
        this.registerActivity.openRegTwo(reg);
    }

    @Override
    public void onResponseError(String err) {
        this.registerActivity.showErrMsg(err);
    }
}
