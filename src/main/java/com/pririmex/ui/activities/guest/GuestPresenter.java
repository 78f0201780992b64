package com.pririmex.ui.activities.guest;

import com.facebook.CallbackManager;

/**
 * Registers the Facebook login callback on the manager the screen forwards its results to.
 */
public interface GuestPresenter {
    /**
     * Must run before the login starts, or its result has no callback.
     */
    void facebookLogin(CallbackManager callbackManager);
}
