/*
 * Declares the call the first registration screen makes to submit the five entered fields.
 */
package com.pririmex.ui.activities.RegisterFirst;

public interface RegisterFirstPresenter {
    void validation(String mail, String pass, String lastN, String firstN, String mobileP);
}
