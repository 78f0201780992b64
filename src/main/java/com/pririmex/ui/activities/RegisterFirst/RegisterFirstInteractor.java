/*
 * Declares the first registration step: validateEntry checks the entered user data and reports
 * back through onRegistrationFirstListener. Its callbacks separate a finished one-page sign-up, a
 * hand-off to a second page, field errors and server errors.
 */
package com.pririmex.ui.activities.RegisterFirst;

import com.pririmex.models.pojo.Registration;
import com.pririmex.ui.activities.RegisterFirstActivity;

// Interactor Model
public interface RegisterFirstInteractor {
    interface onRegistrationFirstListener {
        void onError(String err);

        void onSuccessFirst(Registration reg);

        void onSuccessTwo(Registration reg);

        void onPasswordError(String err);

        void onEmailError(String err);

        void onMandatoryFieldsError(String err);

        void onNetworkError(String err);

        void onResponseError(String err);
    }

    void validateEntry(String mail, String pass, String lastN, String firstN,
                       String mobileP, onRegistrationFirstListener listener, RegisterFirstActivity activity);

}
