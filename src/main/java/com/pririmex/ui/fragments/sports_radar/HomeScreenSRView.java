/*
 * Callback through which a presenter passes the view a page URL to display.
 */
package com.pririmex.ui.fragments.sports_radar;

public interface HomeScreenSRView {

    void showGame(String url);
}
