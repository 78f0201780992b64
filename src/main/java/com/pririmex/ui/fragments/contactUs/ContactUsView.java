/*
 * Screen operations the presenter drives: progress indicator, result messages and clearing the
 * inputs.
 */
package com.pririmex.ui.fragments.contactUs;

public interface ContactUsView {
    void showProggBar();
    void hiddeProggBar();
    void showSuccessMsg(String msg);
    void showErrorMsg(String msg);
    void resetET();
}
