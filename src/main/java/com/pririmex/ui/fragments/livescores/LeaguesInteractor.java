/*
 * Contract for checking that league data is stored and filling the rankings or live-scores
 * adapters with it.
 */
package com.pririmex.ui.fragments.livescores;

import com.pririmex.ui.adapters.liveScoresAdapter.LiveScoresAdapter;
import com.pririmex.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;

public interface LeaguesInteractor {
    //methods for rankings
    void getRankingLeagues(LeaguesPresenterImpl leaguesPresenter);

    void addRankingItems(StandingsLeaguesAdapter adapter);

    //methods for live scores
    void getLiveScoresL(LeaguesPresenterImpl leaguesPresenter);

    void addLSItems(LiveScoresAdapter adapter);

    /**
     * Outcome callbacks: success when the stored league map has entries, empty otherwise.
     */
    interface listFillerListener {
        void onSucces();

        void onEmtpy();
    }
}
