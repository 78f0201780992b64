/*
 * Contract for loading league data and filling the rankings or live-scores adapter with it.
 */
package com.pririmex.ui.fragments.livescores;

import com.pririmex.ui.adapters.liveScoresAdapter.LiveScoresAdapter;
import com.pririmex.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;

public interface LeaguesPresenter {

    void getLeagues();

    void prepareRanking(StandingsLeaguesAdapter adapter);

    void prepareLS(LiveScoresAdapter adapter);
}
