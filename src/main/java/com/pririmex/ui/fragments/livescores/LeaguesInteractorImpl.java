/*
 * Reads league maps from the application map and turns them into adapter rows for the rankings and
 * live-scores lists. getRankingLeagues and getLiveScoresL load and cache a map and report success
 * or emptiness to the presenter; addRankingItems and addLSItems must run afterwards because they
 * walk that cached map. For each group in insertion order they append the banners configured for
 * that slot, possibly an AdMob row, a header when the group key appears in
 * "completedTournamentses", and one child row per tournament via fillChildData. The two add
 * methods differ only in page index, ad unit strings and item classes.
 */
package com.pririmex.ui.fragments.livescores;

import com.dorberel.pojo.Banner;
import com.pririmex.models.pojo.Category;
import com.pririmex.models.pojo.Tournament;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.ui.adapters.liveScoresAdapter.ChildItemLS;
import com.pririmex.ui.adapters.liveScoresAdapter.HeaderItemLS;
import com.pririmex.ui.adapters.liveScoresAdapter.LiveScoresAdapter;
import com.pririmex.ui.adapters.standingsLeaguesAdapter.AdMobLargeBanner;
import com.pririmex.ui.adapters.standingsLeaguesAdapter.AdMobVideoBanner;
import com.pririmex.ui.adapters.standingsLeaguesAdapter.ChildItemR;
import com.pririmex.ui.adapters.standingsLeaguesAdapter.HeaderItemR;
import com.pririmex.ui.adapters.standingsLeaguesAdapter.PictureBanner;
import com.pririmex.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;
import com.pririmex.ui.adapters.standingsLeaguesAdapter.StreamBanner;
import com.pririmex.ui.adapters.standingsLeaguesAdapter.VideoBanner;
import com.pririmex.ui.fragments.rankings.LeaguesFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LeaguesInteractorImpl implements LeaguesInteractor {

    /**
     * Group keys, matched against keys of the "completedTournamentses" map, mapped to the
     * tournaments shown under each; filled by getRankingLeagues and read by addRankingItems.
     */
    private LinkedHashMap<String, ArrayList<Tournament>> standingsClubs;
    /**
     * Same shape for the live-scores list, filled by getLiveScoresL and read by addLSItems.
     */
    private LinkedHashMap<String, ArrayList<Tournament>> liveScoresLeagues;

    public LeaguesInteractorImpl(LeaguesFragment view) {

    }

    //get leagues defined to show them in rankings screen
    @Override
    public void getRankingLeagues(LeaguesPresenterImpl leaguesPresenter) {

        // A null map and an empty map both report onEmtpy, so the presenter gets onSucces only
        // when at least one group exists.
        standingsClubs = (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("standingLeagueTest");
        if (standingsClubs != null) {
            if (standingsClubs.size() > 0) {
                leaguesPresenter.onSucces();
            } else {
                leaguesPresenter.onEmtpy();
            }
        } else {
            leaguesPresenter.onEmtpy();
        }
    }

    //get leagues defined to show them in live scores screen
    @Override
    public void getLiveScoresL(LeaguesPresenterImpl leaguesPresenter) {

        // Mirrors getRankingLeagues, reading the "liveScoresTest" entry.
        liveScoresLeagues = (LinkedHashMap<String, ArrayList<Tournament>>) MyApplication.getInstance().get("liveScoresTest");
        if (liveScoresLeagues != null) {
            if (liveScoresLeagues.size() > 0) {
                leaguesPresenter.onSucces();
            } else {
                leaguesPresenter.onEmtpy();
            }
        } else {
            leaguesPresenter.onEmtpy();
        }
    }

    //add items to be shown in rankings screen
    @SuppressWarnings("unchecked")
    @Override
    public void addRankingItems(StandingsLeaguesAdapter adapter) {
        // Banners may be absent, in which case the banner loop does nothing and no AdMob row is
        // added, but "completedTournamentses" must be present because its keys are walked for
        // every group.
        List<String> keys = new ArrayList<>();
        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        LinkedHashMap<String, Category> standings = (LinkedHashMap<String, Category>) MyApplication.getInstance().get("completedTournamentses");

        // Copying the keys gives each group an index n, the slot that banners are matched against.
        for (String setData : standingsClubs.keySet()) {
            keys.add(setData);
        }
        for (int n = 0; n < keys.size(); n++) {
            // The inner scan finds the entry for key n; keys are unique, so each group is emitted
            // once, in insertion order.
            for (Map.Entry<String, ArrayList<Tournament>> setData : standingsClubs.entrySet()) {
                if (setData.getKey().equals(keys.get(n))) {
                    ArrayList<Tournament> data = setData.getValue();
                    String status = "";
                    // status ends up holding the AdMob flag of the last banner in the list, so
                    // only that banner decides the AdMob step below. A banner matches when its
                    // page index is "740", its position parses to n and is not "0"; a position
                    // that does not parse throws NumberFormatException out of the method. Example:
                    // with keys A, B, C, a type "1" banner at position "2" adds a PictureBanner
                    // just before C's header.
                    for (int k = 0; banners != null && k < banners.size(); k++) {
                        status = banners.get(k).getGoogleAdMobStatus();
                        if (banners.get(k).getAppPageIndex().equals("740") && banners.get(k).getBannerType().equals("1") && n == Integer.parseInt(banners.get(k).getPosition()) && !banners.get(k).getPosition().equals("0")) {
                            PictureBanner bf = new PictureBanner(banners.get(k));
                            adapter.addItem(bf);
                        }
                        if (banners.get(k).getAppPageIndex().equals("740") && banners.get(k).getBannerType().equals("2") && n == Integer.parseInt(banners.get(k).getPosition()) && !banners.get(k).getPosition().equals("0")) {
                            VideoBanner vb = new VideoBanner(banners.get(k));
                            adapter.addItem(vb);
                        }
                        if (banners.get(k).getAppPageIndex().equals("740") && banners.get(k).getBannerType().equals("5") && n == Integer.parseInt(banners.get(k).getPosition()) && !banners.get(k).getPosition().equals("0")) {
                            StreamBanner sb = new StreamBanner();
                            adapter.addItem(sb);
                        }
                    }
                    // AdMob rows go only at n equal to 1, 3, 5 or 8, after that slot's banners.
                    // The value getItem gives for the current last row decides: the video row is
                    // skipped when it is 4 or 5, a large row when it is 3; each large slot uses
                    // its own ad unit string.
                    if (banners != null && banners.size() > 0 && status.equals("1")) {


                        if (n == 1) {
                            if (adapter.getItem(adapter.getItemCount() - 1) != 4 && adapter.getItem(adapter.getItemCount() - 1) != 5) {
                                AdMobVideoBanner am = new AdMobVideoBanner();
                                adapter.addItem(am);
                            }
                        } else if (n == 3) {
                            if (adapter.getItem(adapter.getItemCount() - 1) != 3) {
                                AdMobLargeBanner am = new AdMobLargeBanner("YOUR_ADMOB_AD_UNIT_ID_RANKINGS_1");
                                adapter.addItem(am);
                            }
                        } else if (n == 5) {
                            if (adapter.getItem(adapter.getItemCount() - 1) != 3) {
                                AdMobLargeBanner am = new AdMobLargeBanner("YOUR_ADMOB_AD_UNIT_ID_RANKINGS_2");
                                adapter.addItem(am);
                            }
                        } else if (n == 8) {
                            if (adapter.getItem(adapter.getItemCount() - 1) != 3) {
                                AdMobLargeBanner am = new AdMobLargeBanner("YOUR_ADMOB_AD_UNIT_ID_RANKINGS_3");
                                adapter.addItem(am);
                            }
                        }
                    }


                    // A header is added only when the group key is also a key in
                    // "completedTournamentses"; otherwise the group's tournaments appear without
                    // one.
                    for (String category : standings.keySet()) {
                        if (setData.getKey().equals(category)) {
                            HeaderItemR header = new HeaderItemR(standings.get(category).getCategoryName(), standings.get(category).getCategoryCode());
                            adapter.addItem(header);
                        }
                    }

                    // Passing null for the live-scores adapter routes every child into the
                    // rankings adapter.
                    fillChildData(data, adapter, null);
                }
            }
        }
    }

    //add items to be shown in live scores screen
    @SuppressWarnings("unchecked")
    @Override
    public void addLSItems(LiveScoresAdapter adapter) {
        // Same layout as addRankingItems, with page index "50" and the live-scores item classes; a
        // type "1" banner here becomes a BannerVideoItem rather than a picture banner.
        List<String> keys = new ArrayList<>();
        ArrayList<Banner> banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        LinkedHashMap<String, Category> liveScores = (LinkedHashMap<String, Category>) MyApplication.getInstance().get("completedTournamentses");

        // Requires getLiveScoresL to have cached a non-null map first.
        for (String setData : liveScoresLeagues.keySet()) {
            keys.add(setData);
        }
        for (int n = 0; n < keys.size(); n++) {
            for (Map.Entry<String, ArrayList<Tournament>> setData : liveScoresLeagues.entrySet()) {
                if (setData.getKey().equals(keys.get(n))) {
                    ArrayList<Tournament> data = setData.getValue();
                    String status = "";
                    for (int k = 0; banners != null && k < banners.size(); k++) {
                        status = banners.get(k).getGoogleAdMobStatus();
                        if (banners.get(k).getAppPageIndex().equals("50") && banners.get(k).getBannerType().equals("1") && n == Integer.parseInt(banners.get(k).getPosition()) && !banners.get(k).getPosition().equals("0")) {
                            com.pririmex.ui.adapters.liveScoresAdapter.BannerVideoItem bf = new com.pririmex.ui.adapters.liveScoresAdapter.BannerVideoItem(banners.get(k));
                            adapter.addItem(bf);
                        }
                        if (banners.get(k).getAppPageIndex().equals("50") && banners.get(k).getBannerType().equals("2") && n == Integer.parseInt(banners.get(k).getPosition()) && !banners.get(k).getPosition().equals("0")) {
                            com.pririmex.ui.adapters.liveScoresAdapter.VideoBanner vb = new com.pririmex.ui.adapters.liveScoresAdapter.VideoBanner(banners.get(k));
                            adapter.addItem(vb);
                        }
                        if (banners.get(k).getAppPageIndex().equals("50") && banners.get(k).getBannerType().equals("5") && n == Integer.parseInt(banners.get(k).getPosition()) && !banners.get(k).getPosition().equals("0")) {
                            com.pririmex.ui.adapters.liveScoresAdapter.StreamBanner sb = new com.pririmex.ui.adapters.liveScoresAdapter.StreamBanner();
                            adapter.addItem(sb);
                        }
                    }
                    // Same AdMob rule as the rankings list, with the live-scores ad unit strings.
                    if (banners != null && banners.size() > 0 && status.equals("1")) {

                        if (n == 1) {
                            if (adapter.getItem(adapter.getItemCount() - 1) != 4 && adapter.getItem(adapter.getItemCount() - 1) != 5) {
                                com.pririmex.ui.adapters.liveScoresAdapter.AdMobVideoBanner am = new com.pririmex.ui.adapters.liveScoresAdapter.AdMobVideoBanner();
                                adapter.addItem(am);
                            }
                        } else if (n == 3) {
                            if (adapter.getItem(adapter.getItemCount() - 1) != 3) {
                                com.pririmex.ui.adapters.liveScoresAdapter.AdMobLargeBanner am = new com.pririmex.ui.adapters.liveScoresAdapter.AdMobLargeBanner("YOUR_ADMOB_AD_UNIT_ID_LIVESCORES_1");
                                adapter.addItem(am);
                            }
                        } else if (n == 5) {
                            if (adapter.getItem(adapter.getItemCount() - 1) != 3) {
                                com.pririmex.ui.adapters.liveScoresAdapter.AdMobLargeBanner am = new com.pririmex.ui.adapters.liveScoresAdapter.AdMobLargeBanner("YOUR_ADMOB_AD_UNIT_ID_LIVESCORES_2");
                                adapter.addItem(am);
                            }
                        } else if (n == 8) {
                            if (adapter.getItem(adapter.getItemCount() - 1) != 3) {
                                com.pririmex.ui.adapters.liveScoresAdapter.AdMobLargeBanner am = new com.pririmex.ui.adapters.liveScoresAdapter.AdMobLargeBanner("YOUR_ADMOB_AD_UNIT_ID_LIVESCORES_3");
                                adapter.addItem(am);
                            }
                        }
                    }


                    // Header rows use HeaderItemLS, built from the category's name and code.
                    for (String category : liveScores.keySet()) {
                        if (setData.getKey().equals(category)) {
                            HeaderItemLS header = new HeaderItemLS(liveScores.get(category).getCategoryName(), liveScores.get(category).getCategoryCode());
                            adapter.addItem(header);
                        }
                    }

                    fillChildData(data, null, adapter);
                }
            }
        }
    }

    /**
     * One adapter is expected to be non-null; the rankings adapter wins if both are given, and
     * nothing is added if neither is. Each tournament becomes one child row, in list order, with 0
     * as its second argument.
     */
    private void fillChildData(ArrayList<Tournament> list, StandingsLeaguesAdapter adapter, LiveScoresAdapter liveScoresAdapter) {
        for (Tournament t : list) {
            if (adapter != null) {
                ChildItemR item = new ChildItemR(t, 0);
                adapter.addItem(item);
            } else if (liveScoresAdapter != null) {
                ChildItemLS item1 = new ChildItemLS(t, 0);
                liveScoresAdapter.addItem(item1);
            }
        }
    }
}
