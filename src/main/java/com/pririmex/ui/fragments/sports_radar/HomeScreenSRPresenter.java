/*
 * Operations a match screen's presenter handles: an initial content load and five section clicks.
 */
package com.pririmex.ui.fragments.sports_radar;

public interface HomeScreenSRPresenter {

    void loadContent();

    void homeClicked();

    void headToHeadClicked();

    void statisticsClicked();

    void newsClicked();

    void commentaryClicked();
}
