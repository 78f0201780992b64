/*
 * View callbacks the league details presenter uses for progress and offline feedback.
 */
package com.pririmex.ui.fragments.livescores;

public interface LSDetailsView {
    void hideProgressBar();

    void showProgressBar();

    void showNoInternet();
}
