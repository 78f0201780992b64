/*
 * Presenter for the league details screen that forwards load, resume and stop requests to an
 * interactor it creates and builds the list adapter from games stored under "historyGames".
 * createAdapter treats thread numbers up to 2 as an initial load, creating a new
 * LiveScoresDetailsAdapter, publishing it under "liveScoresDetailsAdapter" and "rViewAdapter" and
 * scrolling to a chosen game; higher numbers only push the new data into the existing adapter.
 */
package com.pririmex.ui.fragments.livescores;

import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.pririmex.models.pojo.Games;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.ui.adapters.liveScoreDetails.GridLayoutSmoothScroll;
import com.pririmex.ui.adapters.liveScoreDetails.LiveScoresDetailsAdapter;

import java.util.ArrayList;

public class LSDetailsPresenterImpl implements LSDetailsPresenter {

    private final MyApplication app = MyApplication.getInstance();
    private final LSDetailsInteractor interactor;
    private final LiveScoresDetailsFragment view;
    private LiveScoresDetailsAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * threadsNumber is the starting counter handed to the interactor; position is the scroll
     * target, kept between createAdapter calls.
     */
    private int threadsNumber, position;
    private boolean commericalExistsInList, animateRecyclerView = false;
    private String leagueName = "";

    public LSDetailsPresenterImpl(LiveScoresDetailsFragment fragment, int threadNumber, boolean commericalExistsInList, boolean a) {
        this.threadsNumber = threadNumber;
        this.commericalExistsInList = commericalExistsInList;
        this.view = fragment;
        this.interactor = new LSDetailsInteractorImpl(this, view);
        this.animateRecyclerView = a;
        // A presenter made on a later resume refreshes the adapter an earlier one built.
        mAdapter = (LiveScoresDetailsAdapter) app.get("liveScoresDetailsAdapter");
        position = 0;
    }

    @Override
    public void networkResponse() {
        view.showNoInternet();
    }

    @Override
    public void loadData(String s, RecyclerView r, String st) {
        leagueName = st;
        // The stored counter is passed unchanged, so the interactor's first tick uses
        // threadsNumber plus one.
        interactor.startLoadThread(s, r, threadsNumber, st);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void createAdapter(final int threadNumberNow, final RecyclerView mRecyclerView, final String leagueID) {
        this.mRecyclerView = mRecyclerView;
        if (threadNumberNow <= 2)
            view.hideProgressBar();
        // Expects a list under "historyGames"; an empty list on an initial load falls through to a
        // refresh of whatever adapter exists.
        ArrayList<Games> te_new = (ArrayList<Games>) app.get("historyGames");
        FragmentManager fm = view.getFragmentManager();
        if (threadNumberNow <= 2) {
            if (te_new.size() > 0) {

                Log.d("DisplayThread", "adapter init");
                // scroll to the first game flagged 1, or the first unplayed game flagged 2
                for (int i = 0; i < te_new.size(); i++) {
                    if (te_new.get(i).getFlag() == 1) {
                        position = i;
                        break;
                    } else if (te_new.get(i).getHomeScore().equals("-") && te_new.get(i).getAwayScore().equals("-") && te_new.get(i).getFlag() == 2) {
                        position = i;
                        // With a commercial in the list the target moves back one; a match at
                        // index 0 stays at 0.
                        if (commericalExistsInList && position > 0)
                            position--;
                        break;
                    }
                }

                final GridLayoutSmoothScroll mLayoutManager = new GridLayoutSmoothScroll(view.getContext(), 1);
                mAdapter = new LiveScoresDetailsAdapter(view.getContext(), mLayoutManager, fm, te_new, leagueID, animateRecyclerView);
                MyApplication.getInstance().set("liveScoresDetailsAdapter", mAdapter);
                this.mRecyclerView.setLayoutManager(mLayoutManager);
                this.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                this.mRecyclerView.setAdapter(mAdapter);
                app.set("rViewAdapter", mAdapter);
                // With the SRScreen flag set, the saved "lastKnownPosition" is restored instead of
                // the computed one, and the flag is cleared only when a position was saved.
                if ((Boolean) MyApplication.getInstance().get(SingletoneMapKeys.SRScreen)) {

                    view.hideProgressBar();
                    if (app.get("lastKnownPosition") != null) {
                        this.mRecyclerView.scrollToPosition((int) app.get("lastKnownPosition"));
                        MyApplication.getInstance().set(SingletoneMapKeys.SRScreen, false);
                    }
                } else {
                    Handler handler = new Handler();

                    // Posting defers the smooth scroll until the current looper message finishes,
                    // after setAdapter has returned.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            LSDetailsPresenterImpl.this.mRecyclerView.smoothScrollToPosition(position);
                        }
                    });

                }

            } else {
                if (mAdapter != null) {
                    refreashAdapter(te_new);
                }
            }
        } else {
            // Later ticks keep the built adapter and only push the new list; with no adapter yet
            // nothing happens.
            if (mAdapter != null) {
                refreashAdapter(te_new);
            }
        }
    }

    @Override
    public void resetAdapter() {

    }

    //REFREASH ADAPTER WITH NEW DATA
    private void refreashAdapter(ArrayList<Games> te_new) {
        // Refreshes the adapter stored under "rViewAdapter" and then mAdapter, which after an
        // initial createAdapter here are the same object, so it receives the list twice; any
        // exception, such as a missing stored adapter, is printed and skips the second refresh.
        try {
            ((LiveScoresDetailsAdapter) app.get("rViewAdapter")).refreshList(te_new);
            mAdapter.refreshList(te_new);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgressB() {
        view.showProgressBar();
    }

    @Override
    public void startOnResume(String s) {
        interactor.onResume(s);
    }

    @Override
    public void hiddeProgressB() {
        view.hideProgressBar();
    }

    @Override
    public void stopTimer() {
        interactor.stopTimer();
    }

    @Override
    public void killAsyncTask() {
        interactor.killThread();
    }
}
