/*
 * Lists the players stored under "playerInfoHash2" in a two-column grid, with one header per group
 * followed by a cell per player. onCreateView reads shared terms and notification sizes from the
 * MyApplication store and publishes its adapter there as "playersAdapter". It then fills the
 * adapter through addRecyclerItems and fillChilds. onResume registers the fragment as "fragment"
 * in the same store and records a usage statistic, and onDestroyView drops the adapter.
 */
package com.pririmex.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorberel.settings.Util;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;
import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.Player;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.ui.adapters.football_players.ChildItem;
import com.pririmex.ui.adapters.football_players.HeaderItem;
import com.pririmex.ui.adapters.football_players.PlayersAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Players2Fragment extends Fragment {

    private RecyclerView mRecyclerView;
    private PlayersAdapter mAdapter;
    private View view;
    private Context context;
    private LinkedHashMap<String, ArrayList<Player>> players;
    private LinkedHashMap<String, AppTerm> appTerms;
    private long notificationHeight;
    private int notificationTextSize;
    private RelativeLayout rlNorification;

    public Players2Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_players, container, false);

        context = getContext();

        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // The store holds these values untyped, so the casts unbox them. Both must be present
        // before this view is created.
        notificationHeight = (long) MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (int) MyApplication.getInstance().get("textSizeNotification");
        rlNorification = (RelativeLayout) view.findViewById(R.id.rlSplashScreenMessageNotification);

        TextView tvTitle=(TextView)view.findViewById(R.id.tvTitle);
        if(appTerms.get("menuPlayers")==null){
            tvTitle.setText("");
            Log.d("Display", "term is null");
        }else   tvTitle.setText(appTerms.get("menuPlayers").getTerm());

        mRecyclerView = view.findViewById(R.id.playersRecycler);
        FragmentManager fm = getFragmentManager();

        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        // This fragment goes in the last argument and the first fragment slot is null, the reverse
        // of PlayersFragment.
        mAdapter = new PlayersAdapter(context, layoutManager, fm, null, this);

        // Publishing the adapter lets holders of the store reach the live list. Each newly created
        // view replaces the stored adapter.
        MyApplication.getInstance().set("playersAdapter", mAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);

        addRecyclerItems();

        return view;
    }

    /**
     * Keys are collected first, then each key is matched back to its entry, so every group is
     * added once, in the map's insertion order. A null or empty map adds nothing.
     */
    public void addRecyclerItems() {
        players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash2");

        List<String> keySet = new ArrayList<>();
        if (players != null && !players.isEmpty()) {
            for (Map.Entry<String, ArrayList<Player>> entry : players.entrySet()) {
                keySet.add(entry.getKey());
            }

            for (int i = 0; i < keySet.size(); i++) {
                for (Map.Entry<String, ArrayList<Player>> entry : players.entrySet()) {
                    if (entry.getKey().equals(keySet.get(i))) {
                        ArrayList<Player> result = entry.getValue();
                        fillChilds(keySet.get(i), result);
                    }
                }

            }

        }

    }

    /**
     * Adds a header labelled with the first player's position, then one child per non-null player.
     * The list must hold at least one element, and its first player must be non-null.
     */
    private void fillChilds(String key, ArrayList<Player> value) {

        mAdapter.addItem(new HeaderItem(value.get(0).getPlayerPosition()));
        for (int i = 0; i < value.size(); i++) {
            if (value.get(i) == null) {
                continue;
            } else {
                mAdapter.addItem(new ChildItem(value.get(i)));
            }
        }

        // Pad an odd count with a placeholder so the two-column grid stays even
        if (value.size() % 2 != 0) {
            // With 5 players the grid gets 5 child cells plus this one, 6 in all.
            Player player = new Player();
            player.setPlayerName("Fake");
            mAdapter.addItem(new ChildItem(player));
        }

    }

    /**
     * Shows an error notification in rlNorification with the "noData" term. That term must exist
     * in appTerms, since getTerm() is called on it directly.
     */
    public void noListErr() {

        Utils.makeNotification(
                GFMinimalNotificationStyle.ERROR,
                getContext(),
                appTerms.get("noData").getTerm(), // No Data
                notificationHeight,
                notificationTextSize,
                rlNorification,
                2000, 500
        );
    }

    @Override
    public void onDestroyView() {
        // The adapter belongs to the view being destroyed, so the reference is cleared along with
        // it.
        mAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registering here makes this the current fragment in the store each time it returns to
        // the foreground.
        MyApplication.getInstance().set("fragment", this);

        // The statistic uses the value from getUserR when logged in and from getUserD otherwise;
        // the other arguments stay the same.
        if(Settings.isLoggedIn(context)){

            Util.collectUserStats(this.context, "35", Settings.getUserR(this.context),"191");
        }
        else{
            Util.collectUserStats(this.context, "35",Settings.getUserD(this.context),"191");
        }
    }
}
