/*
 * Lists the players of one team in a single-column list, with one header per group followed by its
 * players. The team comes from the "teamID" argument set by newInstance, and addRecyclerItems and
 * refreshPlayers map it to one of the stored player maps. onCreateView reads shared terms and
 * notification sizes from the MyApplication store, publishes the adapter there as "playersAdapter"
 * and fills it. onResume registers the fragment as "fragment" and records a usage statistic.
 * refreshPlayers hands a freshly read map to the live adapter and does nothing once the view is
 * gone.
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

public class PlayersFragment extends Fragment {
    /**
     * Argument key shared by newInstance and onCreateView.
     */
    private static final String teamIDx="teamID";
    private String teamID;
    private RecyclerView mRecyclerView;
    private PlayersAdapter mAdapter;
    private View view;
    private Context context;
    private LinkedHashMap<String, ArrayList<Player>> players;
    private LinkedHashMap<String, AppTerm> appTerms;
    private long notificationHeight;
    private int notificationTextSize;
    private RelativeLayout rlNorification;

    public PlayersFragment() {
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
        // getArguments() is used without a null check, so the fragment must come from newInstance
        // or otherwise carry arguments. A missing key gives "", which selects team 1.
        teamID = getArguments().getString(teamIDx, "");
        mRecyclerView = view.findViewById(R.id.playersRecycler);
        FragmentManager fm = getFragmentManager();

        // One column per row. fillChilds here adds no placeholder for odd counts.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        // This fragment fills the first fragment slot and the second is null, the reverse of
        // Players2Fragment.
        mAdapter = new PlayersAdapter(context, layoutManager, fm, this, null);

        MyApplication.getInstance().set("playersAdapter", mAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);

        addRecyclerItems(teamID);

        return view;
    }

    /**
     * Empty or "1" reads "playerInfoHash", and "2" to "6" read "playerInfoHash2" to
     * "playerInfoHash6"; for example, "4" reads "playerInfoHash4". Any other ID leaves players as
     * it was, so on a first call nothing is listed.
     */
    public void addRecyclerItems(String newTeamId) {

        if (newTeamId.isEmpty() || newTeamId.equals("1")) {
            players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash");
        } else if (newTeamId.equals("2")) {
            players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash2");
        } else if (newTeamId.equals("3")) {
            players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash3");
        } else if (newTeamId.equals("4")) {
            players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash4");
        } else if (newTeamId.equals("5")) {
            players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash5");
        } else if (newTeamId.equals("6")) {
            players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash6");
        }

        // Keys are gathered first and each is matched back to its entry, so every group is added
        // once, in the map's insertion order.
        List<String> keySet = new ArrayList<>();
        if (players != null) {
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
     * Adds a header from the first player's position and one child per non-null player. The list
     * must be non-empty, with a non-null first element.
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

    }

    /**
     * Shows an error notification in rlNorification with the "noData" term, which must exist in
     * appTerms because getTerm() is called on it directly.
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
        // Clearing the adapter marks the view as gone; refreshPlayers checks for null before using
        // it.
        mAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().set("fragment", this);

        if(Settings.isLoggedIn(context)){

            // Logged-in users are reported with getUserR and others with getUserD; the remaining
            // arguments are fixed.
            Util.collectUserStats(this.context, "35", Settings.getUserR(this.context), "190");
        }
        else{
            Util.collectUserStats(this.context, "35",Settings.getUserD(this.context),"190");
        }
    }

    /**
     * Stores teamID under teamIDx so onCreateView can read it; for example, newInstance("3") lists
     * "playerInfoHash3".
     */
    public static PlayersFragment newInstance(String teamID) {
        Bundle args = new Bundle();
        args.putString(teamIDx, teamID);

        PlayersFragment playersFragment=new PlayersFragment();
        playersFragment.setArguments(args);

        return playersFragment;
    }
    /**
     * Re-reads the map for the stored teamID with the same mapping as addRecyclerItems and passes
     * it to refreashList. An unknown ID passes the previously read map again. teamID is set in
     * onCreateView, so this must run after the view was created.
     */
    public void refreshPlayers(){
        if (teamID.isEmpty() || teamID.equals("1")) {
            players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash");
        } else if (teamID.equals("2")) {
            players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash2");
        } else if (teamID.equals("3")) {
            players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash3");
        } else if (teamID.equals("4")) {
            players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash4");
        } else if (teamID.equals("5")) {
            players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash5");
        } else if (teamID.equals("6")) {
            players = (LinkedHashMap<String, ArrayList<Player>>) MyApplication.getInstance().get("playerInfoHash6");
        }
        if(mAdapter != null){
            mAdapter.refreashList(players);
        }
    }
}
