/*
 * Presenter shared by the rankings and live-scores league screens: the constructor used decides
 * which fragment is set, and getLeagues and the listener callbacks dispatch on that choice. The
 * interactor reports back synchronously through onSucces or onEmtpy, which tell the fragment to
 * build its list or show an error.
 */
package com.pririmex.ui.fragments.livescores;

import com.pririmex.ui.adapters.liveScoresAdapter.LiveScoresAdapter;
import com.pririmex.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;
import com.pririmex.ui.fragments.rankings.LeaguesFragment;

public class LeaguesPresenterImpl implements LeaguesPresenter, LeaguesInteractor.listFillerListener {
    private final LeaguesInteractor interactor;
    private LeaguesFragment view;
    private LiveScoresFragment view2;

    public LeaguesPresenterImpl(LeaguesFragment fragment) {
        this.view = fragment;
        this.interactor = new LeaguesInteractorImpl(this.view);
    }

    public LeaguesPresenterImpl(LiveScoresFragment fragment) {
        this.view2 = fragment;
        // The interactor constructor does not use its argument, so null is passed.
        this.interactor = new LeaguesInteractorImpl(null);
    }

    @Override
    public void getLeagues() {
        // The rankings screen is checked first; each constructor sets only one of view and view2,
        // so only one branch runs.
        if (view != null) {
            interactor.getRankingLeagues(this);
        } else if (view2 != null) {
            interactor.getLiveScoresL(this);
        }
    }

    @Override
    public void prepareRanking(StandingsLeaguesAdapter adapter) {
        interactor.addRankingItems(adapter);
    }

    @Override
    public void prepareLS(LiveScoresAdapter adapter) {
        interactor.addLSItems(adapter);
    }

    @Override
    public void onSucces() {
        if (view != null) {
            view.listIsFullRankings();
        } else if (view2 != null) {
            view2.listIsFullLiveS();
        }
    }

    @Override
    public void onEmtpy() {
        if (view != null) {
            view.noListErr();
        } else if (view2 != null) {
            view2.noListErr();
        }
    }
}
