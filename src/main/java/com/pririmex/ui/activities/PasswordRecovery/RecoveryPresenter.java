/*
 * Declares the single entry point the recovery screen calls when the user submits an address.
 */
package com.pririmex.ui.activities.PasswordRecovery;

public interface RecoveryPresenter {
    void onRecoveryClick(String mail);
}
