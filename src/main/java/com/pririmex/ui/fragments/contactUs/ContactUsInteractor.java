/*
 * Contract for sending the contact form: sendData checks the three values and reports the outcome
 * through the listener's five callbacks, one per kind of result.
 */
package com.pririmex.ui.fragments.contactUs;

import android.content.Context;

public interface ContactUsInteractor {
    void sendData(Context ctx, ContactUsPresenterImpl presenter, String mail, String mail2, String mail3, OnContactUsFinishedListener listener);

    interface OnContactUsFinishedListener {
        void onError(String error);
        void onSuccess(String success);
        void onEmailError(String error);
        void onMandatoryFieldsError(String error);
        void onNetworkError(String error);
    }

}
