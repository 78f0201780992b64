/*
 * Contract between the league details fragment and its presenter: starting and stopping live
 * loading, building or refreshing the games adapter, and toggling progress and offline feedback.
 */
package com.pririmex.ui.fragments.livescores;

import androidx.recyclerview.widget.RecyclerView;

public interface LSDetailsPresenter {

    void startOnResume(String mini_score_rank_view_url);

    void loadData(String s, RecyclerView r, String st);

    void createAdapter(int threadNumber, RecyclerView mRecyclerView, String mini_score_rank_view_url);

    void stopTimer();

    void killAsyncTask();

    void resetAdapter();

    void showProgressB();

    void hiddeProgressB();

    void networkResponse();
}
