/*
 * Connects the recovery activity to RecoveryInteractorImpl, passing itself both as presenter and
 * as listener. It then maps each outcome to the view: success navigates to login with the returned
 * Registration, and every error kind shows its message through the same showErrMsg call.
 */
package com.pririmex.ui.activities.PasswordRecovery;

import com.pririmex.models.pojo.Registration;
import com.pririmex.ui.activities.PasswordRecoveryActivity;

// Presenter Implementation class.
public class RecoveryPresenterImpl implements RecoveryPresenter, RecoveryInteractor.OnRecoveryFinishedListener {

    private final RecoveryInteractor interactor;
    private final PasswordRecoveryActivity view;

    /**
     * Creates its own interactor, so each presenter instance keeps separate pending mail and
     * listener state.
     */
    public RecoveryPresenterImpl (PasswordRecoveryActivity view) {
        this.view = view;
        this.interactor  = new RecoveryInteractorImpl();
    }

    @Override
    public void onRecoveryClick(String mail) {
        this.interactor.recoverPassword(this, this.view, mail, this);
    }


    @Override
    public void onError(String err) {
        this.view.showErrMsg(err);
    }

    @Override
    public void onSuccess(Registration reg) {
        this.view.navigateLogin(reg);
    }


    @Override
    public void onEmailError(String err) {
        this.view.showErrMsg(err);
    }

    @Override
    public void onMandatoryFieldsError(String err) {
        this.view.showErrMsg(err);
    }

    @Override
    public void onNetworkError(String err) {
        this.view.showErrMsg(err);
    }
}
