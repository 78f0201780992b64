/*
 * Calls into the presenter: the click entry point plus progress and field-reset requests from the
 * interactor.
 */
package com.pririmex.ui.fragments.contactUs;

import android.widget.EditText;

public interface ContactUsPresenter {
    void onButtonClick(EditText ed1, EditText ed2, EditText ed3);
    void startProgBar();
    void finishProggBar();
    void startResetET();
}
