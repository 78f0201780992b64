/*
 * Callbacks the leagues presenter uses to report list results to the screen.
 */
package com.pririmex.ui.fragments.livescores;

public interface LiveScoresView {
    void listIsFullLiveS();
    void listIsFullRankings();
    void noListErr();
}
