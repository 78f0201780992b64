/*
 * Shows the list of competitions on the rankings tab, with a header banner above it. onCreateView
 * inflates the layout, binds the views and runs setupLayout. setupLayout reads shared values from
 * the MyApplication map, builds the StandingsLeaguesAdapter, fills the title, calls refreshHeader
 * for the banner and asks a LeaguesPresenterImpl for the leagues. The presenter is handed this
 * fragment as its LeaguesView, and the list is attached to the RecyclerView only in
 * listIsFullRankings; noListErr shows an error notice instead. The shared 'openRankingsFragment'
 * flag is set false during setup and back to true in onStop and onDestroy.
 */
package com.pririmex.ui.fragments.rankings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorberel.Commercial;
import com.dorberel.bannners.PictureBanner;
import com.dorberel.pojo.Banner;
import com.dorberel.settings.Util;
import com.veldanor.service.notifications.GFMinimalNotificationStyle;
import com.veldanor.service.settings.Settings;
import com.veldanor.service.settings.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pririmex.R;
import com.pririmex.models.pojo.AppTerm;
import com.pririmex.models.storage.MyApplication;
import com.pririmex.models.storage.SingletoneMapKeys;
import com.pririmex.ui.activities.MainActivity;
import com.pririmex.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;
import com.pririmex.ui.fragments.base.BaseFragmentRecViewAnimation;
import com.pririmex.ui.fragments.livescores.LeaguesPresenter;
import com.pririmex.ui.fragments.livescores.LeaguesPresenterImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * LeaguesFragment.java
 * <p>
 * This fragment is for ranking list of competitions
 */
public class LeaguesFragment extends BaseFragmentRecViewAnimation implements LeaguesView {

    @BindView(R.id.tvTitle)
    TextView tvHeader;
    @BindView(R.id.liveScoresRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rlSplashScreenMessageNotification)
    RelativeLayout rlNorification;
    @BindView(R.id.banner_picture)
    PictureBanner pictureBanner;
    /**
     * Created in setupLayout with this fragment as its LeaguesView, so results come back through
     * listIsFullRankings or noListErr.
     */
    private LeaguesPresenter presenter;
    private LinkedHashMap<String, AppTerm> appTerms;
    /**
     * Read once in setupLayout from the shared map and used only to size the error notification in
     * noListErr.
     */
    private long notificationHeight;
    private int notificationTextSize;
    /**
     * Built before the presenter is asked for data, published under 'leaguesAdapter', then
     * attached and handed to the presenter in listIsFullRankings.
     */
    private StandingsLeaguesAdapter mAdapter;
    private GridLayoutManager layoutManager;
    private Context context;
    private MainActivity main;
    private ArrayList<Banner> banners;
    @BindView(R.id.adspace)
    RelativeLayout adSpace;
    private FragmentManager fragmentManager;
    private Commercial commercial;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_leagues, container, false);
        ButterKnife.bind(this, view);
        setupLayout(view);
        MainActivity mainActivity = (MainActivity) getActivity();
        return view;
    }

    private void setupLayout(View view) {

        context = view.getContext();

        // The shared map must already hold 'appTerms', 'notificationHeight' as a Long and
        // 'textSizeNotification' as an Integer; the unboxing casts on the next two lines throw on
        // a missing entry.
        appTerms = (LinkedHashMap) MyApplication.getInstance().get("appTerms");
        notificationHeight = (Long) MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (Integer) MyApplication.getInstance().get("textSizeNotification");

        layoutManager = new GridLayoutManager(getContext(), 1);
        fragmentManager = getActivity().getSupportFragmentManager();

        mAdapter = new StandingsLeaguesAdapter(getContext(), layoutManager, fragmentManager, this, mRecyclerView,
                animateRecyclerView);

        MyApplication.getInstance().set("leaguesAdapter", mAdapter);


        // Uses a fixed Spanish title when appTerms has no 'rankingsTitle' entry.
        if (appTerms.get("rankingsTitle") == null) {
            tvHeader.setText("ESTADÍSTICAS");
        } else {
            tvHeader.setText(appTerms.get("rankingsTitle").getTerm());
        }

        // refreshHeader uses the bound banner views and the view field set in onCreateView, so it
        // has to run after the binding.
        refreshHeader();

        presenter = new LeaguesPresenterImpl(this);
        presenter.getLeagues();
        // The flag stays false while this screen is shown; onStop and onDestroy set it back to
        // true.
        MyApplication.getInstance().set("openRankingsFragment", false);

    }

    /**
     * Both banner areas start hidden. The loop shows the first banner whose position is '0', type
     * '1' and page index '40' through Commercial, then stops. If none matches, googleAdVisibility
     * keeps the AdMob status of the last banner in the list, and only '1' there adds an AdMob
     * banner. Example: [A status '0', B status '1'] with no match requests an ad; [A '1', B '0']
     * shows nothing.
     */
    public void refreshHeader() {

        banners = (ArrayList) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        AdView googleBanner = new AdView(view.getContext());
        adSpace.setVisibility(View.GONE);
        pictureBanner.setVisibility(View.GONE);

        if (banners != null && banners.size() > 0) {
            String googleAdVisibility = "";
            boolean isClubBannerExists = false;
            for (int i = 0; i < banners.size(); i++) {
                googleAdVisibility = banners.get(i).getGoogleAdMobStatus();
                if (banners.get(i).getPosition().equals("0") && banners.get(i).getBannerType().equals("1") && banners.get(i).getAppPageIndex().equals("40")) {
                    pictureBanner.setVisibility(View.VISIBLE);
                    // context is the view's context, cast to MainActivity to reach its openWeb
                    // field, so the layout must be inflated within MainActivity.
                    commercial = new Commercial(context, banners.get(i), pictureBanner, ((MainActivity) context).openWeb);
                    commercial.loadData(5);
                    isClubBannerExists = true;
                    break;
                }
            }
            if (!isClubBannerExists && googleAdVisibility.equals("1")) {
                pictureBanner.setVisibility(View.GONE);
                googleBanner.setAdSize(AdSize.SMART_BANNER);
                googleBanner.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                // adSpace becomes visible only in onAdLoaded, so a request that never loads leaves
                // the ad area hidden.
                adSpace.addView(googleBanner);
                googleBanner.loadAd(new AdRequest.Builder().build());
                googleBanner.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adSpace.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * Attaches the layout manager, animator and adapter only once the presenter reports a full
     * list, then lets the presenter fill the adapter through prepareRanking.
     */
    @Override
    public void listIsFullRankings() {

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);

        main = (MainActivity) MyApplication.getInstance().get("mainActivity");

        presenter.prepareRanking(mAdapter);

    }

    @Override
    public void listIsFullLiveS() {
    }

    /**
     * Shows the 'noData' term as an error notification inside rlNorification, using the height and
     * text size read in setupLayout; appTerms must contain 'noData'.
     */
    @Override
    public void noListErr() {
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), appTerms.get("noData").getTerm(),
                notificationHeight, notificationTextSize, rlNorification, 2000, 500);
    }

    /**
     * Resets 'livescoreOrRankingsFirstScreen' to 0 and sets 'openRankingsFragment' true, undoing
     * the false set in setupLayout.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().set("livescoreOrRankingsFirstScreen", 0);
        MyApplication.getInstance().set("openRankingsFragment", true);
    }

    /**
     * Each time the fragment resumes, it registers itself as the current 'fragment' in the shared
     * map. It then reports the visit with the registered user id when logged in and the other id
     * otherwise; the remaining arguments are the same in both branches.
     */
    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().set("fragment", this);
        if (Settings.isLoggedIn(getContext())) {
            Util.collectUserStats(getContext(), "35", Settings.getUserR(getContext()), "740");
        } else {
            Util.collectUserStats(getContext(), "35", Settings.getUserD(getContext()), "740");
        }

    }

    /**
     * Sets the flag true as soon as the fragment stops, so the flag is already true before
     * onDestroy runs.
     */
    @Override
    public void onStop() {
        super.onStop();
        MyApplication.getInstance().set("openRankingsFragment", true);
    }
}
