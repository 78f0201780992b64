/*
 * Declares the contract between the password recovery presenter and the work that checks an
 * address and requests recovery. Results come back through the nested listener, with one callback
 * per kind of outcome.
 */
package com.pririmex.ui.activities.PasswordRecovery;

import com.pririmex.models.pojo.Registration;
import com.pririmex.ui.activities.PasswordRecoveryActivity;

public interface RecoveryInteractor {
    interface OnRecoveryFinishedListener {
        void onError(String err);

        void onSuccess(Registration reg);

        void onEmailError(String err);

        void onMandatoryFieldsError(String err);

        void onNetworkError(String err);
    }

    void recoverPassword(RecoveryPresenterImpl presenter, PasswordRecoveryActivity activity, String mail, OnRecoveryFinishedListener listener);

}
