package com.pririmex.ui.fragments.rankings;

/**
 * LeaguesView.java
 *
 * <p> Interface to catch responses to UI thread from presenter.
 */
public interface LeaguesView {

    /**
     * Called when ranking data is ready to be shown.
     */
    void listIsFullRankings();

    void listIsFullLiveS();

    /**
     * Called when no data came back.
     */
    void noListErr();

}
