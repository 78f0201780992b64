/*
 * Shows the list of leagues for live scores with a header ad above it. Inflation first picks a
 * header commercial from the shared banner list, then reads terms and notification settings and
 * asks a LeaguesPresenterImpl for leagues. The presenter answers through LiveScoresView:
 * listIsFullLiveS builds and stores the adapter and hands it back for filling, while noListErr
 * shows an error. onResume publishes the adapter to the app map, refreshes it after a commercial
 * click and records a view statistic.
 */
package com.pririmex.ui.fragments.livescores;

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
import com.pririmex.ui.adapters.liveScoresAdapter.LiveScoresAdapter;
import com.pririmex.ui.fragments.base.BaseFragmentRecViewAnimation;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LiveScoresFragment extends BaseFragmentRecViewAnimation implements LiveScoresView {
    private Context context;
    private LeaguesPresenter presenter;
    private View view;
    private ArrayList<Banner> banners;

    private Commercial commercial;

    private LiveScoresAdapter mAdapter;
    private LinkedHashMap<String, AppTerm> appTerms;
    private long notificationHeight;
    private int notificationTextSize;
    private RecyclerView mRecyclerView;
    private RelativeLayout rlNorification;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_live_scores, container, false);
        context = view.getContext();

        // Must run after view is assigned, because showHeaderCommercial finds its views through
        // that field.
        showHeaderCommercial();
        setupLayout(view);

        return view;
    }

    public void showHeaderCommercial(){

        banners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);
        PictureBanner pictures = view.findViewById(R.id.banner_picture);
        final RelativeLayout adSpace = view.findViewById(R.id.adspace);
        final AdView adView = new AdView(view.getContext());

        ///////  hide adMob and Commercial //////////
        adSpace.setVisibility(View.GONE);
        // Both ad slots start hidden so that nothing shows when the banner list is missing or
        // empty; a slot is revealed only once its ad is chosen or loaded.
        pictures.setVisibility(View.GONE);

        if (banners != null && banners.size() > 0) {
            boolean found = false;
            String googleAdmob = "";
            int i ;
            for (i = 0; i < banners.size(); i++) {
                googleAdmob = banners.get(i).getGoogleAdMobStatus();
                // The first banner with position "0", type "1" and page "50" wins and ends the
                // scan; googleAdmob then holds that banner's status, and otherwise the last
                // banner's.
                if (banners.get(i).getPosition().equals("0") && banners.get(i).getBannerType().equals("1")
                        && banners.get(i).getAppPageIndex().equals("50")) {
                    pictures.setVisibility(View.VISIBLE);
                    // The context is cast to MainActivity to pass its openWeb, so this fragment
                    // must be hosted by MainActivity.
                    commercial = new Commercial(context, banners.get(i), pictures, ((MainActivity)context).openWeb);

                    commercial.loadData(5);
                    found = true;
                    break;
                }
            }
            // The AdMob fallback runs only when no picture banner matched and the last scanned
            // banner's status is "1"; adSpace stays hidden until onAdLoaded reports a filled ad.
            if (!found && googleAdmob.equals("1")) {
                pictures.setVisibility(View.GONE);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                adSpace.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adSpace.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    private void setupLayout(View view) {
        appTerms = (LinkedHashMap<String, AppTerm>)  MyApplication.getInstance().get("appTerms");
        notificationHeight = (long) MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (int) MyApplication.getInstance().get("textSizeNotification");
        mRecyclerView =  view.findViewById(R.id.liveScoresRecyclerView);
        rlNorification = view.findViewById(R.id.rlSplashScreenMessageNotification);

        TextView tvTitle = view.findViewById(R.id.tvTitle);

        // A missing title term leaves the header blank instead of failing on getTerm.
        if(appTerms.get("liveScoreTitle") == null){
            tvTitle.setText("");
        }else {
            tvTitle.setText(appTerms.get("liveScoreTitle").getTerm());
        }

        // The presenter calls back listIsFullLiveS or noListErr, both of which use the fields set
        // above, so they must be assigned before getLeagues runs.
        presenter = new LeaguesPresenterImpl(this);
        presenter.getLeagues();
    }

    @Override
    public void listIsFullLiveS() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // Built only after the presenter reports data; it is stored under "liveScoresAdapter" for
        // other code and given back to prepareLS to fill.
        mAdapter = new LiveScoresAdapter(getContext(), mLayoutManager, fragmentManager, this, mRecyclerView, animateRecyclerView);
        MyApplication.getInstance().set("liveScoresAdapter", mAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        presenter.prepareLS(mAdapter);
    }

    @Override
    public void listIsFullRankings() {

    }

    @Override
    public void noListErr() {
        // Needs the "noData" term in appTerms, because getTerm is called on it directly.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), appTerms.get("noData").getTerm(), notificationHeight,notificationTextSize, rlNorification, 2000, 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared first-screen value to 0 when the fragment is destroyed.
        MyApplication.getInstance().set("livescoreOrRankingsFirstScreen", 0);
    }


    @Override
    public void onDestroyView() {
        // Cleared so that onResume skips the adapter steps until listIsFullLiveS builds a new
        // adapter for the recreated view.
        mAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mAdapter != null) {
            MyApplication.getInstance().set("playersAdapter", mAdapter);
        }

        // The shared click flag is moved onto the adapter and then reset, so one click triggers
        // one refresh; the flag is unboxed directly, so the key must hold a value.
        if ((boolean) MyApplication.getInstance().get(SingletoneMapKeys.clickedCommercial)){
            if (mAdapter != null) {
                mAdapter.setAddClickdFlag(true);
            }
            MyApplication.getInstance().set(SingletoneMapKeys.clickedCommercial, false);
        }

        if (mAdapter != null) {
            // After a commercial click, Util.stopPosition is reset to 0 and every row is rebound.
            if (mAdapter.getAddClickedFlag()){
                Util.stopPosition = 0;
                mAdapter.notifyDataSetChanged();
            }
        }

        //collect user stats (opened view)
        if(Settings.isLoggedIn(getContext())){
            Util.collectUserStats(getContext(), "35",Settings.getUserR(getContext()),"50");
        }else{
            Util.collectUserStats(getContext(), "35", Settings.getUserD(getContext()), "50");
        }
    }
}
