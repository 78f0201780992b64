/*
 * Shows the stored live-score tournaments as a one-column list of category headers, each followed
 * by its tournaments. On view creation it reads the tournament map, banners and terms from the
 * application-wide store. It shows an error notification when no tournament map is stored, then
 * builds the adapter and fills it through addLSItems and fillChildData. It registers itself and
 * its adapter in the store under "fragment" and "adapter" on creation and on every resume, so code
 * reading those keys sees this screen while it is shown.
 */
package com.pririmex.ui.fragments.predicitions;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorberel.pojo.Banner;
import com.dorberel.settings.Util;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;
import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.pojo.Category;
import com.pririmex.models.pojo.Tournament;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.ui.adapters.liveScoresAdapter.ChildItemLS;
import com.pririmex.ui.adapters.liveScoresAdapter.HeaderItemLS;
import com.pririmex.ui.fragments.predicitions.adapters.LiveScoresPredicitonAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiveScoresPreditcionFragment extends Fragment {

    /**
     * Starts empty, but onCreateView replaces it with whatever the store holds under
     * "liveScoresTest", which may be null.
     */
    private LinkedHashMap<String, ArrayList<Tournament>> leaguesData = new LinkedHashMap<>();
    private RecyclerView leagues;
    private Context context;
    private ArrayList<Banner> banners;
    private LiveScoresPredicitonAdapter liveScoresAdapter;
    private FragmentManager fragmentManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the hosting activity rather than getChildFragmentManager(), and handed to the
        // adapter in onCreateView.
        fragmentManager = getActivity().getSupportFragmentManager();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_scores_preditcion, container, false);
        RelativeLayout rlSplashScreenMessageNotification = (RelativeLayout) view.findViewById(R.id.rlSplashScreenMessageNotification);
        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        context = view.getContext();
        leaguesData = (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("liveScoresTest");
        // The list is still set up below when this is null. addLSItems then returns early, so the
        // list stays empty and only the notification is shown.
        if (leaguesData == null) {
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, view.getContext(), ((AppTerm) ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("noData")).getTerm(), (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification,2000,500);
        }
        leagues = (RecyclerView) view.findViewById(R.id.expLeagues1);
        // A span count of 1 makes the grid a single vertical column.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        liveScoresAdapter = new LiveScoresPredicitonAdapter(getContext(),layoutManager,fragmentManager,leagues);

        leagues.setLayoutManager(layoutManager);
        leagues.setItemAnimator(new DefaultItemAnimator());
        leagues.setAdapter(liveScoresAdapter);
        addLSItems(liveScoresAdapter);
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", liveScoresAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the adapter reports its add flag set, Util.stopPosition is reset to 0 and every row
        // is rebound.
        if (liveScoresAdapter != null && liveScoresAdapter.getAddClickedFlag()) {
            Util.stopPosition = 0;
            liveScoresAdapter.notifyDataSetChanged();
        }

        // The same stats call is made in both branches; only the user identifier differs, taken
        // from getUserR when logged in and getUserD otherwise.
        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "35", Settings.getUserR(context), "50");
        } else {
            Util.collectUserStats(context, "35", Settings.getUserD(context), "50");
        }

        // Setting the keys again lets this fragment take them back after another screen, such as
        // PicksFragment, has written its own values there.
        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", liveScoresAdapter);
    }

    public void addLSItems(LiveScoresPredicitonAdapter liveScoresAdapter) {
        // nothing to list when no live scores are stored
        if (MyApplication.getInstance().get("liveScoresTest") == null) {
            return;
        }
        // Keys are copied first so categories come out in the map's insertion order, and each key
        // is then matched by scanning the entries. Example: keys A and B, with A holding two
        // tournaments, give header A, two child rows, header B, then B's child rows.
        List<String> orderCat = new ArrayList();
        LinkedHashMap<String, Category> map = (LinkedHashMap<String, Category>) MyApplication.getInstance().get("completedTournamentses");
        for (String key : ((LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("liveScoresTest")).keySet()) {
            orderCat.add(key);
        }
        for (int i = 0; i < orderCat.size(); i++) {
            for (Map.Entry<String, ArrayList<Tournament>> entry : ((LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("liveScoresTest")).entrySet())
                if (entry.getKey().equals(orderCat.get(i))) {
                    ArrayList<Tournament> value = entry.getValue();
                    // A header is added only when the key also exists in the
                    // "completedTournamentses" category map; otherwise the tournaments are added
                    // with no header above them.
                    for (String key : map.keySet()) {
                        if (entry.getKey().equals(key)) {
                            this.liveScoresAdapter.addItem(new HeaderItemLS(map.get(key).getCategoryName(), map.get(key).getCategoryCode()));
                        }
                    }
                    fillChildData(value,liveScoresAdapter);
                }
        }
    }

    private void fillChildData(ArrayList<Tournament> tournraments,LiveScoresPredicitonAdapter liveScoresAdapter) {
        for (Tournament tournament : tournraments) {
            // A null adapter makes the loop add nothing instead of failing.
            if (liveScoresAdapter!=null){
                liveScoresAdapter.addItem(new ChildItemLS(tournament, 0));
            }
          }
    }
}
