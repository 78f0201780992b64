/*
 * Shows one competition's standings. onCreateView reads the Tournament from the 'Standings'
 * argument, sets the title to its name and wires a RankingsAdapter into the RecyclerView. It then
 * sorts the standings and fills the adapter with a header row followed by one row per standing.
 * The two sorts must run in that order and before addRecyclerItems. The shared
 * 'openRankingsFragment' flag is set true on creation, 'livescoreOrRankingsSecondScreen' is reset
 * to 0 on destroy, and the adapter reference is dropped together with the view.
 */
package com.pririmex.ui.fragments.rankings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorberel.settings.Util;
import com.veldanor.service.settings.Settings;
import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.Standing;
import com.pririmex.models.pojo.Tournament;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.adapters.rankingsAdapter.ChildItem;
import com.pririmex.ui.adapters.rankingsAdapter.HeaderItem;
import com.pririmex.ui.adapters.rankingsAdapter.RankingsAdapter;
import com.pririmex.ui.fragments.base.BaseFragmentRecViewAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * RankingsFragment.java
 * <p>
 * This fragment is for specific competition ranking list with teams and their scores
 */
public class RankingsFragment extends BaseFragmentRecViewAnimation {

    @BindView(R.id.rankingsRecycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvTitle)
    TextView headerTxt;
    private LinkedHashMap<String, AppTerm> appTerms;
    private RankingsAdapter mAdapter;
    private ArrayList<Standing> standings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_rankings, container, false);
        ButterKnife.bind(this, view);

        appTerms = (LinkedHashMap) MyApplication.getInstance().get("appTerms");

        // getArguments must be non-null here; a missing tournament gives an empty list and a blank
        // title instead.
        Bundle bundle = getArguments();
        Tournament tournament = (Tournament) bundle.getSerializable("Standings");

        standings = tournament != null ? tournament.getStandings() : new ArrayList<>();

        if (tournament != null) {
            headerTxt.setText(tournament.getTournamentName());
        } else {
            headerTxt.setText("");
        }

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        FragmentManager fragmentManager = getFragmentManager();

        mAdapter = new RankingsAdapter(getContext(), layoutManager, fragmentManager, animateRecyclerView);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);

        // Collections.sort is stable, so sorting by position and then by points descending orders
        // teams by points and breaks ties by position. Example: A at position 1 with 10 points,
        // and B at 2 and C at 3 with 12 each, end as B, C, A.
        sortingListByRanking();
        sortingListByPoints();
        addRecyclerItems();

        MyApplication.getInstance().set("openRankingsFragment", true);

        return view;
    }

    private void addRecyclerItems() {
        // The header row goes in first, so the standings fill adapter positions from 1 onward.
        mAdapter.addItem(new HeaderItem(""));

        for (Standing standing : standings) {
            mAdapter.addItem(new ChildItem(standing));
        }
    }

    private void sortingListByRanking() {
        Collections.sort(standings, (standing, other) -> standing.getPosition() - other.getPosition());
    }

    private void sortingListByPoints() {
        Collections.sort(standings, (standing, other) -> other.getTotalPoints() - standing.getTotalPoints());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().set("livescoreOrRankingsSecondScreen", 0);
    }

    @Override
    public void onDestroyView() {
        // The adapter is released along with the view; onCreateView builds a new one if the view
        // is created again.
        mAdapter = null;
        super.onDestroyView();
    }

    /**
     * Reports the visit with the registered user id when logged in and the other id otherwise.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Settings.isLoggedIn(getContext())) {
            Util.collectUserStats(getContext(), "35", Settings.getUserR(getContext()), "74001");
        } else {
            Util.collectUserStats(getContext(), "35", Settings.getUserD(getContext()), "74001");
        }

    }
}
