/*
 * Presenter contract for the YouTube screen, with a single data-refresh entry point.
 */
package com.pririmex.ui.activities.youtube;

public interface YoutubePresenter {

    void reDownloadData();
}
