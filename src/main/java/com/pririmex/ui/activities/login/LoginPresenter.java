package com.pririmex.ui.activities.login;

/**
 * Receives the login button press with the e-mail and password the user entered.
 */
public interface LoginPresenter {
    /**
     * Either value may be empty; the presenter reports that itself.
     */
    void onLoginClick(String email, String password);
}
