/*
 * Connects ContactUsFragment and ContactUsInteractorImpl. A click reads the three inputs and calls
 * sendData, passing itself both as presenter, for progress and reset, and as listener, for
 * results. Every error kind ends in the same showErrorMsg on the fragment.
 */
package com.pririmex.ui.fragments.contactUs;

import android.widget.EditText;

public class ContactUsPresenterImpl implements ContactUsPresenter, ContactUsInteractor.OnContactUsFinishedListener {
    private final ContactUsFragment view;
    private final ContactUsInteractor interactor;

    public ContactUsPresenterImpl(ContactUsFragment view) {
        this.view = view;
        this.interactor = new ContactUsInteractorImpl();
    }


    public void onButtonClick(EditText edt1, EditText edt2, EditText edt3) {
        String str1 = edt1.getText().toString();
        String str2 = edt2.getText().toString();
        String str3 = edt3.getText().toString();
        // The context is taken from the fragment at click time, and the inputs are passed as plain
        // strings read at that moment.
        this.interactor.sendData(this.view.getContext(), this, str1, str2, str3, this);
    }

    public void startProgBar() {
        this.view.showProggBar();
    }

    public void finishProggBar() {
        this.view.hiddeProggBar();
    }

    public void startResetET() {
        this.view.resetET();
    }


    public void onError(String error) {
        this.view.showErrorMsg(error);
    }

    public void onSuccess(String output) {
        this.view.showSuccessMsg(output);
    }

    @Override
    public void onEmailError(String error) {
        this.view.showErrorMsg(error);
    }

    @Override
    public void onMandatoryFieldsError(String error) {
        this.view.showErrorMsg(error);
    }

    @Override
    public void onNetworkError(String error) {
        this.view.showErrorMsg(error);
    }

}
